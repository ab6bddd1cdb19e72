/*
 * Declares a single callback that receives one non-null Boolean value.
 */
package com.belmevex.heychina.utils.callback

interface BooleanCallback {
  fun execute(data: Boolean)
}
