/*
 * Rebuilds a learner's stored data as JSON text from three local sources: a per-country lesson
 * list file plus unit-completion counters in the "HeyChina" preferences, HSK test scores kept as
 * preference entries, and trophy rows in a SQLite table. getLessonProgress reads the lesson file,
 * hands its text to parseLessons, then looks up a completion count for each lesson's keyId and the
 * given user id. getHskTestScores and getTrophyJson work on their own, each filtering by the same
 * user id string. Each getter returns a JSON array string, or an empty string when nothing matches
 * or an exception is caught, so callers check for empty text instead of catching.
 */
package com.belmevex.heychina;

import android.app.Activity;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import common.keys.JsonKeys;

import org.json.JSONArray;
import org.json.JSONObject;

import storage.prefs.PrefKeys;

import com.belmevex.heychina.data.response_api.ResponseLessonList.Lesson;
import model.TrophyItem;

/**
 * Each getter starts from getApplicationContext(), so it can only be called once the activity is
 * attached to its application.
 */
public final class MainActivity extends Activity {

    public final String CHANNEL_APP = "com.example.app/app";
    public final String CHANNEL_MIGRATE_NATIVE_DATA = "com.example.app/migrate_native_data";
    public final String CHANNEL_OVERLAY = "com.example.app/overlay";
    public final String CHANNEL_IMAGE_SAVER = "com.example.app/image_saver";
    public final static int DEFAULT_FLAG = 0;

