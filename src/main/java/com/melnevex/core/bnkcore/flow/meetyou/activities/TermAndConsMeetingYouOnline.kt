/*
 * Loads the meet-you terms page into a web view. Accepting stores a flag through SharePrefUtil
 * under MeetYouActivity's key, opens MeetYouActivity and closes this screen.
 */
package com.melnevex.core.bnkcore.flow.meetyou.activities

import android.content.Intent
import android.os.Bundle
import app.ui.binding.ActivityConsentWebViewBinding
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.SharePrefUtil

/**
 * The meet-you terms and conditions, shown before meet-you is first opened. Accepting them is
 * remembered, so later visits go straight to MeetYouActivity.
 */
class TermAndConsMeetingYouOnline : BaseActivity() {

    private lateinit var binding: ActivityConsentWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConsentWebViewBinding.inflateDetached(layoutInflater)
        setContentView(binding.root)
        initValue()
        initView()
        initService()
    }

    override fun initValue() {}

    override fun initView() {
        // Leaving through Back closes the screen without saving the flag.
        binding.backButton.setOnClickListener { finish() }
        binding.actionButton.setOnClickListener {
            // The flag is saved before MeetYouActivity starts, and finish() removes this screen so
            // Back from MeetYouActivity does not return to the terms.
            SharePrefUtil(this).save(MeetYouActivity.KEY_MEET_YOU_TERMS_AND_CONS, true)
            startActivity(Intent(this, MeetYouActivity::class.java))
            finish()
        }
    }

    override fun initService() {
        // The address comes from BaseAPI for this context and loads only after both buttons are
        // wired.
        binding.webView.loadUrl(BaseAPI.getTermsAndConditionsMeeting(this))
    }
}
