package com.belmevex.heychina.data.models

import com.belmevex.heychina.data.models.notebook.Entry
import util.AppUtils
import x5.b_2

data class GrammarHSK(
    @b_2("HSK1")
    val hSK1: List<GrammarNotebook>? = emptyList(),
    @b_2("HSK2")
    val hSK2: List<GrammarNotebook>? = emptyList(),
    @b_2("HSK3")
    val hSK3: List<GrammarNotebook>? = emptyList(),
    @b_2("HSK4")
    val hSK4: List<GrammarNotebook>? = emptyList(),
) {

    data class GrammarNotebook(
            @b_2("id")
            val id: String? = null,
            @b_2("mean")
            val mean: String? = null,
            @b_2("struct")
            val struct: String? = null,
        ) {
        /**
         * Declared in the body, so these are left out of equals, hashCode, toString and copy.
         */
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
         * Entry.word takes struct, not word; isImport is stamped when this is called, while date
         * keeps the time this object was created.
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
