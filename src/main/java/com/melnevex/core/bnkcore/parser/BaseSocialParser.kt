/*
 * Builds an HTML page from a template asset by swapping ###...### tokens for the data in a
 * ContentSocial. Subclasses pick the asset name and render each comment. Text fields are
 * HTML-encoded, counts are formatted, and the labels come from localized string resources. Image
 * tokens prefer local file paths over remote URLs. The rendered comments are inserted last.
 */
package com.melnevex.core.bnkcore.parser

import android.content.Context
import android.text.TextUtils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.models.ContentSocial
import com.melnevex.core.bnkcore.models.SocialCommentInfo
import com.melnevex.core.bnkcore.utils.NumberFormatUtils

import app.res.SecondaryResIds

import java.io.IOException

abstract class BaseSocialParser {

    companion object {
        private const val TAG_POSITION_USERNAME = "###POSITION_USERNAME###"
        private const val TAG_POSITION_USERIMAGE = "###POSITION_USERIMAGE###"
        private const val TAG_POSITION_USERIMAGE_ACCOUNT = "###POSITION_USERIMAGEACCOUNT###"
        private const val TAG_POSITION_CONTENTIMAGE = "###POSITION_CONTENTIMAGE###"
        private const val TAG_POSITION_LOCATION = "###POSITION_LOCATION###"
        private const val TAG_POSITION_DATETIME = "###POSITION_DATETIME###"
        private const val TAG_POSITION_LIKE = "###POSITION_LIKE###"
        private const val TAG_POSITION_LIKE_COUNT = "###POSITION_LIKE_COUNT###"
        private const val TAG_POSITION_CAPTION = "###POSITION_CAPTION###"
        private const val TAG_POSITION_COMMENT = "###POSITION_COMMENT###"
        private const val TAG_POSITION_COMMENT_COUNT = "###POSITION_COMMENTCOUNT###"
        private const val TAG_POSITION_RETWEET_COUNT = "###POSITION_RETWEET###"
        private const val TAG_LIKE_TEXT = "###LIKE_TEXT###"
        private const val TAG_COMMENT_TEXT = "###COMMENT_TEXT###"
        private const val TAG_SHARE_TEXT = "###SHARE_TEXT###"
        private const val TAG_YOU_AND = "###YOU_AND###"
        private const val TAG_AND_OTHER = "###AND_OTHER###"
        private const val TAG_CLASS_IMAGE = "###CLASS_IMAGE###"
    }

    /**
     * Holds the asset name from the latest parse call. It is null until parse runs.
     */
    protected var htmlLayoutTemplate: String? = null

