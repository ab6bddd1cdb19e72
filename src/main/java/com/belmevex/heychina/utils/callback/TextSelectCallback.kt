/*
 * Declares one event with nullable content, four edge values given as Strings, and a list
 * position.
 */
package com.belmevex.heychina.utils.callback

interface TextSelectCallback {
    fun onSelect(
        content: String?,
        left: String?,
        top: String?,
        right: String?,
        bottom: String?,
        posRecyclerView: Int
    )
}
