/*
 * Abstract BroadcastReceiver with no members; subclasses must implement onReceive.
 */
package com.melnevex.core.bnkcore.notification

import android.content.BroadcastReceiver

abstract class LiveNotificationSoundDownloadReceiver : BroadcastReceiver()
