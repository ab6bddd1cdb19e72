// Stand-in for Play in-app review (com.google.android.play.core.review), a store service that
// can't be had here: a review flow can't be requested, so the request task fails and no review
// screen is ever launched.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import com.google.android.play.core.tasks.Task

class ReviewInfo private constructor()

class ReviewManager internal constructor() {
    fun requestReviewFlow(): Task<ReviewInfo> =
        Task.forException(IllegalStateException("In-app review is not available"))

    /**
     * Fails even when given a ReviewInfo, where Play's task succeeds once the flow ends.
     */
    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void?> =
        Task.forException(IllegalStateException("In-app review is not available"))
}

object ReviewManagerFactory {
    @JvmStatic fun create(context: Context) = ReviewManager()
}
