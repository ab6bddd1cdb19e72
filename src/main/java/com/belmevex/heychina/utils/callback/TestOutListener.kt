/*
 * Declares five events; completeListener reports totals, a pass flag, a list of key ids and two
 * maximum run counts.
 */
package com.belmevex.heychina.utils.callback

interface TestOutListener {
    fun back()
    fun settingListener()
    fun breakHeart()
    fun downloadComplete()
    fun completeListener(totalQuestion: Int, scoreCorrect: Int, isPass: Boolean, keyIds: List<String>,maxCorrectContinuously:Int,maxWrongContinuously:Int)
}
