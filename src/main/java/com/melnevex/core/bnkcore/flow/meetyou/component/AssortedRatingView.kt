/*
 * Shows a row of image buttons, one per ratingList entry, and tracks how many are selected in
 * rating. Assigning ratingList rebuilds the buttons. Clicking a button sets rating to its position
 * plus one, and the rating setter notifies the listener and then restyles each button: active up
 * to the rating and default after it. A new list does not reapply the current rating, so rebuilt
 * buttons start with their default icons.
 */
package com.melnevex.core.bnkcore.flow.meetyou.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import app.res.DimenIds
import com.melnevex.core.bnkcore.utils.extensions.getColor
import com.melnevex.core.bnkcore.utils.extensions.getDimension
import com.melnevex.core.bnkcore.utils.toPX

class AssortedRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var rating: Int = 0
        set(value) {
            field = value
            // The listener fires on every assignment, including unchanged values and values beyond
            // the item count.
            onRatingChanged?.onRatingChanged(value)

            // A rating above the number of children is stored and reported, but the buttons keep
            // their current look.
            if (field > childCount) return

            for (i in 0 until childCount) {
                val view = getChildAt(i)
                if (view is AppCompatImageButton) {
                    val data = ratingList?.get(i) ?: return

                    // Example: a rating of 3 over five items makes indices 0 to 2 active and 3 to
                    // 4 default, and a rating of 0 makes all of them default.
                    when (i < field) {
                        true -> {
                            // The image and filter are reset first so that a state without its own
                            // filter does not keep the previous one.
                            view.setImageResource(0)
                            view.setColorFilter(0)
                            view.setImageResource(data.activeIcon ?: data.defaultIcon)
                            data.activeColorFilter?.let { color ->
                                view.setColorFilter(getColor(color))
                            }
                        }
                        false -> {
                            view.setImageResource(0)
                            view.setColorFilter(0)
                            view.setImageResource(data.defaultIcon)
                            data.defaultColorFilter?.let { color ->
                                view.setColorFilter(getColor(color))
                            }
                        }
                    }
                }
            }
        }

    var ratingList: List<AssortedRatingData>? = null
        set(value) {
            field = value
            createViews()
        }

    var onRatingChanged: OnRatingChanged? = null

    interface OnRatingChanged {
        fun onRatingChanged(rating: Int)
    }

    init {
        // ratingList is still null at this point, so this call only clears the layout.
        createViews()
    }

    private fun createViews() {
        removeAllViews()

        ratingList?.forEachIndexed { index, data ->
            val button = AppCompatImageButton(context).apply {
                id = View.generateViewId()
                adjustViewBounds = true
                setBackgroundColor(Color.TRANSPARENT)
                setImageResource(data.defaultIcon)
                scaleType = ImageView.ScaleType.CENTER
                data.defaultColorFilter?.let { color ->
                    setColorFilter(getColor(color))
                }
                layoutParams = LayoutParams(
                    35.toPX(context).toInt(),
                    this.getDimension(DimenIds.ratingIconHeight).toInt()
                ).apply {
                    setMargins(
                        8.toPX(context).toInt(),
                        0,
                        8.toPX(context).toInt(),
                        0
                    )
                }
                setOnClickListener {
                    rating = index + 1
                }
            }

            addView(button)
        }
    }

}
