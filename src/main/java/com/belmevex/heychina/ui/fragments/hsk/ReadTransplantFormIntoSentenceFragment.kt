/*
 * Runs one sentence-ordering question. The question text is split on newlines into fragments,
 * which are shown shuffled as tappable chips, and the learner rebuilds the sentence by tapping
 * them into an answer row. Every tap re-serialises the chosen positions to a JSON integer array,
 * stores it on the question and reports it through the save callback. In review mode the correct
 * order is derived from the answer string and the learner's picks are coloured against it. A
 * bottom explanation panel is opened, dragged and closed through showExplain and
 * changeHeightLayoutExplain, which share heightCurrentExplain, maxHeightExplain and isShowExplain.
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
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectDataExplain
import com.belmevex.heychina.data.model.ObjectExamMark
import com.belmevex.heychina.data.model.PracticeJSONObject
import com.belmevex.heychina.databinding.FragmentReadTransplantFormIntoSentenceBinding
import com.belmevex.heychina.ui.adapters.ExplainPagerAdapter
import com.belmevex.heychina.ui.widgets.hsk.ItemFlowTextView
import com.belmevex.heychina.utils.callback.DoubleClickListener
import com.belmevex.heychina.utils.callback.FloatCallback
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.IntegerBooleanCallback
import com.belmevex.heychina.utils.callback.ShowDetailWordCallback
import com.belmevex.heychina.utils.callback.StringPositionCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.DoubleClick
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * binding, sharedPref and hasInitializedRootView are not declared here; they are inherited and
 * used throughout.
 */
@AndroidEntryPoint(BaseFragment::class)
class ReadTransplantFormIntoSentenceFragment : Hilt_ReadTransplantFormIntoSentenceFragment<FragmentReadTransplantFormIntoSentenceBinding>() {

    /**
     * Hands the generated inflate function to the base class, which produces the binding used
     * below.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentReadTransplantFormIntoSentenceBinding =
        FragmentReadTransplantFormIntoSentenceBinding::inflate

    /**
     * True in review mode: taps on chips are ignored, and the correct order and the learner's
     * picks are drawn.
     */
    private var showAnswer = false
    /**
     * Set from the FLAG argument and then overwritten by ObjectExamMark.flagFragment; it is passed
     * on into the explanation data.
     */
    private var flagFragment: Int = 0
    /**
     * Index of this question in the exam, -1 until arguments are read. The start timer fires only
     * when it is 0, and getTextQuestion numbers from it.
     */
    private var posFragment = -1
    private var posFragmentStart = 0

    /**
     * First entry of aCorrect, trimmed; the full sentence that the option texts are matched
     * against in showAnswer.
     */
    private var correctAnswer = ""
    /**
     * Option chips indexed by their original line in qText, so the array index equals
     * ItemFlowTextView.position. Only the on-screen order is shuffled; the array is never
     * reordered.
     */
    private var chooseList: Array<ItemFlowTextView?>? = null
    /**
     * Chips currently in the answer row, in the order they were tapped; their positions form the
     * saved answer.
     */
    private var answerList: ArrayList<ItemFlowTextView>? = null
    /**
     * Positions decoded from questionObject.yourAnswer, used to redraw the learner's choice.
     */
    private var listYourChoose: ArrayList<Int>? = null
    private var questionObject: PracticeJSONObject.Question? = null


