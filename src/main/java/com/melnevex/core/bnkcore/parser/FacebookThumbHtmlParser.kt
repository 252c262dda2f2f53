package com.melnevex.core.bnkcore.parser

import android.content.Context
import android.text.TextUtils

import com.melnevex.core.bnkcore.models.SocialCommentInfo

import app.res.SecondaryResIds

/**
 * Renders posts with the Facebook embed template. Each comment becomes a block with a fixed avatar
 * image, the encoded name and text, and localized like, hour and reply labels.
 */
class FacebookThumbHtmlParser : BaseSocialParser() {

    override fun generateCommentHtml(context: Context, info: SocialCommentInfo): String {
        val username = TextUtils.htmlEncode(info.username.toString())
        // A null comment text becomes empty, not the text "null".
        val text = info.text?.let { TextUtils.htmlEncode(it) } ?: ""
        val like = context.getString(SecondaryResIds.like)
        val hour = context.getString(SecondaryResIds.hour)
        val reply = context.getString(SecondaryResIds.reply)
        // Only the name and text vary from comment to comment. The avatar and the "34" before the
        // reply label are fixed in the markup.
        val value =
            "<div class=\"comment\"><img src=\"fb_user.png\" class=\"profile-image\" alt=\"\"><div><span class=\"profile-name\">$username</span><span> $text</span><br /><span class=\"meta\">$like&nbsp;&nbsp;$hour&nbsp;&nbsp;&nbsp;34 $reply</span></div></div>"
        return value
    }

    /**
     * Returns the same asset whatever the locale.
     */
    override fun checkContentLanguage(context: Context): String {
        return "facebook_embed.html"
    }
}
