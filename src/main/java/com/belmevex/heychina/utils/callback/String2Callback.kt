/*
 * Declares a single callback that receives two non-null Strings.
 */
package com.belmevex.heychina.utils.callback

interface String2Callback {
  fun execute(string1: String, string2: String)
}
