/*
 * Checks an email string against Android's built-in EMAIL_ADDRESS pattern, requiring the whole
 * string to match.
 */
package com.belmevex.heychina.utils.helper

import android.util.Patterns

object Validation {
    fun validateEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
