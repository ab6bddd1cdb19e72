/*
 * A zero-argument function that builds a new SharedPreferenceHelper for the stored context on
 * every call to invoke.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class Question8ViewPreferenceHelper (private val context: Context): Lambda<SharedPreferenceHelper>(0), Function0<SharedPreferenceHelper> {
    override fun invoke(): SharedPreferenceHelper = SharedPreferenceHelper(context)
}
