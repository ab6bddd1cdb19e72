/*
 * Shows one reading exercise: the shared general texts are rendered as HTML into rvQuestion, and
 * each content item is rendered into rvChoose with a stored choice and a correct answer that
 * indexes into those general texts. onViewRender reads the arguments, then onSetupView starts the
 * analysis handler thread, builds both lists and adapters, and wires the touch and click handlers,
 * in that order. Each pick is written to listYourChoose, reported as JSON through
 * saveAnswerListener, and calls nextFragmentCallback once every item has a choice. A slide-up
 * explanation panel is sized from the measured content height and driven by showExplain, the drag
 * handler and changeHeightLayoutExplain, which share heightCurrentExplain and isShowExplain.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.ui.base.BaseFragment
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectDataExplain
import com.belmevex.heychina.data.model.ObjectDataType7
import com.belmevex.heychina.data.model.ObjectExamMark
import com.belmevex.heychina.data.model.ObjectViewChoose7
import com.belmevex.heychina.data.model.PracticeJSONObject
import com.belmevex.heychina.databinding.FragmentReadSentenceChooseTextBinding
import com.belmevex.heychina.ui.adapters.ExplainPagerAdapter
import com.belmevex.heychina.ui.adapters.ReadSentenceChooseText7Adapter
import com.belmevex.heychina.ui.adapters.ReadSentenceChooseTextAdapter
import com.belmevex.heychina.utils.callback.FloatCallback
import com.belmevex.heychina.utils.callback.IntegerBooleanCallback
import com.belmevex.heychina.utils.callback.IntegerDoubleCallback
import com.belmevex.heychina.utils.callback.JavaScriptInterface
import com.belmevex.heychina.utils.callback.RequestAnalysisCallback
import com.belmevex.heychina.utils.callback.ShowDetailWordCallback
import com.belmevex.heychina.utils.callback.StringPositionCallback
import com.belmevex.heychina.utils.callback.TextSelectCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.handler_thread.HandlerThreadRequestAnalysis7
import com.belmevex.heychina.utils.handler_thread.ObjectHandlerThread7
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.HtmlHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt

/**
 * Hilt generates the Hilt_ReadSentenceChooseTextFragment base, which extends BaseFragment with
 * this binding type; binding, sharedPref and hasInitializedRootView used below come from that base
 * chain.
 */
