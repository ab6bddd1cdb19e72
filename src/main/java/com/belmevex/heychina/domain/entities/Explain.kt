/*
 * Stores one explanation text per language, which Gson fills from the JSON keys vi, en, ko, ru and
 * ja.
 */
package com.belmevex.heychina.domain.entities

class Explain {
    private var vi: String? = null
    private var en: String? = null
    private var ko: String? = null
    private var ru: String? = null
    private var ja: String? = null


    /**
     * An unknown code and a missing text both give an empty string.
     */
    fun getTextExplain(code: String): String {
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
