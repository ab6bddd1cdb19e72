/*
 * A fun interface, so Kotlin callers can pass a lambda taking three nullable Ints.
 */
package com.belmevex.heychina.utils.callback

fun interface DateCallback {
    fun execute(day: Int?, month: Int?, year: Int?)
}
