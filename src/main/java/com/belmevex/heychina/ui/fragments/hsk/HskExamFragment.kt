/*
 * Shows HSK exam lists for levels 1 to 3 in three tabs, each backed by its own RecyclerView and
 * adapter. A level's list is fetched through MigiiHelper and pushed into the activity-scoped
 * HSKViewModel. Observers then read it back, apply the lock rules and submit it to that level's
 * adapter. onSetupView selects tab 0, wires the clicks, starts the level 1 fetch and then binds
 * the adapters and observers. A tab click fetches that level only while its done flag is false,
 * then animates the swap, and a premium sync event rebuilds the adapters so the lock rules are
 * applied again.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.ui.base.BaseFragment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.databinding.FragmentHskExampleBinding
import com.belmevex.heychina.ui.adapters.ExamHSKAdapter
import com.belmevex.heychina.ui.viewmodels.HSKViewModel
import com.belmevex.heychina.utils.callback.HomeListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper.leftOut
import com.belmevex.heychina.utils.helper.AnimationHelper.rightIn
import com.belmevex.heychina.utils.helper.AnimationHelper.scaleAnimation
import com.belmevex.heychina.utils.helper.AppHelper.getLatestData
import com.belmevex.heychina.utils.helper.AppHelper.toJson
import com.belmevex.heychina.utils.helper.CoroutineHelper
import com.belmevex.heychina.utils.helper.MigiiHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.getStatusBarHeight
import com.belmevex.heychina.utils.helper.WidgetHelper.toGone
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible
import dagger.hilt.android.AndroidEntryPoint

/**
 * With BaseFragment given as the base, Hilt generates Hilt_HskExamFragment, and this class extends
 * that generated class so injection happens before its own code runs.
 */
