/*
 * Gson maps a lesson-theory API reply onto these nested classes by their serialized names. A
 * wrapper holds a list of lesson data items, and each item holds grammar points and words. Every
 * class is Parcelable, so it can be passed in a Bundle or Intent. Grammar points and words each
 * convert into a notebook Entry when they are saved.
 */
package com.belmevex.heychina.data.models.response_api

import android.os.Parcelable
import com.belmevex.heychina.data.models.notebook.Entry
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import util.AppUtils

/**
 * Every field is nullable with a default, so callers must check data, message and statusCode
 * before use.
 */
@Parcelize
data class ResponseTheory(
    @SerializedName("data") val data: List<Data>? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("statusCode") val statusCode: Int? = null
) : Parcelable {
    /**
     * grammars is a var, so the list can be swapped after parsing while the other fields stay
     * fixed.
     */
    @Parcelize
    data class Data(
        @SerializedName("grammars") var grammars: List<Grammar>? = null,
        @SerializedName("_id") val id: String? = null,
        @SerializedName("language") val language: String? = null,
        @SerializedName("lessonId") val lessonId: String? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("words") val words: List<Word>? = null
    ) : Parcelable {
        @Parcelize
        data class Grammar(
            @SerializedName("explainGrammar") var explainGrammar: String? = null,
            @SerializedName("grammar") var grammar: String,
            @SerializedName("hanzi") var hanzi: String? = null,
            @SerializedName("idGrammar") var idGrammar: String? = null,
            @SerializedName("pinyin") var pinyin: String? = null,
            @SerializedName("topicId") var topicId: Int? = null
        ) : Parcelable {
            // Local UI state; not part of equality or the parcel.
            var isSave: Boolean = false
            /**
             * Starts as GRAMMAR, unlike Word.type, which starts null, so readers here need no null
             * check.
             */
            var type: TYPE = TYPE.GRAMMAR

            /**
             * Builds a new entry whose id is null: hanzi becomes the content and explainGrammar
             * the meaning, while grammar, idGrammar and topicId are not copied. createdAt and
             * updatedAt come from two separate AppUtils.currentTime() calls.
             */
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
            @SerializedName("audio") val audio: String? = null,
            @SerializedName("idWord") val idWord: String? = null,
            @SerializedName("mean") val mean: String? = null,
            @SerializedName("pinyin") val pinyin: String? = null,
            @SerializedName("results") val results: List<Result>? = null,
            @SerializedName("word") val word: String,
            @SerializedName("topicId") val topicId: Int? = null
        ) : Parcelable {
            // Local UI state; not part of equality or the parcel.
            var id: Int? = null
            var idLesson: String? = null
            var isEllipsized: Boolean = false
            var isRemember: Boolean = false
            var isSave: Boolean = false
            var notes: String? = null
            /**
             * Stays null until something sets it, so every reader must handle a missing type.
             */
            var type: TYPE? = null

            enum class TYPE {
                VOCABULARY, NATIVE_ADS;
            }

            @Parcelize
            data class Result(
                @SerializedName("content") val content: String? = null,
                @SerializedName("mean") val mean: String? = null,
                @SerializedName("pinyin") val pinyin: String? = null
            ) : Parcelable

            /**
             * Unlike the grammar version, this copies the word's local id, audio and isRemember.
             * results is stored as a JSON string, and a null list becomes the text "null".
             */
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
