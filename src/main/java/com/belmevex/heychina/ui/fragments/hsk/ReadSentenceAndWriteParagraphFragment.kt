/*
 * Runs one read-then-write exam question. It parses the question and exam state from its
 * arguments, then hosts one of two child screens in a frame. The reading screen shows the passage
 * from the question's general text with a countdown, and its time-out swaps in the writing screen.
 * The writing screen reports text changes, which are saved through a callback, and a submit, which
 * advances the host. A separate explanation panel is built lazily into a tabbed pager and opened,
 * half-opened, fully expanded, dragged or closed. That panel's state lives in isShowExplain,
 * isExpandExplain, heightCurrentExplain and maxHeightExplain, and changeHeightLayoutExplain keeps
 * them in step. onViewRender must run before onSetupView, because initUI reads the parsed question
 * and flags.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.ui.base.BaseFragment
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectDataExplain
import com.belmevex.heychina.data.model.ObjectExamMark
import com.belmevex.heychina.data.model.PracticeJSONObject
import com.belmevex.heychina.databinding.FragmentReadSentenceAndWriteParagraphBinding
import com.belmevex.heychina.ui.adapters.ExplainPagerAdapter
import com.belmevex.heychina.ui.viewmodels.EventViewModel
import com.belmevex.heychina.utils.callback.FloatCallback
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.IntegerBooleanCallback
import com.belmevex.heychina.utils.callback.ShowDetailWordCallback
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.callback.StringPositionCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic

/**
 * Callbacks are held in plain fields set by newInstance, while the values that can be restored
 * (flags, positions, JSON) go through the argument Bundle.
 */
