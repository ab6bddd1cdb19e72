/*
 * Declares a callback that receives a String and a nullable position.
 */
package com.belmevex.heychina.utils.callback

interface StringPositionCallback {
  fun execute(string: String, pos: Int?)
}
