/*
 * Callback that sets MainActivity's isShowDialog flag to false when executed and does nothing
 * else.
 */
package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.utils.callback.VoidCallback

class QueryPurchaseRestoreCallback(private val activity: MainActivity) : VoidCallback {
    override fun execute() {
        activity.isShowDialog = false
    }
}
