/*
 * Shows the campaign list screen by hosting a CampaignFragment in a plain frame, and closes itself
 * when that fragment reports through the headline callback that it is done. The three init hooks
 * are empty, so all setup happens in onCreate.
 */
package com.melnevex.core.bnkcore.flow.campaign.activities

import android.os.Bundle
import app.res.Constants
import app.ui.binding.FrameBinding
import com.melnevex.core.bnkcore.flow.campaign.fragments.CampaignFragment
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

class AllCampaignActivity : BaseActivity(), CampaignFragment.OnHeadlineCallbackListener {
    private lateinit var binding: FrameBinding

    /**
     * Only a true value closes the activity; false is ignored.
     */
    override fun onCallbackListener(isFinish: Boolean) {
        if (isFinish) {
            finish()
        }
    }

    override fun initValue() {

    }

    override fun initView() {

    }

    override fun initService() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FrameBinding.inflate(layoutInflater)

        setContentView(binding.rootView)
        setTransparentTextBlackStatusBar(true)
        // Adding only on a fresh start avoids stacking a second fragment on top of the one the
        // fragment manager restores after recreation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(Constants.fragmentContainer, CampaignFragment.newInstance())
                    .commit()
        }
    }
}
