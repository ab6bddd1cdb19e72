/*
 * Shows one listening exam page: a row of lettered images above a column of sub-questions, each
 * with its own audio and a four-way choice, plus a slide-up explanation panel. onViewRender reads
 * the arguments, and onSetupView then runs initUI. There, getContentQuestion turns the question
 * JSON into the image list, one model per sub-question and a list of files still missing on disk.
 * setupData then either asks the host to download those files or builds the views at once, and
 * each finished download reported through setDownloaded counts down until the views are built.
 * Every choice is sent back to the host as JSON and drives auto-scrolling and the move to the next
 * page, while the explanation pager is built on first open and resized by animation or by
 * dragging.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.ui.base.BaseFragment
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ImageObject
import com.belmevex.heychina.data.model.ObjectDataExplain
import com.belmevex.heychina.data.model.ObjectExamMark
import com.belmevex.heychina.data.model.ObjectViewChoose4
import com.belmevex.heychina.data.model.PracticeDownloadObject
import com.belmevex.heychina.data.model.PracticeJSONObject
import com.belmevex.heychina.databinding.FragmentListenSeeImageChooseAudioBinding
import com.belmevex.heychina.ui.adapters.ExplainPagerAdapter
import com.belmevex.heychina.ui.widgets.hsk.ItemViewChooseType4
import com.belmevex.heychina.utils.callback.DownloadFileListener
import com.belmevex.heychina.utils.callback.FloatCallback
import com.belmevex.heychina.utils.callback.IntegerBooleanCallback
import com.belmevex.heychina.utils.callback.IntegerDoubleCallback
import com.belmevex.heychina.utils.callback.JavaScriptInterface
import com.belmevex.heychina.utils.callback.ShowDetailWordCallback
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.callback.StringPositionCallback
import com.belmevex.heychina.utils.callback.TextSelectCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.HtmlHelper
import com.belmevex.heychina.utils.helper.NetworkHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.roundToInt

/**
 * Hilt generates Hilt_ListenSeeImageChooseAudioFragment as a subclass of the class named here, so
 * this fragment gets BaseFragment behaviour plus injection through that generated superclass.
 */
