/*
 * Bridges script in a WebView page to Kotlin: once this object is registered with the WebView,
 * page script can call the four @JavascriptInterface methods, and each one forwards its arguments
 * to a stored callback. The two text callbacks come from the constructor, while the image and
 * double-click callbacks are set later; a callback left null makes its call a no-op.
 */
package com.belmevex.heychina.utils.callback

import android.webkit.JavascriptInterface

class JavaScriptInterface(
    private val stringCallback: TextSelectCallback?,
    private val onTextSelectChangeCallback: TextSelectCallback?
) {
    private var imageStringCallback: StringCallback? = null
    private var doubleClickCallback:VoidCallback? = null
    /**
     * Passed unchanged with every text event, so it stays -1 unless a caller assigns it first.
     */
    var posRecyclerView = -1

    fun setImageStringCallback(imageStringCallback: StringCallback?) {
        this.imageStringCallback = imageStringCallback
    }

    fun setDoubleClickCallback(doubleClickCallback: VoidCallback?) {
        this.doubleClickCallback = doubleClickCallback
    }

    /**
     * WebView calls these methods on its own background thread, not the main thread.
     */
    @JavascriptInterface
    fun onImgClick(text: String?){
        // Null image text is dropped here, while both text handlers below pass null content
        // through as is.
        if(text != null){
            imageStringCallback?.execute(text)
        }
    }

    @JavascriptInterface
    fun onClickText(text: String?, left: String?, top: String?, right: String?, bottom: String?){
        stringCallback?.onSelect(text, left, top, right, bottom, posRecyclerView)
    }

    @JavascriptInterface
    fun onTextChange(content: String?, left: String?, top: String?, right: String?, bottom: String?){
        onTextSelectChangeCallback?.onSelect(content, left, top, right, bottom, posRecyclerView)
    }

    @JavascriptInterface
    fun onDoubleClick(){
        doubleClickCallback?.execute()
    }
}
