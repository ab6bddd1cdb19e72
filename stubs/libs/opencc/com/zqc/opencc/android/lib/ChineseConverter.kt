// Stand-in for android-opencc (com.zqc.opencc.android.lib, not served by the registry): converts
// traditional to simplified Chinese, handing the work to ICU's Hant-Hans transliterator, which
// Android carries.
package com.zqc.opencc.android.lib

import android.content.Context
import android.icu.text.Transliterator

enum class ConversionType(internal val icuId: String) {
    T2S("Hant-Hans")
}

object ChineseConverter {
    private val transliterators = HashMap<ConversionType, Transliterator>()

    @JvmStatic
    fun convert(text: String, conversionType: ConversionType, context: Context): String {
        val transliterator = synchronized(transliterators) {
            transliterators.getOrPut(conversionType) { Transliterator.getInstance(conversionType.icuId) }
        }
        return transliterator.transliterate(text)
    }
}
