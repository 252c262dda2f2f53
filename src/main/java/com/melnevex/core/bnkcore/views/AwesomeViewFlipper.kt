/*
 * Shows a rotating banner: it inflates a layout holding an inner flipper and up to six image
 * slots, then sets that inner flipper to start on its own, switch child every 3000 ms and play 500
 * ms slide animations. Clicks on the inner flipper go to the registered listener with the index of
 * the child on screen. Two separate methods fill two groups of three slots from lists of member
 * stats. Each reads `thumbnailUrl` from at most the first three entries and hides the slots it has
 * no entry for.
 */
package com.melnevex.core.bnkcore.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ViewFlipper
import app.ui.binding.BannerFlipperBinding
import com.melnevex.core.bnkcore.models.MembersStatsInfo
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI

class AwesomeViewFlipper : ViewFlipper {
    /**
     * Set in `initView`, which every constructor calls, so all later methods may use it.
     */
    private lateinit var binding: BannerFlipperBinding

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(attrs)
    }

    /**
     * Both Y deltas are fractions of the parent's height. The view starts one parent height below
     * its place (1.0) and slides up to its resting position (0.0); X stays fixed.
     */
    private fun inFromUpAnimation(duration: Int): Animation {
        val inFromUp: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 1.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f
        )
        inFromUp.duration = duration.toLong()
        inFromUp.interpolator = AccelerateInterpolator()
        return inFromUp
    }

    private fun initView(attrs: AttributeSet?) {
        // The layout is attached to this view, so the animations and auto-flip below act on the
        // inflated `flipper`, not on this class itself.
        binding = BannerFlipperBinding.inflate(LayoutInflater.from(context), this, true)
        val flipper = binding.flipper
        flipper.isAutoStart = true
        flipper.flipInterval = 3000
        flipper.inAnimation = inFromUpAnimation(500)
        flipper.outAnimation = outToDownAnimation(500)
        // The index comes from the inner flipper at click time and falls back to 0 if the flipper
        // is null. With no listener set, the click is dropped.
        binding.flipper?.setOnClickListener { listener?.onItemClick(binding.flipper?.displayedChild ?: 0) }
    }

    /**
     * Moves the outgoing view from its place (0.0) up by one full parent height (-1.0). Together
     * with the incoming animation, content scrolls upward.
     */
    private fun outToDownAnimation(duration: Int): Animation {
        val outToDown: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, -1.0f
        )
        outToDown.duration = duration.toLong()
        outToDown.interpolator = AccelerateInterpolator()
        return outToDown
    }

    /**
     * Holds one listener at a time; a new call replaces the old one.
     */
    private var listener: AwesomeViewFlipperClickListener? = null
    fun setAwesomeViewFlipperClickListener(listener: AwesomeViewFlipperClickListener) {
        this.listener = listener
    }

    interface AwesomeViewFlipperClickListener {
        fun onItemClick(displayedChild: Int)
    }

    /**
     * Photo and layout slots pair by position: photo4 goes with layout1, photo5 with layout2,
     * photo6 with layout3. For example, a list of 5 takes the `else` branch, loads the first three
     * thumbnails and shows all three layouts. A list of 2 loads two and hides layout3. Hidden
     * slots keep whatever image they had before.
     */
    fun setupTopTodayVipImage(memberStatsInfo: List<MembersStatsInfo>) {
        when (memberStatsInfo.size) {
            0 -> {
                binding.layout1?.visibility = View.GONE
                binding.layout2?.visibility = View.GONE
                binding.layout3?.visibility = View.GONE
            }
            1 -> {
                binding.photo4?.setResizeVerySmallImageURI(memberStatsInfo[0].thumbnailUrl)
                binding.layout1?.visibility = View.VISIBLE
                binding.layout2?.visibility = View.GONE
                binding.layout3?.visibility = View.GONE
            }
            2 -> {
                binding.photo4?.setResizeVerySmallImageURI(memberStatsInfo[0].thumbnailUrl)
                binding.photo5?.setResizeVerySmallImageURI(memberStatsInfo[1].thumbnailUrl)
                binding.layout1?.visibility = View.VISIBLE
                binding.layout2?.visibility = View.VISIBLE
                binding.layout3?.visibility = View.GONE
            }
            else -> {
                binding.photo4?.setResizeVerySmallImageURI(memberStatsInfo[0].thumbnailUrl)
                binding.photo5?.setResizeVerySmallImageURI(memberStatsInfo[1].thumbnailUrl)
                binding.photo6?.setResizeVerySmallImageURI(memberStatsInfo[2].thumbnailUrl)
                binding.layout1?.visibility = View.VISIBLE
                binding.layout2?.visibility = View.VISIBLE
                binding.layout3?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same rule as the VIP method but for photo1..photo3 with layout4..layout6. A null list is
     * handled like an empty one and hides all three layouts.
     */
    fun setupTopFansImage(memberStatsInfo: List<MembersStatsInfo>?) {
        when (memberStatsInfo?.size) {
            0, null -> {
                binding.layout4?.visibility = View.GONE
                binding.layout5?.visibility = View.GONE
                binding.layout6?.visibility = View.GONE
            }
            1 -> {
                binding.photo1?.setResizeVerySmallImageURI(memberStatsInfo[0].thumbnailUrl)
                binding.layout4?.visibility = View.VISIBLE
                binding.layout5?.visibility = View.GONE
                binding.layout6?.visibility = View.GONE
            }
            2 -> {
                binding.photo1?.setResizeVerySmallImageURI(memberStatsInfo[0].thumbnailUrl)
                binding.photo2?.setResizeVerySmallImageURI(memberStatsInfo[1].thumbnailUrl)
                binding.layout4?.visibility = View.VISIBLE
                binding.layout5?.visibility = View.VISIBLE
                binding.layout6?.visibility = View.GONE
            }
            else -> {
                // A null list was already matched by the first branch, so this branch only gets
                // lists of three or more entries.
                binding.photo1?.setResizeVerySmallImageURI(memberStatsInfo!![0].thumbnailUrl)
                binding.photo2?.setResizeVerySmallImageURI(memberStatsInfo!![1].thumbnailUrl)
                binding.photo3?.setResizeVerySmallImageURI(memberStatsInfo!![2].thumbnailUrl)
                binding.layout4?.visibility = View.VISIBLE
                binding.layout5?.visibility = View.VISIBLE
                binding.layout6?.visibility = View.VISIBLE
            }
        }
    }
}