    /**
     * Returns "" for null input and "error parsing" when the asset cannot be read. Exceptions
     * other than IOException reach the caller.
     */
    fun parse(context: Context, contentSocial: ContentSocial?): String {
        if (contentSocial == null) return ""
        try {
            // The subclass choice is stored before it is opened. The !! cannot fail, because
            // checkContentLanguage returns a non-null String.
            htmlLayoutTemplate = checkContentLanguage(context)
            val htmlReader = context.assets.open(htmlLayoutTemplate!!)
            // use closes the reader, and with it the asset stream, even if reading throws.
            val htmlLayout = htmlReader.bufferedReader().use { it.readText() }
            // toString on a null field gives the literal text "null". The username token is
            // matched ignoring case, while the tokens after it are matched exactly. LIKE takes the
            // getCoolFormat value, and LIKE_COUNT takes the raw number.
            val username = htmlLayout
                .replace(TAG_POSITION_USERNAME, TextUtils.htmlEncode(contentSocial.username.toString()), true)
                .replace(TAG_POSITION_LOCATION, TextUtils.htmlEncode(contentSocial.location.toString()))
                .replace(TAG_POSITION_DATETIME, TextUtils.htmlEncode(contentSocial.postDate.toString()))
                .replace(TAG_POSITION_CAPTION, TextUtils.htmlEncode(contentSocial.contentLabel.toString()))
                .replace(TAG_POSITION_USERIMAGE_ACCOUNT, TextUtils.htmlEncode(contentSocial.username?.replace(" ", "") ?: ""))
                .replace(TAG_POSITION_LIKE, NumberFormatUtils.getCoolFormat(contentSocial.likeCount.toDouble()))
                .replace(TAG_POSITION_LIKE_COUNT, contentSocial.likeCount.toString())
                .replace(TAG_POSITION_COMMENT_COUNT, NumberFormatUtils.getCoolFormat(contentSocial.commentCount.toDouble()))
                .replace(TAG_POSITION_RETWEET_COUNT, NumberFormatUtils.getCoolFormat(contentSocial.retweetCount.toDouble()))
            // The label tokens take strings from resources, so the output follows the device
            // locale.
            val like = username.replace(TAG_LIKE_TEXT, context.getString(SecondaryResIds.like))
            val comment = like.replace(TAG_COMMENT_TEXT, context.getString(SecondaryResIds.comment))
            val href = comment.replace(TAG_SHARE_TEXT, context.getString(SecondaryResIds.share))
            val like1 = href.replace(TAG_YOU_AND, context.getString(SecondaryResIds.youAnd))
            val commentCount = like1.replace(TAG_AND_OTHER,context.getString(SecondaryResIds.andOther))
            val userProfileImg = if (contentSocial.originalUserImageUrl != null) {
                commentCount.replace(TAG_POSITION_USERIMAGE, "file://${contentSocial.originalUserImageUrl}",true)
            } else {
                commentCount.replace(TAG_POSITION_USERIMAGE, contentSocial.userImageUrl.toString(),true)
            }
            // For the content image, an empty path is treated like null, so it falls through to
            // the next choice.
            val contentImg =
                if (!contentSocial.originalContentImageUrl.isNullOrEmpty()) {
                    userProfileImg
                        .replace(TAG_CLASS_IMAGE,"b-content-loading",true)
                        .replace(TAG_POSITION_CONTENTIMAGE, "file://${contentSocial.originalContentImageUrl}",
                            true)
                } else if (!contentSocial.contentImageUrl.isNullOrEmpty()) {
                    userProfileImg
                        .replace(TAG_CLASS_IMAGE,"b-content-loading",true)
                        .replace(TAG_POSITION_CONTENTIMAGE,
                            contentSocial.contentImageUrl.toString(),
                            true)
                } else {
                    // No image in either field switches the template's loading class to empty,
                    // blanks the placeholder src, and hides the image. "b-content-loading" is
                    // rewritten before the class token is filled, so the inserted "hide-image" is
                    // left alone.
                    userProfileImg
                        .replace("b-content-loading","b-content-empty",true)
                        .replace("src=\"banner_placeholder.png\"","src=\"\"",true)
                        .replace(TAG_CLASS_IMAGE,"hide-image",true)
                }
            val sb = StringBuilder()
            // Comments are rendered one by one in list order, and an empty list gives an empty
            // comment section.
            for (i in contentSocial.comments) {
                val commentItem = generateCommentHtml(context, i)
                sb.append(commentItem)
            }
            // The comment HTML goes in last, so any token strings inside it are not replaced.
            return contentImg.replace(TAG_POSITION_COMMENT, sb.toString(), true)
        } catch (ex: IOException) {
            // The failure is sent to Crashlytics, and the code then drops to the error string
            // below.
            FirebaseCrashlytics.getInstance().recordException(ex)
            ex.printStackTrace()
        }
        return "error parsing"
    }

    /**
     * Must return ready-to-insert HTML for one comment, with any user text already encoded.
     */
    protected abstract fun generateCommentHtml(context: Context, info: SocialCommentInfo): String
    /**
     * Must return the name of a file in the app's assets.
     */
    protected abstract fun checkContentLanguage(context: Context): String
}
