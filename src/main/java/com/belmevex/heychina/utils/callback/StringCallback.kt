/*
 * A fun interface, so Kotlin callers can pass a lambda taking one String.
 */
package com.belmevex.heychina.utils.callback

fun interface StringCallback {
  fun execute(string: String)
}
