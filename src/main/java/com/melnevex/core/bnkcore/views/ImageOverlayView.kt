/*
 * An overlay view that inflates its image-overlay layout into itself and turns taps into listener
 * callbacks. A tap on the footer reports the stored share text, and a tap on the header reports a
 * close. setShareText and setImageCount only store or display text, and taps do nothing until
 * setEventListener has supplied a listener.
 */
package com.melnevex.core.bnkcore.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import databinding.ImageOverlayBinding

class ImageOverlayView : RelativeLayout {
  private lateinit var binding: ImageOverlayBinding
  private var listener: EventListener? = null
  private var sharingText: String? = null

  constructor(context: Context) : super(context) {
    init()
  }

  constructor(
    context: Context, attrs: AttributeSet
  ) : super(context, attrs) {
    init()
  }

  constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    init()
  }

  fun setEventListener(listener: EventListener) {
    this.listener = listener
  }

  fun setShareText(text: String) {
    this.sharingText = text
  }

  fun setImageCount(text: String) {
    binding.titleText?.text = text
  }

  interface EventListener {
    fun onClickedShareButton(sharingText: String)
    fun onClickedCloseButton()
  }

  private fun init() {
    val inflater = LayoutInflater.from(context)
    binding = ImageOverlayBinding.inflate(inflater, this)
    binding.footerLayout?.setOnClickListener {
      // orEmpty passes an empty string when setShareText was never called, so onClickedShareButton
      // never receives null.
      listener?.onClickedShareButton(sharingText.orEmpty())
    }
    binding.headerLayout?.setOnClickListener {
      listener?.onClickedCloseButton()
    }
  }
}
