/*
 * Builds a coloured display string from a greeting script template. The {1} and {0} placeholders
 * are replaced with the member and user names. Two scans then record each space-bounded occurrence
 * of each name, and each recorded range gets its own highlight ForegroundColorSpan. The user-name
 * pass runs first and the member-name pass restarts from the beginning, so their ranges may
 * overlap.
 */
package com.melnevex.core.bnkcore.flow.greeting

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.res.ColorRes

class ScriptTemplateText(private val context: Context) {

    companion object {
        const val SCRIPT_USER_NAME_HINT = "{0}"
        const val SCRIPT_MEMBER_NAME_HINT = "{1}"
        const val SCRIPT_USER_NAME_DEFAULT = "[ชื่อของคุณ]"
        const val SCRIPT_MEMBER_NAME_DEFAULT = "[ชื่อของน้อง Member]"
    }

    fun createScriptDisplayText(
        template: String?,
        memberName: String,
        userName: String
    ): SpannableStringBuilder {
        // A null template becomes empty text. {1} is replaced before {0}, so any "{0}" inside
        // memberName is then replaced by userName too.
        val displayText = template
            .orEmpty()
            .replace(SCRIPT_MEMBER_NAME_HINT, memberName)
            .replace(SCRIPT_USER_NAME_HINT, userName)

        val highlightRanges = mutableListOf<IntArray>()
        // scanIndex is the offset of remaining within displayText, so a match position in
        // remaining is shifted by it to give a displayText index.
        var scanIndex = 0
        var remaining = displayText

        // The highlighted range includes the surrounding spaces of the matched name
        while (true) {
            // The earliest match wins; at the same position the order is both spaces, then a
            // trailing space, then a leading space. A name with
            // no adjacent space is never coloured. For "Hi Ann!" with userName "Ann", " Ann"
            // matches and gives range [2,6).
            var matchLength = userName.length
            var start = remaining.indexOf(" $userName ")
            if (start > -1) {
                matchLength = userName.length + 2
            }
            val trailingStart = remaining.indexOf("$userName ")
            if (trailingStart > -1 && (start == -1 || trailingStart < start)) {
                start = trailingStart
                matchLength = userName.length + 1
            }
            val leadingStart = remaining.indexOf(" $userName")
            if (leadingStart > -1 && (start == -1 || leadingStart < start)) {
                start = leadingStart
                matchLength = userName.length + 1
            }
            if (start > -1) {
                // For "Hi Ann and Bo " with userName "Ann", " Ann " is found at 2 with length 5.
                // That gives [2,7) and scanIndex 7, and the next search in "and Bo " finds
                // nothing, so the loop stops.
                val end = scanIndex + start + matchLength
                highlightRanges.add(intArrayOf(scanIndex + start, end))
                scanIndex += start + matchLength
                // Each match consumes at least one character, so the loop always advances. With an
                // empty name the patterns reduce to spaces, and those spaces are highlighted one
                // by one.
                remaining = remaining.substring(start + matchLength, remaining.length)
                // When a match ends exactly at the text end, nothing is left to scan. Otherwise
                // the next search on the shorter remainder ends the loop once no pattern occurs.
                if (scanIndex == displayText.length) break
            } else {
                break
            }
        }

        // The same search runs for memberName from index 0, and in the example above " Bo " gives
        // [10,14).
        scanIndex = 0
        remaining = displayText
        while (true) {
            var matchLength = memberName.length
            var start = remaining.indexOf(" $memberName ")
            if (start > -1) {
                matchLength = memberName.length + 2
            }
            val trailingStart = remaining.indexOf("$memberName ")
            if (trailingStart > -1 && (start == -1 || trailingStart < start)) {
                start = trailingStart
                matchLength = memberName.length + 1
            }
            val leadingStart = remaining.indexOf(" $memberName")
            if (leadingStart > -1 && (start == -1 || leadingStart < start)) {
                start = leadingStart
                matchLength = memberName.length + 1
            }
            if (start > -1) {
                val end = scanIndex + start + matchLength
                highlightRanges.add(intArrayOf(scanIndex + start, end))
                scanIndex += start + matchLength
                remaining = remaining.substring(start + matchLength, remaining.length)
                if (scanIndex == displayText.length) break
            } else {
                break
            }
        }

        val spannable = SpannableStringBuilder(displayText)
        for (range in highlightRanges) {
            if (range.size == 2) {
                // A new span object is made for each range, because setting one span instance
                // again would move it rather than add a second one.
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.highlight)),
                    range[0],
                    range[1],
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return spannable
    }
}
