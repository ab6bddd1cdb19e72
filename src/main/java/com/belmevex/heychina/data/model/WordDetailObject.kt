/*
 * Nests three levels of non-nullable fields: the outer object wraps DataObj, which holds a list of
 * ResultObj entries.
 */
package com.belmevex.heychina.data.model

class WordDetailObject (
    val status: String,
    val msg: String,
    val data: DataObj
    ) {
    class DataObj (
        val total: Int,
        val found: Boolean,
        val result: List<ResultObj>) {

        class ResultObj (
            val m: String,
            val e: String,
            val p_e: String,
            val language: String
        )
    }
}
