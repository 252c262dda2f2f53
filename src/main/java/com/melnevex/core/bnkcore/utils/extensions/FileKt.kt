package com.melnevex.core.bnkcore.utils.extensions

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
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

/** The name the file's provider shows for it, or null when it has none. */
fun Uri.getDisplayName(context: Context): String? =
    context.contentResolver.query(this, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        ?.use { if (it.moveToFirst()) it.getString(0) else null }

/** The file's type: the provider's for a content Uri, else the one its extension stands for. */
fun Uri.getMimeType(context: Context): String? =
    if (scheme == ContentResolver.SCHEME_CONTENT) context.contentResolver.getType(this)
    else MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(toString()).lowercase())

/** Deletes the file behind the Uri; true when something was deleted. */
fun Uri.removeFile(context: Context): Boolean =
    if (scheme == ContentResolver.SCHEME_FILE) File(path.orEmpty()).delete()
    else context.contentResolver.delete(this, null, null) > 0

@JvmName("getDisplayNameOf") fun getDisplayName(uri: Uri, context: Context) = uri.getDisplayName(context)
@JvmName("getMimeTypeOf") fun getMimeType(uri: Uri, context: Context) = uri.getMimeType(context)
