// Stand-in for Play Core 1.x tasks (com.google.android.play.core.tasks, not served by the
// registry): the result of a Play request, already complete when it is handed out; listeners added
// to it are called at once.
package com.google.android.play.core.tasks

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

class Task<T> private constructor(private val value: T?, val exception: Exception?) {
    val isComplete: Boolean get() = true
    val isSuccessful: Boolean get() = exception == null

    /** The result of a successful task; a failed one throws its exception. */
    @Suppress("UNCHECKED_CAST")
    val result: T
        get() = if (exception == null) value as T else throw RuntimeException(exception)

    /**
     * Calls the listener at once on the calling thread, where Play Core uses the main thread;
     * Play's addOnFailureListener is absent here.
     */
    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> = apply { listener.onComplete(this) }

    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> = apply {
        @Suppress("UNCHECKED_CAST")
        if (isSuccessful) listener.onSuccess(value as T)
    }

    companion object {
        internal fun <T> forResult(value: T) = Task(value, null)
        internal fun <T> forException(exception: Exception) = Task<T>(null, exception)
    }
}
