/*
 * Declares a callback that passes a string with top and bottom margins.
 */
package com.belmevex.heychina.utils.callback

interface ShowDetailWordCallback {
  fun execute(string: String, marginTop: Int, marginBottom: Int)
}
