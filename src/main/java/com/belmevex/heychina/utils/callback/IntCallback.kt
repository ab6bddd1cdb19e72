package com.belmevex.heychina.utils.callback

interface IntCallback {
  /**
   * Single-method listener that passes one non-null Int.
   */
  fun execute(data: Int)
}
