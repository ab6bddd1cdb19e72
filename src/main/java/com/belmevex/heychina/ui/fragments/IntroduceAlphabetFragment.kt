/*
 * Shows a five-page swipeable introduction to the alphabet, with a back button that leaves the
 * screen. onSetupView pads the root, wires the back button and then calls setupUi. setupUi builds
 * matching title, content and image lists from resources and hands them to a
 * ViewPagerIntroduceAlphabetAdapter on the child fragment manager. The adapter is kept in a field
 * and built only once, so later calls attach the same instance to the pager and the dots
 * indicator.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.FragmentIntroduceAlphabetBinding
import com.belmevex.heychina.ui.adapters.ViewPagerIntroduceAlphabetAdapter
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class IntroduceAlphabetFragment :
    Hilt_IntroduceAlphabetFragment<FragmentIntroduceAlphabetBinding>() {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentIntroduceAlphabetBinding =
        FragmentIntroduceAlphabetBinding::inflate

    private lateinit var viewPagerIntroduceAlphabetAdapter: ViewPagerIntroduceAlphabetAdapter

    override fun onSetupView() {
        if (hasInitializedRootView) return
        hasInitializedRootView = false
        // The top padding equals the status bar height, so the page content starts below the
        // status bar.
        binding.root.setPadding(0, WidgetHelper.getStatusBarHeight(requireContext()), 0, 0)

        binding.ibBack.setOnClickListener {
            // The back stack is popped from the callback passed to AnimationHelper.scaleAnimation,
            // which is given the tapped view and a scale of 0.96f.
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    findNavController().popBackStack()
                }
            }, 0.96f)
        }

        setupUi()
    }

    private fun setupUi() {
        // The three lists are index-aligned: page i shows titles[i], contents[i] and images[i], so
        // all three must keep the same length, five here.
        val titles = listOf<String>(
            getString(R.string.title_1_introduce_alphabet),
            getString(R.string.title_2_introduce_alphabet),
            getString(R.string.title_3_introduce_alphabet),
            getString(R.string.title_4_introduce_alphabet),
            getString(R.string.title_5_introduce_alphabet)
        )
        val contents =listOf<String>(
            getString(R.string.content_1_introduce_alphabet),
            getString(R.string.content_2_introduce_alphabet),
            getString(R.string.content_3_introduce_alphabet),
            getString(R.string.content_4_introduce_alphabet),
            getString(R.string.content_5_introduce_alphabet),
        )
        // The image list is mutable so the language check can swap entries; toList later passes
        // the adapter a read-only list.
        val images = mutableListOf(
            R.drawable.m1,
            R.drawable.m2,
            R.drawable.m3,
            R.drawable.m4,
            R.drawable.m5,
        )

        // English UI uses localized artwork for the last two pages
        if (sharedPref.languageApp == "en") {
            images[3] = R.drawable.en_m4
            images[4] = R.drawable.en_m5
        }

        // The adapter is built only on the first call, so titles and images chosen then, including
        // the English artwork swap, stay as they were for the life of this fragment instance.
        if (!::viewPagerIntroduceAlphabetAdapter.isInitialized) {
            viewPagerIntroduceAlphabetAdapter = ViewPagerIntroduceAlphabetAdapter(
                titles, contents, images.toList(), childFragmentManager
            )
        }

        binding.scaleViewPager.adapter = viewPagerIntroduceAlphabetAdapter
        binding.scaleViewPager.coverWidth = 24f
        binding.scaleViewPager.maxScale = 1f
        binding.scaleViewPager.minScale = 0.92f
        binding.scaleViewPager.pageMargin = 24
        binding.dotsIndicator.setViewPager(binding.scaleViewPager)
    }

    override fun onViewRender(_binding: ViewBinding) {}
}
