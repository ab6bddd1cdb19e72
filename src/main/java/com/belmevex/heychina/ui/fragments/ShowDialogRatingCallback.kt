/*
 * Handles the rating dialog's choice. A result of 0 asks the home listener for support, 1 passes a
 * profile URL and the activity to AppHelper.goUrl, and any other value does nothing.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.helper.AppHelper

internal class ShowDialogRatingCallback(private val fragment: PracticeFragment) : IntCallback {
    override fun execute(result: Int) {
        when (result) {
            0 -> {
                fragment.homeListener?.supportListener()
            }

            1 -> {
                AppHelper.goUrl(
                    fragment.activity!!,
                    "https://www.facebook.com/profile.php?id=123456789"
                )
            }
        }
    }
}
