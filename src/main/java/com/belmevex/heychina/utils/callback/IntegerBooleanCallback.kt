/*
 * Declares a callback that receives a nullable position and a nullable Boolean.
 */
package com.belmevex.heychina.utils.callback

interface IntegerBooleanCallback {
    fun execute(position: Int?, isNext:Boolean?)
}
