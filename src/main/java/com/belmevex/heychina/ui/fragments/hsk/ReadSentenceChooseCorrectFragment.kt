/*
 * Shows one reading question in which the learner picks the correct sentence, and handles the
 * explanation panel beneath it. onViewRender parses the question JSON and exam-state JSON from the
 * arguments. onSetupView then sets up the WebView, and initUI, getContentQuestion and setupRv turn
 * the parsed question into an HTML title in the WebView and into answer options in a RecyclerView,
 * so setup depends on questionObject having been filled first. Tapping an option records the
 * choice, reports it to saveAnswerListener and asks the host to move on. Selecting text in the
 * WebView or an option opens a word-detail dialog. The explanation panel is built lazily into a
 * tabbed ViewPager. It is sized by showExplain and by dragging, and changeHeightLayoutExplain
 * keeps its padding, handle visibility and isShowExplain in step.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.ui.base.BaseFragment
import android.annotation.SuppressLint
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
import com.belmevex.heychina.data.model.ObjectDataType3
import com.belmevex.heychina.data.model.ObjectExamMark
import com.belmevex.heychina.data.model.PracticeJSONObject
import com.belmevex.heychina.databinding.FragmentReadSentenceChooseCorrectBinding
import com.belmevex.heychina.ui.adapters.ExplainPagerAdapter
import com.belmevex.heychina.ui.adapters.ListenChooseTextAdapter
import com.belmevex.heychina.utils.callback.DoubleClickListener
import com.belmevex.heychina.utils.callback.FloatCallback
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.IntegerBooleanCallback
import com.belmevex.heychina.utils.callback.JavaScriptInterface
import com.belmevex.heychina.utils.callback.ShowDetailWordCallback
import com.belmevex.heychina.utils.callback.StringPositionCallback
import com.belmevex.heychina.utils.callback.TextSelectCallback
import com.belmevex.heychina.utils.callback.TransliteratorCallback
import com.belmevex.heychina.utils.callback.TransliteratorListCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.chinese_segment.models.Globals
import com.belmevex.heychina.utils.chinese_segment.translator.Transliterator
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.DoubleClick
import com.belmevex.heychina.utils.helper.HtmlHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dagger.hilt.android.AndroidEntryPoint
import java.util.regex.Pattern
import kotlin.math.roundToInt

/**
 * Hilt's explicit-base form: the class extends the generated
 * Hilt_ReadSentenceChooseCorrectFragment, which Hilt makes a subclass of BaseFragment, so the
 * binding type parameter passes through to the base.
 */
@AndroidEntryPoint(BaseFragment::class)
class ReadSentenceChooseCorrectFragment : Hilt_ReadSentenceChooseCorrectFragment<FragmentReadSentenceChooseCorrectBinding>() {

    /**
     * Review mode. It is passed to the adapter so it can mark answers, and while it is true no
     * countdown time is requested.
     */
    private var showAnswer = false
    /**
     * Taken from the exam-state JSON and only forwarded to the option adapter.
     */
    private var isContinueExam = false
    /**
     * HTML fragments for the title card. setupRv converts each one and joins them with <br>.
     */
    private var listTitle: ArrayList<String>? = null
    /**
     * One entry per answer option, in display order. Adapter positions, correctAnswer and
     * yourChoose are all 0-based indexes into this list.
     */
    var listAnswer: ArrayList<ObjectDataType3>? = null
    /**
     * -1 means the fragment was built without a position; getTextQuestion then numbers from its
     * own argument instead.
     */
    private var posFragment = -1
    private var posFragmentStart = 0
    /**
     * 0 selects the mode that segments text without pinyin and wraps ruby parts in <p>. Any other
     * value renders the markup as it stands.
     */
    private var flagFragment = 0
    /**
     * 0-based index of the right option, converted from the 1-based aCorrect value. It is -1 when
     * unknown.
     */
    private var correctAnswer = -1
    /**
     * Index of the chosen option, or -1 while unanswered. checkComplete relies on this sentinel.
     */
    private var yourChoose = -1
    private var questionObject: PracticeJSONObject.Question? = null
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var saveAnswerListener: StringPositionCallback? = null
    private var showDetailDialogClick: ShowDetailWordCallback? = null
    private var showTimeCallback: FloatCallback? = null
    private var valueRequestListener: IntCallback? = null
    private var htmlHelper: HtmlHelper? = null
    /**
     * Passed as a string into the HTML template for every title render.
     */
    private var fontSize = "16"
    /**
     * Becomes true only after showExplain(2). Types 0 and 1 reset it.
     */
    var isExpandExplain = false
    /**
     * Height of layoutContent measured after the first layout. It is the ceiling for drags and for
     * the expanded size, and stays 0 until measured.
     */
    private var maxHeightExplain = 0
    /**
     * Offset between the handle's y and the finger's raw y at touch-down. It keeps the handle from
     * jumping to the finger.
     */
    private var dY = 0
    /**
     * Resting y of the drag handle. 0 means it is not yet known, and it is captured either on the
     * first touch or by getMaxHeightLayoutExplain(true).
     */
    private var dYBottom = 0
    var adapterImage: ListenChooseTextAdapter? = null
    /**
     * Last height applied by changeHeightLayoutExplain, where 0 means the panel is hidden.
     * showExplain uses it to pick start and end heights.
     */
    private var heightCurrentExplain = 0
    /**
     * Kept equal to heightCurrentExplain != 0 by changeHeightLayoutExplain. It is also set early
     * by showExplainQuestion and cleared by hideExplain.
     */
    var isShowExplain = false
    private var explainPageAdapter: ExplainPagerAdapter? = null
    /**
     * Ensures setUpViewPagerExplain runs at most once per instance.
     */
    private var setDataExplain = false
    /**
     * Option count recorded after the adapter is built.
     */
    private var sizeAdapter = 0
    /**
     * Latches true once any explanation is found, either by checkHasExplain or when the pager gets
     * pages.
     */
    private var isHasExplain = false