@AndroidEntryPoint(BaseFragment::class)
class ReadSentenceChooseTextFragment :
    Hilt_ReadSentenceChooseTextFragment<FragmentReadSentenceChooseTextBinding>() {

    /**
     * Index of this page among its siblings; it is passed back through saveAnswerListener and
     * nextFragmentCallback, and page 0 alone starts the timer from setupData.
     */
    private var posFragment = -1
    /**
     * When true, taps on choices are ignored and the stored answers are restored from the
     * question; setShowAnswer can switch it later.
     */
    private var showAnswer = false
    private var isContinueExam = false
    /**
     * Passed to both adapters and to every explanation page; a value of 0 turns on the pinyin
     * conversion and the showPinyin flags in getContentQuestion.
     */
    private var flagFragment = 0
    /**
     * Font size handed to HtmlHelper.stringToTitle for every rendered text.
     */
    private var fontSize = "16"
    /**
     * Number of questions on earlier pages, used as the offset when getTextQuestion builds the
     * "11-13" style range.
     */
    private var sizeContentCurrent = 0

    private var questionObject: PracticeJSONObject.Question? = null
    private var listObjectViewChoose: ArrayList<ObjectViewChoose7>? = null
    private var listObjectData7: ArrayList<ObjectDataType7>? = null

    /**
     * Offset between the drag view's top and the finger's raw Y, captured on ACTION_DOWN so moves
     * keep the grab point fixed.
     */
    private var dY = 0
    /**
     * Screen Y of the drag view when the panel is closed; it is the baseline the panel height is
     * measured up from, and 0 means not yet measured.
     */
    private var dYBottom = 0
    private var currentSelected = 0
    /**
     * Last height recorded by changeHeightLayoutExplain; showExplain uses it to choose the start
     * and end heights of its slide, and 0 means the panel is closed.
     */
    private var heightCurrentExplain = 0
    /**
     * Height of layoutContent, measured once after layout; it caps the panel height and is 0 until
     * measured, which keeps showExplainQuestion from opening the panel.
     */
    private var maxHeightExplain = 0

    /**
     * Chosen index for each content item, with -1 for no choice; it is serialized whole with Gson
     * on every pick.
     */
    private var listYourChoose: ArrayList<Int>? = null
    private var isHasExplain = false
    /**
     * Set once the explanation pager has been built, so it is built only on the first open.
     */
    private var setDataExplain = false

    private var posFragmentStart = 0
    /**
     * Cleared the first time the timer is started, so setupData and requestShowTime start it at
     * most once between them.
     */
    private var exeCuteTime = true

    private var htmlHelper: HtmlHelper? = null
    private var adapterTitle: ReadSentenceChooseTextAdapter? = null
    private var adapterChoose: ReadSentenceChooseText7Adapter? = null
    private var showDetailWordCallback: ShowDetailWordCallback? = null
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var saveAnswerListener: StringPositionCallback? = null
    private var showTimeCallback: FloatCallback? = null

    private var explainPageAdapter: ExplainPagerAdapter? = null

    /**
     * Click handler given to the choice adapter; pos is the item index and value the chosen
     * option.
     */
    private val itemClick = object : IntegerDoubleCallback {
        override fun execute(pos: Int?, value: Int?) {
            if (pos != null && value != null) {
                if (!showAnswer) {
                    // Un-highlights the previous choice on the row's view holder; when that row is
                    // not laid out the lookup returns null and only the model is updated.
                    if (listObjectViewChoose!![pos].yourChoose != -1)
                        (binding.rvChoose.findViewHolderForAdapterPosition(pos) as? ReadSentenceChooseText7Adapter.MyViewHolder)?.showUnSelected(
                            listObjectViewChoose!![pos].yourChoose
                        )

                    // The model is updated before the delayed block runs, so checkComplete and
                    // checkScrollPosition already see this pick.
                    listObjectViewChoose!![pos].yourChoose = value
                    // An index past the end of the saved list is padded with -1 up to it, then
                    // appended.
                    if (pos < listYourChoose!!.size) {
                        listYourChoose!![pos] = value
                    } else {
                        // For example, with size 1 and pos 3, two -1 entries are added to reach
                        // size 3, then the value lands at index 3.
                        while (listYourChoose!!.size < pos) listYourChoose!!.add(-1)
                        listYourChoose!!.add(value)
                    }
                    saveAnswerListener?.execute(Gson().toJson(listYourChoose), posFragment)

                    // After half a second the list scrolls to the first unanswered item, and when
                    // none is left the parent is told this page is complete.
                    Handler(Looper.getMainLooper()).postDelayed({
                        checkScrollPosition()
                        if (checkComplete()) nextFragmentCallback?.execute(posFragment, true)
                    }, 500)
                }
            }
        }
    }

    private var handlerAnalysis: HandlerThreadRequestAnalysis7? = null

    companion object {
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
            showDetailWordCallback: ShowDetailWordCallback? = null
        ) =
            ReadSentenceChooseTextFragment().apply {
                // Only plain values go in the Bundle; the callbacks are set straight on the new
                // instance by setListener, so they are not part of the saved arguments.
                arguments = Bundle().apply {
                    putBoolean("IS_SHOW_ANSWER", showAnswer)
                    putInt("POS_FRAGMENT", posFragment)
                    putInt("POS_FRAGMENT_START", posFragmentStart)
                    putString("JSON_DATA", jsonData)
                    putInt("SIZE_CONTENT_CURRENT", sizeContentCurrent)
                    putString("JSON_QUESTION", jsonQuestion)
                }
                setListener(
                    nextFragmentCallback,
                    saveAnswerListener,
                    showTimeCallback,
                    showDetailWordCallback
                )
            }
    }

    /**
     * Called when the user selects text in one of the WebView rows; it strips punctuation and asks
     * showDetailWordCallback to show the word near the selection.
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
                // The callback is posted to the UI thread because it reads resources and view
                // positions.
                requireActivity().runOnUiThread {
                    // Removes the full-width and ASCII full stops and commas and the full-width
                    // question and exclamation marks, so "你好。" becomes "你好".
                    val contentDisplay = content.replace("。", "").replace(",", "")
                        .replace("，", "").replace(".", "").replace("？", "")
                        .replace("！", "").trim()
                    try {
                        // bottom is a WebView CSS coordinate; it is padded by 16, scaled by 1.04,
                        // rounded, and multiplied by the screen density truncated to a whole
                        // number. For bottom "100" at density 3 this gives round(116 × 1.04) =
                        // 121, times 3 = 363 px.
                        val posY = ((((bottom.toFloat() + 16) * 1.04f).roundToInt()) *
                                resources.displayMetrics.density.toInt()).let {
                            val statusBarHeight = WidgetHelper.getActionBarSize(requireContext())
                            // Keeps the popup from sitting too high: any Y at or below twice the
                            // action bar size is raised to that value.
                            if (it <= statusBarHeight * 2) {
                                statusBarHeight * 2
                            } else {
                                it
                            }
                        }
                        showDetailWordCallback?.execute(contentDisplay, posY, -1)
                    } catch (e: NumberFormatException) {
                        // When the coordinates do not parse, the popup is placed at the screen Y
                        // of the child at posRecyclerView in rvChoose, or at a fixed 100 px when
                        // no row index was given.
                        if (posRecyclerView >= 0) {
                            val locationView = IntArray(2)
                            binding.rvChoose.getChildAt(posRecyclerView)?.getLocationOnScreen(
                                locationView
                            )
                            showDetailWordCallback?.execute(
                                contentDisplay, locationView[1], -1
                            )
                        } else
                            showDetailWordCallback?.execute(contentDisplay, 100, -1)
                    }
                }
            }
        }
    }

    /**
     * Handed to both adapters; each analysis request is queued on handlerAnalysis with the list
     * type (0 for titles, 1 for choices) and the row index, and the result comes back to the
     * listener set in setupHandler.
     */
    private val requestAnalysis = object : RequestAnalysisCallback {
        override fun execute(typeRecyclerView: Int, posRecyclerView: Int, contentRequest: String) {
            handlerAnalysis?.queueData(
                ObjectHandlerThread7(
                    typeRecyclerView, posRecyclerView, contentRequest
                )
            )
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentReadSentenceChooseTextBinding =
        FragmentReadSentenceChooseTextBinding::inflate

    /**
     * Stores the parent's callbacks in fields; newInstance calls it right after setting the
     * arguments.
     */
    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        saveAnswerListener: StringPositionCallback?,
        showTimeCallback: FloatCallback?,
        showDetailWordCallback: ShowDetailWordCallback?
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.saveAnswerListener = saveAnswerListener
        this.showTimeCallback = showTimeCallback
        this.showDetailWordCallback = showDetailWordCallback
    }

    override fun onViewRender(_binding: ViewBinding) {
        // flagFragment is read from "FLAG" first and then replaced by the value in ObjectExamMark,
        // so the parsed JSON_DATA is what counts.
        arguments?.let {
            showAnswer = it.getBoolean("IS_SHOW_ANSWER")
            posFragment = it.getInt("POS_FRAGMENT")
            posFragmentStart = it.getInt("POS_FRAGMENT_START")
            flagFragment = it.getInt("FLAG")
            sizeContentCurrent = it.getInt("SIZE_CONTENT_CURRENT")

            val question = it.getString("JSON_QUESTION", "")
            // An empty or malformed question JSON leaves questionObject null, and the rest of the
            // code then works with empty lists.
            questionObject = try {
                if (question.isEmpty()) null else Gson().fromJson(
                    question, PracticeJSONObject.Question::class.java
                )
            } catch (e: JsonSyntaxException) {
                null
            }

            val jsonData: String = it.getString("JSON_DATA", "")
            // An empty or malformed JSON_DATA falls back to a default ObjectExamMark instead of
            // failing.
            val objectExamMark: ObjectExamMark = try {
                if (jsonData.isEmpty()) ObjectExamMark() else Gson().fromJson(
                    jsonData, ObjectExamMark::class.java
                )
            } catch (e: JsonSyntaxException) {
                ObjectExamMark()
            }
            flagFragment = objectExamMark.flagFragment
            isContinueExam = objectExamMark.isContinueExam
        }
    }

    override fun onSetupView() {
        // The view can be created again while the fragment instance lives on; this flag keeps the
        // handler thread, lists and adapters from being built twice.
        if (hasInitializedRootView) {
            return
        }
        hasInitializedRootView = true

        // The handler is set up first because the adapters built in setupData queue analysis
        // requests through it.
        setupHandler()
        initUI()
        setOnClick()
    }

    private fun setupHandler() {
        // The listener below writes the analysed content into the matching list entry, clears its
        // requestAnalysis flag and refreshes only that row.
        handlerAnalysis = HandlerThreadRequestAnalysis7(
            Handler(
                Looper.getMainLooper()
            ), requireContext()
        ).apply {
            setHandlerListener(object : HandlerThreadRequestAnalysis7.HandlerListener {
                override fun onSuccess(objectHandlerResult: ObjectHandlerThread7) {
                    // typeRecyclerView 0 is the title list in rvQuestion, 1 the choice list in
                    // rvChoose; any other type is ignored.
                    if (objectHandlerResult.typeRecyclerView == 0) {
                        listObjectData7?.let { list ->
                            val pos = objectHandlerResult.posRecyclerView
                            // A result whose row index is outside the current list is dropped.
                            if (pos in list.indices && pos >= 0) {
                                list[pos].content = objectHandlerResult.content
                                list[pos].requestAnalysis = false
                                adapterTitle?.setNewList(list, pos)
                            }
                        }
                    } else if (objectHandlerResult.typeRecyclerView == 1) {
                        listObjectViewChoose?.let { list ->
                            val pos = objectHandlerResult.posRecyclerView
                            if (pos in list.indices && pos >= 0) {
                                list[pos].content = objectHandlerResult.content
                                list[pos].requestAnalysis = false
                                adapterChoose?.setNewDataPos(list, pos)
                            }
                        }
                    }
                }
            })
            start()
            looper
        }
    }

    /**
     * htmlHelper has to exist before getContentQuestion renders through it, and the lists have to
     * be filled before setupData hands them to the adapters.
     */
    private fun initUI() {
        listObjectViewChoose = arrayListOf()
        listObjectData7 = arrayListOf()
        htmlHelper = HtmlHelper(requireActivity(), "sentence.html")
        // The list passed here collects the raw general texts, but nothing reads it after the
        // call.
        getContentQuestion(arrayListOf())
        setupData()
    }

    private fun setupData() {
        // One JavaScriptInterface is shared by both adapters, so text selection in either list
        // goes through textSelectCallback.
        JavaScriptInterface(textSelectCallback, null).let { jsi ->
            adapterTitle = ReadSentenceChooseTextAdapter(
                requireContext(), listObjectData7!!, flagFragment, jsi, requestAnalysis
            )
            binding.rvQuestion.apply {
                layoutManager = LinearLayoutManager(requireContext())
                setHasFixedSize(false)
                adapter = adapterTitle
            }
            // The adapter keeps the same list instance that the analysis listener later updates in
            // place.
            adapterChoose = ReadSentenceChooseText7Adapter(
                requireContext(),
                listObjectViewChoose!!,
                itemClick,
                showAnswer,
                flagFragment,
                sizeContentCurrent,
                isContinueExam,
                jsi,
                requestAnalysis
            )
            binding.rvChoose.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = adapterChoose
                setHasFixedSize(false)
            }
        }

        // The time limit depends on the question kind and the item count; here only the first page
        // starts it, and a time of 0 means no timer.
        val time = AppHelper.getTimeSentenceFromKind(
            questionObject?.kind ?: "", listObjectViewChoose!!.size
        )
        if (posFragment == 0 && !showAnswer && exeCuteTime && time != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(time)
        }

        // Measures layoutContent after the next layout pass to set maxHeightExplain.
        getMaxHeightLayoutExplain(false)
    }

    private fun setOnClick() {
        // Closes the panel after the button's press animation, if it is open.
        binding.viewIncludeLayoutExplain.imgCancel.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (isShowExplain) showExplain(0)
                }
            }, 0.96f)
        }

        // Toggles between the half-height state (1) and the expanded state (2).
        binding.viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    showExplain(if (isExpandExplain) 1 else 2)
                }
            }, 0.96f)
        }

        // Drag handle for the explanation panel: the panel's height follows the finger, measured
        // up from dYBottom.
        binding.viewTouch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (v != null && event != null) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // The first touch fixes the closed-state baseline, unless
                            // showExplainQuestion already measured it.
                            if (dYBottom == 0) dYBottom = v.y.toInt()

                            dY = (v.y - event.rawY).toInt()
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // yValue is where the handle's top would be under the finger, so
                            // dYBottom - yValue is the wanted panel height.
                            val yValue = event.rawY + dY
                            // minHeight is 14 dp; heights below five of these (70 dp) close the
                            // panel, and heights above maxHeightExplain - minHeight are clamped to
                            // that value. At density 3, with dYBottom 1500 and yValue 1200, the
                            // height is 300 px, above the 210 px threshold.
                            val minHeight = AppHelper.convertDpToPixel(requireContext(), 14f).roundToInt()

                            if (dYBottom > yValue + minHeight * 5) {
                                if ((dYBottom - yValue).toInt() > maxHeightExplain - minHeight) {
                                    binding.viewIncludeLayoutExplain.root.layoutParams.height =
                                        maxHeightExplain - minHeight
                                    binding.viewIncludeLayoutExplain.root.requestLayout()
                                } else {
                                    binding.viewIncludeLayoutExplain.root.layoutParams.height =
                                        (dYBottom - yValue).toInt()
                                    binding.viewIncludeLayoutExplain.root.requestLayout()
                                }
                            } else {
                                binding.viewIncludeLayoutExplain.root.layoutParams.height = 0
                                binding.viewIncludeLayoutExplain.root.requestLayout()
                            }
                        }
                        // On release the final height is recorded, which also sets isShowExplain
                        // and shows or hides the drag handle.
                        MotionEvent.ACTION_UP -> changeHeightLayoutExplain(
                            binding.viewIncludeLayoutExplain.root.layoutParams.height
                        )
                        // A cancelled gesture is consumed and the current height is left as it is.
                        MotionEvent.ACTION_CANCEL -> {
                        }
                        else -> return false
                    }
                }
                return true
            }
        })
    }

    /**
     * Fills listObjectData7 with the rendered general texts and listObjectViewChoose with one
     * entry per content item, restoring earlier answers when there are any.
     */
    private fun getContentQuestion(listAnswer: ArrayList<String>) {
        val button = object : TypeToken<ArrayList<Int>>() {}.type

        // Earlier answers are restored only when showing answers or continuing an exam; a fresh
        // attempt starts empty, and unparsable JSON also gives an empty list.
        listYourChoose = if (showAnswer || isContinueExam) {
            if (questionObject?.yourAnswer.isNullOrEmpty()) {
                arrayListOf()
            } else {
                try {
                    val listObj =
                        Gson().fromJson<ArrayList<Int>>(
                            questionObject?.yourAnswer, button
                        )
                    listObj
                } catch (e: JsonSyntaxException) {
                    arrayListOf()
                }
            }
        } else {
            arrayListOf()
        }

        // Add general
        questionObject?.general?.let { objectGeneral ->
            objectGeneral.gText?.let {
                listAnswer.addAll(it)
                for (s in it) {
                    val content = htmlHelper!!.stringToTitle(
                        AppHelper.convertStringPinyinForWebView(s, flagFragment == 0),
                        "#303030", fontSize
                    )
                    // Pinyin is shown for a general text only when flagFragment is 0 and the text
                    // does not contain both "[[" and "]]".
                    val showPinyin = if (flagFragment == 0
                        && (!s.contains("[[") || !s.contains("]]"))
                    ) true else false
                    listObjectData7!!.add(ObjectDataType7(showPinyin, content))
                }
            }
        }

        // Add content
        questionObject?.content?.forEachIndexed { index, objectContent ->
            val aCorrect: Int = try {
                // Takes the first entry of aCorrect and subtracts one; a missing or empty
                // aCorrect, or one that does not parse, gives -1.
                objectContent.aCorrect?.let {
                    if (it.isNotEmpty()) it[0].toInt() - 1 else -1
                } ?: -1
            } catch (e: NumberFormatException) {
                -1
            }

            // The saved list can be shorter than the content, so items past its end start with no
            // choice (-1).
            val yourChose = if (listYourChoose == null || listYourChoose!!.size <= index) {
                -1
            } else {
                listYourChoose!![index]
            }
            objectContent.qText.let {
                // Same pinyin rule as the general texts, with an empty or null qText also turning
                // it off.
                val shouldShowPinyin = !it.isNullOrEmpty() && flagFragment == 0
                        && !(it.contains("[[") && it.contains("]]"))
                val content = htmlHelper!!.stringToTitle(
                    AppHelper.convertStringPinyinForWebView(
                        objectContent.qText ?: "", flagFragment == 0
                    ), "#ffffff", fontSize
                )
                listObjectViewChoose!!.add(
                    ObjectViewChoose7(
                        index, yourChose, aCorrect, content, "", shouldShowPinyin
                    )
                )
            }
        }
    }

    /**
     * Scrolls rvChoose to the item and marks it as current in the title adapter; an index past the
     * end skips the scroll but still updates the selection.
     */
    private fun scrollPosRecyclerTitle(postRecycler: Int) {
        if (!isAdded) return
        if (postRecycler < listObjectViewChoose!!.size) binding.rvChoose.scrollToPosition(
            postRecycler
        )
        currentSelected = postRecycler
        adapterTitle?.setCurrentSelected(postRecycler)
    }

    /**
     * Scrolls to the first item without a choice; when every item is answered nothing moves.
     */
    fun checkScrollPosition() {
        if (!isAdded || listObjectViewChoose.isNullOrEmpty()) return
        for ((i, obj) in listObjectViewChoose!!.withIndex()) {
            if (obj.yourChoose == -1) {
                scrollPosRecyclerTitle(i)
                return
            }
        }
    }

    /**
     * An empty or missing list counts as incomplete, so a question without content never advances
     * the pager.
     */
    fun checkComplete(): Boolean {
        if (listObjectViewChoose.isNullOrEmpty()) return false
        for (obj in listObjectViewChoose!!) {
            if (obj.yourChoose == -1) {
                return false
            }
        }
        return true
    }

    /**
     * A page with one item shows its page number; otherwise the range is offset by
     * sizeContentCurrent, e.g. offset 10 with 3 items gives "11-13". Before the list exists a
     * five-item range is assumed.
     */
    fun getTextQuestion(): String {
        listObjectViewChoose?.let {
            return if (it.size == 1) {
                "${posFragment + 1}"
            } else {
                "${sizeContentCurrent + 1}-${sizeContentCurrent + it.size}"
            }
        }

        return "${sizeContentCurrent + 1}-${sizeContentCurrent + 5}"
    }

    /**
     * Tells whether explanation text exists in the app language (vi, ko, ja, fr, otherwise en); a
     * true result is kept in isHasExplain, so later calls stay true.
     */
    fun checkHasExplain(): Boolean {
        return if (questionObject?.kind.isNullOrEmpty())
            false
        else {
            when (questionObject?.kind) {
                "120004",
                "220002",
                "320002",
                "420001" -> {
                    // For these kinds any content item's explanation counts first, then the
                    // translated general text.
                    questionObject?.content?.let { listObjQuestion ->
                        listObjQuestion.forEach { objQuestion ->
                            objQuestion.explain?.let {
                                when (sharedPref.languageApp) {
                                    "vi" -> {
                                        if (!it.vi.isNullOrEmpty()) {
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

                    questionObject?.general?.gTextTranslate?.let {
                        when (sharedPref.languageApp) {
                            "vi" -> {
                                if (!it.vi.isNullOrEmpty()) {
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
                            else -> {
                                if (!it.en.isNullOrEmpty()) {
                                    isHasExplain = true
                                    return true
                                }
                            }
                        }
                    }

                    isHasExplain
                }
                "120003",
                "220004",
                "320001" -> {
                    // For these kinds a non-empty question text alone counts as an explanation,
                    // since setUpViewPagerExplain builds a page from it.
                    questionObject?.content?.let { listObjQuestion ->
                        listObjQuestion.forEach { objQuestion ->
                            if (!objQuestion.qText.isNullOrEmpty()) {
                                isHasExplain = true
                                return true
                            }

                            objQuestion.explain?.let {
                                when (sharedPref.languageApp) {
                                    "vi" -> {
                                        if (!it.vi.isNullOrEmpty()) {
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

                    isHasExplain
                }
                else -> {
                    // Other kinds return the stored flag, which setUpViewPagerExplain may have
                    // set.
                    isHasExplain
                }
            }
        }
    }

    /**
     * Opens the panel at half height, building the pager the first time; nothing happens while
     * maxHeightExplain is still 0.
     */
    fun showExplainQuestion() {
        // Asks for the drag baseline after the next layout, since no drag has set it yet.
        if (dYBottom == 0) getMaxHeightLayoutExplain(true)
        if (!isShowExplain) {
            if (maxHeightExplain > 0) {
                isShowExplain = true
                if (!setDataExplain) setUpViewPagerExplain()

                // isShowExplain was just set, so this always opens in state 1.
                showExplain(if (isShowExplain) 1 else 0)
            }
        }
    }

    /**
     * Closes the panel unless onlyPauseAudio is true; when the fragment is detached or the panel
     * is closed it returns at once.
     */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded || !isShowExplain) return
        else {
            if (!onlyPauseAudio) {
                isShowExplain = false
                showExplain(0)
            }
        }
    }

    /**
     * Builds one explanation page per available text and binds the pager to the tab layout;
     * questionObject.kind must be non-null here.
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) return
        setDataExplain = true
        val listExplainFragment = arrayListOf<Fragment>()
        val listTitle = arrayListOf<String>()

        when (questionObject?.kind!!) {
            "120004",
            "220002",
            "320002",
            "420001" -> {
                // Pages for these kinds use the Vietnamese text when the app language is vi and
                // the English text for every other language.
                questionObject?.general?.gTextTranslate?.let {
                    // Add content
                    if (sharedPref.languageApp == "vi") {
                        if (!it.vi.isNullOrEmpty()) {
                            val objDataExplain = ObjectDataExplain(
                                questionObject!!.kind!!, 7, flagFragment, 3, it.vi!!
                            )
                            listExplainFragment.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(objDataExplain),
                                    showDetailWordCallback
                                )
                            )
                            listTitle.add(getString(R.string.title))
                        }
                    } else {
                        if (!it.en.isNullOrEmpty()) {
                            val objDataExplain = ObjectDataExplain(
                                questionObject!!.kind!!, 7, flagFragment, 3, it.en!!
                            )
                            listExplainFragment.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(objDataExplain),
                                    showDetailWordCallback
                                )
                            )
                            listTitle.add(getString(R.string.title))
                        }
                    }
                }

                // Add explain question
                questionObject?.content?.forEachIndexed { index, objectContent ->
                    objectContent.explain?.let {
                        if (sharedPref.languageApp == "vi") {
                            if (!it.vi.isNullOrEmpty()) {
                                val objDataExplain = ObjectDataExplain(
                                    questionObject!!.kind!!, 7, flagFragment, 2, it.vi!!
                                )
                                listExplainFragment.add(
                                    ExplainQuestionFragment.newInstance(
                                        Gson().toJson(objDataExplain),
                                        showDetailWordCallback
                                    )
                                )
                                listTitle.add(
                                    String.format(
                                        getString(R.string.question_number), index + 1
                                    )
                                )
                            }
                        } else {
                            if (!it.en.isNullOrEmpty()) {
                                val objDataExplain = ObjectDataExplain(
                                    questionObject!!.kind!!, 7, flagFragment, 2, it.en!!
                                )
                                listExplainFragment.add(
                                    ExplainQuestionFragment.newInstance(
                                        Gson().toJson(objDataExplain),
                                        showDetailWordCallback
                                    )
                                )
                                listTitle.add(
                                    String.format(
                                        getString(R.string.question_number), index + 1
                                    )
                                )
                            }
                        }
                    }
                }
            }
            "120003",
            "220004",
            "320001" -> {
                // Add content
                questionObject?.content?.forEachIndexed { index, objQuestion ->
                    var countStep = 1
                    // Collects a numbered block per item: question text, then the correct general
                    // text, then the explanation, each on its own line. Steps are numbered by what
                    // is present, so an item without qText starts its answer at 1.
                    val buffer = StringBuffer()

                    // Add question
                    objQuestion.qText?.let {
                        buffer.append("${countStep++}.&ensp;&ensp;$it")
                        buffer.appendLine()
                    }

                    // Add answer for question
                    objQuestion.aCorrect?.let {

                        val pos = try {
                            // As in getContentQuestion, the 1-based value is made 0-based to
                            // index gText.
                            if (it.isNotEmpty()) it[0].toInt() - 1 else -1
                        } catch (e: NumberFormatException) {
                            -1
                        }

                        // The correct answer is written only when its index falls inside gText.
                        questionObject?.general?.gText?.let { listGeneral ->
                            if (pos >= 0 && pos < listGeneral.size) {
                                buffer.append("${countStep++}.&ensp;&ensp;${listGeneral[pos]}")
                                buffer.appendLine()
                            }
                        }
                    }

                    // Add explain question
                    objQuestion.explain?.let {
                        if (sharedPref.languageApp == "vi") {
                            if (!it.vi.isNullOrEmpty()) {
                                buffer.append("${countStep}.&ensp;&ensp;${it.vi}")
                                buffer.appendLine()
                            }
                        } else {
                            if (!it.en.isNullOrEmpty()) {
                                buffer.append("${countStep}.&ensp;&ensp;${it.en}")
                                buffer.appendLine()
                            }
                        }
                    }

                    // Items with no question, answer or explanation get no page.
                    if (buffer.toString().isNotEmpty()) {
                        val objDataExplain = ObjectDataExplain(
                            questionObject!!.kind!!, 7, flagFragment, 2, buffer.toString()
                        )
                        listExplainFragment.add(
                            ExplainQuestionFragment.newInstance(
                                Gson().toJson(objDataExplain),
                                showDetailWordCallback
                            )
                        )
                        listTitle.add(
                            String.format(
                                getString(R.string.question_number), index + 1
                            )
                        )
                    }
                }
            }
        }

        // A built page also marks the question as having an explanation, which checkHasExplain
        // reports later.
        if (listExplainFragment.isNotEmpty() && !isHasExplain) isHasExplain = true

        explainPageAdapter =
            ExplainPagerAdapter(childFragmentManager, listExplainFragment, listTitle)
        binding.viewIncludeLayoutExplain.viewPager.apply {
            adapter = explainPageAdapter
            // The limit equals the page count, so every explanation page stays alive while
            // swiping.
            offscreenPageLimit = listExplainFragment.size
            addOnPageChangeListener(
                TabLayout.TabLayoutOnPageChangeListener(
                    binding.viewIncludeLayoutExplain.tabLayout
                )
            )
        }
        binding.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(
            binding.viewIncludeLayoutExplain.viewPager
        )
        binding.viewIncludeLayoutExplain.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    // 0: isHide
    // 1: showExplain
    // 2: expandExplain
    internal var isShowExplain = false
    /**
     * True only after state 2 has run; states 0 and 1 reset it, and the expand button toggles on
     * it.
     */
    internal var isExpandExplain = false
    /**
     * Slides the panel to the state given in the comment above and records the new height through
     * changeHeightLayoutExplain.
     */
    internal fun showExplain(type: Int) {
        val time: Long = 200
        val delayTime: Long = 400

        when (type) {
            0 -> {
                // Closing takes 300 ms, or 400 ms from the expanded state; the height is recorded
                // as 0 only after that time, so isShowExplain stays true while the slide runs.
                val duration = if (!isExpandExplain) 300 else 400

                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    binding.viewIncludeLayoutExplain.root.height, 0, duration
                )
                Handler(Looper.getMainLooper()).postDelayed({
                    changeHeightLayoutExplain(0)
                }, if (isExpandExplain) delayTime else duration.toLong())
                if (isExpandExplain) binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    AppHelper.animate(
                        requireActivity(), true
                    )
                )
                isExpandExplain = false
            }
            1 -> {
                val duration = if (isExpandExplain) time else delayTime
                // Half height by default: with maxHeightExplain 1000 the panel slides from 0 to
                // 500. If the current height is above half, it slides from there down to half; if
                // it is half or less, h2 becomes 0 and the panel closes.
                var h1 = maxHeightExplain
                var h2 = h1 / 2
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain > h2) h1 = heightCurrentExplain
                    else {
                        h1 = heightCurrentExplain
                        h2 = 0
                    }
                }

                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    if (!isExpandExplain) 0 else h1, h2, duration.toInt()
                )
                changeHeightLayoutExplain(h2)
                if (isExpandExplain) binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    AppHelper.animate(
                        requireActivity(), true
                    )
                )
                isExpandExplain = false
            }
            2 -> {
                // Expands to the full height less 16 dp, or only to half when the current height
                // is below half. With max 1000 at density 3 and the panel at 500, it slides from
                // 500 to 952.
                var h2 = maxHeightExplain - AppHelper.convertDpToPixel(requireContext(), 16f).roundToInt()
                if (heightCurrentExplain != 0 && heightCurrentExplain < maxHeightExplain / 2) h2 = maxHeightExplain / 2
                val h1 = if (heightCurrentExplain == 0) maxHeightExplain / 2 else heightCurrentExplain

                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root, h1, h2, time.toInt()
                )
                changeHeightLayoutExplain(h2)
                binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    AppHelper.animate(
                        requireActivity(), false
                    )
                )
                isExpandExplain = true
            }
        }
    }

    /**
     * Runs once after the next layout pass and then removes itself: false stores layoutContent's
     * height as the panel's maximum, true stores the drag handle's Y as dYBottom.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        binding.layoutContent.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                binding.layoutContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (!getDyBottom) maxHeightExplain = binding.layoutContent.height
                else {
                    dYBottom = binding.viewTouch.y.toInt()
                }
            }
        })
    }

    /**
     * The single place where the panel's open state follows its height: any nonzero height marks
     * it open and shows the drag handle, and 0 marks it closed and hides the handle.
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
        // Returns -1 when no question was parsed.
        return questionObject?.id ?: -1
    }

    fun getQuestion(): PracticeJSONObject.Question? {
        return questionObject
    }

    /**
     * Only a switch to true pushes the data back into the choice adapter; switching back to false
     * changes the flag alone.
     */
    fun setShowAnswer(showAnswer: Boolean) {
        if (this.showAnswer != showAnswer) {
            this.showAnswer = showAnswer
            if (showAnswer) {
                listObjectViewChoose?.let {
                    adapterChoose?.setNewData(it, showAnswer)
                }
            }
        }
    }

    /**
     * Starts the timer for pages other than the first, using the same once-only flag as setupData.
     */
    fun requestShowTime() {
        listObjectViewChoose?.let {
            val time = AppHelper.getTimeSentenceFromKind(
                questionObject?.kind ?: "", it.size
            )

            if (!showAnswer && exeCuteTime && time != 0f) {
                exeCuteTime = false
                showTimeCallback?.execute(time)
            }
        }
    }

    override fun onDestroy() {
        // The analysis queue is cleared and its thread stopped before the fragment is destroyed.
        handlerAnalysis?.clearQueue()
        handlerAnalysis?.quit()

        super.onDestroy()
    }
}
