/*
 * Overlay that shows an earned trophy's image, title and description on a content panel with
 * rounded corners. show(id) fills the panel and slides it in from the bottom. Tapping the
 * background or the submit button slides it back out, hides it, and then calls the optional
 * dismiss listener. The shared isAnimating flag makes close do nothing while either animation is
 * running. The panel colour follows the night-mode preference.
 */
package com.belmevex.heychina.ui.widgets.layout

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

class EarnAchievementView(context: Context): FrameLayout(context) {
    private var dismissListener: VoidCallback? = null
    private val binding = ViewEarnAchievementBinding.inflate(LayoutInflater.from(context), this, true)
    private var isAnimating = false
    private val preferenceHelper by lazy { SharedPreferenceHelper(context) }

    /**
     * The listener is stored after the primary constructor's init has run; that is enough, because
     * only close reads it.
     */
    constructor(context: Context, dismissListener: VoidCallback?): this(context) {
        this.dismissListener = dismissListener
    }

    init {
        val radius = AppHelper.convertDpToPixel(context, 32f)
        val bgColor = if (preferenceHelper.isNightMode()){
            R.color.colorBackgroundChild_Night
        }else{
            R.color.colorBackgroundChild_Day
        }
        // Of the eight radius values passed, only the first four are the 32dp radius and the last
        // four are 0.
        val rectangle = DrawableHelper.rectangle(
            context,
            bgColor,
            floatArrayOf(
                radius,
                radius,
                radius,
                radius,
                0f,
                0f,
                0f,
                0f
            )
        )
        binding.viewContent.background = rectangle

        // Consume clicks on the content so they don't reach the background
        binding.viewContent.setOnClickListener {  }
        binding.viewBackground.setOnClickListener { close() }
        // The button first plays a scale animation to 0.96; close runs only from that animation's
        // completion callback.
        binding.btnSubmit.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback{
                override fun execute() {
                    close()
                }
            }, 0.96f)
        }
    }

    fun show(id: Int){
        WidgetHelper.toVisible(binding.viewContent)
        // Looks up the drawable by the resource name that AppHelper.getTrophyImage gives for this
        // id. Android returns 0 when no drawable of that name exists.
        val resId = context.resources.getIdentifier(
            AppHelper.getTrophyImage(id),
            "drawable",
            context.packageName
        )
        binding.ivAchievement.setImageResource(resId)
        // The same helper supplies both texts: true selects the title and false the description.
        binding.tvTitle.text = AppHelper.getTrophyTitle(context, id, true)
        binding.tvDesc.text = AppHelper.getTrophyTitle(context, id, false)
        // Set before bottomIn starts so that taps during the slide-in are ignored by close until
        // the callback clears the flag.
        isAnimating = true
        AnimationHelper.bottomIn(binding.viewContent, object : VoidCallback{
            override fun execute() {
                isAnimating= false
            }
        }, 300L)
    }

    private fun close(){
        // The guard means repeated taps produce only one slide-out and one dismiss callback. The
        // flag is cleared only after the panel is gone.
        if (!isAnimating){
            isAnimating = true
            AnimationHelper.bottomOut(binding.viewContent, object : VoidCallback{
                override fun execute() {
                    WidgetHelper.toGone(binding.viewContent)
                    isAnimating = false
                    dismissListener?.execute()
                }
            }, 300L)
        }
    }
}
