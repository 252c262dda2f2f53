/*
 * Permission checks and requests are made on one shared instance. Results pass only to the
 * listener set at that moment, so a screen must set its listener before requesting.
 */
package com.melnevex.core.bnkcore.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.melnevex.core.bnkcore.interfaces.OnpermissionResultListener

/**
 * Asks for runtime permissions and hands the answer to the listener set last. BaseActivity passes
 * every permission result here.
 */
class PermissionManager {
    /**
     * Holds only one listener; setting another replaces it.
     */
    private var listener: OnpermissionResultListener? = null

    fun isHavePermission(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun setPermissionResultListener(listener: OnpermissionResultListener?) {
        this.listener = listener
    }

    fun requestPermission(activity: Activity, permissions: Array<String>) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
    }

    /**
     * Renamed on the JVM because a vararg String compiles to the same String[] signature as the
     * overload above.
     */
    @JvmName("requestPermissions")
    fun requestPermission(activity: Activity, vararg permission: String) {
        requestPermission(activity, arrayOf(*permission))
    }

    fun onActivityResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        // Results for other request codes are ignored.
        if (requestCode != REQUEST_CODE) return
        // Null permission names are passed on as empty strings.
        val names = permissions.map { it.orEmpty() }
        val granted = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        listener?.onResult(names, granted)
    }

    companion object {
        const val REQUEST_CODE = 4801

        @JvmField
        val instance = PermissionManager()

        @JvmStatic
        fun getInstance(): PermissionManager = instance
    }
}
