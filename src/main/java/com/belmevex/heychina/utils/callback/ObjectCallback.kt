/*
 * A generic callback that delivers one value of type T.
 */
package com.belmevex.heychina.utils.callback

interface ObjectCallback<T> {
  fun execute(obj: T)
}
