/*
 * A fun interface, so callers can pass a lambda receiving an ItemViewInitialFinal.
 */
package com.belmevex.heychina.utils.callback

import com.belmevex.heychina.ui.widgets.questions.items.ItemViewInitialFinal

fun interface InitialFinalCallBack {
  fun execute(item: ItemViewInitialFinal)
}
