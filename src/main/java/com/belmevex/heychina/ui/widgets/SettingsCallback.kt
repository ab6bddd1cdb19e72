/*
 * Relays execute() to the owner's listener settingListener(), doing nothing when that listener is
 * null.
 */
package com.belmevex.heychina.ui.widgets

import com.belmevex.heychina.utils.callback.VoidCallback

class SettingsCallback(private val owner: TestOutContentView) : VoidCallback {
    override fun execute() {
        owner.testOutListener?.settingListener()
    }
}
