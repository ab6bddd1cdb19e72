/*
 * Shows one reading item that holds several sub-questions: a title rendered in a WebView, a
 * vertical list of answer choices for each sub-question, and a slide-up panel of explanation
 * pages. Arguments are parsed into questionObject and the flags. Setup then builds
 * listObjectViewChoose from the question content and any saved answers, hands it to the choice
 * adapter and renders the title. Each pick updates both the row model and listYourChoose and is
 * reported as JSON through saveAnswerListener. After a short delay the list scrolls to the first
 * unanswered row, and nextFragmentCallback fires once every row is answered. The explanation
 * panel's height is set by showExplain animations and by dragging viewTouch, and
 * changeHeightLayoutExplain keeps isShowExplain and heightCurrentExplain in step with the last
 * height set.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.ui.base.BaseFragment
import android.annotation.SuppressLint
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
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectDataExplain
import com.belmevex.heychina.data.model.ObjectExamMark
import com.belmevex.heychina.data.model.ObjectViewChooseVertical
import com.belmevex.heychina.data.model.PracticeJSONObject.Question
import com.belmevex.heychina.databinding.FragmentReadChooseCorrectMultiQuestionBinding
import com.belmevex.heychina.ui.adapters.ExplainPagerAdapter
import com.belmevex.heychina.ui.adapters.ViewChooseVerticalAdapter2
import com.belmevex.heychina.utils.callback.FloatCallback
import com.belmevex.heychina.utils.callback.IntegerBooleanCallback
import com.belmevex.heychina.utils.callback.IntegerDoubleCallback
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
import com.belmevex.heychina.utils.helper.HtmlHelper
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

/**
 * The fields below are filled in this order: onViewRender parses the arguments, and
 * onSetupView/initUI then build the views from them, so initUI needs questionObject and the flags
 * to be set already.
 */
@AndroidEntryPoint(BaseFragment::class)
class ReadChooseCorrectMultiQuestionFragment: Hilt_ReadChooseCorrectMultiQuestionFragment<FragmentReadChooseCorrectMultiQuestionBinding>() {

    companion object{

        /**
         * Builds the fragment. Plain values go into the argument Bundle under the keys that
         * onViewRender reads back, while the four callbacks are stored directly in fields through
         * setListener.
         */
        @JvmStatic
        fun newInstance(jsonQuestion: String,
                        sizeContentCurrent: Int,
                        jsonData: String,
                        isShowAnswer: Boolean,
                        posFragment: Int,
                        posFragmentStart: Int,
                        nextFragmentCallback: IntegerBooleanCallback?,
                        saveAnswerListener: StringPositionCallback?,
                        showTimeCallback: FloatCallback? = null,
                        showDetailDialogClick: ShowDetailWordCallback? = null
        ) = ReadChooseCorrectMultiQuestionFragment().apply {
            arguments = Bundle().apply {
                putBoolean("IS_SHOW_ANSWER", isShowAnswer)
                putInt("POS_FRAGMENT", posFragment)
                putInt("POS_FRAGMENT_START", posFragmentStart)
                putString("JSON_DATA", jsonData)
                putInt("SIZE_CONTENT_CURRENT", sizeContentCurrent)
                putString("JSON_QUESTION", jsonQuestion)
            }
            // Callbacks live only in fields, not in the Bundle, so a fragment that Android
            // recreates from its arguments alone has them null; every use below goes through ?.
            // for that reason.
            setListener(nextFragmentCallback, saveAnswerListener, showTimeCallback, showDetailDialogClick)
        }
    }

