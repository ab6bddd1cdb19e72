/*
 * Keeps one translation per language of the general text, which Gson fills by field name from the
 * language keys.
 */
package com.belmevex.heychina.domain.entities

class GTextTranslate {
    private var vi: String? = null
    private var en: String? = null
    private var ko: String? = null
    private var ru: String? = null
    private var ja: String? = null


    /**
     * A null translation or an unmatched code returns an empty string rather than null.
     */
    fun getTextTranslate(code: String): String {
        return when (code) {
            "en" -> en ?: ""
            "vi" -> vi ?: ""
            "ja" -> ja ?: ""
            "ko" -> ko ?: ""
            "ru" -> ru ?: ""
            else -> ""
        }
    }
}
