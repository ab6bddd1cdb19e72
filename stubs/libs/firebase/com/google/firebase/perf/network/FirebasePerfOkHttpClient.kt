// Stand-in for Firebase Performance's OkHttp wrapper (com.google.firebase.perf.network), a
// monitoring service that can't be had here: the call is simply executed, unmeasured.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Response

object FirebasePerfOkHttpClient {
    @JvmStatic
    fun execute(call: Call): Response = call.execute()
}
