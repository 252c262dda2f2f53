/*
 * Supplies the Twitter-style pieces for BaseSocialParser: the name of the embed template asset and
 * a reply block for each comment. The constructor takes the post author's name and removes its
 * spaces to form the handle shown after "Replying to".
 */
package com.melnevex.core.bnkcore.parser

import android.content.Context
import android.text.TextUtils
import com.melnevex.core.bnkcore.models.SocialCommentInfo

class TwitterThumbHtmlParser(replayuser: String) : BaseSocialParser() {

    val replayName = replayuser.replace(" ","")

    override fun checkContentLanguage(context: Context): String {
        return "twitter_embed.html"
    }
    override fun generateCommentHtml(context: Context, info: SocialCommentInfo): String {
        var nameTemp = TextUtils.htmlEncode(info.username)
        var text = info.text?.let { TextUtils.htmlEncode(it) } ?: ""
        // The commenter's handle is the username with spaces removed, so "a b" shows as "@ab"
        // while the bold display name keeps the space. Every user value is entity-encoded, and
        // null text gives an empty caption.
        return """<div class="comment"><div class="profile-image"><img src="fb_user.png" /></div><div class="reply-content"><div class="reply-user"><strong>${nameTemp}</strong> <span class="profile-account">@${TextUtils.htmlEncode(info.username.replace(" ",""))} &middot; 2h</span></div><div class="reply-to"><span class="profile-account">Replying to</span> <span class="profile-link">@${TextUtils.htmlEncode(replayName)}</span></div><div class="reply-caption">${text}</div><div class="action"><div class="like-button"><img src="tw_comment.png" /> 8</div><div class="comment-button"><img src="tw_retwit.png" /> 12</div><div class="share-button"><img src="tw_heart.png" /> 9</div><div class="share-button"><img src="tw_email.png" /></div></div></div></div>"""
    }
}
