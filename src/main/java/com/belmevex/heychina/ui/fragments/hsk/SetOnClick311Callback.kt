/*
 * Reload callback that logs the current question id, which may be null, then calls the fragment's
 * showPlaceLoading before rebuilding its UI with initUI.
 */
package com.belmevex.heychina.ui.fragments.hsk

import android.util.Log
import com.belmevex.heychina.utils.callback.VoidCallback

internal class SetOnClick311Callback(
    private val fragment: ListenSeeImageChooseTrueFalseFragment
) : VoidCallback {
    override fun execute() {
        val questionType8Value = fragment.questionObject?.id
        Log.d("check_reload", "id 8 = ${questionType8Value}")
        fragment.showPlaceLoading()
        fragment.initUI()
    }
}
