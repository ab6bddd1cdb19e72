/*
 * Hides the banner ad view, then calls updateContentViewWithBanner with 0 so the content view is
 * updated without the banner.
 */
package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.WidgetHelper

class HideBannerCallback(private val activity: MainActivity) : VoidCallback {
    override fun execute() {
        WidgetHelper.toGone(activity.binding.containerAdView.adView)
        activity.updateContentViewWithBanner(0)
    }
}
