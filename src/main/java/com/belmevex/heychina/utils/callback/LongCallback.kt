/*
 * Declares a single callback that receives one Int value.
 */
package com.belmevex.heychina.utils.callback

interface LongCallback {
  fun execute(data: Int)
}
