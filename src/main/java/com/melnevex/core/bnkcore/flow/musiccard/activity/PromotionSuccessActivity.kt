/*
 * Shows a promotion-success screen for an album whose id and name come in as intent extras.
 * onCreate reads the extras, inflates the binding and sets it as the content view, then calls
 * initView, initValue and initService in that order. The binding is lateinit, so none of those
 * three may run before it is assigned. initView picks the background, animation and text colors
 * from the album id. initValue fills the message and makes the badge close the screen, and
 * initService does nothing.
 */
package com.melnevex.core.bnkcore.flow.musiccard.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.LottieFrameBinding
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

class PromotionSuccessActivity : BaseActivity() {

    /**
     * Set in onCreate; when the intent has no "albumId" extra it becomes 0, which falls to the
     * default branch of initView.
     */
    private var mAlbumId: Long? = null
    /**
     * Null when the intent has no "albumName" extra; it is used in the formatted message and, for
     * albums 9 and 10, as the title text.
     */
    private var albumName: String? = null

    private lateinit var binding: LottieFrameBinding

    override fun initValue() {
        // Tapping the badge closes the activity without setting any result.
        binding.badgeView.setOnClickListener { finish() }

        val rank = getString(SecondaryResIds.promotionSuccessMessage)
        // albumName is substituted into the localized message; rankView already got its text color
        // in initView, which runs first.
        val promotionContent = String.format(rank, albumName)
        binding.rankView.text = promotionContent
    }

    override fun initView() {
        // Albums 7, 9 and 10 get their own themed layout with an animation
        when (mAlbumId) {
            // Album 7 plays the first animation view and gives the five text views the highlight
            // color; each ?. call skips any view the binding leaves null.
            7L -> {
                binding.frameLayout?.setBackgroundColor(ContextCompat.getColor(this, ColorRes.promotionBaseColor))
                binding.relativeLayout?.visibility = View.VISIBLE
                binding.animationView?.visibility = View.VISIBLE
                binding.animationView?.playAnimation()
                binding.iconView?.visibility = View.GONE
                binding.captionView?.setTextColor(ContextCompat.getColor(this, ColorRes.promotionHighlightColor))
                binding.priceView?.setTextColor(ContextCompat.getColor(this, ColorRes.promotionHighlightColor))
                binding.rankView?.setTextColor(ContextCompat.getColor(this, ColorRes.promotionHighlightColor))
                binding.scoreView?.setTextColor(ContextCompat.getColor(this, ColorRes.promotionHighlightColor))
                binding.nameView?.setTextColor(ContextCompat.getColor(this, ColorRes.promotionHighlightColor))
            }
            // Albums 9 and 10 play the second animation view instead, and show the album name in
            // titleView over its own background drawable.
            9L,10L -> {
                binding.frameLayout?.setBackgroundColor(ContextCompat.getColor(this, ColorRes.promotionBaseColor))
                binding.relativeLayout?.visibility = View.VISIBLE
                binding.relativeLayout?.setBackgroundDrawable(ContextCompat.getDrawable(this, ResourceIdTable.albumNameBackground))
                binding.titleView?.text = albumName
                binding.secondAnimationView?.visibility = View.VISIBLE
                binding.secondAnimationView?.playAnimation()
                binding.iconView?.visibility = View.GONE
                binding.captionView?.setTextColor(ContextCompat.getColor(this, ColorRes.promotionHighlightColor))
                binding.priceView?.setTextColor(ContextCompat.getColor(this, ColorRes.promotionHighlightColor))
                binding.rankView?.setTextColor(ContextCompat.getColor(this, ColorRes.promotionHighlightColor))
                binding.scoreView?.setTextColor(ContextCompat.getColor(this, ColorRes.promotionHighlightColor))
                binding.nameView?.setTextColor(ContextCompat.getColor(this, ColorRes.promotionHighlightColor))
            }
            else -> {
                // Any other id, including 0 from a missing extra, uses the plain background image,
                // shows the icon, hides the relative layout and first animation, and uses the base
                // color for text.
                binding.frameLayout?.setBackgroundResource(ResourceIdTable.promotionSuccessBackground)
                binding.relativeLayout?.visibility = View.GONE
                binding.animationView?.visibility = View.GONE
                binding.iconView?.visibility = View.VISIBLE
                binding.captionView?.setTextColor(ContextCompat.getColor(this, ColorRes.promotionBaseColor))
                binding.priceView?.setTextColor(ContextCompat.getColor(this, ColorRes.promotionBaseColor))
                binding.rankView?.setTextColor(ContextCompat.getColor(this, ColorRes.promotionBaseColor))
                binding.scoreView?.setTextColor(ContextCompat.getColor(this, ColorRes.promotionBaseColor))
                binding.nameView?.setTextColor(ContextCompat.getColor(this, ColorRes.promotionBaseColor))
            }
        }
    }

    override fun initService() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        albumName = intent?.getStringExtra("albumName")
        mAlbumId = intent?.getLongExtra("albumId", 0L)

        setTransparentTextBlackStatusBar(true)
        binding = LottieFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initValue()
        initService()
    }
}
