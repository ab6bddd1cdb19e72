/*
 * Runs a matching exercise in which the learner pairs lines from a text column, each carrying a
 * pinyin line, with lines from a meaning column. Assigning questionObject builds both columns and
 * a list of expected "text-meaning" strings. Taps from both adapters arrive in one callback, which
 * records the first tap. On the second tap it either rejects a pair from the same column or hands
 * both picks to checkAnswer. A matched pair is animated out, removed from both columns and added
 * to the result list; once the result count reaches the number of expected pairs, the listener is
 * told to move on with a flag that is true only if no mistake was recorded.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.SimpleObject
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.databinding.ViewQuestion27Binding
import com.belmevex.heychina.ui.adapters.MeanVerticalAdapter
import com.belmevex.heychina.ui.adapters.QuestionAdapter
import com.belmevex.heychina.ui.adapters.ResultHanziPinyinConnectMeanAdapter
import com.belmevex.heychina.utils.callback.ItemQuestionCallBack
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

/**
 * The host must call setId before assigning questionObject, because the setter runs initUI at once
 * and the id is handed to QuestionAdapter at that moment.
 */
class Question27View(context: Context) : ConstraintLayout(context) {
    var questionListener: QuestionListener? = null
    private val binding: ViewQuestion27Binding
    private var meanAdapter: MeanVerticalAdapter? = null
    private var questionAdapter: QuestionAdapter? = null
    private var resultAdapter: ResultHanziPinyinConnectMeanAdapter? = null
    private var listQuestion: MutableList<SimpleObject> = mutableListOf()
    private var listMean: MutableList<SimpleObject> = mutableListOf()
    private var listQR: MutableList<SimpleObject> = mutableListOf()
    /**
     * Stays null while no mistake happens and becomes false on the first wrong pair or same-column
     * double tap. It is never set to true, so null at the end reports success through the ?: true
     * in setUpRecyclerRQ.
     */
    private var isCorrect: Boolean? = null
    /**
     * Filled in initUI with "questionText-meaningText" strings that checkAnswer compares its built
     * title against.
     */
    private var listCorrectAnswer: MutableList<String>? = null
    /**
     * Number of expected pairs; setUpRecyclerRQ ends the exercise when the result list reaches it,
     * and a value of zero means it never ends.
     */
    private var originalSize: Int = 0
    /**
     * -1 when no tap is pending; otherwise 1 (text column) or 2 (meaning column), the column of
     * the first tap of the current pair.
     */
    private var checkCallbackBefore: Int = -1
    var questionObject: ResponseLesson.LessonDetail.Unit.Content? = null
        set(value) {
            field = value
            // Only a non-null value rebuilds the columns; assigning null keeps the current UI.
            if (value != null) initUI()
        }
    private var id: String = ""

    init {
        binding = ViewQuestion27Binding.inflate(LayoutInflater.from(context), this, true)
    }

