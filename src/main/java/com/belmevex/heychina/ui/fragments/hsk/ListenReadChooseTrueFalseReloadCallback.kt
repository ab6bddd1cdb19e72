/*
 * On reload, logs the current question id (null if there is no question), shows the loading
 * placeholder, then reruns the fragment's initUI.
 */
package com.belmevex.heychina.ui.fragments.hsk

import android.util.Log
import com.belmevex.heychina.utils.callback.VoidCallback

internal class ListenReadChooseTrueFalseReloadCallback(private val fragment: ListenReadChooseTrueFalseFragment) :
    VoidCallback {
    override fun execute() {
        Log.d("check_reload", "id 6 = ${fragment.questionObject?.id}")

        fragment.showPlaceLoading()
        fragment.initUI()
    }
}
