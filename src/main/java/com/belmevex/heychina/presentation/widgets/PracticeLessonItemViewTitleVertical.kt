/*
 * Renders one lesson node of a vertical practice map: a round card with a single title label, a
 * progress ring, a lock badge and an icon. The constructor sizes the circle from the stored item
 * size minus twice the margin and wires taps on it to lessonClickListener. setCurrentIndexMap must
 * run before setLessonObject, because binding compares the lesson's indexMap with the current
 * index to decide whether the lesson is reached. That flag then selects the font, background
 * colour, progress display and icon, while preferences supply progress, dark mode and unlock-all.
 */
package com.belmevex.heychina.presentation.widgets

import G2.PracticeLessonItemTitleVerticalBinding
import M.ColorResolver
import O.FontResolver
import U8.LessonTagParser
import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import c3.LessonClickListener
import com.belmevex.heychina.R
import com.belmevex.heychina.data.models.response_api.ResponseLessonList
import com.google.android.material.card.MaterialCardView
import java.io.File
import k3.AppUtils
import k3.DrawableHelper
import k3.PreferenceHelper
import k3.ViewUtils.hide
import k3.ViewUtils.show

class PracticeLessonItemViewTitleVertical : FrameLayout {

    private val preferenceHelper by lazy { PreferenceHelper(context) }
    private val binding: PracticeLessonItemTitleVerticalBinding
    private var lessonObject: ResponseLessonList.Lesson? = null
    /**
     * The map position reached so far. Lessons whose indexMap is at or below it count as reached.
     */
    private var currentIndex: Int = DEFAULT_INDEX
    var lessonClickListener: LessonClickListener? = null
    private var isReached = false

    var isLocked = false
        private set

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.practice_lesson_item_title_vertical, this, false)
        this.addView(view)
        binding = PracticeLessonItemTitleVerticalBinding.bind(view)

        val margin = AppUtils.dpToPx(context, 8f).toInt()
        // The margin is removed from both sides so the circle plus its margins fits the item size;
        // 120 px with a 16 px margin gives a 88 px circle.
        val itemSize = preferenceHelper.getItemSize() - margin * 2

        (binding.vgEllipse as MaterialCardView).let {
            // Fresh RelativeLayout params replace the inflated ones, so the left, top and right
            // margins apply inside the parent RelativeLayout.
            it.layoutParams = RelativeLayout.LayoutParams(itemSize, itemSize).apply {
                setMargins(margin, margin, margin, 0)
            }
            // A radius of half the side turns the card into a circle.
            it.radius = (itemSize / 2).toFloat()
        }
        binding.pbLesson.setProgressWidth(margin / 2)
        binding.pbLesson.setColors(
            ColorResolver.resolve(context, R.color.green_progress),
            ColorResolver.resolve(context, R.color.green_progress_2),
            ColorResolver.resolve(context, R.color.green_progress_bg),
        )

        // The badge is sized from the full item size rather than the reduced circle size, then
        // pinned to the circle's bottom-right corner.
        val lockIconSize = (preferenceHelper.getItemSize() / 4)
        RelativeLayout.LayoutParams(lockIconSize, lockIconSize).apply {
            addRule(RelativeLayout.ALIGN_RIGHT, binding.vgEllipse.id)
            addRule(RelativeLayout.ALIGN_BOTTOM, binding.vgEllipse.id)
            setMargins(0, 0, margin / 2, 0)
            (binding.vgLock as MaterialCardView).let {
                it.layoutParams = this
                it.radius = (lockIconSize / 2).toFloat()
            }
        }

        // A tap is delivered only when both a listener and a lesson are present.
        binding.vgEllipse.setOnClickListener {
            lessonClickListener?.let { listener ->
                lessonObject?.let { lesson ->
                    listener.onClick(lesson)
                }
            }
        }
    }

    private fun setLock(isLock: Boolean) {
        isLocked = isLock
        binding.vgLock.visibility = if (isLock) View.VISIBLE else View.GONE
    }

    fun setCurrentIndexMap(currentIndex: Int) {
        this.currentIndex = currentIndex
    }

    fun getCurrentIndexMap(): Int {
        return currentIndex
    }

    fun getLessonObject(): ResponseLessonList.Lesson? {
        return lessonObject
    }

    fun setLessonObject(lesson: ResponseLessonList.Lesson?) {
        // The lesson is stored before validation, so clicks work even when styling is skipped.
        lessonObject = lesson
        lesson?.apply {
            // The check uses indexMap rather than index. When the key or indexMap is missing, the
            // previous styling and isReached stay in place.
            if (keyId.isNullOrEmpty() || indexMap == null) return
            val keyId = keyId!!

            isReached = indexMap!! <= currentIndex
            // Reached lessons get the medium font at 15 sp and others get the regular font at 14
            // sp.
            binding.tvLesson.apply {
                typeface = FontResolver.resolve(
                    if (isReached) R.font.baloo_bhai_medium
                    else R.font.baloo_bhai_regular,
                    context
                )
                textSize = if (isReached) 15f else 14f
                text = lessonName ?: ""
            }

            binding.vgEllipse.background = DrawableHelper.createSimpleBackground(
                if (preferenceHelper.isDarkMode()) {
                    if (isReached) R.color.orange_main_dark else R.color.gray_6_dark
                } else {
                    if (isReached) R.color.orange_main else R.color.gray_6
                }, context
            )
            if (isReached) {
                val progress = preferenceHelper.getLessonProgress(keyId)
                val total = preferenceHelper.getLessonTotal(keyId)
                val tagFree = LessonTagParser.parseTagFree(tagFree)
                // The percentage excludes free-tagged items: progress 5, total 12 and tagFree 2
                // give 5*100/10 = 50. Reaching the reduced total shows 100, and a zero progress or
                // total shows 0.
                val percent = if (progress == 0 || total == 0) 0 else {
                    val calc = total - tagFree
                    if (progress < calc) (progress * 100 / calc) else 100
                }
                binding.pbLesson.apply {
                    show()
                    setProgress(percent, false)
                }
            } else {
                binding.pbLesson.hide()
            }

            // The badge shows unless isLock is explicitly false or unlock-all is enabled.
            setLock(!(isLock == false || preferenceHelper.isUnlockAll()))
            (if (isReached) iconShow else iconHidden)?.let { icon ->
                if (icon.isBlank() || !icon.contains("icon_")) return@let
                // The icon file name is the text from "icon_" onward, looked up under files/icon.
                // It is decoded only if that file exists.
                val iconName = File(context.filesDir, "icon/${
                    icon.substring(
                        icon.indexOf("icon_")
                    )
                }")
                if (iconName.exists()) {
                    binding.ivIcon.setImageBitmap(BitmapFactory.decodeFile(iconName.canonicalPath))
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