    private val sharedPreferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }

    private val itemQuestionCallBack = object : ItemQuestionCallBack {
        override fun execute(
            position: Int,
            holderQ: QuestionAdapter.MyViewlHolder?,
            holderR: QuestionAdapter.MyViewlHolder?,
            checkCallBack: Int
        ) {
            //1: text
            //2: mean

            if (checkCallbackBefore != -1) {
                // Second tap in the same column as the first counts as a mistake: the new item is
                // marked too, and handleCallBack then clears and shakes every marked item in that
                // column.
                if (checkCallbackBefore == 1 && checkCallBack == 1) {
                    if (position < listQuestion.size) {
                        if (isCorrect == null) isCorrect = false
                        listQuestion[position].selectedAnswer = position
                        handleCallBack(listQuestion, binding.recyclerQuestionText)
                    }
                } else if (checkCallbackBefore == 2 && checkCallBack == 2) {
                    if (position < listMean.size) {
                        if (isCorrect == null) isCorrect = false
                        listMean[position].selectedAnswer = position
                        handleCallBack(listMean, binding.recyclerQuestionPinyin)
                    }
                } else {
                    // The taps are in different columns, so checkAnswer decides whether they form
                    // a correct pair.
                    checkAnswer(position, checkCallBack)
                }
                // Reset after any second tap so the next tap starts a new pair.
                checkCallbackBefore = -1
            } else {
                // First tap of a pair. selectedAnswer is set to the item's own index, which
                // checkAnswer later reads back as its position; the item is made unclickable and
                // greyed, with the grey chosen by night mode.
                if (checkCallBack == 1 && position < listQuestion.size) {
                    listQuestion[position].selectedAnswer = position
                    holderQ?.itemView?.isClickable = false
                    (holderQ?.cardRoot)!!.background =
                        if (!sharedPreferenceHelper.isNightMode())
                            DrawableHelper.rectangle(context, R.color.colorGray_9, 2f, 10f)
                        else
                            DrawableHelper.rectangle(context, R.color.colorGray_10, 2f, 10f)
                } else if (position < listMean.size) {
                    listMean[position].selectedAnswer = position
                    holderR?.itemView?.isClickable = false
                    (holderR?.cardRoot)!!.background =
                        if (!sharedPreferenceHelper.isNightMode())
                            DrawableHelper.rectangle(context, R.color.colorGray_9, 2f, 10f)
                        else
                            DrawableHelper.rectangle(context, R.color.colorGray_10, 2f, 10f)
                }
                // Remember which column the first tap came from, so the second tap can be compared
                // with it.
                checkCallbackBefore = checkCallBack
            }
        }
    }

    /**
     * Returns the string id stored by setId, the same value passed to QuestionAdapter.
     */
    fun getId_2(): String {
        return id
    }

    fun setId(id: String) {
        this.id = id
    }

    private fun initUI() {
        val layoutManagerPinyin = LinearLayoutManager(context)
        val layoutManagerText = LinearLayoutManager(context)
        layoutManagerPinyin.reverseLayout = true
        layoutManagerText.reverseLayout = true
        layoutManagerPinyin.stackFromEnd = true
        layoutManagerText.stackFromEnd = true
        binding.recyclerQuestionPinyin.layoutManager = layoutManagerPinyin
        binding.recyclerQuestionPinyin.setHasFixedSize(true)
        binding.recyclerQuestionText.layoutManager = layoutManagerText
        binding.recyclerQuestionText.setHasFixedSize(true)
        listQuestion = mutableListOf()
        questionObject?.textQuestion?.let {
            val example: List<String> = it.split("\n")

            if (example.isNotEmpty()) {
                // Each text line becomes one trimmed item with empty pinyin; selectedAnswer -1
                // marks it as unselected.
                listQuestion = example.map {
                    SimpleObject(it.trim(), "", -1, null)
                }.toMutableList()
            }
        }
        questionObject?.pinyinQuestion?.let {
            val example: List<String> = it.split("\n")

            if (example.isNotEmpty()) {
                // Pinyin lines are attached by index into txt2 of the existing objects.
                // pinyinQuestion needs at least as many lines as textQuestion, or example[index]
                // throws.
                listQuestion = listQuestion.mapIndexed { index, simpleObject ->
                    simpleObject.txt2 = example[index]
                    simpleObject
                }.toMutableList()
            }
        }

        questionAdapter =
            QuestionAdapter(listQuestion, context, itemQuestionCallBack, id = id, isClick = true)
        binding.recyclerQuestionText.adapter = questionAdapter

        listMean = mutableListOf()
        questionObject?.answer?.let { it ->
            if (it.isNotEmpty()) {
                // Each answer string becomes one trimmed item of the meaning column, unselected.
                listMean = it.map {
                    SimpleObject(it.trim(), "", -1, null)
                }.toMutableList()
            }
        }
        meanAdapter = MeanVerticalAdapter(
            listMean,
            context,
            itemQuestionCallBack,
            isClick = true
        )
        binding.recyclerQuestionPinyin.adapter = meanAdapter

        binding.recycleResult.layoutManager = LinearLayoutManager(context)
        binding.recycleResult.setHasFixedSize(true)
        resultAdapter =
            ResultHanziPinyinConnectMeanAdapter(listQR, context)
        binding.recycleResult.adapter = resultAdapter

        // correctAnswer[0] holds one line per pair, such as "2-1". Character 0 is a 1-based text
        // index and character 2 a 1-based meaning index, so only single-digit indices can be read,
        // and there must be at least listQuestion.size lines.
        listCorrectAnswer = questionObject?.correctAnswer?.get(0)?.split("\n") as MutableList<String>?
        for (i in 0..<listQuestion.size) {
            val left: Int = listCorrectAnswer!![i][0].toString().toInt()
            val right: Int = listCorrectAnswer!![i][2].toString().toInt()
            // For "2-1" with second text A and first meaning B, the line becomes "A-B". This runs
            // before any removal, so the indices refer to the full columns.
            listCorrectAnswer!![i] = listQuestion[left - 1].txt + "-" + listMean[right - 1].txt
        }
        // Each expected line is one pair, so its count is the number of matches needed to finish.
        originalSize = listCorrectAnswer?.size ?: 0
    }

    private fun handleCallBack(
        array: MutableList<SimpleObject>,
        recyclerView: RecyclerView
    ) {
        // Every marked item is cleared, shaken and painted red. Holders that are off screen come
        // back null and only lose their selection.
        for (i in array.indices) {
            if (array[i].selectedAnswer == -1) continue
            array[i].selectedAnswer = -1
            val holderSetNull =
                recyclerView.findViewHolderForAdapterPosition(i) as QuestionAdapter.MyViewlHolder?
            val shake = AnimationUtils.loadAnimation(context, R.anim.shake_bcc3)
            holderSetNull?.apply {
                itemView.isClickable = false
                cardRoot?.startAnimation(shake)
                cardRoot!!.background =
                    DrawableHelper.rectangle(
                        context,
                        R.color.colorRed,
                        R.color.colorRed,
                        2f,
                        10f
                    )
            }
            // After 600 ms the red card gets its default background for the current mode and
            // becomes clickable again.
            handler.postDelayed({
                holderSetNull?.apply {
                    cardRoot!!.background =
                        if (!sharedPreferenceHelper.isNightMode())
                            DrawableHelper.rectangle(
                                context,
                                android.R.color.white,
                                10f
                            )
                        else
                            DrawableHelper.rectangle(
                                context,
                                R.color.colorBackgroundChild_Night,
                                10f
                            )

                    itemView.isClickable = true
                }
            }, 600L)
        }

    }

    /**
     * Builds a "text-meaning" title from the tapped item and the pending pick in the other column.
     * If the title is expected, the pair fades out and is moved to the results after 800 ms; if
     * not, both are shaken red and reset after 600 ms.
     */
    private fun checkAnswer(position: Int, checkCallBack_Current: Int) {
        val holderMean: QuestionAdapter.MyViewlHolder?
        val holderQ: QuestionAdapter.MyViewlHolder?
        var posMean = position
        var posQuest = position
        var title = ""

        // Both columns block taps until the outcome is handled; they are re-enabled in
        // setUpRecyclerRQ or by the 600 ms restore.
        questionAdapter?.setClickable(false)
        meanAdapter?.setClickable(false)
        if (checkCallBack_Current == 1) {
            title = listQuestion[position].txt.toString()
            posMean = -1
            // Finds the pending pick in the meaning column. Because selectedAnswer stores the
            // item's own index, posMean becomes that index and the title gains "-meaning".
            for (i in listMean.indices) {
                if (listMean[i].selectedAnswer == null || listMean[i].selectedAnswer != -1) {
                    posMean = listMean[i].selectedAnswer!!
                    title += "-${listMean[posMean].txt}"
                    break
                }
            }
        } else {
            title = listMean[position].txt.toString()
            posQuest = -1
            // Mirror case: the pending pick in the text column supplies posQuest and is put in
            // front, so the title keeps the "text-meaning" order.
            for (i in listQuestion.indices) {
                if (listQuestion[i].selectedAnswer == null || listQuestion[i].selectedAnswer != -1) {
                    posQuest = listQuestion[i].selectedAnswer!!
                    title = "${listQuestion[posQuest].txt}-$title"
                    break
                }
            }
        }
        var isCorrectBoolean = false
        // Matching is by text, with whitespace trimmed from the expected side, so the title "A-B"
        // matches " A-B". Two items with identical text are interchangeable.
        for (correct in listCorrectAnswer!!) {
            if (title == correct.trim { it <= ' ' }) {
                isCorrectBoolean = true
                break
            }
        }

        // These holders may be null when the rows are off screen; only the list data changes then.
        holderQ =
            binding.recyclerQuestionText.findViewHolderForAdapterPosition(posQuest) as QuestionAdapter.MyViewlHolder?
        holderMean =
            binding.recyclerQuestionPinyin.findViewHolderForAdapterPosition(posMean) as QuestionAdapter.MyViewlHolder?

        if (isCorrectBoolean) {
            val scale = AnimationUtils.loadAnimation(context, R.anim.remove_item_alpha_tran)
            holderMean?.apply {
                cardRoot!!.background = DrawableHelper.rectangle(
                    context,
                    R.color.colorGray_11,
                    R.color.colorGray_8, 1f, 10f
                )
                itemView.isClickable = false
                itemView.startAnimation(scale)
            }
            holderQ?.apply {
                cardRoot!!.background = DrawableHelper.rectangle(
                    context,
                    R.color.colorGray_11,
                    R.color.colorGray_8, 1f, 10f
                )
                itemView.isClickable = false
                itemView.startAnimation(scale)
            }
            // Rows after each matched item get a translate animation as the matched rows fade.
            val translate = AnimationUtils.loadAnimation(context, R.anim.translate_bcc5)
            for (i in posQuest + 1 until listQuestion.size) {
                val holder: RecyclerView.ViewHolder? =
                    binding.recyclerQuestionText.findViewHolderForAdapterPosition(i)
                if (holder != null && holder is QuestionAdapter.MyViewlHolder) {
                    holder.cardRoot?.startAnimation(translate)
                }
            }

            for (i in posMean + 1 until listMean.size) {
                val holder: RecyclerView.ViewHolder? =
                    binding.recyclerQuestionPinyin.findViewHolderForAdapterPosition(i)
                if (holder != null && holder is QuestionAdapter.MyViewlHolder) {
                    holder.cardRoot?.startAnimation(translate)
                }
            }
        } else {
            // A wrong pair records the mistake and clears both selections, so the next tap starts
            // a fresh pair.
            if (isCorrect == null) isCorrect = false
            listMean[posMean].selectedAnswer = -1
            listQuestion[posQuest].selectedAnswer = -1

            val shake = AnimationUtils.loadAnimation(context, R.anim.shake_bcc3)
            holderQ?.cardRoot?.startAnimation(shake)
            holderQ?.cardRoot?.background = DrawableHelper.rectangle(
                context,
                R.color.colorRed,
                R.color.colorRed, 2f, 10f
            )
            holderMean?.cardRoot?.startAnimation(shake)
            holderMean?.cardRoot?.background = DrawableHelper.rectangle(
                context,
                R.color.colorRed,
                R.color.colorRed, 2f, 10f
            )
        }

        if (isCorrectBoolean) {
            // Removal waits 800 ms, so the fade plays on rows that still exist.
            handler.postDelayed({
                // The result entry's first text is "text#pinyin", or empty if the text is null.
                val pinyin = listQuestion[posQuest].txt?.let { pinyin ->
                    "$pinyin#${listQuestion[posQuest].txt2}"
                } ?: ""
                setUpRecyclerRQ(pinyin, listMean[posMean].txt.toString())

                listQuestion.removeAt(posQuest)
                listMean.removeAt(posMean)

                // A full refresh is used because two columns each lost one row.
                questionAdapter?.notifyDataSetChanged()
                meanAdapter?.notifyDataSetChanged()
            }, 800L)
        } else {
            // Restore the default card backgrounds and re-enable clicks
            handler.postDelayed({
                holderQ?.cardRoot?.background =
                    if (!sharedPreferenceHelper.isNightMode())
                        DrawableHelper.rectangle(context, android.R.color.white, 10f)
                    else
                        DrawableHelper.rectangle(
                            context,
                            R.color.colorBackgroundChild_Night,
                            10f
                        )
                holderQ?.itemView?.isClickable = true

                holderMean?.cardRoot?.background =
                    if (!sharedPreferenceHelper.isNightMode())
                        DrawableHelper.rectangle(context, android.R.color.white, 10f)
                    else
                        DrawableHelper.rectangle(
                            context,
                            R.color.colorBackgroundChild_Night,
                            10f
                        )
                holderMean?.itemView?.isClickable = true

                questionAdapter?.setClickable(true)
                meanAdapter?.setClickable(true)
            }, 600L)
        }
    }

    /**
     * Adds a result row whose first text is q ("text#pinyin") and whose fourth field is the
     * meaning r, then re-enables taps in both columns.
     */
    private fun setUpRecyclerRQ(q: String, r: String) {
        resultAdapter?.addItem(
            SimpleObject(
                q, "",
                -1, r
            )
        )
        questionAdapter?.setClickable(true)
        meanAdapter?.setClickable(true)
        // With originalSize 3, the third match makes listQR.size 3, and after 1200 ms the listener
        // receives true, unless a mistake set isCorrect to false.
        if (listQR.size >= originalSize && originalSize != 0) {
            handler.postDelayed({
                questionListener?.nextAlphabet(isCorrect ?: true)
            }, 1200L)
        }
    }

    /**
     * Forwards the refresh to the result and question adapters only; the meaning adapter is not
     * called.
     */
    fun updateShows() {
        resultAdapter?.updateShows()
        questionAdapter?.updateShows()
    }
}
