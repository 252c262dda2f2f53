/*
 * Wraps Android runtime-permission checks for contexts, activities and fragments by comparing
 * checkSelfPermission with PERMISSION_GRANTED. When given a requestCode, the activity and fragment
 * variants also request whatever is missing. The user's answer then arrives later in the caller's
 * onRequestPermissionsResult, where allPermissionsGranted reads the grant results. A separate
 * helper probes connectivity with a system ping. Top-level JvmName wrappers expose some activity
 * and context helpers as plain functions.
 */
package com.melnevex.core.bnkcore.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.io.IOException

fun Context.havePermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}

fun Activity.havePermission(permission: String, requestCode: Int? = null): Boolean {
    val isGranted =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    // Returns false right away even when a request is launched. The user's choice shows up only in
    // the result callback, never in this return value.
    if (!isGranted && requestCode != null) requestPermissions(arrayOf(permission), requestCode)
    return isGranted
}

fun Fragment.havePermission(permission: String, requestCode: Int? = null): Boolean {
    // context!! throws when the fragment is not attached, so call this only while the fragment is
    // attached.
    val isGranted =
        ContextCompat.checkSelfPermission(
            this.context!!,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    if (!isGranted && requestCode != null) this.requestPermissions(arrayOf(permission), requestCode)
    return isGranted
}

fun Context.havePermissions(permissions: Array<String>): Boolean {
    // Collects every missing permission rather than stopping at the first. An empty permissions
    // array yields true.
    val notHaveList = ArrayList<String>()
    permissions.forEach { permission ->
        if (ContextCompat.checkSelfPermission(
                this,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            notHaveList.add(permission)
        }
    }
    return notHaveList.isEmpty()
}

fun Activity.havePermissions(permissions: Array<String>, requestCode: Int? = null): Boolean {
    val notHaveList = ArrayList<String>()
    permissions.forEach { permission ->
        if (ContextCompat.checkSelfPermission(
                this,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            notHaveList.add(permission)
        }
    }
    if (notHaveList.isNotEmpty() && requestCode != null) {
        // Only the missing permissions are requested, so grantResults in the callback line up with
        // this reduced list, not with the permissions argument.
        requestPermissions(notHaveList.toTypedArray(), requestCode)
    }
    return notHaveList.isEmpty()
}

fun Activity.allPermissionsGranted(grantResults: IntArray): Boolean {
    // An empty grantResults counts as not granted, because nothing was approved.
    if (grantResults.isEmpty()) return false
    grantResults.forEach {
        if (it != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}

fun Fragment.allPermissionsGranted(grantResults: IntArray): Boolean {
    if (grantResults.isEmpty()) return false
    grantResults.forEach {
        if (it != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}

fun Fragment.havePermissions(permissions: Array<String>, requestCode: Int? = null): Boolean {
    val notHaveList = ArrayList<String>()
    permissions.forEach { permission ->
        if (ContextCompat.checkSelfPermission(
                this.context!!,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            notHaveList.add(permission)
        }
    }
    if (notHaveList.isNotEmpty() && requestCode != null) {
        // As in the activity version, only the missing subset is requested, and the result arrives
        // through the fragment's callback.
        requestPermissions(notHaveList.toTypedArray(), requestCode)
    }
    return notHaveList.isEmpty()
}

// Checks connectivity by pinging a public DNS server once.
fun isOnline(): Boolean {
    // waitFor blocks the calling thread for as long as ping runs, and only exit code 0 counts as
    // online.
    val runtime = Runtime.getRuntime()
    var ipProcess: Process? = null
    try {
        ipProcess = runtime.exec("/system/bin/ping -c 1 8.8.8.8")
        val exitValue = ipProcess.waitFor()
        return exitValue == 0
    } catch (e: IOException) {
        e.printStackTrace()
    } catch (e: InterruptedException) {
        e.printStackTrace()
    } finally {
        // Runs on every path, including the early return inside try, so no ping process is left
        // running.
        ipProcess?.destroy()
    }

    // Reached only when exec or waitFor threw.
    return false
}


fun Activity.shouldShowPermissionRationale(permissions: Array<String>): Boolean {
    // Gives true only when every permission calls for a rationale. An empty array also gives true.
    permissions.forEach {
        if (!shouldShowRequestPermissionRationale(it)) return false
    }
    return true
}

fun Fragment.shouldShowPermissionRationale(permissions: Array<String>): Boolean {
    permissions.forEach {
        if (!shouldShowRequestPermissionRationale(it)) return false
    }
    return true
}

// The extensions above in the static form that their callers use.
@JvmName("allPermissionsGrantedOf") fun allPermissionsGranted(activity: Activity, grantResults: IntArray) =
    activity.allPermissionsGranted(grantResults)
@JvmName("shouldShowPermissionRationaleOf") fun shouldShowPermissionRationale(activity: Activity, permissions: Array<String>) =
    activity.shouldShowPermissionRationale(permissions)
@JvmName("havePermissionsOf") fun havePermissions(context: Context, permissions: Array<String>) = context.havePermissions(permissions)
/**
 * Shares its JVM name with the Context overload above. The parameter lists differ, so the two Java
 * signatures stay distinct.
 */
@JvmName("havePermissionsOf") fun havePermissions(activity: Activity, permissions: Array<String>, requestCode: Int? = null) =
    activity.havePermissions(permissions, requestCode)
