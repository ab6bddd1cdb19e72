/*
 * Keeps one translation per language of the general audio text, which Gson fills from the JSON
 * keys vi, en, ko, ru and ja.
 */
package com.belmevex.heychina.domain.entities

class GTextAudioTranslate {
    private var vi: String? = null
    private var en: String? = null
    private var ko: String? = null
    private var ru: String? = null
    private var ja: String? = null


    /**
     * Codes other than the five listed return an empty string.
     */
    fun getTextAudioTranslate(code: String): String {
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
