/*
 * Turns a blocking task into an RxJava Observable or Single that runs the task on each
 * subscription and reports a thrown error as an error signal.
 */
package com.belmevex.heychina.data.model

import io.reactivex.Observable
import io.reactivex.Single
import java.io.InterruptedIOException

interface BaseReactiveFunction {
    fun <T : Any> createObservable(task: () -> T): Observable<T> {
        return Observable.create { emitter ->
            try {
                // Emits one value, then completes.
                emitter.onNext(task())
                emitter.onComplete()
            } catch (ex: Throwable) {
                emitter.onError(ex)
            }
        }
    }

    /**
     * If task throws InterruptedIOException after the Single has been disposed, it is not signalled.
     */
    fun <T : Any> createSingle(task: () -> T): Single<T> {
        return Single.create { emitter ->
            try {
                emitter.onSuccess(task())
            } catch (ex: InterruptedIOException) {
                // The disposal check keeps an interrupt caused by cancelling out of RxJava's
                // global error handler.
                if (!emitter.isDisposed) emitter.onError(ex)
            } catch (ex: Throwable) {
                emitter.onError(ex)
            }
        }
    }
}
