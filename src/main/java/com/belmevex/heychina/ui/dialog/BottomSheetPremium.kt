/*
 * A bottom sheet for a premium purchase screen. It shows a review pager that advances by itself, a
 * shuffled user-feedback carousel read from an asset and filtered to the app language, and
 * purchase, upgrade and countdown views. A server-time value is seeded from preferences, then
 * raised by one every second while the sheet is resumed, and each new value is pushed to the
 * countdown view. Callers create it through newInstance, which stores a listener, a target and
 * ad-unit values. On dismiss, the stored ad values are posted over EventBus with the
 * OFF_INTERVAL_ADS state, and the upgrade/download flag is reset.
 */
package com.belmevex.heychina.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.EventIntervalAdsHelper
import com.belmevex.heychina.data.model.PremiumResponse
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.databinding.BottomSheetPremiumBinding
import com.belmevex.heychina.ui.adapters.PremiumResponseAdapter
import com.belmevex.heychina.ui.adapters.PremiumReviewAdapter
import com.belmevex.heychina.utils.callback.HomeListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.greenrobot.eventbus.EventBus

class BottomSheetPremium: BottomSheetDialogFragment() {

    /**
     * Kept across view recreation: onCreateView reuses this binding instead of inflating a new
     * one.
     */
    private var binding: BottomSheetPremiumBinding? = null
    private var homeListener: HomeListener? = null
    private var type: String? = null
    private var posUnit: Int? = null
    private var currentUnit: Int? = null
    private var totalUnit: Int? = null
    private var tag1: String? = null
    /**
     * The default -1 matches neither UPGARDE nor DOWNLOAD, so initUI then leaves the
     * upgrade/download flag unchanged.
     */
    private var target: Int = -1

    /**
     * Every assignment is forwarded to the countdown view. Before inflation the binding is null,
     * and only the field is stored.
     */
    var timeServer : Long = 0
        set(value) {
            field = value
            binding?.viewCountDown?.timeServer = value
        }

