package com.melnevex.core.bnkcore.flow.profile.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.facebook.CallbackManager
import com.facebook.drawee.view.SimpleDraweeView
import com.melnevex.core.bnkcore.controllers.AuthorizeServiceController
import com.melnevex.core.bnkcore.event.EkycVerifyFinishedResult
import com.melnevex.core.bnkcore.event.FollowOrUnFollowEvent
import com.melnevex.core.bnkcore.event.LoadBalance
import com.melnevex.core.bnkcore.event.LogoutEvent
import com.melnevex.core.bnkcore.flow.ekyc.activities.EkycMainActivity
import com.melnevex.core.bnkcore.flow.election.activity.ElectionActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyInventoryActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyOshiActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyPlaybackLibraryActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyProfileAccountActivity
import com.melnevex.core.bnkcore.flow.profile.activities.ProfileSettingActivity
import com.melnevex.core.bnkcore.flow.profile.activities.ProfileSuggestActivity
import com.melnevex.core.bnkcore.flow.ranking.activity.SpecialFanDayActivity
import com.melnevex.core.bnkcore.flow.subscriptions.activity.SubscriptionListActivity
import com.melnevex.core.bnkcore.flow.theaterandcon.activities.TheatersAndConcertsActivity
import com.melnevex.core.bnkcore.interfaces.ImageUtilsCallback
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.ImageUtils
import app.ui.binding.DetailBinding4
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Profile screen: routes taps on its menu rows and pictures, handles picture pick and crop
 * results, and reacts to app-wide bus events.
 */
