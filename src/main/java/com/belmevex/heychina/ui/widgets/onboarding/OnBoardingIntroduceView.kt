/*
 * Runs a three-page onboarding introduction in a ViewPager. A CountDownTimer advances the pages in
 * a loop about every two seconds, and touches pause it. Next steps forward, and on the last page
 * it reports -1 through nextListener. Ignore stops the timer for good and reports -2. currentPage
 * is written by the page listener, the timer and the Next button, so all three must agree on the
 * same page indexing.
 */
package com.belmevex.heychina.ui.widgets.onboarding

import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.OnBoardingIntroduceItem
import com.belmevex.heychina.databinding.LyIntroduceOnboardingBinding
import com.belmevex.heychina.ui.adapters.OnBoardingIntroduceAdapter
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper.scaleAnimation
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

class OnBoardingIntroduceView(context: Context) : ConstraintLayout(context) {
    val binding: LyIntroduceOnboardingBinding
    private val preferenceHelper: SharedPreferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }
    /**
     * Fixed order of three pages; the hard-coded index 2 used below as the last page depends on
     * this list keeping exactly three entries.
     */
    private val introduceList: List<OnBoardingIntroduceItem> = listOf(
        OnBoardingIntroduceItem(context.getString(R.string.onboard_introduce_title_1), context.getString(R.string.onboard_introduce_content_1), "img_onboarding_1"),
        OnBoardingIntroduceItem(context.getString(R.string.onboard_introduce_title_2), context.getString(R.string.onboard_introduce_content_2), "img_onboarding_2"),
        OnBoardingIntroduceItem(context.getString(R.string.onboard_introduce_title_3), context.getString(R.string.onboard_introduce_content_3), "img_onboarding_3")
    )
    var nextListener: IntCallback? = null
    private var timer: CountDownTimer? = null
    /**
     * Index of the shown page. onPageSelected keeps it in step, the timer rereads it from the
     * pager, and Next advances it.
     */
    private var currentPage = 0

    constructor(context: Context, nextListener: IntCallback?): this(context) {
        this.nextListener = nextListener
    }
    init {
        binding = LyIntroduceOnboardingBinding.inflate(LayoutInflater.from(context), this, true)

        binding.btnNext.background =
            DrawableHelper.rectangle(context, R.color.colorPrimary, 30F)
        binding.btnIgnore.background =
            DrawableHelper.rectangle(context, if (preferenceHelper.isNightMode) R.color.white else R.color.black, 2F, 30F)

        val adapter = OnBoardingIntroduceAdapter(context, introduceList)
        binding.rvIntroduce.adapter = adapter
        binding.viewIndicator.setViewPager(binding.rvIntroduce)
        binding.rvIntroduce.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentPage = position
                // The last page shows the sign-up label; any other page, including a swipe back
                // from the last one, restores the Next label.
                if (position == 2){
                    binding.tvNext.text = context.getString(R.string.login_signup)
                }else{
                    binding.tvNext.text = context.getString(R.string.next)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        // Auto paging starts as soon as the view is built, before it is attached;
        // onAttachedToWindow then restarts it from a full interval.
        setupAutoPager()

        binding.btnIgnore.setOnClickListener {
            scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // The timer is cancelled and cleared before reporting -2, so later attach and
                    // touch events cannot start it again.
                    if (timer != null){
                        timer!!.cancel()
                        timer = null
                    }
                    nextListener?.execute(-2)
                }
            },0.96f)
        }
        binding.btnNext.setOnClickListener {
            scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // On the last page Next reports -1 instead of moving. Otherwise the
                    // pre-increment advances currentPage and passes the new index, so page 0
                    // becomes 1 before the scroll.
                    if (currentPage == 2)
                        nextListener?.execute(-1)
                    else
                        binding.rvIntroduce.setCurrentItem(++currentPage, true)
                }
            },0.96f)
        }
    }

    private fun setupAutoPager() {
        // Only onFinish does work: each 2000 ms run ends by moving one page and starting the same
        // timer again. The 1500 ms tick is empty.
        timer = object : CountDownTimer(2000, 1500) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // Reads the pager's own position first so a manual swipe is respected, then wraps
                // 3 back to 0; for example, 2 becomes 0.
                currentPage = binding.rvIntroduce.currentItem
                currentPage += 1
                if (currentPage == 3)
                    currentPage = 0
                // Paging errors are logged and swallowed, so the timer below is still restarted
                // and the loop keeps going.
                try {
                    binding.rvIntroduce.setCurrentItem(currentPage, true)
                } catch (e: OutOfMemoryError) {
                    Log.e("error", "OutOfMemoryError")
                } catch (e: IllegalStateException) {
                    Log.e("error", "IllegalStateException")
                } catch (e: IllegalArgumentException) {
                    Log.e("error", "IllegalArgumentException")
                }
                // Restarting from inside onFinish is what makes the paging repeat until something
                // cancels it.
                timer!!.start()
            }
        }
        timer!!.start()
        // Pause auto paging while the pager is being touched
        binding.rvIntroduce.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    timer?.cancel()
                }
                MotionEvent.ACTION_UP -> {
                    timer?.start()
                }
            }
            // Returning false leaves the event to the ViewPager, so swiping still works while the
            // timer is paused.
            false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Auto paging resumes when the view is attached again, unless the flow has ended.
        timer?.cancel()
        // Cancelling first clears any pending countdown, so only one countdown runs and it starts
        // from a full interval.
        timer?.start()
    }

    override fun onDetachedFromWindow() {
        // Auto paging stops while the view is off the window.
        timer?.cancel()
        super.onDetachedFromWindow()
    }
}
