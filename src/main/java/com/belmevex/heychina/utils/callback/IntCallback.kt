/*
 * A fun interface, so Kotlin callers can pass a lambda taking one Int.
 */
package com.belmevex.heychina.utils.callback

fun interface IntCallback {
  fun execute(data: Int)
}
