/*
 * Applies optional theme values from NdidTheme to views that are already inflated. Each public
 * method reads one or more NdidTheme fields and skips any that is null or empty, so the layout's
 * own styling stays. Otherwise it parses the value with Color.parseColor and writes it into the
 * view or its background drawable. Several methods reach into a StateListDrawable background by
 * child index, so they depend on the drawable having that shape, and most finish by applying the
 * theme font.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.helper

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.welnozo.techx.ekycframework.ui.theme.NdidTheme

object NdidThemeHelper {

    /**
     * Expects a StateListDrawable background whose first two children are GradientDrawables: child
     * 0 gets the selected border colour and child 1 the unselected one, each as a 3-pixel stroke.
     * Any other background type throws ClassCastException.
     */
    fun setSelectableBorderTileTheme(layout: ConstraintLayout) {
        val containerBackground = layout.background as StateListDrawable
        val containerBackgroundDrawableContainerState =
            containerBackground.constantState as DrawableContainer.DrawableContainerState
        val children = containerBackgroundDrawableContainerState.children
        NdidTheme.selectedBorderColor?.takeIf { it.isNotEmpty() }?.run {
            val selectedItemBorder = children[0] as GradientDrawable
            selectedItemBorder.setStroke(3, Color.parseColor(this))
        }
        NdidTheme.unselectedBorderColor?.takeIf { it.isNotEmpty() }?.run {
            val nonSelectedItemBorder = children[1] as GradientDrawable
            nonSelectedItemBorder.setStroke(3, Color.parseColor(this))
        }
    }

    /**
     * Uses a plain GradientDrawable background and a 4-pixel stroke in the unselected colour, with
     * no selected state.
     */
    fun setBorderTileTheme(layout: RelativeLayout) {
        NdidTheme.unselectedBorderColor?.takeIf { it.isNotEmpty() }?.run {
            val containerBackground = layout.background as GradientDrawable
            containerBackground.setStroke(4, Color.parseColor(this))
        }
    }

    /**
     * Child 0 of the background state list is treated as the enabled fill and child 1 as the
     * disabled fill, and both receive the same colour.
     */
    fun setButtonColor(button: Button) {
        NdidTheme.buttonTextColor?.takeIf { it.isNotEmpty() }?.run {
            button.setTextColor(Color.parseColor(this))
        }
        NdidTheme.buttonBackgroundColor?.takeIf { it.isNotEmpty() }?.run {
            val buttonBackground = button.background as StateListDrawable
            val buttonBackgroundDrawableContainerState =
                buttonBackground.constantState as DrawableContainer.DrawableContainerState
            val enabledItemBackground = buttonBackgroundDrawableContainerState.children[0] as GradientDrawable
            enabledItemBackground.setColor(Color.parseColor(this))
            val disabledItemBackground = buttonBackgroundDrawableContainerState.children[1] as GradientDrawable
            disabledItemBackground.setColor(Color.parseColor(this))
            // An alpha of 128 out of 255 draws the disabled fill at about half opacity, so it
            // reads as a faded copy of the enabled colour.
            disabledItemBackground.alpha = 128
        }
        setFont(button, true)
    }

    fun setPrimaryColorTextTheme(textView: TextView, isBold: Boolean = false) {
        NdidTheme.headerTextColor?.takeIf { it.isNotEmpty() }?.run {
            textView.setTextColor(Color.parseColor(this))
        }
        setFont(textView, isBold)
    }

    fun setSecondaryColorTextTheme(textView: TextView, isBold: Boolean = false) {
        NdidTheme.subHeaderTextColor?.takeIf { it.isNotEmpty() }?.run {
            textView.setTextColor(Color.parseColor(this))
        }
        setFont(textView, isBold)
    }

    fun setLinkTheme(textView: TextView) {
        NdidTheme.linkTextColor?.takeIf { it.isNotEmpty() }?.run {
            textView.setTextColor(Color.parseColor(this))
        }
        setFont(textView, true)
    }

    fun setTimerTheme(text: TextView, outerCircle: ImageView, innerCircle: ImageView) {
        NdidTheme.timerTextColor?.takeIf { it.isNotEmpty() }?.run {
            text.setTextColor(Color.parseColor(this))
        }
        NdidTheme.timerBackgroundColor?.takeIf { it.isNotEmpty() }?.run {
            // MULTIPLY scales each pixel by the colour, so white areas of the circle images take
            // on the theme colour and dark areas stay dark.
            innerCircle.setColorFilter(Color.parseColor(this), PorterDuff.Mode.MULTIPLY)
            outerCircle.setColorFilter(Color.parseColor(this), PorterDuff.Mode.MULTIPLY)
        }
        setFont(text, true)
    }

    fun setSuccessIcon(image: ImageView) {
        // successIcon is passed to setImageResource as a drawable resource id. When it is null,
        // the image set in the layout is kept.
        NdidTheme.successIcon?.run {
            image.setImageResource(this)
        }
    }

    /**
     * Internal
     */


    private fun setFont(textView: TextView, isBold: Boolean) {
        // fontName is assigned directly as a Typeface, and null leaves the current font. For bold,
        // the style is derived from the typeface just set, so the theme family is kept.
        NdidTheme.fontName?.run {
            textView.typeface = this
            if (isBold) {
                textView.setTypeface(textView.typeface, Typeface.BOLD)
            }
        }
    }

    /**
     * Because Button is a TextView, this overload is the more specific match and receives every
     * Button argument. Its body matches the TextView version.
     */
    private fun setFont(button: Button, isBold: Boolean) {
        NdidTheme.fontName?.run {
            button.typeface = this
            if (isBold) {
                button.setTypeface(button.typeface, Typeface.BOLD)
            }
        }
    }

    /**
     * Both borderButtonColor and borderButtonBackgroundColor write into child 0 of the state list:
     * the first sets its fill and the second its 3-pixel stroke. Text colour and the bold font are
     * applied last.
     */
    fun setBorderButtonColor(button: Button) {
        NdidTheme.borderButtonColor.takeIf { !it.isNullOrEmpty() }?.let { color ->
            val drawable = button.background as StateListDrawable
            val containerState =
                drawable.constantState as DrawableContainer.DrawableContainerState
            val unselectedDrawable = containerState.children[0] as GradientDrawable
            unselectedDrawable.setColor(Color.parseColor(NdidTheme.borderButtonColor))
        }
        NdidTheme.borderButtonBackgroundColor.takeIf { !it.isNullOrEmpty() }?.let { color ->
            val drawable = button.background as StateListDrawable
            val containerState =
                drawable.constantState as DrawableContainer.DrawableContainerState
            val unselectedDrawable = containerState.children[0] as GradientDrawable
            unselectedDrawable.setStroke(3, Color.parseColor(color))
        }
        NdidTheme.borderButtonTextColor.takeIf { !it.isNullOrEmpty() }?.let { color ->
            button.setTextColor(Color.parseColor(color))
        }
        NdidThemeHelper.setFont(button, true)
    }

}
