/*
 * Callback whose only effect when executed is setting MainActivity's isShowDialog to false.
 */
package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.utils.callback.VoidCallback

class QueryPurchaseRestoreInAppCallback(private val activity: MainActivity) : VoidCallback {
    override fun execute() {
        activity.isShowDialog = false
    }
}
