/*
 * Returns the platform's active default network, or null when there is none, by reading the
 * activeNetwork property.
 */
package app.util2

import android.net.ConnectivityManager
import android.net.Network

fun ConnectivityManager.getActiveNetwork(): Network? {
    return activeNetwork
}
