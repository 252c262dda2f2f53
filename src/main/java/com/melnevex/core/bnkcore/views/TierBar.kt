/*
 * Draws a horizontal progress bar with icon markers placed along it at their values, all inside
 * one frame. setPointList clears the frame and re-adds the bar, then waits for layout with post so
 * the bar has a width. It measures how far edge icons would overhang, widens the bar's side
 * margins if needed, and after another layout pass adds one TextView per in-range point. Setting
 * min, max or progress pushes the shifted range into the ProgressBar and swaps each marker between
 * its active and inactive drawable.
 */
package com.melnevex.core.bnkcore.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import res.R

class TierBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * id is overwritten with the generated view id once the point is drawn, and later updates and
     * removal find the view by it. iconWidth and iconHeight are pixels, used directly as the
     * layout size.
     */
    data class Point(
        var id: Int = View.NO_ID,
        var value: Double = 0.0,
        var activeIcon: Drawable? = null,
        var inactiveIcon: Drawable? = null,
        var iconWidth: Int = 0,
        var iconHeight: Int = 0,
        var label: String? = null
    )

    companion object {
        private const val DEFAULT_PROGRESS_HEIGHT = 6
    }

    /**
     * Order matters: removePoint takes an index into this list.
     */
    private var pointList = arrayListOf<Point>()

    /**
     * Lazy, so it is first built in init, after progressHeight already holds its value, and the
     * same instance is reused across clearPoint.
     */
    private val progressBar: ProgressBar by lazy {
        val pb = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        pb.id = View.generateViewId()
        val params = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            progressHeight
        ).apply { gravity = Gravity.CENTER_VERTICAL }
        pb.layoutParams = params
        pb
    }

    /**
     * The bar's width is spread over max - min. With width 300 px, min 0, max 100 and value 50,
     * the centre lands at 150 px; half the icon width, less the bar's x offset, is then subtracted
     * to get the left edge.
     */
    private fun drawPointViews() {
        pointList.forEachIndexed { index, point ->
            // don't draw point outside TierBar's bound
            if (point.value < min || point.value > max) return@forEachIndexed
            val instance = TextView(context)
            instance.id = View.generateViewId()
            // A point whose value equals progress already counts as reached.
            instance.background = if (point.value <= progress) point.activeIcon else point.inactiveIcon
            if (point.label != null && !point.label!!.isBlank()) {
                instance.text = point.label ?: ""
                instance.gravity = Gravity.CENTER
                instance.setTypeface(instance.typeface, Typeface.BOLD)
                instance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                instance.setTextColor(Color.parseColor("#8E8E8E"))
            }

            val halfIconWidth: Int = point.iconWidth / 2
            val pxToValueRatio: Double = progressBar.width.toDouble() / (max - min)
            val marginValue: Double = (point.value - min) * pxToValueRatio

            val layoutParams = LayoutParams(point.iconWidth, point.iconHeight)
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            // Clamped at 0, so an icon near the start never gets a negative offset.
            layoutParams.setMargins(
                if (marginValue > (halfIconWidth - progressBar.x)) {
                    (marginValue - (halfIconWidth - progressBar.x)).toInt()
                } else 0,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )

            instance.layoutParams = layoutParams
            // Writing the id back lets updatePointState and removePoint look the view up.
            point.id = instance.id
            pointList[index] = point
            addView(instance)
        }
    }

    /**
     * Points never drawn keep NO_ID, for which findViewById returns null, so they are skipped.
     */
    private fun updatePointState() {
        pointList.forEach {
            findViewById<TextView>(it.id)?.also { view ->
                view.background = if (it.value <= progress) it.activeIcon else it.inactiveIcon
                if (it.label != null && !it.label!!.isBlank()) {
                    view.text = it.label ?: ""
                    view.gravity = Gravity.CENTER
                    view.setTypeface(view.typeface, Typeface.BOLD)
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    view.setTextColor(Color.parseColor("#8E8E8E"))
                } else {
                    // Clears stale text when a label has become blank.
                    view.text = ""
                }
            }
        }
    }

    /**
     * Each of these setters refreshes the bar and marker states, but already drawn markers keep
     * their positions until setPointList runs again.
     */
    var min: Long = 0L
        set(value) {
            field = value
            updateProgress()
            updatePointState()
        }

    var max: Long = 0L
        set(value) {
            field = value
            updateProgress()
            updatePointState()
        }

    var progress: Long = 0L
        set(value) {
            field = value
            updateProgress()
            updatePointState()
        }

    /**
     * ProgressBar counts from zero, so the range is shifted by min: min 20, max 120 and progress
     * 70 become max 100 and progress 50. Progress at or below min shows as 0.
     */
    private fun updateProgress() {
        var m = max
        if (m > 0) m -= min
        progressBar.max = m.toInt()
        progressBar.progress = if (progress > min) (progress - min).toInt() else 0
    }

    /**
     * Removes every child, the bar included, then re-adds the bar with fresh full-width params,
     * which also drops any side margins set earlier.
     */
    fun clearPoint() {
        removeAllViews()
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, progressHeight)
        params.apply { gravity = Gravity.CENTER_VERTICAL }
        progressBar.layoutParams = params
        addView(progressBar)
        pointList.clear()
    }

    /**
     * Out-of-range positions are ignored; the remaining markers and margins are not recomputed.
     */
    fun removePoint(position: Int) {
        if (position < 0 || position >= pointList.size) return
        findViewById<TextView>(pointList[position].id)?.also {
            removeView(it)
        }
        pointList.removeAt(position)
    }

    /**
     * A null or empty list leaves the current points alone; otherwise clearPoint runs first so old
     * markers and margins go away.
     */
    fun setPointList(list: List<Point>?) {
        if (list == null || list.isEmpty()) return

        clearPoint()
        pointList.addAll(list)

        // wait until progress bar is laid out
        progressBar.post {

            // Runs after the bar has been measured, because every margin depends on its width.
            val calculatedMargin: IntArray = calculateMarginFromPointList()
            // if points overflow the progress bar's edges, add side margins and draw after relayout
            if (calculatedMargin.size == 2 && (calculatedMargin[0] > 0 || calculatedMargin[1] > 0)) {
                val layoutParams: LayoutParams = progressBar.layoutParams as LayoutParams
                layoutParams.setMargins(
                    calculatedMargin[0],
                    layoutParams.topMargin,
                    calculatedMargin[1],
                    layoutParams.bottomMargin
                )

                progressBar.layoutParams = layoutParams

                // wait until progressBar width is resize completed
                progressBar.post {
                    drawPointViews()
                }
            } else { // progressBar width is correct, then draw points immediately
                drawPointViews()
            }
        }
    }

    /**
     * min 0, max 200 and 25 give 25 * 200 = 5000, truncated to Long and then divided by 100, so
     * progress becomes 50.
     */
    fun setProgressAsPercentage(percentage: Float) {
        val startAtPxFromCenter =
            (percentage * (max - min)).toLong() / 100
        progress = min + startAtPxFromCenter
        updatePointState()
    }

    fun setProgressDrawable(drawable: Drawable?) {
        this.progressBar.progressDrawable = drawable
    }

    /**
     * Pixel height of the bar; defaults to 6 dp converted with the display density.
     */
    private var progressHeight: Int = dpToPx(DEFAULT_PROGRESS_HEIGHT)

    /**
     * height is in pixels; the new params also drop any side margins set by setPointList.
     */
    fun setProgressHeight(height: Int) {
        progressHeight = height
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        progressBar.layoutParams = layoutParams
    }

    /**
     * calculate total progress bar width,
     * then check each points are fit in progress bar width or not?
     * @return Left and Right Margin
     */
    private fun calculateMarginFromPointList(): IntArray {
        var marginLeft = 0
        var marginRight = 0
        // A point at exactly min needs half its icon width on the left, and one closer than half
        // an icon needs its own offset. On the right, a point at or past the end needs half an
        // icon, and one within half an icon of the end needs the overhang: width 300, icon 40 and
        // position 290 give 290 - 280 = 10.
        pointList.forEachIndexed { _, point ->
            // ignore points outside the range
            if (point.value < min || point.value > max) return@forEachIndexed

            val halfIconWidth: Int = point.iconWidth / 2
            val pxToValueRatio: Double = progressBar.width.toDouble() / (max - min)
            val marginValue: Double = (point.value - min) * pxToValueRatio

            // TODO: need to prevent negative margin value
            // this point might be protected with padding while not exceed bound
            if (marginValue == 0.0) {
                marginLeft = halfIconWidth
                return@forEachIndexed
            } else if (marginValue > 0.0 && marginValue < halfIconWidth && marginValue > marginLeft) {
                marginLeft = marginValue.toInt()
                return@forEachIndexed
            }

            // This point will exceed happily layout bound
            if (marginValue >= progressBar.width) {
                marginRight = halfIconWidth
                return@forEachIndexed
            } else if (marginValue >= (progressBar.width - halfIconWidth)) {
                marginRight = (marginValue - (progressBar.width - halfIconWidth)).toInt()
                return@forEachIndexed
            }
        }
        return intArrayOf(marginLeft, marginRight)
    }

    /**
     * Non-positive dp gives 0; other results are truncated to whole pixels.
     */
    private fun dpToPx(dp: Int): Int {
        return if (dp <= 0) {
            0
        } else TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(), resources.displayMetrics
        ).toInt()
    }

    /**
     * A failure while reading attributes is printed and the rest are skipped, and the array is
     * recycled in every case.
     */
    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.TierBar)
            try {
                if (a.hasValue(R.styleable.TierBar_progressDrawable)) {
                    progressBar.progressDrawable = a.getDrawable(R.styleable.TierBar_progressDrawable)
                }
                if (a.hasValue(R.styleable.TierBar_progressHeight)) {
                    val newPBHeight = a.getDimension(R.styleable.TierBar_progressHeight, dpToPx(DEFAULT_PROGRESS_HEIGHT).toFloat()).toInt()
                    progressHeight = newPBHeight
                    val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newPBHeight)
                    layoutParams.gravity = Gravity.CENTER_VERTICAL
                    progressBar.layoutParams = layoutParams
                }
                if (a.hasValue(R.styleable.TierBar_max)) {
                    max = a.getInt(R.styleable.TierBar_max, 0).toLong()
                }
                if (a.hasValue(R.styleable.TierBar_min)) {
                    min = a.getInt(R.styleable.TierBar_min, 0).toLong()
                }
                if (a.hasValue(R.styleable.TierBar_progress)) {
                    progress = a.getInt(R.styleable.TierBar_progress, 0).toLong()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                a.recycle()
            }
        }
        // Added as the first child, so markers added later draw on top of it.
        addView(progressBar)
    }
}
