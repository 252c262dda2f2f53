/*
 * Holds the app folder name as a shared constant string.
 */
package com.melnevex.core.bnkcore.share_component

object Constants {
    val APP_FOLDER = "FFMpeg Example"
}
