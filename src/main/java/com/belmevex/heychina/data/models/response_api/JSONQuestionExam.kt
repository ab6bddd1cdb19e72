/*
 * Gson model of an exam response, built up as nested classes. The root Questions holds parts, each
 * part holds content groups of a kind, and each group holds questions. Each question carries
 * content items with prompt and answer fields, plus an Explain. The per-language holders (Explain,
 * GTextTranslate, GTextAudioTranslate) turn a language code into text and return an empty string
 * when the code is unknown or that language is missing. Fields with no annotation bind by their
 * own name.
 */
package com.belmevex.heychina.data.models.response_api

import com.google.gson.annotations.SerializedName

class JSONQuestionExam {
    /**
     * The root key is capitalised "Questions". ContentPart reuses the same key for its question
     * list.
     */
    @SerializedName("Questions")
    var questions: Questions? = null

    class Explain {

        var en: String? = null
        var fr: String? = null
        var ja: String? = null
        var ko: String? = null
        var ru: String? = null
        var vi: String? = null

        /**
         * The lookup returns "" in both edge cases: "fr" with fr null gives "", and "de" also
         * gives "". Callers cannot tell a missing translation from an unsupported code.
         */
        fun getTextExplain(code: String): String {
            return when (code) {
                "en" -> en ?: ""
                "fr" -> fr ?: ""
                "ja" -> ja ?: ""
                "ko" -> ko ?: ""
                "ru" -> ru ?: ""
                "vi" -> vi ?: ""
                else -> ""
            }
        }
    }

    class Questions {
        @SerializedName("parts")
        var parts: List<Part>? = null

        @SerializedName("id")
        var id: Int? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("time")
        var time: Int? = null

        /**
         * This field has no annotation, so Gson reads the key "timeComplete" if present and
         * otherwise leaves it null.
         */
        var timeComplete: Long? = null
    }

    class Part {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("time")
        var time: Int? = null

        @SerializedName("content")
        var contentPart: List<ContentPart>? = null
    }

    class ContentPart {
        @SerializedName("kind")
        var kind: String? = null

        @SerializedName("Questions")
        var questions: List<Question>? = null
    }

    class GTextTranslate() {
        var en: String? = null
        var fr: String? = null
        var ja: String? = null
        var ko: String? = null
        var ru: String? = null
        var vi: String? = null

        /**
         * This uses the same six-code lookup as Explain, with "" for null or unmatched codes.
         */
        fun getTextTranslate(code: String): String {
            return when (code) {
                "en" -> en ?: ""
                "fr" -> fr ?: ""
                "ja" -> ja ?: ""
                "ko" -> ko ?: ""
                "ru" -> ru ?: ""
                "vi" -> vi ?: ""
                else -> ""
            }
        }
    }

    class GTextAudioTranslate {
        var en: String? = null
        var fr: String? = null
        var ja: String? = null
        var ko: String? = null
        var ru: String? = null
        var vi: String? = null

        fun getTextAudioTranslate(code: String): String {
            return when (code) {
                "en" -> en ?: ""
                "fr" -> fr ?: ""
                "ja" -> ja ?: ""
                "ko" -> ko ?: ""
                "ru" -> ru ?: ""
                "vi" -> vi ?: ""
                else -> ""
            }
        }
    }

    class General {
        /**
         * gText and gImage are lists, while gTextAudio is a single string.
         */
        @SerializedName("G_text")
        var gText: List<String>? = null

        @SerializedName("G_text_audio")
        var gTextAudio: String? = null

        @SerializedName("G_text_audio_translate")
        var gTextAudioTranslate: GTextAudioTranslate? = null

        @SerializedName("G_image")
        var gImage: List<String>? = null

        @SerializedName("G_audio")
        var gAudio: List<String>? = null

        @SerializedName("G_text_translate")
        var gTextTranslate: GTextTranslate? = null
    }

    class Question {
        @SerializedName("id")
        var id: Int? = null

        @SerializedName("kind")
        var kind: String? = null

        @SerializedName("level")
        var level: Int? = null

        /**
         * The scores arrive as a list of floats rather than one value.
         */
        @SerializedName("scores")
        var scores: List<Float>? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("content")
        var contentQuestion: List<ContentQuestion>? = null

        @SerializedName("general")
        var general: General? = null

        /**
         * This is bound by the name "yourAnswer". Because the class has a no-arg constructor, the
         * field keeps "" when the key is absent.
         */
        var yourAnswer: String = ""

        /**
         * This getter-only alias has no backing field, so Gson neither reads nor writes it.
         */
        val content: List<ContentQuestion>? get() = contentQuestion
    }

    /**
     * Every parameter has a default, so Kotlin generates a no-arg constructor that Gson can use.
     * Equality compares all eight properties.
     */
    data class ContentQuestion(
        @SerializedName("Q_text")
        var qText: String? = null,

        @SerializedName("Q_audio")
        var qAudio: String? = null,

        @SerializedName("Q_image")
        var qImage: String? = null,

        @SerializedName("A_text")
        var aText: List<String>? = null,

        @SerializedName("A_audio")
        var aAudio: List<String>? = null,

        @SerializedName("A_image")
        var aImage: List<String>? = null,

        @SerializedName("A_correct")
        var aCorrect: List<String>? = null,

        @SerializedName("explain")
        var explain: Explain? = null,
    )
}
