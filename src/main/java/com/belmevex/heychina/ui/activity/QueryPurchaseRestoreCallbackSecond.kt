/*
 * Callback that, when executed, only sets MainActivity's isShowDialog flag to false.
 */
package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.utils.callback.VoidCallback

class QueryPurchaseRestoreCallbackSecond(private val activity: MainActivity) : VoidCallback {
    override fun execute() {
        activity.isShowDialog = false
    }
}
