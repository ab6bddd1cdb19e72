/*
 * Builds an onboarding screen in code and animates it in. The init block styles the views, hides
 * them and loads four animations. A main-thread coroutine then fades in the root and, 600 ms
 * later, shows each child with a slide or bottom-up animation. Each button plays a 0.96 scale
 * animation and then passes 2 (Yes) or 3 (No) to nextListener.
 */
package com.belmevex.heychina.ui.widgets.onboarding

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.ViewOnboardingReminderBinding
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.toGone
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * With only a Context constructor, this view can be built only from code, not from XML layout
 * inflation.
 */
@SuppressLint("ViewConstructor")
class OnBoardingReminderView(context: Context) : RelativeLayout(context) {

    /**
     * Passing this with attach=true adds the inflated layout as a child of this RelativeLayout.
     */
    private val binding = ViewOnboardingReminderBinding.inflate(LayoutInflater.from(context), this, true)
    lateinit var bottomUp: Animation
    lateinit var slideInRight: Animation
    lateinit var slideInLeft: Animation
    lateinit var fadeIn: Animation
    /**
     * Only the click handlers read this, so it must be set, as the secondary constructor does,
     * before either button is tapped; otherwise the lateinit read throws.
     */
    lateinit var nextListener: IntCallback

    constructor(
        context: Context,
        nextListener: IntCallback
    ) : this(context) {
        // This runs after the init block, which is safe because init only stores click handlers
        // and does not call the listener.
        this.nextListener = nextListener
    }

    init {
        binding.iconNotify.background =
            DrawableHelper.rectangle(context, R.color.colorPrimary, 8F);
        binding.btnYes.background =
            DrawableHelper.rectangle(context, R.color.colorPrimary, 30F);
        binding.btnNo.background =
            DrawableHelper.rectangle(context, R.color.colorText_Day, 2F, 30F);

        // This pushes the title below the status bar plus 36 dp, so a 72 px bar at density 2 gives
        // a 144 px top margin. The layout params are changed in place before the first layout
        // pass.
        if (WidgetHelper.getStatusBarHeight(context) > 0) {
            val layoutParams = binding.tvTitle.layoutParams as LayoutParams
            layoutParams.setMargins(
                0,
                WidgetHelper.getStatusBarHeight(context) + AppHelper.convertDpToPixel(
                    context,
                    36F
                )
                    .toInt(), 0, 0
            )
        }

        // Everything starts hidden so nothing shows before the coroutine reveals it.
        binding.tvTitle.toGone()
        binding.tvContentOnboard3.toGone()
        binding.ivPhone.toGone()
        binding.layoutNotify.toGone()
        binding.btnYes.toGone()
        binding.btnNo.toGone()
        binding.root.toGone()

        bottomUp = AnimationUtils.loadAnimation(context, R.anim.bottom_up_300)
        slideInLeft = AnimationUtils.loadAnimation(context, R.anim.slide_in_left_2)
        slideInRight = AnimationUtils.loadAnimation(context, R.anim.slide_in_right)
        fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in)

        // Dispatchers.Main posts this block instead of running it inline, so the listener attached
        // below is in place before any animation starts.
        CoroutineScope(Dispatchers.Main).launch {
            binding.root.toVisible()
            binding.root.startAnimation(
                fadeIn
            )
            // This pause lets the root's fade-in play before the content appears.
            delay(600)
            binding.tvTitle.toVisible()
            binding.tvContentOnboard3.toVisible()
            binding.ivPhone.toVisible()
            binding.layoutNotify.toVisible()
            binding.btnYes.toVisible()
            binding.btnNo.toVisible()
            binding.tvTitle.startAnimation(slideInLeft)
            binding.tvContentOnboard3.startAnimation(slideInRight)
            binding.ivPhone.startAnimation(bottomUp)
            binding.layoutNotify.startAnimation(slideInRight)
            binding.btnYes.startAnimation(slideInRight)
            binding.btnNo.startAnimation(slideInLeft)
        }

        // slideInLeft is shared by the title and the No button, and both buttons stay disabled
        // while it runs, so taps during the entrance are ignored.
        slideInLeft.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                binding.btnYes.isEnabled = false
                binding.btnNo.isEnabled = false
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.btnYes.isEnabled = true
                binding.btnNo.isEnabled = true
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        binding.btnYes.setOnClickListener {
            AnimationHelper.scaleAnimation(
                it,
                object : VoidCallback {
                    override fun execute() {
                        nextListener.execute(2)
                    }
                },
                0.96F
            )
        }
        // This reports 3, where Yes reports 2, so the receiver can tell the two choices apart.
        binding.btnNo.setOnClickListener {
            AnimationHelper.scaleAnimation(
                it,
                object : VoidCallback {
                    override fun execute() {
                        nextListener.execute(3)
                    }
                },
                0.96F
            )
        }
    }
}
