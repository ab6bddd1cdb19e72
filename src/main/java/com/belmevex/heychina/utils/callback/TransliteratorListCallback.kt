/*
 * Declares a callback that passes an ArrayList of Strings and a position.
 */
package com.belmevex.heychina.utils.callback

interface TransliteratorListCallback {

    fun execute(list: java.util.ArrayList<String>,pos: Int)

}
