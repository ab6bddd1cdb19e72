// Stand-in for Play services' availability check (com.google.android.gms.common, whose
// ConnectionResult comes from the served play-services-basement): reports the services as
// present, so the sign-in stand-in is reached and answers for itself.
package com.google.android.gms.common

import android.content.Context

class GoogleApiAvailability private constructor() {
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    companion object {
        private val instance = GoogleApiAvailability()

        @JvmStatic fun getInstance() = instance
    }
}
