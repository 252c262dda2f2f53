/*
 * A started Android service that asks the system to recreate it after its process is killed and
 * turns away binding clients. Apart from that, each callback only writes one line to the log under
 * a shared tag.
 */
package com.melnevex.core.bnkcore.services

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder
import android.util.Log

class BackgroundSoundService : Service() {
    var player: MediaPlayer? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With START_STICKY, the system recreates a killed service and calls this again, possibly
        // with a null intent.
        return Service.START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        Log.i(TAG, "onBind()")
        // Returning null gives binding clients no interface.
        return null
    }

    fun onUnBind(arg0: Intent?): IBinder? {
        Log.i(TAG, "onUnBind()")
        return null
    }

    fun onStop() {
        Log.i(TAG, "onStop()")
    }

    fun onPause() {
        Log.i(TAG, "onPause()")
    }

    override fun onDestroy() {
        Log.i(TAG, "onCreate() , service stopped...")
    }

    override fun onLowMemory() {
        Log.i(TAG, "onLowMemory()")
    }

    override fun onCreate() {
        super.onCreate()
        Log.i(TAG, "onCreate() , service started...")
    }

    companion object {
        private val TAG = "BackgroundSoundService"
    }

}
