package com.melnevex.core.bnkcore.flow.profile.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.collection.activities.MyCollectionActivity
import com.melnevex.core.bnkcore.flow.greeting.activity.GreetingActivity
import com.melnevex.core.bnkcore.flow.meetyou.activities.MeetYouActivity
import com.melnevex.core.bnkcore.flow.meetyou.activities.TermAndConsMeetingYouOnline
import com.melnevex.core.bnkcore.flow.profile.activities.MyProfileAccountActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.GlobalRedeemCodeActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.MyCodeActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.MyTicketsActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.ImageUtilsCallback
import com.melnevex.core.bnkcore.login.activity.SigninActivity
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.FollowMemberInfo
import com.melnevex.core.bnkcore.models.RewardPointsInfo
import com.melnevex.core.bnkcore.models.facebook.FacebookLinkResponseInfo
import com.melnevex.core.bnkcore.models.pdpa.PdpaCurrentVersionResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.toShortFormat
import app.ui.binding.DetailBinding4
import app.res.ColorRes
import app.res.SecondaryResIds

// Part 4 of 9 of the NewMyProfileFragment class: the reward points and follower loading,
// the click lock, logout, and the wallet, PDPA and Facebook checks. The members below are
// declared in the other parts and are used here:
//   private fun checkHasWallet(callback: (Boolean) -> Unit)
//   private fun hideLoading()
//   private fun requestCrossAppToken(isUpdateVersion: Boolean)
//   private fun setButtonDisconnect()
//   fun setButtonConnect()
class NewMyProfileFragment : BNKFragment(),
    View.OnClickListener,
    ImageUtilsCallback<SimpleDraweeView>,
    ConfirmDialogFragment.OnDialogListener {
    companion object {

        fun newInstance(): NewMyProfileFragment {
            return NewMyProfileFragment()
        }

    }

    private lateinit var sharePrefUtil: SharePrefUtil
    private var isLoading: Boolean = false
    private var isConnectedFacebook: Boolean = false
    private var balance: Long = 0
    private var mPdpaCurrentVersionInfo: PdpaCurrentVersionResponseInfo? = null
    /**
     * Starts at -1 and is passed as is to every user request in this part.
     */
    var userId: Long = -1

    private lateinit var binding: DetailBinding4

    /*This method is for load reward point*/
    private fun loadRewardPoints() {
        disposables.add(ClientService
                .getInstance()
                .realUserAPI
                .getRewardPoints(userId, object : IRequestListener<RewardPointsInfo> {
                    override fun onCachingBody(rewardPointsInfo: RewardPointsInfo) {
                        super.onCachingBody(rewardPointsInfo)
                    }


                    override fun onTokenExpired(s: String) {
                        super.onTokenExpired(s)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoading()
                    }

                    override fun onComplete(rewardPointsInfo: RewardPointsInfo) {
                        hideLoading()
                        // A null balance leaves both the number and its unit text unchanged.
                        rewardPointsInfo.balance?.let { balance ->
                            binding.textRewardPoints?.text = (balance.toLong()).toNumberFormat()
                            // Only a balance that converts to 2 or more picks the plural unit. For
                            // example, 0 and 1 show the singular unit and 2 shows the plural one.
                            if (balance.toLong() > 1) {
                                binding.textRewardPointsUnit?.text = getString(SecondaryResIds.pointsPlural)
                            } else {
                                binding.textRewardPointsUnit?.text = getString(SecondaryResIds.pointsSingular)
                            }
                        }
                    }


                }))
    }

    private fun loadUserStats() {
        disposables.add(ClientService
                .getInstance()
                .realUserAPI
                .getFollowMembers(userId,
                        object : IRequestListener<List<FollowMemberInfo>> {

                            override fun onCachingBody(followMemberInfos: List<FollowMemberInfo>) {
                                super.onCachingBody(followMemberInfos)

                            }

                            override fun onTokenExpired(s: String) {
                                super.onTokenExpired(s)

                            }

                            // Unlike the reward points request, a failure here is also shown to
                            // the user as a toast.
                            override fun onError(errorInfo: ErrorInfo) {
                                hideLoading()

                                Toast.makeText(context, errorInfo.message,
                                        Toast.LENGTH_SHORT).show()
                            }

                            override fun onComplete(followMemberInfos: List<FollowMemberInfo>) {
                                hideLoading()
                                // An empty list writes "0" directly instead of formatting the
                                // size.
                                if (followMemberInfos.isNotEmpty()) {
                                    binding.textFollowingCount?.text = followMemberInfos.size.toShortFormat()
                                } else {
                                    binding.textFollowingCount?.text = "0"
                                }
                                // Same rule as the points unit: 0 or 1 followed members use the
                                // singular word, and 2 or more use the plural.
                                if (followMemberInfos.size > 1) {
                                    binding.textFollowingUnit?.text = getString(SecondaryResIds.membersPlural)
                                } else {
                                    binding.textFollowingUnit?.text = getString(SecondaryResIds.membersSingular)
                                }
                            }
                        }))
    }

    /**
     * Runs the callback at once, then ignores further calls for 2000 ms. The lock is released by
     * the timer only, whether or not the work the callback started has finished. The timer runs on
     * the Looper of the calling thread.
     */
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            // Set before the callback runs, so a second call made from inside the callback is also
            // ignored.
            isLoading = true
            callback.invoke()
            Handler().postDelayed({ isLoading = false }, 2000)
        }
    }

    /**
     * Profile, badge, PDPA and shop data and the tokens are cleared before the sign-in screen
     * starts, then the hosting activity is closed. If the fragment has no context, only
     * clearProfile is skipped and the other steps still run.
     */
    private val logoutAction: () -> Unit = {
        context?.let { context ->
            UserManager.getInstance().clearProfile(context)
        }
        UserManager.INSTANCE.clearBadgeInfo()
        UserManager.INSTANCE.clearPDPAInfo()
        UserManager.INSTANCE.clearShopProductListVariant()
        TokenManager.getInstance().onLogout()
        val intent = Intent(context, SigninActivity::class.java)
        startActivity(intent)
        activity?.finish()
    }

    private fun onCheckIsFacebookConnected() {
        ClientService
                .getInstance()
                .realUserAPI
                .getUserLinkFacebook(userId,
                        resources.getString(SecondaryResIds.facebookLinkKey),
                        object : IRequestListener<FacebookLinkResponseInfo> {

                            override fun onCachingBody(facebookLinkResponseInfo: FacebookLinkResponseInfo) {
                                super.onCachingBody(facebookLinkResponseInfo)
                            }

                            override fun onTokenExpired(s: String) {
                                super.onTokenExpired(s)
                            }

                            // Any error counts as "not connected", so the connect button is shown
                            // even when the request itself failed.
                            override fun onError(errorInfo: ErrorInfo) {
                                setButtonConnect()
                                isConnectedFacebook = false
                            }

                            override fun onComplete(facebookLinkResponseInfo: FacebookLinkResponseInfo) {
                                setButtonDisconnect()
                                isConnectedFacebook = true
                                // A null display name becomes empty, giving text such as " (mail)"
                                // with the e-mail still in brackets.
                                val displayName = facebookLinkResponseInfo.displayName ?: ""
                                binding.textFacebookAccount?.text = "$displayName (${facebookLinkResponseInfo.emailAddress})"
                                context?.let {
                                    val color = ContextCompat.getColor(it, ColorRes.facebookLinkedText)
                                    binding.textFacebookAccount?.setTextColor(color)
                                }
                            }
                        })
    }

    private fun onCheckPDPACurrentVersion() {
        disposables.add(ClientService.getInstance().pdpaAPI.checkCurrentVersionPDPA(object : IRequestListener<PdpaCurrentVersionResponseInfo> {

            override fun onCachingBody(pdpaCurrentVersionResponseInfo: PdpaCurrentVersionResponseInfo) {
                super.onCachingBody(pdpaCurrentVersionResponseInfo)
            }

            override fun onTokenExpired(s: String) {
                super.onTokenExpired(s)
            }

            override fun onError(errorInfo: ErrorInfo) {
                Toast.makeText(activity, errorInfo.message, Toast.LENGTH_LONG).show()
            }

            // The latest server version is kept before the comparison. The token is requested with
            // true when no PDPA version is saved locally or the saved data differs from the
            // server's, and with false only when both match.
            override fun onComplete(pdpaCurrentVersionResponseInfo: PdpaCurrentVersionResponseInfo) {
                mPdpaCurrentVersionInfo = pdpaCurrentVersionResponseInfo
                if (UserManager.getInstance().getPDPAVersionInfo() == null) {
                    requestCrossAppToken(true)
                } else if (UserManager.getInstance().getPDPAVersionInfo()!!.data != pdpaCurrentVersionResponseInfo.data) {
                    requestCrossAppToken(true)
                } else {
                    requestCrossAppToken(false)
                }
            }
        }))
    }

    /**
     * The result reaches the callback as a String or an ErrorInfo, both nullable. The request is
     * added to disposables like the other loaders.
     */
    private fun onCheckRequestParameter(callback: (String?, ErrorInfo?) -> Unit) {
        disposables.add(ClientService
                .getInstance()
                .realUserAPI
                .getFacebookLinkParameters(resources.getString(SecondaryResIds.facebookLinkKey), OnCheckRequestParameterCallback(callback)))
    }

    /**
     * Each wallet callback opens its target screen when a wallet exists, and otherwise opens
     * MyCodeActivity with a flag saying which flow sent the user there.
     */
    private val onWalletCheckedForTickets: (Boolean) -> Unit = { hasWallet ->

        if (hasWallet) {
            startActivity(Intent(context, MyTicketsActivity::class.java))
        } else {
            val bundle = Bundle()
            bundle.putBoolean(MyCodeActivity.KEY_MY_TICKET, true)
            val intent = Intent(context, MyCodeActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    private fun onCheckWallet() {
        checkHasWallet(callback = onWalletCheckedForTickets)
    }

    private val onWalletCheckedForGreeting: (Boolean) -> Unit = { hasWallet ->
        if (hasWallet) {
            startActivity(Intent(context, GreetingActivity::class.java))
        } else {
            val bundle = Bundle()
            bundle.putBoolean(MyCodeActivity.KEY_MY_TICKET, true)
            val intent = Intent(context, MyCodeActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    private fun onCheckWalletForGreeting() {
        checkHasWallet(callback = onWalletCheckedForGreeting)
    }

    /**
     * Users with a wallet go straight to MeetYouActivity only when the stored terms flag is true.
     * Otherwise they see the terms screen first.
     */
    private val onWalletCheckedForMeeting: (Boolean) -> Unit = { hasWallet ->
        if (hasWallet)
            if (sharePrefUtil.getBoolean("MEET_YOU_TERMS_AND_CONS"))
                startActivity(Intent(context, MeetYouActivity::class.java))
            else
                startActivity(Intent(context, TermAndConsMeetingYouOnline::class.java))
        else {
            val bundle = Bundle()
            bundle.putBoolean(MyCodeActivity.KEY_MY_TICKET, true)
            val intent = Intent(context, MyCodeActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    private fun onCheckWalletForMeeting() {
        checkHasWallet(callback = onWalletCheckedForMeeting)
    }

    private val onWalletCheckedForMusic: (Boolean) -> Unit = { hasWallet ->
        if (hasWallet) {
            val bundle = Bundle()
            // Tells MyProfileAccountActivity to open in its MUSIC account type.
            bundle.putInt(MyProfileAccountActivity.ACCOUNT_TYPE, MyProfileAccountActivity.MUSIC)
            val intent = Intent(context, MyProfileAccountActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        } else {
            val bundle = Bundle()
            bundle.putBoolean(MyCodeActivity.KEY_MY_TICKET, true)
            val intent = Intent(context, MyCodeActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    private fun onCheckWalletForMusic() {
        checkHasWallet(callback = onWalletCheckedForMusic)
    }

    /**
     * Without a wallet this is the only callback that marks MyCodeActivity with KEY_MY_COLLECTION.
     * The other wallet callbacks pass KEY_MY_TICKET.
     */
    private val onWalletCheckedForMyCollection: (Boolean) -> Unit = { hasWallet ->
        if (hasWallet)
            startActivity(Intent(context, MyCollectionActivity::class.java))
        else {
            val bundle = Bundle()
            bundle.putBoolean(MyCodeActivity.KEY_MY_COLLECTION, true)
            val intent = Intent(context, MyCodeActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    private fun onCheckWalletForMyCollection() {
        checkHasWallet(callback = onWalletCheckedForMyCollection)
    }

    private val onWalletCheckedForRedeemCode: (Boolean) -> Unit = { hasWallet ->
        if (hasWallet) {
            startActivity(Intent(context, GlobalRedeemCodeActivity::class.java))
        } else {
            val bundle = Bundle()
            bundle.putBoolean(MyCodeActivity.KEY_MY_TICKET, true)
            val intent = Intent(context, MyCodeActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    private fun onCheckWalletForRedeemCode() {
        checkHasWallet(callback = onWalletCheckedForRedeemCode)
    }

    private val onClickCheckPdpa: () -> Unit = {
        onCheckPDPACurrentVersion()
    }
}
