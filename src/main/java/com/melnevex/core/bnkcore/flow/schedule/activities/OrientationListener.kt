/*
 * Subclasses OrientationEventListener, but its onOrientationChanged body is empty, so each
 * orientation reading is dropped.
 */
package com.melnevex.core.bnkcore.flow.schedule.activities

import android.content.Context
import android.view.OrientationEventListener

class OrientationListener internal constructor(context: Context): OrientationEventListener(context){
    override fun onOrientationChanged(orientation: Int) {}
}
