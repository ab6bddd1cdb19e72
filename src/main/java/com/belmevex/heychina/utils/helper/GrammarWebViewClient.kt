/*
 * After each page finishes loading, makes the WebView background fully transparent and switches it
 * to software rendering.
 */
package com.belmevex.heychina.utils.helper

import android.webkit.WebView
import android.webkit.WebViewClient

internal class GrammarWebViewClient : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        view?.apply {
            setBackgroundColor(0)
            setLayerType(WebView.LAYER_TYPE_SOFTWARE, null)
        }
    }
}
