/*
 * Declares one callback that passes a list type, a position and request text.
 */
package com.belmevex.heychina.utils.callback

interface RequestAnalysisCallback {

    fun execute(typeRecyclerView: Int, posRecyclerView: Int, contentRequest: String)

}
