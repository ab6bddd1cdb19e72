/*
 * Gson-bound model of a practice set: an outer object whose "Questions" key holds a Questions
 * block with a "Time" number and its own "Questions" array. Each Question nests a General block
 * and a list of Content items, and translations and explanations sit in small per-language
 * classes. Every annotated field is nullable, so any key missing from the JSON leaves null.
 */
package com.belmevex.heychina.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PracticeJSONObject {
    @Expose
    @SerializedName("Questions")
    var questions: Questions? = null

    /**
     * Expected shape: {"Questions":{"Time":30,"Questions":[...]}}. The key "Questions" appears at
     * both levels, once for this wrapper and once for the list inside it.
     */
    class Questions {
        @Expose
        @SerializedName("Time")
        var time: Int? = null

        @Expose
        @SerializedName("Questions")
        var questions: List<Question>? = null
    }

    /**
     * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson starts
     * from these defaults. yourAnswer is part of equals and hashCode, so otherwise identical
     * questions with different answers compare unequal.
     */
    data class Question(
        @Expose
        @SerializedName("id")
        var id: Int? = null,

        @Expose
        @SerializedName("title")
        var title: String? = null,

        @Expose
        @SerializedName("general")
        var general: General? = null,

        @Expose
        @SerializedName("content")
        var content: List<Content>? = null,

        @Expose
        @SerializedName("kind")
        var kind: String? = null,

        @Expose
        @SerializedName("level")
        var level: Int? = null,

        var yourAnswer: String = ""
    )

    class General {
        @Expose
        @SerializedName("G_text")
        var gText: List<String>? = null

        @Expose
        @SerializedName("G_audio")
        var gAudio: List<String>? = null

        @Expose
        @SerializedName("G_image")
        var gImage: List<String>? = null

        @Expose
        @SerializedName("G_text_audio")
        var gTextAudio: String? = null

        @Expose
        @SerializedName("G_text_audio_translate")
        var gTextAudioTranslate: GTextAudioTranslate? = null

        @Expose
        @SerializedName("G_text_translate")
        var gTextTranslate: GTextTranslate? = null
    }

    data class Content(
        @Expose
        @SerializedName("Q_text")
        var qText: String? = null,

        @Expose
        @SerializedName("Q_audio")
        var qAudio: String? = null,

        @Expose
        @SerializedName("Q_image")
        var qImage: String? = null,

        @Expose
        @SerializedName("A_text")
        var aText: List<String>? = null,

        @Expose
        @SerializedName("A_audio")
        var aAudio: List<String>? = null,

        @Expose
        @SerializedName("A_image")
        var aImage: List<String>? = null,

        @Expose
        @SerializedName("A_correct")
        var aCorrect: List<String>? = null,

        @Expose
        @SerializedName("explain")
        var explain: Explain? = null,
    )

    class GTextTranslate {
        var vi: String? = null
        var en: String? = null
        var ja: String? = null
        var ko: String? = null
        var fr: String? = null
    }

    class GTextAudioTranslate {
        @Expose
        @SerializedName("vi")
        var vi: String? = null

        @Expose
        @SerializedName("en")
        var en: String? = null
        var ja: String? = null
        var ko: String? = null
        var fr: String? = null
    }

    class Explain {
        @Expose
        @SerializedName("vi")
        var vi: String? = null

        @Expose
        @SerializedName("en")
        var en: String? = null
        var ja: String? = null
        var ko: String? = null
        var fr: String? = null
    }
}
