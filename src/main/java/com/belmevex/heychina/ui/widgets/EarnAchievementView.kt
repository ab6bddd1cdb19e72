/*
 * Shows a trophy card that slides in from the bottom over a background and slides away when
 * dismissed. show fills the card for a trophy id and plays the entrance. close plays the exit,
 * hides the card and then calls the optional dismissListener. show and close share the isAnimating
 * flag, and close is ignored while either animation runs, so taps during the entrance do nothing.
 */
package com.belmevex.heychina.ui.widgets

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.ViewEarnAchievementBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class EarnAchievementView : FrameLayout {
    private val binding: ViewEarnAchievementBinding
    private var isAnimating = false
    /**
     * Created on first access, which happens inside the constructor when night mode is checked.
     */
    private val preferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }
    private var dismissListener: VoidCallback? = null

    constructor(context: Context) : super(context) {
        binding = ViewEarnAchievementBinding.inflate(LayoutInflater.from(context), this, true)
        val r = AppHelper.convertDpToPixel(context, 32f)
        // The first four radius values are 32dp converted to pixels, and the last four are 0.
        binding.viewContent.background = DrawableHelper.rectangle(
            context,
            if (preferenceHelper.isNightMode()) R.color.colorBackgroundChild_Night else R.color.colorBackgroundChild_Day,
            floatArrayOf(
                r,
                r,
                r,
                r,
                0f,
                0f,
                0f,
                0f
            )
        )
        // Swallow clicks on the content so they don't reach the background
        binding.viewContent.setOnClickListener {}
        // Tapping outside the card dismisses it.
        binding.viewBackground.setOnClickListener { close() }
        binding.btnSubmit.setOnClickListener {
            // The button plays a scale animation to 0.96 and closes only from that animation's
            // callback.
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    close()
                }
            }, 0.96f)
        }
    }

    /**
     * The primary constructor runs first, so the listener is stored after every view is wired.
     */
    constructor(context: Context, dismissListener: VoidCallback) : this(context) {
        this.dismissListener = dismissListener
    }

    fun show(resId: Int) {
        with(binding) {
            WidgetHelper.toVisible(viewContent)
            // Resolves the image by resource name, and getIdentifier returns 0 when no drawable
            // has that name.
            var id: Int = context.resources.getIdentifier(
                AppHelper.getTrophyImage(resId),
                "drawable",
                context.packageName
            )
            ivAchievement.setImageResource(id)
            // The same helper returns the title when passed true and the description when passed
            // false.
            tvTitle.text = AppHelper.getTrophyTitle(context, resId, true)
            tvDesc.text = AppHelper.getTrophyTitle(context, resId, false)

            isAnimating = true
            AnimationHelper.bottomIn(binding.viewContent, object : VoidCallback {
                override fun execute() {
                    isAnimating = false
                }
            }, 300)
        }
    }

    internal fun close() {
        if (!isAnimating) {
            isAnimating = true
            AnimationHelper.bottomOut(binding.viewContent, object : VoidCallback {
                override fun execute() {
                    WidgetHelper.toGone(binding.viewContent)
                    isAnimating = false
                    // Runs last, after the card is gone and isAnimating is cleared, and does
                    // nothing when no listener was given.
                    dismissListener?.run { execute() }
                }
            }, 300)
        }
    }

}
