/*
 * A VoidCallback that, when executed, empties the binding's sale overlay layout by removing all of
 * its child views.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.databinding.FragmentHomeBinding
import com.belmevex.heychina.utils.callback.VoidCallback

private class HomeFragmentPopUpSaleCallback(private val binding: FragmentHomeBinding) :
    VoidCallback {
    override fun execute() {
        binding.layoutOverlaySale.removeAllViews()
    }
}
