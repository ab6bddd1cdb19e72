/*
 * Forwards each execution to the fragment's showDialogSettings method and adds no logic of its
 * own.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.utils.callback.VoidCallback

internal class SettingsCallback(private val fragment: QuestionFragment) : VoidCallback {
    override fun execute() {
        fragment.showDialogSettings()
    }
}
