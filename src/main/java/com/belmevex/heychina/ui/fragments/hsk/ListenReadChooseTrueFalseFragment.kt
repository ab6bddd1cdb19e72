/*
 * Shows one true/false listening question and records the learner's pick. Question and exam-mark
 * JSON arrive in the arguments and the host callbacks are set on the instance; onViewRender parses
 * them and onSetupView runs initUI once. initUI renders the question text into a WebView and finds
 * the audio file, either already cached under filesDir or queued for the host to download, and
 * then waits for setDownloaded or setDownloadError. A choice goes through handleClick to
 * saveAnswerListener and then nextFragmentCallback. A bottom explanation panel, measured after
 * layout and resized by dragging viewTouch, shares state through heightCurrentExplain and
 * isShowExplain.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.ui.base.BaseFragment
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectDataExplain
import com.belmevex.heychina.data.model.ObjectExamMark
import com.belmevex.heychina.data.model.PracticeDownloadObject
import com.belmevex.heychina.data.model.PracticeJSONObject
import com.belmevex.heychina.databinding.FragmentListenReadChooseTrueFalseBinding
import com.belmevex.heychina.ui.adapters.ExplainPagerAdapter
import com.belmevex.heychina.utils.callback.DoubleClickListener
import com.belmevex.heychina.utils.callback.DownloadFileListener
import com.belmevex.heychina.utils.callback.FloatCallback
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.IntegerBooleanCallback
import com.belmevex.heychina.utils.callback.JavaScriptInterface
import com.belmevex.heychina.utils.callback.ShowDetailWordCallback
import com.belmevex.heychina.utils.callback.StringPositionCallback
import com.belmevex.heychina.utils.callback.TextSelectCallback
import com.belmevex.heychina.utils.callback.TransliteratorCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.chinese_segment.models.Globals
import com.belmevex.heychina.utils.chinese_segment.translator.Transliterator
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.DoubleClick
import com.belmevex.heychina.utils.helper.HtmlHelper
import com.belmevex.heychina.utils.helper.NetworkHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlin.math.roundToInt

/**
 * One question page driven by its host through public calls such as autoPlayAudio, setDownloaded,
 * setDownloadError, hideExplain, setShowAnswer and requestShowTime, each of which reads or updates
 * the shared fields below.
 */
@AndroidEntryPoint(BaseFragment::class)
class ListenReadChooseTrueFalseFragment : Hilt_ListenReadChooseTrueFalseFragment<FragmentListenReadChooseTrueFalseBinding>() {
    // View
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    /**
     * Called once for each pending file in initUI; the host reports back through setDownloaded or
     * setDownloadError.
     */
    private var downloadFileListener: DownloadFileListener? = null
    /**
     * Receives the chosen card index as a string ("0" for true, "1" for false) together with
     * posFragment.
     */
    private var saveAnswerListener: StringPositionCallback? = null
    /**
     * Receives the value from AppHelper.getTimeSentenceFromKind; exeCuteTime limits it to one call
     * per fragment instance.
     */
    private var showTimeCallback: FloatCallback? = null
    /**
     * Receives 0 when viewClick is double tapped.
     */
    private var valueRequestListener: IntCallback? = null
    /**
     * Receives a selected word and a screen y position; it is also handed to every explanation
     * page.
     */
    private var showDetailWordCallback: ShowDetailWordCallback? = null
    private var htmlHelper: HtmlHelper? = null
    private var transliterate: Transliterator? = null
    /**
     * Set when a play request arrives before the player is ready; initAudio starts playback only
     * when this, isAutoPlayAudioV2 and its own argument are all true. resetAudioMP clears it so
     * finished audio does not restart on its own.
     */
    private var isAutoPlayAudio: Boolean = false
    private var explainPageAdapter: ExplainPagerAdapter? = null
    /**
     * Becomes true once initAudio has set up a player without throwing; clearAudio does not reset
     * it.
     */
    private var isPrepareAudio: Boolean = false
    /**
     * Passed as text to HtmlHelper.stringToTitle for every render of the question.
     */
    private var fontSize: String = "16"
    /**
     * Either a path under filesDir to a downloaded mp3/wav, or a non-http string used directly as
     * the media URI.
     */
    private var urlAudio: String? = null
    /**
     * Kept in step with the panel height by changeHeightLayoutExplain: true whenever the applied
     * height is non-zero.
     */
    var isShowExplain: Boolean = false
    /**
     * True after showExplain(2) and false after modes 0 and 1; it picks slide start points,
     * durations and the expand-button animation.
     */
    var isExpandExplain: Boolean = false
    /**
     * Height of layoutContent, read once by the first layout pass after initUI; 0 until then, and
     * showExplainQuestion will not open the panel while it is 0.
     */
    private var maxHeightExplain: Int = 0
    /**
     * Last height given to changeHeightLayoutExplain; showExplain reads it to decide where a slide
     * begins and ends.
     */
    private var heightCurrentExplain: Int = 0
    /**
     * Cached by checkHasExplain and setUpViewPagerExplain; nothing here sets it back to false.
     */
    private var isHasExplain: Boolean = false
    /**
     * Makes the explanation pager build only once per fragment.
     */
    private var setDataExplain: Boolean = false
    /**
     * Index of this page in the host's list; -1 until onViewRender reads the arguments.
     */
    private var posFragment: Int = -1
    /**
     * Taken first from ARG_FLAG and then replaced by the exam-mark value; 0 selects pinyin-aware
     * rendering, and the value also picks the download folder through AppHelper.getTypeDownload.
     */
    private var flagFragment: Int = 0

    // Data
    private var posFragmentStart: Int = 0
    /**
     * Number of files still pending; setDownloaded counts it down and shows the content when it
     * reaches 0.
     */
    private var countDownload: Int = 0
    /**
     * Review mode: the true and false cards ignore taps and the result colours are painted
     * instead.
     */
    private var showAnswer: Boolean = false
    /**
     * Rebuilt from scratch by each getContentQuestion call, so a reload never queues a file twice.
     */
    private var downloadList: MutableList<PracticeDownloadObject> = mutableListOf()
    /**
     * Tracks whether playPauseAudio last started or paused the player; resetAudioMP clears it.
     */
    private var isPlayAudio: Boolean = false
    /**
     * Set by setDownloadError so the next autoPlayAudio call retries the whole initUI.
     */
    private var isDownloadError: Boolean = false
    /**
     * Comes from the exam mark; when true, onSetupView restores the saved choice highlight.
     */
    private var isContinueExam: Boolean = false
    var questionObject: PracticeJSONObject.Question? = null
    /**
     * Index of the correct card, 0 for true and 1 for false, or -1 when unknown; showAnswer does
     * nothing while it is -1.
     */
    private var correctAnswer: Int = -1
    /**
     * Current choice with the same 0/1 indices, or -1 when none has been made.
     */
    private var yourChoose: Int = -1