@AndroidEntryPoint(BaseFragment::class)
class ListenSeeImageChooseAudioFragment :
    Hilt_ListenSeeImageChooseAudioFragment<FragmentListenSeeImageChooseAudioBinding>() {

    /**
     * Inflate function for this layout's generated binding; every binding access below reads views
     * from the object it creates.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentListenSeeImageChooseAudioBinding =
        FragmentListenSeeImageChooseAudioBinding::inflate

    /**
     * Chosen option per sub-question, indexed like listObjectViewChoose4, with -1 for unanswered.
     * getContentQuestion restores it from the saved answer, and itemClick sends it to
     * saveAnswerListener as JSON after each choice.
     */
    private var listYourChoose: ArrayList<Int>? = null
    /**
     * Review mode: itemClick ignores taps, item views are built with answers shown, and no answer
     * timer is requested.
     */
    private var showAnswer = false
    /**
     * Index of this page among the host's pages. It is passed with every download request and
     * answer save, and it is compared with posFragmentStart and with the position given to
     * setDownloaded to decide autoplay.
     */
    private var posFragment = -1
    private var posFragmentStart = 0
    /**
     * Starts from the FLAG argument, but onViewRender replaces it with the value in the exam-mark
     * JSON. It picks the download folder through AppHelper.getTypeDownload, and when it is 0 the
     * ruby markup gets the title_click class.
     */
    private var flagFragment = 0
    /**
     * Question layout kind; 4 and 6 take different branches in checkHasExplain and
     * setUpViewPagerExplain.
     */
    private var type = 4
    private var saveAnswerListener: StringPositionCallback? = null
    private var showTimeCallback: FloatCallback? = null
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var downloadFileListener: DownloadFileListener? = null
    /**
     * Item views, one per entry of listObjectViewChoose4 at the same index; itemClick, audioClick
     * and the audio helpers look views up by that shared index.
     */
    private var listViewChooseType4: ArrayList<ItemViewChooseType4>? = null
    /**
     * Downloads still pending. setupData sets it to the size of downloadList and setDownloaded
     * counts it down; content, autoplay and the timer wait until it is 0 or less.
     */
    private var countDownload = 0
    /**
     * One-shot guard: it is cleared the first time the answer timer is sent through
     * showTimeCallback, so the timer is requested at most once per fragment instance.
     */
    private var exeCuteTime = true
    /**
     * Index of the sub-question whose audio is currently selected, or -1 when none is.
     */
    private var posCurrentAudio = -1
    /**
     * Number of sub-questions on earlier pages, used by getTextQuestion to number this page's
     * sub-questions.
     */
    private var sizeContentCurrent = 0
    /**
     * Parsed question, or null when JSON_QUESTION could not be parsed; getQuestion and
     * getIdQuestionCurrent expose it to the host.
     */
    internal var questionObject: PracticeJSONObject.Question? = null
    /**
     * Model for each content item, in content order. Each entry's yourChoose is the live answer
     * state that checkComplete and checkScrollPosition read.
     */
    private var listObjectViewChoose4: ArrayList<ObjectViewChoose4>? = null
    /**
     * Set by setDownloadError and cleared when the reload card is tapped.
     */
    private var isDownloadError = false
    private var isContinueExam = false
    private var isHasExplain = false
    private var explainPageAdapter: ExplainPagerAdapter? = null
    /**
     * Font size string handed to HtmlHelper.stringToTitle for every sub-question text.
     */
    private var fontSize = "16"
    private var showDetailWordCallback: ShowDetailWordCallback? = null

    private var htmlHelper: HtmlHelper? = null
    /**
     * Question images with their letter labels and local paths, given to binding.itemList when
     * content is shown.
     */
    private var listImageTitle = ArrayList<ImageObject>()
    private var imageStringCallback: StringCallback? = null
    /**
     * Files that were missing or empty on disk when getContentQuestion ran; setupData turns each
     * into one download request.
     */
    private var downloadList: ArrayList<PracticeDownloadObject>? = null

    /**
     * Callbacks are kept only in fields and not in the arguments, so they are set only when the
     * fragment is built through newInstance. The code below checks each one for null or passes it
     * on as nullable.
     */
    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        downloadFileListener: DownloadFileListener?,
        saveAnswerListener: StringPositionCallback?,
        showTimeCallback: FloatCallback?,
        showDetailWordCallback: ShowDetailWordCallback?,
        imageStringCallback: StringCallback?
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.downloadFileListener = downloadFileListener
        this.saveAnswerListener = saveAnswerListener
        this.showTimeCallback = showTimeCallback
        this.showDetailWordCallback = showDetailWordCallback
        this.imageStringCallback = imageStringCallback
    }

    /**
     * Reads the arguments written by newInstance. Malformed JSON_QUESTION leaves questionObject
     * null. Malformed JSON_DATA falls back to a default ObjectExamMark, whose flagFragment and
     * isContinueExam then replace the values read so far.
     */
    override fun onViewRender(_binding: ViewBinding) {
        arguments?.let {
            showAnswer = it.getBoolean("IS_SHOW_ANSWER")
            posFragment = it.getInt("POS_FRAGMENT")
            posFragmentStart = it.getInt("POS_FRAGMENT_START")
            flagFragment = it.getInt("FLAG")
            type = it.getInt("TYPE")
            sizeContentCurrent = it.getInt("SIZE_CONTENT_CURRENT")
            questionObject = try {
                Gson().fromJson(it.getString("JSON_QUESTION"), PracticeJSONObject.Question::class.java)
            } catch (ex: JsonSyntaxException) {
                null
            }
            val jsonData = it.getString("JSON_DATA")
            val data = try {
                Gson().fromJson(jsonData, ObjectExamMark::class.java)
            } catch (e: JsonSyntaxException) {
                ObjectExamMark()
            }
            flagFragment = data.flagFragment
            isContinueExam = data.isContinueExam
        }
    }

    /**
     * hasInitializedRootView makes initUI and the listener wiring run once per fragment instance,
     * even if this is called again.
     */
    override fun onSetupView() {
        if (hasInitializedRootView) return
        hasInitializedRootView = true

        initUI()
        setOnClick()
    }

    /**
     * Offset between the drag handle's y and the finger's raw y, taken on each ACTION_DOWN.
     */
    private var dY = 0
    /**
     * Resting y of the drag handle, the edge the panel grows up from. It stays 0 until the first
     * touch or a measurement in getMaxHeightLayoutExplain sets it.
     */
    private var dYBottom = 0
    /**
     * Height of layoutContent measured after layout and used as the panel's upper size bound.
     * While it is 0, showExplainQuestion does not open the panel.
     */
    private var maxHeightExplain = 0
    /**
     * Panel height last recorded by changeHeightLayoutExplain, 0 when closed; showExplain starts
     * its next animation from it.
     */
    private var heightCurrentExplain = 0
    private fun setOnClick() {
        // Retry after a failed download. setupData resets countDownload to the full downloadList
        // size and requests every listed file again, because the list is not rebuilt here.
        binding.cardReload.setOnClickListener { v ->
            AnimationHelper.scaleAnimation(
                v, object : VoidCallback {
                    override fun execute() {
                        isDownloadError = false
                        setupData()
                    }
                },
                0.96F
            )
        }
        // Close button; passing false asks for a real close rather than an audio-only pause.
        binding.viewIncludeLayoutExplain.imgCancel.setOnClickListener { v ->
            AnimationHelper.scaleAnimation(
                v, object : VoidCallback {
                    override fun execute() {
                        hideExplain(false)
                    }
                },
                0.96F
            )
        }

        // Toggles between the expanded height (2) and half height (1).
        binding.viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener { v ->
            AnimationHelper.scaleAnimation(
                v, object : VoidCallback {
                    override fun execute() {
                        showExplain(if (isExpandExplain) 1 else 2)
                    }
                },
                0.96F
            )

        }

        // Drag handle that resizes the panel. The height is the distance from the handle's resting
        // y (dYBottom) up to the finger, capped at maxHeightExplain minus 14dp, and it is 0 while
        // the finger is less than five paddings (70dp) above the resting point. Example at density
        // 2 (padding 28px), dYBottom 1000, maxHeightExplain 1200: y 900 is not below 1000 - 140,
        // so the height is 0; y 800 gives 200; y -300 would give 1300, capped to 1172.
        binding.viewTouch.setOnTouchListener { v, event ->
            if (v != null && event != null) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Captured only once, so later drags keep measuring from the first resting
                        // position.
                        if (dYBottom == 0) dYBottom = v.y.toInt()
                        dY = (v.y - event.rawY).toInt()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val y = event.rawY + dY
                        val defPadding = AppHelper.convertDpToPixel(requireContext(), 14f).roundToInt()
                        if (dYBottom > (y + defPadding * 5)) {
                            if ((dYBottom - y).toInt() > maxHeightExplain - defPadding) {
                                binding.viewIncludeLayoutExplain.root.layoutParams.height =
                                    maxHeightExplain - defPadding
                            } else {
                                binding.viewIncludeLayoutExplain.root.layoutParams.height =
                                    (dYBottom - y).toInt()
                            }
                            binding.viewIncludeLayoutExplain.root.requestLayout()
                        } else {
                            binding.viewIncludeLayoutExplain.root.layoutParams.height = 0
                            binding.viewIncludeLayoutExplain.root.requestLayout()
                        }
                    }
                    // Releasing commits the dragged height, so isShowExplain, the handle's
                    // visibility and heightCurrentExplain match what is on screen.
                    MotionEvent.ACTION_UP -> {
                        changeHeightLayoutExplain(binding.viewIncludeLayoutExplain.root.layoutParams.height)
                    }
                    MotionEvent.ACTION_CANCEL -> {

                    }
                    else -> return@setOnTouchListener false
                }
            }
            // Consumes down, move, up and cancel so the rest of the gesture keeps arriving here;
            // other actions return false above.
            return@setOnTouchListener true
        }
    }

    /**
     * Sets up empty view lists and the HtmlHelper, then loads the question. Views are built only
     * after getContentQuestion, because setupData reads downloadList with !! and needs the model
     * lists that it fills.
     */
    internal fun initUI() {
        binding.cardReload.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.custom_background_red_8dp
        )
        listObjectViewChoose4 = ArrayList()

        listViewChooseType4 = ArrayList()

        // HtmlHelper for the sentence.html template; getContentQuestion renders every sub-question
        // text with it, so it must exist first.
        htmlHelper = HtmlHelper(requireActivity() as Activity, "sentence.html")

        // runOnUiThread runs the block at once when already on the main thread, so the order below
        // holds: models and downloadList first, then setupData.
        requireActivity().runOnUiThread {
            getContentQuestion()

            setupData()

        }
    }

    /**
     * Either starts downloads or shows content. With files pending, it shows the loading state and
     * sends one request per file, tagged with posFragment and the question id, and content then
     * waits for setDownloaded. With nothing pending, it builds the image row and item views
     * directly.
     */
    private fun setupData() {
        countDownload = downloadList!!.size

        if (countDownload > 0) {
            showPlaceLoading()

            // Requests go out only when a listener is set; without one, countDownload stays
            // positive and the page remains in the loading state.
            if (!downloadList.isNullOrEmpty() && downloadFileListener != null) {
                for (item in downloadList!!) {
                    downloadFileListener!!.execute(
                        posFragment,
                        item.url,
                        item.type,
                        questionObject!!.id!!,
                        item.flag
                    )
                }
            }
        } else {
            showPlaceContent()

            // Only the page the host opened first plays its first audio by itself.
            if (posFragmentStart == posFragment) autoPlayAudio()

            // Old views are removed before rebuilding so the image row and items are not
            // duplicated.
            binding.itemList.removeAllViews()
            binding.itemList.setData(listImageTitle, imageStringCallback)

            // One bridge is shared by all item views, so text selected in any of them reaches
            // textSelectCallback.
            val jsi = JavaScriptInterface(textSelectCallback, null)

            listObjectViewChoose4?.let { list ->
                binding.linearType4.removeAllViews()

                list.forEachIndexed { index, item ->
                    val itemViewChooseType4 = ItemViewChooseType4(requireContext())

                    itemViewChooseType4.setData(
                        list.size,
                        false,
                        isContinueExam,
                        showAnswer,
                        item,
                        index,
                        flagFragment,
                        sizeContentCurrent,
                        itemClick,
                        audioClick,
                        jsi
                    )
                    binding.linearType4.addView(itemViewChooseType4)
                    listViewChooseType4!!.add(itemViewChooseType4)

                }

            }

            // Timer length comes from the question kind and the number of sub-questions; 0 means
            // no timer is requested.
            val timeSentence =
                AppHelper.getTimeSentenceFromKind(
                    questionObject?.kind ?: "",
                    listObjectViewChoose4!!.size
                )
            // On this path only page 0 requests the timer; other pages can request it through
            // requestShowTime or setDownloaded.
            if (posFragment == 0 && !showAnswer && exeCuteTime && timeSentence != 0F) {
                exeCuteTime = false
                showTimeCallback?.execute(timeSentence)
            }
        }

        // Schedules a measurement of layoutContent's height after the next layout pass. It runs on
        // both paths, so maxHeightExplain gets set even while downloads are pending.
        getMaxHeightLayoutExplain(false)
    }

    /**
     * Answer handler for item views: position is the sub-question index and value is the chosen
     * option. It clears the previous choice's view, updates the model and listYourChoose, and
     * saves the whole list as JSON with posFragment. For example, a first choice of 3 at position
     * 2 saves [-1,-1,3]. Half a second later it scrolls to the next unanswered item and, once
     * every item is answered, tells the host with (posFragment, true).
     */
    private val itemClick =
        object : IntegerDoubleCallback {
            override fun execute(position: Int?, value: Int?) {
                if (position != null && value != null) {

                    if (!showAnswer) {
                        val yourChoosed = listObjectViewChoose4!![position].yourChoose
                        if (yourChoosed != -1)
                            listViewChooseType4?.get(position)?.showUnSelected(yourChoosed)

                        listObjectViewChoose4!![position].yourChoose = value

                        // Missing earlier slots are filled with -1 (unanswered), then the slot
                        // for this question is overwritten.
                        while (listYourChoose!!.size <= position)
                            listYourChoose!!.add(-1)
                        listYourChoose!![position] = value

                        saveAnswerListener?.execute(Gson().toJson(listYourChoose), posFragment)

                        // Runs after 500 ms on the main thread and reads the models updated above;
                        // the isAdded check in checkScrollPosition covers a fragment removed in
                        // between.
                        Handler(Looper.getMainLooper()).postDelayed({
                            checkScrollPosition()
                            if (checkComplete()) nextFragmentCallback?.execute(posFragment, true)
                        }, 500)
                    }
                }
            }
        }

    /**
     * Audio toggle from an item view. Tapping the selected item deselects it and clears
     * posCurrentAudio, while tapping another item moves the selection to it. Only pos is used.
     */
    private val audioClick =
        object : StringPositionCallback {
            override fun execute(string: String, pos: Int?) {
                if (string != null && pos != null) {

                    if (pos == posCurrentAudio) {
                        listViewChooseType4?.get(pos)?.let {
                            it.audioUnSelected()
                            posCurrentAudio = -1
                        }
                    } else startPlayAudio(pos)

                }
            }
        }

    /**
     * Receives word selections from the item views' web content. Punctuation is stripped from the
     * text. The popup y is (bottom + 16) × 1.04, rounded, times the integer part of the screen
     * density, and raised to at least twice the action bar height. Example at density 3 with a
     * 168px action bar: bottom "100" gives 121 × 3 = 363, which is above the 336 floor, so 363 is
     * used.
     */
    private val textSelectCallback =
        object :
            TextSelectCallback {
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
                        val result = content.replace("。", "").replace(",", "")
                            .replace("，", "").replace(".", "").replace("？", "").replace("！", "")
                            .trim()

                        try {
                            val textSizeTop =
                                (bottom.toFloat() + 16) * 1.04F
                            var yTexTop =
                                (textSizeTop.roundToInt() * resources.displayMetrics.density.toInt())

                            val height = WidgetHelper.getActionBarSize(requireContext())
                            if (yTexTop <= height * 2) yTexTop = height * 2

                            showDetailWordCallback?.execute(
                                result, yTexTop, -1
                            )
                        } catch (ex: java.lang.NumberFormatException) {
                            if (posRecyclerView >= 0) {
                                val location = IntArray(2)
                                listViewChooseType4?.let { list ->
                                    list.get(posRecyclerView)?.getLocationOnScreen(
                                        location
                                    )
                                    showDetailWordCallback?.execute(
                                        result, location[1], -1
                                    )
                                }
                            } else {
                                showDetailWordCallback?.execute(
                                    result, 100, -1
                                )
                            }
                        }
                    }
                }
            }
        }

    /**
     * Builds everything the page shows from questionObject. It restores earlier answers, collects
     * http image entries with letter labels, creates one model per content item, and queues every
     * image or audio file that is missing on disk or empty. downloadList and countDownload are
     * reset first; listImageTitle and listObjectViewChoose4 are only appended to.
     */
    private fun getContentQuestion() {
        downloadList = ArrayList()
        countDownload = 0

        val itemType = object : TypeToken<ArrayList<Int>?>() {}.type
        // Earlier answers are restored only in review or continue mode. Otherwise, or when the
        // saved JSON is malformed, every sub-question starts unanswered.
        listYourChoose = if ((showAnswer || isContinueExam) && !questionObject?.yourAnswer.isNullOrEmpty())
            try {
                Gson().fromJson(
                    questionObject?.yourAnswer,
                    itemType
                )
            } catch (e: JsonSyntaxException) {
                ArrayList()
            } else ArrayList()

        questionObject?.let { question ->
            question.general?.let { general ->
                if (!general.gImage.isNullOrEmpty()) {

                    // Only entries containing http count as images. The label still uses the
                    // entry's index in gImage, so if the first entry is skipped, the next image is
                    // labelled B.
                    general.gImage?.forEachIndexed { i, item ->
                        if (item.isNotEmpty() && item.contains("http")) {
                            val typeDownload =
                                AppHelper.getTypeDownload(flagFragment, 0)
                            val pathFolder = requireActivity().filesDir
                            // Local copy path: <filesDir>/<download type>/<questionId>_<name from
                            // the URL>.
                            var pathFile = "${question.id!!}_${AppHelper.convertUrlName(item)}"
                            pathFile = "$pathFolder/$typeDownload/$pathFile"

                            var sizeFile = 0

                            val file = File(pathFile)
                            try {
                                // Size in whole KiB, so a file under 1024 bytes counts as 0 and is
                                // downloaded again; File.length() is also 0 for a missing file.
                                sizeFile = (file.length() / 1024).toInt()
                            } catch (_: java.lang.NumberFormatException) {
                            }

                            // A missing or near-empty file is queued for download, and the path
                            // shown is the one AppHelper.convertUrlToPathFile gives for the URL.
                            if (!file.exists() || sizeFile == 0) {
                                // Images are labelled "A", "B", ... by position
                                val label = (i + 65).toChar().toString()
                                pathFile = AppHelper.convertUrlToPathFile(
                                    requireContext(),
                                    AppHelper.getTypeDownload(flagFragment, 0),
                                    item,
                                    question.id!!
                                )

                                listImageTitle.add(ImageObject(i, label, pathFile))

                                downloadList!!.add(
                                    PracticeDownloadObject(
                                        AppHelper.getTypeDownload(flagFragment, 0),
                                        item,
                                        -1
                                    )
                                )

                            } else {
                                val label = (i + 65).toChar().toString()
                                listImageTitle.add(ImageObject(i, label, pathFile))
                            }
                        }
                    }
                }
            }
        }


        questionObject?.let { question ->
            if (!question.content.isNullOrEmpty()) {

                question.content?.let { content ->
                    content.forEachIndexed { i, item ->
                        var pathAudio = ""
                        // Audio uses the same disk check with download type 1. pathAudio is set
                        // for every http audio whether or not the file is already on disk, and it
                        // stays empty when there is none, which autoPlayAudio checks.
                        item.qAudio?.let {
                            if (it.isNotEmpty() && it.contains("http")) {
                                val typeDownload =
                                    AppHelper.getTypeDownload(
                                        flagFragment,
                                        1
                                    )
                                val pathFolder = requireActivity().filesDir
                                var pathFile = "${question.id!!}_${
                                    AppHelper.convertUrlName(
                                        it.trim()
                                    )
                                }"
                                pathFile = "$pathFolder/$typeDownload/$pathFile"

                                var sizeFile = 0

                                val file =
                                    File(pathFile)
                                try {
                                    sizeFile = (file.length() / 1024).toInt()
                                } catch (_: java.lang.NumberFormatException) {
                                }
                                if (!file.exists() || sizeFile == 0) {
                                    downloadList!!.add(
                                        PracticeDownloadObject(
                                            AppHelper.getTypeDownload(
                                                flagFragment,
                                                1
                                            ), it.trim(), -1
                                        )
                                    )

                                }
                                pathAudio = AppHelper.convertUrlToPathFile(
                                    requireContext(),
                                    AppHelper.getTypeDownload(flagFragment, 1),
                                    it,
                                    question.id!!
                                )
                            }
                        }

                        // Correct option from the first aCorrect entry, shifted down by one to the
                        // 0-based option index; empty, missing or non-numeric data gives -1.
                        val correctAnswer = try {
                            if (!item.aCorrect.isNullOrEmpty()) (item.aCorrect?.get(0)
                                ?.toInt()?.minus(1)) ?: -1 else -1
                        } catch (e: NumberFormatException) {
                            -1
                        }
                        // Restored answer for this sub-question by index, or -1 when the list is
                        // shorter.
                        val yourChoose = if (listYourChoose != null && i < listYourChoose!!.size)
                            listYourChoose!![i] else -1

                        // The sub-question text is first turned into ruby markup, then HtmlHelper
                        // renders it in white at fontSize; no text gives an empty string.
                        val content = if (!item.qText.isNullOrEmpty())
                            htmlHelper!!.stringToTitle(
                                convertStringToListTitle(
                                    item.qText ?: ""
                                ), "#ffffff", fontSize
                            ) else ""

                        Log.d("DEBUG", "getContentQuestion: $content")

                        listObjectViewChoose4!!.add(
                            ObjectViewChoose4(
                                i,
                                yourChoose,
                                correctAnswer,
                                content ?: "",
                                pathAudio
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Turns bracket-annotated text into HTML. When both [[ and ]] occur, only [[...]] segments are
     * kept; otherwise, when [ and ] occur, only [...] segments are kept. Text outside the brackets
     * is dropped. A segment with exactly one | becomes a ruby element, and other segments keep
     * their inner text. Without brackets the string passes through unchanged. Example with
     * flagFragment 0: "[[x|y]] [[z]]" gives <span><ruby
     * class="title_click">x<rt>y</rt></ruby>z</span>.
     */
    private fun convertStringToListTitle(string: String): String {
        val stringBuilder = StringBuilder()

        fun append(content: String) {
            stringBuilder.append(content)
        }

        if ((string.contains("[[") && string.contains("]]") || string.contains("[") && string.contains(
                "]"
            ))
        ) {
            var regex: String
            when {
                string.contains("[[") && string.contains("]]") -> {
                    regex = "\\[\\[.*?]]"
                    val pattern: Pattern = Pattern.compile(regex)
                    val matcher: Matcher = pattern.matcher(string)

                    while (matcher.find()) {
                        val findString = matcher.group()
                        var contentText = findString.replace("[[", "").replace("]]", "")
                            .replace("[", "").replace("]", "")

                        if (contentText.contains("|")) {
                            val list = contentText.split("\\|".toRegex()).toMutableList()
                            // The part before | is the base text and the part after it is the
                            // annotation; a segment with more than one | stays plain text.
                            if (list.size == 2) {
                                val format =
                                    if (flagFragment == 0) "<ruby class=\"title_click\">%s<rt>%s</rt></ruby>" else "<ruby>%s<rt>%s</rt></ruby>"
                                contentText = String.format(format, list[0], list[1])
                            }
                        }
                        append(contentText)
                    }
                }
                string.contains("[") && string.contains("]") -> {
                    regex = "\\[.*?]"
                    val pattern: Pattern = Pattern.compile(regex)
                    val matcher: Matcher = pattern.matcher(string)

                    while (matcher.find()) {
                        val findString = matcher.group()
                        var contentText = findString.replace("[[", "").replace("]]", "")
                            .replace("[", "").replace("]", "")

                        if (contentText.contains("|")) {
                            val list = contentText.split("\\|".toRegex()).toMutableList()
                            if (list.size == 2) {
                                val format =
                                    if (flagFragment == 0) "<ruby class=\"title_click\">%s<rt>%s</rt></ruby>" else "<ruby>%s<rt>%s</rt></ruby>"
                                contentText = String.format(format, list[0], list[1])
                            }
                        }
                        append(contentText)
                    }
                }
            }
        } else append(string)

        // The result is always wrapped in one span, even when empty.
        return String.format("<span>%s</span>", stringBuilder.toString())
    }

    /**
     * Deselects the previous audio item when its index is still in range, then selects the item at
     * pos and records it as current.
     */
    private fun startPlayAudio(pos: Int) {
        if (listViewChooseType4 != null && posCurrentAudio != -1 && posCurrentAudio < listViewChooseType4!!.size)
            listViewChooseType4?.get(posCurrentAudio)?.audioUnSelected()

        listViewChooseType4?.get(pos)?.let {
            it.audioSelected()
            posCurrentAudio = pos
        }
    }

    /**
     * Moves to the first unanswered sub-question: starts its audio and smooth-scrolls so its top
     * sits 16dp below the scroll view's top. The offset adds the item's top to its grandparent's
     * top; for example, at density 3, 400 + 250 - 48 = 602. Nothing happens when every item is
     * answered.
     */
    private fun checkScrollPosition() {
        // Also reached from a delayed post, so a fragment detached in the meantime stops here.
        if (!isAdded) return

        for ((index, item) in listObjectViewChoose4.orEmpty().withIndex()) {
            if (item.yourChoose == -1) {
                startPlayAudio(index)

                listViewChooseType4?.get(index)?.let { view ->
                    val defPadding = if (isAdded) AppHelper.convertDpToPixel(
                        requireContext(),
                        16f
                    ).roundToInt() else 0
                    val yPos = (view.parent.parent as View).top + view.top - defPadding

                    binding.nestedScrollView.smoothScrollTo(
                        0,
                        yPos
                    )
                }

                break
            }
        }
    }

    /**
     * True only when the model list is non-empty and every entry has a choice; itemClick uses it
     * after each answer to advance the host.
     */
    fun checkComplete(): Boolean {
        if (listObjectViewChoose4.isNullOrEmpty()) return false
        listObjectViewChoose4!!.forEach {
            if (it.yourChoose == -1) return false
        }
        return true
    }

    /**
     * Each call counts one finished download. When the count reaches zero, content is shown and
     * the item views are rebuilt as on setupData's no-download path. For example, three queued
     * files show content on the third call. Autoplay and the timer fire only when
     * posQuestionCurrent equals this page's posFragment.
     */
    fun setDownloaded(posQuestionCurrent: Int) {
        // Calls that arrive after the fragment is detached are dropped without being counted.
        if (!isAdded) return
        countDownload--

        if (countDownload <= 0) {
            showPlaceContent()

            if (posQuestionCurrent == posFragment) autoPlayAudio()

            binding.itemList.removeAllViews()
            binding.itemList.setData(listImageTitle, imageStringCallback)

            val jsi = JavaScriptInterface(textSelectCallback, null)

            listObjectViewChoose4?.let { list ->
                binding.linearType4.removeAllViews()
                // Unlike setupData, the view list is cleared too, so view indexes keep matching
                // listObjectViewChoose4.
                listViewChooseType4!!.clear()

                list.forEachIndexed { index, item ->
                    val itemViewChooseType4 = ItemViewChooseType4(requireContext())

                    itemViewChooseType4.setData(
                        list.size,
                        false,
                        isContinueExam,
                        showAnswer,
                        item,
                        index,
                        flagFragment,
                        sizeContentCurrent,
                        itemClick,
                        audioClick,
                        jsi
                    )
                    binding.linearType4.addView(itemViewChooseType4)
                    listViewChooseType4!!.add(itemViewChooseType4)
                }
            }

            val timeSentence =
                AppHelper.getTimeSentenceFromKind(
                    questionObject?.kind ?: "",
                    listObjectViewChoose4!!.size
                )
            if (posQuestionCurrent == posFragment && !showAnswer && exeCuteTime && timeSentence != 0F) {
                exeCuteTime = false
                showTimeCallback?.execute(timeSentence)
            }
        }
    }

    /**
     * Switches to the error state with a message chosen by connectivity: no_internet when offline
     * and something_wrong otherwise. The reload card retries the downloads.
     */
    fun setDownloadError() {
        if (!isAdded) return
        isDownloadError = true
        showPlaceError()
        binding.tvError.visibility = View.VISIBLE
        binding.tvError.text =
            if (NetworkHelper.isInternetConnected(requireActivity())) getString(R.string.something_wrong)
            else getString(R.string.no_internet)
    }

    private fun showPlaceError() {
        showPlaceHolder(false, false, true)
    }

    internal fun showPlaceLoading() {
        showPlaceHolder(true, false, false)
    }

    private fun showPlaceContent() {
        showPlaceHolder(false, true, false)
    }

    /**
     * The first true flag wins, in the order content, loading, error; with all false the views are
     * left untouched. Loading uses INVISIBLE so the content keeps its layout space, while error
     * uses GONE.
     */
    private fun showPlaceHolder(isLoading: Boolean, isContent: Boolean, isError: Boolean) {
        if (isContent) {
            binding.viewContent.visibility = View.VISIBLE

            binding.pbUpdateData.visibility = View.GONE
            binding.cardReload.visibility = View.GONE
            binding.tvError.visibility = View.GONE
        } else if (isLoading) {
            binding.viewContent.visibility = View.INVISIBLE


            binding.pbUpdateData.visibility = View.VISIBLE

            binding.cardReload.visibility = View.GONE
            binding.tvError.visibility = View.GONE
        } else if (isError) {
            binding.viewContent.visibility = View.GONE
            binding.pbUpdateData.visibility = View.GONE

            binding.cardReload.visibility = View.VISIBLE
            binding.tvError.visibility = View.VISIBLE
        }
    }

    /**
     * After 300 ms, plays the first sub-question's audio if nothing is still downloading and that
     * item has an audio path, and records it as the current audio.
     */
    fun autoPlayAudio() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (countDownload <= 0) {
                if (listObjectViewChoose4.orEmpty().isNotEmpty() && listObjectViewChoose4.orEmpty()[0].urlAudio.orEmpty().isNotEmpty()) {
                    listViewChooseType4?.let {
                        it.get(0)?.autoPlayAudio()
                        posCurrentAudio = 0
                    }
                }
            }
        }, 300)
    }

    /**
     * Asks every item view to clear its audio.
     */
    fun clearAudio() {
        listViewChooseType4?.forEach { it?.clearAudio() }
    }

    override fun onDestroy() {
        // Audio is cleared before the base onDestroy runs.
        clearAudio()
        super.onDestroy()
    }

    /**
     * Label for the question range. A single sub-question shows posFragment + 1, and several show
     * first-last from sizeContentCurrent; for example, 5 earlier and 3 here gives 6-8. Without
     * models it assumes five items, giving 6-10.
     */
    fun getTextQuestion(): String {
        return if (listObjectViewChoose4 != null) {
            if (listObjectViewChoose4!!.size == 1) (posFragment + 1).toString()
            else "${(sizeContentCurrent + 1)}-${(sizeContentCurrent + listObjectViewChoose4!!.size)}"
        } else "${(sizeContentCurrent + 1)}-${(sizeContentCurrent + 5)}"
    }

    /**
     * Set once the explanation pager is built, so showExplainQuestion builds it only once.
     */
    private var setDataExplain = false
    /**
     * True when there is explanation text to show. Type 4 first checks the audio text, then its
     * translation in the app language (vi, ja, ko or fr, else en). Every type then checks each
     * content item: type 6 counts the item's own text, and any other case counts the item's
     * explanation in the app language. Once true, the cached isHasExplain keeps the result true;
     * setUpViewPagerExplain can also set it.
     */
    fun checkHasExplain(): Boolean {
        if (type == 4) {
            questionObject?.let { question ->
                question.general?.let { general ->

                    if (!general.gTextAudio.isNullOrEmpty()) {
                        isHasExplain = true
                        return true
                    }

                    general.gTextAudioTranslate?.let {
                        when (sharedPref.languageApp) {
                            "vi" -> {
                                if (!it.vi.isNullOrEmpty()) {
                                    isHasExplain = true
                                    return true
                                }
                            }
                            "ja" -> {
                                if (!it.ja.isNullOrEmpty()) {
                                    isHasExplain = true
                                    return true
                                }
                            }
                            "ko" -> {
                                if (!it.ko.isNullOrEmpty()) {
                                    isHasExplain = true
                                    return true
                                }
                            }
                            "fr" -> {
                                if (!it.fr.isNullOrEmpty()) {
                                    isHasExplain = true
                                    return true
                                }
                            }
                            else -> {
                                if (!it.en.isNullOrEmpty()) {
                                    isHasExplain = true
                                    return true
                                }
                            }
                        }
                    }

                }
            }
        }


        questionObject?.let { question ->
            question.content?.forEach { content ->
                if (type == 6 && !content.qText.isNullOrEmpty()) {
                    isHasExplain = true
                    return true
                } else {
                    content.explain?.let { explain ->

                        when (sharedPref.languageApp) {
                            "vi" -> {
                                if (!explain.vi.isNullOrEmpty()) {
                                    isHasExplain = true
                                    return true
                                }
                            }
                            "ja" -> {
                                if (!explain.ja.isNullOrEmpty()) {
                                    isHasExplain = true
                                    return true
                                }
                            }
                            "ko" -> {
                                if (!explain.ko.isNullOrEmpty()) {
                                    isHasExplain = true
                                    return true
                                }
                            }
                            "fr" -> {
                                if (!explain.fr.isNullOrEmpty()) {
                                    isHasExplain = true
                                    return true
                                }
                            }
                            else -> {
                                if (!explain.en.isNullOrEmpty()) {
                                    isHasExplain = true
                                    return true
                                }
                            }
                        }


                    }
                }
            }
        }

        return isHasExplain
    }

    /**
     * Panel shown with a non-zero height; changeHeightLayoutExplain keeps it in sync.
     */
    internal var isShowExplain = false
    /**
     * Panel at the expanded height (showExplain mode 2) rather than at half height.
     */
    internal var isExpandExplain = false

    /**
     * Opens the panel at half height. If the handle's resting y is unknown, it is scheduled to be
     * measured after the next layout. Nothing happens while the panel is already shown or before
     * maxHeightExplain has been measured. The pager is built on first open, and showExplain always
     * receives 1 here because isShowExplain was just set.
     */
    fun showExplainQuestion() {
        if (dYBottom == 0) getMaxHeightLayoutExplain(true)

        if (!isShowExplain) {

            if (maxHeightExplain > 0) {
                isShowExplain = true
                if (!setDataExplain) setUpViewPagerExplain()

                showExplain(if (isShowExplain) 1 else 0)
            }
        }
    }

    /**
     * Closes the panel if it is shown and onlyPauseAudio is false; with true the panel is left as
     * it is.
     */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded) return

        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }
    }

    /**
     * Builds the explanation pages once. For type 4 kinds 210002 and 310001, each content item
     * gets one page with its explanation. Other type 4 questions get an audio-text page, a
     * translation page and a key-word page. For type 6, each content item gets one page that joins
     * its text as item 1 and its explanation as item 2. Texts are taken in vi when the app
     * language is vi and in en otherwise.
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) return

        setDataExplain = true

        val list = ArrayList<Fragment>()
        val listPageTitle: ArrayList<String> =
            ArrayList()

        if (type == 4) {
            if (questionObject?.kind != null && (questionObject?.kind == "210002" || questionObject?.kind == "310001")) {
                // These kinds get one explanation page per question
                questionObject?.let { question ->
                    question.content?.let { contents ->

                        var pos = 0
                        // pos counts every content item, so page titles keep each item's number
                        // even when earlier items have no explanation.
                        contents.forEach { content ->
                            pos++

                            content.explain?.also { explainObject ->
                                when (sharedPref.languageApp) {
                                    "vi" -> {
                                        if (!explainObject.vi.isNullOrEmpty()) {
                                            val explain =
                                                ObjectDataExplain(
                                                    question.kind!!,
                                                    type,
                                                    flagFragment,
                                                    2,
                                                    explainObject.vi!!
                                                )
                                            list.add(
                                                ExplainQuestionFragment.newInstance(
                                                    Gson().toJson(
                                                        explain
                                                    ),
                                                    showDetailWordCallback
                                                )
                                            )

                                            val titlePage =
                                                String.format(
                                                    getString(R.string.question_number),
                                                    pos
                                                )
                                            listPageTitle.add(titlePage)
                                        }
                                    }
                                    else -> {
                                        if (!explainObject.en.isNullOrEmpty()) {
                                            val explain =
                                                ObjectDataExplain(
                                                    question.kind!!,
                                                    type,
                                                    flagFragment,
                                                    2,
                                                    explainObject.en!!
                                                )
                                            list.add(
                                                ExplainQuestionFragment.newInstance(
                                                    Gson().toJson(
                                                        explain
                                                    ),
                                                    showDetailWordCallback
                                                )
                                            )

                                            val titlePage =
                                                String.format(
                                                    getString(R.string.question_number),
                                                    pos
                                                )
                                            listPageTitle.add(titlePage)
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            } else {
                questionObject?.let { question ->
                    question.general?.let { general ->

                        if (!general.gTextAudio.isNullOrEmpty()) {
                            val explain =
                                ObjectDataExplain(
                                    question.kind!!,
                                    type,
                                    flagFragment,
                                    0,
                                    general.gTextAudio!!
                                )
                            list.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(
                                        explain
                                    ), showDetailWordCallback
                                )
                            )
                            listPageTitle.add(
                                getString(R.string.sub_title)
                            )
                        }

                        general.gTextAudioTranslate?.let {
                            if (sharedPref.languageApp == "vi") {
                                if (!it.vi.isNullOrEmpty()) {
                                    val explain =
                                        ObjectDataExplain(
                                            question.kind!!,
                                            type,
                                            flagFragment,
                                            1,
                                            it.vi!!
                                        )
                                    list.add(
                                        ExplainQuestionFragment.newInstance(
                                            Gson().toJson(
                                                explain
                                            ), showDetailWordCallback
                                        )
                                    )
                                    listPageTitle.add(
                                        getString(R.string.tras_sub_title)
                                    )
                                }
                            } else {

                                if (!it.en.isNullOrEmpty()) {
                                    val explain =
                                        ObjectDataExplain(
                                            question.kind!!,
                                            type,
                                            flagFragment,
                                            1,
                                            it.en!!
                                        )
                                    list.add(
                                        ExplainQuestionFragment.newInstance(
                                            Gson().toJson(
                                                explain
                                            ), showDetailWordCallback
                                        )
                                    )
                                    listPageTitle.add(
                                        getString(R.string.tras_sub_title)
                                    )
                                }
                            }
                        }


                    }
                }

                // The key-word page joins every explanation as "n.&ensp;&ensp;text" separated by
                // blank lines. It is added even when no explanation text exists.
                questionObject?.let { question ->
                    question.content?.takeIf { it.isNotEmpty() }?.let { contents ->

                        var pos = 0
                        val stringBuilder = StringBuilder()

                        contents.forEach { content ->
                            pos++

                            content.explain?.also { explainObject ->
                                when (sharedPref.languageApp) {
                                    "vi" -> {
                                        if (!explainObject.vi.isNullOrEmpty()) {
                                            stringBuilder
                                                .append("$pos.&ensp;&ensp;")
                                                .append(explainObject.vi!!)
                                                .append("\n")
                                                .append("\n")
                                        }
                                    }
                                    else -> {
                                        if (!explainObject.en.isNullOrEmpty()) {
                                            stringBuilder
                                                .append("$pos.&ensp;&ensp;")
                                                .append(explainObject.en!!)
                                                .append("\n")
                                                .append("\n")
                                        }
                                    }
                                }

                            }
                        }
                        val explain =
                            ObjectDataExplain(
                                question.kind!!,
                                type,
                                flagFragment,
                                2,
                                stringBuilder.toString()
                            )

                        list.add(
                            ExplainQuestionFragment.newInstance(
                                Gson().toJson(
                                    explain
                                ), showDetailWordCallback
                            )
                        )

                        listPageTitle.add(
                            getString(R.string.key_word)
                        )
                    }
                }
            }
        } else if (type == 6) {
            questionObject?.let { question ->
                question.content?.let { contents ->

                    var pos = 0

                    contents.forEach { content ->
                        pos++
                        val stringBuilder = StringBuilder()

                        if (!content.qText.isNullOrEmpty()) {
                            // Within a type 6 page, the item's text is always numbered 1 and its
                            // explanation 2.
                            stringBuilder
                                .append("1.&ensp;&ensp;${content.qText}")
                                .append("\n")
                                .append("\n")
                        }

                        content.explain?.also {
                            when (sharedPref.languageApp) {
                                "vi" -> {
                                    if (!it.vi.isNullOrEmpty()) {
                                        stringBuilder
                                            .append("2.&ensp;&ensp;")
                                            .append(it.vi!!)
                                            .append("\n")
                                            .append("\n")

                                    }
                                }
                                else -> {
                                    if (!it.en.isNullOrEmpty()) {
                                        stringBuilder
                                            .append("2.&ensp;&ensp;")
                                            .append(it.en!!)
                                            .append("\n")
                                            .append("\n")
                                    }
                                }
                            }


                        }

                        // Items with neither text nor explanation get no page.
                        if (!stringBuilder.toString()
                                .isEmpty()
                        ) {
                            val explain =
                                ObjectDataExplain(
                                    question.kind!!,
                                    type,
                                    flagFragment,
                                    2,
                                    stringBuilder.toString()
                                )

                            list.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(
                                        explain
                                    ), showDetailWordCallback
                                )
                            )

                            listPageTitle.add(
                                String.format(
                                    getString(R.string.question_number),
                                    pos
                                )
                            )
                        }
                    }

                }
            }
        }

        // Finding any page marks the question as having explanations.
        if (list.isNotEmpty() && !isHasExplain) isHasExplain = true

        explainPageAdapter = ExplainPagerAdapter(childFragmentManager, list, listPageTitle)
        binding.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        // Keeps every page alive instead of recreating pages while swiping.
        binding.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = list.size

        // The page listener and setupWithViewPager keep the tab strip and the pager selection
        // linked both ways.
        binding.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                binding.viewIncludeLayoutExplain.tabLayout
            )
        )

        binding.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(binding.viewIncludeLayoutExplain.viewPager)
        binding.viewIncludeLayoutExplain.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
    }

    /**
     * Animates the panel between heights. Mode 1 goes to half of maxHeightExplain, or closes when
     * the current height is already at or below half. Mode 2 goes to maxHeightExplain minus 16dp,
     * and mode 0 slides to 0. The parameter shadows the type field. State is recorded through
     * changeHeightLayoutExplain, at once for modes 1 and 2 and after the animation for mode 0.
     */
    internal fun showExplain(type: Int) {
        when (type) {
            1 -> {
                // Example with maxHeightExplain 1200. From closed, it slides from 0 to 600 over
                // 400 ms. From expanded at 1168, it slides from 1168 to 600 over 200 ms. A dragged
                // height of 300 sets the target to 0, so the panel is recorded as closed.
                val duration = if (isExpandExplain) 200 else 400

                var startHeight = maxHeightExplain
                var endHeight = startHeight / 2

                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain > endHeight) {
                        startHeight = heightCurrentExplain
                    } else {
                        startHeight = heightCurrentExplain
                        endHeight = 0
                    }
                }

                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    if (!isExpandExplain) 0 else startHeight,
                    endHeight,
                    duration
                )

                changeHeightLayoutExplain(endHeight)

                // Reverses the expand button's animation when leaving the expanded state.
                if (isExpandExplain) binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    AppHelper.animate(requireActivity() as Activity, true)
                )
                isExpandExplain = false

            }
            2 -> {
                binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    AppHelper.animate(requireActivity() as Activity, false)
                )

                // Example at density 2 with maxHeightExplain 1200: from half height it slides from
                // 600 to 1168, while from a dragged height of 300 it starts at 300 and only
                // reaches 600.
                var endHeight =
                    maxHeightExplain - AppHelper.convertDpToPixel(requireContext(), 16f).roundToInt()

                var startHeight = maxHeightExplain / 2

                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < maxHeightExplain / 2) endHeight =
                        maxHeightExplain / 2

                    startHeight =
                        heightCurrentExplain
                }

                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    startHeight,
                    endHeight,
                    200
                )

                changeHeightLayoutExplain(endHeight)

                isExpandExplain = true
            }
            0 -> {
                val duration = if (isExpandExplain) 400 else 300

                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    binding.viewIncludeLayoutExplain.root.height,
                    0,
                    duration
                )

                // Recording 0 waits for the slide, so the drag handle and isShowExplain stay until
                // the panel has finished closing.
                Handler(Looper.getMainLooper()).postDelayed({
                    changeHeightLayoutExplain(0)
                }, if (isExpandExplain) 400L else 300L)


                if (isExpandExplain) binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    AppHelper.animate(requireActivity() as Activity, true)
                )
                isExpandExplain = false

            }
        }
    }

    /**
     * Registers a one-shot layout listener that removes itself on its first call. It stores either
     * layoutContent's height as maxHeightExplain or the drag handle's y as dYBottom. The value
     * changes only after that layout pass; until then the field keeps its previous value.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        if (context == null || activity == null || !isAdded) return

        val vto: ViewTreeObserver = binding.layoutContent.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.layoutContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (!getDyBottom) {
                    maxHeightExplain = binding.layoutContent.height
                } else {
                    dYBottom = binding.viewTouch.y.toInt()
                }

            }
        })

    }

    /**
     * Records the panel height and sets visibility from it: a non-zero height shows the drag
     * handle and marks the panel shown, while zero hides the handle and marks the panel hidden.
     */
    private fun changeHeightLayoutExplain(height: Int) {
        if (!isAdded) return

        if (height != 0) {
            isShowExplain = true
            binding.viewTouch.visibility = View.VISIBLE
        } else {
            isShowExplain = false
            binding.viewTouch.visibility = View.GONE
        }

        heightCurrentExplain = height
    }

    fun getIdQuestionCurrent(): Int {
        // -1 when the question could not be parsed or has no id.
        return questionObject?.id ?: -1
    }

    fun getQuestion(): PracticeJSONObject.Question? {
        return questionObject
    }

    /**
     * Only a change is applied. Switching on pushes the state to each item view together with its
     * model, and only when views and models match one to one; switching off only updates the flag.
     */
    fun setShowAnswer(showAnswer: Boolean) {
        if (this.showAnswer != showAnswer) {
            this.showAnswer = showAnswer
            if (showAnswer && listObjectViewChoose4 != null && listViewChooseType4 != null && listViewChooseType4!!.size == listObjectViewChoose4!!.size) {
                listViewChooseType4?.forEachIndexed { index, item ->
                    item?.setShowAnswer(showAnswer, listObjectViewChoose4!![index])
                }
            }
        }
    }

    /**
     * Requests the answer timer on demand, using the same once-only guard as setupData. It fires
     * only when no downloads are pending, review mode is off, and the kind gives a non-zero time.
     */
    fun requestShowTime() {
        listObjectViewChoose4?.let {
            val timeSentence =
                AppHelper.getTimeSentenceFromKind(
                    questionObject?.kind ?: "",
                    listObjectViewChoose4!!.size
                )
            if (countDownload == 0 && !showAnswer && exeCuteTime && timeSentence != 0F) {
                exeCuteTime = false
                showTimeCallback?.execute(timeSentence)
            }
        }
    }

    companion object {
        /**
         * Builds the fragment with its arguments. FLAG is not written, so flagFragment comes from
         * the jsonData exam mark. Callbacks are set directly on the instance rather than through
         * the Bundle.
         */
        @JvmStatic
        fun newInstance(
            jsonQuestion: String,
            sizeContentCurrent: Int,
            jsonData: String,
            showAnswer: Boolean,
            posFragment: Int,
            posFragmentStart: Int,
            type: Int,
            nextFragmentCallback: IntegerBooleanCallback?,
            downloadFileListener: DownloadFileListener?,
            saveAnswerListener: StringPositionCallback?,
            showTimeCallback: FloatCallback? = null,
            showDetailWordCallback: ShowDetailWordCallback? = null,
            imageStringCallback: StringCallback?,
        ) = ListenSeeImageChooseAudioFragment().apply {
            arguments = Bundle().apply {
                putBoolean("IS_SHOW_ANSWER", showAnswer)
                putInt("POS_FRAGMENT", posFragment)
                putInt("POS_FRAGMENT_START", posFragmentStart)
                putString("JSON_DATA", jsonData)
                putInt("TYPE", type)
                putInt("SIZE_CONTENT_CURRENT", sizeContentCurrent)
                putString(
                    "JSON_QUESTION",
                    jsonQuestion
                )
            }
            setListener(
                nextFragmentCallback,
                downloadFileListener,
                saveAnswerListener,
                showTimeCallback,
                showDetailWordCallback,
                imageStringCallback
            )
        }
    }
}
