/*
 * Tracks whether the device is online from connectivity broadcasts and passes each change on to
 * registered listeners. Each broadcast reads the active network from the connectivity service,
 * stores the result in the companion flag that isOnline returns, and calls the listeners in the
 * companion list. Because the flag and the list live in the companion, all receiver instances
 * share them.
 */
package com.melnevex.core.bnkcore.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo

import java.util.ArrayList

class NetworkConnectionReceiver : BroadcastReceiver() {

    companion object {

        var isConnected = false
        var listeners = ArrayList<OnConnectionListener>()

        fun isOnline(): Boolean {
            return isConnected
        }

        /**
         * Adds the callback only when no equal listener is already in the list, so registering
         * twice still yields one call per change.
         */
        fun register(callback: OnConnectionListener) {
            listeners.find {
                it == callback
            } ?: run {
                listeners.add(callback)
            }
        }

        fun unRegister(callback: OnConnectionListener) {
            listeners.find {
                it == callback
            }?.let {
                listeners.remove(callback)
            }
        }

    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context throws here, so the broadcast must carry one.
        checkInternetConenction(context!!)
    }

    private fun checkInternetConenction(context: Context) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo

        // With no active network the state is set to offline and every listener is told of the
        // disconnect.
        if (activeNetwork == null) {
            isConnected = false
            listeners.forEach { it.onNetworkDisConnect() }
            return
        }

        when(activeNetwork.state) {
            NetworkInfo.State.CONNECTED -> {
                isConnected = true
                listeners.forEach { it.onNetworkConnected() }
            }
            NetworkInfo.State.DISCONNECTED -> {
                isConnected = false
                listeners.forEach { it.onNetworkDisConnect() }
            }
            else -> {
                // Other states, such as connecting, mark the device offline but notify no
                // listener.
                isConnected = false
            }
        }
    }

    interface OnConnectionListener {
        fun onNetworkConnected()
        fun onNetworkDisConnect()
    }

}
