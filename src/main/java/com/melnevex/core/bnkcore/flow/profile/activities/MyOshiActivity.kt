/*
 * Shows the signed-in user's oshi member as a card: avatar, name, caption, a day count since
 * committedAt, and a brand-coloured background. Each onStart loads member profiles from
 * UserManager, then calls getOshiMember for the user id from init, and passes the result to
 * setupMyOshi. setupMyOshi either fills the card through setupInfoMyOshi or hides it and shows the
 * no-oshi message. A successful load also stores the member's display name as a Firebase user
 * property. Tapping the card opens MemberProfileActivity for that member, and tapping the footer
 * plays a bounce animation and then closes the screen.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import app.res.SecondaryResIds
import res.StringIds
import app.ui.binding.ContentLoadingBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.profile.adapter.MyOshiAdapter
import com.melnevex.core.bnkcore.flow.profile.manager.DateTimeDuration
import com.melnevex.core.bnkcore.flow.profile.models.ActivitiesOshiMember
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.formatString
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.setBigBorderColor
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat

class MyOshiActivity : BaseActivity() {

    private lateinit var binding: ContentLoadingBinding
    private var myOshiAdapter: MyOshiAdapter? = null
    private var mUserId: Long = 0

    private var isLoading: Boolean = false

    /**
     * Runs when the activity is constructed, so UserManager must already hold a profile; a null
     * profile makes the !! throw before onCreate.
     */
    init{
        val userInfo = UserManager.getInstance().profile
        mUserId = userInfo!!.id
    }

    private fun hideMyOshiLayout() {
        binding.layoutLeft.visibility = View.GONE
    }

    /**
     * Both outcomes call the callback exactly once. An error sends (-1, ""), which setupMyOshi
     * treats as having no oshi.
     */
    private fun loadOshiMember(callback: (Long?, String?) -> Unit) {
        binding.loadingLayout.showLoading(true)
        ClientService.getInstance().realUserAPI.getOshiMember(
            mUserId,
            object : IRequestListener<ActivitiesOshiMember> {
                override fun onError(errorInfo: ErrorInfo) {
                    binding.loadingLayout.hideLoadingAfterAnimationEnd()
                    callback.invoke(-1, "")
                }

                override fun onComplete(result: ActivitiesOshiMember) {
                    binding.loadingLayout.hideLoadingAfterAnimationEnd()

                    //MyOshi
                    callback.invoke(result.memberId, result.committedAt)

                    // Runs after the callback, against a separately loaded profile list. If no
                    // profile matches memberId, the property is set to null.
                    UserManager.getInstance().loadMemberprofiles { memberList ->
                        var myOshi = memberList.find{mem -> mem.id == result.memberId}
                        FirebaseAnalytics.getInstance(applicationContext).setUserProperty("kami_oshi", myOshi?.displayName)
                    }
                }
            })
    }

    // Runs the callback once, then ignores further calls for 500 ms
    private fun lockClick(callback: () -> Unit) {
        // The flag is shared by every lockClick caller. With a 500 ms window, a tap 300 ms after
        // the first is dropped and a tap 600 ms after runs.
        if (!isLoading) {
            isLoading = true
            callback.invoke()
            Handler().postDelayed({ isLoading = false }, 500)
        }
    }

    /**
     * The caller must pass a memberId that exists in memberList; with no match, mMemberList is
     * empty and every [0] access throws IndexOutOfBoundsException.
     */
    private fun setupInfoMyOshi(memberList: List<MemberProfile>, memberId: Long, oshiDay: String) {
        val mMemberList = ArrayList<MemberProfile>()
        for (i in memberList){
            if (i.id == memberId) {
                mMemberList.add(i)
            }
        }

        binding.imageAvatar.setResizeImageURI(mMemberList[0].profileImageUrl)

        // A null graduatedAt hides the top image and the title; any non-null value shows both.
        if (mMemberList[0].graduatedAt == null) {
            binding.imageTop?.visibility = View.GONE
            binding.textTitle?.visibility = View.GONE
        } else {
            binding.imageTop?.visibility = View.VISIBLE
            binding.textTitle?.visibility = View.VISIBLE
        }

        binding.imageAvatar.apply {
            setBigBorderColor(
                this@MyOshiActivity,
                memberId = (mMemberList[0].id ?: 0)
            )
        }
        binding.textSubtitle.text = mMemberList[0].displayName
        binding.textCaption.text = mMemberList[0].subtitle

        // Only the brands BNK48 and CGM48 change the background. Any other brand, or a null
        // profile lookup, leaves the layout's existing background.
        mMemberList[0].id?.let { id -> id.getMemberProfile() }?.let {
            when (it.brand) {
                "BNK48" -> binding.layoutRight?.setBackgroundResource(SecondaryResIds.bg_card_bnk48_my_oshi)
                "CGM48" -> binding.layoutRight?.setBackgroundResource(SecondaryResIds.bg_card_cgm48_my_oshi)
            }
        }

        // OnMyOshi
        if (!oshiDay.isNullOrEmpty() && !oshiDay.isBlank() && oshiDay != "") {
            // The count decides which label is used: 5 takes the more-than-1 string, and 1 or 0
            // takes the less-than-1 string. A null toNumberFormat result shows "0".
            val onOshiDay = DateTimeDuration.onOshiDay(oshiDay)
            if (onOshiDay > 1) {
                binding.textLabel.text = getString(StringIds.label_oshi_day_more_than_1).formatString(
                    onOshiDay.toNumberFormat() ?: "0")
            } else {
                binding.textLabel.text = getString(StringIds.label_oshi_day_less_than_1).formatString(
                    onOshiDay.toNumberFormat() ?: "0")
            }
        } else {
            // A blank value such as "   " passes setupMyOshi's non-empty check but lands here, so
            // the card shows without its right-hand panel.
            binding.layoutRight.visibility = View.GONE
        }

        // Click OshiMember
        binding.layoutMain.setOnClickListener {
            // The lock keeps a double tap from starting two MemberProfileActivity instances.
            lockClick {
                val bundle = Bundle()
                bundle.putLong("memberId", memberId)
                val intent = Intent(this, MemberProfileActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    private fun setupMyOshi(memberList: List<MemberProfile>, memberId: Long, oshiDay: String) {
        // A null id from the server was already mapped to -1 in initService. So -1, or an empty
        // committedAt, means there is no oshi.
        if (memberId > -1 && oshiDay != "") {
            showMyOshiLayout()
            setupInfoMyOshi(memberList, memberId, oshiDay)
        } else {
            hideMyOshiLayout()
            showMessageHaveNoMyOshi()
        }
    }

    private fun hideOldMyOshiLayout() {
    }

    /**
     * initView only attaches listeners and initValue is empty, so the data load is left to
     * onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentLoadingBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setTransparentTextBlackStatusBar(true)
        initView()
        initValue()
    }

    /**
     * The profile and oshi requests are repeated on every start, so the card refreshes after
     * returning from MemberProfileActivity.
     */
    override fun onStart() {
        super.onStart()
        initService()
    }

    override fun initValue() {

    }

    override fun initService() {
        // Profiles are loaded first so that setupMyOshi receives the list it searches by memberId.
        UserManager.INSTANCE.loadMemberprofiles { memberList ->
            loadOshiMember { memberId , committedAt ->
                setupMyOshi(memberList, memberId ?: -1L, committedAt ?: "")
            }
        }
    }

    override fun initView() {
        binding.layoutFooter.setOnClickListener { view ->
            val bounceController = BounceAnimationController()
            // finish runs in the animation's completion callback, so the bounce plays before the
            // screen closes.
            bounceController.playAnimation(view, 1.2f, 0L, 250L) {
                finish()
            }
        }
    }

    private fun showMyOshiLayout() {
        binding.layoutLeft.visibility = View.VISIBLE
    }

    /**
     * With one entry, only the main card is filled. With more, entry 0 goes to the card and the
     * rest go to the adapter. An empty list changes nothing.
     */
    private fun setupMyOshi(myOshiList: List<ActivitiesOshiMember>) {
        if (myOshiList.size == 1) {
            /*hide old myOshi layout*/
            hideOldMyOshiLayout()
            /* New myOshi layout */
            setupNewMyOshi(myOshiList[0])

        } else if (myOshiList.size > 1) {
            /* New myOshi layout */
            setupNewMyOshi(myOshiList[0])
            /*set old myOshi layout(recycle view)*/
            setupMyOshiMoreThanOne(myOshiList)
        }
    }

    /**
     * Copies indices 1 to lastIndex into new objects holding only memberId and committedAt. For
     * three entries, two rows are built. myOshiAdapter must be non-null.
     */
    private fun setupMyOshiMoreThanOne(myOshiList: List<ActivitiesOshiMember>) {
        var mList = ArrayList<ActivitiesOshiMember>()

        for (i in 1..myOshiList.lastIndex) {
            var myOshiMember = ActivitiesOshiMember()
            myOshiMember.memberId = myOshiList[i].memberId
            myOshiMember.committedAt = myOshiList[i].committedAt
            mList.add(myOshiMember)
        }
        myOshiAdapter!!.setItemList(mList)
    }

    /**
     * Scans UserManager.memberList for the matching id. A null list, or no match, leaves the card
     * untouched.
     */
    private fun setupNewMyOshi(myOshi: ActivitiesOshiMember) {
        val memberList = UserManager.INSTANCE.memberList
        memberList?.forEach {
            if (it.id == myOshi.memberId) {
                binding.imageAvatar.setBigBorderColor(
                    this@MyOshiActivity,
                    memberId = it.id ?: 0
                )
                it.id?.let { id -> id.getMemberProfile() }?.let {
                    when (it.brand) {
                        "BNK48" -> binding.layoutRight?.setBackgroundResource(SecondaryResIds.bg_card_bnk48_my_oshi)
                        "CGM48" -> binding.layoutRight?.setBackgroundResource(SecondaryResIds.bg_card_cgm48_my_oshi)
                    }
                }
                binding.imageAvatar.setResizeImageURI(it.profileImageUrl)

                if (it.graduatedAt == null) {
                    binding.textTitle?.visibility = View.GONE
                    binding.imageTop?.visibility = View.GONE
                } else {
                    binding.textTitle?.visibility = View.VISIBLE
                    binding.imageTop?.visibility = View.VISIBLE
                }
                // An empty string is passed when committedAt is null. The more-than-1 label is
                // used whatever the count, and a null toNumberFormat result throws.
                binding.textLabel.text = getString(StringIds.label_oshi_day_more_than_1).formatString(
                    DateTimeDuration.onOshiDay(myOshi.committedAt ?: "").toNumberFormat()!!)
                binding.textSubtitle.text = it.displayName
                binding.textCaption.text=it.subtitle
            }
        }
    }

    /**
     * Called only from setupMyOshi's no-oshi branch, after the left layout is hidden.
     */
    private fun showMessageHaveNoMyOshi() {
        binding.textDetail.visibility = View.VISIBLE
    }
}
