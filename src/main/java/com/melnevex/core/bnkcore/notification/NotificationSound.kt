/*
 * Holds one downloadable notification sound. Gson fills it, and Android components pass it around
 * as a Parcelable. The four constructor fields are the only ones written to a parcel and the only
 * ones used by data-class equality and copy. fileUrl feeds both the extension lookup and the
 * download address, which appends a value AesUtil derives from reference and tag.
 */
package com.melnevex.core.bnkcore.notification

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.utils.AesUtil

@Keep
data class NotificationSound(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("fileUrl")
    var fileUrl: String = "",
    @SerializedName("tag")
    var tag: String = "",
    @SerializedName("reference")
    var reference: String = ""
) : Parcelable {
    /**
     * These body properties are never parcelled, so an instance rebuilt from a Parcel has an empty
     * version and null soundUri and errorMessage.
     */
    var version: String = ""
    var soundUri: Uri? = null
    var errorMessage: String? = null

    /**
     * Reads the fields in the same order writeToParcel writes them, and turns a null string into
     * an empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    private fun getFileExtensionFromUrl(url: String?, contentType: String?): String {
        val firstIndex = url?.lastIndexOf('/') ?: -1
        val sliceIndex = url?.lastIndexOf('?') ?: -1
        val fileName = when {
            firstIndex + 1 in 1..sliceIndex -> url?.substring(firstIndex + 1, sliceIndex) ?: ""
            firstIndex + 1 > 0 -> url?.substring(firstIndex + 1, url.length) ?: ""
            else -> ""
        }
        val secondIndex = fileName.lastIndexOf('.')

        // The extension is the text after the last dot, so "tone.mp3" gives "mp3" and "tone" gives
        // "".
        var extension = if (secondIndex + 1 > 0) {
            fileName.substring(secondIndex + 1, fileName.length)
        } else {
            ""
        }

        // Fall back to the subtype of the content type, e.g. "audio/mpeg" -> "mpeg"
        if (extension.isBlank() && !contentType.isNullOrBlank() && contentType.contains("/")) {
            val mimeWithSubtype = contentType.split("/")

            // Only a content type with exactly one '/' is used.
            if (mimeWithSubtype.size == 2) {
                extension = mimeWithSubtype[1]
            }
        }
        return extension
    }

    fun fileExtensionFromUrl(contentType: String?): String {
        return getFileExtensionFromUrl(fileUrl, contentType)
    }

    // The decrypted reference is appended to the file URL
    fun downloadFileUrl(context: Context): String {
        return fileUrl + AesUtil.decryptText(context,reference,tag)
    }

    /**
     * This write order must match the order the Parcel constructor reads in.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(fileUrl)
        parcel.writeString(tag)
        parcel.writeString(reference)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationSound> {
        override fun createFromParcel(parcel: Parcel): NotificationSound {
            return NotificationSound(parcel)
        }

        override fun newArray(size: Int): Array<NotificationSound?> {
            return arrayOfNulls(size)
        }
    }
}
