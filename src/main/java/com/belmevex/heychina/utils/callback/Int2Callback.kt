/*
 * Declares a single callback that receives two nullable Int values.
 */
package com.belmevex.heychina.utils.callback

interface Int2Callback {
  fun execute(int_1: Int?, int_2: Int?)
}
