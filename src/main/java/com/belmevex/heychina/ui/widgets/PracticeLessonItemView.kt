/*
 * Draws one practice lesson as a round tile with a progress ring, a lock badge, a name label and
 * an icon, all sized from an item width kept in shared preferences. The constructor lays out the
 * circle and the badge once. setLessonObject then fills the tile from a lesson. currentIndexMap
 * must be set before that call, because it decides whether the lesson counts as open. A tap plays
 * a scale animation and then passes the lesson as JSON, with the open and lock flags, to
 * lessonClickListener. Progress comes from unit counts stored in preferences under the lesson's
 * keyId.
 */
package com.belmevex.heychina.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.databinding.ItemViewPractiveLessonBinding
import com.belmevex.heychina.utils.callback.LessonClickListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.gson.Gson

class PracticeLessonItemView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val binding = ItemViewPractiveLessonBinding.inflate(LayoutInflater.from(context), this, true)
    private val preferenceHelper: SharedPreferenceHelper by lazy { SharedPreferenceHelper(context) }

    private var lessonObject: ResponseLessonList.Lesson? = null
    /**
     * Only setLessonObject changes isOpen; other classes can read it but not write it.
     */
    internal var isOpen = false
        private set
        get () = field
    /**
     * Setting isLock also shows or hides the lock badge, so the flag and the badge always match.
     */
    internal var isLock = false
        private set (value) {
            field = value
            binding.viewLock.visibility = if (value) VISIBLE else GONE
        }
    /**
     * Each lesson's indexMap is checked against this value: the lesson is open when its indexMap
     * is not greater than it.
     */
    var currentIndexMap = 0
    var lessonClickListener: LessonClickListener? = null


    init {
        val padding = AppHelper.convertDpToPixel(context, 8.0f).toInt()
        // The circle's diameter is the item width minus padding on both sides; for example, a 200
        // px width with 8 dp = 16 px padding gives 200 - 32 = 168 px.
        val radius = preferenceHelper.getLessonPracticeItemWidth() - padding * 2

        val layoutParamsBackground = RelativeLayout.LayoutParams(radius, radius)
        layoutParamsBackground.setMargins(padding, padding, padding, 0)
        binding.viewBackground.layoutParams = layoutParamsBackground
        // A corner radius of half the diameter turns the square view into a full circle.
        binding.viewBackground.radius = (radius / 2).toFloat()

        // The ring's stroke is half the padding, 8 px in the example above.
        binding.pbLesson.setProgressWidth(padding / 2)
        binding.pbLesson.setProgressColor(
            ContextCompat.getColor(context, R.color.colorProgress_Red),
            ContextCompat.getColor(context, R.color.colorProgress_Yellow),
            ContextCompat.getColor(context, R.color.colorProgress_Green)
        )

        // The lock badge is a square a quarter of the item width, pinned to the circle's
        // bottom-right corner and made round by the radius set below.
        val paddingLock = preferenceHelper.getLessonPracticeItemWidth() / 4
        val layoutParamsLock = RelativeLayout.LayoutParams(paddingLock, paddingLock)
        layoutParamsLock.addRule(RelativeLayout.ALIGN_RIGHT, binding.viewBackground.id)
        layoutParamsLock.addRule(RelativeLayout.ALIGN_BOTTOM, binding.viewBackground.id)
        layoutParamsLock.setMargins(0, 0, padding / 2, 0)
        binding.viewLock.layoutParams = layoutParamsLock

        binding.viewLock.radius = (paddingLock / 2).toFloat()

        // The listener runs only after the animation finishes and only when a lesson is set, so a
        // tap on an empty tile does nothing.
        binding.viewBackground.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    lessonObject?.let { lesson ->
                        lessonClickListener?.execute(Gson().toJson(lesson), isOpen, isLock)
                    }
                }
            }, 0.96f)
        }
    }

    fun getLessonObject() = lessonObject
    fun setLessonObject(lessonObject: ResponseLessonList.Lesson?) {
        this.lessonObject = lessonObject

        lessonObject?.let {
            val keyId = it.keyId
            val indexMap = it.indexMap

            // A lesson with no keyId or no indexMap is stored but leaves every view unchanged.
            if (!keyId.isNullOrEmpty() && indexMap != null) {
                isOpen = indexMap <= currentIndexMap

                binding.tvLesson.text = it.lessonName ?: ""
                binding.tvLesson.typeface =
                    ResourcesCompat.getFont(context, if (isOpen) R.font.svn_avo_bold else R.font.svn_avo)
                binding.tvLesson.textSize = if (isOpen) 15f else 14f
                binding.viewBackground.background = DrawableHelper.oval(
                    context,
                    if (preferenceHelper.isNightMode()) {
                        if (isOpen) R.color.colorBackgroundChild_Night else R.color.colorBackgroundLessonLock_Night
                    } else {
                        if (isOpen) R.color.colorBackgroundChild_Day else R.color.colorBackgroundLessonLock_Day
                    }
                )

                if (isOpen) {
                    val complete = preferenceHelper.getLessonUnitComplete(keyId)
                    val total = preferenceHelper.getLessonUnitTotal(keyId)
                    val totalFree = it.tagFree ?: 0
                    // Percentage is computed against the units that are not free
                    var completePer = if (complete == 0 || total == 0) 0 else {
                        val totalCal = total - totalFree
                        if (complete < totalCal) complete * 100 / totalCal else 100
                    }

                    WidgetHelper.toVisible(binding.pbLesson)
                    binding.pbLesson.setProgress(completePer)
                } else WidgetHelper.toGone(binding.pbLesson)

                val lock = it.isLock ?: false
                // The tile is locked only when the lesson is flagged as locked and the user is not
                // premium.
                isLock = if (lock && !preferenceHelper.isPremium()) true else false

                (if (isOpen) it.iconShow else it.iconHidden)?.let { icon ->
                    if (icon.contains("icon_")) {
                        // The name is cut from "icon_" onward and loaded from the icon folder
                        // under filesDir. Both caches are skipped, so the file is read fresh each
                        // time. An icon name without "icon_" leaves the previous image in place.
                        val iconName = icon.substring(icon.indexOf("icon_"))

                        Glide.with(context).load("${context.filesDir}/icon/${iconName}")
                            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.ivLesson)
                    }
                }
            }
        }
    }
}
