/*
 * Shows one member's profile image, name and subtitle full screen, using the MemberProfile parcel
 * passed under "member_profile". The screen closes itself once the button's bounce animation ends.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.os.Bundle
import app.ui.binding.ShareItemBinding
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.graphic.loadProfileImage
import com.melnevex.core.bnkcore.utils.playBounceAnimation

class MemberProfileImageActivity : BaseActivity() {

    private lateinit var binding: ShareItemBinding
    override fun initView() {
        setTransparentTextBlackStatusBar(true)

         // With no intent or no parcel, the views keep their layout defaults. A null name or
         // subtitle shows as empty text.
         intent?.getParcelableExtra<MemberProfile?>("member_profile")
             ?.let { profile ->
                 binding?.imageView?.loadProfileImage(profile.profileImageUrl);
                 binding?.titleView?.text = profile.displayName ?: "";
                 binding?.subtitleView?.text = profile.subtitle ?: "";
             }
        binding?.buttonView?.setOnClickListener { view ->
            view.playBounceAnimation(
                1.2f,
                0,
                250
            ) {
                // finish runs in the animation's end block, so the bounce plays out before the
                // screen closes.
                finish()
            };
        }
    }

    override fun initValue() {

    }

    override fun initService() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before initView, which reads the lateinit binding.
        binding = ShareItemBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        initView()
    }

}
