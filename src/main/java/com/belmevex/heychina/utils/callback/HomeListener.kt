/*
 * Lets one implementer receive a set of actions from its callers; most take no arguments, while
 * others pass a lesson as a JSON string with a pass flag, a notebook map index, a ResponseUser to
 * edit, a banner action and name, a level with a data string, or a current and target tab index.
 */
package com.belmevex.heychina.utils.callback

import com.belmevex.heychina.data.response_api.ResponseUser

/**
 * Every member is abstract, so any implementer must handle all fifteen home actions.
 */
interface HomeListener {
    fun supportListener()
    fun startTestOutListener(jsonLesson: String, isPass: Boolean)
    fun startUnitListener(jsonLesson: String)
    fun seeMoreTrophyListener()
    fun seeMoreNotebookListener(currentIndexMap: Int)
    fun seeMoreTipsListener()
    fun seeMoreVocabGrammar(pos: Int)
    fun onEditProfileClickListener(user: ResponseUser)
    fun loginListener()
    fun checkLessonCachedListener()
    fun checkUserLevelCachedListener()
    fun saleOffBannerClickListener(action: String, name :String)
    fun startExamPrepare(level: Int, data :String)

    fun selectTabListener(currentTab: Int, targetTab: Int)
    fun startUpgradeListener()
}
