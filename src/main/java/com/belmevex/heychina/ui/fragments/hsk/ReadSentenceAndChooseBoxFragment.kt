/*
 * Shows one HSK reading item: a web view with the shared prompt and lettered options, a list with
 * one choice row per content entry, and a slide-up explanation panel with one tab per translation
 * or explanation. onViewRender parses the question and mark JSON from the arguments, and
 * onSetupView then sets up the web view and calls initUI, which reads those parsed fields. Each
 * answer click updates both listObjectViewChoose and listYourChoose, saves the list as JSON
 * through saveAnswerListener, and after a short delay scrolls to the first open row or reports
 * completion. The panel's state lives in heightCurrentExplain, maxHeightExplain, dYBottom and
 * isShowExplain, and changeHeightLayoutExplain keeps them in step.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.ui.base.BaseFragment
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectDataExplain
import com.belmevex.heychina.data.model.ObjectExamMark
import com.belmevex.heychina.data.model.ObjectViewChoose
import com.belmevex.heychina.data.model.PracticeJSONObject
import com.belmevex.heychina.databinding.FragmentReadSentenceAndChooseBoxBinding
import com.belmevex.heychina.ui.adapters.ExplainPagerAdapter
import com.belmevex.heychina.ui.adapters.ReadSentenceChooseBoxAdapter
import com.belmevex.heychina.utils.callback.FloatCallback
import com.belmevex.heychina.utils.callback.IntegerBooleanCallback
import com.belmevex.heychina.utils.callback.IntegerDoubleCallback
import com.belmevex.heychina.utils.callback.JavaScriptInterface
import com.belmevex.heychina.utils.callback.ShowDetailWordCallback
import com.belmevex.heychina.utils.callback.StringPositionCallback
import com.belmevex.heychina.utils.callback.TextSelectCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.chinese_segment.models.Globals
import com.belmevex.heychina.utils.chinese_segment.translator.Transliterator
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.HtmlHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic

@AndroidEntryPoint(BaseFragment::class)
class ReadSentenceAndChooseBoxFragment :
    Hilt_ReadSentenceAndChooseBoxFragment<FragmentReadSentenceAndChooseBoxBinding>() {

    companion object {
        /**
         * Callbacks cannot go into a Bundle, so only the flags, positions and JSON strings become
         * arguments. The four listeners are set directly on the new instance through setListener.
         */
        @JvmStatic
        fun newInstance(
            jsonQuestion: String,
            sizeContentCurrent: Int,
            jsonData: String,
            showAnswer: Boolean,
            posFragment: Int,
            posFragmentStart: Int,
            nextFragmentCallback: IntegerBooleanCallback?,
            saveAnswerListener: StringPositionCallback?,
            showTimeCallback: FloatCallback? = null,
            showDetailDialogClick: ShowDetailWordCallback? = null
        ): ReadSentenceAndChooseBoxFragment {
            val fragment = ReadSentenceAndChooseBoxFragment()
            val bundle = Bundle()
            bundle.putBoolean("IS_SHOW_ANSWER", showAnswer)
            bundle.putInt("POS_FRAGMENT", posFragment)
            bundle.putInt("POS_FRAGMENT_START", posFragmentStart)
            bundle.putString("JSON_DATA", jsonData)
            bundle.putInt("SIZE_CONTENT_CURRENT", sizeContentCurrent)
            bundle.putString("JSON_QUESTION", jsonQuestion)
            fragment.arguments = bundle

            fragment.setListener(
                nextFragmentCallback,
                saveAnswerListener,
                showTimeCallback,
                showDetailDialogClick
            )
            return fragment
        }
    }

    /**
     * Index of this page among its sibling fragments. It is reported back with saved answers and
     * completion, and page 0 is the only one that requests the timer during setup.
     */
    private var posFragment = -1
    private var posFragmentStart = 0
    private var flagFragment = 0
    private var showAnswer = false
    private var adapterChoose: ReadSentenceChooseBoxAdapter? = null
    private var htmlHelper: HtmlHelper? = null
    private var titleExplainList: MutableList<TitleExplain>? = null
    /**
     * Resting y of the drag handle. Panel heights are measured from it as dYBottom minus the
     * finger's y. It stays 0 until the first touch or an explicit measure sets it.
     */
    private var dYBottom = 0
    internal var isShowExplain = false
    internal var isExpandExplain = false
    /**
     * Height the panel was last settled at. 0 means closed. showExplain picks its next target from
     * this value.
     */
    private var heightCurrentExplain = 0
    /**
     * Cleared the first time a timer value is sent, so initUI and requestShowTime together emit at
     * most one showTimeCallback per instance.
     */
    private var exeCuteTime = true
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var saveAnswerListener: StringPositionCallback? = null
    private var showTimeCallback: FloatCallback? = null
    private var showDetailDialogClick: ShowDetailWordCallback? = null
    private var fontSize: String = "16"
    private var sizeContentCurrent: Int = 0
    /**
     * One entry per content item, in content order. Its yourChoose values are mirrored by index in
     * listYourChoose.
     */
    private var listObjectViewChoose: ArrayList<ObjectViewChoose>? = null
    private var questionObject: PracticeJSONObject.Question? = null
    /**
     * Height of layoutContent, measured after layout. It is the ceiling for every panel height,
     * and 0 means not yet measured.
     */
    private var maxHeightExplain = 0
    /**
     * Set once the explanation pager has been built, so the pages are created only on the first
     * open.
     */
    private var setDataExplain = false
    private var explainPageAdapter: ExplainPagerAdapter? = null
    private var isContinueExam = false
    private var isHasExplain = false
    private var transliterate: Transliterator? = null
    /**
     * Saved answers as option indexes by row, with -1 for a row not answered. This whole list is
     * serialised on every click.
     */
    private var listYourChoose: ArrayList<Int>? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentReadSentenceAndChooseBoxBinding {
        return FragmentReadSentenceAndChooseBoxBinding::inflate
    }

    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        saveAnswerListener: StringPositionCallback?,
        showTimeCallback: FloatCallback?,
        showDetailDialogClick: ShowDetailWordCallback?
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.saveAnswerListener = saveAnswerListener
        this.showTimeCallback = showTimeCallback
        this.showDetailDialogClick = showDetailDialogClick
    }

    override fun onViewRender(_binding: ViewBinding) {
        val bundle = this.arguments
        if (bundle != null) {
            this.showAnswer = bundle.getBoolean("IS_SHOW_ANSWER")
            this.posFragment = bundle.getInt("POS_FRAGMENT")
            this.posFragmentStart = bundle.getInt("POS_FRAGMENT_START")
            this.flagFragment = bundle.getInt("FLAG")
            this.sizeContentCurrent =
                bundle.getInt("SIZE_CONTENT_CURRENT")
            val jsonQuestion =
                bundle.getString("JSON_QUESTION", "")
            // An empty string gives no question, and malformed JSON also gives null instead of
            // throwing. Everything later reads questionObject through safe calls.
            questionObject = if (jsonQuestion!!.isEmpty()) null else try {
                Gson().fromJson(
                    jsonQuestion,
                    PracticeJSONObject.Question::class.java
                )
            } catch (e: JsonSyntaxException) {
                null
            }
            val data = bundle.getString("JSON_DATA", "")
            // When the mark data is missing or malformed, a default ObjectExamMark is used.
            // flagFragment and isContinueExam always come from this object, and the FLAG argument
            // read just above is overwritten.
            val objectMarkQuestion =
                if (data.isEmpty()) ObjectExamMark() else try {
                    Gson().fromJson(
                        data,
                        ObjectExamMark::class.java
                    )
                } catch (e: JsonSyntaxException) {
                    ObjectExamMark()
                }
            this.flagFragment = objectMarkQuestion!!.flagFragment
            this.isContinueExam = objectMarkQuestion.isContinueExam
        }
    }

    override fun onSetupView() {
        // The base class keeps the root view, so setup runs only once even if the view is attached
        // again.
        if (hasInitializedRootView) return
        hasInitializedRootView = true
        Globals.initialize(context)
        transliterate = Globals.getTransliterator()
        htmlHelper = HtmlHelper(requireActivity() as Activity, "sentence.html")
        // Pages loaded into the web view reach textSelectCallback under the name JSInterface. That
        // is how a tap on title text opens the word detail.
        val jsInterface = JavaScriptInterface(textSelectCallback, null)
        binding.webView.apply {
            setBackgroundColor(Color.TRANSPARENT)
            isVerticalScrollBarEnabled = false
            settings.allowFileAccess = true
            settings.javaScriptEnabled = true
            addJavascriptInterface(jsInterface, "JSInterface")
        }
        initUI()
        setOnClick()
    }

    private fun initUI() {
        binding.cardTitle.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.custom_background_white_8dp)
        listObjectViewChoose = ArrayList()

        val listStringTitle = ArrayList<String>()
        val type: Type = object : TypeToken<ArrayList<Int?>?>() {}.type
        // Saved answers are restored only when reviewing or continuing an exam. Otherwise every
        // row starts unanswered. For example, a stored yourAnswer of "[2,-1,0]" gives rows with
        // choices 2, none and 0.
        listYourChoose = if (showAnswer || isContinueExam) {
            val yourAnswer = questionObject?.yourAnswer
            if (!yourAnswer.isNullOrEmpty()) {
                try {
                    Gson().fromJson(yourAnswer, type)
                } catch (e: JsonSyntaxException) {
                    ArrayList()
                }
            } else ArrayList()
        } else ArrayList()

        questionObject?.general?.let {
            // The shared prompt lines come first in the title, before the option lines.
            it.gText?.let { gText ->
                listStringTitle.addAll(gText)
            }
        }

        var pos = 0
        questionObject?.content?.forEach { content ->
            if (pos == 0) {
                content.aText?.let { aText ->
                    aText.forEachIndexed { index, s ->
                        listStringTitle.add("<b>" + (65 + index).toChar() + "</b> $s")
                    }
                }
            }

            var correct: Int
            try {
                // aCorrect holds a one-based number as text. "3" gives index 2, while a missing
                // value gives -1, and so does a non-numeric value through the catch.
                correct = content.aCorrect?.get(0)?.toInt()?.minus(1) ?: -1
            } catch (e: NumberFormatException) {
                correct = -1
            }

            // Picks the saved choice at the same index, or -1 if none. With two saved answers,
            // rows 2 and later start unanswered.
            val yourChoose =
                if (listYourChoose.isNullOrEmpty() || pos >= listYourChoose!!.size)
                    -1 else listYourChoose!![pos]
            listObjectViewChoose?.let {
                it.add(ObjectViewChoose(pos, yourChoose, correct, ArrayList(), ""))
            }
            pos++
        }

        val shortTitle = StringBuilder()
        for (i in listStringTitle.indices) {
            // Each title line ends with <br>, and each seven-underscore blank is wrapped in
            // parentheses so it reads as a gap.
            shortTitle.append("${listStringTitle[i].replace("_______", "(_______)")}<br>")
        }
        // The title card is shown only when there is non-blank title text. Otherwise it is removed
        // from the layout.
        if (shortTitle.toString().trim().isNotEmpty() && listStringTitle.isNotEmpty()) {
            var html = String.format(
                "<span>%s</span>",
                shortTitle.toString()
            )
            html = htmlHelper!!.stringToTitle(html, "#303030", fontSize)
            // The raw title is loaded at once, so the card shows text before the conversion below
            // returns.
            binding.webView.loadDataWithBaseURL(
                null,
                html,
                "text/html",
                "utf-8",
                null
            )
            // The converted title is requested only for plain text without "[[" or "]]" markers,
            // and only when flagFragment is 0. The web view is reloaded only when the callback
            // echoes the 0, 0 type and position passed in and returns text.
            if (!shortTitle.toString().contains("[[") &&
                !shortTitle.toString().contains("]]") && flagFragment == 0
            ) {
                AppHelper.convertStringNoPinyinForWebView(
                    transliterate,
                    shortTitle.toString(),
                    0,
                    0,
                    false
                ) { typeRecyclerView, posRecyclerView, newData ->
                    if (posRecyclerView == 0 && typeRecyclerView == 0 && !newData.isNullOrEmpty()) {
                        binding.webView.loadDataWithBaseURL(
                            null,
                            htmlHelper!!.stringToTitle(newData, "#303030", fontSize),
                            "text/html",
                            "utf-8",
                            null
                        )
                    }
                }
            }

            WidgetHelper.toVisible(binding.cardTitle)
        } else {
            binding.cardTitle.visibility = View.GONE
        }

        // Rows and the adapter are set up only when the question had content. With none, the list
        // view is left untouched.
        if (!listObjectViewChoose.isNullOrEmpty()) {
            adapterChoose = ReadSentenceChooseBoxAdapter(
                requireContext(), listObjectViewChoose!!, itemClick,
                showAnswer, flagFragment, sizeContentCurrent, isContinueExam
            )
            binding.rvChoose.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = adapterChoose
                setHasFixedSize(true)
                WidgetHelper.toVisible(this)
            }
        }

        val kind = getQuestion()?.kind ?: ""
        // The timer length depends on the question kind and the row count. The list is non-null
        // here because it is assigned at the start of initUI.
        val time = AppHelper.getTimeSentenceFromKind(kind, listObjectViewChoose!!.size)
        // Only the first page starts the timer during setup. Other pages rely on requestShowTime.
        // A timer of 0 means no timer is sent.
        if (posFragment == 0 && !showAnswer && exeCuteTime && time != 0F) {
            exeCuteTime = false
            showTimeCallback?.execute(time)
        }

        // Schedules a measure of layoutContent after layout to fill maxHeightExplain.
        getMaxHeightLayoutExplain(false)
    }

    private fun setOnClick() {
        // Closes the panel after the press animation, but only if it is open.
        binding.viewIncludeLayoutExplain.imgCancel.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (isShowExplain) showExplain(0)
                }
            }, 0.96f)
        }

        // Toggles the panel between half height (type 1) and expanded (type 2).
        binding.viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    showExplain(if (isExpandExplain) 1 else 2)
                }
            }, 0.96f)
        }

        // Dragging this handle resizes the explain panel
        binding.viewTouch.setOnTouchListener(object : View.OnTouchListener {
            // Offset between the handle's top and the finger at touch-down. Adding it to later
            // finger positions keeps the handle from jumping to the finger.
            var dY = 0
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (view != null && event != null) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // The first touch records the handle's resting position. Every later
                            // drag height is measured from it.
                            if (dYBottom == 0) dYBottom = view.y.toInt()
                            dY = (view.y - event.rawY).toInt()
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val y = (event.rawY + dY)
                            // A drag less than 70dp (14dp × 5) above the resting point closes the
                            // panel. For example, at density 2 that is 140px, so with dYBottom
                            // 1000 a finger at y 900 gives height 0, while y 800 gives height 200.
                            if (dYBottom > y + (AppHelper.convertDpToPixel(14, requireContext()) * 5)) {
                                // The height is capped at maxHeightExplain minus 14dp, so the
                                // panel never covers the whole content area.
                                if ((dYBottom - y).toInt() > maxHeightExplain - AppHelper.convertDpToPixel(
                                        14, requireContext()
                                    )
                                ) {
                                    binding.viewIncludeLayoutExplain.root.layoutParams.height =
                                        maxHeightExplain - AppHelper.convertDpToPixel(14, requireContext())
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
                        MotionEvent.ACTION_UP -> {
                            // On release, the dragged height becomes the settled height, which
                            // also updates isShowExplain and the handle's visibility.
                            changeHeightLayoutExplain(binding.viewIncludeLayoutExplain.root.layoutParams.height)
                        }
                        MotionEvent.ACTION_CANCEL -> {
                        }
                        else -> return false
                    }
                }
                // Down, move, up and cancel are consumed so the drag keeps receiving events. Any
                // other action returns false.
                return true
            }
        })
    }

    private fun scrollPosRecyclerTitle(pos: Int) {
        if (!isAdded) return
        // Positions past the last row are ignored.
        if (pos < listObjectViewChoose!!.size) binding.rvChoose.scrollToPosition(pos)
    }

    fun checkScrollPosition() {
        if (!isAdded) return
        listObjectViewChoose?.let {
            if (it.isNotEmpty()) {
                // Scrolls to the first unanswered row only. If every row has a choice, nothing
                // scrolls.
                it.forEachIndexed { index, value ->
                    if (value.yourChoose == -1) {
                        scrollPosRecyclerTitle(index)
                        return@let
                    }
                }
            }
        }
    }

    fun checkComplete(): Boolean {
        listObjectViewChoose?.let {
            // An empty or missing list never counts as complete. Otherwise every row must have a
            // choice other than -1.
            if (it.isEmpty()) return false
            return !it.any { data -> data.yourChoose == -1 }
        }
        return false
    }

    @SuppressLint("DefaultLocale")
    fun getTextQuestion(): String {
        listObjectViewChoose?.let {
            // A single row is labelled by page number. Several rows give a range that starts after
            // sizeContentCurrent, so 40 with five rows gives "41-45".
            if (it.size == 1) return (posFragment + 1).toString()
            val posStart = sizeContentCurrent + 1
            val posEnd = sizeContentCurrent + it.size
            return "$posStart-$posEnd"
        }

        // Before initUI has built the rows, five rows are assumed.
        val posStart = sizeContentCurrent + 1
        val posEnd = sizeContentCurrent + 5
        return "$posStart-$posEnd"
    }

    fun checkHasExplain(): Boolean {
        questionObject?.general?.gTextTranslate?.let {
            // The translation is chosen by app language, with English as the default. The first
            // non-empty shared translation or item explanation ends the search with true.
            val explain = when (sharedPref.languageApp) {
                "fr" -> it.fr
                "ko" -> it.ko
                "ja" -> it.ja
                "vi" -> it.vi
                else -> it.en
            }
            if (!explain.isNullOrEmpty()) {
                isHasExplain = true
                return true
            }
        }
        questionObject?.content?.forEach {
            it.explain?.let { explain ->
                val result = when (sharedPref.languageApp) {
                    "fr" -> explain.fr
                    "ko" -> explain.ko
                    "ja" -> explain.ja
                    "vi" -> explain.vi
                    else -> explain.en
                }
                if (!result.isNullOrEmpty()) {
                    isHasExplain = true
                    return true
                }
            }
        }
        // If no text was found, a true value set earlier by setUpViewPagerExplain still holds.
        return isHasExplain
    }

    fun showExplainQuestion() {
        // The first open also schedules a measure of the handle's resting y if no drag has set it
        // yet.
        if (dYBottom == 0) getMaxHeightLayoutExplain(true)
        if (!isShowExplain) {
            isShowExplain = true
            // The panel opens only after maxHeightExplain has been measured. The pager is built on
            // the first successful open, and isShowExplain is true at this point, so type 1 is
            // always used.
            if (maxHeightExplain > 0) {
                if (!setDataExplain) setUpViewPagerExplain()
                showExplain(if (isShowExplain) 1 else 0)
            }
        }
    }

    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded) return
        // With onlyPauseAudio set, the panel stays as it is.
        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }
    }

    private fun setUpViewPagerExplain() {
        if (!isAdded) return
        setDataExplain = true
        titleExplainList = ArrayList()
        val fragmentList: MutableList<Fragment> = ArrayList()
        val titleTab = ArrayList<String>()

        // Page texts are taken only in Vietnamese or English: Vietnamese when languageApp is "vi",
        // and English for any other language.
        questionObject?.general?.gTextTranslate?.let {
            val isVie = sharedPref.languageApp == "vi"
            val explain = if (isVie) it.vi else it.en
            if (!explain.isNullOrEmpty()) {
                val data = ObjectDataExplain(
                    questionObject!!.kind!!, 17,
                    flagFragment, 3, explain
                )
                fragmentList.add(
                    ExplainQuestionFragment.newInstance(
                        Gson().toJson(data),
                        showDetailDialogClick
                    )
                )
                titleTab.add(getString(R.string.tras_paragraph))
            }
        }

        var numberOfQ = 0
        // numberOfQ counts every content item, including those without an explanation, so tab
        // numbers match item positions. Explanations on items 1 and 3 give tabs formatted with 1
        // and 3.
        questionObject?.content?.forEach {
            numberOfQ += 1
            it.explain?.let { explain ->
                val isVie = sharedPref.languageApp == "vi"
                val explainTexts = if (isVie) explain.vi else explain.en
                if (!explainTexts.isNullOrEmpty()) {
                    val dataExplain = ObjectDataExplain(
                        questionObject!!.kind!!, 17,
                        flagFragment, 2, explainTexts
                    )
                    fragmentList.add(
                        ExplainQuestionFragment.newInstance(
                            Gson().toJson(dataExplain),
                            showDetailDialogClick
                        )
                    )
                    val question = getString(R.string.question_number).format(numberOfQ)
                    titleTab.add(question)
                }
            }
        }
        if (fragmentList.isNotEmpty()) isHasExplain = true

        explainPageAdapter = ExplainPagerAdapter(childFragmentManager, fragmentList, titleTab)
        binding.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        // The page limit equals the page count, so every explanation page is kept alive while
        // swiping.
        binding.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = fragmentList.size
        binding.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                binding.viewIncludeLayoutExplain.tabLayout
            )
        )
        binding.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(binding.viewIncludeLayoutExplain.viewPager)
        // Exactly three pages get fixed-width tabs. Any other count gets scrollable tabs.
        binding.viewIncludeLayoutExplain.tabLayout.tabMode =
            if (fragmentList.size == 3) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
    }

    // type: 0 = hide, 1 = show at half height, 2 = expand
    internal fun showExplain(type: Int) {
        when (type) {
            0 -> {
                // Closing slides from the current height to 0. The settled state is cleared only
                // after the slide's duration has passed, so the handle disappears when the
                // animation ends.
                val duration = if (!isExpandExplain) 300 else 400
                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    binding.viewIncludeLayoutExplain.root.height, 0, duration
                )
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        changeHeightLayoutExplain(0)
                    },
                    if (isExpandExplain) 400L else 300L
                )
                // Leaving the expanded state plays the expand button's reverse animation.
                if (isExpandExplain) {
                    binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        AppHelper.animate(
                            requireActivity(), true
                        )
                    )
                }
                isExpandExplain = false
            }
            1 -> {
                val duration = if (!isExpandExplain) 400 else 200
                // Half height is the open state. For example, with max 1000, a closed or taller
                // panel goes to 500, while a panel at 300 collapses to 0.
                val half = maxHeightExplain / 2
                val toHeight =
                    if (heightCurrentExplain == 0 || heightCurrentExplain > half) half else 0
                // The slide starts from 0 when the panel is not expanded. From the expanded state
                // it starts at the current height, or at max if none is recorded.
                val fromHeight = if (!isExpandExplain) 0 else {
                    if (heightCurrentExplain == 0) maxHeightExplain else heightCurrentExplain
                }
                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    fromHeight, toHeight, duration
                )
                changeHeightLayoutExplain(toHeight)
                if (isExpandExplain) {
                    binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        AppHelper.animate(
                            requireActivity(), true
                        )
                    )
                }
                isExpandExplain = false
            }
            2 -> {
                binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    AppHelper.animate(
                        requireActivity(), false
                    )
                )
                // A panel shorter than half grows to half. Otherwise it grows to full height minus
                // 16dp, so with max 1000 and a current 500 it goes to 1000 minus 16dp.
                val toHeight =
                    if (heightCurrentExplain != 0 && heightCurrentExplain < maxHeightExplain / 2)
                        maxHeightExplain / 2
                    else maxHeightExplain - AppHelper.convertDpToPixel(16, requireContext())
                val fromHeight =
                    if (heightCurrentExplain == 0) maxHeightExplain / 2 else heightCurrentExplain
                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root, fromHeight,
                    toHeight, 200
                )
                changeHeightLayoutExplain(toHeight)
                isExpandExplain = true
            }
        }
    }

    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        val viewTreeObserver = binding.layoutContent.viewTreeObserver
        // A one-shot listener that removes itself on the first layout pass. The flag chooses
        // whether it records the content height or the handle's resting y.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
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
     * The single place where the panel's height, the isShowExplain flag and the handle's
     * visibility are set together. The isAdded check matters because delayed handler posts can
     * call it after detach.
     */
    private fun changeHeightLayoutExplain(height: Int) {
        if (!isAdded) return
        if (height != 0) {
            isShowExplain = true
            WidgetHelper.toVisible(binding.viewTouch)
        } else {
            isShowExplain = false
            binding.viewTouch.visibility = View.GONE
        }
        heightCurrentExplain = height
    }

    fun getIdQuestionCurrent(): Int {
        // Returns -1 when the question failed to parse or was absent.
        return questionObject?.id ?: -1
    }

    fun getQuestion(): PracticeJSONObject.Question? {
        return questionObject
    }

    fun setShowAnswer(showAnswer: Boolean) {
        // A repeated value does nothing. Only turning answers on redraws the rows, and turning
        // them off just stores the flag.
        if (this.showAnswer == showAnswer) return
        this.showAnswer = showAnswer
        if (showAnswer) {
            listObjectViewChoose?.let {
                if (adapterChoose != null) {
                    adapterChoose!!.setNewData(it, showAnswer)
                }
            }
        }
    }

    /**
     * Same timer request as in initUI, but without the page-0 rule. It shares exeCuteTime, so a
     * timer that has already been sent is not sent again.
     */
    fun requestShowTime() {
        val kind = getQuestion()?.kind ?: ""
        val time = AppHelper.getTimeSentenceFromKind(kind, listObjectViewChoose!!.size)
        if (!showAnswer && exeCuteTime && time != 0F) {
            exeCuteTime = false
            showTimeCallback?.execute(time)
        }
    }

    private val itemClick = object : IntegerDoubleCallback {
        // value1 is the row index and value2 the chosen option index. Clicks are ignored while
        // answers are shown.
        override fun execute(value1: Int?, value2: Int?) {
            if (value1 != null && value2 != null && !showAnswer) {
                val oldData = listObjectViewChoose!![value1].yourChoose
                if (oldData != -1) {
                    // The old option is unmarked directly on the visible holder instead of
                    // rebinding the row. Off-screen rows are skipped.
                    val holder =
                        binding.rvChoose.findViewHolderForAdapterPosition(value1)
                    if (holder is ReadSentenceChooseBoxAdapter.MyViewHolder) holder.showUnSelected(
                        oldData
                    )
                }
                listObjectViewChoose!![value1].yourChoose = value2
                // The saved list is padded with -1 up to the clicked row. For example, [1]
                // followed by a click on row 3, option 2, gives [1,-1,-1,2].
                if (value1 < listYourChoose!!.size) {
                    listYourChoose!![value1] = value2
                } else {
                    while (listYourChoose!!.size < value1) listYourChoose!!.add(-1)
                    listYourChoose!!.add(value2)
                }
                // The full answer list is saved as JSON on every click, keyed by this page's
                // position.
                saveAnswerListener?.execute(Gson().toJson(listYourChoose), posFragment)

                // After 500 ms the list scrolls to the next open row, and once every row is
                // answered, the parent is asked to move on.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        checkScrollPosition()
                        if (checkComplete()) nextFragmentCallback?.execute(posFragment, true)
                    },
                    500
                )
            }
        }
    }


    private val textSelectCallback: TextSelectCallback = object : TextSelectCallback {
        override fun onSelect(
            content: String?,
            left: String?,
            top: String?,
            right: String?,
            bottom: String?,
            posRecyclerView: Int
        ) {
            if (content != null && top != null && bottom != null) {
                // Calls from the web view's JavaScript interface do not arrive on the main thread,
                // so the view work is posted to the UI thread.
                requireActivity().runOnUiThread {
                    // Chinese and Latin full stops, commas and question marks are stripped before
                    // the text is passed on as the selected word.
                    val destChinese = content
                        .replace("。", "")
                        .replace(",", "")
                        .replace("，", "")
                        .replace(".", "")
                        .replace("?", "")
                        .trim()
                    // The top edge from the page is parsed as a float and truncated. If it is not
                    // numeric, the screen y of viewLine is used.
                    val xTouch = try {
                        top.toFloat().toInt()
                    } catch (e: NumberFormatException) {
                        val location = IntArray(2)
                        binding.viewLine.getLocationOnScreen(location)
                        location[1]
                    }
                    showDetailDialogClick?.execute(destChinese, xTouch, -1)
                }
            }
        }
    }

    class TitleExplain(var title: String, var content: String)
}
