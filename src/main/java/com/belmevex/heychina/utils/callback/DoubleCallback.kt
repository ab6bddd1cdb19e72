/*
 * Declares a single callback that receives one non-null Double value.
 */
package com.belmevex.heychina.utils.callback

interface DoubleCallback {
  fun execute(data: Double)
}