    /**
     * These values live only in fields, not in the arguments bundle. target is read in initUI, and
     * the other values go into the event posted from onDismiss.
     */
    fun setListener(homeListener: HomeListener?, type1 : String?, posUnit : Int?, currentUnit : Int?, totalUnit : Int?, tag : String?, target : Int) {
        this.homeListener = homeListener
        this.type = type1
        this.posUnit = posUnit
        this.currentUnit = currentUnit
        this.totalUnit = totalUnit
        this.tag1 = tag
        this.target = target
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (binding == null){
            binding = BottomSheetPremiumBinding.inflate(inflater, container, false)
        }else{
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
    }

    private fun initUI(){
        if (context == null) return

        // Seeded before updateView runs, so the countdown starts from the stored server time.
        timeServer = preferenceHelper.timeServer
        binding?.apply {
            // A status bar height of 0 or less means none was recorded, so the pager keeps its
            // layout margin.
            if (preferenceHelper.statusBarHeight > 0){
                val paramsStackPagerReview = pagerReview.layoutParams as ConstraintLayout.LayoutParams
                paramsStackPagerReview.setMargins(0,preferenceHelper.statusBarHeight,0,0)
            }
            viewUpgrade.updateView()
            viewCountDown.updateView()
            viewPurchase.updateView()
            viewPurchase.isBottomSheet = true
            viewPurchase.homeListener = homeListener
            // Lets the purchase view close this sheet.
            viewPurchase.voidCallback = voidCallback
            btnClose.setOnClickListener {view ->
                AnimationHelper.scaleAnimation(view, object: VoidCallback{
                    override fun execute() {
                        dismiss()
                    }
                })
            }
            // Once scrolled past 100 px, a sale notification is set up at most once per day.
            // timeServer is in seconds and the stamp is in milliseconds. For example, at
            // timeServer 1000 the stamp becomes 1,000,000 + 86,400,000 ms, so later scrolls skip
            // until server time passes it.
            nestedScrollView.setOnScrollChangeListener{ _,_,scrollY,_,_ ->
                if (scrollY > 100) {
                    // True only when a first-install sale time was stored and is already in the
                    // past.
                    val timeTime = preferenceHelper.timeSaleWhenFirstInstall != 0L && preferenceHelper.timeSaleWhenFirstInstall < preferenceHelper.timeServer
                    if (preferenceHelper.timeStampPushNotify < preferenceHelper.timeServer*1000 && timeTime){
                        preferenceHelper.timeStampPushNotify = preferenceHelper.timeServer*1000+1.toDuration(DurationUnit.DAYS).inWholeMilliseconds
                        EventBus.getDefault().post(EventBusState.SETUP_PUSH_NOTIFICATION_SALE)
                    }
                }
            }
        }
        when(target){
            UPGARDE -> {
                preferenceHelper.setUpgradeDownload(false)
            }
            DOWNLOAD -> {
                preferenceHelper.setUpgradeDownload(true)
            }
        }
        setupViewpager()
        initFeedBack()
        startTimer()
    }

    private var time: Timer? = null

    private fun startTimer() {
        // initUI and onResume both call this. The null check makes the later call a no-op, so only
        // one Timer ticks.
        if (time == null) {
            time = Timer()
            time?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on a background thread. The increment is moved to the UI
                    // thread because the setter touches views. requireActivity throws if the
                    // fragment is detached when a tick fires.
                    requireActivity().runOnUiThread {
                        timeServer++
                    }
                }
            }, 0, 1000)
        }
    }

    /**
     * A cancelled java.util.Timer cannot be rescheduled, so the field is cleared and the next
     * startTimer builds a new one.
     */
    private fun stopTimer() {
        time?.let {
            it.cancel()
            time = null
        }
    }

    private var currentPage = 0
    private var timer: CountDownTimer? = null

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViewpager() {
        binding?.apply {
            val adapter = PremiumReviewAdapter(requireContext())
            pagerReview.adapter = adapter
            // A touch pauses auto-advance. ACTION_DOWN cancels the countdown, and ACTION_UP
            // restarts the full 3 s. Returning false lets the pager still handle the swipe.
            pagerReview.setOnTouchListener { v, event ->
                when(event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        timer?.cancel()
                    }
                    MotionEvent.ACTION_UP -> {
                        timer?.start()
                    }
                }
                false
            }
            viewIndicator.count = adapter.itemCount
            pagerReview.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    viewIndicator.selection = position

                }
            })
        }
        setupAutoPager()
    }

    private fun setupAutoPager(){
        //set automatic scrolling
        timer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }
            override fun onFinish() {
                // The position is read from the pager each time, so manual swipes are respected.
                // With 4 pages on index 3, the next index is 4, which equals the count and wraps
                // to 0.
                currentPage = binding?.pagerReview?.currentItem ?: 0
                currentPage++
                if (binding?.pagerReview?.adapter != null && currentPage == binding?.pagerReview?.adapter!!.itemCount) currentPage = 0
                try {
                    binding?.pagerReview?.setCurrentItem(currentPage, true)
                } catch (e: OutOfMemoryError) {
                    Log.e("error", "OutOfMemoryError")
                } catch (e: IllegalStateException) {
                    Log.e("error", "IllegalStateException")
                } catch (e: IllegalArgumentException) {
                    Log.e("error", "IllegalArgumentException")
                }
                // Restarting here keeps the cycle going until a touch cancels it.
                timer!!.start()
            }
        }
        timer!!.start() //Timer Start
    }

    private fun initFeedBack(){
        if (activity == null || context == null) return
        // An empty string stands for "no data". Both a read failure and an empty asset lead to the
        // hidden sections below.
        var string = ""
        try {
            string = AppHelper.readFileFromAssets(requireContext(), "json_feedback_user.json")
        } catch (e: IOException) {
            // an unreadable asset leaves the feedback list empty
        }
        var feedbackList : MutableList<PremiumResponse>? = null

        if (string.isNotEmpty()) {
            feedbackList = try {
                // Malformed JSON yields null, which hides the feedback section just like a missing
                // file.
                Gson().fromJson(string, object : TypeToken<ArrayList<PremiumResponse>>() {}.type)
            } catch (e: JsonSyntaxException) {
                null
            }
        }
        if (feedbackList != null){
            var i = 0
            // Removal happens in place. i is stepped back after each removal so the element
            // shifted into slot i is still checked. With languages [en, vi, en] and app language
            // vi: en is removed at 0, i returns to 0, vi is kept, then en at 1 is removed.
            while (i < feedbackList.size) {
                if (feedbackList[i].language != preferenceHelper.languageApp) {
                    feedbackList.removeAt(i)
                    --i
                }
                i++
            }

            if (feedbackList.size > 0){
                binding?.relaUserfeedback?.visibility = View.VISIBLE
                binding?.txtUserfeedback?.visibility = View.VISIBLE
                binding?.txtUserfeedback?.setTextColor(
                    if (!preferenceHelper.isNightMode) {
                        ContextCompat.getColor(requireContext(), R.color.colorProgress_Green)
                    } else {
                        ContextCompat.getColor(requireContext(), R.color.colorWhite)
                    }
                )
                binding?.discreteScrollview?.setHasFixedSize(true)
                // Shuffled so each opening shows a different order. toList hands the adapter a
                // separate list.
                feedbackList.shuffle()
                val premiumAdapter = PremiumResponseAdapter()
                premiumAdapter.submitList(feedbackList.toList())
                binding?.discreteScrollview?.adapter = premiumAdapter
                // The centred item grows to 1.05× and neighbours shrink to 0.8×, pivoting on their
                // bottom edge.
                binding?.discreteScrollview?.setItemTransformer(
                    ScaleTransformer.Builder()
                        .setMaxScale(1.05f)
                        .setMinScale(0.8f)
                        .setPivotX(Pivot.X.CENTER)
                        .setPivotY(Pivot.Y.BOTTOM)
                        .build())
            } else {
                binding?.relaUserfeedback?.visibility = View.GONE
                binding?.txtUserfeedback?.visibility = View.GONE
            }
        } else {
            binding?.relaUserfeedback?.visibility = View.GONE
            binding?.txtUserfeedback?.visibility = View.GONE
        }
    }

    /**
     * Created on first use, which needs an attached context. The first use is in initUI, after its
     * context check.
     */
    private val preferenceHelper by lazy {
        SharedPreferenceHelper(requireContext())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reset on every dismiss, whichever target set it.
        preferenceHelper.setUpgradeDownload(false)
        // Reports the ad-unit values given to newInstance back to listeners.
        EventBus.getDefault().post(EventIntervalAdsHelper(EventIntervalAdsHelper.StateChange.OFF_INTERVAL_ADS, type, posUnit, currentUnit, totalUnit, tag1))
        dialog.dismiss()
    }

    /**
     * Passed to the purchase view so it can close the sheet.
     */
    private var voidCallback = object : VoidCallback {
        override fun execute() {
            dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // Ticks stop while paused, so seconds spent paused are not added to timeServer.
        stopTimer()
    }

    override fun onResume() {
        super.onResume()
        startTimer()
    }

    companion object{
        /**
         * The only path shown that sets the listener, target and ad values before the sheet is
         * displayed.
         */
        fun newInstance(homeListener: HomeListener?, type : String?, posUnit : Int?, currentUnit : Int?, totalUnit : Int?, tag : String?, target: Int): BottomSheetPremium {
            val instance = BottomSheetPremium()
            instance.setListener(homeListener, type, posUnit, currentUnit, totalUnit, tag, target)
            return instance
        }

        /**
         * Values for target. initUI maps UPGARDE to setUpgradeDownload(false) and DOWNLOAD to
         * true.
         */
        const val UPGARDE = 0
        const val DOWNLOAD = 1
    }
}
