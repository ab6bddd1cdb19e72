/*
 * Merges the server's per-unit lesson progress into shared preferences, then syncs local progress
 * to the account. When any value changed or a login sync was requested, it recomputes the
 * fragment's current index map. Errors and other results are ignored.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseStatusLesson

internal suspend fun checkUserStatusLessonResult(
    result: ResourceApp<ResponseStatusLesson>,
    fragment: PracticeFragment,
    isLoginSync: Boolean
) {
    when (result) {
        is ResourceApp.Success -> {
            // A success with no body stops here, without syncing.
            val data = result.data ?: return
            val status = data.data?.status
            // A missing or empty status map only pushes local progress to the account and leaves
            // preferences untouched.
            if (status.isNullOrEmpty()) {
                fragment.syncLessonLocalToAccount()
            } else {
                var isChange = false
                for ((key, value) in status) {
                    // Stored as total * 100 + complete
                    val unitTotal = value / 100
                    val unitComplete = value % 100

                    // Writes both values when complete differs, or when total differs unless the
                    // server value is 909. For example, 305 gives total 3 and complete 5.
                    if ((fragment.sharedPref.getLessonUnitTotal(key) != unitTotal && (unitTotal != 9 || unitComplete != 9))
                        || fragment.sharedPref.getLessonUnitComplete(key) != unitComplete
                    ) {
                        fragment.sharedPref.setLessonUnitTotal(unitTotal, key)
                        fragment.sharedPref.setLessonUnitComplete(unitComplete, key)
                        isChange = true
                    }
                }
                fragment.syncLessonLocalToAccount()
                // isLoginSync forces a recompute even when nothing changed.
                if (isChange || isLoginSync) {
                    fragment.setCurrentIndexMap(fragment.checkCurrentIndexMap())
                }
            }
        }

        is ResourceApp.Error -> {
        }

        else -> {
        }
    }
}
