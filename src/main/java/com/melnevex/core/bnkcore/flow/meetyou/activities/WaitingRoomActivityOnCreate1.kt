/*
 * Adapts the waiting-room activity's network handler into a plain function that passes each
 * network status to onNetworkChanged.
 */
package com.melnevex.core.bnkcore.flow.meetyou.activities

import com.melnevex.core.bnkcore.connection.NetworkStatus

internal class WaitingRoomActivityOnCreate1(private val activity: WaitingRoomActivity) : Function1<NetworkStatus, Unit> {
    override fun invoke(networkStatus: NetworkStatus) {
        activity.onNetworkChanged(networkStatus)
    }
}
