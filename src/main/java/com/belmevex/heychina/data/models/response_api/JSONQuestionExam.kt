package com.belmevex.heychina.data.models.response_api

import x5.b_2

class JSONQuestionExam {
    /**
     * The top-level key is capitalized "Questions", unlike the lower-case keys used elsewhere.
     */
    @b_2("Questions")
    var questions: Questions? = null

    class Explain {

        var en: String? = null
        var fr: String? = null
        var ja: String? = null
        var ko: String? = null
        var ru: String? = null
        var vi: String? = null

        /**
         * Returns "" for an unmatched code or a missing translation, so the result is never null.
         */
        fun getTextExplain(code: String): String {
            return when (code) {
                "en" -> en ?: ""
                "ja" -> ja ?: ""
                "ko" -> ko ?: ""
                "ru" -> ru ?: ""
                "vi" -> vi ?: ""
                else -> ""
            }
        }
    }

    class Questions {
        @b_2("parts")
        var parts: List<Part>? = null

        @b_2("id")
        var id: Int? = null

        @b_2("title")
        var title: String? = null

        @b_2("time")
        var time: Int? = null

        var timeComplete: Long? = null
    }

    class Part {
        @b_2("name")
        var name: String? = null

        @b_2("time")
        var time: Int? = null

        @b_2("content")
        var contentPart: List<ContentPart>? = null
    }

    class ContentPart {
        @b_2("kind")
        var kind: String? = null

        /**
         * This key is also capitalized "Questions". It holds the question list of this content
         * block.
         */
        @b_2("Questions")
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
         * Uses the same code lookup as Explain.getTextExplain, so the result is never null.
         */
        fun getTextTranslate(code: String): String {
            return when (code) {
                "en" -> en ?: ""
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

        /**
         * Uses the same code lookup as Explain.getTextExplain, so the result is never null.
         */
        fun getTextAudioTranslate(code: String): String {
            return when (code) {
                "en" -> en ?: ""
                "ja" -> ja ?: ""
                "ko" -> ko ?: ""
                "ru" -> ru ?: ""
                "vi" -> vi ?: ""
                else -> ""
            }
        }
    }

    class General {
        @b_2("G_text")
        var gText: List<String>? = null

        @b_2("G_text_audio")
        var gTextAudio: String? = null

        @b_2("G_text_audio_translate")
        var gTextAudioTranslate: GTextAudioTranslate? = null

        @b_2("G_image")
        var gImage: List<String>? = null

        @b_2("G_audio")
        var gAudio: List<String>? = null

        @b_2("G_text_translate")
        var gTextTranslate: GTextTranslate? = null
    }

    class Question {
        @b_2("id")
        var id: Int? = null

        @b_2("kind")
        var kind: String? = null

        @b_2("level")
        var level: Int? = null

        @b_2("scores")
        var scores: List<Float>? = null

        @b_2("title")
        var title: String? = null

        @b_2("content")
        var contentQuestion: List<ContentQuestion>? = null

        @b_2("general")
        var general: General? = null

        /**
         * Non-null and starts as an empty string, so reads need no null check.
         */
        var yourAnswer: String = ""

        /**
         * Read-only alias of contentQuestion that returns the same list object, so changes made
         * through either are shared.
         */
        val content: List<ContentQuestion>? get() = contentQuestion
    }

    /**
     * As a data class, equals and hashCode cover every field. The explain field is compared by
     * reference, because Explain is a plain class.
     */
    data class ContentQuestion(
        @b_2("Q_text")
        var qText: String? = null,

        @b_2("Q_audio")
        var qAudio: String? = null,

        @b_2("Q_image")
        var qImage: String? = null,

        @b_2("A_text")
        var aText: List<String>? = null,

        @b_2("A_audio")
        var aAudio: List<String>? = null,

        @b_2("A_image")
        var aImage: List<String>? = null,

        @b_2("A_correct")
        var aCorrect: List<String>? = null,

        @b_2("explain")
        var explain: Explain? = null,
    )
}
