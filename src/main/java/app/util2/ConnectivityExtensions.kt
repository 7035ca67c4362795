/*
 * Wraps three ConnectivityManager and NetworkCapabilities calls as extensions, each passing its
 * arguments straight to the platform method.
 */
package app.util2

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

fun ConnectivityManager.getCapabilities(network: Network?): NetworkCapabilities? =
    getNetworkCapabilities(network)

/**
 * A member function always wins over an extension with the same signature, so this body calls the
 * platform method, not itself.
 */
fun NetworkCapabilities.hasCapability(capability: Int): Boolean =
    this.hasCapability(capability)

fun ConnectivityManager.unregisterCallback(callback: ConnectivityManager.NetworkCallback) {
    this.unregisterNetworkCallback(callback)
}
