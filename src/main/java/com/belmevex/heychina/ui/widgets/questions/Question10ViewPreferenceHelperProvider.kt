/*
 * Builds a new SharedPreferenceHelper from the held context on every invoke.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context

import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

class Question10ViewPreferenceHelperProvider(
    private val context: Context
) : Function0<SharedPreferenceHelper> {
    override fun invoke() = SharedPreferenceHelper(context)
}