class NewMyProfileFragment : BNKFragment(),
    View.OnClickListener,
    ImageUtilsCallback<SimpleDraweeView>,
    ConfirmDialogFragment.OnDialogListener {

    /**
     * Set in onCreateView. onClick reads it, so clicks must only arrive once the view exists.
     */
    private lateinit var binding: DetailBinding4
    private lateinit var imageUtil: ImageUtils<SimpleDraweeView>
    private lateinit var callbackManager: CallbackManager
    private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null
    private lateinit var mAuthorizeServiceController: AuthorizeServiceController

    /**
     * Takes no arguments, so a recreated fragment needs no saved bundle to rebuild its state.
     */
    companion object {
        fun newInstance(): NewMyProfileFragment {
            return NewMyProfileFragment()
        }
    }

    /**
     * Every result is forwarded to the CallbackManager before any filtering. Only the picture flow
     * is skipped on a cancelled result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or crop brings no data, so neither image step runs. Other codes fall
        // through the when and are ignored.
        if (resultCode != Activity.RESULT_CANCELED) {
            when (requestCode) {
                // First step: the picked image goes on to cropping. The crop screen later returns
                // under code 203 and is handled by the branch below.
                ImageUtils.REQ_CODE -> imageUtil.cropImage(resultCode, requireActivity(), data)
                // Result returned by the crop screen
                203 -> imageUtil.onCropImageResult(resultCode, data)
            }
        }
    }

    override fun onClick(v: View?) {
        // Matches by view identity. Several views share an action, such as both profile picture
        // views or the cookie button and the middle layout. A null view matches no branch.
        when (v) {
            binding.myCodeButton -> {
                goToMyCodeScreen()
            }

            binding.profilePicture -> {
                profileSelectPicture()
            }

            binding.profilePictureEdit -> {
                profileSelectPicture()
            }

            binding.coverPicture -> {
                coverSelectPicture()
            }


            binding.panelHeader -> {
                onEditDisplayName()
            }

            binding.myOshiButton -> {
                goToMyOshiScreen()
            }

            binding.purchaseCookieButton -> {
                goToPurchaseCookieScreen()
            }

            binding.layoutMiddle -> {
                goToPurchaseCookieScreen()
            }

            binding.settingMenu -> {
                startActivity(Intent(context, ProfileSettingActivity::class.java))
            }

            binding.suggestMenu -> {
                startActivity(Intent(context, ProfileSuggestActivity::class.java))
            }


            binding.securityMenu -> {
                checkSecurityService()
            }

            binding.lockedMenu -> {
                lockClick { onClickLocked(this) }
            }

            binding.privacyPolicyMenu -> {
                val bundle = Bundle()
                bundle.putString(WebViewActivity.LINK_URL, BaseAPI.getPrivacyPolicyUrl(requireContext()))
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            binding.termsAndConditionsMenu -> {
                val bundle = Bundle()
                bundle.putString(WebViewActivity.LINK_URL, BaseAPI.getTermsAndConditions(requireContext()))
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            binding.myCollectionMenu -> {
                onCheckWalletForMyCollection()
            }

            binding.redeemCodeMenu -> {
                onCheckWalletForRedeemCode()
            }

            binding.likedVideoMenu -> {
                val bundle = Bundle()
                bundle.putInt(MyProfileAccountActivity.ACCOUNT_TYPE, MyProfileAccountActivity.LIKED_VIDEO)
                val intent = Intent(context, MyProfileAccountActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            binding.inventoryMenu -> {
                startActivity(Intent(context, MyInventoryActivity::class.java))
            }

            binding.myCampaignMenu -> {
                val bundle = Bundle()
                bundle.putInt(MyProfileAccountActivity.ACCOUNT_TYPE, MyProfileAccountActivity.MY_CAMPAIGN)
                val intent = Intent(context, MyProfileAccountActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            binding.musicMenu -> {
                onCheckWalletForMusic()
            }

            binding.myOshiMenu -> {
                startActivity(Intent(context, MyOshiActivity::class.java))
            }

            binding.playbackLibraryMenu -> {
                startActivity(Intent(context, MyPlaybackLibraryActivity::class.java))
            }

            binding.notificationsMenu -> {
                val bundle = Bundle()
                bundle.putInt(MyProfileAccountActivity.ACCOUNT_TYPE, MyProfileAccountActivity.NOTIFICATIONS)
                val intent = Intent(context, MyProfileAccountActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            binding.logoutMenu -> {
                onLogout()
            }

            binding.walletMenu -> {
                onCheckWallet()
            }

            binding.specialFanDayMenu -> {
                startActivity(Intent(context, SpecialFanDayActivity::class.java))
            }

            binding.electionMenu -> {
                startActivity(Intent(context, ElectionActivity::class.java))
            }

            binding.greetingMenu -> {
                onCheckWalletForGreeting()
            }

            binding.meetingMenu -> {
                onCheckWalletForMeeting()
            }

            binding.ekycMenu -> {
                val bundle = Bundle()
                bundle.putBoolean("isFromTokenX", false)
                val intent = Intent(context, EkycMainActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            binding.theatersAndConcertsMenu -> {
                startActivity(Intent(context, TheatersAndConcertsActivity::class.java))
            }

            binding.subscriptionMenu -> {
                startActivity(Intent(context, SubscriptionListActivity::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bus registration spans onCreate to onDestroy, not the view's lifetime.
        EventBus.getDefault().register(this)
        mFirebaseRemoteConfig = FirebaseRemoteConfigUtils()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DetailBinding4.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregister runs before the controller cleanup. If the lateinit controller was never set
        // and that call throws, the bus no longer holds this fragment.
        EventBus.getDefault().unregister(this)
        mAuthorizeServiceController.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun memberProfileEvent(event: FollowOrUnFollowEvent) {
        // The service is set up again before the subscription check, so the check runs against the
        // refreshed service state.
        initService()
        onCheckSubscriptionPackage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logout(event: LogoutEvent) {
        // The no-arg Handler binds to the current looper, which is the main one under
        // ThreadMode.MAIN. The logout work runs 180 ms after the event, not inline.
        Handler().postDelayed({ logoutDelayed(this) }, 180)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEkycFinishedVerify(event: EkycVerifyFinishedResult) {
        // Runs in the fragment's lifecycleScope, so the work is cancelled if the fragment is
        // destroyed before it finishes.
        lifecycleScope.launch {
            handleEkycFinished(event, this@NewMyProfileFragment)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadBalance(event: LoadBalance) {
        loadBalance()
    }
}