    /**
     * True while the explanation panel has a nonzero height; changeHeightLayoutExplain keeps it in
     * step with the committed height.
     */
    internal var isShowExplain: Boolean = false
    private var isHasExplain: Boolean = false
    /**
     * True after type 2 expanded the panel. It selects animation durations and decides whether the
     * expand button goes to half (1) or full (2).
     */
    internal var isExpandExplain: Boolean = false
    /**
     * Makes sure the explanation pager is built only once per fragment.
     */
    private var setDataExplain: Boolean = false
    private var explainPageAdapter: ExplainPagerAdapter? = null
    /**
     * Last height committed by changeHeightLayoutExplain; 0 means closed. showExplain slides from
     * it.
     */
    private var heightCurrentExplain = 0
    /**
     * Height of layoutContent measured on the first layout. It stays 0 until then, and
     * showExplainQuestion does nothing while it is 0.
     */
    private var maxHeightExplain: Int = 0
    /**
     * Offset between the drag handle's y and the finger's raw y at ACTION_DOWN, so the handle
     * follows the finger without jumping.
     */
    private var dY: Int = 0
    /**
     * Resting y of the drag handle when the panel is closed; the drag height is measured up from
     * this line.
     */
    private var dYBottom: Int = 0

    /**
     * Cleared the first time showTimeCallback fires, so the timer starts at most once per fragment
     * instance.
     */
    private var exeCuteTime = true
    /**
     * Set once the auto-advance has fired, so filling every slot again later does not advance a
     * second time.
     */
    private var checkIsExecuted: Boolean = false

    /**
     * When resuming an exam, the saved answer is put back into the answer row as removable chips.
     */
    private var isContinueExam: Boolean = false

    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var saveAnswerListener: StringPositionCallback? = null
    private var showTimeCallback: FloatCallback? = null
    private var valueRequestListener: IntCallback? = null
    private var showDetailDialogClick: ShowDetailWordCallback? = null