    /**
     * Review mode: when true, item clicks are ignored and saved answers are loaded into the rows.
     */
    private var isShowAnswer = false
    /**
     * Read from JSON_DATA; together with isShowAnswer, decides whether the question's yourAnswer
     * is parsed into listYourChoose.
     */
    private var isContinueExam = false
    /**
     * Index of this page among its siblings; it is passed back in the save and next callbacks and
     * is used as the label when there is only one sub-question.
     */
    private var posFragment = -1
    private var posFragmentStart = 0
    /**
     * Taken from the JSON_DATA object. Only value 0 turns on the title conversion in initUI; the
     * value is also passed to the adapter and to every explanation page.
     */
    private var flagFragment = 0
    private var saveAnswerListener: StringPositionCallback? = null
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var showDetailDialogClick: ShowDetailWordCallback?= null
    private var showTimeCallback: FloatCallback? = null
    /**
     * One row per content item, in the same index order as question.content and listYourChoose.
     */
    private var listObjectViewChoose: ArrayList<ObjectViewChooseVertical>? = null
    /**
     * Picked option index per sub-question, with -1 meaning unanswered; the whole list is
     * serialized to JSON on every pick.
     */
    private var listYourChoose: ArrayList<Int>? = null
    private var adapterChoose: ViewChooseVerticalAdapter2? = null
    private var transliterate: Transliterator? = null
    private var titleExplainList: List<TitleExplain>? = null
    private var questionObject: Question? = null
    /**
     * Title paragraphs from general.gText, joined with <br> in initUI.
     */
    private var listTitle: List<String> = listOf()
    private var htmlHelper: HtmlHelper? = null
    /**
     * Font size passed as a string to HtmlHelper.stringToTitle.
     */
    private var fontSize = "16"
    /**
     * Offset between the drag handle's y and the finger's raw y at ACTION_DOWN, so that the handle
     * follows the finger without jumping.
     */
    private var dY = 0
    /**
     * Resting y of viewTouch; the panel height while dragging is dYBottom minus the finger-derived
     * y. A value of 0 means not yet captured.
     */
    private var dYBottom = 0
    /**
     * Measured height of layoutContent; it stays 0 until the first layout pass, and
     * showExplainQuestion does nothing while it is 0.
     */
    private var maxHeightExplain = 0
    /**
     * Number of sub-questions on earlier pages; it is the base for the "n-m" range label.
     */
    private var sizeContentCurrent = 0
    private var explainPageAdapter: ExplainPagerAdapter? = null
    /**
     * Ensures the explanation pager is built at most once.
     */
    private var setDataExplain = false
    /**
     * True after a type 2 (near-full) showExplain, and cleared by types 0 and 1; it picks
     * animation durations and start heights.
     */
    var isExpandExplain = false
    /**
     * Tracks whether the panel is open; changeHeightLayoutExplain sets it from whether the last
     * recorded height is non-zero.
     */
    var isShowExplain = false
    /**
     * Last height passed to changeHeightLayoutExplain; 0 means closed or never opened.
     */
    private var heightCurrentExplain = 0
    /**
     * Once set true, nothing in this class sets it back to false, so checkHasExplain can return
     * true from this cache.
     */
    private var isHasExplain = false

