/*
 * Registers the callback for changes to the system default network through the platform.
 */
package app.util2

import android.net.ConnectivityManager

fun ConnectivityManager.registerDefaultCallback(callback: ConnectivityManager.NetworkCallback): Unit =
    registerDefaultNetworkCallback(callback)
