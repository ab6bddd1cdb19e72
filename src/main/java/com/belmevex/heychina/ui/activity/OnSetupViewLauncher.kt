/*
 * Passes view setup to MainActivity by starting its in-app purchase initialization.
 */
package com.belmevex.heychina.ui.activity

class OnSetupViewLauncher(private val activity: MainActivity) {
    fun run() {
        activity.initAppPurchase()
    }
}
