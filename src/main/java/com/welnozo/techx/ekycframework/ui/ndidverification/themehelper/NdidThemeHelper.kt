/*
 * Static helpers that restyle text, layouts, buttons and timer images from values held in
 * NdidTheme. Each value applies only when it is non-null and, for colors, non-empty, so an unset
 * value keeps the layout's own style. Colors go through Color.parseColor, which throws
 * IllegalArgumentException on a string it cannot parse. The border and button helpers cast the
 * view background to a StateListDrawable and expect GradientDrawable children in a fixed state
 * order.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.themehelper

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.welnozo.techx.ekycframework.ui.theme.NdidTheme

abstract class NdidThemeHelper {

  companion object {
    @JvmStatic
    fun applyFont(
      textView: TextView,
      isBold: Boolean
    ) {
      val font = NdidTheme.fontName
      // With no font set, nothing happens, so isBold alone never makes text bold.
      if (font != null) {
        textView.setTypeface(font)
        if (isBold) {
          // Passing the current typeface with BOLD gives a bold variant of the theme font, not of
          // the default family.
          textView.setTypeface(textView.getTypeface(), Typeface.BOLD)
        }
      }
    }

    @JvmStatic
    fun applySubHeaderStyle(textView: TextView, isBold: Boolean) {
      val subHeaderTextColor = NdidTheme.subHeaderTextColor
      // For example, "#1A2B3C" sets that color, while an empty string keeps the layout's color.
      if (subHeaderTextColor != null && subHeaderTextColor.isEmpty().not()) {
        textView.setTextColor(Color.parseColor(subHeaderTextColor))
      }

      // The font is applied even when no sub-header color is set.
      applyFont(textView, isBold)
    }

    @JvmStatic
    fun applySelectionBorders(layout: ConstraintLayout) {
      // If the layout background is not a StateListDrawable, this cast throws ClassCastException.
      val shape: StateListDrawable = layout.background as StateListDrawable
      @Suppress("UNCHECKED_CAST")
      val stateSet: Array<Drawable> =
        (shape.constantState as DrawableContainer.DrawableContainerState).children as Array<Drawable>
      // 0 is idp-selected border and 1 is idp-unselected border
      val selectedBorderColor = NdidTheme.selectedBorderColor
      // The stroke is 3 pixels wide, and each border is set only when its own theme color is
      // present.
      if (selectedBorderColor != null && selectedBorderColor.isEmpty().not()) {
        (stateSet[0] as GradientDrawable).setStroke(3, Color.parseColor(selectedBorderColor))
      }
      val unselectedBorderColor = NdidTheme.unselectedBorderColor
      if (unselectedBorderColor != null && unselectedBorderColor.isEmpty().not()) {
        (stateSet[1] as GradientDrawable).setStroke(3, Color.parseColor(unselectedBorderColor))
      }
    }

    @JvmStatic
    fun applyButtonStyle(button: Button) {

      // Apply Button Text Color
      val buttonTextColor = NdidTheme.buttonTextColor
      if (buttonTextColor != null && buttonTextColor.isEmpty().not()) {
        button.setTextColor(Color.parseColor(buttonTextColor))
      }

      // Apply Button Background color
      val buttonBackgroundColor = NdidTheme.buttonBackgroundColor
      // The background is read only when a color is set, so without one the drawable is never
      // cast.
      if (buttonBackgroundColor != null && buttonBackgroundColor.isEmpty().not()) {
        val shape: StateListDrawable = button.background as StateListDrawable
        @Suppress("UNCHECKED_CAST") val stateSet: Array<Drawable> =
          (shape.constantState as DrawableContainer.DrawableContainerState).children as Array<Drawable>
        // 0 is button-default and 1 is button-disabled

        val buttonDefault: GradientDrawable = stateSet[0] as GradientDrawable
        buttonDefault.setColor(Color.parseColor(buttonBackgroundColor))

        val buttonDisabled: GradientDrawable = stateSet[1] as GradientDrawable
        buttonDisabled.setColor(Color.parseColor(buttonBackgroundColor))
        // Both states get the same color, and the disabled state is then drawn at alpha 128 of
        // 255, about half opacity.
        buttonDisabled.alpha = 128
      }

      // Apply Font
      val font = NdidTheme.fontName
      // Buttons always turn bold when a theme font is set, unlike applyFont, which takes a flag.
      if (font != null) {
        button.setTypeface(font)
        button.setTypeface(
          button.typeface,
          Typeface.BOLD
        )
      }
    }

    @JvmStatic
    fun applyBorderButtonStyle(button: Button) {

      // Apply Border Button Background Color
      val borderButtonColor = NdidTheme.borderButtonColor
      // borderButtonColor fills state 0, while borderButtonBackgroundColor below sets that state's
      // 3-pixel stroke.
      if (borderButtonColor != null && borderButtonColor.isEmpty().not()) {
        val shape: StateListDrawable = button.background as StateListDrawable
        @Suppress("UNCHECKED_CAST") val stateSet: Array<Drawable> =
          (shape.constantState as DrawableContainer.DrawableContainerState).children as Array<Drawable>
        // 0 is button-default-enabled only

        val backgroundColor: GradientDrawable = stateSet[0] as GradientDrawable
        backgroundColor.setColor(Color.parseColor(borderButtonColor))
      }

      // Apply Border Button Border Button Color
      val borderButtonBackgroundColor = NdidTheme.borderButtonBackgroundColor
      if (borderButtonBackgroundColor != null && borderButtonBackgroundColor.isEmpty().not()) {
        // The background is read again so this step works whether or not the fill step ran.
        val shape: StateListDrawable = button.background as StateListDrawable
        @Suppress("UNCHECKED_CAST") val stateSet: Array<Drawable> =
          (shape.constantState as DrawableContainer.DrawableContainerState).children as Array<Drawable>
        // 0 is button-default-enabled only

        val backgroundColor: GradientDrawable = stateSet[0] as GradientDrawable
        backgroundColor.setStroke(3, Color.parseColor(borderButtonBackgroundColor))
      }

      // Apply Border Button Text Color
      val borderButtonTextColor = NdidTheme.borderButtonTextColor
      if (borderButtonTextColor != null && borderButtonTextColor.isEmpty().not()) {
        button.setTextColor(Color.parseColor(borderButtonTextColor))
      }

      // Apply Font
      val font = NdidTheme.fontName
      if (font != null) {
        button.setTypeface(font)
        button.setTypeface(
          button.typeface,
          Typeface.BOLD
        )
      }
    }

    @JvmStatic
    fun applyTimerStyle(
      text: TextView,
      outerCircle: ImageView,
      innerCircle: ImageView
    ) {

      // Apply Timer Text Color
      val timerTextColor = NdidTheme.timerTextColor
      if (timerTextColor != null && timerTextColor.isEmpty().not()) {
        text.setTextColor(Color.parseColor(timerTextColor))
      }

      // Apply Timer Background Color
      val timerBackgroundColor = NdidTheme.timerBackgroundColor
      if (timerBackgroundColor != null && timerBackgroundColor.isEmpty().not()) {
        // MULTIPLY multiplies each pixel by the color, so white parts take the color exactly and
        // darker parts stay darker.
        innerCircle.setColorFilter(Color.parseColor(timerBackgroundColor), PorterDuff.Mode.MULTIPLY)
        outerCircle.setColorFilter(Color.parseColor(timerBackgroundColor), PorterDuff.Mode.MULTIPLY)
      }

      // Apply Font
      applyFont(
        text,
        true
      )
    }
  }
}
