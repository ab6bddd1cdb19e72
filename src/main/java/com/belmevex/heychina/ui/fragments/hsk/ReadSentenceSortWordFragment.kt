/*
 * Shows one ordering question: each text line of the question becomes a selectable option, and a
 * row of slot cards fills with the letter of each option in the order the learner picks them.
 * newInstance stores the arguments and callbacks, onViewRender decodes them, and onSetupView
 * builds the slots, the option list and the touch handlers once. The picking callback, the answer
 * reveal and the resume path all share listChoose, listAnswer and listTextView, whose slot indexes
 * must stay aligned. Each change is written back to the question's yourAnswer as a JSON list of
 * option indexes. A draggable explanation panel is sized from measured layout heights and is
 * opened, halved, expanded or closed through showExplain.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.ui.base.BaseFragment
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.Dimension
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding

import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectDataExplain
import com.belmevex.heychina.data.model.ObjectExamMark
import com.belmevex.heychina.data.model.ObjectStringBoolean
import com.belmevex.heychina.data.model.PracticeJSONObject
import com.belmevex.heychina.databinding.FragmentReadSentenceSortWordBinding
import com.belmevex.heychina.ui.adapters.ExplainPagerAdapter
import com.belmevex.heychina.ui.adapters.ReadSentenceSortWordAdapter
import com.belmevex.heychina.utils.callback.DoubleClickListener
import com.belmevex.heychina.utils.callback.FloatCallback
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.IntegerBooleanCallback
import com.belmevex.heychina.utils.callback.ShowDetailWordCallback
import com.belmevex.heychina.utils.callback.StringPositionCallback
import com.belmevex.heychina.utils.callback.TransliteratorListCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.chinese_segment.models.Globals
import com.belmevex.heychina.utils.chinese_segment.translator.Transliterator
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.DoubleClick
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import dagger.hilt.android.AndroidEntryPoint

import java.util.regex.Matcher
import java.util.regex.Pattern

@AndroidEntryPoint(BaseFragment::class)
class ReadSentenceSortWordFragment : Hilt_ReadSentenceSortWordFragment<FragmentReadSentenceSortWordBinding>() {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentReadSentenceSortWordBinding =
        FragmentReadSentenceSortWordBinding::inflate

    /**
     * One entry per option line, built by createObject in question order; its size sets the number
     * of answer slots.
     */
    var listChoose: ArrayList<ObjectStringBoolean>? = null
    private var questionObject: PracticeJSONObject.Question? = null
    /**
     * Stays -1 when the bundle has no position; getTextQuestion then falls back to the adapter
     * position for numbering.
     */
    private var posFragment = -1
    private var posFragmentStart = 0
    private var showAnswer: Boolean = false
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var saveAnswerListener: StringPositionCallback? = null
    private var showTimeCallback: FloatCallback? = null
    private var valueRequestListener: IntCallback? = null
    private var flagFragment = 0
    /**
     * First accepted answer string, compared one character per slot, so slot i is correct when its
     * letter equals correctAnswer[i].
     */
    private var correctAnswer = ""
    var adapterChoose: ReadSentenceSortWordAdapter? = null
    /**
     * One entry per slot, holding the chosen option index (0 is shown as "A") or -1 for an empty
     * slot; for example [2, -1] shows "C" and an empty box.
     */
    private var listAnswer: ArrayList<Int>? = null
    /**
     * Slot TextViews inside linearBox, indexed like listAnswer, so writing a letter to a slot
     * means setting listTextView[i].
     */
    private var listTextView: Array<TextView?>? = null
    private var isContinueExam = false

    /**
     * A question JSON that fails to parse leaves questionObject null, and initUI then builds an
     * empty slot row. A broken exam-mark JSON falls back to a default ObjectExamMark.
     */
    override fun onViewRender(_binding: ViewBinding) {
        arguments?.let {
            showAnswer = it.getBoolean("IS_SHOW_ANSWER")
            posFragment = it.getInt("POS_FRAGMENT")
            posFragmentStart = it.getInt("POS_FRAGMENT_START")
            flagFragment = it.getInt("FLAG")
            questionObject = try {
                Gson().fromJson(it.getString("JSON_QUESTION"), PracticeJSONObject.Question::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            val objectExamMark: ObjectExamMark = try {
                Gson().fromJson(it.getString("JSON_DATA"), ObjectExamMark::class.java)
            } catch (e: JsonSyntaxException) {
                ObjectExamMark()
            }
            // The flag from the exam-mark JSON replaces the value read from "FLAG" just above, so
            // the exam-mark flag is the one the rest of the fragment uses.
            flagFragment = objectExamMark.flagFragment
            isContinueExam = objectExamMark.isContinueExam
        }
    }

    /**
     * Called from newInstance, so the callbacks live only on the instance that the factory
     * creates.
     */
    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        saveAnswerListener: StringPositionCallback?, showTimeCallback: FloatCallback?,
        valueRequestListener: IntCallback?,
        showDetailDialogClick: ShowDetailWordCallback?
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.saveAnswerListener = saveAnswerListener
        this.showTimeCallback = showTimeCallback
        this.valueRequestListener = valueRequestListener
        this.showDetailDialogClick = showDetailDialogClick
    }

    private var transliterate: Transliterator? = null
    override fun onSetupView() {
        // Guards against rebuilding the slots and adapter, and adding listeners a second time,
        // when the view setup runs again for the same fragment.
        if (hasInitializedRootView) return
        hasInitializedRootView = true

        // Globals must be initialized before getTransliterator is read; requestAnalysis later
        // hands this transliterator to AppHelper.
        Globals.initialize(context)
        transliterate = Globals.getTransliterator()
        initUI()
        setOnClick()
    }

    /**
     * Builds the options first, because their count sizes both listTextView and the default
     * listAnswer. It then restores saved picks only when the answer is revealed or an exam is
     * being continued.
     */
    private fun initUI() {
        listChoose = ArrayList()
        questionObject?.general?.gText?.forEach {
            listChoose!!.add(createObject(it))
        }
        questionObject?.content?.let {
            if (it.isNotEmpty()) {
                it[0].aCorrect?.let { list ->
                    if (list.isNotEmpty()) {
                        correctAnswer = list[0]
                    }
                }
            }
        }
        // Created before any slot views exist, and filled inside the slot loop below.
        listTextView = arrayOfNulls(listChoose!!.size)
        // ✅ Bước 1: Parse Json an toàn
        val listType = object : TypeToken<ArrayList<Int>>() {}.type
        val answerJson = questionObject?.yourAnswer

        // A JSON value that is valid but not an integer list is not caught here. In a fresh
        // attempt this list always starts empty, whatever yourAnswer holds.
        val safeList: ArrayList<Int> = if ((showAnswer || isContinueExam) && !answerJson.isNullOrEmpty()) {
            try {
                Gson().fromJson(answerJson, listType)
            } catch (e: JsonSyntaxException) {
                ArrayList() // ⚠️ JSON bị lỗi => tạo list mới
            }
        } else ArrayList()

        listAnswer = safeList

        // ✅ Bước 2: Nếu list trống -> tạo default -1
        if (listAnswer!!.isEmpty()) {
            for (i in listChoose!!.indices) {
                listAnswer!!.add(-1)
            }
        }
        // ✅ Bước 3: Cấu hình kích thước thẻ
        val edgeEdt = AppHelper.convertDpToPixel(4, requireContext())
        val topBottomEdt = AppHelper.convertDpToPixel(8, requireContext())
        val heightEdt = AppHelper.convertDpToPixel(40, requireContext())
        val widthEdt = AppHelper.convertDpToPixel(60, requireContext())

        // ✅ Bước 4: Build linearBox
        binding.linearBox.removeAllViews()
        // Builds one 60x40 dp card per option. In reveal mode each card is green and shows the
        // correct letter for that position, for example correctAnswer "BAC" gives "B", "A", "C".
        for (i in listChoose!!.indices) {
            val cardView = CardView(requireContext())
            val params = LinearLayout.LayoutParams(widthEdt, heightEdt)
            params.setMargins(topBottomEdt, edgeEdt, topBottomEdt, edgeEdt)
            cardView.layoutParams = params
            cardView.background = ContextCompat.getDrawable(
                requireContext(),
                if (showAnswer) R.drawable.bg_green_v7_8 else R.drawable.custom_background_white_8dp
            )
            cardView.cardElevation = 0f

            binding.linearBox.addView(cardView)

            // --- Row layout (cho chữ)
            val relativeLayout = RelativeLayout(context)
            relativeLayout.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            cardView.addView(relativeLayout)

            val textView = TextView(context)
            val txtParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            txtParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            textView.layoutParams = txtParams

            textView.setTextColor(
                if (showAnswer) ContextCompat.getColor(textView.context, R.color.colorGreen_5)
                else WidgetHelper.getResourceAttribute(textView.context, R.attr.colorText)
            )
            textView.typeface = ResourcesCompat.getFont(textView.context, R.font.svn_avo_bold)
            textView.setTextSize(Dimension.SP, 14f)
            textView.gravity = Gravity.CENTER

            // Guards against an answer string shorter than the number of slots, which leaves the
            // extra slots blank.
            if (showAnswer && i < correctAnswer.length) {
                textView.text = correctAnswer[i].toString()
            }

            relativeLayout.addView(textView)
            listTextView!![i] = textView
        }


        adapterChoose = ReadSentenceSortWordAdapter(
            requireContext(),
            listChoose!!,
            itemClick,
            showAnswer,
            flagFragment,
            grammarCallback,
            requestAnalysis
        )
        binding.rvQuestion.let { v ->
            v.layoutManager = LinearLayoutManager(requireContext())
            v.setHasFixedSize(true)
            v.adapter = adapterChoose
            (v.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        }

        // showAnswer draws the learner's row, and showYourChoose then overwrites the letters in
        // the slots of linearBox with the saved picks.
        if (showAnswer) showAnswer()
        if (isContinueExam) showYourChoose()
        val kindQuestion = questionObject?.kind ?: ""
        val time = AppHelper.getTimeSentenceFromKind(kindQuestion, 1)
        // Only the first page of a fresh attempt asks for its time here. Other pages ask through
        // requestShowTime, and exeCuteTime keeps it to one request.
        if (posFragment == 0 && !showAnswer && exeCuteTime && time != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(time)
        }
        // Passing false means the pending layout pass records maxHeightExplain, not dYBottom.
        getMaxHeightLayoutExplain(false)
    }

    /**
     * Splits a line into plain text and [[...]] segments in reading order. For "我[[你|nǐ]]好" the
     * list is "我", then "<p><ruby>你<rt>nǐ</rt></ruby></p>" (with flagFragment 0), then "好". A
     * segment without exactly one "|" keeps its text without ruby markup.
     */
    private fun createObject(it: String): ObjectStringBoolean {
        var content = it
        val list = ArrayList<String>()

        // 🔹 1. Xử lý [[ ... ]]
        if (content.contains("[[") && content.contains("]]")) {
            val pattern: Pattern = Pattern.compile("\\[\\[.*?]]")
            val matcher: Matcher = pattern.matcher(content)

            // The matcher scans the original line while content shrinks. Each matched segment, and
            // any text before it, is removed from content so that indexOf finds the next segment's
            // offset in the remaining text.
            while (matcher.find()) {
                val word = matcher.group()
                val lenSplit = content.indexOf(word)
                if (lenSplit > 0) {
                    val newText = content.substring(0, lenSplit)
                    // Newlines in the text before a segment become HTML breaks, so that fragment
                    // is rendered as HTML.
                    list.add(newText.replace("\n", "<br>"))
                    content = content.replaceFirst(word, "").replaceFirst(newText, "")
                } else {
                    content = content.replaceFirst(word, "")
                }

                val content1 = word
                    .replace("[[", "")
                    .replace("]]", "")
                    .replace("[", "")
                    .replace("]", "")

                val content2 = if (content1.contains("|")) {
                    val value = content1.split("|")
                    if (value.size == 2) "<ruby>${value[0]}<rt>${value[1]}</rt></ruby>"
                    else content1
                } else content1

                if (flagFragment == 0) list.add("<p>$content2</p>")
                else list.add(content2)
            }

            // nếu còn phần text thừa cuối cùng
            if (content.trim().isNotEmpty()) {
                list.add(content)
            }
            // Lines with segments return with both flags false. Plain lines below set the last
            // flag only when flagFragment is 0.
            return ObjectStringBoolean(list, false, false)

        } else {
            // 🔹 2. Xử lý không có [[ ... ]]
            list.add(it)
        }

        // 🔹 3. Return ObjectStringBoolean
        return ObjectStringBoolean(list, false, flagFragment == 0)
    }






    /**
     * Offset between the drag handle's top and the finger's raw Y, recorded on ACTION_DOWN so the
     * handle does not jump to the finger.
     */
    private var dY = 0
    /**
     * Screen Y of the handle when the panel is closed. It is set on the first touch or by
     * showExplainQuestion, and heights are measured up from it.
     */
    private var dYBottom = 0
    /**
     * Cleared the first time a time request is sent, so a page asks for its timer only once.
     */
    private var exeCuteTime: Boolean = true
    private var isHasExplain = false
    var isExpandExplain = false
    var isShowExplain = false
    private var setDataExplain = false
    /**
     * Height of layoutContent measured after layout. It is the upper bound for the explanation
     * panel, and 0 until that layout pass runs.
     */
    private var maxHeightExplain = 0
    private var titleExplainList: List<TitleExplain>? = null
    /**
     * Last committed panel height; 0 means closed. showExplain uses it to choose where an
     * animation starts.
     */
    private var heightCurrentExplain = 0
    private var explainPageAdapter: ExplainPagerAdapter? = null
    private var showDetailDialogClick: ShowDetailWordCallback? = null

    private fun setOnClick() {
        // Only a double tap on the content reports the value request. Single taps are ignored.
        binding.relativeNested.setOnClickListener(DoubleClick(object : DoubleClickListener {
            override fun onDoubleClick(v: View?) {
                valueRequestListener?.execute(0)
            }

            override fun onSingleClick(v: View?) {
            }

        }))
        binding.viewIncludeLayoutExplain.imgCancel.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // The check avoids running the close animation on a panel that is already
                    // closed.
                    if (isShowExplain) showExplain(0)
                }
            }, 0.96f)
        }

        binding.viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // Toggles between the half-height state (1) and the expanded state (2).
                    showExplain(if (isExpandExplain) 1 else 2)
                }
            }, 0.96f)
        }

        // Dragging resizes the panel live. ACTION_UP commits the height through
        // changeHeightLayoutExplain, which updates the content padding and isShowExplain.
        binding.viewTouch.setOnTouchListener { view, event ->
            view?.let { v ->
                event?.let { e ->
                    when (e.action) {
                        MotionEvent.ACTION_DOWN -> {
                            if (dYBottom == 0) dYBottom = v.y.toInt()
                            dY = (v.y - e.rawY).toInt()
                        }

                        MotionEvent.ACTION_MOVE -> {
                            val value = e.rawY + dY
                            val minus = AppHelper.convertDpToPixel(14, requireContext())

                            // The panel snaps shut when the handle comes within five times 14 dp
                            // of its closed position. For example, with 14 dp = 42 px, dYBottom
                            // 1500 and value 1000, 1500 > 1210 keeps it open at 500 px, unless
                            // that exceeds maxHeightExplain minus 42.
                            if (dYBottom > minus * 5 + value) {
                                if ((dYBottom - value).toInt() > maxHeightExplain - minus) {
                                    binding.viewIncludeLayoutExplain.root.layoutParams.height =
                                        maxHeightExplain - minus
                                } else binding.viewIncludeLayoutExplain.root.layoutParams.height =
                                    (dYBottom - value).toInt()
                                binding.viewIncludeLayoutExplain.root.requestLayout()
                            } else {
                                binding.viewIncludeLayoutExplain.root.layoutParams.height = 0
                                binding.viewIncludeLayoutExplain.root.requestLayout()
                            }
                        }

                        MotionEvent.ACTION_UP -> {
                            changeHeightLayoutExplain(binding.viewIncludeLayoutExplain.root.layoutParams.height)
                        }

                        MotionEvent.ACTION_CANCEL -> {
                            Log.d("check_event", "ACTION_CANCEL")
                        }

                        else -> return@setOnTouchListener false
                    }
                }
            }
            // All handled actions, including cancel, consume the event. Other actions return
            // false.
            true
        }
    }

    companion object {

        /**
         * The bundle carries no "FLAG" key. The callbacks are attached directly to the new
         * instance, not through the bundle.
         */
        @JvmStatic
        fun newInstance(
            jsonQuestion: String, jsonData: String, showAnswer: Boolean,
            posFragment: Int, posFragmentStart: Int,
            nextFragmentCallback: IntegerBooleanCallback?,
            saveAnswerListener: StringPositionCallback?, showTimeCallback: FloatCallback? = null,
            valueRequestListener: IntCallback? = null,
            showDetailDialogClick: ShowDetailWordCallback? = null
        ): ReadSentenceSortWordFragment {
            val fragment = ReadSentenceSortWordFragment()

            val bundle = Bundle().apply {
                putBoolean("IS_SHOW_ANSWER", showAnswer)
                putInt("POS_FRAGMENT", posFragment)
                putInt("POS_FRAGMENT_START", posFragmentStart)
                putString("JSON_DATA", jsonData)
                putString("JSON_QUESTION", jsonQuestion)
            }

            fragment.arguments = bundle
            fragment.setListener(
                nextFragmentCallback,
                saveAnswerListener,
                showTimeCallback,
                valueRequestListener,
                showDetailDialogClick
            )

            return fragment
        }
    }

    /**
     * Adds a second row with the learner's letters, green where the letter at that position
     * matches correctAnswer and red otherwise. Empty slots show no letter and count as wrong.
     */
    private fun showAnswer() {
        val edgeEdt = AppHelper.convertDpToPixel(4, requireContext())
        val topBottomEdt = AppHelper.convertDpToPixel(8, requireContext())
        val heightEdt = AppHelper.convertDpToPixel(40, requireContext())
        val widthEdt = AppHelper.convertDpToPixel(60, requireContext())
        binding.linearBoxYourAnswer.removeAllViews()
        // Becomes true as soon as any slot holds a pick, so the row is shown whenever at least one
        // slot is filled and is hidden when none are.
        var isAllCorrect = false
        for (i in listChoose!!.indices) {
            val cardView = CardView(requireContext())
            var content = ""
            val isCorrect = if (listAnswer != null && i < listAnswer!!.size && i < correctAnswer.length) {
                if (listAnswer!![i] != -1) {
                    // Turns the option index into a letter by adding 65, the code of 'A', so 0
                    // becomes "A" and 2 becomes "C".
                    content = (listAnswer!![i] + 65).toChar().toString()
                    val result = content == correctAnswer[i].toString()
                    if (!isAllCorrect) isAllCorrect = true
                    result
                } else false
            } else false

            val params = LinearLayout.LayoutParams(widthEdt, heightEdt)
            params.setMargins(topBottomEdt, edgeEdt, topBottomEdt, edgeEdt)
            cardView.layoutParams = params
            cardView.background = ContextCompat.getDrawable(
                requireContext(),
                if (isCorrect) R.drawable.bg_green_v7_8 else R.drawable.bg_red_v7_8
            )
            cardView.cardElevation = 0f
            binding.linearBoxYourAnswer.addView(cardView)

            // --- Row layout (cho chữ)
            val relativeLayout = RelativeLayout(context)
            relativeLayout.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            cardView.addView(relativeLayout)

            val textView = TextView(context)
            val txtParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            txtParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            textView.layoutParams = txtParams

            textView.setTextColor(
                if (isCorrect) ContextCompat.getColor(textView.context, R.color.colorGreen_6)
                else ContextCompat.getColor(textView.context, R.color.colorRed)
            )
            textView.typeface = ResourcesCompat.getFont(textView.context, R.font.svn_avo_bold)
            textView.setTextSize(Dimension.SP, 14f)
            textView.gravity = Gravity.CENTER
            textView.text = content
            relativeLayout.addView(textView)
        }
        if (isAllCorrect) binding.linearBoxYourAnswer.isVisible = true
        else binding.linearBoxYourAnswer.isGone = true
    }

    /**
     * Re-reads yourAnswer because listAnswer may still be the list that initUI built. It restores
     * each saved pick as a letter in the matching slot of linearBox.
     */
    private fun showYourChoose() {
        // ✅ Bước 1: Parse Json an toàn
        val listType = object : TypeToken<ArrayList<Int>>() {}.type
        val answerJson = questionObject?.yourAnswer
        val safeList: ArrayList<Int> = if (isContinueExam && !answerJson.isNullOrEmpty()) {
            try {
                Gson().fromJson(answerJson, listType)
            } catch (e: JsonSyntaxException) {
                ArrayList() // ⚠️ JSON bị lỗi => tạo list mới
            }
        } else ArrayList()
        listAnswer = safeList

        // ✅ Bước 2: Nếu list trống -> tạo default -1
        if (listAnswer!!.isEmpty()) {
            for (i in listChoose!!.indices) {
                listAnswer!!.add(-1)
            }
        }

        var index = 0
        listAnswer?.forEach { item ->
            if (item != -1 && index < listTextView!!.size) {
                listTextView!![index]!!.text = (item + 65).toChar().toString()
            }
            index++
        }
    }

    /**
     * isNext true puts the tapped option into the first empty slot, and false clears the slot that
     * holds it. For example, [2, -1, -1] plus option 0 gives [2, 0, -1] with "A" in slot 1. Picks
     * are ignored while the answer is shown.
     */
    private val itemClick = object : IntegerBooleanCallback {
        override fun execute(integer: Int?, isNext: Boolean?) {
            if (integer != null && isNext != null && !showAnswer) {
                if (isNext) {
                    var index = 0
                    for (item in listAnswer!!) {
                        if (item == -1) {
                            listTextView!![index]!!.text = (integer + 65).toChar().toString()
                            listAnswer!![index] = integer
                            // Stored on the question object as well as sent to the listener, so
                            // later rereads of yourAnswer see the newest picks.
                            questionObject?.yourAnswer = Gson().toJson(listAnswer)
                            saveAnswerListener?.execute(Gson().toJson(listAnswer), posFragment)
                            break
                        }
                        index++
                    }
                    // Once every slot is filled, the next-question callback runs after 500 ms. The
                    // check runs even when no empty slot was found.
                    if (checkComplete()) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            nextFragmentCallback?.execute(posFragment, true)
                        }, 500)
                    }
                } else {
                    var index = 0
                    for (item in listAnswer!!) {
                        if (item == integer) {
                            listTextView!![index]!!.text = ""
                            listAnswer!![index] = -1
                            questionObject?.yourAnswer = Gson().toJson(listAnswer)
                            saveAnswerListener?.execute(Gson().toJson(listAnswer), posFragment)
                            break
                        }
                        index++
                    }
                }
            }
        }
    }

    /**
     * Returns true only when listAnswer exists, is non-empty, and contains no -1.
     */
    fun checkComplete(): Boolean {
        listAnswer?.let {
            if (it.isNotEmpty()) {
                if (!it.any { value -> value == -1 }) return true
            }
        }
        return false
    }

    /**
     * Finds the tapped row's screen position and opens the word detail dialog there, with ruby
     * pinyin removed from the text. If the row is not laid out, location stays at 0,0.
     */
    private val grammarCallback = object : StringPositionCallback {
        override fun execute(string: String, pos: Int?) {
            if (string != null && pos != null) {
                val location = IntArray(2)
                binding.rvQuestion.getChildAt(pos)?.getLocationOnScreen(location)

                // The screen height is used when it is known. The fallback values only apply when
                // the helper map has no "height" entry.
                val maxHeight = WidgetHelper.getDimensionsScreen(requireActivity())["height"] ?: (100 - location[1])
                val yPosition =
                    if (maxHeight >= 500) location[1] else WidgetHelper.getDimensionsScreen(requireActivity())["height"]
                        ?: -700

                showDetailDialogClick?.execute(AppHelper.removePinyinFromTagRuby(string), yPosition, -1)
            }
        }
    }



    /**
     * Runs transliteration for one option row in the background helper. The result replaces that
     * row's text pieces and clears its analysis flag, but only if the returned index is still
     * inside listChoose.
     */
    private val requestAnalysis = object : StringPositionCallback {
        override fun execute(string: String, pos: Int?) {
            if (string != null && pos != null) {
                Log.d("check_request", "pos = $pos" + "_" + string)
                AppHelper.convertStringNoPinyinForTextViews(
                    transliterate, string, pos, false,
                    flagFragment == 0, object : TransliteratorListCallback {
                        override fun execute(data: ArrayList<String>, index: Int) {
                            listChoose?.let { list ->
                                if (index < list.size && index >= 0) {
                                    list[index].listString = data
                                    list[index].requestAnalysis = false
                                    adapterChoose?.setNewList(list, index)
                                }
                            }
                        }

                    }
                )
            }
        }
    }

    fun getTextQuestion(pos: Int): String {
        // Numbers the question from the fragment position when one was given, otherwise from the
        // position passed in; both are shown 1-based.
        if (posFragment == -1) return "${pos + 1}"
        return "${posFragment + 1}"
    }

    /**
     * With onlyPauseAudio true the panel stays as it is. Otherwise an open panel is closed.
     */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded) return
        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }
    }

    /**
     * The panel opens only after maxHeightExplain has been measured. Otherwise only the flag is
     * set, and the next tap returns early because isShowExplain is already true.
     */
    fun showExplainQuestion() {
        if (dYBottom == 0) getMaxHeightLayoutExplain(true)
        if (!isShowExplain) {
            isShowExplain = true
            if (maxHeightExplain > 0) {
                if (!setDataExplain) setUpViewPagerExplain()
                showExplain(if (isShowExplain) 1 else 0)
            }
        }
    }

    /**
     * Picks the explanation text in the app language, with English as the fallback. Once any call
     * finds text, isHasExplain stays true, so later calls return true.
     */
    fun checkHasExplain(): Boolean {
        questionObject?.let {
            val listContent = it.content
            if (listContent != null && listContent.isNotEmpty()) {
                val obj = listContent[0]
                obj.explain?.let { objExplain ->

                    val content: String? = when (sharedPref.languageApp) {
                        "vi" -> objExplain.vi
                        "ko" -> objExplain.ko
                        "ja" -> objExplain.ja
                        "fr" -> objExplain.fr
                        else -> objExplain.en
                    }

                    if (!content.isNullOrEmpty()) {
                        isHasExplain = true
                        return true
                    }

                }
            }
        }
        return isHasExplain
    }

    /**
     * Builds at most one explanation page: Vietnamese text for the "vi" language and English text
     * for every other language. If the question has no kind, the forced unwrap throws.
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) return
        setDataExplain = true
        titleExplainList = ArrayList()

        val listFragment = ArrayList<Fragment>()
        val titles = ArrayList<String>()

        questionObject?.let {
            val listContent = it.content
            if (listContent != null && listContent.isNotEmpty()) {
                val obj = listContent[0]
                obj.explain?.let { objExplain ->
                    if (sharedPref.languageApp == "vi") {
                        if (!objExplain.vi.isNullOrEmpty()) {
                            val objectExplain = ObjectDataExplain(
                                questionObject!!.kind!!, 14, flagFragment,
                                2, objExplain.vi!!
                            )
                            val json: String = Gson().toJson(objectExplain)
                            listFragment.add(ExplainQuestionFragment.newInstance(json, showDetailDialogClick))
                            titles.add(getString(R.string.explain))
                        }
                    } else {
                        if (!objExplain.en.isNullOrEmpty()) {
                            val objectExplain = ObjectDataExplain(
                                questionObject!!.kind!!, 14, flagFragment,
                                2, objExplain.en!!
                            )
                            val json: String = Gson().toJson(objectExplain)
                            listFragment.add(ExplainQuestionFragment.newInstance(json, showDetailDialogClick))
                            titles.add(getString(R.string.explain))
                        }
                    }
                }
            }
        }

        if (listFragment.isNotEmpty()) isHasExplain = true

        explainPageAdapter = ExplainPagerAdapter(childFragmentManager, listFragment, titles)

        binding.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        // Keeps every page alive, so swiping back does not recreate the explanation fragments.
        binding.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = listFragment.size
        binding.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                binding.viewIncludeLayoutExplain.tabLayout
            )
        )

        binding.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(binding.viewIncludeLayoutExplain.viewPager)
        // Fixed tabs are used only for exactly three pages. The single page built here gets
        // scrollable tabs.
        binding.viewIncludeLayoutExplain.tabLayout.tabMode =
            if (listFragment.size != 3) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED

    }

    /**
     * Type 0 closes the panel, type 1 sets it to half of maxHeightExplain (or closes it when it is
     * already at half or lower), and type 2 expands it to the maximum minus 16 dp. For example,
     * with max 1200 and a current height of 900, type 1 slides from 900 to 600.
     */
    fun showExplain(type: Int) {
        when (type) {
            0 -> {
                val duration = if (isExpandExplain) 400 else 300
                val delay = if (isExpandExplain) 400L else 300L
                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    binding.viewIncludeLayoutExplain.root.height, 0,
                    duration
                )
                Handler(Looper.getMainLooper()).postDelayed({
                    // The height is committed only after the close animation ends. Committing it
                    // earlier would remove the bottom padding while the panel is still visible.
                    changeHeightLayoutExplain(0)
                }, delay)
                if (isExpandExplain) binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    AppHelper.animate(requireActivity(), true)
                )
                isExpandExplain = false
            }

            1 -> {
                val duration = if (isExpandExplain) 200 else 400
                val maxHeight = maxHeightExplain / 2
                var startHeight = maxHeightExplain
                var desHeight = maxHeight
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain > maxHeight) startHeight = heightCurrentExplain
                    else {
                        startHeight = heightCurrentExplain
                        desHeight = 0
                    }
                }
                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    if (!isExpandExplain) 0 else startHeight, desHeight, duration
                )
                changeHeightLayoutExplain(desHeight)
                if (isExpandExplain) binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    AppHelper.animate(requireActivity(), true)
                )
                isExpandExplain = false
            }

            2 -> {
                binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    AppHelper.animate(requireActivity(), false)
                )
                val desHeight = maxHeightExplain - AppHelper.convertDpToPixel(16, requireContext())
                var endHeight = maxHeightExplain / 2
                var desHeight2 = desHeight
                if (heightCurrentExplain != 0) {
                    // From a small panel, for example 400 of 1200, expanding stops at half height
                    // (600) first. From 800 it goes on to the full height minus 16 dp.
                    if (heightCurrentExplain < maxHeightExplain / 2) {
                        desHeight2 = maxHeightExplain / 2
                    }
                    endHeight = heightCurrentExplain
                }
                AppHelper.slideViewVertical(binding.viewIncludeLayoutExplain.root, endHeight, desHeight2, 200)
                changeHeightLayoutExplain(desHeight2)
                isExpandExplain = true
            }
        }
    }

    /**
     * Defers the measurement until the next layout pass, since heights are 0 before then. The
     * listener removes itself so that it runs once.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        val viewTreeObserver = binding.layoutContent.viewTreeObserver
        viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.layoutContent.viewTreeObserver
                    .removeOnGlobalLayoutListener(this)
                if (!getDyBottom) maxHeightExplain = binding.layoutContent.height
                else dYBottom = binding.viewTouch.y.toInt()
            }
        })
    }

    /**
     * Pads the scroll content by the panel height so the panel does not cover the last options.
     * The drag handle is visible only while the height is non-zero.
     */
    private fun changeHeightLayoutExplain(height: Int) {
        if (!isAdded) return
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
     * Returns -1 when there is no question or no id.
     */
    fun getIdQuestionCurrent(): Int {
        questionObject?.let {
            it.id?.let { id ->
                return id
            }
        }
        return -1
    }

    class TitleExplain(var title: String, var content: String)

    fun getQuestion(): PracticeJSONObject.Question? {
        return questionObject
    }


    /**
     * Turning the reveal on rebuilds listAnswer from yourAnswer, draws the learner's row, and
     * scrolls to the bottom after layout. Turning it off only changes the flag, and the rows
     * already drawn stay in place.
     */
    fun setShowAnswer(change: Boolean) {
        if (showAnswer != change) {
            showAnswer = change
            if (change) {
                val listType = object : TypeToken<ArrayList<Int>>() {}.type
                val answerJson = questionObject?.yourAnswer
                when {
                    !answerJson.isNullOrEmpty() -> {
                        try {
                            listAnswer =Gson().fromJson(answerJson, listType)

                        } catch (e: JsonSyntaxException) {
                            listAnswer = ArrayList()
                        }

                    }
                    else -> listAnswer = ArrayList()
                }
                if (listAnswer!!.isEmpty()) {
                    for (i in listChoose!!.indices) {
                        listAnswer!!.add(-1)
                    }
                }

                showAnswer()
                binding.nestedContent.let {
                    it.post {
                        it.fullScroll(View.FOCUS_DOWN)
                    }
                }
            }

        }
    }

    /**
     * Same time rule as initUI, but for any page position. It still fires only once per fragment
     * because of exeCuteTime.
     */
    fun requestShowTime() {
        val kindQuestion = questionObject?.kind ?: ""
        val time = AppHelper.getTimeSentenceFromKind(kindQuestion, 1)
        if (!showAnswer && exeCuteTime && time != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(time)
        }
    }
}
