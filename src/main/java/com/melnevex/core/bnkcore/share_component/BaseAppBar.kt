/*
 * Toolbar-like frame that builds its own home button, a label stacked on that button, and a
 * centered bold title in code, then applies XML attributes on top. createViews must run before the
 * attributes are read, because every attribute step writes into those views. A tap on the home
 * button plays a bounce animation and then calls the callback given to setOnHomeButtonClick, if
 * there is one. The title, its text appearance and the home icon can also be changed later through
 * the public setters.
 */
package com.melnevex.core.bnkcore.share_component

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.melnevex.core.bnkcore.utils.playBounceAnimation
import com.melnevex.core.bnkcore.utils.toPX
import com.melnevex.core.bnkcore.utils.extensions.getColor
import com.melnevex.core.bnkcore.utils.extensions.getDimension
import com.melnevex.core.bnkcore.utils.extensions.inVisible
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.graphic.setColorFilter
import app.res.AppStyles
import app.res.ColorRes
import app.res.DimenIds
import res.R
import res.StyleableAttrs

class BaseAppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var title: AppCompatTextView? = null
    private var homeButton: AppCompatImageView? = null
    private var homeLabel: AppCompatTextView? = null
    /**
     * Read at tap time, so a callback set after construction still takes effect; while it is null
     * a tap only animates.
     */
    private var onHomeIconCLick: (() -> Unit)? = null

    init {
        createViews()
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs, StyleableAttrs.BaseAppBar
            )
            // Without a homeIcon attribute the button is hidden with inVisible.
            if (a.hasValue(StyleableAttrs.BaseAppBar_homeIcon)) {
                homeButton?.setImageDrawable(a.getDrawable(StyleableAttrs.BaseAppBar_homeIcon))
                homeButton?.visible()
            } else {
                homeButton?.inVisible()
            }
            if (a.hasValue(StyleableAttrs.BaseAppBar_homeIconTint)) {
                val iconTint = a.getColor(StyleableAttrs.BaseAppBar_homeIconTint, Color.WHITE)
                // White is treated as no tint and leaves the drawable's own colors; any other
                // color is applied as a color filter on the drawable already set.
                if (iconTint != Color.WHITE)
                    homeButton?.drawable?.setColorFilter(iconTint)
            }
            if (a.hasValue(StyleableAttrs.BaseAppBar_title)) {
                title?.text = a.getString(StyleableAttrs.BaseAppBar_title) ?: ""
            }
            if (a.hasValue(StyleableAttrs.BaseAppBar_titleTextAppearance)) {
                val textStyle = a.getResourceId(
                    StyleableAttrs.BaseAppBar_titleTextAppearance,
                    AppStyles.app_bar_title_text_appearance
                )
                title?.let { TextViewCompat.setTextAppearance(it, textStyle) }
            }
            a.recycle()
        }
        // The label follows the button's visibility as set from attributes; with no attributes the
        // button keeps its default visibility, so the label does too.
        homeLabel?.visibility = homeButton?.visibility ?: View.INVISIBLE
    }

    private fun createViews() {
        homeButton = AppCompatImageView(context).apply {
            id = View.generateViewId()
            isClickable = true
            adjustViewBounds = true
            setOnClickListener {
                this.playBounceAnimation {
                    onHomeIconCLick?.invoke()
                }
            }
            // The tap target is 48dp square, the icon keeps its size in the middle.
            val pad = ((48.toPX(context) - getDimension(DimenIds.app_bar_icon_size)) / 2).toInt()
            setPadding(pad, pad, pad, pad)
            addView(
                this,
                LayoutParams(
                    48.toPX(context).toInt(),
                    48.toPX(context).toInt()
                ).apply {
                    marginStart = 4.toPX(context).toInt()
                    marginEnd = marginStart
                    gravity = Gravity.CENTER_VERTICAL
                })
        }
        // The home button's word, over it; a tap on the word falls through to the button.
        homeLabel = AppCompatTextView(context).apply {
            setText(R.string.layout_back)
            setTextColor(Color.BLACK)
            gravity = Gravity.CENTER
            isClickable = false
            isFocusable = false
            // Copies the button's params, so the label gets the same 48dp box, margins and
            // vertical centering. homeButton is non-null here because it was assigned just above.
            addView(this, LayoutParams(homeButton!!.layoutParams as LayoutParams))
        }
        title = AppCompatTextView(context).apply {
            id = View.generateViewId()
            setTextColor(getColor(ColorRes.app_bar_title_text))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(DimenIds.app_bar_title_text_size))
            setTypeface(this.typeface, Typeface.BOLD)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER
            // The title shrinks from the regular size down to the minimum size in 1px steps before
            // the single line gets ellipsized.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                getDimension(DimenIds.app_bar_title_min_text_size).toInt(),
                getDimension(DimenIds.app_bar_title_text_size).toInt(),
                1,
                TypedValue.COMPLEX_UNIT_PX
            )
        }
        addView(title, LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // 56dp on each side clears the 4dp margin plus the 48dp button plus 4dp, so the
            // centered title stays symmetric and never overlaps the button.
            marginStart = 56.toPX(context).toInt()
            marginEnd = marginStart
            gravity = Gravity.CENTER
        })
    }

    /**
     * A non-null id sets the image and shows both the button and its label; null only redraws the
     * button and changes neither the image nor the visibility.
     */
    fun setHomeIcon(@DrawableRes icon: Int?) {
        if (icon != null)
            homeButton?.setImageResource(icon)
        if (icon != null) {
            homeButton?.visible()
            homeLabel?.visible()
        } else
            homeButton?.invalidate()
    }

    fun setOnHomeButtonClick(onHomeIconCLick: (() -> Unit)?) {
        this.onHomeIconCLick = onHomeIconCLick
    }

    fun setTitle(title: String) {
        this.title?.text = title
    }

    fun setTitle(@StringRes resId: Int) {
        this.title?.setText(resId)
    }

    fun setTitleTextAppearance(@StyleRes resId:Int){
        // Does nothing while title is null.
        TextViewCompat.setTextAppearance(title ?: return, resId)
    }
}
