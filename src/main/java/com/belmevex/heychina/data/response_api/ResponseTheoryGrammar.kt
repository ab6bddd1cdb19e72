/*
 * Models a grammar theory response as nested Gson-mapped classes: the response holds a list of
 * Data entries, each carrying lesson, language and type identifiers plus its Grammar items. Every
 * constructor field has a default, so keys missing from the JSON leave empty strings, empty lists
 * or zero.
 */
package com.belmevex.heychina.data.response_api

import com.google.gson.annotations.SerializedName

data class ResponseTheoryGrammar(
    @SerializedName("data")
    val data: List<Data> = emptyList(),
    @SerializedName("message")
    val message: String = "",
    @SerializedName("statusCode")
    val statusCode: Int = 0
) {
    data class Data(
        @SerializedName("grammars")
        val grammars: List<Grammar> = emptyList(),
        @SerializedName("_id")
        val id: String = "",
        @SerializedName("language")
        val language: String = "",
        @SerializedName("lessonId")
        val lessonId: String = "",
        @SerializedName("type")
        val type: String = ""
    ) {
        data class Grammar(
            @SerializedName("explainGrammar")
            var explainGrammar: String = "",
            @SerializedName("grammar")
            var grammar: String = "",
            @SerializedName("hanzi")
            var hanzi: String = "",
            @SerializedName("idGrammar")
            var idGrammar: String = "",
            @SerializedName("pinyin")
            var pinyin: String = ""
        ) {
            /**
             * These are body properties, so isSave and type stay out of equals, hashCode and copy,
             * and each new Grammar starts unsaved with type GRAMMAR.
             */
            var isSave = false
            var type = TYPE.GRAMMAR

            enum class TYPE {
                GRAMMAR, NATIVE_ADS
            }
        }
    }
}
