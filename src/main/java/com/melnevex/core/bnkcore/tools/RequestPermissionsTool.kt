/*
 * Contract for asking for runtime permissions, checking whether they are granted, and reacting to
 * a denial.
 */
package com.melnevex.core.bnkcore.tools

import android.app.Activity
import android.content.Context

interface RequestPermissionsTool {

    fun requestPermissions(context : Activity, permissions : Array<String>)
    fun isPermissionsGranted(context: Context, permissions : Array<String>) : Boolean
    fun onPermissionDenied()
}
