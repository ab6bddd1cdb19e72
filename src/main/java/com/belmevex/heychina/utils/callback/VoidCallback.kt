/*
 * A fun interface, so Kotlin callers can pass a lambda that takes no arguments.
 */
package com.belmevex.heychina.utils.callback

fun interface VoidCallback {
  fun execute()
}
