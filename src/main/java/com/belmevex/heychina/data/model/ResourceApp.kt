/*
 * Sealed result state: success with data, loading, error with message, empty or idle.
 */
package com.belmevex.heychina.data.model

sealed class ResourceApp<out T>(
    val data: T? = null,
    val message: String? = null
) {
    class Success<T>(data: T?) : ResourceApp<T>(data)

    object Loading : ResourceApp<Nothing>()

    /**
     * Error stores its optional payload in data beside the required message.
     */
    class Error<T>(e: T? = null, message: String) : ResourceApp<T>(e, message)

    object Empty : ResourceApp<Nothing>()

    object Idle : ResourceApp<Nothing>()
}
