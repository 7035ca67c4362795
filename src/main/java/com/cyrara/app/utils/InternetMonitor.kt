package com.cyrara.app.utils

import android.content.ContentValues.TAG
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.InetSocketAddress

/**
 * Emits true while at least one internet-capable network has passed a reachability probe, and
 * false once all such networks are lost. Callbacks are registered only while the LiveData has
 * active observers.
 */
class InternetMonitor constructor(context: Context) : LiveData<Boolean>() {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private lateinit var networkCallback: NetworkStateCallback //your custom callback
    private val connectedNetworks = HashSet<Network>() // a collection of all the connected networks

    override fun onActive() {

        //initialize our custom callback
        networkCallback = NetworkStateCallback(this)

        // this network request will listen for updates of all the networks that support NET_CAPABILITY_INTERNET,
        // so all the available wifi,cellular,ethernet, etc (that provide internet connection)
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        // connectivity manager to register our callback
        try {
            // If registration throws, onActive is called again after 10 s on the main thread,
            // which builds a fresh callback.
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        } catch (ex: Exception) {
            // registration failed, so try again after 10 seconds
            try {
                CoroutineScope(Dispatchers.Main).launch {
                    delay(10000)
                    onActive()
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error registering network callback", e)
            }
        }
    }

    override fun onInactive() {
        try {
            // onInactive is triggered when the observer is stopped; all the network callbacks should be unregistered
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            // the callback of `networkCallback` has already been unregistered or is not in the list of registered callbacks.
            Log.e(TAG, "NetworkCallback was not registered", e)
        }
        // networks are reported again by the fresh callback registered in onActive
        connectedNetworks.clear()
        updateConnectivityState()
    }

    private class NetworkStateCallback(private val internetMonitor: InternetMonitor) : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            //when a new network is registered, we check its capabilities
            val networkCapabilities = internetMonitor.connectivityManager.getNetworkCapabilities(network)

            if (networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                // make sure this network can actually reach a server
                CoroutineScope(Dispatchers.IO).launch {
                    // The socket comes from this network's factory, so the probe goes through this
                    // network rather than the default one.
                    val socketFactory = network.socketFactory
                    val isConnected: Boolean = try {
                        val socket = socketFactory.createSocket() ?: throw IOException("Socket is null.")
                        // TCP connect to port 53 with a 1500 ms timeout. Any IOException,
                        // including a timeout, counts as unreachable, and that network is never
                        // added.
                        socket.use { it.connect(InetSocketAddress(System.getProperty("cyrara.internet-check.host", "8.8.8.8"), Integer.getInteger("cyrara.internet-check.port", 53)), 1500) }
                        true
                    } catch (e: IOException) {
                        false
                    }
                    // If the connection to the socket is established, that means we are connected to the internet.
                    if (isConnected) {
                        // we add this network to our internal collection and update our app state
                        withContext(Dispatchers.Main) {
                            // HashSet ignores duplicates, so a network reported available twice
                            // still counts once.
                            internetMonitor.connectedNetworks.add(network)
                            internetMonitor.updateConnectivityState()
                        }
                    }
                }
            }
        }

        override fun onLost(network: Network) {
            // the network was lost, so we remove it from our internal collection and update the app state
            CoroutineScope(Dispatchers.Main).launch {
                internetMonitor.connectedNetworks.remove(network)
                // Removing a network that never passed the probe changes nothing, but the current
                // state is still posted.
                internetMonitor.updateConnectivityState()
            }
        }
    }

    /**
     * postValue works from any thread. For
     * example, with two networks, losing one leaves size 1 and posts true.
     */
    private fun updateConnectivityState() {
        //LiveData value is updated here
        // connectedNetworks.size > 0 means that at least there is one network, so we are connected...
        this.postValue(this.connectedNetworks.size > 0)
    }

}
