/*
 * Passes each non-null value that differs from the previous one to onResult. The two flowOn calls
 * set where upstream stages run, and collection stays in the caller's context.
 */
package com.belmevex.heychina.utils.helper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn

internal suspend fun SharedFlow<Any?>.collectLatestData(onResult: (Any) -> Unit) {
    this.distinctUntilChanged().flowOn(Dispatchers.IO)
        .filter { it != null }.flowOn(Dispatchers.Main)
        .collectLatest {
            it?.let(onResult)
        }
}
