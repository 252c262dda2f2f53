/*
 * A header bar that inflates its layout into itself and lets the caller set a title, a background
 * color and icons for a start and an end button. Taps on either button area are passed to one
 * registered listener as a left or right click.
 */
package com.melnevex.core.bnkcore.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ui.binding.HeaderBinding

class BNK48Toolbar : LinearLayout, View.OnClickListener {

    private lateinit var binding: HeaderBinding


    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        binding = HeaderBinding.inflate(LayoutInflater.from(context), this, true)
        binding.startLayout?.setOnClickListener(this)
        binding.endLayout?.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view) {
            // Matching is by identity against the bound views. A tap does nothing if no listener
            // has been set.
            binding.startLayout -> listener?.onButtonLeftClick()
            binding.endLayout -> listener?.onButtonRightClick()
        }
    }

    private var listener: BNK48ToolbarListener? = null
    fun setBNK48Listener(listener: BNK48ToolbarListener) {
        this.listener = listener
    }

    interface BNK48ToolbarListener {
        fun onButtonLeftClick()
        fun onButtonRightClick()
    }

    /**
     * Setting an icon also makes the start area visible, so a button only appears once its icon
     * has been given.
     */
    fun setupButtonLeftIcon(resourceId: Int) {
        binding.startLayout?.visibility = View.VISIBLE
        binding.backImage?.setImageResource(resourceId)
    }

    fun setupButtonRightIcon(resourceId: Int) {
        binding.endLayout?.visibility = View.VISIBLE
        binding.closeImage?.setImageResource(resourceId)
    }

    /**
     * Takes a color resource id and resolves it with `ContextCompat.getColor`. A raw ARGB value is
     * not an id and fails to resolve.
     */
    fun setupToolbarColor(resColor: Int) {
        binding.container?.setBackgroundColor(ContextCompat.getColor(context, resColor))
    }

    fun setupToolbarTitle(title: String) {
        binding.titleText?.text = title
    }
}
