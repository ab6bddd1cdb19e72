/*
 * Plain holder of a download's type, url and flag, each defaulted to empty or zero.
 */
package com.belmevex.heychina.data.model

class PracticeDownloadObject(
    val type : String = "",
    val url : String = "",
    val flag : Int = 0
)
