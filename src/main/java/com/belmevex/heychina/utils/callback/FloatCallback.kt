/*
 * Declares a single callback that receives one non-null Float value.
 */
package com.belmevex.heychina.utils.callback

interface FloatCallback {
  fun execute(data: Float)
}
