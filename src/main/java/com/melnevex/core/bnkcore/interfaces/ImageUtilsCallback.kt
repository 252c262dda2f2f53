/*
 * Returns the view together with the picked image Uri.
 */
package com.melnevex.core.bnkcore.interfaces

import android.net.Uri
import android.view.View

interface ImageUtilsCallback<T : View> {
    fun onPicked(t: T, uri: Uri)
}