@AndroidEntryPoint(BaseFragment::class)
class ReadSentenceAndWriteParagraphFragment :
    Hilt_ReadSentenceAndWriteParagraphFragment<FragmentReadSentenceAndWriteParagraphBinding>() {
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var requestAppBarSize: IntCallback? = null
    private var saveAnswerListener: StringPositionCallback? = null
    private var showTimeCallback: FloatCallback? = null
    private var valueRequestListener: IntCallback? = null
    /**
     * Turns true the first time the writing screen submits and never goes back to false; read by
     * checkComplete().
     */
    private var checkComplete = false
    /**
     * Last keyboard-related height received from eventKeyboard, where 0 means none; only changes
     * are forwarded to the writing screen.
     */
    private var screenHeight = 0
    /**
     * Selects the child screen: 0 is the reading screen and 1 is the writing screen. Any other
     * value makes changeFragment do nothing.
     */
    private var posChillFragment = 0
    /**
     * Stays -1 when no position is supplied, and getTextQuestion then falls back to the caller's
     * index.
     */
    private var posFragment = -1
    private var posFragmentStart = 0
    private var flagFragment = 0
    /**
     * Parsed from JSON_QUESTION. It is null when that JSON is malformed, so later lookups fall
     * back to empty text, no explanation and id -1.
     */
    private var questionObject: PracticeJSONObject.Question? = null
    /**
     * The child fragment currently in frameContainer; checked by type before forwarding keyboard
     * height, countdown start or show-answer calls.
     */
    private var fragment: Fragment? = null
    /**
     * Offset between the drag view's y and the raw touch y at ACTION_DOWN, so rawY + dY gives the
     * view's new top while dragging.
     */
    private var dY = 0
    /**
     * Y of the drag handle that panel heights are measured up from. 0 means it has not been
     * captured yet, whether by the first touch or by a layout pass.
     */
    private var dYBottom = 0
    /**
     * Passed to the writing screen when it is created, so later setAppBarSize calls only affect a
     * writing screen built afterwards.
     */
    private var appBarSize = 264
    private val eventViewModel: EventViewModel by activityViewModels()
    private var showAnswer = false
    private var isContinueExam = false
    private var showDetailDialogClick: ShowDetailWordCallback? = null
    /**
     * Shared by initUI and requestShowTime so that showTimeCallback fires at most once for this
     * page.
     */
    private var exeCuteTime = true

    /**
     * True while the explanation panel is considered open; changeHeightLayoutExplain sets it from
     * the recorded height.
     */
    internal var isShowExplain = false

    /**
     * True after a full expansion (showExplain type 2). Types 0 and 1 reset it, and it picks the
     * animation times and which way the expand button animates.
     */
    internal var isExpandExplain = false
    private var isHasExplain = false
    /**
     * Height last recorded by changeHeightLayoutExplain; 0 means the panel is closed, and any
     * other value is where the next open or expand starts from.
     */
    private var heightCurrentExplain = 0
    /**
     * Height of layoutContent, measured once after layout. It stays 0 until then, and
     * showExplainQuestion refuses to open the panel while it is 0 or less.
     */
    private var maxHeightExplain = 0
    /**
     * Makes sure the explanation pager and its child fragments are built only once.
     */
    private var setDataExplain = false
    private var explainPageAdapter: ExplainPagerAdapter? = null
    private var titleExplainList: List<TitleExplain>? = null

    companion object {

        /**
         * Values that can be restored go into the Bundle, while the callbacks are attached
         * directly through setListener. showTimeCallback, valueRequestListener and
         * showDetailDialogClick are optional.
         */
        @JvmStatic
        fun newInstance(
            jsonQuestion: String,
            jsonData: String,
            showAnswer: Boolean,
            posFragment: Int,
            posFragmentStart: Int,
            requestAppBarSize: IntCallback?,
            nextFragmentCallback: IntegerBooleanCallback?,
            saveAnswerListener: StringPositionCallback?,
            showTimeCallback: FloatCallback? = null,
            valueRequestListener: IntCallback? = null,
            showDetailDialogClick: ShowDetailWordCallback? = null
        ): ReadSentenceAndWriteParagraphFragment {
            val fragment = ReadSentenceAndWriteParagraphFragment()
            val args = Bundle()
            args.putBoolean("IS_SHOW_ANSWER", showAnswer)
            args.putInt("POS_FRAGMENT", posFragment)
            args.putInt("POS_FRAGMENT_START", posFragmentStart)
            args.putString("JSON_DATA", jsonData)
            args.putString("JSON_QUESTION", jsonQuestion)
            fragment.arguments = args
            fragment.setListener(
                nextFragmentCallback,
                requestAppBarSize,
                saveAnswerListener,
                showTimeCallback,
                valueRequestListener,
                showDetailDialogClick
            )
            return fragment
        }
    }

    /**
     * Hands the generated inflate function to the base class, which creates the binding used
     * through binding!!.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentReadSentenceAndWriteParagraphBinding {
        return FragmentReadSentenceAndWriteParagraphBinding::inflate
    }

    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        requestAppBarSize: IntCallback?,
        saveAnswerListener: StringPositionCallback?,
        showTimeCallback: FloatCallback?,
        valueRequestListener: IntCallback?,
        showDetailDialogClick: ShowDetailWordCallback?
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.requestAppBarSize = requestAppBarSize
        this.saveAnswerListener = saveAnswerListener
        this.showTimeCallback = showTimeCallback
        this.valueRequestListener = valueRequestListener
        this.showDetailDialogClick = showDetailDialogClick
    }

    /**
     * A malformed JSON_QUESTION leaves questionObject null, and a malformed JSON_DATA falls back
     * to a default ObjectExamMark. The keyboard observer forwards a positive value only when it
     * differs from the last one, forwards 0 only when moving away from a non-zero value, and
     * ignores negative values.
     */
    override fun onViewRender(_binding: ViewBinding) {
        arguments?.let {
            showAnswer = it.getBoolean("IS_SHOW_ANSWER", false)
            posFragment = it.getInt("POS_FRAGMENT")
            posFragmentStart = it.getInt("POS_FRAGMENT_START")
            // FLAG is not put by newInstance, so Bundle.getInt yields 0 here; the value is
            // replaced by objectExamMark.flagFragment a few lines below in any case.
            flagFragment = it.getInt("FLAG")
            questionObject = try {
                Gson().fromJson(
                    it.getString("JSON_QUESTION"),
                    PracticeJSONObject.Question::class.java
                )
            } catch (e: JsonSyntaxException) {
                null
            }

            val objectExamMark = try {
                Gson().fromJson(
                    it.getString("JSON_DATA"),
                    ObjectExamMark::class.java
                )
            } catch (e: JsonSyntaxException) {
                ObjectExamMark()
            }
            flagFragment = objectExamMark.flagFragment
            isContinueExam = objectExamMark.isContinueExam
        }
        eventViewModel.eventKeyboard.observe(this) {
            when {
                it > 0 -> {
                    if (screenHeight != it) {
                        screenHeight = it
                        setHeightScreen(screenHeight)
                    }
                }
                it == 0 -> {
                    if (screenHeight != 0) {
                        screenHeight = 0
                        setHeightScreen(screenHeight)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Only the writing screen takes keyboard height, so the call is dropped while the reading
     * screen is shown or the fragment is detached.
     */
    private fun setHeightScreen(height: Int) {
        if (!isAdded) return

        (fragment as? WriteParagraphTwoFragment)?.setHeightScreen(height)
    }

    /**
     * The hasInitializedRootView guard keeps a rebuilt view from replacing the child again,
     * restarting the timer request or adding listeners twice.
     */
    override fun onSetupView() {
        if (hasInitializedRootView) {
            return
        }
        hasInitializedRootView = true
        // Asks the host for the app bar size with an argument of 0; the answer arrives through
        // setAppBarSize.
        requestAppBarSize?.execute(0)
        initUI()
        setOnClick()
    }

    /**
     * Handed to the reading screen; when its time runs out, the page switches to the writing
     * screen.
     */
    private val timeOutListener = object : VoidCallback {
        override fun execute() {
            posChillFragment = 1
            changeFragment()
        }
    }

    /**
     * In show-answer mode the page opens straight on the writing screen. The time callback fires
     * only on the page at position 0, outside show-answer mode, once, and when the question kind
     * maps to a non-zero time. Pages at other positions rely on requestShowTime.
     */
    private fun initUI() {
        posChillFragment = if (showAnswer) 1 else 0
        val kind = questionObject?.kind ?: ""
        val secondTime = AppHelper.getTimeSentenceFromKind(kind, 1)
        if (posFragment == 0 && !showAnswer && exeCuteTime && secondTime != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(secondTime)
        }
        changeFragment()
        // Passing false records layoutContent's height as maxHeightExplain after the next layout
        // pass.
        getMaxHeightLayoutExplain(false)
    }

    /**
     * Each call replaces whatever is in frameContainer, with 300 ms fades for both entering and
     * back-stack directions. commitAllowingStateLoss lets the swap also run when the timer fires
     * after state has been saved, at the cost that the swap may not survive state restoration.
     */
    private fun changeFragment() {
        val fragmentManager = childFragmentManager.beginTransaction()
        fragmentManager.setCustomAnimations(
            R.anim.fade_in_300,
            R.anim.fade_out_300,
            R.anim.fade_in_300,
            R.anim.fade_out_300
        )

        when (posChillFragment) {
            0 -> {
                // Each general text line is converted and followed by a newline; for example two
                // lines give "x\ny\n", with a trailing newline, and no lines give an empty
                // passage.
                val listData = questionObject?.general?.gText ?: listOf()
                val content = StringBuilder()
                listData.forEach {
                    content.append("${AppHelper.convertTextChineseWord(it)}\n")
                }
                fragment = WriteParagraphOneFragment.newInstance(
                    flagFragment,
                    content.toString(),
                    timeOutListener,
                    posFragment,
                    valueRequestListener,
                    showDetailDialogClick
                )
                fragmentManager.replace(binding!!.frameContainer.id, fragment as Fragment)
                fragmentManager.commitAllowingStateLoss()
            }
            1 -> {
                // The saved answer is prefilled, so a continued exam or review shows the earlier
                // text; it is empty when none was stored.
                val yourAnswer = questionObject?.yourAnswer ?: ""
                fragment = WriteParagraphTwoFragment.newInstance(
                    flagFragment,
                    yourAnswer,
                    submitCallback,
                    appBarSize,
                    showAnswer,
                    textChangeListener,
                    isContinueExam,
                    valueRequestListener
                )
                fragmentManager.replace(binding!!.frameContainer.id, fragment as Fragment)
                fragmentManager.commitAllowingStateLoss()
            }
        }
    }

    /**
     * The submitted text itself is not used here, since answers are saved by textChangeListener.
     * This marks the page complete and asks the host to move on from posFragment.
     */
    private val submitCallback = object : StringCallback {
        override fun execute(string: String) {
            if (!checkComplete) {
                checkComplete = true
            }
            nextFragmentCallback?.execute(posFragment, true)
        }

    }

    /**
     * The cancel button closes the panel only if it is open. The expand button toggles: from the
     * full state it goes to half (type 1), otherwise to full (type 2). Both actions run after the
     * scale animation callback.
     */
    private fun setOnClick() {
        binding!!.viewIncludeLayoutExplain.imgCancel.setOnClickListener {
            AnimationHelper.scaleAnimation(
                it,
                object : VoidCallback {
                    override fun execute() {
                        if (isShowExplain)
                            showExplain(0)
                    }
                },
                0.96f
            )
        }

        binding!!.viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener {
            AnimationHelper.scaleAnimation(
                it,
                object : VoidCallback {
                    override fun execute() {
                        showExplain(if (isExpandExplain) 1 else 2)
                    }
                },
                0.96f
            )
        }

        // Dragging resizes the explanation panel from the handle. The height is dYBottom minus the
        // finger's top. Taking convertDpToPixel(14) as 14, with dYBottom 1000 and maxHeightExplain
        // 800, a top of 950 fails the 70-pixel threshold and the panel collapses to 0. A top of
        // 500 gives 500, and a top of 100 gives 900, which is capped at 786.
        binding!!.viewTouch.setOnTouchListener { p0, p1 ->
            when (p1.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The first touch fixes the reference bottom. It is not reset later, so every
                    // following drag measures from the same point unless
                    // getMaxHeightLayoutExplain(true) overwrites it.
                    if (dYBottom == 0) {
                        dYBottom = p0.y.toInt()
                    }
                    dY = (p0.y - p1.rawY).toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    val valueHeightMove = p1.rawY + dY
                    // Less than five times 14dp of height collapses the panel entirely, so a short
                    // drag cannot leave a sliver open.
                    if (dYBottom > (AppHelper.convertDpToPixel(14, requireContext()) * 5 + valueHeightMove)) {
                        if ((dYBottom - valueHeightMove).toInt() > (maxHeightExplain - AppHelper.convertDpToPixel(
                                14,
                                requireContext()
                            ))
                        ) {
                            binding!!.viewIncludeLayoutExplain.root.layoutParams.height =
                                (maxHeightExplain - AppHelper.convertDpToPixel(14, requireContext()))
                        } else {
                            binding!!.viewIncludeLayoutExplain.root.layoutParams.height =
                                (dYBottom - valueHeightMove).toInt()
                        }
                        binding!!.viewIncludeLayoutExplain.root.requestLayout()
                    } else {
                        binding!!.viewIncludeLayoutExplain.root.layoutParams.height = 0
                        binding!!.viewIncludeLayoutExplain.root.requestLayout()
                    }

                }
                MotionEvent.ACTION_UP -> {
                    // Only the release records the height, which opens or closes the panel state
                    // and shows or hides viewTouch. ACTION_CANCEL logs and leaves the dragged
                    // height unrecorded.
                    changeHeightLayoutExplain(binding!!.viewIncludeLayoutExplain.root.layoutParams.height)
                }
                MotionEvent.ACTION_CANCEL -> {
                    Log.d("check_event", "ACTION_CANCEL")
                }
                else -> {
                    // Actions not handled above return false so the event is not consumed.
                    return@setOnTouchListener false
                }
            }
            return@setOnTouchListener true
        }
    }

    /**
     * Empty text is ignored, so clearing the field neither changes yourAnswer nor sends an empty
     * save. Non-empty text is stored on the question and sent to the host with this page's
     * position.
     */
    private val textChangeListener = object : StringCallback {
        override fun execute(string: String) {
            if (string.isEmpty()) return
            questionObject?.let {
                it.yourAnswer = string
            }
            saveAnswerListener?.execute(string, posFragment)
        }
    }

    /**
     * Values of 0 or less are ignored, and so is any call while detached.
     */
    fun setAppBarSize(size: Int) {
        if (!isAdded) return
        if (size > 0 && isAdded) {
            appBarSize = size
        }
    }

    fun checkComplete(): Boolean {
        return checkComplete
    }

    /**
     * When not yet attached, a single retry is posted 1.5 s later without checking again. The call
     * does nothing unless the reading screen is the current child.
     */
    fun startTimeCountDown() {
        if (!isAdded) {
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                (fragment as? WriteParagraphOneFragment)?.startTimeCountDown()
            }, 1500L)
            return
        }

        (fragment as? WriteParagraphOneFragment)?.startTimeCountDown()
    }

    /**
     * Builds a 1-based label: posFragment 4 gives "5", and with posFragment -1 and pos 2 the
     * result is "3".
     */
    fun getTextQuestion(pos: Int): String {
        return if (posFragment == -1) {
            "${pos + 1}"
        } else "${posFragment + 1}"
    }

    /**
     * Checks, in the app language (vi, ko, ja or fr, else en), first the translation of the
     * general text, then the explanation of the first content item. It returns true on the first
     * non-empty one and caches that. If nothing is found it returns the cached flag, which
     * setUpViewPagerExplain may already have set. setUpViewPagerExplain itself reads only vi or en
     * text.
     */
    fun checkHasExplain(): Boolean {
        questionObject?.let { question ->
            question.general?.let { general ->
                general.gTextTranslate?.let { translate ->
                    when (sharedPref.languageApp) {
                        "vi" -> {
                            if (!translate.vi.isNullOrEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        }
                        "ko" -> {
                            if (!translate.ko.isNullOrEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        }
                        "ja" -> {
                            if (!translate.ja.isNullOrEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        }
                        "fr" -> {
                            if (!translate.fr.isNullOrEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        }
                        else -> {
                            if (!translate.en.isNullOrEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        }
                    }
                }
            }
        }

        questionObject?.let { question ->
            question.content?.let { content ->
                if (content.isNotEmpty()) {
                    content[0].explain?.let { explain ->
                        when (sharedPref.languageApp) {
                            "vi" -> {
                                if (!explain.vi.isNullOrEmpty()) {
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
                            "ja" -> {
                                if (!explain.ja.isNullOrEmpty()) {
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
     * If no handle position exists yet, one is captured after the next layout. The panel opens
     * only when closed and once maxHeightExplain is known. Because isShowExplain was just set to
     * true, the call always uses type 1, which opens from 0 to half of maxHeightExplain when no
     * height was recorded.
     */
    fun showExplainQuestion() {
        if (dYBottom == 0) {
            getMaxHeightLayoutExplain(true)
        }
        if (isShowExplain) return
        if (maxHeightExplain <= 0) return
        isShowExplain = true
        if (!setDataExplain) {
            setUpViewPagerExplain()
        }

        showExplain(
            if (isShowExplain)
                1
            else 0
        )
    }

    /**
     * With onlyPauseAudio true this does nothing, because no audio is handled here; otherwise an
     * open panel is closed.
     */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded) return

        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }

    }

    /**
     * Tabs are added in a fixed order: the general-text translation page (fourth value 3, titled
     * tras_paragraph), then the pages built from the first content item's explanation (fourth
     * value 2). Only Vietnamese is used as-is; every other language uses the English fields. The
     * code asserts that question.kind is non-null with !!, which throws when kind is missing.
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) return

        setDataExplain = true
        titleExplainList = mutableListOf()
        val listRawData = mutableListOf<Fragment>()
        val titles = mutableListOf<String>()
        questionObject?.let { question ->
            question.general?.let { general ->
                general.gTextTranslate?.let { translate ->
                    when {
                        sharedPref.languageApp == "vi" -> {
                            if (!translate.vi.isNullOrEmpty()) {
                                val objectDataExplain = ObjectDataExplain(
                                    question.kind!!,
                                    18,
                                    flagFragment,
                                    3,
                                    translate.vi!!
                                )
                                listRawData.add(
                                    ExplainQuestionFragment.newInstance(
                                        Gson().toJson(objectDataExplain),
                                        showDetailDialogClick
                                    )
                                )
                                titles.add(getString(R.string.tras_paragraph))
                            }
                        }
                        else -> {
                            if (!translate.en.isNullOrEmpty()) {
                                val objectDataExplain = ObjectDataExplain(
                                    question.kind!!,
                                    18,
                                    flagFragment,
                                    3,
                                    translate.en!!
                                )
                                listRawData.add(
                                    ExplainQuestionFragment.newInstance(
                                        Gson().toJson(objectDataExplain),
                                        showDetailDialogClick
                                    )
                                )
                                titles.add(getString(R.string.tras_paragraph))
                            }
                        }
                    }
                }
            }
        }

        questionObject?.let { question ->
            question.content?.let { content ->
                if (content.isNotEmpty()) {
                    content[0].explain?.let { explain ->
                        when {
                            sharedPref.languageApp == "vi" -> {
                                if (!explain.vi.isNullOrEmpty()) {
                                    // Text with a separator that splits into exactly two parts
                                    // gives two tabs: "A\n--------------------\nB" gives "A" as
                                    // summary_paragraph and "B" as tras_summary. Three or more
                                    // parts fall back to a single tab that holds the whole text.
                                    if (explain.vi!!.contains("\n--------------------\n")) {
                                        val a =
                                            "\n--------------------\n".toRegex()
                                                .split(explain.vi!!)

                                        Log.d("check_check", "a = ${Gson().toJson(a)}")

                                        if (a.size == 2) {
                                            var objectDataExplain = ObjectDataExplain(
                                                question.kind!!,
                                                18,
                                                flagFragment,
                                                2,
                                                a[0]
                                            )
                                            listRawData.add(
                                                ExplainQuestionFragment.newInstance(
                                                    Gson().toJson(objectDataExplain),
                                                    showDetailDialogClick
                                                )
                                            )
                                            titles.add(getString(R.string.summary_paragraph))

                                            objectDataExplain = ObjectDataExplain(
                                                question.kind!!,
                                                18,
                                                flagFragment,
                                                2,
                                                a[1]
                                            )
                                            listRawData.add(
                                                ExplainQuestionFragment.newInstance(
                                                    Gson().toJson(objectDataExplain),
                                                    showDetailDialogClick
                                                )
                                            )
                                            titles.add(getString(R.string.tras_summary))
                                        } else {
                                            val objectDataExplain = ObjectDataExplain(
                                                question.kind!!,
                                                18,
                                                flagFragment,
                                                2,
                                                explain.vi!!
                                            )
                                            listRawData.add(
                                                ExplainQuestionFragment.newInstance(
                                                    Gson().toJson(objectDataExplain),
                                                    showDetailDialogClick
                                                )
                                            )
                                            titles.add(getString(R.string.summary_paragraph))
                                        }
                                    } else {
                                        val objectDataExplain = ObjectDataExplain(
                                            question.kind!!,
                                            18,
                                            flagFragment,
                                            2,
                                            explain.vi!!
                                        )
                                        listRawData.add(
                                            ExplainQuestionFragment.newInstance(
                                                Gson().toJson(objectDataExplain),
                                                showDetailDialogClick
                                            )
                                        )
                                        titles.add(getString(R.string.summary_paragraph))
                                    }
                                }
                            }
                            else -> {
                                if (!explain.en.isNullOrEmpty()) {
                                    // Same split rule as the Vietnamese branch, applied to the
                                    // English explanation.
                                    if (explain.en!!.contains("\n--------------------\n")) {
                                        val a =
                                            "\n--------------------\n".toRegex()
                                                .split(explain.en!!)
                                        if (a.size == 2) {
                                            var objectDataExplain = ObjectDataExplain(
                                                question.kind!!,
                                                18,
                                                flagFragment,
                                                2,
                                                a[0]
                                            )
                                            listRawData.add(
                                                ExplainQuestionFragment.newInstance(
                                                    Gson().toJson(objectDataExplain),
                                                    showDetailDialogClick
                                                )
                                            )
                                            titles.add(getString(R.string.summary_paragraph))

                                            objectDataExplain = ObjectDataExplain(
                                                question.kind!!,
                                                18,
                                                flagFragment,
                                                2,
                                                a[1]
                                            )
                                            listRawData.add(
                                                ExplainQuestionFragment.newInstance(
                                                    Gson().toJson(objectDataExplain),
                                                    showDetailDialogClick
                                                )
                                            )
                                            titles.add(getString(R.string.tras_summary))
                                        } else {
                                            val objectDataExplain = ObjectDataExplain(
                                                question.kind!!,
                                                18,
                                                flagFragment,
                                                2,
                                                explain.en!!
                                            )
                                            listRawData.add(
                                                ExplainQuestionFragment.newInstance(
                                                    Gson().toJson(objectDataExplain),
                                                    showDetailDialogClick
                                                )
                                            )
                                            titles.add(getString(R.string.summary_paragraph))
                                        }
                                    } else {
                                        val objectDataExplain = ObjectDataExplain(
                                            question.kind!!,
                                            18,
                                            flagFragment,
                                            2,
                                            explain.en!!
                                        )
                                        listRawData.add(
                                            ExplainQuestionFragment.newInstance(
                                                Gson().toJson(objectDataExplain),
                                                showDetailDialogClick
                                            )
                                        )
                                        titles.add(getString(R.string.summary_paragraph))
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }

        // Having any page makes later checkHasExplain calls return true even when the language
        // checks there fail.
        if (listRawData.isNotEmpty()) {
            isHasExplain = true
        }

        explainPageAdapter = ExplainPagerAdapter(childFragmentManager, listRawData, titles)

        binding!!.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        // Keeping every page offscreen-alive keeps each tab's state while the user swipes between
        // them.
        binding!!.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = listRawData.size
        binding!!.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                binding!!.viewIncludeLayoutExplain.tabLayout
            )
        )
        binding!!.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(
            binding!!.viewIncludeLayoutExplain.viewPager
        )
        binding!!.viewIncludeLayoutExplain.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE

    }

    /**
     * The soft keyboard is hidden first so it cannot cover the panel. Type 0 closes the panel,
     * type 1 opens it to half or restores it, and type 2 expands it to full. Any other value only
     * hides the keyboard.
     */
    internal fun showExplain(type: Int) {
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Remove soft-keyboard if any
        imm.hideSoftInputFromWindow(requireView().windowToken, 0)
        when (type) {
            0 -> {
                // Closing takes 400 ms from the full state and 300 ms otherwise. The height is
                // recorded as 0 only after the same delay, so the panel counts as open until the
                // slide ends, and the expand button's animation is reversed if it was expanded.
                val time = if (isExpandExplain) 400 else 300
                AppHelper.slideViewVertical(
                    binding!!.viewIncludeLayoutExplain.root,
                    binding!!.viewIncludeLayoutExplain.root.height,
                    0,
                    time
                )
                Handler(Looper.getMainLooper()).postDelayed({
                    changeHeightLayoutExplain(0)
                }, if (isExpandExplain) 400L else 300L)

                if (isExpandExplain) {
                    binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        AppHelper.animate(
                            requireActivity(),
                            true
                        )
                    )
                }
                isExpandExplain = false
            }
            1 -> {
                // With maxHeightExplain 800 and nothing recorded, the slide goes from 0 to 400
                // over 400 ms. From the full state at 784 it goes from 784 to 400 over 200 ms.
                // When the recorded height is 300, the target becomes 0 and the recorded 0 then
                // hides the panel.
                val time = if (isExpandExplain) 200 else 400
                var height = maxHeightExplain
                var maxHeight = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    height = heightCurrentExplain
                    // A small current height collapses the panel
                    if (heightCurrentExplain <= maxHeight) maxHeight = 0
                }

                AppHelper.slideViewVertical(
                    binding!!.viewIncludeLayoutExplain.root,
                    if (isExpandExplain) height else 0,
                    maxHeight,
                    time
                )
                changeHeightLayoutExplain(maxHeight)
                if (isExpandExplain) {
                    binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        AppHelper.animate(
                            requireActivity(),
                            true
                        )
                    )
                }
                isExpandExplain = false
            }
            2 -> {
                // Full height leaves 16dp at the top. With maxHeightExplain 800, taking 16dp as
                // 16, nothing recorded gives a slide from 400 to 784. A recorded 300, which is
                // under half, only grows to 400.
                var minHeight = maxHeightExplain - AppHelper.convertDpToPixel(16, requireContext())
                var height = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < maxHeightExplain / 2) minHeight = maxHeightExplain / 2
                    height = heightCurrentExplain
                }
                val time = 200
                binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    AppHelper.animate(
                        requireActivity(),
                        false
                    )
                )
                AppHelper.slideViewVertical(
                    binding!!.viewIncludeLayoutExplain.root,
                    height,
                    minHeight,
                    time
                )
                changeHeightLayoutExplain(minHeight)
                isExpandExplain = true
            }
            else -> {
            }
        }
    }

    /**
     * The listener removes itself on its first call, so each call takes one measurement. False
     * records layoutContent's height as the panel's maximum, and true records viewTouch's y as the
     * drag bottom.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        binding!!.layoutContent?.apply {
            viewTreeObserver?.apply {
                addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding!!.layoutContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        if (!getDyBottom) {
                            maxHeightExplain = binding!!.layoutContent.height

                        } else {
                            dYBottom = binding!!.viewTouch.y.toInt()
                        }
                    }
                })
            }
        }
    }

    /**
     * This is the single place that keeps the open flag, the drag view's visibility and the
     * recorded height in step: any non-zero height counts as open and shows viewTouch, and 0
     * closes it.
     */
    private fun changeHeightLayoutExplain(height: Int) {
        if (!isAdded) return

        if (height != 0) {
            isShowExplain = true
            binding!!.viewTouch.visibility = View.VISIBLE
        } else {
            isShowExplain = false
            binding!!.viewTouch.visibility = View.GONE
        }
        heightCurrentExplain = height
    }

    /**
     * Returns -1 when no question was parsed or it has no id.
     */
    fun getIdQuestionCurrent(): Int {
        return questionObject?.id ?: -1
    }

    fun getQuestion(): PracticeJSONObject.Question? {
        return questionObject
    }

    /**
     * Acts only on a real change. Switching on is pushed to the writing screen only when that
     * screen is the current child and a saved answer exists. Switching off, or switching on while
     * the reading screen is shown, just updates the flag.
     */
    fun setShowAnswer(showAnswer: Boolean) {
        if (this.showAnswer != showAnswer) {
            this.showAnswer = showAnswer
            if (showAnswer && fragment is WriteParagraphTwoFragment) {
                questionObject?.let {
                    it.yourAnswer?.let { yourAnswer ->
                        (fragment as WriteParagraphTwoFragment).setShowAnswer(
                            showAnswer,
                            yourAnswer
                        )
                    }
                }
            }
        }
    }

    /**
     * Same timing rule as initUI but without the position-0 condition, so the host can start the
     * timer for any page. The shared exeCuteTime keeps it from firing a second time.
     */
    fun requestShowTime() {
        val kind = questionObject?.kind ?: ""
        val secondTime = AppHelper.getTimeSentenceFromKind(kind, 1)
        if (!showAnswer && exeCuteTime && secondTime != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(secondTime)
        }
    }

    /**
     * Holds a tab title with its text; it is the element type of titleExplainList.
     */
    class TitleExplain(var title: String, var content: String)

}
