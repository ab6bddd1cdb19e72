/*
 * Holds one request or result: the list type, the position and the text content.
 */
package com.belmevex.heychina.utils.handler_thread

class ObjectHandlerThread7(val typeRecyclerView: Int, val posRecyclerView : Int, var content: String)
