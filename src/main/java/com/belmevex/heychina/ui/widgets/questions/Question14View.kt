/*
 * Handwriting question built without the grammar base. Setting questionObject strips tags from the
 * text and shows it. setupStrokes then makes one stroke record and one marker item per non-space
 * character, in two lists that posStroke indexes together. showStroke puts the character at
 * posStroke in the writing square: as a traced svg when stroke data exists, otherwise as a cleared
 * free pad. Completion reported by the trace view is recorded in posComplete and countWordDone,
 * and starting fadeOut leads to showStroke when the fade ends. id must be set before
 * questionObject, since the items and the audio path both read it.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.HanziChooseObject
import com.belmevex.heychina.data.model.StrokeObject
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.databinding.ViewQuestion14Binding
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.ui.widgets.SvgDrawView
import com.belmevex.heychina.ui.widgets.layout.PaintView
import com.belmevex.heychina.ui.widgets.questions.items.ItemHanziChoose
import com.belmevex.heychina.utils.callback.BooleanCallback
import com.belmevex.heychina.utils.callback.HandWriteCallback
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.ui.widgets.layout.Ink
import java.io.File

/**
 * Handwriting: the characters of the word are written one by one in the writing square. A
 * character with stroke data (filesDir/strokes/<character>.svg) is traced stroke by stroke with
 * hints; any other is written freely and read by handwriting recognition when Check is tapped.
 */
