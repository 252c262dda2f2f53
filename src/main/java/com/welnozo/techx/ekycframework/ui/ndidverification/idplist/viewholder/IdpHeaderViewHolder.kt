/*
 * Shows a section header in the identity-provider list with theme colour and font. If the colour
 * string is malformed, the host activity is closed with a failure result.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.idplist.viewholder

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationActivity
import com.welnozo.techx.ekycframework.ui.theme.NdidTheme

internal class IdpHeaderViewHolder(private val rootView: View) : RecyclerView.ViewHolder(
    rootView
) {

    /**
     * The view is looked up once, on first access.
     */
    private val headerTextView by lazy { rootView.findViewById<TextView>(R.id.tv_banK_selection_header) }

    /**
     * The cast needs the hosting context to be NdidVerificationActivity. It is only evaluated
     * inside the catch block.
     */
    private val activity by lazy { rootView.context as NdidVerificationActivity }

    fun setHeaderText(type: String) {
        headerTextView.text = type
        try {
            val headerTextColor = NdidTheme.headerTextColor
            // A null or empty colour keeps the layout's default text colour.
            if (!headerTextColor.isNullOrEmpty()) {
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse,
                // which the catch below handles.
                headerTextView.setTextColor(Color.parseColor(NdidTheme.headerTextColor))
            }
            val fontName = NdidTheme.fontName
            if (fontName != null) {
                headerTextView.typeface = fontName
                // This re-applies the theme typeface in its bold style.
                headerTextView.setTypeface(headerTextView.typeface, Typeface.BOLD)
            }
        } catch (ignored: IllegalArgumentException) {
            // A bad colour ends the whole verification flow with a failure, rather than leaving
            // the header unstyled.
            activity.finishWithResult(false, "Please put color as #______", null, null, null)
        }
    }
}
