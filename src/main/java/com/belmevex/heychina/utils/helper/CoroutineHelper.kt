/*
 * Starts coroutines in a LifecycleOwner's lifecycleScope, so they are cancelled with that owner.
 * One overload either defers work until a lifecycle state is reached or launches it at once on a
 * chosen dispatcher, defaulting to Dispatchers.IO. The other runs a task on a given dispatcher and
 * passes its result to an optional callback on the main thread.
 */
package com.belmevex.heychina.utils.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CoroutineHelper {
    enum class TYPE {
        NORMAL,
        CREATED,
        STARTED,
        RESUMED
    }

    fun launch(
        lifecycleOwner: LifecycleOwner,
        type: TYPE,
        dispatcher: CoroutineDispatcher? = null,
        task: suspend () -> Unit
    ) {
        // For CREATED, STARTED and RESUMED the dispatcher argument is ignored; only NORMAL uses
        // it.
        when (type) {
            TYPE.CREATED -> lifecycleOwner.lifecycleScope.launchWhenCreated { task() }
            TYPE.STARTED -> lifecycleOwner.lifecycleScope.launchWhenStarted { task() }
            TYPE.RESUMED -> lifecycleOwner.lifecycleScope.launchWhenResumed { task() }
            else -> {
                if (dispatcher != null) lifecycleOwner.lifecycleScope.launch(dispatcher) { task() }
                else lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { task() }
            }
        }
    }

    fun <T> launch(
        lifecycleOwner: LifecycleOwner,
        dispatcher: CoroutineDispatcher,
        task: suspend () -> T,
        onDone: ((T) -> Unit)? = null
    ) {
        lifecycleOwner.lifecycleScope.launch {
            val result: T
            try {
                // Any Exception from the task, including cancellation, prints a stack trace and
                // ends the coroutine without calling onDone.
                result = withContext(dispatcher) { task() }
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }
            try {
                // Exceptions thrown by the callback are printed rather than propagated.
                withContext(Dispatchers.Main) { onDone?.invoke(result) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
