/*
 * Shows a lesson's theory as tabbed pages. setupViews reads the lesson id, pads the layout under
 * the status bar, styles the tab strip and wires the back button, then calls theorySetup while a
 * context is present. theorySetup shows the loading views, builds a TheoryPagingAdapter, links the
 * tabs and ViewPager in both directions and switches to the content. It then asks TheoryViewModel
 * for the theory and collects its state for the life of the view.
 */
package com.belmevex.heychina.presentation.fragments.unit

import adapters.TheoryPagingAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.belmevex.heychina.R
import com.belmevex.heychina.presentation.viewmodels.DatabaseViewModel
import com.belmevex.heychina.presentation.viewmodels.TheoryViewModel
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTheoryBinding
import utils.DrawableHelper
import utils.ScreenUtils.getStatusBarHeight
import utils.Utils.launchAndCollectIn

@AndroidEntryPoint
class TheoryFragment : BaseFragment<FragmentTheoryBinding>() {
    private val databaseViewModel: DatabaseViewModel by activityViewModels()
    private val theoryViewModel: TheoryViewModel by activityViewModels()
    private var lessonId: String? = null
    private val pageListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentTheoryBinding {
        return FragmentTheoryBinding::inflate
    }

    override fun setupViews() {
        if (arguments != null) {
            // A missing ID key gives an empty string. lessonId is null only when there are no
            // arguments, and then the theory request is skipped.
            lessonId = requireArguments().getString("ID", "")
            val currentKeyId: String = requireArguments().getString("KEY_ID", "")
        }
        binding.coordinator.setPadding(0, requireContext().getStatusBarHeight(), 0, 0)
        if (context != null) {
            // The tab strip gets a rounded background built from the white and green colour
            // resources.
            binding.viewTabTitle.background = DrawableHelper.createRoundedBackground(
                requireContext(),
                R.color.white,
                R.color.green,
                1f,
                30f
            )
            binding.back.setOnClickListener {
                onBackPressed()
            }

            theorySetup()
        }

        // The show event is logged even when no context was available for setup.
        logEvent(null, "TheoryScr_Show")
    }

    private fun theorySetup() {
        // The loading views stay visible and the content stays hidden while the adapter is built.
        setViewsVisibility(false,true)
        val sectionsPagerAdapter = TheoryPagingAdapter(
            childFragmentManager,
            requireContext(),
            lessonId,
            lessonName = null,
            listener = pageListener
        )

        binding.viewPager.adapter = sectionsPagerAdapter
        // The page listener updates the tabs from swipes, and the tab listener below moves the
        // pager on tab taps. Together they keep both in step.
        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabs))
        // Passing false turns off automatic tab refresh when the adapter changes.
        binding.tabs.setupWithViewPager(binding.viewPager, false)
        binding.tabs.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager))

        binding.viewPager.currentItem = 0
        // The content is shown right after the pager is wired, before any theory result arrives.
        setViewsVisibility(true, false)
        if (context != null) {
            val word = "${lessonId}word"
            val grammar = "${lessonId}grammar"
            lessonId?.let {
                theoryViewModel.getTheory(it, databaseViewModel)
                // Collection is tied to viewLifecycleOwner, so it stops when the view is destroyed
                // and starts again with a new view.
                theoryViewModel.theory.launchAndCollectIn(viewLifecycleOwner) {  result ->
                    when (result) {
                        is AppState.Success -> {

                        }

                        is AppState.Error -> {

                        }

                        is AppState.Loading -> {

                        }
                    }
                }
            }
        }
    }

    private fun setViewsVisibility(controller: Boolean, isTheory: Boolean) {
        binding.coordinator.visibility = if (controller) View.VISIBLE else View.GONE
        // viewLinear is hidden in every state. The loading view and progress bar always show or
        // hide together.
        binding.viewLinear.visibility = View.GONE
        binding.loadingView.visibility = if (isTheory) View.VISIBLE else View.GONE
        binding.progressLoading.visibility = if (isTheory) View.VISIBLE else View.GONE
    }
}
