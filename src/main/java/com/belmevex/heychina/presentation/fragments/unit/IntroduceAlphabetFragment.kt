/*
 * Shows the alphabet introduction as a five-page pager. setupViews reads five group titles and
 * five tips from string resources, pairs them with page numbers 1 to 5, and hands all three lists
 * to an adapter. That adapter is then attached to the pager and its tab indicator. The adapter is
 * built once per fragment instance and reused whenever the view is recreated.
 */
package com.belmevex.heychina.presentation.fragments.unit

import adapters.IntroduceAlphabetPagerAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belmevex.heychina.R
import databinding.FragmentIntroduceAlphabetBinding
import unitfragments.BaseIntroduceFragment
import unitfragments.IntroduceAlphabetViewModel
import utils.ViewUtils

class IntroduceAlphabetFragment : BaseIntroduceFragment<FragmentIntroduceAlphabetBinding>() {

    /**
     * Supplies numberTextSize to the adapter; the value is read from the navigation arguments
     * through navArgs.
     */
    private val viewModel: IntroduceAlphabetViewModel by navArgs()
    private lateinit var viewPagerIntroduceAlphabetAdapter: IntroduceAlphabetPagerAdapter

    override val bindingInflater:
            (LayoutInflater, ViewGroup?, Boolean) -> FragmentIntroduceAlphabetBinding =
        FragmentIntroduceAlphabetBinding::inflate

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun setupViews() {
        /** Fix overlap with status bar */
        binding.root.setPadding(
            0,
            ViewUtils.getStatusBarHeight(requireContext()),
            0,
            0
        )

        /** Back button */
        binding.ivBack.setOnClickListener {
            findNavController().navigateUp()
        }

        // The three lists run in parallel: index i of the titles, the tips and the numbers
        // describes page i, so they must keep the same length.
        val firstList = listOf(
            getString(R.string.alphabet_group_1),
            getString(R.string.alphabet_group_2),
            getString(R.string.alphabet_group_3),
            getString(R.string.alphabet_group_4),
            getString(R.string.alphabet_group_5)
        )

        val secondList = listOf(
            getString(R.string.tips_group_1),
            getString(R.string.tips_group_2),
            getString(R.string.tips_group_3),
            getString(R.string.tips_group_4),
            getString(R.string.tips_group_5)
        )

        /** Data for pager */
        if (!::viewPagerIntroduceAlphabetAdapter.isInitialized) {
            val thirdList = listOf(1, 2, 3, 4, 5)
            viewPagerIntroduceAlphabetAdapter = IntroduceAlphabetPagerAdapter(
                firstList,
                secondList,
                thirdList,
                viewModel.numberTextSize,
                childFragmentManager
            )
        }
        binding.viewPagerIntroduceAlphabet.adapter = viewPagerIntroduceAlphabetAdapter
        // Neighbouring pages are drawn between 0.94 and 1 scale with a margin of 24, and the tab
        // layout is bound to this same pager.
        binding.viewPagerIntroduceAlphabet.setCoverWidth(24f)
        binding.viewPagerIntroduceAlphabet.setMaxScale(1f)
        binding.viewPagerIntroduceAlphabet.setMinScale(0.94f)
        binding.viewPagerIntroduceAlphabet.setPageMargin(24)
        binding.tabLayout.setViewPager(binding.viewPagerIntroduceAlphabet)
    }
}
