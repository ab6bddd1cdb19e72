/*
 * Shows one fill-in-the-blank question: the sentence is drawn in a WebView, the learner types an
 * answer, and in review mode the typed answer is graded against the first correct answer.
 * newInstance stores the JSON and flags in the arguments and keeps the callbacks in fields.
 * onViewRender parses the JSON and starts watching keyboard height, and onSetupView runs once to
 * set up the WebView, the views and the listeners. Each edit goes back to the host through
 * saveAnswerListener. A separate explanation panel is opened, expanded, dragged and closed through
 * showExplain and the touch handler; both record the panel's height through
 * changeHeightLayoutExplain.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.ui.base.BaseFragment
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectDataExplain
import com.belmevex.heychina.data.model.ObjectExamMark
import com.belmevex.heychina.data.model.PracticeJSONObject
import com.belmevex.heychina.databinding.FragmentReadSentenceAndFillTextBinding
import com.belmevex.heychina.ui.adapters.ExplainPagerAdapter
import com.belmevex.heychina.ui.viewmodels.EventViewModel
import com.belmevex.heychina.utils.callback.DoubleClickListener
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
import com.belmevex.heychina.utils.helper.AnimationHelper.scaleAnimation
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.AppHelper.animate
import com.belmevex.heychina.utils.helper.AppHelper.convertDpToPixel
import com.belmevex.heychina.utils.helper.AppHelper.slideViewVertical
import com.belmevex.heychina.utils.helper.DoubleClick
import com.belmevex.heychina.utils.helper.HtmlHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.toGone
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

@AndroidEntryPoint(BaseFragment::class)
class ReadSentenceAndFillTextFragment :
    Hilt_ReadSentenceAndFillTextFragment<FragmentReadSentenceAndFillTextBinding>() {

    /**
     * Set true once the explanation panel has a non-zero height and false once it is collapsed, by
     * changeHeightLayoutExplain; read by the close button and by hideExplain.
     */
    @JvmField
    var isShowExplain = false

    /**
     * True only while the panel is in its expanded state (showExplain type 2); it decides
     * animation times and start heights when the panel is shrunk or closed.
     */
    @JvmField
    var isExpandExplain = false
    /**
     * Once set true by checkHasExplain or setUpViewPagerExplain, it is never reset to false.
     */
    private var isHasExplain = false

    /**
     * Index of this page among the question pages; -1 until the arguments are read. Page 0 starts
     * the timer itself in initUI.
     */
    private var posFragment = -1
    private var posFragmentStart = 0
    /**
     * Read from the arguments first, then replaced by the value carried in the exam-mark JSON. A
     * value of 0 allows the pinyin-free rendering pass in initUI.
     */
    private var flagFragment: Int = 0
    /**
     * Height of layoutContent in pixels, measured after the first layout; it is the upper bound
     * for every panel height used below.
     */
    private var maxHeightExplain: Int = 0

    /**
     * Pixels subtracted from the keyboard height when the content area is shrunk; it falls back to
     * 132dp when no positive size was given through setAppBarSize.
     */
    private var appBarSize: Int = 0

    /**
     * The callbacks are held only in these fields and are set by newInstance, not kept in the
     * arguments bundle.
     */
    private var valueRequestListener: IntCallback? = null
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var showDetailDialogClick: ShowDetailWordCallback? = null
    private var saveAnswerListener: StringPositionCallback? = null
    private var requestAppBarSize: IntCallback? = null
    private var showTimeCallback: FloatCallback? = null
    private var questionObject: PracticeJSONObject.Question? = null

    private var fontSize = "16"
    private var stringAnswer: String = ""
    private var htmlHelper: HtmlHelper? = null
    private val eventViewModel by activityViewModels<EventViewModel>()
    private var transliterate: Transliterator? = null
    /**
     * Set on a valid submit but not read anywhere in this class.
     */
    private var checkIsExecuted: Boolean = false

    /**
     * Guards the timer so that showTimeCallback fires at most once per instance, whether from
     * initUI or from requestShowTime.
     */
    private var exeCuteTime = true

    private lateinit var explainPageAdapter: ExplainPagerAdapter
    /**
     * Last keyboard height received; 0 means no keyboard, and any positive value means the
     * keyboard is showing.
     */
    private var screenHeight = 0
    private var isContinueExam: Boolean = false
    /**
     * Offset between the drag handle's y and the finger's raw y, captured on ACTION_DOWN so that
     * moves track the finger rather than jump to it.
     */
    private var dY: Int = 0
    /**
     * Y of the drag handle when the panel is collapsed; it is the baseline from which a dragged
     * panel height is measured.
     */
    private var dYBottom = 0
    /**
     * Last height applied to the panel, or 0 when closed. showExplain uses it to start animations
     * from where the panel really is.
     */
    private var heightCurrentExplain = 0
    private var showAnswer: Boolean = false
    /**
     * Makes sure the explanation pages are built only once, on the first showExplainQuestion.
     */
    private var setDataExplain: Boolean = false
    /**
     * Attached only when answers are not being shown, so each keystroke updates the answer, the
     * question model and the host, then recolours the submit button.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The whole field text is read here instead of using s, so stringAnswer always matches
            // what the EditText shows.
            stringAnswer = binding.edtAnswer.text.toString()
            questionObject?.yourAnswer = stringAnswer
            saveAnswerListener?.execute(stringAnswer, posFragment)
            checkButton()
        }

        override fun afterTextChanged(s: Editable) {}
    }


    /**
     * Supplies the generated binding's inflate function so the base fragment can create the
     * binding.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentReadSentenceAndFillTextBinding =
        FragmentReadSentenceAndFillTextBinding::inflate

    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        requestAppBarSize: IntCallback?,
        saveAnswerListener: StringPositionCallback?,
        showTimeCallback: FloatCallback?,
        valueRequestListener: IntCallback?,
        showDetailDialogClick: ShowDetailWordCallback?,
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.requestAppBarSize = requestAppBarSize
        this.saveAnswerListener = saveAnswerListener
        this.showTimeCallback = showTimeCallback
        this.valueRequestListener = valueRequestListener
        this.showDetailDialogClick = showDetailDialogClick
    }

    /**
     * Reads the arguments each time the view is rendered. If the question JSON is malformed,
     * questionObject becomes null; if the mark JSON is malformed, default ObjectExamMark values
     * are used.
     */
    override fun onViewRender(_binding: ViewBinding) {
        arguments?.apply {
            showAnswer = getBoolean("IS_SHOW_ANSWER")
            posFragment = getInt("POS_FRAGMENT")
            posFragmentStart = getInt("POS_FRAGMENT_START")
            flagFragment = getInt("FLAG")

            questionObject = try {
                Gson().fromJson(
                    getString("JSON_QUESTION"),
                    PracticeJSONObject.Question::class.java
                )
            } catch (e: JsonSyntaxException) {
                null
            }

            val objMark = try {
                Gson().fromJson(
                    getString("JSON_DATA"),
                    ObjectExamMark::class.java
                )
            } catch (e: JsonSyntaxException) {
                ObjectExamMark()
            }

            // Overrides the FLAG argument, so the flag carried in the exam-mark JSON is the one
            // that counts.
            flagFragment = objMark.flagFragment
            isContinueExam = objMark.isContinueExam

            // Keyboard height events: resize the content while the keyboard is shown
            eventViewModel.eventKeyboard.observe(this@ReadSentenceAndFillTextFragment) {
                // The content is only resized when the height actually changes, so repeated events
                // with the same value do no layout work.
                if (it > 0) {
                    if (screenHeight != it) {
                        screenHeight = it
                        setHeightScreen(it)
                    }
                } else if (it == 0) {
                    if (screenHeight != 0) {
                        screenHeight = 0
                        setHeightScreen(it)
                    }
                }
            }
        }
    }

    /**
     * Height 0 restores a full-size container, drops focus from the answer field and shows the
     * submit card. A positive height sets the container to keyboard height minus appBarSize, e.g.
     * 900 − 264 (132dp at density 2) = 636 px, and hides the submit card.
     */
    private fun setHeightScreen(height: Int) {
        if (!isAdded) return

        if (height == 0) {
            binding.viewContainer.layoutParams =
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            binding.edtAnswer.clearFocus()

            toVisible(binding.cardSubmit)
        } else {
            // The 132dp fallback is only used if setAppBarSize never gave a positive value.
            if((appBarSize == 0) && isAdded) appBarSize = convertDpToPixel(132, requireContext())

            binding.viewContainer.layoutParams =
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height - appBarSize)

            toGone(binding.cardSubmit)
        }
    }

    /**
     * hasInitializedRootView keeps the WebView setup and the listener registration from running
     * twice when the view is set up again.
     */
    override fun onSetupView()        {
        if (hasInitializedRootView) return
        hasInitializedRootView = true

        requestAppBarSize?.execute(0)

        // Globals must be initialised before its transliterator is read; initUI later passes that
        // transliterator on for pinyin-free rendering.
        Globals.initialize(context)
        transliterate = Globals.transliterator

        htmlHelper = HtmlHelper(requireActivity(), "sentence.html")

        // The page script calls back through the name "JSInterface"; selected words arrive in
        // textSelectCallback.
        val javaScriptInterface = JavaScriptInterface(textSelectCallback, null)
        binding.webView.apply {
            setBackgroundColor(Color.TRANSPARENT)
            isVerticalScrollBarEnabled = false

            settings.allowFileAccess = true
            settings.javaScriptEnabled = true

            addJavascriptInterface(
                javaScriptInterface,
                "JSInterface"
            )
        }

        // The WebView must be configured before initUI loads HTML into it, and setOnClick wires
        // views that initUI has filled.
        initUI()

        setOnClick()
    }

    /**
     * Renders only the first content entry's qText; the question card stays hidden if there is no
     * content or the text is null.
     */
    private fun initUI() = with(binding) {
        questionObject?.run {

            val contentArr = content
            if (!contentArr.isNullOrEmpty()) {
                val qText = contentArr[0].qText
                if (qText != null) {
                    val strQuestion =
                        AppHelper.convertStringPinyinForWebView(qText, true)

                    // The converted sentence is loaded at once so the page has text straight away;
                    // the transliteration pass below may replace it.
                    webView.loadDataWithBaseURL(
                        null, htmlHelper!!.stringToTitle(
                            String.format("<span>%s</span>", strQuestion),
                            "#ffffff", fontSize
                        ), "text/html", "utf-8", null
                    )

                    // The second pass only runs when the converted text has no [[ or ]] markers
                    // and flagFragment is 0.
                    if (!strQuestion.contains("[[") && !strQuestion.contains("]]") && flagFragment == 0) {
                        AppHelper.convertStringNoPinyinForWebView(
                            transliterate,
                            strQuestion,
                            0,
                            0,
                            false,
                            object : TransliteratorCallback {
                                override fun execute(
                                    typeRecyclerView: Int,
                                    posRecyclerView: Int,
                                    str: String
                                ) {
                                    // Only a result addressed to position 0 and type 0 with
                                    // non-empty text replaces the page content.
                                    if (posRecyclerView == 0 && typeRecyclerView == 0 && !str.isNullOrEmpty()) {
                                        webView.loadDataWithBaseURL(
                                            null, htmlHelper!!.stringToTitle(
                                                str,
                                                "#ffffff", fontSize
                                            ), "text/html", "utf-8", null
                                        )
                                    }
                                }
                            })
                    }

                    toVisible(binding.cardQuestion)
                }
            }
        }

        // The saved answer is set before the watcher is attached, so restoring it does not call
        // saveAnswerListener; stringAnswer is copied from the field directly.
        if (isContinueExam) {
            edtAnswer.setText(questionObject?.yourAnswer)
            stringAnswer = edtAnswer.text.toString()
        }

        // In review mode no watcher is attached, so filling in the stored answer cannot report it
        // back as a new edit.
        if (!showAnswer) {
            ivResult.visibility = View.GONE
            edtAnswer.addTextChangedListener(textWatcher)
        } else {
            showAnswerQuestion()
        }

        // The timer length comes from the question kind; a result of 0 means no timer, and only
        // page 0 starts it from here.
        val levelKind = questionObject?.kind ?: ""
        val timeRemaning = AppHelper.getTimeSentenceFromKind(levelKind, 1)
        if (posFragment == 0 && !showAnswer && exeCuteTime && timeRemaning != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(timeRemaning)
        }

        checkButton()

        // Measures layoutContent after the next layout pass to set maxHeightExplain, which the
        // explanation panel needs before it can open.
        getMaxHeightLayoutExplain(false)
    }

    /**
     * Shows the stored answer in a disabled field, shows the first correct answer if it is
     * non-empty, and picks an icon. Answers are compared after trimming: " 你好 " against "你好"
     * counts as correct. A null stored answer against a correct answer counts as wrong, and an
     * empty stored answer is marked as not answered.
     */
    private fun showAnswerQuestion() {
        binding.edtAnswer.setText(questionObject?.yourAnswer)
        binding.edtAnswer.isEnabled = false

        // 0 = correct, 1 = wrong, -1 = not answered
        var isWrong = 0

        val contentArr = questionObject?.content

        if (!contentArr.isNullOrEmpty()) {
            val contentObject = contentArr[0]
            val answers = contentObject.aCorrect
            if (!answers.isNullOrEmpty()) {
                val answer = answers[0]
                if (answer.isNotEmpty()) {
                    toVisible(binding.tvAnswer)
                    binding.tvAnswer.text = answer
                }
                isWrong = if (questionObject?.yourAnswer?.trim() == answer.trim()) 0 else 1
            }
        }

        // This runs last, so an empty answer shows the warning icon even when the comparison above
        // set 1.
        if (questionObject?.yourAnswer?.isEmpty() == true) isWrong = -1

        binding.ivResult.setImageResource(
            when {
                isWrong == 0 -> R.drawable.ic_ticked
                isWrong == -1 -> R.drawable.ic_warning_2
                else -> R.drawable.ic_wrong_red
            }
        )
        toVisible(binding.ivResult)
    }

    /**
     * The button is grey when the trimmed answer is blank or answers are being shown, and green
     * only when a real answer can be submitted.
     */
    private fun checkButton() = with(binding) {
        cardSubmit.background = ContextCompat.getDrawable(
            requireContext(),
            when {
                stringAnswer.trim().isEmpty() -> R.drawable.custom_background_gray_30
                showAnswer -> R.drawable.custom_background_gray_30
                else -> R.drawable.custom_background_circle_green_30dp
            }
        )
    }

    private fun setOnClick() = with(binding) {
        // A single tap on the background closes the keyboard only while a keyboard height has been
        // reported. A double tap asks the host for an action through valueRequestListener.
        relativeParent.setOnClickListener(DoubleClick(object : DoubleClickListener {
            override fun onSingleClick(view: View?) {
                if (screenHeight > 0) {
                    val imm =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(requireView().windowToken, 0)
                }
            }

            override fun onDoubleClick(view: View?) {
                valueRequestListener?.execute(0)
            }
        }))

        // Submitting does nothing in review mode. Otherwise the keyboard always closes, but the
        // host is only told to move on when the trimmed answer is not blank.
        cardSubmit.setOnClickListener {
            if (showAnswer) return@setOnClickListener
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(requireView().windowToken, 0)

            if (stringAnswer.trim().isNotEmpty()) {
                if (!checkIsExecuted) checkIsExecuted = true
                nextFragmentCallback?.execute(posFragment, true)
            }
        }

        // The close and expand actions run after the press animation finishes.
        viewIncludeLayoutExplain.imgCancel.setOnClickListener {
            scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (isShowExplain) {
                        showExplain(0)
                    }
                }
            }, 0.96f)
        }

        viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener {
            scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // Toggles between half height (1) and expanded (2) based on the current state.
                    showExplain(if (isExpandExplain) 1 else 2)
                }
            }, 0.96f)
        }

        // Dragging the handle resizes the explain panel
        viewTouch.setOnTouchListener { view: View?, event: MotionEvent? ->
            if (view != null && event != null) {
                // Heights are written straight into the panel's layout params and applied with
                // requestLayout; only ACTION_UP records the final height.
                val lParams = viewIncludeLayoutExplain.root.layoutParams
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // The first touch fixes the baseline; later drags measure from it until
                        // the field is reset.
                        if (dYBottom == 0) dYBottom = view.y.toInt()

                        dY = (view.y - event.rawY).toInt()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val ySpace = event.rawY + dY
                        // reduce is 14dp. Heights under five times reduce snap to 0, and the top
                        // is held reduce below maxHeightExplain. At density 2: reduce is 28 px,
                        // dYBottom 1000 and ySpace 700 give a height of 300 px; ySpace 900 gives
                        // 0, because 1000 is not greater than 900 + 140.
                        val reduce: Int = convertDpToPixel(
                            14,
                            requireContext()
                        )

                        if (dYBottom > ySpace + reduce * 5) {
                            if ((dYBottom - ySpace).toInt() > maxHeightExplain - reduce) {
                                lParams.height = maxHeightExplain - reduce
                            } else {
                                lParams.height = (dYBottom - ySpace).toInt()
                            }
                            viewIncludeLayoutExplain.root.requestLayout()
                        } else {
                            lParams.height = 0
                            viewIncludeLayoutExplain.root.requestLayout()
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        // Stores the dragged height, which shows or hides the handle and updates
                        // isShowExplain to match.
                        changeHeightLayoutExplain(lParams.height)
                    }

                    MotionEvent.ACTION_CANCEL -> {}

                    else -> return@setOnTouchListener false
                }
            }
            true
        }
    }

    /**
     * Unlike the submit button, this does not trim, so an answer made only of spaces counts as
     * complete.
     */
    fun checkComplete(): Boolean = stringAnswer.isNotEmpty()

    fun setAppBarSize(size: Int) {
        // Sizes of 0 or less, and calls made before the fragment is attached, are ignored.
        if (size > 0 && isAdded)
            appBarSize = size
    }

    /**
     * Gives the 1-based label of this question: from posFragment once known, otherwise from pos.
     * For example, posFragment −1 and pos 4 give "5".
     */
    fun getTextQuestion(pos: Int): String {
        return if (posFragment == -1) (pos + 1).toString() else (posFragment + 1).toString()
    }

    /**
     * Looks up the explanation text for the app language (ja, ko, fr, vi, otherwise en) in the
     * first content entry; any non-empty text makes the result true from then on.
     */
    fun checkHasExplain(): Boolean {
        questionObject?.let { mQuestion ->
            val contentArr = mQuestion.content
            if (!contentArr.isNullOrEmpty()) {
                val contentObject = contentArr[0]
                contentObject.explain?.let { mExplain ->
                    val text = when (sharedPref.languageApp) {
                        "ja" -> mExplain.ja
                        "ko" -> mExplain.ko
                        "fr" -> mExplain.fr
                        "vi" -> mExplain.vi
                        else -> mExplain.en
                    }

                    if (!text.isNullOrEmpty()) isHasExplain = true
                }
            }
        }

        return isHasExplain
    }

    /**
     * If no baseline is set, the handle's y is captured after the next layout. The panel only
     * opens once maxHeightExplain has been measured, and it opens at half height because
     * isShowExplain was just set.
     */
    fun showExplainQuestion() {
        if (dYBottom == 0) getMaxHeightLayoutExplain(true)

        if (!isShowExplain) {
            isShowExplain = true

            if (maxHeightExplain > 0) {
                if (!setDataExplain) {
                    setUpViewPagerExplain()
                }

                showExplain(if (isShowExplain) 1 else 0)
            }
        }
    }

    /**
     * With onlyPauseAudio true, the call returns without changing the panel.
     */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded) return

        if (!isShowExplain) return

        if (!onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }
    }

    /**
     * Builds at most one explanation page: Vietnamese text when the app language is vi, English
     * for any other language. kind must be non-null here.
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) return

        setDataExplain = true

        val fragments = arrayListOf<Fragment>()
        val titles = arrayListOf<String>()

        questionObject?.run {
            content?.run {
                if (isNotEmpty()) {
                    val contentObject = this[0]
                    contentObject.explain?.let { mExplainObject ->
                        if (sharedPref.languageApp == "vi") {
                            if (!mExplainObject.vi.isNullOrEmpty()) {
                                val mExplain = ObjectDataExplain(
                                    kind!!,
                                    12,
                                    flagFragment,
                                    2,
                                    mExplainObject.vi!!
                                )
                                val mExplainJson = Gson().toJson(mExplain)
                                fragments.add(
                                    ExplainQuestionFragment.newInstance(
                                        mExplainJson,
                                        showDetailDialogClick
                                    )
                                )
                                titles.add(getString(R.string.explain))
                            }
                        } else {
                            if (!mExplainObject.en.isNullOrEmpty()) {
                                val mExplain = ObjectDataExplain(
                                    kind!!,
                                    12,
                                    flagFragment,
                                    2,
                                    mExplainObject.en!!
                                )
                                val mExplainJson = Gson().toJson(mExplain)
                                fragments.add(
                                    ExplainQuestionFragment.newInstance(
                                        mExplainJson,
                                        showDetailDialogClick
                                    )
                                )
                                titles.add(getString(R.string.explain))
                            }
                        }
                    }
                }
            }
        }

        if (fragments.isNotEmpty()) {
            if (!isHasExplain) isHasExplain = true
        }

        // The tab listener and setupWithViewPager keep the tabs and pages in step;
        // offscreenPageLimit equals the page count, so every page is kept alive.
        explainPageAdapter =
            ExplainPagerAdapter(childFragmentManager, fragments, titles)
        binding.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        binding.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = fragments.size
        binding.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                binding.viewIncludeLayoutExplain.tabLayout
            )
        )
        binding.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(binding.viewIncludeLayoutExplain.viewPager)
        binding.viewIncludeLayoutExplain.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    // type: 0 = hide, 1 = show at half height, 2 = expand
    fun showExplain(type: Int) {
        when (type) {
            0 -> {
                // The height is recorded as 0 only after the slide time has passed, so the handle
                // and isShowExplain change once the animation has ended.
                val time: Long = if (!isExpandExplain) 300 else 400
                slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    binding.viewIncludeLayoutExplain.root.height,
                    0,
                    time.toInt()
                )
                Handler(Looper.getMainLooper()).postDelayed({
                    changeHeightLayoutExplain(0)
                }, time)

                if (isExpandExplain) {
                    binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        animate(
                            requireActivity(),
                            true
                        )
                    )
                }
                isExpandExplain = false
            }

            1 -> {
                // With maxHeightExplain 800, the target is 400. If the current height is 600, the
                // panel slides from 600 to 400; if it is 300, which is at or below half, it slides
                // from 300 down to 0 and closes.
                val time: Long = if (!isExpandExplain) 400 else 200
                var heightBegin: Int = maxHeightExplain
                var heightEnd = maxHeightExplain / 2

                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain > heightEnd) {
                        heightBegin = heightCurrentExplain
                    } else {
                        heightBegin = heightCurrentExplain
                        heightEnd = 0
                    }
                }

                // A panel that is not expanded always animates up from 0, whatever its recorded
                // height.
                slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    if (!isExpandExplain) 0 else heightBegin,
                    heightEnd,
                    time.toInt()
                )
                changeHeightLayoutExplain(heightEnd)

                if (isExpandExplain) {
                    binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        animate(
                            requireActivity(),
                            true
                        )
                    )
                }
                isExpandExplain = false
            }

            2 -> {
                binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    animate(
                        requireActivity(),
                        false
                    )
                )
                var heightBegin = maxHeightExplain / 2
                // The expanded target is 16dp short of the full height, e.g. 800 − 32 = 768 at
                // density 2. If the current height is below half, e.g. 300, the panel only grows
                // to 400.
                var heightEnd = maxHeightExplain - convertDpToPixel(16, requireContext())

                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < maxHeightExplain / 2) {
                        heightEnd = maxHeightExplain / 2
                    }
                    heightBegin = heightCurrentExplain
                }

                slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    heightBegin,
                    heightEnd,
                    200
                )
                changeHeightLayoutExplain(heightEnd)
                isExpandExplain = true
            }
        }
    }

    /**
     * The listener removes itself on its first call, so each call measures once. false stores
     * layoutContent's height; true stores the drag handle's y as the baseline.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        binding.layoutContent.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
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
     * The only place the panel height is recorded: any non-zero height marks the panel shown and
     * shows the drag handle, and 0 hides both.
     */
    private fun changeHeightLayoutExplain(height: Int) {
        if (!isAdded) return

        if (height != 0) {
            isShowExplain = true
            toVisible(binding.viewTouch)
        } else {
            isShowExplain = false
            binding.viewTouch.visibility = View.GONE
        }

        heightCurrentExplain = height
    }

    /**
     * Gives −1 when there is no question or it has no id.
     */
    val idQuestionCurrent: Int
        get() = questionObject?.id ?: -1

    val question: PracticeJSONObject.Question?
        get() = questionObject

    /**
     * Only a change to true redraws the page in review mode. Switching back to false updates the
     * flag but does not re-enable the field or attach the watcher.
     */
    fun setShowAnswer(showAnswer: Boolean) {
        if (this.showAnswer != showAnswer) {
            this.showAnswer = showAnswer
            if (showAnswer) {
                checkButton()
                showAnswerQuestion()
            }
        }
    }

    /**
     * Lets the host start the timer for pages other than page 0; the shared exeCuteTime flag keeps
     * it to a single call per instance.
     */
    fun requestShowTime() {
        val levelKind = questionObject?.kind ?: ""
        val timeRemaning = AppHelper.getTimeSentenceFromKind(levelKind, 1)
        if (!showAnswer && exeCuteTime && timeRemaning != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(timeRemaning)
        }
    }

    /**
     * Called from the WebView script, possibly off the main thread, so the work is posted to the
     * UI thread. Selections without content, top or bottom are ignored.
     */
    private val textSelectCallback = object : TextSelectCallback {
        override fun onSelect(
            content: String?,
            left: String?,
            top: String?,
            right: String?,
            bottom: String?,
            posRecyclerView: Int,
        ) {
            if (content != null && top != null && bottom != null) {
                requireActivity().runOnUiThread {
                    // Sentence punctuation is stripped, so selecting "你好。" looks up "你好".
                    val contentTxt =
                        content.replace("。", "").replace(",", "").replace("，", "").replace(".", "")
                            .replace("?", "").trim()

                    try {
                        // For bottom "100": (16+100)×1.04 = 120.64, rounded to 121, × density 2 =
                        // 242, which is above 200 and is used. For bottom "50": 69 × 2 = 138, so
                        // 300 is passed instead.
                        val heightInDp: Int =
                            ((16 + bottom.toFloat()) * 1.04f).roundToInt() * resources.displayMetrics.density.toInt()

                        showDetailDialogClick?.execute(
                            contentTxt,
                            if (heightInDp > 200) heightInDp else 300,
                            -1
                        )
                    } catch (e: NumberFormatException) {
                        // If bottom is not a number, the WebView's on-screen top y is used as the
                        // position.
                        val location = IntArray(2)
                        binding.webView.getLocationOnScreen(location)
                        showDetailDialogClick?.execute(contentTxt, location[1], -1)
                    }
                }
            }
        }
    }

    companion object {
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
            showDetailDialogClick: ShowDetailWordCallback? = null,
        ) = ReadSentenceAndFillTextFragment().apply {
            // Only plain values go in the bundle; FLAG is not set here, so onViewRender takes the
            // flag from the JSON data.
            this.arguments = bundleOf(
                "IS_SHOW_ANSWER" to showAnswer,
                "POS_FRAGMENT" to posFragment,
                "POS_FRAGMENT_START" to posFragmentStart,
                "JSON_DATA" to jsonData,
                "JSON_QUESTION" to jsonQuestion
            )
            this.setListener(
                nextFragmentCallback,
                requestAppBarSize,
                saveAnswerListener,
                showTimeCallback,
                valueRequestListener,
                showDetailDialogClick
            )
        }
    }
}
