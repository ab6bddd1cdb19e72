/*
 * Loads the cached lesson data for the current app language into dataUnit. A missing record
 * becomes an empty string, and then handleStatusLesson is skipped.
 */
package com.belmevex.heychina.ui.activity

internal suspend fun PlanStudyDailyActivity.loadLessonData() {
    val model = localDbViewModel
    val key = "KEY_LESSON_" + sharedPref.languageApp
    dataUnit = model.loadDataLesson(key)?.data ?: ""

    if (dataUnit.isNotEmpty()) {
        handleStatusLesson()
    }
}
