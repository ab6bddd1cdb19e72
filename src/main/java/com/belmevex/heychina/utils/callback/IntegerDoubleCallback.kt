/*
 * Declares a single callback that receives two nullable Int values.
 */
package com.belmevex.heychina.utils.callback

interface IntegerDoubleCallback {

  fun execute(value1: Int?, value2: Int?)

}
