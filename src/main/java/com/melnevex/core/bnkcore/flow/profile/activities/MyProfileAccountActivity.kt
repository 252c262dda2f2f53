/*
 * Hosts one of four fragments in a plain frame, chosen by the integer extra named by ACCOUNT_TYPE.
 * The extra and the user id are read in onCreate before the fragment is chosen. Any
 * FragmentCallbackEvent received on the main thread closes the activity, whatever fragment is
 * showing.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.os.Bundle
import app.res.Constants
import app.ui.binding.SimpleFrameBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.FragmentCallbackEvent
import com.melnevex.core.bnkcore.flow.notification.fragment.MusicCardFragment
import com.melnevex.core.bnkcore.flow.notification.fragments.NotificationFragment
import com.melnevex.core.bnkcore.flow.profile.fragment.MyProfileLikedVideoFragment
import com.melnevex.core.bnkcore.flow.profile.fragment.ProfileCampaignFragment
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyProfileAccountActivity : BaseActivity() {

    /**
     * These constants are the accepted values of the ACCOUNT_TYPE extra.
     */
    companion object {
        val LIKED_VIDEO = 1
        val MY_CAMPAIGN = 2
        val MUSIC = 3
        val NOTIFICATIONS = 4
        val ACCOUNT_TYPE = "accountType"
    }

    private lateinit var binding: SimpleFrameBinding
    private var accountType = -1
    private var userId = -1L

    override fun initValue() {
        // A missing extra yields -1, which matches no branch in initView, so the container stays
        // empty.
        accountType = intent.getIntExtra(ACCOUNT_TYPE, -1)
        val userInfo = UserManager.getInstance().profile
        // Without a profile the id falls back to 0L and is still passed to the liked-video
        // fragment.
        userId = userInfo?.id ?: 0L

    }

    override fun initService() {

    }

    /**
     * Each branch replaces the content of Constants.fragmentContainer. Only the liked-video
     * fragment is given the user id.
     */
    override fun initView() {
        if (accountType == LIKED_VIDEO) {
            supportFragmentManager.beginTransaction().replace(
                Constants.fragmentContainer,
                MyProfileLikedVideoFragment.newInstance(userId)
            ).commit()
        } else if (accountType == MY_CAMPAIGN) {
            supportFragmentManager.beginTransaction().replace(
                Constants.fragmentContainer,
                ProfileCampaignFragment.newInstance()
            ).commit()
        } else if (accountType == MUSIC) {
            supportFragmentManager.beginTransaction().replace(
                Constants.fragmentContainer,
                MusicCardFragment.newInstance()
            ).commit()
        } else if (accountType == NOTIFICATIONS) {
            supportFragmentManager.beginTransaction().replace(
                Constants.fragmentContainer,
                NotificationFragment.newInstance()
            ).commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SimpleFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        // Must run before initView, which reads accountType and userId.
        initValue()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The event's contents are ignored. Delivery on the main thread makes the finish call safe
     * from any poster thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFragmentCallback(event: FragmentCallbackEvent) {
        finish()
    }

}
