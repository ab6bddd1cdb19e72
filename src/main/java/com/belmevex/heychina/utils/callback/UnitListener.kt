/*
 * Declares back, click and download-complete events; click carries a type, three unit indexes and
 * a tag.
 */
package com.belmevex.heychina.utils.callback

interface UnitListener {
    fun back()
    fun click(type: String,posUnit: Int,currentUnit: Int,totalUnit:Int,tag:String)
    fun downloadComplete()
}
