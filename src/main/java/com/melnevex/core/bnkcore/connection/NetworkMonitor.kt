package com.melnevex.core.bnkcore.connection

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/**
 * Live network state: while observed, it follows the system's default network and posts
 * [NetworkStatus.Available] or [NetworkStatus.Unavailable] on each change. The latest state is also
 * kept for the whole app, readable through [isConnected].
 */
class NetworkMonitor(context: Context) : LiveData<NetworkStatus>() {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = update(true)
        override fun onLost(network: Network) = update(connectivityManager.activeNetworkInfo?.isConnected == true)
    }

    init {
        connected = connectivityManager.activeNetworkInfo?.isConnected == true
    }

    private fun update(isConnected: Boolean) {
        connected = isConnected
        postValue(if (isConnected) NetworkStatus.Available else NetworkStatus.Unavailable)
    }

    override fun onActive() {
        update(connectivityManager.activeNetworkInfo?.isConnected == true)
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(callback)
    }

    companion object {
        @Volatile
        private var connected = true

        @JvmStatic
        fun isConnected(): Boolean = connected
    }
}
