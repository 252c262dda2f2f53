/*
 * Builds a clickable option made of an icon centered horizontally with a text label below it,
 * configured from XML attributes or through the public properties. init creates both child views
 * before reading attributes, because the icon, text and iconSize setters write straight to those
 * lateinit views and would throw if called earlier. Disabling the control dims it instead of
 * hiding it.
 */
package com.melnevex.core.bnkcore.flow.meetyou.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.res.ColorRes
import app.res.DimenIds
import app.res.StyleableIds
import com.melnevex.core.bnkcore.utils.extensions.getColor
import com.melnevex.core.bnkcore.utils.extensions.warpContent
import com.melnevex.core.bnkcore.utils.toPX

class MeetingOptionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var image: AppCompatImageView
    private lateinit var label: TextView

    var icon: Drawable? = null
        set(value) {
            field = value
            image.setImageDrawable(field)
        }

    var text: String = ""
        set(value) {
            field = value
            label.text = field
        }

    /**
     * The initializer sets the backing field without running the setter, so no view is touched
     * before createViews, and the image is first sized from this value.
     */
    var iconSize: Int = 50.toPX(context).toInt()
        set(value) {
            field = value
            // The new params replace the old ones entirely, so the centering rule has to be added
            // again.
            image.layoutParams = LayoutParams(
                field,
                field
            ).apply {
                addRule(CENTER_HORIZONTAL)
            }
            invalidate()
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Disabled buttons stay visible at 40 percent opacity, and the XML enabled attribute
        // reaches this through isEnabled.
        alpha = when (enabled) {
            true -> 1.0F
            false -> 0.4F
        }
    }

    init {
        isClickable = true

        createViews()

        attrs?.let {
            val array = context.obtainStyledAttributes(it, StyleableIds.MeetingOptionButton)

            if (array.hasValue(StyleableIds.MeetingOptionButton_icon)) {
                icon = array.getDrawable(StyleableIds.MeetingOptionButton_icon)
            }

            if (array.hasValue(StyleableIds.MeetingOptionButton_text)) {
                // A null string from the attribute becomes empty text.
                text = array.getString(StyleableIds.MeetingOptionButton_text) ?: ""
            }

            if (array.hasValue(StyleableIds.MeetingOptionButton_iconSize)) {
                iconSize = array.getDimension(
                    StyleableIds.MeetingOptionButton_iconSize,
                    50.toPX(context)
                ).toInt()
            }

            if (array.hasValue(StyleableIds.MeetingOptionButton_enabled)) {
                isEnabled = array.getBoolean(StyleableIds.MeetingOptionButton_enabled, true)
            }

            array.recycle()
        }

    }

    private fun createViews() {
        image = AppCompatImageView(context).apply {
            id = View.generateViewId()
            adjustViewBounds = true
            layoutParams = LayoutParams(
                iconSize,
                iconSize
            ).apply {
                addRule(CENTER_HORIZONTAL)
            }
        }.also {
            addView(it)
        }

        label = TextView(context).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER_HORIZONTAL
            setTextColor(this.getColor(ColorRes.optionLabelText))
            // getDimension already returns pixels, so the size is applied in pixel units to avoid
            // scaling it twice.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(DimenIds.optionLabelTextSize))
            layoutParams = LayoutParams(
                warpContent(),
                warpContent()
            ).apply {
                addRule(CENTER_HORIZONTAL)
                // The BELOW rule needs the image id generated above.
                addRule(BELOW, image.id)
            }
        }.also {
            addView(it)
        }
    }

}
