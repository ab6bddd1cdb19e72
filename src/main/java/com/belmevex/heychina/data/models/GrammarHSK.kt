/*
 * Holds grammar points that Gson reads from a JSON object keyed HSK1 to HSK4, with one nullable
 * list per level. Each item carries id, mean and struct from JSON plus local fields, and toEntry
 * turns it into an Entry.
 */
package com.belmevex.heychina.data.models

import com.belmevex.heychina.data.models.notebook.Entry
import util.AppUtils
import com.google.gson.annotations.SerializedName

data class GrammarHSK(
    @SerializedName("HSK1")
    val hSK1: List<GrammarNotebook>? = emptyList(),
    @SerializedName("HSK2")
    val hSK2: List<GrammarNotebook>? = emptyList(),
    @SerializedName("HSK3")
    val hSK3: List<GrammarNotebook>? = emptyList(),
    @SerializedName("HSK4")
    val hSK4: List<GrammarNotebook>? = emptyList(),
) {

    data class GrammarNotebook(
            @SerializedName("id")
            val id: String? = null,
            @SerializedName("mean")
            val mean: String? = null,
            @SerializedName("struct")
            val struct: String? = null,
        ) {
        var idLesson: String? = null
        var word: String = ""
        var pinyin: String = ""
        @Transient
        var date: Long = AppUtils.getCurrentTime()
        @Transient
        var isSave: Boolean = false
        @Transient
        var example: String = ""

        /**
         * The id parameter shadows the property and becomes course. The entry's word comes from
         * struct, not from the word field, and isImport is stamped at call time.
         */
        fun toEntry(id: Int, type: String) = Entry(
            type = type,
            word = struct,
            mean = mean,
            isImport = AppUtils.getCurrentTime(),
            date = date,
            isSave = isSave,
            course = id,
            example = example
        )
    }
}
