/*
 * Each run builds a new premium bottom sheet with all-null arguments and 0. The sheet is shown on
 * the fragment's parent fragment manager.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.dialog.BottomSheetPremium
import com.belmevex.heychina.utils.callback.VoidCallback

class UnitFragmentDownloadCallback(
    private val fragment: UnitFragment
) : VoidCallback {
    override fun execute() {
        val premium = BottomSheetPremium.newInstance(null, null, null, null, null, null, 0)
        if (!premium.isAdded) {
            premium.show(
                fragment.parentFragmentManager, premium.tag
            )
        }
    }
}