    /**
     * Word segmenter from Globals. It is used for the title and for option analysis.
     */
    private var transliterate: Transliterator? = null


    companion object {
        /**
         * Holds the data in the arguments Bundle, while the callbacks, which cannot go into a
         * Bundle, are stored as fields through setListener.
         */
        @JvmStatic
        fun newInstance(
            jsonQuestion: String, jsonData: String, showAnswer: Boolean,
            posFragment: Int, posFragmentStart: Int,
            nextFragmentCallback: IntegerBooleanCallback?,
            saveAnswerListener: StringPositionCallback?,
            showDetailDialogClick: ShowDetailWordCallback? = null,
            showTimeCallback: FloatCallback? = null,
            valueRequestListener: IntCallback? = null
        ) =
            ReadSentenceChooseCorrectFragment().apply {
                // These keys must match the ones onViewRender reads back.
                arguments = Bundle().apply {
                    putBoolean("IS_SHOW_ANSWER", showAnswer)
                    putInt("POS_FRAGMENT", posFragment)
                    putInt("POS_FRAGMENT_START", posFragmentStart)
                    putString("JSON_DATA", jsonData)
                    putString("JSON_QUESTION", jsonQuestion)
                }

                // Runs on the new instance inside apply, so the callbacks are set before the
                // fragment is attached.
                setListener(
                    nextFragmentCallback, saveAnswerListener,
                    showDetailDialogClick, showTimeCallback, valueRequestListener
                )
            }
    }