    /**
     * Returns the generated binding's inflate function as this fragment's binding factory.
     */
    override fun getBindingInflater(): (
        LayoutInflater, parent: ViewGroup?, Boolean
    ) -> FragmentReadChooseCorrectMultiQuestionBinding = FragmentReadChooseCorrectMultiQuestionBinding::inflate

    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        saveAnswerListener: StringPositionCallback?,
        showTimeCallback: FloatCallback?,
        showDetailDialogClick: ShowDetailWordCallback?
    ){
        this.nextFragmentCallback = nextFragmentCallback
        this.saveAnswerListener = saveAnswerListener
        this.showTimeCallback = showTimeCallback
        this.showDetailDialogClick = showDetailDialogClick
    }

    /**
     * Reads the arguments. Malformed question JSON yields a null question and malformed data JSON
     * yields a default ObjectExamMark, so parsing never throws out of here.
     */
    override fun onViewRender(_binding: ViewBinding) {
        arguments?.let { mArg ->
            isShowAnswer = mArg.getBoolean("IS_SHOW_ANSWER")
            posFragment = mArg.getInt("POS_FRAGMENT")
            posFragmentStart = mArg.getInt("POS_FRAGMENT_START")
            // newInstance never writes "FLAG", so this reads 0; the line that reads
            // dataObject.flagFragment further down overwrites it in every case.
            flagFragment = mArg.getInt("FLAG")
            sizeContentCurrent = mArg.getInt("SIZE_CONTENT_CURRENT")

            // An empty or unparsable question leaves questionObject null, which later produces no
            // rows and a hidden title card.
            val strQuestionJSON = mArg.getString("JSON_QUESTION", "")
            questionObject = if(strQuestionJSON.isNotEmpty()){
                try {
                    Gson().fromJson(strQuestionJSON, Question::class.java)
                } catch (e: JsonSyntaxException){
                    null
                }
            } else null

            val strDataJSON = mArg.getString("JSON_DATA", "")
            // Empty or malformed data falls back to a default ObjectExamMark, and flagFragment and
            // isContinueExam are then read from it.
            val dataObject = if(strDataJSON.isEmpty()){
                ObjectExamMark()
            } else {
                try {
                    Gson().fromJson(strDataJSON, ObjectExamMark::class.java)
                } catch (e: JsonSyntaxException){
                    ObjectExamMark()
                }
            }

            flagFragment = dataObject.flagFragment
            isContinueExam = dataObject.isContinueExam
        }
    }

    /**
     * One-shot guard shared by initUI and requestShowTime, so showTimeCallback fires at most once
     * per fragment instance.
     */
    private var exeCuteTime = true
    override fun onSetupView() {
        // Returns early after the first run so that the JS bridge, the adapter and the listeners
        // are not attached twice.
        if(hasInitializedRootView) return
        hasInitializedRootView = true

        // Globals must be initialized before its transliterator is read on the next line.
        Globals.initialize(context)
        transliterate = Globals.transliterator
        htmlHelper = HtmlHelper(requireActivity(), "sentence.html")
        // Page script reports a selected word and its bounds; the word is cleaned and sent to
        // showDetailDialogClick with a vertical position. Nothing happens if the content, top or
        // bottom is null.
        val jsInterface = JavaScriptInterface(object : TextSelectCallback{
            override fun onSelect(content: String?, left: String?, top: String?, right: String?, bottom: String?, posRecyclerView: Int) {
                content?.let { wordSelect ->
                    top?.let { strTopSelected ->
                        bottom?.let { strBottomSelected ->
                            requireActivity().runOnUiThread {
                                // Strips the listed Chinese and Latin punctuation, then trims; for
                                // example "你好。" becomes "你好".
                                val word = wordSelect.replace("。", "").replace(",", "")
                                    .replace("，", "").replace(".", "").replace("?", "").trim()

                                // A top value such as "123.7" is parsed as a float and truncated
                                // to 123. If it does not parse, viewLine's on-screen y is used
                                // instead.
                                val top = try {
                                    strTopSelected.toFloat().toInt()
                                } catch (e: NumberFormatException){
                                    val locationViewLine = IntArray(2)
                                    binding.viewLine.getLocationOnScreen(locationViewLine)
                                    locationViewLine[1]
                                }
                                showDetailDialogClick?.execute(word, top, -1)
                            }
                        }
                    }
                }
            }
        }, null)

        binding.webView.apply {
            // Transparent, so the card background shows through behind the title.
            setBackgroundColor(0x00000000)
            isVerticalScrollBarEnabled = false
            settings.allowFileAccess = true
            // JavaScript must be on for the page to call the bridge, which page script reaches
            // under the name "JSInterface".
            settings.javaScriptEnabled = true
            addJavascriptInterface(jsInterface, "JSInterface")
        }

        initUI()
        setOnClick()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initUI() {
        binding.cardTitle.background = ContextCompat.getDrawable(requireContext(), R.drawable.custom_background_white_8dp)
        // Reset before getContentQuestion appends to it; this also guarantees the list is non-null
        // for the !! further down.
        listObjectViewChoose = arrayListOf()
        getContentQuestion()

        // The adapter and RecyclerView are only set up when there is at least one row; otherwise
        // rvChoose keeps its layout defaults.
        if(!listObjectViewChoose.isNullOrEmpty()){
            adapterChoose = ViewChooseVerticalAdapter2(
                requireContext(),
                listObjectViewChoose!!,
                itemClick,
                isShowAnswer,
                flagFragment,
                sizeContentCurrent,
                isContinueExam
            )

            binding.rvChoose.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = adapterChoose
                setHasFixedSize(true)
                visibility = View.VISIBLE
            }
        }

        var strTitle = StringBuilder()
        listTitle.forEach { str ->
            val itemTemp =
                if(questionObject?.kind?.equals("520001") == true){
                    // Replace a run of consecutive question numbers in the title with blanks
                    var isHasInt = false
                    // Checks each number in the paragraph in turn. It stops at the first number n
                    // for which the title contains n, n+1, … (one per row) as substrings, and this
                    // needs more than one row. For example, with 3 rows and "5 … 6 … 7", the first
                    // match 5 passes because "5", "6" and "7" are all present.
                    val patternItem = Pattern.compile("\\d+")
                    val matcherItem = patternItem.matcher(str)
                    var numberTemp = -1

                    while (!isHasInt && matcherItem.find()) {
                        // \d+ always matches digits, but a run too long for Int throws and becomes
                        // -1, which the check below skips.
                        numberTemp = try {
                            matcherItem.group().trim().toInt()
                        } catch (e: NumberFormatException) {
                            -1
                        }

                        listObjectViewChoose?.let { listTempp ->
                            if(numberTemp > 0){
                                isHasInt = listTempp.size > 1
                                listTempp.forEachIndexed {index, item ->
                                    if (!str.contains((index+numberTemp).toString())){
                                        isHasInt = false
                                    }
                                }
                            }
                        }
                    }

                    // numberTemp still holds the matching start number, so every occurrence of 5,
                    // 6 and 7 in the example above becomes "(_______)".
                    if(isHasInt){
                        var res = str
                        listObjectViewChoose?.forEachIndexed {index, item ->
                            res = res.replace((index+numberTemp).toString(), "(_______)")
                        }
                        res
                    } else str
                } else str

            strTitle.append(itemTemp + "<br>")
        }

        // The title card is shown only when the joined title has non-blank text.
        if(strTitle.toString().trim().isNotEmpty()){
            if (listTitle.isNotEmpty()){
                // Loads the plain title at once; the conversion callback below may replace it
                // later.
                binding.webView
                    .loadDataWithBaseURL(
                        null,
                        htmlHelper!!.stringToTitle(String.format("<span>%s</span>", strTitle.toString()), "#303030", fontSize),
                        "text/html",
                        "utf-8",
                        null
                    )

                // Titles containing [[ or ]] are left as loaded and are not converted.
                if(!strTitle.toString().contains("[[") && !strTitle.toString().contains("]]")){
                    if(flagFragment == 0){
                        // Only a result for type 0 and position 0 that is also non-empty reloads
                        // the WebView; any other result leaves the plain title in place.
                        AppHelper.convertStringNoPinyinForWebView(transliterate, strTitle.toString(), 0, 0, false, object : TransliteratorCallback{
                            override fun execute(typeRecyclerView: Int, posRecyclerView: Int, str: String) {
                                if(posRecyclerView == 0 && typeRecyclerView == 0) {
                                    str?.let {
                                        if (str.isNotEmpty()) {
                                            binding.webView
                                                .loadDataWithBaseURL(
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

                        })
                    }
                }

                binding.cardTitle.isVisible = true
            } else {
                binding.cardTitle.isVisible = false
            }
        } else {
            binding.cardTitle.isVisible = false
        }

        // Timer length comes from the question kind and row count; a null question uses an empty
        // kind.
        val timeSentence = AppHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", listObjectViewChoose!!.size)

        // Here, only the first page outside review mode starts the timer; other pages start it
        // only through requestShowTime.
        if(posFragment == 0 && !isShowAnswer){
            if(exeCuteTime && timeSentence != 0F){
                exeCuteTime = false
                showTimeCallback?.execute(timeSentence)
            }
        }

        // Measures maxHeightExplain after the next layout pass, since layoutContent has no height
        // yet at this point.
        getMaxHeightLayoutExplain(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setOnClick() {
        // Closes the panel after the press animation, but only if it is currently shown.
        binding.viewIncludeLayoutExplain.imgCancel.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, object : VoidCallback{
                override fun execute() {
                    if(isShowExplain){
                        showExplain(0)
                    }
                }
            }, 0.96F)
        }

        binding.viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, object : VoidCallback{
                override fun execute() {
                    // Toggles between half height (1) and near-full height (2).
                    showExplain(if(isExpandExplain) 1 else 2)
                }
            }, 0.96F)
        }

        binding.viewTouch.setOnTouchListener(object : View.OnTouchListener{

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                view?.let {
                    event?.let {
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                // Captures the handle's resting y on the first touch, unless
                                // getMaxHeightLayoutExplain already set it.
                                if(dYBottom == 0) dYBottom = view.y.toInt()

                                // For example, a handle at y 800 touched at rawY 1000 gives dY
                                // -200; moving the finger to 700 then gives newY 500.
                                dY = (view.y - event.rawY).toInt()
                            }

                            MotionEvent.ACTION_MOVE -> {
                                val newY = (event.rawY + dY).toFloat()
                                val heightMargin14 = AppHelper.convertDpToPixel(14, requireContext())

                                // Height is dYBottom - newY, which is 300 px in the example. The
                                // panel opens only once pulled more than 5×14 dp above rest and
                                // collapses to 0 otherwise. The height is capped at
                                // maxHeightExplain minus 14 dp.
                                if(dYBottom > newY + heightMargin14*5){
                                    if((dYBottom-newY).toInt() > maxHeightExplain-heightMargin14){
                                        binding.viewIncludeLayoutExplain.root.layoutParams.height = maxHeightExplain-heightMargin14
                                    } else {
                                        binding.viewIncludeLayoutExplain.root.layoutParams.height = (dYBottom-newY).toInt()
                                    }
                                    binding.viewIncludeLayoutExplain.root.requestLayout()
                                } else {
                                    binding.viewIncludeLayoutExplain.root.layoutParams.height = 0
                                    binding.viewIncludeLayoutExplain.root.requestLayout()
                                }
                            }

                            // Records the released height; a height of 0 marks the panel closed
                            // and hides the handle.
                            MotionEvent.ACTION_UP -> changeHeightLayoutExplain(binding.viewIncludeLayoutExplain.root.layoutParams.height)

                            MotionEvent.ACTION_CANCEL -> Log.d("check_event", "ACTION_CANCEL")
                            else -> return false
                        }
                    }
                }

                // Returning true on ACTION_DOWN is what keeps the MOVE and UP events coming to
                // this listener.
                return true
            }
        })
    }

    /**
     * value1 is the row index and value2 is the chosen option index; nothing happens if either is
     * null.
     */
    private val itemClick: IntegerDoubleCallback = object : IntegerDoubleCallback {
        override fun execute(value1: Int?, value2: Int?) {
            value1?.let { posQuestion ->
                value2?.let { yourChoose ->
                    if(isShowAnswer) return
                    // Un-highlights the previous pick on the row's holder. If that row is not on
                    // screen, no holder is found and this step is skipped.
                    if(listObjectViewChoose!![posQuestion].yourChoose != -1){
                        (binding.rvChoose?.findViewHolderForAdapterPosition(posQuestion) as? ViewChooseVerticalAdapter2.MyViewHolder)?.let {holder ->
                            holder.showUnSelected(listObjectViewChoose!![posQuestion].yourChoose)
                        }
                    }
                    listObjectViewChoose!![posQuestion].yourChoose = yourChoose

                    // The slot is overwritten when it already exists. Otherwise earlier missing
                    // slots are filled with -1 and the choice is appended.
                    if(posQuestion < listYourChoose!!.size) {
                        listYourChoose?.set(posQuestion, yourChoose)
                    } else {
                        // For example, with size 1 and posQuestion 3, the list [a] becomes [a, -1,
                        // -1, c].
                        while (listYourChoose!!.size < posQuestion) listYourChoose?.add(-1)
                        listYourChoose?.add(yourChoose)
                    }

                    // The whole list is sent every time, for example "[1,-1,0]", with this page's
                    // index.
                    saveAnswerListener?.execute(Gson().toJson(listYourChoose), posFragment)

                    // After 500 ms, the list scrolls to the first unanswered row; once none
                    // remain, the page is reported done through nextFragmentCallback.
                    Handler(Looper.getMainLooper()).postDelayed({
                        checkScrollPosition()
                        if(checkComplete()){
                            nextFragmentCallback?.execute(posFragment, true)
                        }
                    }, 500L)
                }
            }
        }
    }

    private fun getContentQuestion(){
        listTitle = arrayListOf<String>()
        // Gson needs this TypeToken to produce a list of Int rather than a raw list.
        val type = object : TypeToken<ArrayList<Int?>?>() {}.type
        // Saved answers are used only in review or continue mode when yourAnswer is non-empty;
        // malformed JSON gives an empty list, so every row starts at -1.
        listYourChoose = if((isShowAnswer || isContinueExam) && questionObject?.yourAnswer?.isNotEmpty() == true){
            try {
                Gson().fromJson(questionObject?.yourAnswer, type)
            } catch (e: JsonSyntaxException){
                arrayListOf()
            }
        } else arrayListOf()

        questionObject?.general?.gText?.let{ title -> listTitle = title }
        questionObject?.content?.forEachIndexed { index, content ->
            val listChoose = content.aText ?: arrayListOf()
            // The correct answer is a 1-based string in aCorrect[0], so "2" becomes index 1; a
            // missing or non-numeric value gives -1.
            val posCorrect = try {
                if(!content.aCorrect.isNullOrEmpty() && content.aCorrect!![0] != null){
                    val strABCD = content.aCorrect!![0]
                    strABCD.toInt() - 1
                } else -1
            } catch (e: NumberFormatException){
                -1
            }

            // Restores this row's saved pick if the saved list reaches this index, and -1
            // otherwise.
            val posChoose = if(listYourChoose != null && index < listYourChoose!!.size) listYourChoose!![index] else -1
            val question = content.qText ?: ""
            val objectViewChoose = ObjectViewChooseVertical(index, posChoose, posCorrect, listChoose as ArrayList<String>, question,"")
            listObjectViewChoose?.add(objectViewChoose)
        }
    }

    /**
     * Scrolls to the first row still at -1; the return leaves the whole method there. If every row
     * is answered, nothing scrolls.
     */
    fun checkScrollPosition(){
        if(!isAdded) return
        listObjectViewChoose?.let {  mList ->
            if(mList.isNotEmpty()) {
                mList.forEachIndexed{ index, i ->
                    if(i.yourChoose == -1){
                        binding.rvChoose.scrollToPosition(index)
                        return
                    }
                }
            }
        }
    }

    /**
     * Returns false for a null or empty list, and true only when every row has a pick.
     */
    fun checkComplete(): Boolean{
        listObjectViewChoose?.let {  mList ->
            if(mList.isNotEmpty()) {
                mList.forEach{ i ->
                    if(i.yourChoose == -1){
                        return false
                    }
                }
            } else return false
        } ?: return false
        return true
    }

    fun getTextQuestion(): String {
        // This default is used only when the row list is null.
        var textQuestion = "${sizeContentCurrent+1}-${sizeContentCurrent+4}"

        listObjectViewChoose?.let {listChoose ->
            textQuestion = if(listChoose.size == 1 ) "${posFragment+1}" else "${sizeContentCurrent+1}-${sizeContentCurrent+listChoose.size}"
        }
        return textQuestion
    }

    /**
     * Reads the text for the app language, and any other language falls back to en. The paragraph
     * translation is checked first, then each sub-question's explanation, and the first non-empty
     * text returns true. Otherwise it returns the cached isHasExplain.
     */
    fun checkHasExplain(): Boolean {
        if(!isAdded) return false
        questionObject?.let {
            it.general?.gTextTranslate?.let { textTranslate ->
                val text = when(sharedPref.getLanguageApp()){
                    "vi" -> textTranslate.vi
                    "en" -> textTranslate.en
                    "ko" -> textTranslate.ko
                    "ja" -> textTranslate.ja
                    "fr" -> textTranslate.fr
                    else -> textTranslate.en
                }

                if(!text.isNullOrEmpty()) {
                    isHasExplain = true
                    return true
                }
            }

            it.content?.forEach { content ->
                content.explain?.let { explain ->
                    val text = when(sharedPref.getLanguageApp()){
                        "vi" -> explain.vi
                        "en" -> explain.en
                        "ko" -> explain.ko
                        "ja" -> explain.ja
                        "fr" -> explain.fr
                        else -> explain.en
                    }

                    if(!text.isNullOrEmpty()) {
                        isHasExplain = true
                        return true
                    }
                }
            }
        }
        return isHasExplain
    }

    fun showExplainQuestion() {
        // Schedules a measurement of the handle's resting y if it is not known yet.
        if(dYBottom == 0) getMaxHeightLayoutExplain(true)
        if(!isShowExplain){
            // Opens only after maxHeightExplain has been measured. isShowExplain is set first, so
            // showExplain receives type 1 (half height).
            if(maxHeightExplain > 0){
                isShowExplain = true
                if(!setDataExplain) setUpViewPagerExplain()
                showExplain(if(isShowExplain) 1 else 0)
            }
        }
    }

    fun hideExplain(onlyPauseAudio: Boolean) {
        if(!isAdded) return
        // With onlyPauseAudio true, the panel stays as it is.
        if(isShowExplain && !onlyPauseAudio){
            isShowExplain = false
            showExplain(0)
        }
    }

    /**
     * Builds the explanation pages in order: the paragraph translation first, then the answer
     * explanations, and empty texts are skipped. Only the vi text is used when the app language is
     * vi; every other language uses en. kind must be non-null once any text is present.
     */
    private fun setUpViewPagerExplain() {
        if(!isAdded) return
        setDataExplain = true
        titleExplainList = arrayListOf<TitleExplain>()
        val listFragmentExplain = arrayListOf<ExplainQuestionFragment>()
        val listTitle = arrayListOf<String>()

        questionObject?.let { question ->
            // get explain translate
            question.general?.gTextTranslate?.let { textTranslate ->
                if(sharedPref.getLanguageApp() == "vi"){
                    textTranslate.vi?.let {
                        if(it.isNotEmpty()) {
                            val objectData = ObjectDataExplain(question.kind!!, 15, flagFragment, 3, it)
                            val jsonData = Gson().toJson(objectData)
                            listFragmentExplain.add(ExplainQuestionFragment.newInstance(jsonData, showDetailDialogClick))
                            listTitle.add(getString(R.string.tras_paragraph))
                        }
                    }
                } else {
                    textTranslate.en?.let {
                        if(it.isNotEmpty()) {
                            val objectData = ObjectDataExplain(question.kind!!, 15, flagFragment, 3, it)
                            val jsonData = Gson().toJson(objectData)
                            listFragmentExplain.add(ExplainQuestionFragment.newInstance(jsonData, showDetailDialogClick))
                            listTitle.add(getString(R.string.tras_paragraph))
                        }
                    }
                }
            }

            // get Explain Answer
            question.content?.let { content ->
                if(content.size == 1) {
                    val explain = content[0].explain
                    explain?.let {
                        if(sharedPref.getLanguageApp().equals("vi")){
                            explain.vi?.let { explain ->
                                if(explain.isNotEmpty()) {
                                    val objectData = ObjectDataExplain(question.kind!!, 15, flagFragment, 2, explain)
                                    val jsonData = Gson().toJson(objectData)
                                    listFragmentExplain.add(ExplainQuestionFragment.newInstance(jsonData, showDetailDialogClick))
                                    listTitle.add(getString(R.string.explain))
                                }
                            }
                        } else {
                            explain.en?.let { explain ->
                                if(explain.isNotEmpty()) {
                                    val objectData = ObjectDataExplain(question.kind!!, 15, flagFragment, 2, explain)
                                    val jsonData = Gson().toJson(objectData)
                                    listFragmentExplain.add(ExplainQuestionFragment.newInstance(jsonData, showDetailDialogClick))
                                    listTitle.add(getString(R.string.explain))
                                }
                            }
                        }
                    }
                } else {
                    content.forEachIndexed{ index, content ->
                        val explain = content.explain
                        explain?.let {
                            if(sharedPref.getLanguageApp() == "vi"){
                                explain.vi?.let { explainVi ->
                                    if(explainVi.isNotEmpty()) {
                                        val objectData = ObjectDataExplain(question.kind!!, 15, flagFragment, 2, explainVi)
                                        val jsonData = Gson().toJson(objectData)
                                        listFragmentExplain.add(ExplainQuestionFragment.newInstance(jsonData, showDetailDialogClick))
                                        // Numbering starts at 1 within this page's sub-questions
                                        // and does not add sizeContentCurrent.
                                        listTitle.add(String.format(getString(R.string.question_number), index+1))
                                    }
                                }
                            } else {
                                explain.en?.let { explainEn ->
                                    if(explainEn.isNotEmpty()) {
                                        val objectData = ObjectDataExplain(question.kind!!, 15, flagFragment, 2, explainEn)
                                        val jsonData = Gson().toJson(objectData)
                                        listFragmentExplain.add(ExplainQuestionFragment.newInstance(jsonData, showDetailDialogClick))
                                        listTitle.add(String.format(getString(R.string.question_number), index+1))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Marks the cache used by checkHasExplain whenever at least one page was built.
        if(listFragmentExplain.isNotEmpty()){
            isHasExplain = true
        }
        explainPageAdapter = ExplainPagerAdapter(childFragmentManager, listFragmentExplain, listTitle)
        binding.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        // With the limit equal to the page count, every explanation page is kept alive while
        // swiping.
        binding.viewIncludeLayoutExplain.viewPager.offscreenPageLimit= listFragmentExplain.size
        binding.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.viewIncludeLayoutExplain.tabLayout))
        binding.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(binding.viewIncludeLayoutExplain.viewPager)
        binding.viewIncludeLayoutExplain.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    /**
     * Type 0 closes the panel, type 1 shows it at half height, and type 2 shows it near full
     * height; each updates isExpandExplain.
     */
    fun showExplain(type: Int) {
        var heightNeedChange = 0
        var heightNeedChangeDuration = 0L
        when (type) {
            0 -> {
                heightNeedChange = 0
                // Closing from full height takes longer (400 ms) than closing from half height
                // (300 ms).
                heightNeedChangeDuration = if(isExpandExplain) 400L else 300L

                AppHelper.slideViewVertical(binding.viewIncludeLayoutExplain.root, binding.viewIncludeLayoutExplain.root.height, heightNeedChange, heightNeedChangeDuration.toInt())

                // The state is recorded only when the slide ends, so isShowExplain stays true
                // during the slide-down.
                Handler(Looper.getMainLooper()).postDelayed({
                    changeHeightLayoutExplain(heightNeedChange)
                }, heightNeedChangeDuration)

                if(isExpandExplain) {
                    binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(AppHelper.animate(requireActivity(), true))
                }
                isExpandExplain = false
            }

            1 -> {
                // The target is half of maxHeightExplain, so 600 for a max of 1200. With no
                // recorded height, it starts from the max.
                heightNeedChange = maxHeightExplain/2
                heightNeedChangeDuration = if(isExpandExplain) 200L else 400L
                val height = if(heightCurrentExplain == 0) {
                    maxHeightExplain
                } else {
                    // From a recorded height above half it slides down from there. At or below
                    // half, the target becomes 0; for example, current 400 of max 1200 records 0
                    // and closes.
                    if(heightCurrentExplain > heightNeedChange) heightCurrentExplain
                    else {
                        heightNeedChange = 0
                        heightCurrentExplain
                    }
                }

                if(isExpandExplain) AppHelper.slideViewVertical(binding.viewIncludeLayoutExplain.root, height, heightNeedChange, heightNeedChangeDuration.toInt())
                else{
                    // When not expanded, the slide always starts from 0, whatever the recorded
                    // height.
                    AppHelper.slideViewVertical(binding.viewIncludeLayoutExplain.root, 0, heightNeedChange, heightNeedChangeDuration.toInt())
                }
                // Unlike type 0, the new height is recorded at once rather than after the
                // animation.
                changeHeightLayoutExplain(heightNeedChange)

                if(isExpandExplain) {
                    binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(AppHelper.animate(requireActivity(), true))
                }
                isExpandExplain = false
            }

            2 -> {
                binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(AppHelper.animate(requireActivity(), false))

                val addHeightForDYTouch = AppHelper.convertDpToPixel(16, requireContext())
                // The target leaves 16 dp for the drag handle; for example, a max of 1200 with 16
                // dp = 48 px gives 1152.
                heightNeedChange = maxHeightExplain - addHeightForDYTouch
                heightNeedChangeDuration = 200L
                val height = if(heightCurrentExplain == 0) {
                    maxHeightExplain / 2
                } else {
                    // A recorded height below half changes the target to half height instead of
                    // near full.
                    if(heightCurrentExplain < maxHeightExplain / 2) {
                        heightNeedChange = maxHeightExplain / 2
                    }
                    heightCurrentExplain
                }

                AppHelper.slideViewVertical(binding.viewIncludeLayoutExplain.root, height, heightNeedChange, heightNeedChangeDuration.toInt())

                changeHeightLayoutExplain(heightNeedChange)
                isExpandExplain = true
            }
        }
    }

    /**
     * Uses a one-shot layout listener that removes itself on first call. With false it stores
     * layoutContent's height as maxHeightExplain; with true it stores viewTouch's y as dYBottom.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        val layout = binding.layoutContent
        layout.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if(!getDyBottom) {
                    maxHeightExplain = layout.height
                } else {
                    dYBottom = binding.viewTouch.y.toInt()
                }
            }
        })
    }

    /**
     * Keeps isShowExplain, the drag handle's visibility and heightCurrentExplain in step. The
     * handle is visible only while the panel is open.
     */
    private fun changeHeightLayoutExplain(height: Int) {
        if(!isAdded) return
        if(height != 0) {
            isShowExplain = true
            binding.viewTouch.visibility = View.VISIBLE
        } else {
            isShowExplain = false
            binding.viewTouch.visibility = View.GONE
        }
        heightCurrentExplain = height
    }

    fun getIdQuestionCurrent(): Int {
        // Returns -1 when no question was parsed.
        return questionObject?.id ?: -1
    }

    fun getQuestion(): Question? {
        return questionObject
    }

    fun setShowAnswer(state: Boolean){
        // Acts only on a change. Turning review on pushes the rows to the adapter with the review
        // flag; turning it off only updates the field.
        if(isShowAnswer != state){
            isShowAnswer = state

            if(isShowAnswer){
                listObjectViewChoose?.let {
                    adapterChoose?.setNewData(listObjectViewChoose!!, state)
                }
            }
        }
    }

    fun requestShowTime(){
        // Does nothing before initUI has created the row list. Unlike initUI, it has no first-page
        // check, but it shares the same one-shot guard.
        listObjectViewChoose?.let {
            val timeSentence = AppHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", it.size)
            if(!isShowAnswer){
                if(exeCuteTime && timeSentence != 0F){
                    exeCuteTime = false
                    showTimeCallback?.execute(timeSentence)
                }
            }
        }
    }

    /**
     * A title and content pair, used as the element type of titleExplainList.
     */
    class TitleExplain {
        var title = ""
        var content = ""

        constructor(title: String, content: String) {
            this.title = title
            this.content = content
        }
    }

}
