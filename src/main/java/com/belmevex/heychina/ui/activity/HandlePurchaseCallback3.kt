/*
 * Callback whose only effect when executed is to set the activity's isShowDialog flag back to
 * false.
 */
package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.utils.callback.VoidCallback

class HandlePurchaseCallback3(private val mainActivity: MainActivity) : VoidCallback {
    override fun execute() {
        mainActivity.isShowDialog = false
    }
}
