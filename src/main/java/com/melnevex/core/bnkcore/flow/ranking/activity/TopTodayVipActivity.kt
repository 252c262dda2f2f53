/*
 * Hosts TopTodayVipFragment for a member passed as the KEY_MEMBER_PROFILE extra and turns the
 * fragment's callbacks into navigation. The fragment is added only on first creation, since after
 * recreation the fragment manager restores it and adding again would stack a second copy. Row taps
 * open MyProfileActivity when the tapped id matches the signed-in user and UserProfileActivity
 * otherwise. The award callback opens TopTodayVipAwardActivity, and the close callback finishes
 * this screen.
 */
package com.melnevex.core.bnkcore.flow.ranking.activity

import android.content.Intent
import android.os.Bundle
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.live.activities.TopTodayVipAwardActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyProfileActivity
import com.melnevex.core.bnkcore.flow.profile.activities.UserProfileActivity
import com.melnevex.core.bnkcore.flow.ranking.fragment.TopTodayVipFragment
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import app.res.Constants
import app.ui.binding.ActivityTopTodayVipBinding

class TopTodayVipActivity : BaseActivity(), TopTodayVipFragment.OnItemClickListener {

    private lateinit var binding: ActivityTopTodayVipBinding
    private var memberProfile : MemberProfile? = null

    companion object {
        val KEY_MEMBER_PROFILE = "key_member_profile"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTopTodayVipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)

        memberProfile = intent.getParcelableExtra(KEY_MEMBER_PROFILE)

        if (savedInstanceState == null) {
            // memberProfile is forced with !!, so a missing extra throws here on first creation.
            supportFragmentManager.beginTransaction().add(Constants.fragmentContainer, TopTodayVipFragment.newInstance(memberProfile!!)).commit()
        }
    }

    override fun  initView() {

    }

    override fun initValue() {}

    override fun initService() {}

    /**
     * The fragment's close callback; this activity has no close control of its own.
     */
    override fun onClickListener() {
        finish()
    }

    override fun onItemClickListener(userId : Long, badgeId : Long) {

        val profile = UserManager.getInstance().profile
        // Unlike the row click in TopFansActivity, the badge id is forwarded to MyProfileActivity
        // as well, while USER_ID is sent only to UserProfileActivity.
        if (profile == null || userId != profile.id) {
            val bundle = Bundle().apply {
                putLong(UserProfileActivity.USER_ID, userId)
                putLong(UserProfileActivity.BADGE_ID, badgeId)
            }
            val intent = Intent(this@TopTodayVipActivity, UserProfileActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        } else {
            val bundle = Bundle().apply {
                putLong(UserProfileActivity.BADGE_ID, badgeId)
            }
            val intent = Intent(this@TopTodayVipActivity, MyProfileActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    override fun onVipAwardClickListener() {
        startActivity(Intent(this@TopTodayVipActivity,TopTodayVipAwardActivity::class.java))
    }
}
