package com.belmevex.heychina.data.models.response_api

import android.os.Parcelable
import com.belmevex.heychina.data.models.notebook.Entry
import com.google.gson.Gson
import json.JsonField
import kotlinx.parcelize.Parcelize
import util.AppUtils

@Parcelize
data class ResponseTheory(
    @JsonField("data") val data: List<Data>? = null,
    @JsonField("message") val message: String? = null,
    @JsonField("statusCode") val statusCode: Int? = null
) : Parcelable {
    @Parcelize
    data class Data(
        @JsonField("grammars") var grammars: List<Grammar>? = null,
        @JsonField("_id") val id: String? = null,
        @JsonField("language") val language: String? = null,
        @JsonField("lessonId") val lessonId: String? = null,
        @JsonField("type") val type: String? = null,
        @JsonField("words") val words: List<Word>? = null
    ) : Parcelable {
        @Parcelize
        data class Grammar(
            @JsonField("explainGrammar") var explainGrammar: String? = null,
            @JsonField("grammar") var grammar: String,
            @JsonField("hanzi") var hanzi: String? = null,
            @JsonField("idGrammar") var idGrammar: String? = null,
            @JsonField("pinyin") var pinyin: String? = null,
            @JsonField("topicId") var topicId: Int? = null
        ) : Parcelable {
            // Local UI state; not part of equality or the parcel.
            var isSave: Boolean = false
            /**
             * copy() does not carry body properties, so a copied item resets to GRAMMAR with
             * isSave false.
             */
            var type: TYPE = TYPE.GRAMMAR

            fun toEntry(idLesson: String): Entry {
                return Entry(
                    id = null,
                    content = hanzi,
                    pinyin = pinyin,
                    mean = explainGrammar,
                    createdAt = AppUtils.currentTime(),
                    updatedAt = AppUtils.currentTime(),
                    cardType = "grammar",
                    idLesson = idLesson,
                )
            }

            enum class TYPE {
                GRAMMAR, NATIVE_ADS;
            }
        }

        @Parcelize
        data class Word(
            @JsonField("audio") val audio: String? = null,
            @JsonField("idWord") val idWord: String? = null,
            @JsonField("mean") val mean: String? = null,
            @JsonField("pinyin") val pinyin: String? = null,
            @JsonField("results") val results: List<Result>? = null,
            @JsonField("word") val word: String,
            @JsonField("topicId") val topicId: Int? = null
        ) : Parcelable {
            // Local UI state; not part of equality or the parcel.
            var id: Int? = null
            var idLesson: String? = null
            var isEllipsized: Boolean = false
            var isRemember: Boolean = false
            var isSave: Boolean = false
            var notes: String? = null
            /**
             * Stays null until set, unlike Grammar, which defaults to GRAMMAR.
             */
            var type: TYPE? = null

            enum class TYPE {
                VOCABULARY, NATIVE_ADS;
            }

            @Parcelize
            data class Result(
                @JsonField("content") val content: String? = null,
                @JsonField("mean") val mean: String? = null,
                @JsonField("pinyin") val pinyin: String? = null
            ) : Parcelable

            fun toEntry(lessonId: String): Entry {
                return Entry(
                    id = id,
                    content = word,
                    pinyin = pinyin,
                    mean = mean,
                    results = Gson().toJson(results),
                    createdAt = AppUtils.currentTime(),
                    updatedAt = AppUtils.currentTime(),
                    audio = audio,
                    cardType = "word",
                    idLesson = lessonId,
                    isRemember = isRemember
                )
            }
        }
    }
}
