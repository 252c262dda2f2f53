/*
 * Holds one fixed SignalR endpoint address as a shared constant.
 */
package com.melnevex.core.bnkcore.flow.signalr

object SignalRConstant {

    val PROD_URL = "http://signalr.example/live/member?room=1"
}
