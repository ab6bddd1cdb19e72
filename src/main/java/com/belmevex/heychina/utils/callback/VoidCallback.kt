package com.belmevex.heychina.utils.callback

interface VoidCallback {
  /**
   * Takes no arguments; JavaScriptInterface uses it for the double-click event.
   */
  fun execute()
}
