/*
 * Supplies the Instagram-style pieces for BaseSocialParser: the name of the embed template asset,
 * and one HTML line per comment with the username in bold followed by the text. Both values are
 * entity-encoded, and null text becomes empty.
 */
package com.melnevex.core.bnkcore.parser

import android.content.Context
import android.text.TextUtils
import com.melnevex.core.bnkcore.models.SocialCommentInfo

class JoystagramThumbHtmlParser : BaseSocialParser() {
    override fun checkContentLanguage(context: Context): String {
        return "instagram_embed.html"
    }

    override fun generateCommentHtml(context: Context, info: SocialCommentInfo): String {
        val username = TextUtils.htmlEncode(info.username)
        val text = info.text?.let { TextUtils.htmlEncode(it) } ?: ""
        return "<strong>${username}</strong> ${text} <br />"
    }
}
