/*
 * Declares two lesson callbacks that take a JSON string; the quick variant also passes a pass
 * flag.
 */
package com.belmevex.heychina.utils.callback

interface LessonClickListener {
    fun execute(jsonString:String,isOpen:Boolean,isLock:Boolean)
    fun executeQuick(jsonString:String,isOpen:Boolean,isLock:Boolean,isPass:Boolean)
}
