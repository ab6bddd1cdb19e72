/*
 * Declares one callback passing a position, URL, folder, sentence id and flag.
 */
package com.belmevex.heychina.utils.callback

interface DownloadFileListener {

    fun execute(position: Int, url: String,folder:String,id_sentence: Int,flag:Int)

}