    /**
     * Turns a JSON array of lesson objects into Lessons. Elements that are not objects are
     * skipped. Empty string fields become null. sLessons must not be null, because length() is
     * called before the try. An empty input or any parse failure returns an empty list.
     */
    public static List parseLessons(String sLessons) {

        if (!(sLessons.length() == 0)) {
            try {
                System.out.println("DBG : parseLessons");
                JSONArray lessonArray = new JSONArray(sLessons);
                ArrayList lessons = new ArrayList(lessonArray.length());
                int lenLessonArray = lessonArray.length();

                for (int i = 0; i < lenLessonArray; i++) {
                    JSONObject lessonItem = lessonArray.optJSONObject(i);

                    if (lessonItem != null) {

                        String id = lessonItem.optString("_id", "");
                        String _id = id.length() == 0 ? null : id;

                        // has() only tests presence, so a present value always gives a number:
                        // optInt parses a numeric string and turns any value it cannot read as a
                        // number into 0, while only a missing key gives null.
                        Integer idCountLesson = lessonItem.has("idCountLesson") ? lessonItem.optInt("idCountLesson") : null;

                        String lessonName = lessonItem.optString("lessonName", "");
                        String _lessonName = lessonName.length() == 0 ? null : lessonName;

                        String description = lessonItem.optString(JsonKeys.DESCRIPTION, "");
                        String _description = description.length() == 0 ? null : description;

                        Integer tagFree = lessonItem.has("tagFree") ? lessonItem.optInt("tagFree") : null;

                        String language = lessonItem.optString("language", "");
                        String _language = language.length() == 0 ? null : language;

                        Integer active = lessonItem.has("active") ? lessonItem.optInt("active") : null;

                        Integer version = lessonItem.has("version") ? lessonItem.optInt("version") : null;

                        String iconShow = lessonItem.optString("iconShow", "");
                        String _iconShow = iconShow.length() == 0 ? null : iconShow;

                        String iconHidden = lessonItem.optString("iconHidden", "");
                        String _iconHidden = iconHidden.length() == 0 ? null : iconHidden;

                        Integer unitsCount = lessonItem.has("unitsCount") ? lessonItem.optInt("unitsCount") : null;

                        String keyId = lessonItem.optString("keyId", "");
                        String _keyId = keyId.length() == 0 ? null : keyId;

                        JSONArray idArray = lessonItem.optJSONArray("ids");
                        ArrayList ids;

                        if (idArray != null) {
                            ids = new ArrayList(idArray.length());
                            int lenId = idArray.length();

                            for (int j = 0; j < lenId; ++j) {
                                // optString turns non-string elements into their text, so numbers
                                // in the array are kept as strings.
                                ids.add(idArray.optString(j));
                            }
                        } else {
                            // A missing or non-array "ids" gives null rather than an empty list,
                            // so an absent field stays distinguishable from an empty array.
                            ids = null;
                        }

                        JSONArray keyIdArray = lessonItem.optJSONArray("keyIds");
                        ArrayList keyIds;

                        if (keyIdArray != null) {
                            keyIds = new ArrayList(keyIdArray.length());
                            int lenKeyId = keyIdArray.length();

                            for (int j = 0; j < lenKeyId; ++j) {
                                keyIds.add(keyIdArray.optString(j));
                            }
                        } else {
                            keyIds = null;
                        }

                        String linkData = lessonItem.optString("linkData", "");
                        String _linkData = linkData.length() == 0 ? null : linkData;
                        Integer indexMap = lessonItem.has("indexMap") ? lessonItem.optInt("indexMap") : null;

                        Lesson lesson = new Lesson(
                                _id, idCountLesson, _lessonName, _description,
                                tagFree, _language, active, version, _iconShow,
                                _iconHidden, unitsCount, _keyId, ids, keyIds,
                                _linkData, indexMap
                        );

                        lessons.add(lesson);
                    }
                }

                return lessons;
            } catch (Exception e) {
                e.printStackTrace();
                // Collections.EMPTY_LIST is an immutable shared list, so unlike the ArrayList from
                // the success path, callers cannot add to it.
                return Collections.EMPTY_LIST;
            }
        } else {
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * Returns JSON text such as [{"id":..,"keyId":..,"completedUnit":n}] for the lessons saved for
     * the stored country code, with n read from preference UNIT_COMPLETED_<keyId>_<sID>; for keyId
     * "k1" and sID "42" it reads UNIT_COMPLETED_k1_42, defaulting to 0. Returns "" if the file is
     * missing, empty or unparsable, or holds no lesson objects.
     */
    public final String getLessonProgress(String sID) {
        String sProgress = "";

        try {
            // Mode 0 is Context.MODE_PRIVATE; getHskTestScores reads the same preferences file.
            SharedPreferences pref = this.getApplicationContext().getSharedPreferences("HeyChina", 0);
            String sIDCountryCode = pref.getString(PrefKeys.COUNTRY_CODE, "");
            // An empty stored country code still builds the key KEY_LESSON_, so the lookup goes to
            // lesson_list/KEY_LESSON_.json instead of failing.
            String sKeyMyLessons = "KEY_LESSON_" + sIDCountryCode;
            String sLessons = "";

            try {
                File lessonFile = new File(this.getApplicationContext().getFilesDir().getCanonicalPath() + "/lesson_list/" + sKeyMyLessons + ".json");

                if (lessonFile.exists()) {
                    FileInputStream fis = new FileInputStream(lessonFile);
                    Charset charset = StandardCharsets.UTF_8;
                    InputStreamReader isr = new InputStreamReader(fis, charset);
                    BufferedReader reader = new BufferedReader(isr, 8192);

                    try {
                        StringWriter writer = new StringWriter();
                        char[] buffer = new char[8192];

                        int read;
                        // read() returns -1 at end of stream; each pass copies only the chars
                        // actually read into the writer.
                        for (read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                            writer.write(buffer, 0, read);
                        }

                        sLessons = writer.toString();
                    } catch (Throwable throwable) {
                        try {
                            throw throwable;
                        } catch (Throwable throwable2) {
                            // Close the reader while keeping the original failure
                            kotlin.io.CloseableKt.closeFinally(reader, throwable);

                            // The read failure goes on to the Exception catch below, which treats
                            // it as no file; a Throwable that is not an Exception escapes the
                            // method.
                            throw throwable2;
                        }
                    }

                    // Reached only after a full read; on a read failure the reader was already
                    // closed in the catch path above.
                    reader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any I/O failure, such as an unreadable path, is handled like an absent file, so
                // the method returns "".
                sLessons = "";
            }

            if (sLessons.length() == 0) {
                return sProgress;
            } else {
                List lessons = parseLessons(sLessons);
                // parseLessons also returns an empty list for malformed JSON, so a corrupt file
                // gives "" here too.
                if (lessons.isEmpty()) {
                    return sProgress;
                } else {
                    JSONArray jsonArrayLessonsProgress = new JSONArray();
                    Iterator lessonIterator = lessons.iterator();

                    while (true) {
                        if (!lessonIterator.hasNext()) {
                            if (jsonArrayLessonsProgress.length() > 0) {
                                sProgress = jsonArrayLessonsProgress.toString();
                            }

                            return sProgress;
                        }

                        Lesson item = (Lesson) lessonIterator.next();
                        JSONObject jsonObjectLesson = new JSONObject();
                        String id = item.getId();
                        // A null id or keyId is written as "" so every object has both keys; a
                        // null keyId then reads the counter UNIT_COMPLETED__<sID>.
                        if (id == null) {
                            id = "";
                        }

                        jsonObjectLesson.put("id", id);
                        String keyId = item.getKeyId();
                        if (keyId == null) {
                            keyId = "";
                        }

                        jsonObjectLesson.put("keyId", keyId);

                        String sCompletedUnit = "UNIT_COMPLETED_" + keyId + '_' + sID;
                        // getInt throws ClassCastException if the key holds a non-int value; the
                        // outer catch then returns "" for the whole method, dropping lessons
                        // already built.
                        jsonObjectLesson.put("completedUnit", pref.getInt(sCompletedUnit, 0));
                        jsonArrayLessonsProgress.put(jsonObjectLesson);
                    }
                }
            }
        } catch (Exception e) {
            return sProgress;
        }
    }

    /**
     * Returns JSON text such as [{"keyId":..,"score":n}] for each Integer preference named
     * HSK_TEST_<keyId>_<sID>, or "" if none match or reading fails.
     */
    public final String getHskTestScores(String sID) {
        try {
            SharedPreferences pref = this.getApplicationContext().getSharedPreferences("HeyChina", 0);
            Map allEntries = pref.getAll();
            LinkedHashMap filteredMap = new LinkedHashMap();

            // Keep only the HSK test scores stored for this user
            for (Map.Entry entry : (Set<Map.Entry>) allEntries.entrySet()) {
                if (((String) entry.getKey()).startsWith("HSK_TEST_")) {
                    // The underscore in the suffix keeps sID "2" from matching a key ending in
                    // "_12".
                    if (((String) entry.getKey()).endsWith("_" + sID)) {
                        filteredMap.put(entry.getKey(), entry.getValue());
                    }
                }
            }

            JSONArray jsonArrayPrepHSKTestScore = new JSONArray();

            for (Map.Entry entry : (Set<Map.Entry>) filteredMap.entrySet()) {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                String keyId = kotlin.text.StringsKt.removePrefix(key, "HSK_TEST_");
                String suffix = "_" + sID;
                // For "HSK_TEST_4_42" with sID "42", removing the prefix leaves "4_42" and the cut
                // leaves "4"; for "HSK_TEST_42", removal leaves "42", which does not end with
                // "_42", so keyId stays "42" instead of substring getting end -1 and throwing.
                if (keyId.endsWith(suffix)) {
                    keyId = keyId.substring(0, keyId.length() - suffix.length());
                }

                // Scores stored as any other type, such as Long or String, are skipped rather than
                // converted.
                if (value instanceof Integer) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("keyId", keyId);
                    jsonObject.put("score", ((Number) value).intValue());
                    jsonArrayPrepHSKTestScore.put(jsonObject);
                }
            }

            if (jsonArrayPrepHSKTestScore.length() > 0) {
                String sHSKTestScores = jsonArrayPrepHSKTestScore.toString();
                return sHSKTestScores;
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns JSON text such as [{"id","achieved","request","updateTime"}] for the TROPHY_DB_LOCAL
     * rows of user sID, or "" when no row matches, the database cannot be opened, or a column is
     * missing.
     */
    public final String getTrophyJson(String sID) {
        Cursor cursor = null;
        String sTrophies = "";

        try {
            try {
                File dbPath = this.getApplicationContext().getDatabasePath("HEY_CHINA_DB");
                String path = dbPath.getAbsolutePath();
                // Flag 1 is SQLiteDatabase.OPEN_READONLY, so a missing database file makes opening
                // throw instead of creating it.
                SQLiteDatabase db = SQLiteDatabase.openDatabase(path, (SQLiteDatabase.CursorFactory) null, 1);
                ArrayList trophyList = new ArrayList();
                // The user id is bound as a query argument, so its text never becomes part of the
                // SQL.
                String query = "SELECT * FROM TROPHY_DB_LOCAL WHERE user_id = ?";
                String[] selectionArgs = new String[]{sID.toString()};
                cursor = db.rawQuery(query, selectionArgs);
                // moveToFirst is false for an empty result, which leaves the list empty and the
                // result "".
                if (cursor.moveToFirst()) {
                    do {
                        // getColumnIndexOrThrow throws when a column is absent; the catch below
                        // turns that into "".
                        int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                        int achieved = cursor.getInt(cursor.getColumnIndexOrThrow("achieved"));
                        int request = cursor.getInt(cursor.getColumnIndexOrThrow("request"));
                        // update_time is read as a long so values beyond int range are kept whole.
                        long updateTime = cursor.getLong(cursor.getColumnIndexOrThrow("update_time"));
                        trophyList.add(new TrophyItem(id, achieved, request, updateTime));
                    } while (cursor.moveToNext());
                }

                if (!trophyList.isEmpty()) {
                    JSONArray jsonArrayTrophies = new JSONArray();
                    Iterator trophyIterator = trophyList.iterator();

                    while (trophyIterator.hasNext()) {
                        TrophyItem trophyItem = (TrophyItem) trophyIterator.next();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("id", trophyItem.id);
                        jsonObject.put("achieved", trophyItem.achieved);
                        jsonObject.put("request", trophyItem.request);
                        jsonObject.put("updateTime", trophyItem.updateTime);
                        jsonArrayTrophies.put(jsonObject);
                    }

                    if (jsonArrayTrophies.length() > 0) {
                        sTrophies = jsonArrayTrophies.toString();
                    } else {
                        sTrophies = "";
                    }
                } else {
                    sTrophies = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                sTrophies = "";
            } finally {
                // The cursor is closed whether the query succeeds or throws, and stays null when
                // opening or querying failed first.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // Catches what the finally block throws, such as a failing close.
            e.printStackTrace();
            return "";
        }

        return sTrophies;
    }
}
