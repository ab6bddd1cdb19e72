/*
 * Holds an exam response as Gson parses it from JSON, with each @SerializedName key mapped to a
 * field. The data forms one tree. The root's single questions object holds parts, each part holds
 * content groups, and each group holds questions. Each question then holds shared General material
 * and a list of ContentQuestion items with answers and explanations. Every field is nullable or
 * has a default, so a key missing from the JSON leaves its field null and readers must check for
 * that.
 */
package com.belmevex.heychina.data.response_api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class JSONQuestionExam {
    /**
     * The root key and the key inside ContentPart are both "Questions", but they map to different
     * types: a single object here and a list there.
     */
    @SerializedName("Questions")
    @Expose
    var questions: Questions? = null
        /**
         * The private setter leaves assignment to Gson, which writes the field by reflection,
         * while all other code can only read it.
         */
        private set

    class Questions  {
        @SerializedName("id")
        @Expose
        var id: Int? = null

        @SerializedName("title")
        @Expose
        var title: String? = null

        @SerializedName("time")
        @Expose
        var time: Int? = null

        var timeComplete: Long? = null

        @SerializedName("parts")
        @Expose
        var parts: List<Part>? = null

    }

    class Part  {
        @SerializedName("name")
        @Expose
        var name: String? = null

        @SerializedName("time")
        @Expose
        var time: Int? = null

        @SerializedName("content")
        @Expose
        var contentPart: List<ContentPart>? = null
    }

    class ContentPart  {
        @SerializedName("kind")
        @Expose
        var kind: String? = null

        @SerializedName("Questions")
        @Expose
        var questions: List<Question>? = null
    }

    class Question
        {
            @SerializedName("id")
            @Expose
            var id: Int? = null

            @SerializedName("kind")
            @Expose
            var kind: String? = null

            @SerializedName("general")
            @Expose
            var general: General? = null

            @SerializedName("content")
            @Expose
            var contentQuestion: List<ContentQuestion>? = null

            // Parsed as a list of Float, so whole numbers in the JSON become floats as well.
            @SerializedName("scores")
            @Expose
            var scores: List<Float>? = null

            // Non-null with a default, unlike the parsed fields, so reads need no null check. Like
            // timeComplete, it has no JSON annotation.
            var yourAnswer: String = ""

        }

    class General
        {
            @SerializedName("G_text")
            @Expose
            var gText: List<String>? = null

            @SerializedName("G_text_audio")
            @Expose
            var gTextAudio: String? = null

            @SerializedName("G_text_audio_translate")
            @Expose
            var gTextAudioTranslate: GTextAudioTranslate? = null

            @SerializedName("G_text_translate")
            @Expose
            var gTextTranslate: GTextTranslate? = null

            @SerializedName("G_image")
            @Expose
            var gImage: List<String>? = null

            @SerializedName("G_audio")
            @Expose
            var gAudio: List<String>? = null
        }

    /**
     * As a data class, its equals, hashCode and copy cover all eight properties. Defaults on every
     * parameter give it a no-argument constructor, which Gson can use to create it.
     */
    data class ContentQuestion(
            @SerializedName("Q_text")
            @Expose
            var qText: String? = null,

            @SerializedName("Q_audio")
            @Expose
            var qAudio: String? = null,

            @SerializedName("Q_image")
            @Expose
            var qImage: String? = null,

            @SerializedName("A_text")
            @Expose
            var aText: List<String>? = null,

            @SerializedName("A_audio")
            @Expose
            var aAudio: List<String>? = null,

            @SerializedName("A_image")
            @Expose
            var aImage: List<String>? = null,

            @SerializedName("A_correct")
            @Expose
            var aCorrect: List<String>? = null,

            @SerializedName("explain")
            @Expose
            var explain: Explain? = null
    )

    class Explain
        {
            var en: String? = null
            var vi: String? = null
            var fr: String? = null
            var ko: String? = null
            var ja: String? = null
        }

    class GTextAudioTranslate
        {
            var en: String? = null
            var vi: String? = null
            var fr: String? = null
            var ko: String? = null
            var ja: String? = null
        }

    /**
     * Has the same shape as GTextAudioTranslate and follows the same parsing rules.
     */
    class GTextTranslate
        {
            var en: String? = null
            var vi: String? = null
            var fr: String? = null
            var ko: String? = null
            var ja: String? = null
        }

}