    /**
     * Handles a tap on an option chip; data is that chip's position. The option is hidden in
     * place, and a green copy wired to removeFlowAnswerClick is appended to the answer row.
     */
    private val itemFlowQuestionClick = object : IntCallback {
        override fun execute(data: Int) {
            if (chooseList != null && !showAnswer) {
                chooseList!![data]?.setHide(true)
                val item = ItemFlowTextView(
                    requireContext(),
                    chooseList!![data]!!.content,
                    chooseList!![data]!!.isChinese,
                    chooseList!![data]!!.position,
                    removeFlowAnswerClick
                )
                item.setBackgroundGreen()

                binding.flAnswer.addView(item)
                answerList!!.add(item)
                // Saved after every tap. For example, picking positions 2 then 0 stores "[2,0]" on
                // the question and sends it with posFragment.
                questionObject?.yourAnswer = getAnswer()
                saveAnswerListener?.execute(getAnswer(), posFragment)
                // Once every option has been placed (the fourth tap when there are 4 options),
                // asks the host to move on after 300 ms.
                if (!checkIsExecuted && chooseList?.size == answerList!!.size) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        checkIsExecuted = true
                        nextFragmentCallback?.execute(posFragment, true)
                    }, 300)
                }
            }
        }
    }

    /**
     * Handles a tap on an answer chip. It un-hides the option with the same position, removes that
     * chip from the row and list, and re-saves the shorter answer. If no answer chip has that
     * position, it returns without saving.
     */
    private val removeFlowAnswerClick = object : IntCallback {
        override fun execute(data: Int) {
            if (chooseList != null && !showAnswer) {
                chooseList!![data]?.setHide(false)
                val itemClick = answerList!!.find { it.position == data } ?: return
                answerList!!.remove(itemClick)
                binding.flAnswer.removeView(itemClick)
                questionObject?.yourAnswer = getAnswer()
                saveAnswerListener?.execute(getAnswer(), posFragment)
            }
        }
    }

    companion object {
        /**
         * Strings and flags go into the argument Bundle. The callbacks are only held in fields
         * through setListener. No FLAG key is written here, so flagFragment ends up coming from
         * the exam data.
         */
        @JvmStatic
        fun newInstance(
            jsonQuestion: String,
            jsonData: String,
            showAnswer: Boolean,
            posFragment: Int,
            posFragmentStart: Int,
            nextFragmentCallback: IntegerBooleanCallback?,
            saveAnswerListener: StringPositionCallback?,
            showTimeCallback: FloatCallback? = null,
            valueRequestListener: IntCallback? = null,
            showDetailDialogClick: ShowDetailWordCallback? = null
        ): ReadTransplantFormIntoSentenceFragment =
            ReadTransplantFormIntoSentenceFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("IS_SHOW_ANSWER", showAnswer)
                    putInt("POS_FRAGMENT", posFragment)
                    putInt("POS_FRAGMENT_START", posFragmentStart)
                    putString("JSON_DATA", jsonData)
                    putString("JSON_QUESTION", jsonQuestion)
                }
                setListener(
                    nextFragmentCallback,
                    saveAnswerListener,
                    showTimeCallback,
                    valueRequestListener,
                    showDetailDialogClick
                )
            }
    }

    /**
     * Any callback may be null; every call site uses ?., so a missing callback simply does
     * nothing.
     */
    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        saveAnswerListener: StringPositionCallback?,
        showTimeCallback: FloatCallback?,
        valueRequestListener: IntCallback?,
        showDetailDialogClick: ShowDetailWordCallback?
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.saveAnswerListener = saveAnswerListener
        this.showTimeCallback = showTimeCallback
        this.valueRequestListener = valueRequestListener
        this.showDetailDialogClick = showDetailDialogClick
    }

    /**
     * Parses both JSON arguments. A malformed question leaves questionObject null, so initUi
     * builds no chips and getAnswer returns "". Empty or malformed exam data falls back to a
     * default ObjectExamMark.
     */
    override fun onViewRender(_binding: ViewBinding) {
        arguments?.let {
            showAnswer = it.getBoolean("IS_SHOW_ANSWER")
            posFragment = it.getInt("POS_FRAGMENT")
            posFragmentStart = it.getInt("POS_FRAGMENT_START")
            flagFragment = it.getInt("FLAG")

            val jsonQuestion = it.getString("JSON_QUESTION", "")
            if (jsonQuestion.isNotEmpty()) {
                try {
                    questionObject = Gson().fromJson(
                        jsonQuestion,
                        PracticeJSONObject.Question::class.java
                    )
                } catch (ex: JsonSyntaxException) {
                }
            }

            val jsonData = it.getString("JSON_DATA", "")
            val data = if (jsonData.isEmpty()) {
                ObjectExamMark()
            } else {
                try {
                    Gson().fromJson(jsonData, ObjectExamMark::class.java)
                } catch (ex: JsonSyntaxException) {
                    ObjectExamMark()
                }
            }
            // Replaces the FLAG value read above.
            flagFragment = data.flagFragment
            isContinueExam = data.isContinueExam
        }
    }

    /**
     * hasInitializedRootView stops the chips from being rebuilt and the listeners from being
     * registered again when view setup runs a second time.
     */
    override fun onSetupView() {
        if (hasInitializedRootView) return
        hasInitializedRootView = true
        initUi()
        setOnClick()
    }

    /**
     * Depends on questionObject already having been parsed from the arguments; without content, no
     * chips are built and chooseList and answerList stay null.
     */
    private fun initUi() {
        questionObject?.let { q ->
            q.content?.let { c ->
                if (c.isNotEmpty()) {
                    c[0].qText?.let { st ->
                        val listS = st.split("\\n".toRegex())
                        chooseList = arrayOfNulls(listS.size)
                        answerList = arrayListOf()
                        val listPos = arrayListOf<Int>()
                        for (i in listS.indices) {
                            chooseList!![i] = ItemFlowTextView(
                                requireContext(),
                                listS[i],
                                false,
                                i,
                                itemFlowQuestionClick
                            )
                            listPos.add(i)
                        }
                        // Shuffles only the order in which chips are added to the flow layout, so
                        // the positions stay tied to the original lines.
                        listPos.shuffle()
                        for (item in listPos) {
                            binding.flChoose.addView(chooseList!![item])
                        }
                    }
                }
            }
        }
        // After the first layout, sets the answer row to the option area's height plus one
        // action-bar height, so that moved chips fit. The listener removes itself so this runs
        // only once.
        binding.flChoose.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.flChoose.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val heightFlow = binding.flChoose.height
                val params = binding.flAnswer.layoutParams
                params.height = heightFlow + WidgetHelper.getActionBarSize(requireContext())
                binding.flAnswer.layoutParams = params
            }
        })
        // Review and resume are applied only after the chips exist, because both index into
        // chooseList.
        if (showAnswer) showAnswer()
        if (isContinueExam) showYouChoose()
        // Starts the timer only for the first question, outside review mode, once, and only when
        // the kind yields a nonzero time.
        val time = AppHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", 1)
        if (posFragment == 0 && !showAnswer && exeCuteTime && time != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(time)
        }
        // Records maxHeightExplain once layoutContent has been laid out.
        getMaxHeightLayoutExplain(false)
    }

    private fun setOnClick() {
        // A double tap on the content sends 0 through valueRequestListener; single taps are
        // ignored.
        binding.relativeNested.setOnClickListener(DoubleClick(object : DoubleClickListener {
            override fun onSingleClick(v: View?) {}
            override fun onDoubleClick(v: View?) {
                valueRequestListener?.execute(0)
            }
        }))
        // The close button runs its scale animation first and closes the panel only if it is
        // currently shown.
        binding.viewIncludeLayoutExplain.imgCancel.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (isShowExplain) {
                        showExplain(0)
                    }
                }
            }, 0.96f)
        }

        // Toggles between half height (1) and expanded (2), depending on isExpandExplain.
        binding.viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    showExplain(if (isExpandExplain) 1 else 2)
                }
            }, 0.96f)
        }

        // Drag handle for the explanation panel. The panel height is dYBottom minus the handle's
        // new y, committed on release.
        binding.viewTouch.setOnTouchListener { v, event ->
            if (v != null && event != null) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (dYBottom == 0) {
                            dYBottom = v.y.toInt()
                        }
                        // Remembers how far the finger is from the handle's top, so that rawY + dY
                        // is the handle's new y.
                        dY = (v.y - event.rawY).toInt()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        var y = event.rawY + dY
                        // The panel stays at 0 until the handle rises more than 5 × 14 dp above
                        // rest and is capped at maxHeightExplain − 14 dp. With 14 dp = 42 px,
                        // dYBottom 1500 and y 1200, the height is 300; with y 1300 it is 0.
                        if (dYBottom > y + AppHelper.convertDpToPixel(14, requireContext()) * 5) {
                            if ((dYBottom - y).toInt() > maxHeightExplain - AppHelper.convertDpToPixel(
                                    14,
                                    requireContext()
                                )
                            ) {
                                binding.viewIncludeLayoutExplain.root.layoutParams.height =
                                    (maxHeightExplain - AppHelper.convertDpToPixel(14, requireContext()))
                            } else {
                                binding.viewIncludeLayoutExplain.root.layoutParams.height =
                                    ((dYBottom - y).toInt())
                            }
                            binding.viewIncludeLayoutExplain.root.requestLayout()
                        } else {
                            binding.viewIncludeLayoutExplain.root.layoutParams.height = 0
                            binding.viewIncludeLayoutExplain.root.requestLayout()
                        }
                    }
                    MotionEvent.ACTION_CANCEL -> {}
                    // On release, the dragged height becomes the committed height, which updates
                    // the padding, isShowExplain and the handle's visibility.
                    MotionEvent.ACTION_UP -> {
                        changeHeightLayoutExplain(binding.viewIncludeLayoutExplain.root.layoutParams.height)
                    }
                    else -> return@setOnTouchListener false
                }
            }
            true
        }
    }

    /**
     * Redraws the question for review: the answer row shows the correct order, flYourChoose shows
     * the learner's picks, and ivResult shows the verdict.
     */
    private fun showAnswer() {
        if (showAnswer) {
            binding.tvNote.visibility = View.GONE
            questionObject?.content?.let {
                if (it.isNotEmpty()) {
                    if (it[0].aCorrect?.isNotEmpty() == true) {
                        // Only the first accepted answer is used as the reference sentence.
                        correctAnswer = it[0].aCorrect!![0].trim()
                    }
                }
            }
            val typeList = object : TypeToken<ArrayList<Int>>() {}.type
            // Decodes the saved JSON array of positions. Empty or malformed text gives an empty
            // list, which leads to the warning icon below.
            listYourChoose = if (showAnswer || isContinueExam) {
                if (!questionObject?.yourAnswer.isNullOrEmpty()) {
                    try {
                        Gson().fromJson(questionObject?.yourAnswer, typeList)
                    } catch (ex: JsonSyntaxException) {
                        arrayListOf<Int>()
                    }
                } else arrayListOf<Int>()
            } else arrayListOf<Int>()

            val listResult = arrayListOf<Int>()
            if (chooseList != null) {
                // Mark each option found in the correct answer as [[index]] to recover the correct order
                var indexReplace = correctAnswer
                // Example: correctAnswer "A B C" with chip texts [B, C, A] becomes "[[2]] [[0]]
                // [[1]]", so the matcher below yields 2, 0, 1.
                for (i in chooseList!!.indices) {
                    chooseList!![i]?.let {
                        if (indexReplace.lowercase(Locale.getDefault()).trim().contains(
                                it.getText().trim().toString().lowercase(Locale.getDefault()).trim()
                            )
                        ) {
                            indexReplace = indexReplace.replace(it.getText().trim().toString(), "[[${i}]]")
                        }
                    }
                }
                binding.flAnswer.removeAllViews()
                // The non-greedy pattern matches each [[i]] separately, in the order the markers
                // appear in the sentence.
                val pattern = "\\[\\[.*?]]".toPattern()
                val matcher = pattern.matcher(indexReplace)
                while (matcher.find()) {
                    val group = matcher.group()
                    val index = group.replace("[[", "").replace("]]", "")
                    // Non-numeric groups are skipped. An index past chooseList is still added to
                    // listResult but draws no chip.
                    try {
                        val iindex = index.toInt()
                        listResult.add(iindex)
                        chooseList?.let {
                            if (iindex < it.size) {
                                val answerClick = it[iindex]
                                answerClick?.let {a ->
                                    a.setHide(true)
                                    // The listener is null, so the correct-answer chips cannot be
                                    // tapped.
                                    val item = ItemFlowTextView(
                                        requireContext(),
                                        a.content,
                                        a.isChinese,
                                        a.position,
                                        null
                                    )
                                    item.setBackgroundGreen()
                                    binding.flAnswer.addView(item)
                                }
                            }
                        }
                    } catch (_: NumberFormatException) {}
                }
            }

            // textYourTurn concatenates the picked chips' texts in the order they were picked, for
            // the verdict below.
            var textYourTurn = ""
            binding.flYourChoose.removeAllViews()
            if (!listYourChoose.isNullOrEmpty()) {
                var pos = 0
                for (sentence in listYourChoose!!) {
                    // The inner loop finds the chip whose position equals the saved value; the
                    // outer counter pos advances even if none is found.
                    for (content in chooseList!!) {
                        if (content?.position == sentence) {
                            val item = ItemFlowTextView(
                                requireContext(),
                                content.content,
                                content.isChinese,
                                content.position,
                                null
                            )
                            textYourTurn += content.content
                            // A pick is green only when it sits in the same slot as in the correct
                            // order. For example, correct [2,0,1] against picks [2,1,0] gives
                            // green, wrong, wrong.
                            if (pos < listResult.size && listResult[pos] == sentence) {
                                item.setBackgroundGreen()
                            } else {
                                item.setBackgroundWrong()
                            }
                            binding.flYourChoose.addView(item)
                            break
                        }
                    }
                    pos++
                }
                if (binding.flYourChoose.childCount > 0) {
                    binding.flYourChoose.visibility = View.VISIBLE
                }
            }
            binding.ivResult.visibility = View.VISIBLE
            // Shows a warning when nothing was chosen, a tick when the joined picks equal
            // correctAnswer once all spaces are removed, and otherwise the wrong icon.
            binding.ivResult.setImageResource(
                if (textYourTurn.isEmpty()) R.drawable.ic_warning_2
                else if (correctAnswer.replace(" ", "") == textYourTurn.replace(
                        " ",
                        ""
                    )
                ) R.drawable.ic_ticked
                else R.drawable.ic_wrong_red
            )
        }
    }

    /**
     * Restores a saved answer into the answer row as removable green chips and hides each option
     * used. It stops at the first position outside chooseList and leaves the rest unplaced.
     */
    private fun showYouChoose() {
        val typeList = object : TypeToken<ArrayList<Int>>() {}.type
        listYourChoose =
            if (!questionObject?.yourAnswer.isNullOrEmpty()) {
                try {
                    Gson().fromJson(questionObject?.yourAnswer, typeList)
                } catch (ex: JsonSyntaxException) {
                    arrayListOf<Int>()
                }
            } else arrayListOf<Int>()
        listYourChoose?.let {
            for (i in it) {
                if (i < chooseList!!.size) {
                    chooseList!![i]?.setHide(true)
                    val item = ItemFlowTextView(
                        requireContext(),
                        chooseList!![i]!!.content,
                        chooseList!![i]!!.isChinese,
                        chooseList!![i]!!.position,
                        removeFlowAnswerClick
                    )
                    item.setBackgroundGreen()
                    binding.flAnswer.addView(item)
                    answerList!!.add(item)
                } else {
                    return@let
                }
            }
        }
    }

    /**
     * Serialises answer-row positions in row order as a JSON integer array, such as "[1,0,2]". It
     * returns an empty string when answerList is null.
     */
    private fun getAnswer(): String {
        var saveAnswer = ""
        answerList?.let {
            val listPos = arrayListOf<Int>()
            for (item in it) {
                listPos.add(item.position)
            }
            saveAnswer = Gson().toJson(listPos)
        }
        return saveAnswer
    }

    /**
     * True once at least one chip is placed, not only when every option is used.
     */
    fun checkComplete(): Boolean = answerList?.isNotEmpty() == true

    /**
     * Returns a one-based question number, preferring this fragment's own position over the
     * caller's pos.
     */
    fun getTextQuestion(pos: Int): String =
        if (posFragment == -1) (pos + 1).toString()
        else (posFragment + 1).toString()

    /**
     * The explanation counts as present when the first content has a non-empty first correct
     * answer or a non-empty explanation in the app language. A true result is cached in
     * isHasExplain.
     */
    fun checkHasExplain(): Boolean {
        if (questionObject != null) {
            questionObject?.let {
                it.content?.let { cs ->
                    if (cs.isNotEmpty()) {
                        val c = cs[0]
                        if (c.aCorrect?.isNotEmpty() == true) {
                            if (c.aCorrect?.get(0)?.isNotEmpty() == true) {
                                isHasExplain = true
                                return true
                            }
                        }
                        if (c.explain != null) {
                            val e = c.explain!!
                            // Languages other than the five listed fall back to the English text.
                            val textExplain: String? = if (sharedPref.getLanguageApp() == "en") {
                                e.en
                            } else if (sharedPref.getLanguageApp() == "fr") {
                                e.fr
                            } else if (sharedPref.getLanguageApp() == "ja") {
                                e.ja
                            } else if (sharedPref.getLanguageApp() == "ko") {
                                e.ko
                            } else if (sharedPref.getLanguageApp() == "vi") {
                                e.vi
                            } else {
                                e.en
                            }
                            if (!textExplain.isNullOrEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        }
                    }
                }
            }
        }
        return isHasExplain
    }

    /**
     * If the handle's rest line is not yet known, a one-shot layout listener records it as
     * dYBottom.
     */
    fun showExplainQuestion() {
        if (dYBottom == 0) {
            getMaxHeightLayoutExplain(true)
        }
        if (!isShowExplain) {

            // While maxHeightExplain is still 0, nothing slides in and the flag stays clear.
            if (maxHeightExplain > 0) {
                isShowExplain = true
                if (!setDataExplain) setUpViewPagerExplain()
                // isShowExplain was just set, so this always opens the panel at half height (type
                // 1).
                showExplain(if (isShowExplain) 1 else 0)
            }
        }
    }

    /**
     * Does nothing when the fragment is detached, and leaves the panel untouched when only audio
     * is to be paused.
     */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded) return
        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }
    }

    /**
     * Builds at most one "explain" tab. Its text is numbered 1 for the correct sentence and 2 for
     * the localised explanation, each part followed by a newline.
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) return
        setDataExplain = true
        val adapter =
            arrayListOf<Fragment>()
        val tab = arrayListOf<String>()

        questionObject?.let {
            it.content?.let { cs ->
                val data = StringBuilder()
                if (cs.isNotEmpty()) {
                    val c = cs[0]
                    if (c.aCorrect?.isNotEmpty() == true) {
                        if (c.aCorrect?.get(0)?.isNotEmpty() == true) {
                            data.append("1.&ensp;&ensp;${c.aCorrect?.get(0)}")
                            data.append("\n")
                        }
                    }
                    if (c.explain != null) {
                        val e = c.explain!!
                        val textExplain: String? = if (sharedPref.getLanguageApp() == "en") {
                            e.en
                        } else if (sharedPref.getLanguageApp() == "fr") {
                            e.fr
                        } else if (sharedPref.getLanguageApp() == "ja") {
                            e.ja
                        } else if (sharedPref.getLanguageApp() == "ko") {
                            e.ko
                        } else if (sharedPref.getLanguageApp() == "vi") {
                            e.vi
                        } else {
                            e.en
                        }
                        if (textExplain?.isNotEmpty() == true) {
                            data.append("2.&ensp;&ensp;${textExplain}")
                            data.append("\n")
                        }
                    }
                }

                if (data.toString().isNotEmpty()) {
                    // kind is dereferenced with !!, so a question with no kind throws here once
                    // there is text to show.
                    val objData = ObjectDataExplain(
                        questionObject!!.kind!!,
                        11,
                        flagFragment,
                        2,
                        data.toString()
                    )
                    val jsonData = Gson().toJson(objData)
                    adapter.add(
                        ExplainQuestionFragment.newInstance(
                            jsonData,
                            showDetailDialogClick
                        )
                    )
                    tab.add(getString(R.string.explain))
                }
            }
        }

        // Marks the explanation as present when the pager got a page, even if checkHasExplain
        // never ran.
        if (adapter.isNotEmpty() && !isHasExplain) {
            isHasExplain = true
        }
        explainPageAdapter = ExplainPagerAdapter(childFragmentManager, adapter, tab)
        binding.viewIncludeLayoutExplain.viewPager.apply {
            this.adapter = explainPageAdapter
            // offscreenPageLimit equals the page count, so every tab stays loaded.
            offscreenPageLimit = adapter.size
            addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.viewIncludeLayoutExplain.tabLayout))
        }
        binding.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(binding.viewIncludeLayoutExplain.viewPager)
        binding.viewIncludeLayoutExplain.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    /**
     * type 0 closes the panel, 1 settles it at half of maxHeightExplain or closes it, and 2
     * expands it close to full. Each case commits its target height through
     * changeHeightLayoutExplain.
     */
    internal fun showExplain(type: Int) {
        when (type) {
            0 -> {
                // Slides from the current height to 0 and commits 0 only after the same duration,
                // so the content padding stays in place until the slide ends.
                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    binding.viewIncludeLayoutExplain.root.height,
                    0,
                    if (isExpandExplain) 400 else 300
                )
                Handler(Looper.getMainLooper()).postDelayed({
                    changeHeightLayoutExplain(0)
                }, if (isExpandExplain) 400 else 300)
                if (isExpandExplain) {
                    binding.viewIncludeLayoutExplain.btnExpandExplain
                        .startAnimation(AppHelper.animate(requireActivity(), true))
                }
                isExpandExplain = false
            }

            1 -> {
                // With maxHeightExplain 1000: from closed, slides 0→500; from expanded at 900,
                // slides 900→500. With a current height of 300 (at or below half), the target
                // becomes 0 and the panel closes.
                val durationAnim = if (isExpandExplain) 200 else 400
                var heightStart = maxHeightExplain
                var heightEnd = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain > heightEnd) {
                        heightStart = heightCurrentExplain
                    } else {
                        heightStart = heightCurrentExplain
                        heightEnd = 0
                    }
                }

                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    if (isExpandExplain) heightStart else 0,
                    heightEnd,
                    durationAnim
                )
                changeHeightLayoutExplain(heightEnd)
                if (isExpandExplain) {
                    binding.viewIncludeLayoutExplain.btnExpandExplain
                        .startAnimation(AppHelper.animate(requireActivity(), true))
                }
                isExpandExplain = false
            }

            // With maxHeightExplain 1000 and 16 dp = 48 px: from closed, slides 500→952; from 700,
            // slides 700→952; from 300 (below half), it only rises 300→500.
            2 -> {
                binding.viewIncludeLayoutExplain.btnExpandExplain
                    .startAnimation(AppHelper.animate(requireActivity(), false))
                var heightStart = maxHeightExplain / 2
                var heightEnd = maxHeightExplain - AppHelper.convertDpToPixel(16, requireContext())
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < maxHeightExplain / 2) {
                        heightEnd = maxHeightExplain / 2
                    }
                    heightStart = heightCurrentExplain
                }
                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    heightStart,
                    heightEnd,
                    200
                )
                changeHeightLayoutExplain(heightEnd)
                isExpandExplain = true
            }
        }
    }

    /**
     * One-shot layout listener. With false it stores layoutContent's height as maxHeightExplain;
     * with true it stores the handle's y as dYBottom.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        binding.layoutContent?.viewTreeObserver?.addOnGlobalLayoutListener(object :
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
     * Bottom padding equal to the panel height keeps the question content scrollable above the
     * panel. This is also the one place where isShowExplain and the handle's visibility follow the
     * height.
     */
    private fun changeHeightLayoutExplain(height: Int) {
        if (!isAdded) {
            return
        }
        binding.nestedContent.setPadding(0, 0, 0, height)
        if (height != 0) {
            isShowExplain = true
            binding.viewTouch.visibility = View.VISIBLE
        } else {
            isShowExplain = false
            binding.viewTouch.visibility = View.GONE
        }
        heightCurrentExplain = height
    }

    /**
     * Returns -1 when there is no question or it has no id.
     */
    fun getIdQuestionCurrent(): Int {
        questionObject?.id?.let {
            return it
        }
        return -1
    }

    fun getQuestion(): PracticeJSONObject.Question? {
        return questionObject
    }

    /**
     * Switching into review mode redraws the results; switching back only clears the flag and
     * leaves what was drawn.
     */
    fun setShowAnswer(isShowAnswer: Boolean) {
        if (showAnswer != isShowAnswer) {
            showAnswer = isShowAnswer
            if (isShowAnswer) {
                answerList?.let {
                    val listSave = arrayListOf<Int>()
                    for (item in it) {
                        listSave.add(item.position)
                    }
                }
                showAnswer()
            }
        }
    }

    /**
     * The same once-only timer start as in initUi, but without the requirement that this is the
     * first question.
     */
    fun requestShowTime() {
        val time = AppHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", 1)
        if (!showAnswer && exeCuteTime && time != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(time)
        }
    }
}
