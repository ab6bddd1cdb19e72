/*
 * Holds a question's shared material: image and audio lists, a text list, and a single audio text
 * with per-language translations of it and of the text. Gson reads each from the G_ key shown.
 */
package com.belmevex.heychina.domain.entities

import com.google.gson.annotations.SerializedName

class General {
    @SerializedName("G_audio")
    val gAudio: List<String>? = null
    @SerializedName("G_image")
    val gImage: List<String>? = null
    @SerializedName("G_text")
    val gText: List<String>? = null
    @SerializedName("G_text_audio")
    val gTextAudio: String? = null
    @SerializedName("G_text_audio_translate")
    val gTextAudioTranslate: GTextAudioTranslate? = null
    @SerializedName("G_text_translate")
    val gTextTranslate: GTextTranslate? = null
}
