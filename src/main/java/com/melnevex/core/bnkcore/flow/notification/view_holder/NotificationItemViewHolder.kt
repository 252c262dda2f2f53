/*
 * Binds one NotificationInfo into a photo-item row. setInfo parses schemeLink as a URI, picks the
 * icon by testing the link for keywords, sets the background from the read flag, shows a relative
 * time from publishedAt, writes the content with mention markup removed, and loads the avatar. The
 * title text comes from mockOthersCommentMention, which chains three makeSpannable passes, each
 * working on the previous pass's output.
 */
package com.melnevex.core.bnkcore.flow.notification.view_holder

import android.net.Uri
import android.text.SpannableStringBuilder
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.PhotoItemBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.NotificationInfo
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.RegexPatternUtils
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toServerDate
import com.melnevex.core.bnkcore.utils.toTimeAgo
import java.util.regex.Pattern

class NotificationItemViewHolder(val binding: PhotoItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Overwritten on every setInfo call with the link's last path segment, or "0" when the link
     * has none.
     */
    private var scheduleId: String? = ""

    // Strips the mention markup (ids and separators) from every match of the given pattern.
    private fun makeSpannable(text: String, regex: String): SpannableStringBuilder {
        // Reset before each append, so only the segment just produced (the text since the previous
        // match plus its replacement) is copied into builder.
        val purifiedText = StringBuffer()
        val builder = SpannableStringBuilder()
        val matcher = Pattern.compile(regex).matcher(text)
        while (matcher.find()) {
            purifiedText.setLength(0)
            var replacementString = matcher.group()

            // The pattern string itself picks the treatment; for any other pattern each match is
            // put back unchanged.
            when (regex) {
                RegexPatternUtils.REGEX_MEMBER_NAME_ID_PATTERN -> {
                    replacementString = Regex(RegexPatternUtils.REGEX_NUMBER_GROUP_PATTERN).replace(replacementString, "")
                }
                RegexPatternUtils.MENTION_SERVER_PATTERN -> {
                    // Removes every "|" and "**" in the match, so a match such as "**|Ann|**"
                    // would become "Ann".
                    replacementString = replacementString.replace("|", "").replace("**", "")
                }
            }
            matcher.appendReplacement(purifiedText, replacementString)
            builder.append(purifiedText.toString())
        }

        // After the loop, appendTail copies the text after the last match; with no matches this is
        // the whole input, so the output equals the input.
        purifiedText.setLength(0)
        matcher.appendTail(purifiedText)
        builder.append(purifiedText.toString())
        return builder
    }

    private fun mockOthersCommentMention(commentTextView: AppCompatTextView?, commentText: String?, memberProfileList: List<MemberProfile>) {
        // The passes run in order (server mention, then member-name-id, then number-group), each
        // taking the previous pass's output; a null commentText throws NullPointerException.
        val removeMode = makeSpannable(commentText!!, RegexPatternUtils.MENTION_SERVER_PATTERN).toString()
        val removeId = makeSpannable(removeMode, RegexPatternUtils.REGEX_MEMBER_NAME_ID_PATTERN).toString()
        val builder = makeSpannable(removeId, RegexPatternUtils.REGEX_NUMBER_GROUP_PATTERN)
        val newCommentString = SpannableStringBuilder(builder)
        commentTextView?.text = newCommentString
    }

    fun setInfo(mInfo: NotificationInfo) {
        val uri = Uri.parse(mInfo.schemeLink)
        // A link with no path segments yields "0", which sends it to the ticket-only branch below.
        scheduleId = uri.lastPathSegment ?: "0"
        // Made visible again on every bind because rows are recycled and an earlier bind may have
        // set it to GONE.
        binding.iconView.visibility = View.VISIBLE
        if(scheduleId != "0") {
            when {
                // Conditions are tested top to bottom, so a link containing several keywords gets
                // the icon of the first one listed; a null schemeLink throws NullPointerException
                // here.
                mInfo.schemeLink!!.contains("loved") -> {
                    binding.iconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_notification_loved))
                }
                mInfo.schemeLink!!.contains("member-live") -> {
                    binding.iconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_notification_member_live))
                }
                mInfo.schemeLink!!.contains("member-playback") -> {
                    binding.iconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_notification_member_playback))
                }
                mInfo.schemeLink!!.contains("content-member-timeline") -> {
                    binding.iconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_notification_timeline))
                }
                mInfo.schemeLink!!.contains("content-member-batch-thankyou") -> {
                    binding.iconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_notification_thank_you))
                }
                mInfo.schemeLink!!.contains("theater-live") -> {
                    binding.iconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_notification_theater_live))
                }
                mInfo.schemeLink!!.contains("theater-playback") -> {
                    binding.iconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_notification_theater_playback))
                }
                mInfo.schemeLink!!.contains("replied") -> {
                    binding.iconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_notification_replied))
                }
                mInfo.schemeLink!!.contains("rejected") -> {
                    binding.iconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_notification_rejected))
                }
                mInfo.schemeLink!!.contains("meeting-you") -> {
                    // For meeting links the sub-kind is read from the last path segment, the same
                    // value held in scheduleId; for example "/meeting-you/confirmed" selects the
                    // confirmed icon.
                    val regexPathSegment = uri.lastPathSegment ?: ""
                    when {
                        regexPathSegment.contains("confirmed") -> {
                            binding.iconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_meeting_confirmed))
                        }
                        regexPathSegment.contains("finalcall") -> {
                            binding.iconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_meeting_final_call))
                        }
                        regexPathSegment.contains("moved") -> {
                            binding.iconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_meeting_moved))
                        }
                        regexPathSegment.contains("disconnected") -> {
                            binding.iconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_meeting_disconnected))
                        }
                        else -> {
                            binding.iconView.visibility = View.GONE
                        }
                    }
                }
                else -> {
                    // Links matching none of the keywords hide the icon rather than show a
                    // default.
                    binding.iconView.visibility = View.GONE
                }
            }
        }else{
            when {
                mInfo.schemeLink!!.contains("my-ticket") -> {
                    binding.iconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_notification_ticket))
                }
                else -> {
                    binding.iconView.visibility = View.GONE
                }
            }
        }

        when {
            // Set on every bind so a recycled row does not keep the previous item's read state; a
            // null isRead throws NullPointerException.
            mInfo.isRead!! -> binding.container.setBackgroundResource(ResourceIdTable.bg_notification_read)
            else -> binding.container.setBackgroundResource(ResourceIdTable.bg_notification_unread)
        }

        val time = mInfo.publishedAt?.toServerDate()
        // A missing publishedAt, or one that toServerDate returns as null, is passed to toTimeAgo
        // as 0 milliseconds.
        binding.subtitleView.text = toTimeAgo(time?.millis ?: 0L)
        // A null member list is replaced by an empty list before the call.
        mockOthersCommentMention(binding.titleView, mInfo.content, UserManager.INSTANCE.memberList.orEmpty())

        // Ticket and theater links use fixed bundled images; every other link gets a bordered
        // image loaded from imageUrl.
        when {
            mInfo.schemeLink!!.contains("my-ticket") -> {
                binding.imageView.setActualImageResource(ResourceIdTable.img_notification_ticket_profile)
            }
            mInfo.schemeLink!!.contains("theater-live") || mInfo.schemeLink!!.contains("theater-playback") -> {
                binding.imageView.setActualImageResource(ResourceIdTable.img_theater_profile)
            }
            else -> {
                when {
                    // The brand app uses the fixed key "LYRA" for the border colour; otherwise
                    // memberId is used, and a null memberId throws NullPointerException.
                    AppInfoUtils.getInstance().IS_BRAND_APP -> {
                        binding.imageView.setBorderColor(itemView.context, "LYRA")
                    }
                    else -> {
                        binding.imageView.setBorderColor(itemView.context, mInfo.memberId!!)
                    }
                }
                binding.imageView.setResizeImageURI(mInfo.imageUrl)
            }
        }
    }
}
