/*
 * A fun interface taking a list type, a position and a string.
 */
package com.belmevex.heychina.utils.callback

fun interface TransliteratorCallback {

    fun execute(typeRecyclerView: Int,posRecyclerView: Int,str: String)

}
