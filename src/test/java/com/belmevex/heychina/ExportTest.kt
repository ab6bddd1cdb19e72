/*
 * Checks the activity's three export methods against data written straight into the places the
 * program reads: preferences, a lesson file under filesDir, and the SQLite trophy table. Each
 * export is a JSON array string scoped to one user id, or an empty string when that user has
 * nothing.
 */
package com.belmevex.heychina

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The export of lesson progress, HSK scores and trophies, read from what the program stores. */
@RunWith(RobolectricTestRunner::class)
class ExportTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Built but not set up, so onCreate never runs; the export methods are called on a bare
     * activity instance.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).get()

    @Test
    fun lessonProgressFollowsStoredListAndCompletedUnits() {
        val prefs = SharedPreferenceHelper(context)
        prefs.countryCode = "VN"
        prefs.idUser = "42"
        // Before any lesson list is stored, the export for the user is the empty string.
        assertEquals("", activity.getLessonProgress("42"))

        val lessons = AppHelper.readFileFromAssets(context, "data_lesson.json")
        File(context.filesDir, "lesson_list").mkdirs()
        // The file name carries the country code "VN" set above, so the export finds the list
        // stored for that country.
        File(context.filesDir, "lesson_list/KEY_LESSON_VN.json").writeText(lessons)
        // Marks 3 units done for pinyin01 while idUser is "42", so only user 42's export counts
        // them.
        prefs.setLessonUnitComplete(3, "pinyin01")

        val progress = JSONArray(activity.getLessonProgress("42"))
        assertEquals(JSONArray(lessons).length(), progress.length())
        val first = progress.getJSONObject(0)
        // The exported id adds the language prefix "en-" to the bare keyId.
        assertEquals("en-pinyin01" to "pinyin01", first.getString("id") to first.getString("keyId"))
        // The first lesson shows its 3 completed units; the second, with none recorded, shows 0.
        assertEquals(listOf(3, 0), (0..1).map { progress.getJSONObject(it).getInt("completedUnit") })
        // Another user's export counts no units.
        assertEquals(0, JSONArray(activity.getLessonProgress("7")).getJSONObject(0).getInt("completedUnit"))
    }

    @Test
    fun hskScoresAreTheUsersIntegerScores() {
        // Three entries, of which only hsk1 is both user 42's and an Int: hsk2 belongs to user 7
        // and hsk3 is stored as a String, so the export holds one score, and user 9, with no
        // entries, gets the empty string.
        SharedPreferenceHelper(context).preferences.edit()
            .putInt("HSK_TEST_hsk1_42", 80)
            .putInt("HSK_TEST_hsk2_7", 50)
            .putString("HSK_TEST_hsk3_42", "90")
            .apply()

        val scores = JSONArray(activity.getHskTestScores("42"))
        assertEquals(1, scores.length())
        assertEquals("hsk1" to 80, scores.getJSONObject(0).getString("keyId") to scores.getJSONObject(0).getInt("score"))
        assertEquals("", activity.getHskTestScores("9"))
    }

    @Test
    fun trophiesAreTheUsersRows() {
        // Before the database file exists, the trophy export is the empty string.
        assertEquals("", activity.getTrophyJson("42"))

        // Writes the table with raw SQL instead of through the program's own code; the parent
        // directory is created first so the open can create the file.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("HEY_CHINA_DB").apply { parentFile?.mkdirs() }, null).use { db ->
            db.execSQL("CREATE TABLE TROPHY_DB_LOCAL (id INTEGER, achieved INTEGER, request INTEGER, update_time INTEGER, user_id TEXT)")
            // One row per user; the export for "42" must contain only the first.
            for (row in listOf(arrayOf<Any>(1, 2, 5, 1000L, "42"), arrayOf<Any>(4, 1, 1, 2000L, "7"))) {
                db.execSQL("INSERT INTO TROPHY_DB_LOCAL VALUES (?, ?, ?, ?, ?)", row)
            }
        }

        val trophies = JSONArray(activity.getTrophyJson("42"))
        assertEquals(1, trophies.length())
        val trophy = trophies.getJSONObject(0)
        // All four fields are read as longs, so 1000 comes back as the stored update time.
        assertEquals(listOf(1L, 2L, 5L, 1000L), listOf("id", "achieved", "request", "updateTime").map { trophy.getLong(it) })
    }
}
