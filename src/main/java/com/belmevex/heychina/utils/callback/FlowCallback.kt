/*
 * Declares a single callback that receives a line number and a height.
 */
package com.belmevex.heychina.utils.callback

interface FlowCallback {
  fun execute(line: Int, height: Int)
}
