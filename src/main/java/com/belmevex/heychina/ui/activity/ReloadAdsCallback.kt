/*
 * Callback that asks MainActivity to load its ads again when executed.
 */
package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.utils.callback.VoidCallback

class ReloadAdsCallback(private val activity: MainActivity) : VoidCallback {
    override fun execute() {
        activity.loadAds()
    }
}
