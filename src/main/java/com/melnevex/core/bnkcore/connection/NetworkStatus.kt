package com.melnevex.core.bnkcore.connection

/** Whether the device has a network connection, as [NetworkMonitor] reports it. */
sealed class NetworkStatus {
    object Available : NetworkStatus() { override fun toString() = "Available" }
    object Unavailable : NetworkStatus() { override fun toString() = "Unavailable" }

    fun isConnected(): Boolean = this == Available
}