@AndroidEntryPoint(BaseFragment::class)
class HskExamFragment :
    Hilt_HskExamFragment<FragmentHskExampleBinding>() {
    /**
     * Only newInstance assigns this, and it must be set before any exam item is clicked, because
     * the click listeners call it directly.
     */
    internal lateinit var homeListener: HomeListener

    /**
     * Each call to setupViewModel builds these three adapters again and reattaches them to their
     * lists.
     */
    private lateinit var hsk1ExamAdapter: ExamHSKAdapter
    private lateinit var hsk2ExamAdapter: ExamHSKAdapter
    private lateinit var hsk3ExamAdapter: ExamHSKAdapter

    /**
     * These flags turn true only when a fetch for that level returns a non-null response, so a
     * failed or empty load lets the next tab click fetch again.
     */
    internal var isDoneLoadHSK1 = false
    internal var isDoneLoadHSK2 = false
    internal var isDoneLoadHSK3 = false
    /**
     * Set to true when content is shown and when switching to tab 1 or 2, and back to false once
     * the incoming list finishes its slide-in.
     */
    internal var isAnimate = true
    /**
     * Starts at -1 so the first changeModeTab(0) is not skipped by the equality guard and does
     * style the tabs.
     */
    private var posSelectedTab = -1


    val TAG: String = "HskExamFragment"

    companion object {
        /**
         * Builds the fragment and hands over the listener that later receives exam start requests.
         */
        fun newInstance(homeListener: HomeListener): HskExamFragment {
            val tabVocab = HskExamFragment()
            tabVocab.homeListener = homeListener
            return tabVocab
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentHskExampleBinding =
        FragmentHskExampleBinding::inflate

    /**
     * hasInitializedRootView makes the setup run once per fragment instance, so a view recreated
     * later keeps its listeners and does not refetch. The top padding equals the status bar
     * height, which keeps the content below the bar.
     */
    override fun onSetupView() {
        if (hasInitializedRootView) {
            return
        }
        binding.root.setPadding(0, getStatusBarHeight(requireContext()), 0, 0)
        hasInitializedRootView = true
        changeModeTab(0)
        onEventComponent()
        callApiMigii(1)
        setupViewModel()
    }

    override fun onViewRender(viewBinding: ViewBinding) {}

    /**
     * Returns early if the fragment is no longer attached, because the fetch callback may arrive
     * after the user has left. Exceptions from touching the views are swallowed.
     */
    private fun showContentHSK() {
        if (isRemoving || isDetached || context == null || !isAdded) return
        try {
            isAnimate = true

            binding.svContent.toVisible()
            binding.lnPlaceHolder.toGone()
            binding.circleLoading.toGone()
        } catch (_: Exception) {
        }
    }

    private val hskViewModel: HSKViewModel by activityViewModels()
    /**
     * Passed to getListExam as its loading callback, this shows the spinner and placeholder and
     * hides the scroll content. showContentHSK reverses it.
     */
    private val loadingData = object : VoidCallback {
        override fun execute() {
            binding.circleLoading.toVisible()
            binding.lnPlaceHolder.toVisible()
            binding.svContent.toGone()
        }
    }

    /**
     * The content is revealed before the level check, so even a null response hides the spinner. A
     * null response submits an empty list, which clears that tab and leaves its done flag false.
     * Levels outside 1 to 3 match no branch and write nothing to the view model.
     */
    internal fun callApiMigii(levelHsk: Int) {
        MigiiHelper().getListExam(levelHsk, loadingData) { response ->
            showContentHSK()
            when (levelHsk) {
                1 -> {
                    if (response != null) {
                        isDoneLoadHSK1 = true
                        hskViewModel.setExamListHSK1(response.questions)
                    } else {
                        hskViewModel.setExamListHSK1(emptyList())
                    }
                }

                2 -> {
                    if (response != null) {
                        isDoneLoadHSK2 = true
                        hskViewModel.setExamListHSK2(response.questions)
                    } else {
                        hskViewModel.setExamListHSK2(emptyList())
                    }
                }

                3 -> {
                    if (response != null) {
                        isDoneLoadHSK3 = true
                        hskViewModel.setExamListHSK3(response.questions)
                    } else {
                        hskViewModel.setExamListHSK3(emptyList())
                    }
                }
            }
        }
    }

    /**
     * Every adapter receives the premium state as it is at this moment. Observers are tied to
     * viewLifecycleOwner, and each call registers a fresh set of them.
     */
    private fun setupViewModel() {
        hsk1ExamAdapter = ExamHSKAdapter(1, sharedPref.isPremium())
        binding.rvHSK1.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = hsk1ExamAdapter
        }

        hsk2ExamAdapter = ExamHSKAdapter(2, sharedPref.isPremium())
        binding.rvHSK2.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = hsk2ExamAdapter
        }

        hsk3ExamAdapter = ExamHSKAdapter(3, sharedPref.isPremium())
        binding.rvHSK3.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = hsk3ExamAdapter
        }

        hskViewModel.examListHSK1.getLatestData(viewLifecycleOwner, CoroutineHelper.TYPE.CREATED) {
            // For premium users, every item is unlocked. Otherwise only the first two items are
            // unlocked and the rest keep whatever isLock they arrived with. For example, a
            // non-premium list of 5 unlocks indices 0 and 1 and leaves 2 to 4 unchanged. The items
            // are changed in place, so the view model's objects carry the change too.
            val data = if (sharedPref.isPremium()) {
                it.map { item ->
                    item?.isLock = false
                    item
                }
            } else {
                if (it.isNotEmpty()) {
                    it[0]?.isLock = false
                    if (it.size >= 2) {
                        it[1]?.isLock = false
                    }
                }
                it
            }
            hsk1ExamAdapter.submitList(data)
            // The listener is set again on every emission. It sends the level number and the
            // clicked question as JSON to homeListener.
            hsk1ExamAdapter.setOnItemClickListener { question ->
                homeListener.startExamPrepare(1, question.toJson())
            }
        }

        // Applies the same premium and first-two unlock rule as level 1, for the level 2 list and
        // adapter.
        hskViewModel.examListHSK2.getLatestData(viewLifecycleOwner, CoroutineHelper.TYPE.CREATED) {
            val data = if (sharedPref.isPremium()) {
                it.map { item ->
                    item?.isLock = false
                    item
                }
            } else {
                if (it.isNotEmpty()) {
                    it[0]?.isLock = false
                    if (it.size >= 2) {
                        it[1]?.isLock = false
                    }
                }
                it
            }
            hsk2ExamAdapter.submitList(data)
            // Starts a level 2 exam with the chosen question serialized to JSON.
            hsk2ExamAdapter.setOnItemClickListener { question ->
                homeListener.startExamPrepare(2, question.toJson())
            }
        }

        // Applies the same unlock rule for level 3 and feeds hsk3ExamAdapter.
        hskViewModel.examListHSK3.getLatestData(viewLifecycleOwner, CoroutineHelper.TYPE.CREATED) {
            val data = if (sharedPref.isPremium()) {
                it.map { item ->
                    item?.isLock = false
                    item
                }
            } else {
                if (it.isNotEmpty()) {
                    it[0]?.isLock = false
                    if (it.size >= 2) {
                        it[1]?.isLock = false
                    }
                }
                it
            }
            hsk3ExamAdapter.submitList(data)
            // Starts a level 3 exam with the chosen question serialized to JSON.
            hsk3ExamAdapter.setOnItemClickListener { question ->
                homeListener.startExamPrepare(3, question.toJson())
            }
        }
    }

    /**
     * Each tab waits for its scale animation to finish before deciding whether to fetch and before
     * switching the list.
     */
    private fun onEventComponent() {
        binding.apply {

            tvHSK1.setOnClickListener {
                it.scaleAnimation(object : VoidCallback {
                    override fun execute() {
                        // A level that has already loaded is not refetched on a tab click, and
                        // only swipe-to-refresh fetches it again.
                        if (!isDoneLoadHSK1) {
                            callApiMigii(1)
                        }
                        changeModeTab(0)
                    }
                })
            }

            tvHSK2.setOnClickListener {
                it.scaleAnimation(object : VoidCallback {
                    override fun execute() {
                        if (!isDoneLoadHSK2) {
                            callApiMigii(2)
                        }
                        changeModeTab(1)
                    }
                })
            }

            tvHSK3.setOnClickListener {
                it.scaleAnimation(object : VoidCallback {
                    override fun execute() {
                        if (!isDoneLoadHSK3) {
                            callApiMigii(3)
                        }
                        changeModeTab(2)
                    }
                })
            }

            // The refresh ignores the done flags and fetches the current level every time. For
            // example, posSelectedTab 2 requests level 3.
            swipeToRefresh.setOnRefreshListener {
                // Tab positions are 0-based, HSK levels start at 1
                callApiMigii(posSelectedTab + 1)

                // The refresh spinner is cleared after a fixed 1000 ms, whether or not the request
                // has finished.
                Handler(Looper.getMainLooper()).postDelayed({
                    swipeToRefresh.isRefreshing = false
                }, 1000)
            }
        }
    }

    /**
     * Clicking the tab that is already selected does nothing. Otherwise the chosen tab is
     * highlighted, the other two turn white with no background, and the visible list slides out
     * with 200 passed to leftOut. Then it is hidden, and the target list is shown and slid in.
     */
    internal fun changeModeTab(pos: Int) {
        if (pos == posSelectedTab) return
        posSelectedTab = pos
        val binding = this.binding
        when (pos) {
            0 -> {
                binding.tvHSK1.apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                    setBackgroundResource(R.drawable.custom_background_tab_hsk)
                }
                binding.tvHSK2.apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    background = null
                }
                binding.tvHSK3.apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    background = null
                }

                // For example, going from tab 1 to tab 0 finds rvHSK2 visible, slides it out,
                // hides it, then shows rvHSK1 and runs rightIn. If neither other list is visible,
                // nothing is animated and rvHSK1 keeps its current visibility.
                if (binding.rvHSK2.visibility == View.VISIBLE) {
                    binding.rvHSK2.leftOut(object : VoidCallback {
                        override fun execute() {
                            // The outgoing list is hidden only after its slide-out finishes, so
                            // the two lists never animate at the same moment.
                            binding.rvHSK2.toGone()
                            binding.rvHSK1.toVisible()
                            binding.rvHSK1.rightIn(object : VoidCallback {
                                override fun execute() {
                                    isAnimate = false
                                }
                            })
                        }
                    }, 200)
                } else if (binding.rvHSK3.visibility == View.VISIBLE) {
                    binding.rvHSK3.leftOut(object : VoidCallback {
                        override fun execute() {
                            binding.rvHSK3.toGone()
                            binding.rvHSK1.toVisible()
                            binding.rvHSK1.rightIn(object : VoidCallback {
                                override fun execute() {
                                    isAnimate = false
                                }
                            })
                        }
                    }, 200)
                }
            }

            1 -> {
                binding.tvHSK1.apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    background = null
                }
                binding.tvHSK2.apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                    setBackgroundResource(R.drawable.custom_background_tab_hsk)
                }
                binding.tvHSK3.apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    background = null
                }
                isAnimate = true

                // When switching to level 2, the list that slides out is whichever of rvHSK1 or
                // rvHSK3 is visible, checked in that order.
                if (binding.rvHSK1.visibility == View.VISIBLE) {
                    binding.rvHSK1.leftOut(object : VoidCallback {
                        override fun execute() {
                            binding.rvHSK1.toGone()
                            binding.rvHSK2.toVisible()
                            binding.rvHSK2.rightIn(object : VoidCallback {
                                override fun execute() {
                                    isAnimate = false
                                }
                            })
                        }
                    }, 200)
                } else if (binding.rvHSK3.visibility == View.VISIBLE) {
                    binding.rvHSK3.leftOut(object : VoidCallback {
                        override fun execute() {
                            binding.rvHSK3.toGone()
                            binding.rvHSK2.toVisible()
                            binding.rvHSK2.rightIn(object : VoidCallback {
                                override fun execute() {
                                    isAnimate = false
                                }
                            })
                        }
                    }, 200)
                }
            }

            2 -> {
                binding.tvHSK1.apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    background = null
                }
                binding.tvHSK2.apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    background = null
                }
                binding.tvHSK3.apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                    setBackgroundResource(R.drawable.custom_background_tab_hsk)
                }
                isAnimate = true

                // When switching to level 3, rvHSK2 is checked before rvHSK1 to find the list that
                // must slide out.
                if (binding.rvHSK2.visibility == View.VISIBLE) {
                    binding.rvHSK2.leftOut(object : VoidCallback {
                        override fun execute() {
                            binding.rvHSK2.toGone()
                            binding.rvHSK3.toVisible()
                            binding.rvHSK3.rightIn(object : VoidCallback {
                                override fun execute() {
                                    isAnimate = false
                                }
                            })
                        }
                    }, 200)
                } else if (binding.rvHSK1.visibility == View.VISIBLE) {
                    binding.rvHSK1.leftOut(object : VoidCallback {
                        override fun execute() {
                            binding.rvHSK1.toGone()
                            binding.rvHSK3.toVisible()
                            binding.rvHSK3.rightIn(object : VoidCallback {
                                override fun execute() {
                                    isAnimate = false
                                }
                            })
                        }
                    }, 200)
                }
            }
        }
    }

    /**
     * A premium sync rebuilds the adapters and observers so the new premium state unlocks items.
     * The base handler still runs afterwards for every event.
     */
    override fun onLessonEvent(event: EventBusState?) {
        if (EventBusState.SYNC_PREMIUM == event) {
            setupViewModel()
        }
        super.onLessonEvent(event)
    }
}
