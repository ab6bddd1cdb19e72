/*
 * Gathers stateless helpers plus two shared pieces of state: one Gson and the one MediaPlayer that
 * lesson audio plays through. The text helpers turn the annotated lesson format into ruby HTML or
 * per-view pieces. They do this by regex alone or, for plain text, by segmenting with a
 * Transliterator on a background coroutine that posts its result back on the main thread. The
 * media helpers map a lesson URL to its unzipped local file and play it, calling onFinish on
 * completion or failure so callers can chain clips. The dialog helpers inflate a layout into a
 * Dialog with a transparent window and report the button pressed through a callback.
 */
package com.belmevex.heychina.utils.helper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.animation.ValueAnimator
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.TipJSONObject
import com.belmevex.heychina.databinding.DialogAddNotesBinding
import com.belmevex.heychina.databinding.DialogConfirmQuitSaveBinding
import com.belmevex.heychina.databinding.DialogFeedbackBinding
import com.belmevex.heychina.databinding.DialogGrammarBinding
import com.belmevex.heychina.databinding.DialogQuitBinding
import com.belmevex.heychina.databinding.DialogRatingNormalBinding
import com.belmevex.heychina.databinding.DialogRatingPremiumBinding
import com.belmevex.heychina.databinding.DialogSkipAdsBinding
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.callback.BooleanCallback
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.callback.TransliteratorCallback
import com.belmevex.heychina.utils.callback.TransliteratorListCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.chinese_segment.translator.Transliterator
import com.google.gson.Gson
import java.io.File
import java.io.InputStream
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * App-wide helpers. Text in lessons and HSK exams marks pinyin as "汉字[hàn zì]" (a run of
 * characters followed by its pinyin in single brackets), bold words as "[[...]]" and grammar
 * points as "<p>...</p>". Pinyin is shown as HTML ruby, "<ruby>汉字<rt>hàn zì</rt></ruby>".
 */
object AppHelper {

    /** Punctuation and spaces that scoring and segmentation copy as they are. */
    @JvmField
    val specialChineseCharacter: String = " ，。！？、；：“”‘’（）《》〈〉【】…—·,.!?;:'\"()-~\n"

    /**
     * Gson instances are reusable, so one serves every toJson and fromJson call.
     */
    private val gson = Gson()
    /**
     * Starting a new clip releases this one, and a clip cut short this way never reaches its
     * onFinish.
     */
    private var mediaPlayer: MediaPlayer? = null

    /** A word with its pinyin: "汉字[hàn zì]". */
    private val annotatedWord = Regex("([^\\[\\]<>\\s]+)\\[([^\\[\\]]*)]")

    /** One unit of annotated text: a grammar point, a bold marker, an annotated word or one character. */
    private val textUnit = Regex("<p>.*?</p>|\\[\\[|]]|[^\\[\\]<>\\s]+\\[[^\\[\\]]*]|<[^>]*>|\\s+|.", RegexOption.DOT_MATCHES_ALL)

    // ---------------------------------------------------------------- sizes

    fun convertDpToPixel(context: Context, dp: Float): Float =
        dp * context.resources.displayMetrics.density

    /**
     * The result is truncated: 3 dp at density 2.625 is 7.875, which gives 7.
     */
    fun convertDpToPixel(dp: Int, context: Context): Int = convertDpToPixel(context, dp.toFloat()).toInt()

    /**
     * The JVM name is needed because this extension compiles to the same signature as
     * convertDpToPixel(Context, Float).
     */
    @JvmName("convertDpToPixelOf")
    fun Context.convertDpToPixel(dp: Float): Float = convertDpToPixel(this, dp)

    fun convertPixelToDp(context: Context, px: Int): Float = px / context.resources.displayMetrics.density

    // ---------------------------------------------------------------- json

    fun toJson(any: Any?): String = gson.toJson(any)

    /**
     * Renamed on the JVM, where it would otherwise clash with toJson(Any?).
     */
    @JvmName("toJsonOf")
    fun Any?.toJson(): String = gson.toJson(this)

    fun <T> fromJson(json: String, type: Class<T>): T = gson.fromJson(json, type)

    // ---------------------------------------------------------------- flow and control

    /** Collects the latest non-null value of [flow] while [owner] is in the state [type] names; results arrive on the main thread. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getLatestData(flow: SharedFlow<T>, owner: LifecycleOwner, type: CoroutineHelper.TYPE, onResult: (T) -> Unit) {
        // The flow is widened to SharedFlow<Any?> before collectLatestData, and each value is cast
        // back to T. The cast is unchecked, so a wrong T only fails where onResult uses the value.
        CoroutineHelper.launch(owner, type, Dispatchers.Main) {
            (flow as SharedFlow<Any?>).collectLatestData { onResult(it as T) }
        }
    }

    /**
     * Renamed on the JVM to avoid clashing with the four-argument getLatestData.
     */
    @JvmName("getLatestDataOf")
    fun <T> SharedFlow<T>.getLatestData(owner: LifecycleOwner, type: CoroutineHelper.TYPE, onResult: (T) -> Unit) =
        getLatestData(this, owner, type, onResult)