    // Animation scroll
    private var dYBottom = 0
    /**
     * Offset between the handle's y and the finger's rawY at ACTION_DOWN, so that dY + rawY
     * follows the handle's top while dragging.
     */
    private var dY = 0

    /**
     * The base fragment uses this to inflate the view binding.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentListenReadChooseTrueFalseBinding =
        FragmentListenReadChooseTrueFalseBinding::inflate

    /**
     * The callbacks are kept only on this instance, not in the arguments Bundle; newInstance is
     * the only caller.
     */
    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        downloadFileListener: DownloadFileListener?,
        saveAnswerListener: StringPositionCallback?,
        showTimeCallback: FloatCallback?,
        valueRequestListener: IntCallback?,
        showDetailWordCallback: ShowDetailWordCallback?
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.downloadFileListener = downloadFileListener
        this.saveAnswerListener = saveAnswerListener
        this.showTimeCallback = showTimeCallback
        this.valueRequestListener = valueRequestListener
        this.showDetailWordCallback = showDetailWordCallback
    }

    /**
     * Malformed or empty JSON does not throw here: a bad question gives a null questionObject and
     * a bad exam mark gives a default ObjectExamMark.
     */
    override fun onViewRender(_binding: ViewBinding) {
        arguments?.let { it ->
            showAnswer = it.getBoolean(ARG_SHOW_ANSWER)
            posFragmentStart = it.getInt(ARG_POS_START)
            posFragment = it.getInt(ARG_POS)
            flagFragment = it.getInt(ARG_FLAG)
            val jsonQuestion = it.getString(ARG_QUESTION, "")
            // Everything later reaches the question through questionObject?, so a null value just
            // leaves the views empty.
            questionObject = if (jsonQuestion.isEmpty()) null else {
                try {
                    Gson().fromJson(jsonQuestion, PracticeJSONObject.Question::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
            }
            // The exam mark is read only for its flag and continue state.
            val jsonData = it.getString(ARG_DATA, "")
            val dataExamMark = if (jsonData.isEmpty()) ObjectExamMark() else {
                try {
                    Gson().fromJson(
                        jsonData, ObjectExamMark::class.java
                    )
                } catch (e: JsonSyntaxException) {
                    ObjectExamMark()
                }
            }
            // Replaces the ARG_FLAG value read above with the exam mark's flag.
            flagFragment = dataExamMark.flagFragment
            isContinueExam = dataExamMark.isContinueExam
        }
    }

    /**
     * hasInitializedRootView makes a second call a no-op, so a rebuilt view keeps its listeners
     * and downloads are not requested again.
     */
    override fun onSetupView() {
        if (hasInitializedRootView) return
        hasInitializedRootView = true
        initUI()
        setOnClick()
        // Repaints the grey highlight for an answer saved earlier when the exam is resumed.
        if (isContinueExam) {
            setYourChoose()
        }

        // This must run after initUI, because getContentQuestion is what sets correctAnswer. For
        // example, yourAnswer " 1 " becomes 1 and marks the false card; text that cannot be parsed
        // gives -1, so no card is shown red but the correct one is still highlighted.
        if (showAnswer) {
            val choose = try {
                questionObject?.yourAnswer?.trim()?.toInt() ?: -1
            } catch (e: NumberFormatException) {
                -1
            }
            yourChoose = choose
            showAnswer(choose)
        }
    }

    /**
     * Also run by the reload card and by autoPlayAudio after a download error; each run rebuilds
     * the content and asks for any missing files again.
     */
    @SuppressLint("SetJavaScriptEnabled")
    internal fun initUI() = binding.apply {
        cardReload.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.custom_background_red_8dp)

        // The transliterator is read only after Globals has been initialised.
        Globals.initialize(context)
        transliterate = Globals.transliterator
        htmlHelper = HtmlHelper(requireActivity() as Activity, "sentence.html")

        // The page script reaches textSelectCallback through the name "JSInterface" to report
        // which text was selected.
        val javaScriptInterface = JavaScriptInterface(textSelectCallback, null)
        webView.apply {
            setBackgroundColor(Color.TRANSPARENT)
            isVerticalScrollBarEnabled = false
            settings.allowFileAccess = true
            settings.javaScriptEnabled = true
            addJavascriptInterface(javaScriptInterface, "JSInterface")
        }

        // getContentQuestion fills downloadList and may set urlAudio, and the branch below depends
        // on both.
        showPlaceLoading()
        getContentQuestion()
        // Set here from the list size, because getContentQuestion zeroes the counter.
        countDownload = downloadList.size

        // Content stays hidden behind the loader until setDownloaded has been called once for each
        // item queued here.
        if (countDownload > 0) {
            showPlaceLoading()
            if (!downloadList.isNullOrEmpty() && downloadFileListener != null) {
                for (item in downloadList) {
                    downloadFileListener!!.execute(
                        posFragment,
                        item.url,
                        item.type,
                        questionObject?.id!!,
                        item.flag
                    )
                }
            }
        } else {
            // Nothing to download: content shows now, and audio plays on its own only on the page
            // the host started at (posFragmentStart == posFragment).
            showPlaceContent()
            if (urlAudio != null) {
                WidgetHelper.toVisible(layoutAudio)
                initAudio(urlAudio!!, posFragmentStart == posFragment)
            } else WidgetHelper.toGone(layoutAudio)

            // A result of 0f means this question kind has no timer.
            val timeReason =
                AppHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", 1)
            // On this path only page 0 starts the timer; other pages depend on requestShowTime or
            // on setDownloaded with a matching position.
            if (posFragment == 0 && !showAnswer && exeCuteTime && timeReason != 0f) {
                exeCuteTime = false
                showTimeCallback?.execute(timeReason)
            }
        }
        // Measures maxHeightExplain after the next layout pass, once the content is visible.
        getMaxHeightLayoutExplain(false)
    }

    /**
     * Reads only the first content item: it sets correctAnswer, renders qText into the WebView and
     * resolves qAudio either into urlAudio or into a queued download.
     */
    private fun getContentQuestion() = binding.apply {
        downloadList = mutableListOf()
        countDownload = 0
        questionObject?.apply {
            // Empty content leaves correctAnswer and the audio state as they were, so the audio
            // layout's visibility is then set only by initUI.
            if (content.isNullOrEmpty()) return@apply
            with(content!![0]) {
                correctAnswer = try {
                    // Converts the first aCorrect entry with toInt and subtracts one to match the
                    // card indices, so 1 becomes the true card (0) and 2 the false card (1); a
                    // missing entry or NumberFormatException gives -1.
                    if (!aCorrect.isNullOrEmpty()) aCorrect!![0].toInt() - 1 else -1
                } catch (e: NumberFormatException) {
                    -1
                }

                // Text containing [[ ]] markers goes through the pinyin converter; flagFragment ==
                // 0 is passed as its boolean argument.
                qText?.let { str ->
                    if (str.contains("[[") && str.contains("]]")) {
                        val content =
                            "<center>${AppHelper.convertStringPinyinForWebView(str, flagFragment == 0)}</center>"
                        binding.webView.loadDataWithBaseURL(
                            null,
                            htmlHelper!!.stringToTitle(
                                String.format("<span>%s</span>", content),
                                "#ffffff",
                                fontSize
                            ),
                            "text/html",
                            "utf-8",
                            null
                        )
                    } else {
                        // Plain text with flag 0 goes through the transliterator, which hands back
                        // the HTML through the callback, and the WebView is loaded there.
                        if (flagFragment == 0) {
                            AppHelper.convertStringNoPinyinForWebView(
                                transliterate,
                                str,
                                0,
                                0,
                                false,
                                object : TransliteratorCallback {
                                    override fun execute(
                                        typeRecyclerView: Int,
                                        posRecyclerView: Int,
                                        str: String
                                    ) {
                                        val content =
                                            "<center>$str</center>"
                                        binding.webView.loadDataWithBaseURL(
                                            null,
                                            htmlHelper!!.stringToTitle(
                                                String.format("<span>%s</span>", content),
                                                "#ffffff",
                                                fontSize
                                            ),
                                            "text/html",
                                            "utf-8",
                                            null
                                        )
                                    }
                                })
                        } else {
                            // For any other flag the text is centred and shown as it is.
                            val content = "<center>$str</center>"
                            binding.webView.loadDataWithBaseURL(
                                null,
                                htmlHelper!!.stringToTitle(
                                    String.format("<span>%s</span>", content),
                                    "#ffffff",
                                    fontSize
                                ),
                                "text/html",
                                "utf-8",
                                null
                            )
                        }
                    }
                }

                // An http link is looked for in the cache as filesDir/<type>/<id>_<converted
                // name>; a plain string is played directly.
                qAudio?.let { str ->
                    if (str.isNotEmpty()) {
                        if (str.trim().indexOf("http") == 0) {
                            val type_download = AppHelper.getTypeDownload(flagFragment, 1)
                            val file = File(
                                "${requireActivity().filesDir}/$type_download/${questionObject!!.id!!}_${
                                    AppHelper.convertUrlName(str.trim())
                                }"
                            )
                            // Size in whole kilobytes, so an 800-byte file gives 0, counts as
                            // missing, and is downloaded again.
                            val file_size = try {
                                (file.length() / 1024).toInt()
                            } catch (e: NumberFormatException) {
                                0
                            }
                            if (file.exists() && file_size != 0) {
                                // A cached file whose link contains neither "mp3" nor "wav" leaves
                                // urlAudio null, and initUI then hides the audio layout.
                                if (str.trim().contains("mp3") || str.trim().contains("wav")) {
                                    urlAudio = "${requireActivity().filesDir}/$type_download/${
                                        questionObject!!.id
                                    }_${
                                        AppHelper.convertUrlName(str.trim())
                                    }"
                                }
                            } else {
                                // Flag 0 here is the value setDownloaded checks before it treats a
                                // finished download as this question's audio.
                                downloadList.add(
                                    PracticeDownloadObject(
                                        AppHelper.getTypeDownload(flagFragment, 1),
                                        str.trim(),
                                        0
                                    )
                                )
                            }
                        } else {
                            // A non-http string is treated as a ready media source and may play on
                            // its own.
                            WidgetHelper.toVisible(layoutAudio)
                            urlAudio = str.trim()
                            initAudio(str.trim(), true)
                        }
                        // 100 is only a starting maximum; initAudio replaces it with the duration
                        // in ms, so progress and playback position share the same units.
                        seekAudio.max = 100
                        seekAudio.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
                            override fun onProgressChanged(
                                seekBar: SeekBar, progress: Int, fromUser: Boolean
                            ) {
                                // Only user drags seek the player, so progress set by code in
                                // onEverySecond or the skip buttons does not seek again.
                                if (mediaPlayer != null && fromUser) {
                                    mediaPlayer!!.seekTo(progress)
                                    updateTimeAudio()
                                }
                            }

                            override fun onStartTrackingTouch(seekBar: SeekBar) {}
                            override fun onStopTrackingTouch(seekBar: SeekBar) {}
                        })
                    } else WidgetHelper.toGone(layoutAudio)
                }
            }
        }
    }

    /**
     * Each control runs its action through AnimationHelper.scaleAnimation; in review mode the true
     * and false cards ignore taps.
     */
    private fun setOnClick() = binding.apply {
        cardReload.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, reloadClickCallback(), 0.96f)
        }
        cardTrue.setOnClickListener { view ->
            if (!showAnswer) {
                AnimationHelper.scaleAnimation(view, trueClickCallback(), 0.96f)
            }
        }
        cardFalse.setOnClickListener { view ->
            if (!showAnswer) {
                AnimationHelper.scaleAnimation(view, falseClickCallback(), 0.96f)
            }
        }

        binding.btnAhead.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, aheadClickCallback(), 0.96f)
        }

        binding.btnPlayAudio.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, playClickCallback(), 0.96f)
        }

        binding.btnSkip.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, skipClickCallback(), 0.96f)
        }

        // A single tap does nothing; a double tap sends 0 to valueRequestListener.
        binding.viewClick.setOnClickListener(DoubleClick(object : DoubleClickListener {
            override fun onSingleClick(v: View?) {}

            override fun onDoubleClick(v: View?) {
                valueRequestListener?.execute(0)
            }
        }))

        binding.viewIncludeLayoutExplain.imgCancel.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, cancelClickCallback(), 0.96f)
        }

        binding.viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, expandClickCallback(), 0.96f)
        }

        // Resizes the explanation panel to follow the finger and commits the final height when the
        // finger lifts.
        binding.viewTouch.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (view == null || event == null) return true
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // The first touch ever records the handle's resting y as the baseline for
                        // later drags.
                        if (dYBottom == 0) dYBottom = view.y.toInt()
                        dY = (view.y - event.rawY).toInt()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val totalY = dY + event.rawY
                        // pointSlide is 14dp in pixels. The panel opens only after the finger
                        // rises more than 5 × pointSlide above the baseline and is capped at
                        // maxHeightExplain − pointSlide. At density 3 (pointSlide 42) with a
                        // baseline of 1500, totalY 1300 gives a height of 0 because 1500 is not
                        // greater than 1510, while totalY 1200 gives 300.
                        val pointSlide =
                            AppHelper.convertDpToPixel(14, requireContext())
                        if (dYBottom > (totalY + pointSlide * 5)) {
                            if ((dYBottom - totalY).toInt() > maxHeightExplain - pointSlide) {
                                binding.viewIncludeLayoutExplain.root.layoutParams.height =
                                    maxHeightExplain - pointSlide
                            } else binding.viewIncludeLayoutExplain.root.layoutParams.height =
                                (dYBottom - totalY).toInt()

                            binding.viewIncludeLayoutExplain.root.requestLayout()
                        } else {
                            // A drag that stays below the threshold collapses the panel to 0 while
                            // the finger is moving.
                            binding.viewIncludeLayoutExplain.root.layoutParams.height = 0
                            binding.viewIncludeLayoutExplain.root.requestLayout()
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        // On release, the dragged height is applied to the content padding and
                        // state, and viewTouch is hidden if the height is 0.
                        changeHeightLayoutExplain(binding.viewIncludeLayoutExplain.root.layoutParams.height)
                    }

                    // A cancel is consumed without committing, so only the layout height stays
                    // changed until the next drag or showExplain.
                    MotionEvent.ACTION_CANCEL -> {}

                    else -> return false
                }
                return true
            }
        })
    }

    /**
     * The reload card reruns the whole setup, including any download requests.
     */
    private fun reloadClickCallback() = object : VoidCallback {
        override fun execute() {
            initUI()
        }
    }

    /**
     * The true card stores choice 0.
     */
    private fun trueClickCallback() = object : VoidCallback {
        override fun execute() {
            handleClick(0)
        }
    }

    /**
     * The false card stores choice 1.
     */
    private fun falseClickCallback() = object : VoidCallback {
        override fun execute() {
            handleClick(1)
        }
    }

    /**
     * btnAhead moves back 5 seconds.
     */
    private fun aheadClickCallback() = object : VoidCallback {
        override fun execute() {
            skipBackAudio()
        }
    }

    /**
     * Toggles between play and pause.
     */
    private fun playClickCallback() = object : VoidCallback {
        override fun execute() {
            playPauseAudio()
        }
    }

    /**
     * btnSkip moves forward 5 seconds.
     */
    private fun skipClickCallback() = object : VoidCallback {
        override fun execute() {
            skipNextAudio()
        }
    }

    /**
     * The close icon slides the panel down to 0.
     */
    private fun cancelClickCallback() = object : VoidCallback {
        override fun execute() {
            isShowExplain = false
            showExplain(0)
        }
    }

    /**
     * When expanded the button drops the panel to half height (mode 1); otherwise it expands it
     * (mode 2).
     */
    private fun expandClickCallback() = object : VoidCallback {
        override fun execute() {
            showExplain(if (isExpandExplain) 1 else 2)
        }
    }

    /**
     * Tapping the current choice again does nothing, so an answer is never saved or advanced
     * twice. A new choice turns that card grey and the other white, saves the choice, and since it
     * is 0 or 1 checkComplete is true, so the host is asked to advance 500 ms later, leaving the
     * highlight on screen for that long.
     */
    internal fun handleClick(pos: Int) = binding.apply {
        if (pos == yourChoose) return@apply
        val colorWhite = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val colorGray = ContextCompat.getColor(requireContext(), R.color.colorGray_7)

        when (pos) {
            0 -> {
                cardTrue.setCardBackgroundColor(colorGray)
                cardFalse.setCardBackgroundColor(colorWhite)
            }

            1 -> {
                cardTrue.setCardBackgroundColor(colorWhite)
                cardFalse.setCardBackgroundColor(colorGray)
            }
        }
        yourChoose = pos
        saveAnswerListener?.execute(pos.toString(), posFragment)
        if (checkComplete()) {
            Handler(Looper.getMainLooper()).postDelayed({
                nextFragmentCallback?.execute(posFragment, true)
            }, 500L)
        }
    }

    /**
     * Restores the grey highlight from yourAnswer; a blank or unparsable answer leaves yourChoose
     * at -1 and both cards unchanged.
     */
    private fun setYourChoose() = binding.apply {
        val choose = try {
            questionObject?.yourAnswer?.trim()?.toInt() ?: -1
        } catch (e: NumberFormatException) {
            -1
        }

        yourChoose = choose

        if (yourChoose == -1) return@apply

        val colorWhite = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val colorGray = ContextCompat.getColor(requireContext(), R.color.colorGray_7)

        when (yourChoose) {
            0 -> {
                cardTrue.setCardBackgroundColor(colorGray)
                cardFalse.setCardBackgroundColor(colorWhite)
            }

            1 -> {
                cardTrue.setCardBackgroundColor(colorWhite)
                cardFalse.setCardBackgroundColor(colorGray)
            }
        }
    }

    /**
     * A wrong choice turns its card red, and then the correct card is painted primary with white
     * text and icon. The correct card is painted last, so a right answer never shows red. For
     * example, pos 0 with correctAnswer 1 gives a red true card and a primary false card.
     */
    private fun showAnswer(pos: Int) = binding.apply {
        if (correctAnswer == -1) return@apply

        yourChoose = pos

        when (pos) {
            0 -> {
                if (correctAnswer != 0) {
                    cardTrue.setCardBackgroundColor(
                        ContextCompat.getColor(requireContext(), R.color.colorRed)
                    )
                }
            }

            1 -> {
                if (correctAnswer != 1) {
                    cardFalse.setCardBackgroundColor(
                        ContextCompat.getColor(requireContext(), R.color.colorRed)
                    )
                }
            }
        }

        val textCorrect = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        when (correctAnswer) {
            0 -> {
                cardTrue.setCardBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                )
                tvTrue.setTextColor(textCorrect)
                ivTrue.setColorFilter(textCorrect)
            }

            1 -> {
                cardFalse.setCardBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                )
                tvFalse.setTextColor(textCorrect)
                ivFalse.setColorFilter(textCorrect)
            }
        }
    }

    /**
     * Complete as soon as any card has been chosen; correctness plays no part.
     */
    fun checkComplete(): Boolean = yourChoose != -1

    /**
     * Called by the host once for each finished download; a call on a fragment that is not
     * attached is ignored.
     */
    fun setDownloaded(url: String, posQuestionCurrent: Int, flag: Int) {
        if (!isAdded) return
        // Decremented for every call, whatever the file, so the content appears only after one
        // call per item queued in initUI.
        countDownload--
        if ((url.contains("mp3") || url.contains("wav")) && flag == 0) {
            urlAudio = "${requireActivity().filesDir}/${
                AppHelper.getTypeDownload(flagFragment, 1)
            }/${questionObject!!.id}_${
                AppHelper.convertUrlName(url)
            }"
        }

        // The last completion reveals the content. Audio autoplay and the timer start only when
        // the host's current question is this page.
        if (countDownload == 0) {
            showPlaceContent()
            if (urlAudio != null) {
                WidgetHelper.toVisible(binding.layoutAudio)
                initAudio(urlAudio!!, posQuestionCurrent == posFragment)
            } else WidgetHelper.toGone(binding.layoutAudio)

            val timeReason =
                AppHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", 1)
            if (posQuestionCurrent == posFragment && !showAnswer && exeCuteTime && timeReason != 0f) {
                exeCuteTime = false
                showTimeCallback?.execute(timeReason)
            }
        }
    }

    /**
     * Shows the reload card with a message chosen by connectivity, and marks the error so
     * autoPlayAudio can retry.
     */
    fun setDownloadError() {
        if (!isAdded) return
        isDownloadError = true
        binding.apply {
            showPlaceError()
            WidgetHelper.toVisible(binding.tvError)
            tvError.text =
                if (NetworkHelper.isInternetConnected(requireContext())) getString(R.string.something_wrong)
                else getString(R.string.no_internet)
        }
    }

    /**
     * Moves 5000 ms forward, capped at the duration: at 58000 of 60000 the check 58000 <= 55000
     * fails, so it jumps to 60000.
     */
    internal fun skipNextAudio() = binding.apply {
        if (mediaPlayer == null) return@apply
        val skip = if (mediaPlayer!!.currentPosition <= mediaPlayer!!.duration - 5000) {
            mediaPlayer!!.currentPosition + 5000
        } else mediaPlayer!!.duration
        mediaPlayer!!.seekTo(skip)
        seekAudio.progress = skip
        updateTimeAudio()
    }

    /**
     * Moves 5000 ms back, floored at 0: from 3000 it goes to 0, from 8000 to 3000.
     */
    internal fun skipBackAudio() = binding.apply {
        if (mediaPlayer == null) return@apply
        val skip = if (mediaPlayer!!.currentPosition >= 5000) {
            mediaPlayer!!.currentPosition - 5000
        } else 0
        mediaPlayer!!.seekTo(skip)
        seekAudio.progress = skip
        updateTimeAudio()
    }

    /**
     * At most one player at a time; null before setup, when MediaPlayer.create fails, and after
     * release.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Creates a player only if there is none, so calling this again just refreshes the labels and
     * the seek bar. MediaPlayer.create returns null when it fails, and then this returns with
     * isPrepareAudio still false. A duration of 125000 ms shows as "2:05".
     */
    private fun initAudio(link: String, isPlayAudioDownload: Boolean) = binding.apply {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(requireContext(), Uri.parse(link))
        }
        if (mediaPlayer == null) return@apply
        try {
            val duration = mediaPlayer!!.duration
            val seconds = duration / 1000 % 60
            val minutes = duration / (1000 * 60) % 60
            tvDuration.text = String.format(Locale.getDefault(), "%d:%02d", minutes, seconds)
            seekAudio.max = duration
            seekAudio.progress = 0
            btnPlayAudio.setImageResource(R.drawable.ic_play)
            tvCurrent.text = String.format("%s", "00:00")
            // Plays on its own only when the host asked for it, the caller allows it, and
            // isAutoPlayAudioV2 is set.
            if (isAutoPlayAudio && isPlayAudioDownload && isAutoPlayAudioV2) playPauseAudio()
            isPrepareAudio = true
            // A finished track is released and a fresh player is built, so the play button starts
            // again from 0.
            mediaPlayer!!.setOnCompletionListener {
                resetAudioMP()
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Starting playback also starts the one-second tick that moves the seek bar and the time
     * label.
     */
    fun playPauseAudio() {
        if (mediaPlayer == null) return
        if (!mediaPlayer!!.isPlaying) {
            mediaPlayer!!.start()
            isPlayAudio = true
            binding.btnPlayAudio.setImageResource(R.drawable.ic_pause)
            binding.seekAudio.postDelayed(onEverySecond, 1000)
        } else {
            mediaPlayer!!.pause()
            isPlayAudio = false
            binding.btnPlayAudio.setImageResource(R.drawable.ic_play)
        }
    }

    /**
     * Formats the current position as mm:ss, or as h:mm:ss when the track lasts an hour or more.
     * For example, 65000 ms on a short track shows "01:05", and 3725000 ms on a long one shows
     * "1:02:05".
     */
    private fun updateTimeAudio() = binding.apply {
        if (mediaPlayer == null) return@apply
        // Skips the update when the seek bar's progress is outside 0..max.
        if (!(seekAudio.progress > seekAudio.max || seekAudio.progress < 0)) {
            val currentDuration = mediaPlayer!!.currentPosition
            // Despite its name, this holds the whole hours of the total length and selects the
            // format.
            val duration = mediaPlayer!!.duration / (1000 * 60 * 60) % 24
            val seconds = currentDuration / 1000 % 60
            val minutes = currentDuration / (1000 * 60) % 60
            val hours = currentDuration / (1000 * 60 * 60) % 24
            if (duration == 0) {
                tvCurrent.text = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
            } else {
                tvCurrent.text =
                    String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
            }
        }
    }

    /**
     * Builds a new player from urlAudio, paused at 0. isAutoPlayAudio is cleared first, so the
     * rebuilt player does not start on its own.
     */
    private fun resetAudioMP() {
        binding.apply {
            seekAudio.progress = 0
            tvCurrent.text = String.format("%s", "00:00")
            mediaPlayer?.release()
            btnPlayAudio.setImageResource(R.drawable.ic_play)
            isPlayAudio = false
            isAutoPlayAudio = false
            mediaPlayer = null
            initAudio(urlAudio!!, true)
        }
    }

    /**
     * Initialised to true and not reassigned in this class; every automatic start checks it.
     */
    private var isAutoPlayAudioV2 = true

    /**
     * Called when this page becomes current. If the fragment is not attached yet, the request is
     * stored for initAudio. While audio is still loading, it is stored too, and after a download
     * error initUI is retried. After clearAudio has released the player, a new one is built with
     * autoplay. Otherwise playback toggles on.
     */
    fun autoPlayAudio() {
        if (!isAdded) {
            isAutoPlayAudio = true
            return
        }
        // A page that is already playing is left alone; one that is not yet prepared keeps the
        // request until initAudio runs.
        if (isPlayAudio || !isPrepareAudio) {
            if (!isPlayAudio && !isPrepareAudio) {
                isAutoPlayAudio = true
                if (isDownloadError) {
                    isDownloadError = false
                    initUI()
                }
            }
            return
        }
        // isPrepareAudio stays true after clearAudio, so the player is rebuilt here instead of
        // waiting for a download.
        if (mediaPlayer == null) {
            if (!urlAudio.isNullOrEmpty()) {
                isAutoPlayAudio = true
                initAudio(urlAudio!!, true)
            }
            return
        }
        if (isAutoPlayAudioV2) playPauseAudio()
    }

    /**
     * resetAudioMP builds a fresh player first, which is then released here, so the page ends with
     * no player but keeps urlAudio for autoPlayAudio.
     */
    fun clearAudio() {
        if (!isAdded) return
        if (mediaPlayer != null) {
            resetAudioMP()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    /**
     * Stops and releases the player and removes any pending tick before the fragment is torn down.
     */
    override fun onDestroy() {
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        binding.seekAudio?.removeCallbacks(onEverySecond)
        super.onDestroy()
    }

    /**
     * Copies the player position into the seek bar and label, and posts itself again every second
     * only while audio is playing, so pausing ends the loop.
     */
    private val onEverySecond: Runnable = object : Runnable {
        override fun run() {
            if (mediaPlayer == null) return
            binding.seekAudio.apply {
                if (!requireActivity().isFinishing) {
                    progress = mediaPlayer!!.currentPosition
                    if (mediaPlayer!!.isPlaying) {
                        postDelayed(onEverySecond, 1000L)
                        updateTimeAudio()
                    }
                }
            }
        }
    }

    /**
     * Only the reload card and the error text are visible.
     */
    private fun showPlaceError() {
        showPlaceHolder(isLoading = false, isContent = false, isError = true)
    }

    /**
     * The content views use toInvisible here rather than toGone, while the loader is shown.
     */
    internal fun showPlaceLoading() {
        showPlaceHolder(isLoading = true, isContent = false, isError = false)
    }

    private fun showPlaceContent() {
        showPlaceHolder(isLoading = false, isContent = true, isError = false)
    }

    /**
     * If several flags are true, content wins over loading and loading over error.
     */
    private fun showPlaceHolder(isLoading: Boolean, isContent: Boolean, isError: Boolean) {
        binding.apply {
            if (isContent) {
                // The content state always shows layoutAudio; callers hide it again right after
                // when there is no audio.
                WidgetHelper.toVisible(binding.layoutAudio)
                WidgetHelper.toVisible(binding.cardQuestion)
                WidgetHelper.toVisible(binding.lineOption)
                WidgetHelper.toGone(binding.pbUpdateData)
                WidgetHelper.toGone(binding.cardReload)
                WidgetHelper.toGone(binding.tvError)
            } else if (isLoading) {
                WidgetHelper.toInvisible(binding.layoutAudio)
                WidgetHelper.toInvisible(binding.cardQuestion)
                WidgetHelper.toInvisible(binding.lineOption)
                WidgetHelper.toVisible(binding.pbUpdateData)
                WidgetHelper.toGone(binding.cardReload)
                WidgetHelper.toGone(binding.tvError)
            } else if (isError) {
                WidgetHelper.toGone(binding.layoutAudio)
                WidgetHelper.toGone(binding.cardQuestion)
                WidgetHelper.toGone(binding.lineOption)
                WidgetHelper.toGone(binding.pbUpdateData)
                WidgetHelper.toVisible(binding.cardReload)
                WidgetHelper.toVisible(binding.tvError)
            }
        }
    }

    /**
     * Returns a one-based label from posFragment, so 4 gives "5"; while posFragment is -1 the
     * caller's pos is used, so 0 gives "1".
     */
    fun getTextQuestion(pos: Int): String {
        return if (posFragment == -1) (pos + 1).toString()
        else (posFragment + 1).toString()
    }

    /**
     * True when the general subtitle text exists, when the general translation for the app
     * language (vi, ja, ko, fr, otherwise en) is present, or when any content item has an
     * explanation in that language. The first match returns, and a true result is kept for later
     * calls.
     */
    fun checkHasExplain(): Boolean {
        questionObject?.general?.also {
            if (!it.gTextAudio.isNullOrEmpty()) {
                isHasExplain = true
                return isHasExplain
            }
            it.gTextAudioTranslate?.also { explain ->
                when (sharedPref.languageApp) {
                    "vi" -> {
                        if (explain.vi?.isNotEmpty() == true) {
                            isHasExplain = true
                            return isHasExplain
                        }
                    }

                    "ja" -> {
                        if (explain.ja?.isNotEmpty() == true) {
                            isHasExplain = true
                            return isHasExplain
                        }
                    }

                    "ko" -> {
                        if (explain.ko?.isNotEmpty() == true) {
                            isHasExplain = true
                            return isHasExplain
                        }
                    }

                    "fr" -> {
                        if (explain.fr?.isNotEmpty() == true) {
                            isHasExplain = true
                            return isHasExplain
                        }
                    }

                    else -> {
                        if (explain.en?.isNotEmpty() == true) {
                            isHasExplain = true
                            return isHasExplain
                        }
                    }
                }
            }
        }
        questionObject?.content?.also {
            for (item in it) {
                item.explain?.also { explain ->
                    when (sharedPref.languageApp) {
                        "vi" -> {
                            if (explain.vi?.isNotEmpty() == true) {
                                isHasExplain = true
                                return isHasExplain
                            }
                        }

                        "ja" -> {
                            if (explain.ja?.isNotEmpty() == true) {
                                isHasExplain = true
                                return isHasExplain
                            }
                        }

                        "ko" -> {
                            if (explain.ko?.isNotEmpty() == true) {
                                isHasExplain = true
                                return isHasExplain
                            }
                        }

                        "fr" -> {
                            if (explain.fr?.isNotEmpty() == true) {
                                isHasExplain = true
                                return isHasExplain
                            }
                        }

                        else -> {
                            if (explain.en?.isNotEmpty() == true) {
                                isHasExplain = true
                                return isHasExplain
                            }
                        }
                    }
                }
            }
        }
        return isHasExplain
    }

    /**
     * When the drag baseline is unknown, it is measured on the next layout pass. The panel opens
     * at half height only once maxHeightExplain has been measured, and the pager is built on first
     * use.
     */
    fun showExplainQuestion() {
        if (dYBottom == 0) getMaxHeightLayoutExplain(true)
        Log.d("check_explain", "a = $isShowExplain" + "_" + "$maxHeightExplain")
        if (!isShowExplain) {
            if (maxHeightExplain > 0) {
                isShowExplain = true
                if (!setDataExplain) setUpViewPagerExplain()
                showExplain(if (isShowExplain) 1 else 0)
            }
        }
    }

    /**
     * Collapses the panel unless only pausing was asked for; playing audio is paused in both
     * cases.
     */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded) return
        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }
        if (isPlayAudio) playPauseAudio()
    }

    /**
     * Builds up to three tabs in order: subtitle, translated subtitle, then key words from the
     * first content item. Translations use the vi text when the app language is vi and en
     * otherwise, and a tab is added only when its text is non-empty.
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) return
        setDataExplain = true
        val listFragment = ArrayList<androidx.fragment.app.Fragment>()
        val listTitle = ArrayList<String>()

        questionObject?.also {
            it.general?.also { general ->
                if (!general.gTextAudio.isNullOrEmpty()) {
                    listFragment.add(
                        ExplainQuestionFragment.newInstance(
                            Gson().toJson(
                                ObjectDataExplain(
                                    it.kind!!,
                                    9,
                                    flagFragment,
                                    0,
                                    general.gTextAudio!!
                                )
                            ), showDetailWordCallback
                        )
                    )
                    listTitle.add(getString(R.string.sub_title))
                }

                general.gTextAudioTranslate?.also { trans ->
                    if (sharedPref.languageApp == "vi") {
                        if (trans.vi?.isNotEmpty() == true) {
                            listFragment.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(
                                        ObjectDataExplain(
                                            it.kind!!,
                                            9,
                                            flagFragment,
                                            1,
                                            trans.vi!!
                                        )
                                    ), showDetailWordCallback
                                )
                            )
                            listTitle.add(getString(R.string.tras_sub_title))
                        }
                    } else {
                        if (trans.en?.isNotEmpty() == true) {
                            listFragment.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(
                                        ObjectDataExplain(
                                            it.kind!!,
                                            9,
                                            flagFragment,
                                            1,
                                            trans.en!!
                                        )
                                    ), showDetailWordCallback
                                )
                            )
                            listTitle.add(getString(R.string.tras_sub_title))
                        }
                    }
                }
            }
        }

        questionObject?.also {
            if (!it.content.isNullOrEmpty()) {
                it.content!![0].explain?.also { explain ->
                    if (sharedPref.languageApp == "vi") {
                        if (explain.vi?.isNotEmpty() == true) {
                            listFragment.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(
                                        ObjectDataExplain(
                                            it.kind!!,
                                            9,
                                            flagFragment,
                                            2,
                                            explain.vi!!
                                        )
                                    ), showDetailWordCallback
                                )
                            )
                            listTitle.add(getString(R.string.key_word))
                        }
                    } else {
                        if (explain.en?.isNotEmpty() == true) {
                            listFragment.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(
                                        ObjectDataExplain(
                                            it.kind!!,
                                            9,
                                            flagFragment,
                                            2,
                                            explain.en!!
                                        )
                                    ), showDetailWordCallback
                                )
                            )
                            listTitle.add(getString(R.string.key_word))
                        }
                    }
                }
            }
        }

        // Any built page also marks the question as having an explanation.
        if (listFragment.isNotEmpty() && !isHasExplain) isHasExplain = true
        explainPageAdapter =
            ExplainPagerAdapter(childFragmentManager, listFragment, listTitle)
        binding.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        // Keeps every tab alive, so switching tabs does not rebuild pages.
        binding.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = listFragment.size
        binding.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                binding.viewIncludeLayoutExplain.tabLayout
            )
        )
        // Links the tabs to the pager; scrollable mode fits however many tabs were added.
        binding.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(binding.viewIncludeLayoutExplain.viewPager)
        binding.viewIncludeLayoutExplain.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    // type 0 hides the explain panel, 1 shows it at half height, 2 expands it
    internal fun showExplain(type: Int) {
        when (type) {
            0 -> {
                // Slides to 0 in 300 ms, or 400 ms from expanded. The padding and state change are
                // posted for the same delay so the content shifts only when the slide ends.
                val dur = if (!isExpandExplain) 300 else 400

                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    binding.viewIncludeLayoutExplain.root.height,
                    0,
                    dur
                )
                Handler(Looper.getMainLooper()).postDelayed({
                    changeHeightLayoutExplain(
                        0
                    )
                }, if (!isExpandExplain) 300L else 400L)
                // Turns the expand button back only if the panel was expanded.
                if (isExpandExplain) binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    AppHelper.animate(requireActivity() as Activity, true)
                )
                isExpandExplain = false
            }

            2 -> {
                binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    AppHelper.animate(requireActivity() as Activity, false)
                )

                // By default slides from half to full height minus 16dp. An open panel starts from
                // its current height and, if below half, stops at half. With max 1200 and 16dp =
                // 48: 600 to 1152; from a current height of 400: 400 to 600.
                var end = maxHeightExplain - AppHelper.convertDpToPixel(16, requireContext())
                var start = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < maxHeightExplain / 2) end = maxHeightExplain / 2
                    start = heightCurrentExplain
                }

                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    start,
                    end,
                    200
                )
                changeHeightLayoutExplain(end)
                isExpandExplain = true
            }

            1 -> {
                // From closed, slides from 0 to half in 400 ms. From expanded, slides from the
                // current height to half if above half, otherwise to 0, in 200 ms. With max 1200:
                // closed goes 0 to 600, expanded at 1152 goes 1152 to 600, expanded at 400 goes
                // 400 to 0.
                val start = if (heightCurrentExplain == 0) maxHeightExplain
                else heightCurrentExplain

                val end = if (heightCurrentExplain == 0 || heightCurrentExplain > maxHeightExplain / 2) {
                    maxHeightExplain / 2
                } else 0

                val dur = if (isExpandExplain) 200 else 400

                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    if (!isExpandExplain) 0 else start,
                    end,
                    dur
                )
                changeHeightLayoutExplain(end)
                if (isExpandExplain) binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    AppHelper.animate(requireActivity() as Activity, true)
                )
                isExpandExplain = false
            }
        }
    }

    /**
     * A one-shot layout listener: false stores the content height as maxHeightExplain, true stores
     * the handle's y as the drag baseline. It removes itself first so later layouts do not
     * overwrite the values.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        binding.layoutContent.viewTreeObserver?.also {
            it.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.layoutContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (!getDyBottom) maxHeightExplain = binding.layoutContent.height
                    else dYBottom = binding.viewTouch.y.toInt()
                }
            })
        }
    }

    /**
     * Bottom padding equal to the panel height keeps the content scrollable above the panel; the
     * drag handle is shown only while the panel is open.
     */
    private fun changeHeightLayoutExplain(height: Int) = binding.apply {
        if (!isAdded) return@apply
        nestedContent.setPadding(0, 0, 0, height)
        if (height != 0) {
            isShowExplain = true
            WidgetHelper.toVisible(binding.viewTouch)
        } else {
            isShowExplain = false
            WidgetHelper.toGone(binding.viewTouch)
        }
        heightCurrentExplain = height
    }

    /**
     * Returns -1 when there is no question or it has no id.
     */
    fun getIdQuestionCurrent(): Int {
        questionObject?.also {
            return it.id ?: -1
        }
        return -1
    }

    fun getQuestion(): PracticeJSONObject.Question? {
        return questionObject
    }

    /**
     * Turning review mode on paints the result with the current choice; turning it off repaints
     * nothing.
     */
    fun setShowAnswer(isShowAnswer: Boolean) {
        if (showAnswer != isShowAnswer) {
            showAnswer = isShowAnswer
            if (showAnswer) showAnswer(yourChoose)
        }
    }

    /**
     * Starts the question timer for the host only when no downloads are pending, review mode is
     * off, the timer has not fired before, and the kind has a non-zero time.
     */
    fun requestShowTime() {
        val timeReason =
            AppHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", 1)
        if (countDownload == 0 && !showAnswer && exeCuteTime && timeReason != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(timeReason)
        }
    }

    /**
     * Cleared the first time the timer callback fires, so each page starts it at most once.
     */
    private var exeCuteTime: Boolean = true

    /**
     * Receives a selection from the WebView script and moves the work to the UI thread. It strips
     * sentence punctuation from the text, for example "你好。" becomes "你好", and reports a y position
     * of at least two action bar heights. bottom "100" at density 3 gives (116 × 1.04) = 120.64,
     * rounded to 121, times 3 = 363.
     */
    private val textSelectCallback = object : TextSelectCallback {
        override fun onSelect(
            content: String?,
            left: String?,
            top: String?,
            right: String?,
            bottom: String?,
            posRecyclerView: Int
        ) {
            if (content != null && top != null && bottom != null) {
                requireActivity().runOnUiThread {
                    val str = content
                        .replace("。", "")
                        .replace(",", "")
                        .replace("，", "")
                        .replace(".", "")
                        .replace("?", "")
                        .trim()

                    try {
                        val floatBottom = (bottom.toFloat() + 16) * 1.04f
                        val yPosition =
                            floatBottom.roundToInt() * resources.displayMetrics.density.toInt()
                        showDetailWordCallback?.execute(
                            str,
                            if (yPosition > WidgetHelper.getActionBarSize(requireContext()) * 2) {
                                yPosition
                            } else WidgetHelper.getActionBarSize(requireContext()) * 2,
                            -1
                        )
                    } catch (e: NumberFormatException) {
                        val locations = IntArray(2)
                        binding.webView.getLocationOnScreen(locations)
                        showDetailWordCallback?.execute(
                            str,
                            locations[1],
                            -1
                        )
                    }
                }
            }
        }
    }

    companion object {
        private const val ARG_SHOW_ANSWER: String = "IS_SHOW_ANSWER"
        private const val ARG_POS: String = "POS_FRAGMENT"
        private const val ARG_POS_START: String = "POS_FRAGMENT_START"
        private const val ARG_DATA: String = "JSON_DATA"
        private const val ARG_QUESTION: String = "JSON_QUESTION"
        /**
         * newInstance does not write this key; onViewRender reads 0 for it and then replaces it
         * with the exam-mark flag.
         */
        private const val ARG_FLAG: String = "FLAG"

        /**
         * Puts the question and the exam mark into the arguments as JSON strings; the callbacks
         * are set on the instance directly because the Bundle does not hold them.
         */
        @JvmStatic
        fun newInstance(
            jsonQuestion: String,
            jsonData: String,
            showAnswer: Boolean,
            posFragment: Int,
            posFragmentStart: Int,
            nextFragmentCallback: IntegerBooleanCallback?,
            downloadFileListener: DownloadFileListener?,
            saveAnswerListener: StringPositionCallback?,
            showTimeCallback: FloatCallback? = null,
            valueRequestListener: IntCallback? = null,
            showDetailWordCallback: ShowDetailWordCallback? = null
        ) = ListenReadChooseTrueFalseFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_SHOW_ANSWER, showAnswer)
                putInt(ARG_POS, posFragment)
                putInt(ARG_POS_START, posFragmentStart)
                putString(ARG_DATA, jsonData)
                putString(ARG_QUESTION, jsonQuestion)
            }
            setListener(
                nextFragmentCallback,
                downloadFileListener,
                saveAnswerListener,
                showTimeCallback,
                valueRequestListener,
                showDetailWordCallback
            )
        }
    }
}