    /**
     * Supplies the generated binding's inflate function to the base class.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentReadSentenceChooseCorrectBinding =
        FragmentReadSentenceChooseCorrectBinding::inflate

    /**
     * Stores the host callbacks. Each one may be null, and every call site uses ?. so a missing
     * one is skipped.
     */
    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        saveAnswerListener: StringPositionCallback?,
        showDetailDialogClick: ShowDetailWordCallback?,
        showTimeCallback: FloatCallback?,
        valueRequestListener: IntCallback?
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.saveAnswerListener = saveAnswerListener
        this.showDetailDialogClick = showDetailDialogClick
        this.showTimeCallback = showTimeCallback
        this.valueRequestListener = valueRequestListener
    }

    override fun onViewRender(_binding: ViewBinding) {
        // With no arguments, every field keeps its default and questionObject stays null.
        arguments?.let {
            showAnswer = it.getBoolean("IS_SHOW_ANSWER")
            posFragment = it.getInt("POS_FRAGMENT")
            posFragmentStart = it.getInt("POS_FRAGMENT_START")
            // getInt returns 0 for an absent key. This value is replaced by
            // objectExam.flagFragment a few lines below.
            flagFragment = it.getInt("FLAG")

            // On malformed JSON questionObject becomes null. Later code reaches it only through
            // ?., so the screen then has no title and no options.
            questionObject = try {
                Gson().fromJson(
                    it.getString("JSON_QUESTION"),
                    PracticeJSONObject.Question::class.java
                )
            } catch (ex: JsonSyntaxException) {
                null
            }

            // Malformed exam JSON falls back to a default ObjectExamMark, so the flags take that
            // object's defaults.
            val objectExam: ObjectExamMark = try {
                Gson().fromJson(
                    it.getString("JSON_DATA"),
                    ObjectExamMark::class.java
                )
            } catch (ex: JsonSyntaxException) {
                ObjectExamMark()
            }
            // flagFragment from the exam state takes precedence over the FLAG argument.
            flagFragment = objectExam.flagFragment
            isContinueExam = objectExam.isContinueExam
        }
    }

    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
    override fun onSetupView() {
        // Setup runs once per instance. Later calls return at once, so the WebView interface,
        // adapters and listeners are not installed twice.
        if (hasInitializedRootView) return
        hasInitializedRootView = true

        // Globals must be initialized before the transliterator is taken from it.
        Globals.initialize(context)
        transliterate = Globals.getTransliterator()

        // Loads the "sentence.html" template that stringToTitle wraps title text in.
        htmlHelper = HtmlHelper(requireActivity(), "sentence.html")

        // The bridge routes text selections in the page to textSelectCallback. Page script reaches
        // it under the name JSInterface, registered below.
        val jsi = JavaScriptInterface(textSelectCallback, null)
        binding.webView.run {
            // Transparent so that the card background behind the WebView shows through.
            setBackgroundColor(Color.TRANSPARENT)
            isVerticalScrollBarEnabled = false
            settings.allowFileAccess = true
            settings.javaScriptEnabled = true
            addJavascriptInterface(jsi, "JSInterface")

        }
        // initUI fills the lists and views before setOnClick attaches handlers that depend on
        // them.
        initUI()

        setOnClick()
    }

    /**
     * Creates empty lists, lets getContentQuestion fill them, then lets setupRv render them.
     * Reversing that order would render empty lists.
     */
    private fun initUI() {
        binding.cardTitle.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.custom_background_white_8dp)

        listAnswer = arrayListOf()
        listTitle = arrayListOf()

        // The progress bar is hidden again at the start of setupRv.
        binding.pbUpdateData.toVisible()

        getContentQuestion()

        setupRv()

        // A value of 0F means this kind has no time limit. The 1 is passed as given.
        val htmlTime = AppHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", 1)
        // Only the first question page starts the timer from here; other pages start it through
        // requestShowTime.
        if (posFragment == 0) {
            if (!showAnswer && exeCuteTime && htmlTime != 0F) {
                // Clears the one-shot latch so the timer is reported once per fragment.
                exeCuteTime = false
                showTimeCallback?.execute(htmlTime)
            }
        }
    }

    /**
     * One-shot latch shared by initUI and requestShowTime.
     */
    private var exeCuteTime = true
    private fun setupRv() {
        binding.pbUpdateData.visibility = View.GONE

        // Each title fragment is converted with pinyin and ends with <br>, so every entry starts a
        // new line.
        val htmlQuestion = StringBuilder()
        listTitle?.forEach { text ->
            htmlQuestion.append("${AppHelper.convertStringPinyinForWebView(text, true)}<br>")
        }

        // Both the HTML and the list must be non-empty, otherwise the title card is hidden.
        if (htmlQuestion.toString().trim().isNotEmpty() && !listTitle.isNullOrEmpty()) {
            // Shows the pinyin version at once. The branch below may replace it.
            binding.webView.loadDataWithBaseURL(
                null,
                htmlHelper!!.stringToTitle(String.format("<span>%s</span>", htmlQuestion.toString()), "#303030", fontSize),
                "text/html",
                "utf-8",
                null
            )
            // Only for text without [[ ]] ruby markup in flag-0 mode. The text is segmented
            // without pinyin, and the result, delivered with type 0 and position 0, reloads the
            // page.
            if (
                !htmlQuestion.toString().contains("[[") &&
                !htmlQuestion.toString().contains("]]")
                && flagFragment == 0
            ) {
                AppHelper.convertStringNoPinyinForWebView(
                    transliterate,
                    htmlQuestion.toString(), 0, 0, false,
                    object : TransliteratorCallback {
                        override fun execute(typeRecyclerView: Int, posRecyclerView: Int, str: String) {
                            // Matches the 0, 0 passed in the call above, so only the reply for
                            // this title is used.
                            if (posRecyclerView == 0 && typeRecyclerView == 0) {
                                // An empty result leaves the pinyin rendering in place.
                                if (!str.isNullOrEmpty())
                                    binding.webView.apply {
                                        loadDataWithBaseURL(
                                            null,
                                            htmlHelper!!.stringToTitle(str, "#303030", fontSize),
                                            "text/html",
                                            "utf-8",
                                            null
                                        )
                                    }
                            }
                        }
                    }
                )
            }

            binding.cardTitle.toVisible()
        } else {
            binding.cardTitle.visibility = View.GONE
        }

        // The saved answer is the index string written by itemClick. Blank or non-numeric text
        // ends up as -1: for example " " trims to "", and toInt throws.
        yourChoose = try {
            questionObject?.yourAnswer?.trim()?.toInt() ?: -1
        } catch (ex: NumberFormatException) {
            -1
        }

        // With no options no adapter is built, and the RecyclerView keeps its prior state.
        if (listAnswer?.isNotEmpty() == true) {
            // The adapter receives both correctAnswer and yourChoose so that it can mark the
            // selection and, in review mode, the right answer.
            adapterImage = ListenChooseTextAdapter(
                flagFragment, requireContext(), showAnswer, correctAnswer, yourChoose,
                listAnswer!!, itemClick, isContinueExam, grammarCallback, requestAnalysis
            )
            binding.rvQuestion.run {
                layoutManager = LinearLayoutManager(requireContext())
                setHasFixedSize(true)
                adapter = adapterImage
                toVisible()
            }
            sizeAdapter = adapterImage!!.itemCount
        }

        // Measures maxHeightExplain once the next layout pass completes.
        getMaxHeightLayoutExplain(false)
    }

    /**
     * Called from the WebView's JavaScript bridge, which runs off the main thread, so the work is
     * posted to the UI thread.
     */
    private val textSelectCallback: TextSelectCallback = object : TextSelectCallback {
        override fun onSelect(
            content: String?,
            left: String?,
            top: String?,
            right: String?,
            bottom: String?,
            posRecyclerView: Int
        ) {
            // left and right are ignored. Only bottom sets the dialog offset, and top merely has
            // to be present.
            if (content != null && top != null && bottom != null)
                requireActivity().runOnUiThread {
                    // Strips sentence punctuation before the lookup, for example "你好。" becomes
                    // "你好".
                    val text = content
                        .replace("。", "")
                        .replace(",", "")
                        .replace("，", "")
                        .replace(".", "")
                        .replace("?", "")
                        .trim()

                    try {

                        val textSize = bottom.toFloat()
                        // Example: with bottom "100" and a density of 3.0, (116 × 1.04) rounds to
                        // 121, and 121 × 3 = 363. The density is truncated to an Int, so 2.75
                        // counts as 2.
                        val height = ((textSize + 16) * 1.04f).roundToInt() * resources.displayMetrics.density.toInt()

                        // Offsets of 200 or less are raised to 300. For example, bottom "50" at
                        // density 2 gives 69 × 2 = 138, so 300 is used.
                        showDetailDialogClick?.execute(text, if (height <= 200) 300 else height, -1)
                    } catch (ex: NumberFormatException) {
                        binding.webView.apply {
                            val location = IntArray(2)
                            getLocationOnScreen(location)
                            showDetailDialogClick?.execute(text, location[1], -1)
                        }
                    }
                }
        }
    }

    /**
     * Receives the tapped option's index from the adapter.
     */
    private val itemClick: IntCallback = object : IntCallback {
        override fun execute(data: Int) {
            // Clears the old highlight through its view holder. If that row is off screen, the
            // lookup returns null and nothing is cleared.
            if (yourChoose != -1)
                (binding.rvQuestion.findViewHolderForAdapterPosition(yourChoose) as? ListenChooseTextAdapter.MyViewHolder)?.showUnSelected()

            yourChoose = data
            // The answer is saved as the index string, the same form that setupRv parses back.
            saveAnswerListener?.execute(yourChoose.toString(), posFragment)

            // Any choice counts as complete, so each tap posts its own call to advance 500 ms
            // later.
            if (checkComplete())
                Handler(Looper.getMainLooper()).postDelayed({ nextFragmentCallback?.execute(posFragment, true) }, 500L)
        }
    }

    /**
     * The adapter asks for an option's text to be segmented. The resulting word list is stored on
     * that option, which is then marked as analysed and refreshed.
     */
    private val requestAnalysis: StringPositionCallback = object : StringPositionCallback {
        override fun execute(string: String, pos: Int?) {
            if (string != null && pos != null)
                AppHelper.convertStringNoPinyinForTextViews(
                    transliterate,
                    string, pos, false, flagFragment == 0,
                    object : TransliteratorListCallback {
                        override fun execute(list: ArrayList<String>, pos: Int) {
                            listAnswer?.run {
                                // Results for positions outside the list are dropped.
                                if (pos < this.size && pos >= 0) {
                                    this[pos].listString = list
                                    this[pos].requestAnalysis = false

                                    adapterImage?.setNewList(this, pos)
                                }
                            }
                        }
                    }
                )
        }
    }

    /**
     * Opens the detail dialog for an option's grammar text, placed at that row's y on screen.
     */
    private val grammarCallback = object : StringPositionCallback {
        override fun execute(string: String, pos: Int?) {
            if (string != null && pos != null) {
                val location = IntArray(2)
                // getChildAt counts visible children. If the child is absent, location stays at
                // [0, 0] and y is 0.
                binding.rvQuestion.getChildAt(pos)?.getLocationOnScreen(location)
                var y = location[1]
                val height = WidgetHelper.getDimensionsScreen(requireActivity())["height"] ?: 0
                // Rows near the bottom move the dialog up. For example, a screen height of 2000
                // with y 1600 gives 400, which is under 500, so y becomes 1200.
                if (height - y < 500) y = height - 800
                showDetailDialogClick?.execute(AppHelper.removePinyinFromTagRuby(string), y, -1)
            }
        }
    }

    private fun setOnClick() {
        binding.run {
            // A single tap does nothing. A double tap sends 0 to valueRequestListener.
            lineBottom.setOnClickListener(DoubleClick(
                object : DoubleClickListener {
                    override fun onSingleClick(view: View?) {

                    }

                    override fun onDoubleClick(view: View?) {
                        valueRequestListener?.execute(0)
                    }
                }
            ))

            // The panel closes after the press animation, and only if it is showing.
            viewIncludeLayoutExplain.imgCancel.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        if (isShowExplain)
                            showExplain(0)
                    }
                }, 0.96f)
            }
            // Toggles between full height (type 2) and half height (type 1).
            viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        showExplain(if (isExpandExplain) 1 else 2)
                    }
                }, 0.96f)
            }
            // Dragging the handle resizes the explanation panel
            viewTouch.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (v != null && event != null)
                        when (event.action) {
                            // The first touch records the handle's resting y, which is the panel's
                            // zero line.
                            MotionEvent.ACTION_DOWN -> {
                                if (dYBottom == 0) {
                                    dYBottom = v.y.toInt()
                                }
                                dY = (v.y - event.rawY).toInt()
                            }

                            MotionEvent.ACTION_MOVE -> {
                                // height is the new y of the handle, and the panel grows by the
                                // distance dragged above dYBottom.
                                val height = event.rawY + dY
                                val dp = AppHelper.convertDpToPixel(14, requireContext())

                                // Example at density 3, where dp is 42: with dYBottom 1500, a drag
                                // to 1200 gives 1500 > 1410, so the panel is 300. A drag to 1450
                                // falls within 5 × dp of rest and collapses the panel to 0.
                                if ((dYBottom > height + dp * 5)) {
                                    // Caps the panel at maxHeightExplain minus 14 dp.
                                    if (((dYBottom - height).toInt()) > maxHeightExplain - dp) {
                                        viewIncludeLayoutExplain.root.layoutParams.height = maxHeightExplain - dp
                                    } else {
                                        viewIncludeLayoutExplain.root.layoutParams.height = (dYBottom - height).toInt()
                                    }
                                    viewIncludeLayoutExplain.root.requestLayout()
                                } else {
                                    viewIncludeLayoutExplain.root.layoutParams.height = 0
                                    viewIncludeLayoutExplain.root.requestLayout()
                                }
                            }

                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                // On release, the dragged height is committed to padding, flags
                                // and heightCurrentExplain. A height of 0 also hides the handle.
                                changeHeightLayoutExplain(viewIncludeLayoutExplain.root.layoutParams.height)
                            }

                            else -> return false
                        }

                    return true
                }
            })
        }
    }

    /**
     * Only content[0] is read. General gText lines come first, followed by a "<br>" separator,
     * then qText. The options come from aText.
     */
    private fun getContentQuestion() {
        questionObject?.content?.let {
            questionObject?.general?.gText?.let { text ->
                if (text.isNotEmpty()) {
                    text.forEach { c ->
                        if (c.isNotEmpty())
                            listTitle?.add(c)
                    }
                    listTitle?.add("<br>")
                }
            }

            if (it.isNotEmpty()) {
                // Blank option strings are skipped, so list indexes count only non-blank options.
                it[0]?.let { firstContent ->
                    firstContent.aText?.let { list ->
                        list.forEach { str ->
                            if (str.isNotEmpty())
                                listAnswer?.add(createObject(str))
                        }
                    }
                    // aCorrect is 1-based: "2" becomes index 1. A non-numeric or null first entry
                    // gives -1.
                    correctAnswer = try {
                        (if (firstContent.aCorrect?.get(0) != null) {
                            firstContent.aCorrect?.get(0)?.toInt()!!.minus(1)
                        } else -1)
                    } catch (ex: NumberFormatException) {
                        -1
                    }
                    firstContent.qText?.let { qText ->
                        if (qText.isNotEmpty())
                            listTitle?.add(qText)
                    }
                }
            }
        }
    }

    // Splits "[[word|pinyin]]" markup into plain text parts and ruby-annotated parts
    private fun createObject(input: String): ObjectDataType3 {
        // Example with flag 0: "我[[是|shì]]学生" gives ["我", "<p><ruby>是<rt>shì</rt></ruby></p>",
        // "学生"], because the leading text is cut off before each marker and the rest is added at
        // the end.
        val list = arrayListOf<String>()
        if (input.contains("[[") && input.contains("]]")) {
            var str = input
            val p = Pattern.compile("""\[\[.*?]]""")
            val matcher = p.matcher(str)

            // The matcher scans the original input while str shrinks, so each marker is looked up
            // again in what remains of str.
            while (matcher.find()) {
                val x = matcher.group()
                str.indexOf(x).also {
                    // When a marker is at index 0, no leading text is added and only the marker is
                    // removed.
                    if (it > 0) {
                        val y = str.substring(0, it)
                        // Newlines in plain segments become <br> for HTML display.
                        list.add(y.replace("\n", "<br>"))
                        str = str.replaceFirst(x, "").replaceFirst(y, "")
                    } else str = str.replaceFirst(x, "")
                }

                var z = x.replace("[[", "").replace("]]", "").replace("[", "").replace("]", "")

                // Only "word|reading" with exactly two parts becomes ruby. "a|b|c" is kept with
                // its pipes.
                if (z.contains("|")) {
                    val list1 = z.split("|")
                    if (list1.size == 2) {
                        z = "<ruby>" + list1[0] + "<rt>" + list1[1] + "</rt></ruby>"
                    }
                }

                if (flagFragment == 0) {
                    list.add("<p>$z</p>")
                } else list.add(z)
            }

            // Trailing text after the last marker is kept, and whitespace-only remainders are
            // dropped.
            if (str.trim().isNotEmpty())
                list.add(str)

            // Text with markup always gets false.
            return ObjectDataType3(false, list)
        } else {
            list.add(input)
            // Plain text gets true only in flag-0 mode.
            return ObjectDataType3(flagFragment == 0, list)
        }
    }

    /**
     * True as soon as any option has been chosen.
     */
    fun checkComplete(): Boolean {
        return yourChoose != -1
    }

    /**
     * Returns a 1-based label. For example, posFragment 4 gives "5", and posFragment -1 uses pos +
     * 1.
     */
    fun getTextQuestion(pos: Int): String {
        return if (posFragment == -1) (pos + 1).toString()
        else (posFragment + 1).toString()
    }

    /**
     * Kind "620001" skips the general translation. The app language picks the field, and any
     * language other than ko, ja, fr or vi uses en. The first non-empty text returns true and
     * latches isHasExplain.
     */
    fun checkHasExplain(): Boolean {
        if (questionObject?.kind != "620001") {
            questionObject?.general?.gTextTranslate?.let {
                when (sharedPref.languageApp) {
                    "ko" -> {
                        if (!it.ko.isNullOrEmpty()) {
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

                    "fr" -> {
                        if (!it.fr.isNullOrEmpty()) {
                            isHasExplain = true
                            return true
                        }
                    }

                    "vi" -> {
                        if (!it.vi.isNullOrEmpty()) {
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

        // Any content item's explanation in the app language counts.
        questionObject?.content?.forEach { listener ->
            listener?.explain?.let {
                when (sharedPref.languageApp) {
                    "ko" -> {
                        if (!it.ko.isNullOrEmpty()) {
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

                    "fr" -> {
                        if (!it.fr.isNullOrEmpty()) {
                            isHasExplain = true
                            return true
                        }
                    }

                    "vi" -> {
                        if (!it.vi.isNullOrEmpty()) {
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

        // Reached when nothing was found. It returns the latched value, which
        // setUpViewPagerExplain may already have set.
        return isHasExplain
    }

    fun showExplainQuestion() {
        // Schedules capturing the handle's resting y after layout if it is still unknown.
        if (dYBottom == 0)
            getMaxHeightLayoutExplain(true)

        if (!isShowExplain) {
            isShowExplain = true

            if (maxHeightExplain > 0) {
                // The pager is built on first display.
                if (!setDataExplain) {
                    setUpViewPagerExplain()
                }
                // isShowExplain is already true at this point, so this always opens at half
                // height.
                showExplain(if (isShowExplain) 1 else 0)
            }
        }
    }

    /**
     * With onlyPauseAudio true, nothing is changed here.
     */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded) return
        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }
    }

    /**
     * Builds the explanation pages by kind, choosing vi text for Vietnamese and en for every other
     * language. 320003 and 520002 get a paragraph translation page plus the first item's
     * explanation. 620001 gets only the explanation. 620002 gets a subtitle page plus one numbered
     * page per item. Other kinds get an empty pager.
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) return
        // Set before building, so even an empty result is not retried.
        setDataExplain = true

        val listExplain = arrayListOf<Fragment>()
        val titlePage = arrayListOf<String>()

        when (questionObject?.kind) {
            "320003", "520002", "620001" -> {
                if (questionObject?.kind == "320003" || questionObject?.kind == "520002") {
                    questionObject?.general?.gTextTranslate?.let { trans ->
                        if (sharedPref.languageApp == "vi") {
                            if (!trans.vi.isNullOrEmpty()) {
                                listExplain.add(
                                    ExplainQuestionFragment.newInstance(
                                        Gson().toJson(
                                            ObjectDataExplain(
                                                questionObject?.kind!!,
                                                10,
                                                flagFragment,
                                                3,
                                                trans.vi!!
                                            )
                                        ), showDetailDialogClick
                                    )
                                )
                                titlePage.add(getString(R.string.tras_paragraph))
                            }
                        } else {
                            if (!trans.en.isNullOrEmpty()) {
                                listExplain.add(
                                    ExplainQuestionFragment.newInstance(
                                        Gson().toJson(
                                            ObjectDataExplain(
                                                questionObject?.kind!!,
                                                10,
                                                flagFragment,
                                                3,
                                                trans.en!!
                                            )
                                        ), showDetailDialogClick
                                    )
                                )
                                titlePage.add(getString(R.string.tras_paragraph))

                            }
                        }
                    }
                }

                questionObject?.content?.let { listener ->
                    if (listener.isNotEmpty()) listener.first()!!.explain?.let {
                        if (sharedPref.languageApp == "vi") {
                            if (!it.vi.isNullOrEmpty()) {
                                listExplain.add(
                                    ExplainQuestionFragment.newInstance(
                                        Gson().toJson(
                                            ObjectDataExplain(
                                                questionObject?.kind!!,
                                                10,
                                                flagFragment,
                                                2,
                                                it.vi!!
                                            )
                                        ), showDetailDialogClick
                                    )
                                )
                                titlePage.add(getString(R.string.explain))
                            }
                        } else {
                            if (!it.en.isNullOrEmpty()) {
                                listExplain.add(
                                    ExplainQuestionFragment.newInstance(
                                        Gson().toJson(
                                            ObjectDataExplain(
                                                questionObject?.kind!!,
                                                10,
                                                flagFragment,
                                                2,
                                                it.en!!
                                            )
                                        ), showDetailDialogClick
                                    )
                                )
                                titlePage.add(getString(R.string.explain))
                            }
                        }
                    }
                }
            }

            "620002" -> {
                questionObject?.general?.gTextTranslate?.let { trans ->
                    if (sharedPref.languageApp == "vi") {
                        if (!trans.vi.isNullOrEmpty()) {
                            listExplain.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(
                                        ObjectDataExplain(
                                            questionObject?.kind!!,
                                            10,
                                            flagFragment,
                                            3,
                                            trans.vi!!
                                        )
                                    ), showDetailDialogClick
                                )
                            )
                            titlePage.add(getString(R.string.sub_title))
                        }
                    } else {
                        if (!trans.en.isNullOrEmpty()) {
                            listExplain.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(
                                        ObjectDataExplain(
                                            questionObject?.kind!!,
                                            10,
                                            flagFragment,
                                            3,
                                            trans.en!!
                                        )
                                    ), showDetailDialogClick
                                )
                            )
                            titlePage.add(getString(R.string.sub_title))
                        }
                    }
                }

                questionObject?.content?.forEachIndexed { index, content ->
                    content.explain?.let {
                        if (sharedPref.languageApp == "vi") {
                            if (!it.vi.isNullOrEmpty()) {
                                listExplain.add(
                                    ExplainQuestionFragment.newInstance(
                                        Gson().toJson(
                                            ObjectDataExplain(
                                                questionObject?.kind!!,
                                                10,
                                                flagFragment,
                                                2,
                                                it.vi!!
                                            )
                                        ), showDetailDialogClick
                                    )
                                )
                                // Tabs are numbered from 1 by item index. Items without text are
                                // skipped, so numbers can have gaps.
                                titlePage.add(getString(R.string.question_number).format(index + 1))
                            }
                        } else {
                            if (!it.en.isNullOrEmpty()) {
                                listExplain.add(
                                    ExplainQuestionFragment.newInstance(
                                        Gson().toJson(
                                            ObjectDataExplain(
                                                questionObject?.kind!!,
                                                10,
                                                flagFragment,
                                                2,
                                                it.en!!
                                            )
                                        ), showDetailDialogClick
                                    )
                                )
                                titlePage.add(getString(R.string.question_number).format(index + 1))
                            }
                        }
                    }
                }
            }
        }

        // Latches the flag that checkHasExplain returns.
        if (listExplain.isNotEmpty() && !isHasExplain)
            isHasExplain = true


        explainPageAdapter = ExplainPagerAdapter(childFragmentManager, listExplain, titlePage)
        binding.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter

        // Keeps every page alive. ViewPager raises values below 1 to 1.
        binding.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = listExplain.size
        binding.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(binding.viewIncludeLayoutExplain.tabLayout)
        )
        // Links the tabs to the pager, and the scrollable mode lets many question tabs fit.
        binding.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(binding.viewIncludeLayoutExplain.viewPager)
        binding.viewIncludeLayoutExplain.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    // type: 0 hides the explanation panel, 1 shows it at half height, 2 expands it
    fun showExplain(type: Int) {
        // Example with maxHeightExplain 1200 at density 3. Type 1 from hidden slides 0→600, and a
        // panel at 900 goes to 600 but one at 300 goes to 0. Type 2 from 600 goes to 1152 (1200 −
        // 48), and from 300 goes to 600.
        when (type) {
            0 -> {
                // Slides from the current height to 0 over the same duration as the delayed commit
                // below.
                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    binding.viewIncludeLayoutExplain.root.height,
                    0,
                    if (isExpandExplain) 400 else 300
                )
                // The padding, handle and flags are cleared only after the slide has finished.
                Handler(Looper.getMainLooper()).postDelayed(
                    { changeHeightLayoutExplain(0) },
                    if (isExpandExplain) 400L else 300L
                )

                // Turns the expand button back only if it was in the expanded state.
                if (isExpandExplain) {
                    binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        AppHelper.animate(
                            requireActivity(),
                            true
                        )
                    )
                }

                isExpandExplain = false
            }

            1 -> {
                // The start height is the current or maximum height when expanded, and 0
                // otherwise.
                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    if (isExpandExplain) {
                        if (heightCurrentExplain != 0) {
                            heightCurrentExplain
                        } else {
                            maxHeightExplain
                        }
                    } else 0,
                    if (heightCurrentExplain != 0) {
                        if (heightCurrentExplain > maxHeightExplain / 2)
                            maxHeightExplain / 2
                        else
                            0
                    } else {
                        maxHeightExplain / 2
                    },
                    if (isExpandExplain) 200 else 400
                )

                // Commits the same target height used for the slide.
                changeHeightLayoutExplain(
                    if (heightCurrentExplain != 0) {
                        if (heightCurrentExplain > maxHeightExplain / 2)
                            maxHeightExplain / 2
                        else
                            0
                    } else { maxHeightExplain / 2 }
                )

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
                        requireActivity(),
                        false
                    )
                )

                // The slide starts from the current height, or from half height when the panel is
                // hidden.
                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    if (heightCurrentExplain != 0) {
                        heightCurrentExplain
                    } else { maxHeightExplain / 2 },
                    if (heightCurrentExplain != 0 && heightCurrentExplain < maxHeightExplain / 2) {
                        maxHeightExplain / 2
                    } else {
                        maxHeightExplain - AppHelper.convertDpToPixel(16, requireContext())
                    },
                    200
                )

                changeHeightLayoutExplain(
                    if (heightCurrentExplain != 0 && heightCurrentExplain < maxHeightExplain / 2) {
                        maxHeightExplain / 2
                    } else {
                        maxHeightExplain - AppHelper.convertDpToPixel(16, requireContext())
                    }
                )

                isExpandExplain = true
            }
        }
    }

    /**
     * One-shot layout listener, removed on its first call. false measures the content height, and
     * true records the handle's resting y.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        binding.layoutContent.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.layoutContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (!getDyBottom)
                    maxHeightExplain = binding.layoutContent.height
                else
                    dYBottom = binding.viewTouch.y.toInt()
            }
        })
    }

    /**
     * Adds bottom padding equal to the panel height so the content can scroll above the panel, and
     * keeps isShowExplain and the handle in step with that height.
     */
    private fun changeHeightLayoutExplain(height: Int) {
        if (!isAdded) return

        binding.nestedContent.setPadding(0, 0, 0, height)

        if (height != 0) {
            isShowExplain = true
            binding.viewTouch.toVisible()
        } else {
            isShowExplain = false
            binding.viewTouch.visibility = View.GONE
        }

        heightCurrentExplain = height
    }

    fun getIdQuestionCurrent(): Int {
        // Returns -1 when the question failed to parse.
        return questionObject?.id ?: -1
    }

    fun getQuestion(): PracticeJSONObject.Question? {
        return questionObject
    }

    /**
     * Only a change to true is pushed to the adapter. Turning review mode off updates just the
     * field.
     */
    fun setShowAnswer(isShowAnswer: Boolean) {
        if (showAnswer != isShowAnswer) {
            showAnswer = isShowAnswer
            if (showAnswer) {
                adapterImage?.setShowAnswer(showAnswer, yourChoose)
            }
        }
    }

    /**
     * Same gate as in initUI but without the first-page check. The shared latch keeps the time
     * from being reported twice.
     */
    fun requestShowTime() {
        val htmlTime = AppHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", 1)
        if (!showAnswer && exeCuteTime && htmlTime != 0F) {
            exeCuteTime = false
            showTimeCallback?.execute(htmlTime)
        }
    }
}