    /** Runs [block] when [condition] holds and hands [condition] on, so calls can be chained. */
    fun runIfTrue(condition: Boolean, block: () -> Unit): Boolean {
        // Chaining works because the condition is handed back: flag.runIfTrue { a() }.runIfFalse {
        // b() } runs exactly one of the two.
        if (condition) block()
        return condition
    }

    fun runIfFalse(condition: Boolean, block: () -> Unit): Boolean {
        if (!condition) block()
        return condition
    }

    @JvmName("runIfTrueOf")
    fun Boolean.runIfTrue(block: () -> Unit): Boolean = runIfTrue(this, block)

    @JvmName("runIfFalseOf")
    fun Boolean.runIfFalse(block: () -> Unit): Boolean = runIfFalse(this, block)

    fun navigateSafe(navController: NavController, id: Int, bundle: Bundle? = null) {
        // A second tap while the first navigation runs finds no such action here and is dropped.
        try {
            // Only IllegalArgumentException is swallowed; any other error from navigate still
            // propagates.
            navController.navigate(id, bundle)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    fun navigateSafe(navController: NavController, directions: NavDirections) {
        try {
            navController.navigate(directions)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    @JvmName("navigateSafeOf")
    fun NavController.navigateSafe(id: Int, bundle: Bundle? = null) = navigateSafe(this, id, bundle)

    // ---------------------------------------------------------------- device and files

    fun getActivity(context: Context?): Activity? {
        // Walks down baseContext links, so an Activity wrapped in ContextThemeWrappers is still
        // found; an application context ends the loop and gives null.
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    @JvmName("getActivityOf")
    fun Context.getActivity(): Activity? = getActivity(this)

    /**
     * A missing ANDROID_ID value gives "".
     */
    @Suppress("HardwareIds")
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @JvmName("getDeviceIdOf")
    fun Context.getDeviceId(): String = getDeviceId(this)

    /**
     * The reader is UTF-8 and is closed by use; a missing asset throws IOException to the caller.
     */
    fun readFileFromAssets(context: Context, fileName: String): String =
        context.assets.open(fileName).bufferedReader().use { it.readText() }

    @JvmName("readFileFromAssetsOf")
    fun Context.readFileFromAssets(fileName: String): String = readFileFromAssets(this, fileName)

    /** Deletes a file or folder; a relative path is taken under filesDir. */
    fun deleteFileByPath(context: Context, path: String): Boolean {
        // "notes/a.txt" becomes <filesDir>/notes/a.txt; deleteRecursively can remove part of a
        // folder and still return false.
        val file = File(path).let { if (it.isAbsolute) it else File(context.filesDir, path) }
        return file.deleteRecursively()
    }

    /**
     * Does the same work as the four-argument unzip it calls, with the last two arguments swapped;
     * the callers here pass the target's canonical path as fileDir.
     */
    fun unzip(zipFile: File, targetDirectory: File, percentCallback: IntCallback?, fileDir: String): Boolean =
        unzip(zipFile, targetDirectory, fileDir, percentCallback)

    /**
     * Unzips the archive at [zipPath] into [targetPath]. With no archive there (none was downloaded
     * in this run, or an earlier one was unzipped and deleted) there is nothing to unzip: true, and
     * the files unzipped before stay.
     */
    fun unzipFile(zipPath: String, targetPath: String, percentCallback: IntCallback?): Boolean =
        !File(zipPath).isFile || unzip(File(zipPath), File(targetPath), File(targetPath).canonicalPath, percentCallback)

    /** Unzips a stream (a bundled asset) into [targetPath]; false when there is no path or it fails. */
    fun unzip(inputStream: InputStream, targetPath: String?): Boolean {
        targetPath ?: return false
        // The archive is written to a temporary file first, because the file-based unzip reads
        // from a File.
        val zip = File.createTempFile("unzip", ".zip")
        return try {
            // Both the given stream and the temp file's stream are closed here, even if copying
            // fails.
            inputStream.use { input -> zip.outputStream().use { input.copyTo(it) } }
            File(targetPath).mkdirs()
            unzip(zip, File(targetPath), null, File(targetPath).canonicalPath)
        } finally {
            // The temporary copy is deleted whether the unzip returns or throws.
            zip.delete()
        }
    }

    fun hideSoftKeyboard(activity: Activity?) {
        activity ?: return
        HideSoftKeyboardAction(activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager, activity).invoke()
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot see, which is read as
     * not installed.
     */
    fun isAppInstalled(activity: Activity, packageName: String): Boolean = try {
        activity.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun goUrl(activity: Activity, url: String) {
        try {
            // Failures, such as no app for the URL, are printed and otherwise ignored.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun goStore(activity: Activity) {
        try {
            // The store scheme needs a store app; when starting it throws, the same page opens as
            // a web address instead.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: Exception) {
            goUrl(activity, "https://play.google.com/store/apps/details?id=" + activity.packageName)
        }
    }

    // ---------------------------------------------------------------- media

    /** Lesson media unzip to filesDir/HeyChina_<id>/ under the URL's own path; "" when that file is not there. */
    fun convertUrlData(context: Context, id: String, url: String): String {
        if (url.isEmpty()) return ""
        val path = Uri.parse(url).path ?: return ""
        // Only the URL path is used: id 12 with a path of /media/a.mp3 gives
        // <filesDir>/HeyChina_12/media/a.mp3, and a path without a leading slash gets one.
        val file = File(context.filesDir, "HeyChina_$id" + (if (path.startsWith("/")) "" else "/") + path)
        return if (file.exists()) file.absolutePath else ""
    }

    /** The word's downloaded audio when there is one, else its own audio field. */
    fun checkUrlAudio2(context: Context, word: String?, id: String, audio: String?): String? {
        val local = convertUrlData(context, id, audio ?: "")
        // A missing local file falls back to audio unchanged, which may be null or a remote URL.
        return local.ifEmpty { audio }
    }

    /** The file name an exam download is saved under: the URL's last path segment. */
    fun convertUrlName(url: String): String =
        url.trim().substringBefore('?').substringAfterLast('/').replace(Regex("[^A-Za-z0-9._-]"), "_")

    /**
     * convertUrlName trims, drops the query, keeps the last segment and turns unsafe characters
     * into _. So a URL ending in "a b.mp3?t=1", under exam_audio with id 7, gives
     * <filesDir>/exam_audio/7_a_b.mp3.
     */
    fun convertUrlToPathFile(context: Context, typeDownload: String, url: String, id: Any): String =
        "${context.filesDir}/$typeDownload/${id}_${convertUrlName(url)}"

    /** Folder of HSK downloads: [flagFragment] 0 is an exam, other values a review; [type] 0 is images, 1 audio. */
    fun getTypeDownload(flagFragment: Int, type: Int): String =
        (if (flagFragment == 0) "exam" else "review") + (if (type == 0) "_image" else "_audio")

    private fun startPlayer(path: String, speed: Float, volume: Float, onFinish: VoidCallback?) {
        try {
            // Only one lesson clip plays at a time: the previous player is released before the new
            // one is stored.
            mediaPlayer?.release()
            val player = MediaPlayer()
            mediaPlayer = player
            player.setDataSource(path)
            player.setVolume(volume, volume)
            player.setOnPreparedListener {
                // Changing playback speed needs API 23 (M); below it every clip plays at normal
                // speed.
                if (speed != 1f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    it.playbackParams = it.playbackParams.setSpeed(speed)
                }
                it.start()
            }
            // With no error listener set, MediaPlayer also reports a playback error through this
            // completion listener, so onFinish still runs.
            player.setOnCompletionListener { onFinish?.execute() }
            // prepareAsync keeps a remote URL from blocking the caller; playback starts from the
            // prepared listener.
            player.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            // A path that cannot be opened still calls onFinish, so a chain of clips moves on.
            onFinish?.execute()
        }
    }

    /** Plays a file or URL; voice mode 1 (male) plays the "_male" variant beside it when there is one. */
    fun playAudio(voiceMode: Int, path: String, onFinish: VoidCallback?) {
        // "/a/b.mp3" becomes "/a/b_male.mp3". File.exists only sees local files, so a remote URL
        // always plays as given.
        val male = path.substringBeforeLast('.') + "_male." + path.substringAfterLast('.')
        startPlayer(if (voiceMode == 1 && File(male).exists()) male else path, 1f, 1f, onFinish)
    }

    /**
     * Plays at full volume; the speed passes to startPlayer, for example 0.75 for slow.
     */
    fun playAudioSlow(context: Context, path: String, speed: Float, onFinish: VoidCallback?) =
        startPlayer(path, speed, 1f, onFinish)

    /** Plays a sound effect from assets at [volume] percent. */
    fun playSound(context: Context, assetName: String, volume: Int) {
        try {
            // Each effect gets its own player, not the shared one, so sounds overlap with lesson
            // audio and with each other; each player releases itself when done.
            val player = MediaPlayer()
            context.assets.openFd(assetName).use { player.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
            // A volume of 50 gives 0.5 on both channels.
            player.setVolume(volume / 100f, volume / 100f)
            player.setOnCompletionListener { it.release() }
            player.prepare()
            player.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ---------------------------------------------------------------- views

    fun slideViewVertical(view: View, fromHeight: Int, toHeight: Int, duration: Int) {
        ValueAnimator.ofInt(fromHeight, toHeight).apply {
            this.duration = duration.toLong()
            addUpdateListener {
                // Each frame sets a new height on the layout params, which triggers a relayout;
                // the view ends at toHeight.
                view.layoutParams = view.layoutParams.apply { height = it.animatedValue as Int }
            }
            start()
        }
    }

    /** Turns the expand arrow: up when [isUp], back down otherwise. */
    fun animate(activity: Activity, isUp: Boolean): Animation =
        RotateAnimation(
            if (isUp) 0f else 180f, if (isUp) 180f else 360f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            // Turns 0 to 180 degrees going up and 180 to 360 coming down, about the view's centre.
            duration = activity.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            // A view animation does not change the view itself, so fillAfter is what keeps the
            // arrow at its end angle.
            fillAfter = true
        }

    /** Colour of the index-th grammar point, cycling through five. */
    fun getResColorByIndexP(context: Context, index: Int): Int {
        val colors = intArrayOf(R.color.colorPrimary, R.color.colorRed, R.color.color_blue, R.color.colorGreen_7, R.color.yellow)
        // floorMod keeps any index in range: 7 gives the third colour and -1 the fifth.
        return ContextCompat.getColor(context, colors[Math.floorMod(index, colors.size)])
    }

    // ---------------------------------------------------------------- text

    /** Removes each [open]...[close] tag pair and gives the cleaned text with the start and end of each tagged part. */
    fun getListPositionTagAngRemoveTag(text: String, open: String, close: String): Pair<String, List<Pair<Int, Int>>> {
        // With <b> and </b>, "a<b>cd</b>e" gives "acde" and [(1, 3)]. "a" is copied, from is 1,
        // "cd" is copied so the end is 3, and then the rest, "e", follows. Ends are exclusive, as
        // span ranges need.
        val clean = StringBuilder()
        val positions = ArrayList<Pair<Int, Int>>()
        var i = 0
        while (i < text.length) {
            val start = text.indexOf(open, i)
            val end = if (start < 0) -1 else text.indexOf(close, start + open.length)
            // An open tag without its close is copied unchanged, along with everything after it.
            if (start < 0 || end < 0) {
                clean.append(text, i, text.length)
                break
            }
            clean.append(text, i, start)
            val from = clean.length
            clean.append(text, start + open.length, end)
            positions.add(Pair(from, clean.length))
            i = end + close.length
        }
        return Pair(clean.toString(), positions)
    }

    /** Each run of digits in [text] with its start index. */
    fun getListPositionOfNumber(text: String): List<Pair<String, Int>> =
        Regex("\\d+").findAll(text).map { Pair(it.value, it.range.first) }.toList()

    fun getSpecialChineseCharacter(): String = specialChineseCharacter

    fun containAllChineseCharacter(text: String): Boolean {
        // Spaces and punctuation are ignored: "你好！" is true, "你好a" false, and "！" alone false
        // because no letters remain.
        val letters = text.filter { !specialChineseCharacter.contains(it) }
        return letters.isNotEmpty() && letters.all { Character.UnicodeScript.of(it.code) == Character.UnicodeScript.HAN }
    }

    /**
     * "你好，世界。" gives "你好世界".
     */
    fun removeSpecialCharacter(text: String): String = text.filter { !specialChineseCharacter.contains(it) }

    /** Keeps the characters of "汉字[hàn zì]" text and drops the pinyin and markers. */
    fun convertTextChineseWord(text: String): String =
        text.replace(annotatedWord, "$1").replace("[[", "").replace("]]", "")

    /**
     * "<ruby>汉<rt>hàn</rt></ruby>" gives "汉"; any leftover rp, rb and p tags go too.
     */
    fun removePinyinFromTagRuby(text: String): String =
        text.replace(Regex("<rt>.*?</rt>"), "").replace(Regex("</?(ruby|rp|rb|p)>"), "")

    /** Ruby HTML to the "{汉字;pinyin}" form that FuriganaTextView draws. */
    fun htlm2Furigana(text: String): String =
        text.replace(Regex("<ruby>(.*?)<rt>(.*?)</rt></ruby>"), "{$1;$2}")

    /**
     * "你好[nǐ hǎo]" becomes <ruby>你好<rt>nǐ hǎo</rt></ruby> with pinyin, or 你好 without.
     */
    private fun ruby(text: String, showPinyin: Boolean): String =
        text.replace(annotatedWord) { if (showPinyin) "<ruby>${it.groupValues[1]}<rt>${it.groupValues[2]}</rt></ruby>" else it.groupValues[1] }

    /**
     * "]]" must be replaced after ruby. Done first, on "你好[nǐ hǎo]]]" it would take the pinyin's
     * own "]" as part of the marker and put </b> inside the pinyin.
     */
    fun convertStringPinyinForWebView(text: String, showPinyin: Boolean): String =
        ruby(text.replace("[[", "<b>"), showPinyin).replace("]]", "</b>")

    /** Splits annotated text into the pieces one view each shows; bold markers stay on the piece they open or close. */
    fun convertStringPinyinForTextViews(text: String, showPinyin: Boolean): ArrayList<String> {
        val list = ArrayList<String>()
        var pending = ""
        // "[[你好[nǐ hǎo]]]吗" splits into "[[", "你好[nǐ hǎo]", "]]" and "吗", so without pinyin the
        // list becomes ["[[你好]]", "吗"].
        for (unit in textUnit.findAll(text).map { it.value }) {
            when {
                // An opening marker waits for the next piece; a closing one joins the last piece,
                // or is dropped when there is none yet.
                unit == "[[" -> pending += unit
                unit == "]]" && list.isNotEmpty() -> list[list.size - 1] = list.last() + unit
                // Whitespace never becomes a piece.
                unit.isBlank() -> {}
                else -> {
                    list.add(pending + ruby(unit, showPinyin))
                    pending = ""
                }
            }
        }
        return list
    }

    /**
     * Without a transliterator the text stays one unsplit piece.
     */
    private fun segmentToRuby(transliterator: Transliterator?, text: String, showPinyin: Boolean): List<String> =
        transliterator?.segment(text)?.map { (word, pinyin) ->
            if (showPinyin && pinyin.isNotEmpty()) "<ruby>$word<rt>$pinyin</rt></ruby>" else word
        } ?: listOf(text)

    /** Segments plain text off the main thread and hands back one piece per word, grammar points whole. */
    fun convertStringNoPinyinForTextViews(
        transliterator: Transliterator?, text: String, pos: Int, isBold: Boolean, showPinyin: Boolean,
        callback: TransliteratorListCallback
    ) {
        // The scope belongs to no lifecycle, so the callback can arrive after the caller's view is
        // gone; pos comes back so the caller can match the result to its row.
        CoroutineScope(Dispatchers.Default).launch {
            val list = ArrayList<String>()
            // Grammar points are cut out whole, other text is split at "<", and a lone "<" is its
            // own part.
            for (part in Regex("<p>.*?</p>|[^<]+|<", RegexOption.DOT_MATCHES_ALL).findAll(text).map { it.value }) {
                if (part.startsWith("<p>")) {
                    // "<p>是</p>" with pinyin gives "<p><ruby>是<rt>shì</rt></ruby></p>" as one
                    // piece.
                    list.add("<p>" + segmentToRuby(transliterator, part.removePrefix("<p>").removeSuffix("</p>"), showPinyin).joinToString("") + "</p>")
                } else {
                    list.addAll(segmentToRuby(transliterator, part, showPinyin).filter { it.isNotBlank() })
                }
            }
            // Bold wraps every piece, so "我" becomes "[[我]]".
            if (isBold) list.replaceAll { "[[$it]]" }
            withContext(Dispatchers.Main) { callback.execute(list, pos) }
        }
    }

    /** Adds pinyin ruby to the text outside HTML tags, off the main thread. */
    fun convertStringNoPinyinForWebView(
        transliterator: Transliterator?, text: String, typeRecyclerView: Int, posRecyclerView: Int, isBold: Boolean,
        callback: TransliteratorCallback
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            // Tags pass through as they are and only the text between them is segmented, always
            // with pinyin: "<i>我</i>" gives "<i><ruby>我<rt>wǒ</rt></ruby></i>".
            val html = Regex("<[^>]*>|[^<]+|<").findAll(text).joinToString("") {
                if (it.value.startsWith("<")) it.value else segmentToRuby(transliterator, it.value, true).joinToString("")
            }
            // typeRecyclerView and posRecyclerView come back unchanged to tell the caller where
            // the HTML belongs.
            withContext(Dispatchers.Main) { callback.execute(typeRecyclerView, posRecyclerView, if (isBold) "<b>$html</b>" else html) }
        }
    }

    /** Groups of three digits with dots: 1250000 gives "1.250.000". */
    fun addDotPrice(price: Long): String =
        DecimalFormat("#,###", DecimalFormatSymbols(Locale.US).apply { groupingSeparator = '.' }).format(price)

    /**
     * An unknown code, or an empty translation, falls back to English: "ko" with an empty dataKo
     * gives dataEn.
     */
    fun getTextTipsLanguage(languageCode: String, tip: TipJSONObject): String = when (languageCode) {
        "vi" -> tip.dataVi
        "ko" -> tip.dataKo
        else -> tip.dataEn
    }.ifEmpty { tip.dataEn }

    /**
     * Rows hold the code at 0 and the name at 1; an unknown code is returned as it is.
     */
    fun getLanguageName(languageCode: String): String =
        LanguageHelper.LIST_LANGUAGE.firstOrNull { it[0] == languageCode }?.get(1) ?: languageCode

    /**
     * 0 is female; every other mode is male.
     */
    fun getVoiceName(context: Context, voiceMode: Int): String =
        context.getString(if (voiceMode == 0) R.string.female else R.string.male)

    // ---------------------------------------------------------------- dates

    /** Formats with US names, so "E" gives "Mon" to "Sun" whatever the device language. */
    fun convertLongToDate(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(Date(time))

    /**
     * Formats exactly as convertLongToDate does, in the device's time zone; pattern "E" gives
     * "Mon".
     */
    fun convertDateToDayFormat(time: Long, pattern: String): String = convertLongToDate(time, pattern)

    /** "Mon" to "Sat" give Calendar.MONDAY (2) to Calendar.SATURDAY (7), "Sun" gives 8, anything else 0. */
    fun convertDayOfWeek(dayOfWeek: String): Int =
        listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun").indexOf(dayOfWeek.take(3)).let { if (it < 0) 0 else it + 2 }

    // ---------------------------------------------------------------- levels and trophies

    private val appellationExp = intArrayOf(100, 500, 1000, 2000, 5000, 10000)

    /** Rank 100 to 105 reached with [exp] (thresholds 100, 500, 1000, 2000, 5000, 10000), or -1 below the first. */
    fun getAppellationId(exp: Int): Int = appellationExp.indexOfLast { exp >= it }.let { if (it < 0) -1 else 100 + it }

    /** Percent of the rank bar filled: the last [steps] ranks split the bar evenly, from 0 when 6 steps are shown. */
    fun getProcessLevel(exp: Int, steps: Int): Int {
        // With steps 3 the marks are [1000, 2000, 5000, 10000]. exp 3500 lies halfway through
        // segment 1, so the result is (1 + 0.5) * 100 / 3 = 50.
        val marks = (intArrayOf(0) + appellationExp).takeLast(steps + 1)
        // At or below the first mark the bar is empty; at or past the last it is full.
        if (exp <= marks.first()) return 0
        if (exp >= marks.last()) return 100
        val i = marks.indexOfLast { exp >= it }
        val part = (exp - marks[i]).toFloat() / (marks[i + 1] - marks[i])
        return ((i + part) * 100 / steps).toInt()
    }

    /** Drawable name of a trophy or rank, "" for none. */
    fun getTrophyImage(id: Int): String = if (id > 0) "ic_trophy_$id" else ""

    fun getTrophyTitle(context: Context, id: Int, isTitle: Boolean): String {
        // Strings are found by name, so id 3 looks for trophy_title_3; a missing one gives "".
        val res = context.resources.getIdentifier((if (isTitle) "trophy_title_" else "trophy_desc_") + id, "string", context.packageName)
        return if (res == 0) "" else context.getString(res)
    }

    // ---------------------------------------------------------------- questions and exams

    /** Lesson question type 1 to 31 from the number that ends kindDesc ("16", "q_16"); 0 when there is none. */
    fun getTypeQuestion(kindDesc: String?): Int =
        Regex("(\\d+)$").find(kindDesc ?: "")?.value?.toIntOrNull()?.takeIf { it in 1..31 } ?: 0

    /**
     * HSK kinds are six digits: level, section (1 listening, 2 reading, 3 writing) and a four-digit
     * part number, with _1/_2 for a part given in two halves: "210002" is level 2, listening,
     * part 2. The page type (1 to 18) follows the part's form: the kinds that the result screen
     * scores as one choice get the one-choice pages (1, 2, 3, 5, 8, 9, 10), those scored as a list
     * the list pages (4, 6, 7, 13, 15, 17), then ordering (11), hanzi (12), word order (14) and
     * writing (16, 18). An unknown kind gives 0.
     */
    fun getTypeExamHSKFormIdKind(idKind: String): Int = when (idKind) {
        "110001", "210001" -> 1
        "110002" -> 2
        "110004", "210003", "210004", "310003", "310004", "410002", "510001", "610001" -> 3
        "110003", "210002", "310001" -> 4
        "120001" -> 5
        "120002", "220001" -> 6
        "120003", "120004", "220002", "220004", "320001", "320002", "420001" -> 7
        "220003" -> 8
        "310002", "410001" -> 9
        "320003", "520002", "620001", "620002" -> 10
        "420002" -> 11
        "330002" -> 12
        "410003_1", "410003_2", "510002_1", "510002_2", "610002", "610003" -> 13
        "330001", "430001", "530001" -> 14
        "420003_1", "420003_2", "520001", "520003", "620004" -> 15
        "430002", "530003" -> 16
        "620003" -> 17
        "530002", "630001" -> 18
        else -> 0
    }

    /** Seconds to answer [count] questions of [kind]: 15 each for listening, 60 for reading, 120 for writing. */
    fun getTimeSentenceFromKind(kind: String, count: Int): Float = when (kind.getOrNull(1)) {
        '1' -> 15f
        '2' -> 60f
        '3' -> 120f
        else -> 0f
    } * count

    /** HSK 1 and 2 pass at 120 of 200, HSK 3 and up at 180 of 300. */
    fun getPassScoreExam(level: Int): Int = if (level <= 2) 120 else 180

    fun getNameFromIdKind(context: Context, idKind: String): String {
        // The second digit is the section; any other character gives the kind back as it is.
        val part = when (idKind.getOrNull(1)) {
            '1' -> R.string.hsk_part_listening
            '2' -> R.string.hsk_part_reading
            '3' -> R.string.hsk_part_writing
            else -> return idKind
        }
        // drop(2) removes level and section, and the half suffix is cut: "410003_1" gives part 3.
        return context.getString(R.string.hsk_part_name, context.getString(part), idKind.drop(2).substringBefore('_').toIntOrNull() ?: 0)
    }

    /** The part name alone, for result rows. */
    fun getNameFromIdKindV2(context: Context, idKind: String): String =
        getNameFromIdKind(context, idKind).substringBefore(" ·")

    // ---------------------------------------------------------------- dialogs

    private fun dialog(activity: Activity, root: View): Dialog = Dialog(activity).apply {
        setContentView(root)
        // A transparent window lets only the layout's own background show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Asks whether the user is satisfied. With [isShowPremium] and the premium rating setting the
     * premium form offers [days] free days for a rating; otherwise the plain form asks.
     */
    fun showDialogRating(days: Int, activity: Activity?, callback: BooleanCallback, sharedPref: SharedPreferenceHelper, isShowPremium: Boolean = false) {
        // The callers store the answer (satisfied or unsatisfied); a user who answered is not asked again.
        if (activity == null || sharedPref.satisfied || sharedPref.unSatisfied) return
        // The premium form has no unsatisfied answer: cancelling closes it without calling back.
        if (isShowPremium && sharedPref.isRatePremiumConfig) {
            val binding = DialogRatingPremiumBinding.inflate(activity.layoutInflater)
            val d = dialog(activity, binding.root)
            binding.txtRatingContent.text = activity.getString(R.string.rating_premium_content, days)
            binding.btnRatingNow.setOnClickListener { d.dismiss(); callback.execute(true) }
            binding.btnCancel.setOnClickListener { d.dismiss() }
            d.show()
        } else {
            val binding = DialogRatingNormalBinding.inflate(activity.layoutInflater)
            val d = dialog(activity, binding.root)
            binding.btnSatisfied.setOnClickListener { d.dismiss(); callback.execute(true) }
            // Every answer button closes the dialog before calling back; skip calls nothing.
            binding.btnUnsatisfied.setOnClickListener { d.dismiss(); callback.execute(false) }
            binding.btnSkip.setOnClickListener { d.dismiss() }
            d.show()
        }
    }

    /** Offers mail (0) or the fan page (1). */
    fun showDialogFeedback(activity: Activity?, callback: IntCallback, sharedPref: SharedPreferenceHelper) {
        activity ?: return
        val binding = DialogFeedbackBinding.inflate(activity.layoutInflater)
        val d = dialog(activity, binding.root)
        binding.tvTitle.text = activity.getString(R.string.title_feedback)
        binding.tvDesc.text = activity.getString(R.string.content_feedback)
        binding.btnEmail.setOnClickListener { d.dismiss(); callback.execute(0) }
        binding.btnFacebook.setOnClickListener { d.dismiss(); callback.execute(1) }
        d.show()
    }

    fun showDialogAchievePremiumDays(activity: Activity?, days: Int, date: String) {
        activity ?: return
        val binding = DialogRatingPremiumBinding.inflate(activity.layoutInflater)
        val d = dialog(activity, binding.root)
        // days and date fill the string as given; with cancel hidden, the one button only closes
        // the dialog.
        binding.txtRatingContent.text = activity.getString(R.string.achieve_premium_days, days, date)
        binding.btnCancel.visibility = View.GONE
        binding.btnRatingNow.setOnClickListener { d.dismiss() }
        d.show()
    }

    fun showDialogAddNotes(activity: Activity?, notes: String, callback: StringCallback) {
        activity ?: return
        val binding = DialogAddNotesBinding.inflate(activity.layoutInflater)
        val d = dialog(activity, binding.root)
        binding.edtNotes.setText(notes)
        binding.btnAdd.setOnClickListener {
            // The note is trimmed, and null text gives ""; the keyboard is hidden before the
            // dialog closes.
            callback.execute(binding.edtNotes.text?.toString()?.trim() ?: "")
            hideSoftKeyboard(activity)
            d.dismiss()
        }
        binding.btnCancel.setOnClickListener { d.dismiss() }
        d.show()
    }

    /** true: upgrade instead of watching the ad; false: continue to the ad. */
    fun showDialogSkipAds(activity: Activity, callback: BooleanCallback) {
        val binding = DialogSkipAdsBinding.inflate(activity.layoutInflater)
        val d = dialog(activity, binding.root)
        // Back and outside taps cannot close it, so the user must pick one of the two buttons.
        d.setCancelable(false)
        binding.btnUpgrade.setOnClickListener { d.dismiss(); callback.execute(true) }
        binding.btnContinue.setOnClickListener { d.dismiss(); callback.execute(false) }
        d.show()
    }

    /** Leaving a running exam: 1 quits, 2 saves and quits. */
    fun showDialogQuitExam(activity: Activity, quitListener: IntCallback, dismissListener: VoidCallback) {
        val binding = DialogConfirmQuitSaveBinding.inflate(activity.layoutInflater)
        val d = dialog(activity, binding.root)
        binding.tvTitle.text = activity.getString(R.string.quit_exam_title)
        binding.tvContent.text = activity.getString(R.string.quit_exam_content)
        binding.btnQuit.setOnClickListener { d.dismiss(); quitListener.execute(1) }
        binding.btnSave.setOnClickListener { d.dismiss(); quitListener.execute(2) }
        binding.btnCancel.setOnClickListener { d.dismiss() }
        // Runs however the dialog closes: after quit, save, cancel or back.
        d.setOnDismissListener { dismissListener.execute() }
        d.show()
    }

    /** The exam is paused until this dialog closes. */
    fun showDialogStopExam(activity: Activity, dismissListener: VoidCallback) {
        val binding = DialogQuitBinding.inflate(activity.layoutInflater)
        val d = dialog(activity, binding.root)
        binding.tvTitle.text = activity.getString(R.string.stop_exam_title)
        binding.tvContent.text = activity.getString(R.string.stop_exam_content)
        // Only one button remains, relabelled to continue the exam.
        binding.btnQuit.visibility = View.GONE
        binding.btnCancel.text = activity.getString(R.string.continue_exam)
        binding.btnCancel.setOnClickListener { d.dismiss() }
        d.setOnDismissListener { dismissListener.execute() }
        d.show()
    }

    fun showDialogSubmitExam(activity: Activity, isNightMode: Boolean, submitListener: VoidCallback, dismissListener: VoidCallback) {
        val binding = DialogQuitBinding.inflate(activity.layoutInflater)
        val d = dialog(activity, binding.root)
        // The card takes the day or night background colour given to DrawableHelper.rectangle,
        // with a radius of 8.
        binding.viewQuit.background = DrawableHelper.rectangle(
            activity, if (isNightMode) R.color.colorBackgroundChild_Night else R.color.colorBackgroundChild_Day, 8f
        )
        binding.tvTitle.text = activity.getString(R.string.submit_exam_title)
        binding.tvContent.text = activity.getString(R.string.submit_exam_content)
        binding.btnQuit.text = activity.getString(R.string.submit_2)
        binding.btnQuit.setOnClickListener { d.dismiss(); submitListener.execute() }
        binding.btnCancel.setOnClickListener { d.dismiss() }
        // The dismiss listener runs after a submit too, not only after cancel.
        d.setOnDismissListener { dismissListener.execute() }
        d.show()
    }

    /** Shows a grammar point with its explanation and the bookmark that saves it to the notebook. */
    fun showDialogGrammar(
        activity: Activity?, gram: String, gramExplain: String, gramExplanation: String,
        preferenceHelper: SharedPreferenceHelper, viewModel: LocalDbViewModel
    ) {
        activity ?: return
        val binding = DialogGrammarBinding.inflate(activity.layoutInflater)
        val d = dialog(activity, binding.root)
        binding.tvWord.text = gram
        binding.tvGrammar.text = gramExplain
        // The explanation is HTML, loaded into tvExplain with no base URL.
        binding.tvExplain.loadDataWithBaseURL(null, gramExplanation, "text/html", "utf-8", null)
        binding.btnOk.setOnClickListener { d.dismiss() }
        (activity as? LifecycleOwner)?.lifecycleScope?.launch(Dispatchers.IO) {
            // The bookmark is bound on the IO dispatcher in the activity's lifecycleScope, so the
            // work stops with the activity; an activity that is not a LifecycleOwner gets no
            // binding. The key joins the grammar word and the app language: "了" in "en" gives
            // "了_KEY_THEORY_GRAMMAR_en".
            bindGrammarSaveButton(
                viewModel, "${gram}_KEY_THEORY_GRAMMAR_${preferenceHelper.languageApp}", binding,
                preferenceHelper, gram, Ref.ObjectRef<String>().apply { element = gramExplain }, gramExplanation
            )
        }
        // The dialog shows at once, without waiting for the bookmark binding.
        d.show()
    }
}
