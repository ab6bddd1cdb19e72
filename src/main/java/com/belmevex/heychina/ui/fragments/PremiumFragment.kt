/*
 * Shows a premium upgrade screen: a review pager that advances itself every three seconds,
 * countdown, purchase and upgrade views, a shuffled carousel of user feedback in the app's
 * language, and a scroll trigger for a sale notification. onAttach first copies the feedback JSON
 * asset into sharedPref.response, and the one-time initUI later parses it there. One
 * CountDownTimer drives the pager, and touches on the pager pause it. EventBus events reaching
 * onLessonEvent refresh the child views when prices or premium status change. newInstance hands
 * over the HomeListener before initUI copies it into the purchase view.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.PremiumResponse
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.databinding.FragmentPremiumBinding
import com.belmevex.heychina.ui.adapters.PremiumResponseAdapter
import com.belmevex.heychina.ui.adapters.PremiumReviewAdapter
import com.belmevex.heychina.utils.callback.HomeListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(BaseFragment::class)
class PremiumFragment : Hilt_PremiumFragment<FragmentPremiumBinding>() {

    private var homeListener: HomeListener? = null
    private var timer: CountDownTimer? = null
    private var currentPage = 0
    /**
     * The setter forwards the value to the countdown view only while the fragment has both a
     * context and an activity; otherwise only the backing field changes.
     */
    var timeServer = 0L
        set(value) {
            field = value
            if(context != null && activity != null) {
                binding.viewCountDown.timeServer = value
            }
        }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPremiumBinding =
        FragmentPremiumBinding::inflate

    override fun onSetupView() {
        // The flag keeps a repeated onSetupView from running initUI twice, which would start a
        // second timer and register a second page callback.
        if (hasInitializedRootView) return
        hasInitializedRootView = true
        initUI()
    }

    override fun onViewRender(_binding: ViewBinding) {
        // Do nothing
    }

    private fun initUI() {
        if (context == null) return
        // Pads the pager by the status bar height so its pages start below the bar while the
        // background image still fills the area behind it.
        binding.pagerReview.setPadding(0, WidgetHelper.getStatusBarHeight(requireActivity()), 0, 0)
        binding.viewCountDown.updateView()
        binding.viewPurchase.updateView()
        binding.viewUpgrade.updateView()
        binding.viewPurchase.isBottomSheet = false
        binding.viewPurchase.homeListener = homeListener
        setupViewpager()
        initFeedBack()

        binding.txtTermAndPrivacyPolicy.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    if (activity != null) {
                        AppHelper.goUrl(activity!!, "https://company.example/apps/app/terms.html")
                    }
                }
            })
        }

        // Once the user scrolls down, schedule the sale push notification at most once a day
        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _,_, scrollY, _, _ ->
            if(scrollY > 100) {
                // The sale counts as active only when an install-time sale value was recorded and
                // it is below the server time.
                val isShowBanner = sharedPref.timeSaleWhenFirstInstall != 0L && sharedPref.timeSaleWhenFirstInstall < sharedPref.timeServer

                // timeServer is scaled by 1000 to compare with the millisecond stamp. For example,
                // timeServer 1000 gives 1,000,000; the new stamp becomes 1,000,000 + 86,400,000 =
                // 87,400,000, so the next post needs timeServer above 87,400.
                if(sharedPref.timeStampPushNotify < sharedPref.timeServer * 1000 && isShowBanner) {
                    sharedPref.timeStampPushNotify = sharedPref.timeServer * 1000 + 1.toDuration(DurationUnit.DAYS).inWholeMilliseconds
                    EventBus.getDefault().post(EventBusState.SETUP_PUSH_NOTIFICATION_SALE)
                }
            }
        })
    }

    private fun setupViewpager() {
        val adapter = PremiumReviewAdapter(requireContext())
        binding.pagerReview.setAdapter(adapter)
        binding.pagerReview.setBackgroundResource(if (!sharedPref.isNightMode)
            R.drawable.img_premium else R.drawable.img_dark_premium_header)
        // ACTION_DOWN stops auto-paging, and ACTION_UP restarts the full three-second wait.
        // Returning false leaves the event for the pager so swiping still works.
        binding.pagerReview.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> timer?.cancel()
                MotionEvent.ACTION_UP -> timer?.start()
            }
            false
        }
        // The callback below keeps the indicator in step with both swipes and timer-driven page
        // changes.
        binding.viewIndicator.setCount(adapter.itemCount)
        binding.pagerReview.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.viewIndicator.setSelection(position)
            }
        })
        setupAutoPager()
    }

    private fun setupAutoPager() {
        // The ticks are ignored. onFinish moves one page and restarts the timer, forming an
        // endless loop. For example, with 4 items and current item 3, currentPage becomes 4, which
        // is at least 4, so it wraps to 0. A null adapter counts as 0 items, so the target is
        // always 0.
        timer = object : CountDownTimer(3000, 1000) {
            override fun onTick(l: Long) {
            }

            override fun onFinish() {
                currentPage = binding.pagerReview.currentItem
                currentPage++
                if (currentPage >= (binding.pagerReview.adapter?.itemCount ?: 0)) {
                    currentPage = 0
                }
                // Errors from setCurrentItem are only logged, and the timer still restarts below,
                // so one failure does not end auto-paging.
                try {
                    binding.pagerReview.setCurrentItem(currentPage, true)
                } catch (e: OutOfMemoryError) {
                    Log.e("error", "OutOfMemoryError")
                } catch (e: IllegalStateException) {
                    Log.e("error", "IllegalStateException")
                } catch (e: IllegalArgumentException) {
                    Log.e("error", "IllegalArgumentException")
                }
                timer!!.start()
            }
        }
        timer!!.start()
    }

    internal fun setListener(homeListener: HomeListener?) {
        this.homeListener = homeListener
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before the view is set up, so initFeedBack can read the JSON from
        // sharedPref.response.
        sharedPref.response =((AppHelper.readFileFromAssets(requireActivity(), "json_feedback_user.json")))
    }

    private fun initFeedBack() {
        if (activity == null || context == null) return
        var premiumResponseList: MutableList<PremiumResponse>? = null
        // An empty string or malformed JSON leaves the list null, which hides both feedback views.
        if (sharedPref.response.isNotEmpty()) {
            val listType = object : TypeToken<ArrayList<PremiumResponse>?>() {}.type
            try {
                premiumResponseList = Gson().fromJson(sharedPref.response, listType)
            } catch (ignored: JsonSyntaxException) {
            }
        }
        if (premiumResponseList == null) {
            binding.relaUserfeedback.visibility = View.GONE
            binding.txtUserfeedback.visibility = View.GONE
            return
        }
        // Removes entries whose language differs from the app language. After a removal, i--
        // cancels the i++ so the element that shifted into index i is checked next. For example,
        // with [en, vi, vi, en] and language en, both vi entries are removed at index 1, leaving
        // [en, en].
        var i = 0
        while (i < premiumResponseList.size) {
            if (premiumResponseList[i].language != sharedPref.languageApp) {
                premiumResponseList.removeAt(i)
                i--
            }
            i++
        }
        if (premiumResponseList.size > 0) {
            binding.relaUserfeedback.visibility = View.VISIBLE
            binding.txtUserfeedback.visibility = View.VISIBLE
            binding.txtUserfeedback.setTextColor(
                if (!sharedPref.isNightMode) ContextCompat.getColor(requireContext(), R.color.colorProgress_Green)
                else ContextCompat.getColor(requireContext(), R.color.colorWhite)
            )

            binding.discreteScrollview.setHasFixedSize(true)
            // The order is reshuffled each time this runs. toList then hands the adapter a new
            // list rather than the mutable one.
            Collections.shuffle(premiumResponseList)

            val adapter = PremiumResponseAdapter()
            adapter.submitList(premiumResponseList.toList())
            binding.discreteScrollview.adapter = adapter

            // The centred card grows to 1.05 and side cards shrink to 0.9, scaling around their
            // bottom centre.
            binding.discreteScrollview.setItemTransformer(
                ScaleTransformer.Builder()
                    .setMaxScale(1.05f)
                    .setMinScale(0.9f)
                    .setPivotX(Pivot.X.CENTER)
                    .setPivotY(Pivot.Y.BOTTOM)
                    .build()
            )
        } else {
            binding.relaUserfeedback.visibility = View.GONE
            binding.txtUserfeedback.visibility = View.GONE
        }
    }

    override fun onLessonEvent(event: EventBusState?) {
        super.onLessonEvent(event)

        when (event) {
            EventBusState.UPDATE_PRICE -> {
                binding.viewPurchase.updateView()
            }
            // A premium change can change the pager's items, so the adapter is refreshed and the
            // indicator count is reset from the new item count.
            EventBusState.SYNC_PREMIUM -> {
                binding.run {
                    viewCountDown.updateView()
                    viewPurchase.updateView()
                    viewUpgrade.updateView()

                    binding.pagerReview.adapter?.apply {
                        notifyDataSetChanged()
                        binding.viewIndicator.setCount(itemCount)
                    }

                    viewReview.isPremium = sharedPref.isPremium
                }
            }
            EventBusState.ONLY_UPDATE_COUNT_DOWN -> {
                // This event is skipped whenever the base class reports isSafe as false.
                if(!isSafe) return
                binding.viewCountDown.updateView()
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onFinish from scheduling further page changes after the fragment is
        // destroyed.
        timer?.let {
            timer!!.cancel()
        }
    }

    companion object {
        /**
         * The listener must be set before the view is built, because initUI copies it into
         * viewPurchase only once.
         */
        fun newInstance(homeListener: HomeListener?): PremiumFragment {
            val fragment = PremiumFragment()
            fragment.setListener(homeListener)
            return fragment
        }
    }
}
