/*
 * A function object that builds a new SharedPreferenceHelper from the held context on every
 * invoke, usable as a lazy initializer.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

class Question26ViewSharedPreferenceHelperLambda(private val context: Context) :
    () -> SharedPreferenceHelper {

    override fun invoke(): SharedPreferenceHelper {
        return SharedPreferenceHelper(context)
    }
}
