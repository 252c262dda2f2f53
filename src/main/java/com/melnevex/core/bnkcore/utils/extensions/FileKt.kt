package com.melnevex.core.bnkcore.utils.extensions

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import java.io.File

fun Context.getCacheDirectory(child: String? = null): File {
    // A null or blank child returns cacheDir itself. The result of mkdirs is ignored, so the
    // directory may still not exist.
    val file = File(cacheDir, if (child.isNullOrBlank()) "" else child)

    if (!file.exists()) {
        file.mkdirs()
    }

    return file
}

fun Context.getInternalDirectory(child: String? = null): File {
    val file = File(filesDir, if (child.isNullOrBlank()) "" else child)

    if (!file.exists()) {
        file.mkdirs()
    }

    return file
}

fun File.getUriProvider(context: Context): Uri {
    // The authority must match a FileProvider declared with this exact name. Otherwise
    // getUriForFile throws.
    return FileProvider.getUriForFile(context, "${AppInfoUtils.getInstance().APPLICATION_ID}.provider", this)
}

/** The extension above in the static form that its callers use. */
@JvmName("getInternalDirectoryOf") fun getInternalDirectory(context: Context, child: String? = null) = context.getInternalDirectory(child)
