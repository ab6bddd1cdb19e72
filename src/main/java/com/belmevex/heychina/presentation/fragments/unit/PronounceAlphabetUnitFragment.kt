/*
 * Hosts a pager whose adapter receives a fixed list of 32 syllable strings, with a back button
 * that navigates up.
 */
package com.belmevex.heychina.presentation.fragments.unit

import adapters.PronounceAlphabetPagerAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import basefragments.BasePronounceFragment
import databinding.FragmentPronounceAlphabetUnitBinding

class PronounceAlphabetUnitFragment :
    BasePronounceFragment<FragmentPronounceAlphabetUnitBinding>() {

    override val bindingInflater: (inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) -> FragmentPronounceAlphabetUnitBinding
        get() = FragmentPronounceAlphabetUnitBinding::inflate

    private val syllables = listOf(
        "a", "ai", "b", "c", "ch", "d", "e", "er", "f", "g", "h", "i+", "i", "ia",
        "iong", "j", "k", "l", "m", "n", "o", "p", "q", "r", "sh", "t", "u", "\u00fc", "uang", "x", "z", "zh"
    )
    private lateinit var pagerAdapter: PronounceAlphabetPagerAdapter
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun setupViews() {

        binding.ivBack.setOnClickListener {
            findNavController().navigateUp()
        }
        // The adapter is built once per fragment instance and attached to each new pager view, so
        // setupViews can run again without rebuilding it.
        if (!::pagerAdapter.isInitialized)
            pagerAdapter = PronounceAlphabetPagerAdapter(
                syllables,
                childFragmentManager
            )
        binding.viewPagerPronounceAlphabet.adapter = pagerAdapter
    }
}
