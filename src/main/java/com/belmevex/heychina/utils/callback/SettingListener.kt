/*
 * Declares four events: two keyed by SettingTypes, where the switch event adds a Boolean checked
 * flag, plus log-out and URL handlers.
 */
package com.belmevex.heychina.utils.callback

import com.belmevex.heychina.data.state.SettingTypes

interface SettingListener {

    fun itemClickListener(type: SettingTypes)

    fun itemSwitchExecute(type: SettingTypes, isChecked: Boolean)

    fun logOutListener()

    fun goUrl(url: String)
}
