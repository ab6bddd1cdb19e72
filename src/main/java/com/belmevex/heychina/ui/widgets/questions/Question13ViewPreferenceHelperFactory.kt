/*
 * Supplies a SharedPreferenceHelper on demand: each invoke constructs a new one from the stored
 * context.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

internal class Question13ViewPreferenceHelperFactory(private val context: Context) : () -> SharedPreferenceHelper {
    override fun invoke(): SharedPreferenceHelper {
        return SharedPreferenceHelper(context)
    }
}
