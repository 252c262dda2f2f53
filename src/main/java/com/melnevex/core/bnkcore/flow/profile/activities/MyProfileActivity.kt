/*
 * Builds the signed-in user's own profile screen on top of BaseProfileActivity. onCreate takes
 * userId and badgeId from the cached profile and the launch intent before handing over to the base
 * class. initService calls the inherited loaders, and initView sets the title, toggles the
 * containers, wires the avatar picker and attaches a tabbed pager. Photos that are taken or picked
 * go through the shared imageUtil with a fixed square crop and are shown in the thumbnail view.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.os.Bundle
import android.view.View
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.cropper.CropImageView
import com.melnevex.core.bnkcore.flow.profile.adapter.MyProfilePagerAdapter
import com.melnevex.core.bnkcore.share_component.dialogs.ProfileSelectPictureLayout
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.ImageUtils
import com.melnevex.core.bnkcore.utils.extensions.getColorEx
import app.res.ColorRes
import app.res.SecondaryResIds

class MyProfileActivity : BaseProfileActivity() {

    override fun initService() {
        super.initService()
        loadBalance()
        loadSubscriptionExp()
        // In brand builds only balance and subscription expiry are loaded; reward points and user
        // stats are requested only when IS_BRAND_APP is false.
        if(!AppInfoUtils.getInstance().IS_BRAND_APP) {
            loadRewardPoints()
            loadUserStats()
        }
    }

    override fun initView() {
        super.initView()
        binding.leftLabel?.text = getString(SecondaryResIds.myProfileTitle)
        binding.sideContainer?.visibility = View.VISIBLE
        binding.contentFrame?.visibility = View.VISIBLE
        binding.headerFrame?.visibility = View.VISIBLE
        binding.footerContainer?.visibility = View.VISIBLE
        binding.sideContainer?.visibility = View.GONE
        binding.infoContainer?.visibility = View.VISIBLE
        binding.actionContainer?.visibility = View.VISIBLE
        binding.iconLeft?.setOnClickListener {
            // Dialog status 0 starts the camera and status 1 opens the image picker; any other
            // status is ignored. Both paths use a fixed 1:1 rectangular crop, so the avatar always
            // comes out square.
            ProfileSelectPictureLayout(this).showPickImageDialog { status ->
                when (status) {
                    0 -> {
                        imageUtil.setConfig(
                            ImageUtils.Builder().apply {
                                mFixAspectRatio = true
                                mCropShape = CropImageView.CropShape.RECTANGLE
                                mAspectH = 1
                                mAspectW = 1
                            }
                        ).takeAPicture(this, binding.thumbnailImage)
                    }
                    1 -> {
                        imageUtil.setConfig(
                            ImageUtils.Builder().apply {
                                mFixAspectRatio = true
                                mCropShape = CropImageView.CropShape.RECTANGLE
                                mAspectH = 1
                                mAspectW = 1
                            }
                        ).pickImage(this, binding.thumbnailImage)
                    }
                }
            }
        }
        val adapter = MyProfilePagerAdapter(this, supportFragmentManager, 0)
        // With a limit of 2, pages up to two positions away from the current one stay alive
        // instead of being destroyed on swipe.
        binding.viewPager?.offscreenPageLimit = 2
        binding.viewPager?.adapter = adapter
        binding.tabLayout?.setupWithViewPager(
            binding.viewPager,
            getColorEx(ColorRes.tabColor),
            mutableListOf(getColorEx(ColorRes.tabAccentColor))
        )
        binding.tabLayout?.wrapTabIndicatorToTitle(40,40)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both fields are set before super.onCreate, so they already hold values when the base
        // class's creation logic runs. A missing cached profile gives userId 0, and a missing
        // badge extra gives badgeId 0.
        userId = UserManager.getInstance().profile?.id ?: 0
        badgeId = intent.getLongExtra(UserProfileActivity.BADGE_ID, 0)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
    }
}
