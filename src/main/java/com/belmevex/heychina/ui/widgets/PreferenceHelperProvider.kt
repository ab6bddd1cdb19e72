/*
 * A function object that creates a new SharedPreferenceHelper from the held context on each
 * invoke, with no caching.
 */
package com.belmevex.heychina.ui.widgets

import android.content.Context

import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

class PreferenceHelperProvider(private val context: Context) :
    () -> SharedPreferenceHelper {
    override fun invoke(): SharedPreferenceHelper {
        return SharedPreferenceHelper(context)
    }
}
