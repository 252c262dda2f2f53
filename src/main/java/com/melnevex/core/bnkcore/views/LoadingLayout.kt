/*
 * Shows a full-size overlay with a looping Lottie spinner over this container, building it lazily
 * the first time loading is shown. showLoading records the requested state and posts the real
 * work, which creates the overlay once, places the spinner by the current Position and fades the
 * overlay in or out. A layout-change listener keeps the overlay the same size as this view.
 */
package com.melnevex.core.bnkcore.views

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.NumberUtils
import res.Colors

class LoadingLayout : RelativeLayout, View.OnLayoutChangeListener {
  private var donutProgress: LottieAnimationView? = null
  private var mLoadingLayout: RelativeLayout? = null
  private var isShowing = false
  private var position: Position = Position.CENTER
  private var isLoadSuccess = false
  private var isCancelAble = true
  private var progressParam: LayoutParams? = null

  constructor(context: Context) : super(context) {
    initView(null)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    initView(attrs)
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
    context,
    attrs, defStyleAttr
  ) {
    initView(attrs)
  }

  constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int
  ) : super(context, attrs, defStyleAttr, defStyleRes) {
    initView(attrs)
  }


  /**
   * Reads raw attributes by name, so only an attribute literally named loading_position counts;
   * for example, a value of "2" selects BOTTOM.
   */
  private fun initView(attrs: AttributeSet?) {
    if (attrs != null) {
      for (i in 0 until attrs.attributeCount) {
        val name = attrs.getAttributeName(i)
        val value = attrs.getAttributeValue(i)
        if (name == "loading_position") {
          setLoadingPosition(Position.getPosition(value!!))
        }
      }
    }
  }

  /**
   * Runs only while mLoadingLayout is null, so the overlay is built once, and it must run before
   * setProgressPosition, which dereferences progressParam with !!.
   */
  private fun addLoadingView() {
    mLoadingLayout = RelativeLayout(context)
    mLoadingLayout?.setBackgroundColor(ContextCompat.getColor(context, Colors.loadingBackground))
    addOnLayoutChangeListener(this)
    donutProgress = LottieAnimationView(context)
    val size = NumberUtils.toPixcel(context, 320f)
    progressParam = LayoutParams(size, size)
    val margin = NumberUtils.toPixcel(context, 16f)
    progressParam?.setMargins(margin, margin, margin, margin)
    donutProgress?.setLayoutParams(progressParam)
    if (AppInfoUtils.getInstance().IS_BRAND_APP) {
      donutProgress?.setAnimation("loading_lyra.json")
    } else {
      donutProgress?.setAnimation("loading_48.json")
    }
    donutProgress?.repeatCount = -1
    donutProgress?.playAnimation()
    donutProgress?.visibility = VISIBLE
    donutProgress?.addAnimatorListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animation: Animator) {}
      override fun onAnimationEnd(animation: Animator) {
        // Keep replaying until loading has finished, then hide
        if (!isLoadSuccess) {
          donutProgress?.playAnimation()
        } else {
          donutProgress?.cancelAnimation()
          donutProgress?.visibility = GONE
          showLoading(false)
        }
      }

      override fun onAnimationCancel(animation: Animator) {}
      override fun onAnimationRepeat(animation: Animator) {}
    })
    mLoadingLayout?.addView(donutProgress)
    addView(mLoadingLayout)
    // Taps on the overlay hide it unless setCancelAble(false) was called.
    mLoadingLayout?.setOnClickListener {
      if (isCancelAble) {
        showLoading(false)
      }
    }
  }

  /**
   * Clears all three rules first because rules accumulate on the reused progressParam: moving from
   * BOTTOM to CENTER would otherwise keep ALIGN_PARENT_BOTTOM. TOP only centres horizontally,
   * which leaves the spinner at the top.
   */
  private fun setProgressPosition() {
    progressParam!!.removeRule(CENTER_HORIZONTAL)
    progressParam!!.removeRule(CENTER_IN_PARENT)
    progressParam!!.removeRule(ALIGN_PARENT_BOTTOM)
    when (position) {
      Position.TOP -> progressParam!!.addRule(CENTER_HORIZONTAL)
      Position.CENTER -> progressParam!!.addRule(CENTER_IN_PARENT)
      Position.BOTTOM -> {
        progressParam!!.addRule(CENTER_HORIZONTAL)
        progressParam!!.addRule(ALIGN_PARENT_BOTTOM)
      }
    }
    donutProgress?.setLayoutParams(progressParam)
    requestLayout()
    invalidate()
  }

  /**
   * Stops and hides the spinner at once; the following showLoading(false) then resets
   * isLoadSuccess to false and fades the overlay out.
   */
  fun hideLoadingAfterAnimationEnd() {
    isLoadSuccess = true
    donutProgress?.cancelAnimation()
    donutProgress?.visibility = GONE
    showLoading(false)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Re-registers the size listener only if the overlay already exists; otherwise addLoadingView
    // registers it on the first show.
    if (mLoadingLayout != null) {
      addOnLayoutChangeListener(this)
    }
  }

  override fun onDetachedFromWindow() {
    removeOnLayoutChangeListener(this)
    super.onDetachedFromWindow()
  }

  override fun onLayoutChange(
    view: View, left: Int, top: Int, right: Int, bottom: Int,
    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
  ) {
    // Only this layout registers itself as the listener, so view is this layout. The size check
    // avoids a relayout on every pass: a 1080x1920 layout resizes the overlay once, and later
    // passes at that size leave it alone.
    val mLoadingLayout = mLoadingLayout
    if (mLoadingLayout != null
      && (mLoadingLayout.getLayoutParams() == null
          || mLoadingLayout.getLayoutParams().width != view.width
          || mLoadingLayout.getLayoutParams().height != view.height)
    ) {
      val layoutParams = LayoutParams(view.width, view.height)
      mLoadingLayout.setLayoutParams(layoutParams)
      mLoadingLayout.requestLayout()
      mLoadingLayout.invalidate()
    }
  }

  fun setCancelAble(cancelAble: Boolean) {
    isCancelAble = cancelAble
  }

  /**
   * Only stores the position; the spinner moves on the next showLoading(true), which calls
   * setProgressPosition.
   */
  fun setLoadingPosition(position: Position) {
    this.position = position
    invalidate()
  }

  /**
   * Copies the argument into both isLoadSuccess and isShowing. The posted block reads isShowing
   * when it runs, not when it is posted, so the last call wins: showLoading(true) followed by
   * showLoading(false) before the queue runs makes both blocks hide.
   */
  fun showLoading(show: Boolean) {
    isLoadSuccess = show
    isShowing = show
    post {
      if (isShowing) {
        if (mLoadingLayout == null) {
          addLoadingView()
          setProgressPosition()
          donutProgress?.visibility = VISIBLE
        } else {
          donutProgress?.visibility = VISIBLE
          donutProgress?.playAnimation()
          setProgressPosition()
        }
      } else {
        if (donutProgress != null) {
          if (donutProgress!!.isAnimating()) {
            donutProgress?.cancelAnimation()
            donutProgress?.visibility = GONE
          }
        }
        donutProgress?.visibility = GONE
      }
      // A hidden overlay stays in the hierarchy at alpha 0 but is disabled and not clickable, so
      // it stops taking taps; showing it again fades it back in over 250 ms.
      mLoadingLayout?.setEnabled(isShowing)
      mLoadingLayout?.setClickable(isShowing)
      mLoadingLayout?.isFocusable = isShowing
      mLoadingLayout?.animate()?.alpha(if (isShowing) 1f else 0f)?.setDuration(250)?.start()
    }
  }

  /**
   * Each position carries a string code ("0", "1" or "2") that the companion getPosition matches
   * against the attribute value.
   */
  enum class Position(private val position: String) {
    TOP("0"), CENTER("1"), BOTTOM("2");

    fun getPosition(): String {
      return position
    }

    companion object {

      // Unknown values fall back to CENTER
      fun getPosition(s: String): Position {
        var positionObject = CENTER
        if (s == TOP.getPosition()) {
          positionObject = TOP
        } else if (s == CENTER.getPosition()) {
          positionObject = CENTER
        } else if (s == BOTTOM.getPosition()) {
          positionObject = BOTTOM
        }
        return positionObject
      }

    }
  }
}
