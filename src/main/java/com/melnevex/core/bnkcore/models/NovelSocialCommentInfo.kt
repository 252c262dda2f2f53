/*
 * Serializable comment record that NovelContentSocial.myCopy duplicates through the generated
 * copy().
 */
package com.melnevex.core.bnkcore.models

import java.io.Serializable

data class NovelSocialCommentInfo(
        var localId: String = "",
        var username: String = "",
        var text: String = "") : Serializable
