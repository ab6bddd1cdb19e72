package com.belmevex.heychina.domain.entities

import nb.b_2

/**
 * General has no equals or hashCode, so Question compares and hashes general by reference, not by
 * field values.
 */
class General {
    @b_2("G_audio")
    val gAudio: List<String>? = null
    @b_2("G_image")
    val gImage: List<String>? = null
    @b_2("G_text")
    val gText: List<String>? = null
    @b_2("G_text_audio")
    val gTextAudio: String? = null
    @b_2("G_text_audio_translate")
    val gTextAudioTranslate: GTextAudioTranslate? = null
    @b_2("G_text_translate")
    val gTextTranslate: GTextTranslate? = null
}
