/*
 * Serializable comment value holding a local id, username and text, and buildable from a
 * RealmSocialCommentInfo or a NovelSocialCommentInfo.
 */
package com.melnevex.core.bnkcore.models

import java.io.Serializable

data class SocialCommentInfo(var localId: String = "",
                             var username: String = "",
                             var text: String = "") : Serializable {

    /**
     * Starts from the empty defaults, then overwrites each field with the toString() of the
     * matching Realm getter.
     */
    constructor(realmSocialCommentInfo: RealmSocialCommentInfo) : this() {
        localId = realmSocialCommentInfo.getLocalId().toString()
        username = realmSocialCommentInfo.getUsername().toString()
        text = realmSocialCommentInfo.getText().toString()
    }

    constructor(info: NovelSocialCommentInfo) : this(localId = info.localId,
            username = info.username,
            text = info.text)
}
