// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin), a sign-in service that
// can't be had here. The client's sign-in intent asks for Google's sign-in screen, and any result
// read back is a failed sign-in (ApiException with SIGN_IN_FAILED), so no account is ever given.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInAccount private constructor() {
    val idToken: String? = null
}

class GoogleSignInOptions private constructor(val requestEmail: Boolean, val serverClientId: String?) {
    class Builder(options: GoogleSignInOptions) {
        private var email = options.requestEmail
        private var clientId = options.serverClientId
        fun requestEmail() = apply { email = true }
        fun requestIdToken(serverClientId: String) = apply { clientId = serverClientId }
        fun build() = GoogleSignInOptions(email, clientId)
    }

    companion object {
        @JvmField val DEFAULT_SIGN_IN = GoogleSignInOptions(false, null)
    }
}

class GoogleSignInClient internal constructor(private val options: GoogleSignInOptions) {
    val signInIntent: Intent
        get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
}

object GoogleSignIn {
    /** The status code of a sign-in that did not complete. */
    private const val SIGN_IN_FAILED = 12500

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions) = GoogleSignInClient(options)

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> =
        Tasks.forException(ApiException(Status(SIGN_IN_FAILED, "Google sign-in is not available")))
}
