/*
 * Declares a single callback that delivers a list of Ink results.
 */
package com.belmevex.heychina.utils.callback

import com.belmevex.heychina.ui.widgets.layout.Ink

interface HandWriteCallback {
  fun onSearchResult(inks: List<Ink>)
}
