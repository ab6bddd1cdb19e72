package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

class PreferenceHelperFactory(private val context: Context) : () -> SharedPreferenceHelper {
    override fun invoke(): SharedPreferenceHelper {
        // Create and return an instance of SharedPreferenceHelper with the provided context
        return SharedPreferenceHelper(context)
    }
}
