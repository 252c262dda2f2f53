/*
 * Realm-stored form of a social comment, built from a SocialCommentInfo. The class is open because
 * Realm subclasses its model classes.
 */
package com.melnevex.core.bnkcore.models

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import java.util.UUID

open class RealmSocialCommentInfo() : RealmObject() {
    @SerializedName("localId")
    private var localId: String? = null

    @SerializedName("username")
    private var username: String? = null

    @SerializedName("text")
    private var text: String? = null

    constructor(info: SocialCommentInfo) : this() {
        // TextUtils.isEmpty is true for null or an empty string, so a comment without an id gets a
        // fresh random UUID.
        if (TextUtils.isEmpty(info.localId)) {
            localId = UUID.randomUUID().toString()
        } else localId = info.localId
        username = info.username
        text = info.text
    }

    /**
     * localId has a getter but no setter, so it stays fixed after construction.
     */
    fun getLocalId(): String? {
        return localId
    }

    fun getUsername(): String? {
        return username
    }

    fun setUsername(username: String?) {
        this.username = username;
    }

    fun getText(): String? {
        return text
    }

    fun setText(text: String?) {
        this.text = text;
    }
}
