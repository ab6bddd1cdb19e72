/*
 * Each invoke returns a newly built SharedPreferenceHelper that uses the stored context.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context

import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

class Question11ViewPreferenceHelperProvider(
    private val context: Context
) : Function0<SharedPreferenceHelper> {
    override fun invoke() = SharedPreferenceHelper(context)
}