open class Question14View(
    context: Context,
    width: Float,
    height: Float,
    private val viewModel: LocalDbViewModel
) : ConstraintLayout(context) {

    internal val binding = ViewQuestion14Binding.inflate(LayoutInflater.from(context), this, true)
    protected val preferenceHelper by lazy { SharedPreferenceHelper(context) }
    var id: String = ""
    var keyId: String = ""
    var questionListener: QuestionListener? = null
    /**
     * Set from the question's audio; when it is empty, playAudio does nothing.
     */
    internal var audioUrl = ""

    /**
     * The writing square takes the smaller of 80% of the given width and 40% of the given height:
     * width 1080 and height 1920 give min(864, 768) = 768.
     */
    internal val widthLayoutWrite: Float = minOf(width * 0.8f, height * 0.4f)
    internal val heightLayoutWrite: Float = widthLayoutWrite
    /**
     * strokeListWriting and textAnswerFlowList are filled together in setupStrokes, so one index,
     * posStroke, names the same character in both.
     */
    internal val strokeListWriting = arrayListOf<StrokeObject>()
    /**
     * Holds ItemHanziChoose items, which are reached through as? casts.
     */
    internal val textAnswerFlowList = arrayListOf<View>()
    /**
     * Positions of characters already traced to the end; each position appears only once, because
     * the complete listener checks before adding.
     */
    internal val posComplete = arrayListOf<Int>()
    /**
     * Index of the character in the writing square; a value out of range makes showStroke do
     * nothing.
     */
    internal var posStroke = 0
    /**
     * Counts distinct completed characters and is reset for each new question.
     */
    internal var countWordDone = 0
    internal var isCheckAnswer = false
    /**
     * Whether the character now shown is done; showStroke recomputes it from posComplete.
     */
    internal var isComplete = false
    /**
     * Whether the next character lies after the one just written (else the search wrapped round).
     */
    internal var isRight = true
    /**
     * Whether the stroke hints show.
     */
    internal open var isShow = true

    /**
     * The trace view and the free pad share the same square in layoutWrite, and showStroke makes
     * only one of them visible at a time.
     */
    internal val svgDrawView = SvgDrawView(context)
    internal val paintView = PaintView(context)
    /**
     * Starting this animation makes showStroke run when it ends; the listener is set in init.
     */
    internal val fadeOut: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
    private val fadeIn: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)

    var questionObject: ResponseLesson.LessonDetail.Unit.Content? = null
        set(value) {
            field = value
            // A null question is stored, but the content already shown stays as it was.
            value ?: return
            // The regex <.*?> is lazy, so it strips each tag on its own: "<b>你</b>好" becomes "你好".
            // The hanzi is also trimmed before the strokes are built.
            val hanzi = value.textQuestion.orEmpty().replace(Regex("<.*?>"), "").trim()
            binding.tvHanzi.text = hanzi
            binding.tvPinyin.text = value.pinyinQuestion.orEmpty().replace(Regex("<.*?>"), "")
            binding.tvTitle.text = value.meanQuestion.orEmpty().replace(Regex("<.*?>"), "")
            audioUrl = value.audioQuestion ?: ""
            // setupStrokes runs before updateShows so the new items get the current show settings;
            // the audio plays last.
            setupStrokes(hanzi)
            updateShows()
            playAudio()
        }

    init {
        val size = widthLayoutWrite.toInt()
        // Both views get the same square size in pixels, taken from widthLayoutWrite.
        binding.layoutWrite.addView(svgDrawView, LinearLayout.LayoutParams(size, size))
        binding.layoutWrite.addView(paintView, LinearLayout.LayoutParams(size, size))
        paintView.setLayout(size, size)
        // The ink is white in night mode and black otherwise.
        paintView.setColorStroke(ContextCompat.getColor(context, if (preferenceHelper.isNightMode) R.color.colorWhite else R.color.black))
        // The page must not scroll while a finger writes.
        val scrollCallback = object : BooleanCallback {
            override fun execute(data: Boolean) {
                // The trace view and the pad both report through this callback, which turns the
                // page's scrolling on or off.
                binding.root.isEnabledScrolling = data
            }
        }
        svgDrawView.setEnableScrollViewCallBack(scrollCallback)
        paintView.setEnableScrollViewCallBack(scrollCallback)
        paintView.setListener(object : HandWriteCallback {
            override fun onSearchResult(inks: List<Ink>) {}
        })
        svgDrawView.setCompleteListener(object : VoidCallback {
            override fun execute() {
                // A traced character counts once, when its last stroke is right.
                if (isComplete || posComplete.contains(posStroke)) return
                isComplete = true
                posComplete.add(posStroke)
                // countWordDone grows here only, once per character, because of the guard above;
                // the item's mark then changes from the itemIndexWrite(0) set in showStroke to
                // itemIndexWrite(1).
                countWordDone++
                (textAnswerFlowList.getOrNull(posStroke) as? ItemHanziChoose)?.itemIndexWrite(1)
            }
        })
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Code that starts fadeOut gets the character at the current posStroke once the
                // fade ends, so posStroke has to be moved before the fade starts.
                showStroke()
            }
        })
        // The choice area is not used here; the word's characters go in flQuestion.
        binding.flChoose.visibility = View.GONE
        // isShow is open, and an override's own initializer has not yet run when this init reads
        // it.
        binding.btnEye.setImageResource(if (isShow) R.drawable.ic_eye_open else R.drawable.ic_eye_close)
        // Each tap makes a new callback object that is given this view.
        binding.btnEye.setOnClickListener { EyeToggleCallback(this).execute() }
        binding.btnEarse.setOnClickListener { AnswerResetCallback(this).execute() }
        binding.btnIgnore.setOnClickListener { SkipCallback(this).execute() }
        binding.btnShow.setOnClickListener { AnimationHelper.scaleAnimation(it, ShowClickCallback(this), 0.96f) }
        binding.btnSpeaker.setOnClickListener { playAudio() }
    }

    private fun setupStrokes(hanzi: String) {
        // Everything tied to the previous word is cleared, so indexes start at 0 for the new one.
        strokeListWriting.clear()
        textAnswerFlowList.clear()
        posComplete.clear()
        binding.flQuestion.removeAllViews()
        posStroke = 0
        countWordDone = 0
        val strokesDir = File(context.filesDir, "strokes")
        // Whitespace is dropped, so the index counts only characters: "你 好" gives 你 at 0 and 好 at
        // 1.
        hanzi.filter { !it.isWhitespace() }.forEachIndexed { index, char ->
            val file = File(strokesDir, "$char.svg")
            // The whole svg file is read right away; a character without a file gets "" and is
            // written on the free pad.
            strokeListWriting.add(StrokeObject(char.toString(), if (file.exists()) file.readText() else ""))
            // The item is built with the current id, which must already be set; emptyListener
            // ignores the taps.
            val item = ItemHanziChoose(context, HanziChooseObject(index, char.toString(), "", "", false), id, true, emptyListener)
            item.setClickEnable(true)
            textAnswerFlowList.add(item)
            binding.flQuestion.addView(item)
        }
        // The first character shows, since posStroke was reset to 0.
        showStroke()
    }

    /**
     * Puts the character at posStroke in the writing square and marks it in the word above.
     */
    internal fun showStroke() {
        val stroke = strokeListWriting.getOrNull(posStroke) ?: return
        // This is recomputed so that going back to a done character keeps it done and does not
        // mark it as the current one again.
        isComplete = posComplete.contains(posStroke)
        (textAnswerFlowList.getOrNull(posStroke) as? ItemHanziChoose)?.let { if (!isComplete) it.itemIndexWrite(0) }
        // Without stroke data, the free pad shows instead of the trace view.
        if (stroke.svg.isEmpty()) {
            svgDrawView.visibility = View.GONE
            paintView.visibility = View.VISIBLE
            // The pad's bitmap takes its size: before the first layout it has none yet.
            paintView.doOnLayout { paintView.clear() }
            paintView.startAnimation(fadeIn)
        } else {
            paintView.visibility = View.GONE
            svgDrawView.visibility = View.VISIBLE
            // isShow is passed in, so the trace for this character follows the eye button's
            // setting.
            svgDrawView.init(stroke.svg, false, isShow)
            svgDrawView.startAnimation(fadeIn)
        }
        // Show is made clickable again for every character shown.
        binding.btnShow.isClickable = true
    }

    private val emptyListener = object : IntCallback {
        override fun execute(data: Int) {}
    }

    private fun playAudio() {
        if (audioUrl.isEmpty()) return
        AppHelper.playAudio(preferenceHelper.voiceMode, AppHelper.convertUrlData(context, id, audioUrl), null)
    }

    open fun updateShows() {
        // The hanzi and pinyin lines follow the saved preferences, and GONE frees their space.
        binding.tvHanzi.visibility = if (preferenceHelper.isShowHanzi) View.VISIBLE else View.GONE
        binding.tvPinyin.visibility = if (preferenceHelper.isShowPinyin) View.VISIBLE else View.GONE
        textAnswerFlowList.forEach { (it as? ItemHanziChoose)?.updateShows() }
    }

    fun updateFontSize() {
        // Sizes are in sp: fontSizeChange 2 gives 20 for the hanzi and the title and 17 for the
        // pinyin, and 0 gives 16 and 13.
        val size = 16f + 2 * preferenceHelper.fontSizeChange
        binding.tvHanzi.textSize = size
        binding.tvPinyin.textSize = size - 3
        binding.tvTitle.textSize = size
        textAnswerFlowList.forEach { (it as? ItemHanziChoose)?.updateFontSize() }
    }
}
