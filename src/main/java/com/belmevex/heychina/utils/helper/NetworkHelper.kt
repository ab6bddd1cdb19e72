/*
 * Reports whether the device's active network can reach the internet, returning false as soon as
 * one piece is missing: no context, no connectivity service, no active network, or no capabilities
 * for that network.
 */
package com.belmevex.heychina.utils.helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkHelper {

    /** Whether the active network reaches the internet; false without a context. */
    fun isInternetConnected(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork ?: return false) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
