package com.melnevex.core.bnkcore.flow.profile.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.facebook.drawee.view.SimpleDraweeView
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.ImageUtilsCallback
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.SubscriptionInfo
import com.melnevex.core.bnkcore.models.pdpa.CrossAppResponseBodyInfo
import com.melnevex.core.bnkcore.models.pdpa.PdpaCurrentVersionResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.share_component.dialogs.ConnectFacebookConfirmDialog
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.toLocalDate
import com.melnevex.core.bnkcore.utils.toShortFormatForCookies
import res.ColorTable
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.DetailBinding4
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * This is the signed-in user's profile screen, showing the profile, cookie balance, subscription
 * state, Facebook connection and privacy policy access.
 */
class NewMyProfileFragment : BNKFragment(), View.OnClickListener, ImageUtilsCallback<SimpleDraweeView>,
    ConfirmDialogFragment.OnDialogListener {

    var userId: Long = -1

    private var currentPickedCover: Uri? = null
    private lateinit var binding: DetailBinding4

    private var balance: Long = 0

    private var isConnectedFacebook: Boolean = false

    private lateinit var sharePrefUtil: SharePrefUtil
    private var mPdpaCurrentVersionInfo: PdpaCurrentVersionResponseInfo? = null
    private var mBalance: Long? = 0

    /**
     * Fetches a cross-app token and opens the privacy policy page in WebViewActivity, passing the
     * current PDPA version data. isUpdateVersion tells the page whether it is shown because of a
     * version update. On failure the server message is shown as a toast.
     */
    private fun requestCrossAppToken(isUpdateVersion: Boolean) {
        disposables.add(ClientService.instance.realUserAPI.crossAppRequest(object :
            IRequestListener<CrossAppResponseBodyInfo> {
            override fun onComplete(result: CrossAppResponseBodyInfo) {
                val bundle = Bundle().apply {
                    putBoolean(WebViewActivity.KEY_PRIVACY_POLICY, true)
                    putBoolean(WebViewActivity.KEY_IS_FROM_PROFILE, true)
                    putBoolean(WebViewActivity.KEY_IS_PDPA_UPDATE_VERSION, isUpdateVersion)

                    putParcelable(
                        WebViewActivity.KEY_PDPA_VERSION_DATA,
                        mPdpaCurrentVersionInfo
                    )

                    // This builds "<pdpa url>/BNK48_209/crossapp?token=<refreshToken>", using the
                    // token from the cross-app response.
                    putString(
                        WebViewActivity.LINK_URL,
                        "${getPdpaUrl()}" +
                                "/BNK48_209" +
                                "/crossapp?token=${result.refreshToken}"
                    )
                }

                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            override fun onError(errorInfo: ErrorInfo) {
                Toast.makeText(activity, errorInfo.message, Toast.LENGTH_LONG).show()
            }
        }))
    }

    private fun setButtonDisconnect() {
        binding.textHeaderOne?.background = context?.let {
            ContextCompat.getDrawable(
                it,
                ResourceIdTable.disconnectButtonBackground
            )
        }
        binding.textHeaderOne?.setTextColor(context?.let { ContextCompat.getColor(it, ColorTable.disconnectButtonText) }!!)
        binding.textHeaderOne?.text = resources.getString(SecondaryResIds.disconnectLabel)
    }

    private fun setDesribeLearnMore() {
        val spanString = SpannableString(getString(SecondaryResIds.describeLearnMore))
        val clickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The connect flow starts only while Facebook is not yet connected. Login runs
                // only when isRefreshClearModel is true, and the post-connect step runs only when
                // isComplete is not null.
                if (!isConnectedFacebook) {
                    activity?.apply {
                        ConnectFacebookConfirmDialog(this).show {
                            onCheckRequestParameter { isRefreshClearModel, scope ->
                                if (isRefreshClearModel) {
                                    initialFacebookLogin(scope) { isComplete, message ->
                                        if (isComplete != null) {
                                            onPostConnectFacebook(isComplete) {

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only characters 61 to 71 of the description react to clicks
        spanString.setSpan(clickable, 61, 71, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod, so this
        // must stay alongside the span.
        binding.describeLearnMoreText?.movementMethod = LinkMovementMethod.getInstance()
        binding.describeLearnMoreText?.text = spanString
    }

    /**
     * With a subscription, this shows its name, expiry and remaining days. Without one, it shows
     * the header that opens the subscription flow on click.
     */
    private fun setupSubscriptionLayout(isSubscription: Boolean, subscriptionInfo: SubscriptionInfo) {
        if (isSubscription) {
            binding.subscriptionDetailLayout?.visible()
            binding.textHeaderTwo?.gone()
            binding.subscriptionNameText?.visible()
            binding.subscriptionNameText?.text = subscriptionInfo.subscriptionName
            subscriptionInfo.endAt?.let {
                // requireContext() throws when the fragment is detached, so the date text is
                // filled only while a context exists.
                if (context != null) {
                    val realExpireDate =
                        DateTimeUtils.getNormalDateFormat(requireContext(), it)
                    val realExpireTime =
                        DateTimeUtils.getDateFormatted(it.toLocalDate().toDate(), "HH:mm")
                    val expireDate =
                        "Expire on $realExpireDate / $realExpireTime"
                    // The plural wording applies only above 1. For example, 2 gives "Remaining 2
                    // Days", while 1 or 0 gives "Remaining 1 Day" or "Remaining 0 Day". A null
                    // count is compared as 0, so it also takes the singular.
                    val remaining = if ((subscriptionInfo.expireInDay ?: 0) > 1)
                        "Remaining ${subscriptionInfo.expireInDay} Days"
                    else
                        "Remaining ${subscriptionInfo.expireInDay} Day"

                    binding.expireDateText?.text = expireDate
                    binding.remainingDayText?.text = remaining
                }
            }
        } else {
            binding.subscriptionNameText?.gone()
            binding.subscriptionDetailLayout?.gone()
            binding.textHeaderTwo?.visible()
            binding.textHeaderTwo?.setOnClickListener{
                setupSubscriptionLayoutClick(it)
            }
        }

    }

    private fun showLoading() {
        binding.loadingLayout?.showLoading(true)
    }

    private fun showLoadingDialog() {
        val baseActivity = baseActivity()
        if (baseActivity != null) {
            val dialogControl = baseActivity.dialogControl
            dialogControl?.showLoadingDialog(null, false)
        }
    }

    private fun showSubscriptionLayout() {
        binding.subscriptionLayout?.visible()
    }

    private fun updateCoverImageUrl(url: String, id: String) {
        val currentUri = if (currentPickedCover != null) currentPickedCover!! else {
            Uri.parse("")
        }

        ClientService.instance.fileUpload.apply {
            uploadCoverFile(
                requireContext(), "image/png", currentUri,
                url, CoverImageUrlCallback(
                    url, id, this@NewMyProfileFragment
                )
            )
        }
    }

    /**
     * Nothing changes unless the user is authorized, so the previous balance and text stay in
     * place.
     */
    private fun updateLocalBalance() {
        if (UserManager.instance.isAuthorized) {

            val userCookie = UserManager.instance.getBalanceCookies()
            balance = userCookie
            // Brand apps show the balance in the title/subtitle views, and other apps show it in
            // the cookie views.
            if (AppInfoUtils.instance.IS_BRAND_APP) {
                binding.titleText?.text = userCookie.toShortFormatForCookies()

                // The balance 0 and 1 both take the singular unit, and 2 or more take the plural.
                if (userCookie > 1) binding.subtitleText?.text = getString(SecondaryResIds.cookieUnitPlural) else binding.subtitleText?.text = getString(
                    SecondaryResIds.cookieUnitSingular
                )
            } else {
                binding.cookieBalanceText?.text = userCookie.toShortFormatForCookies()

                if (userCookie > 1) binding.cookieUnitText?.text = getString(SecondaryResIds.cookieUnitPlural) else binding.cookieUnitText?.text = getString(
                    SecondaryResIds.cookieUnitSingular
                )
            }
            mBalance = UserManager.instance.getBalanceCookies()
        }
    }

    private fun updateProfileImageUrl(url: String, id: String) {
        val currentUri = if (currentPickedCover != null) currentPickedCover!! else {
            Uri.parse("")
        }

        ClientService.instance.fileUpload.apply {
            uploadProfileFile(
                requireContext(), "image/png", currentUri,
                url, ProfileImageUrlCallback(
                    url, id, this@NewMyProfileFragment
                )
            )
        }
    }

    override fun initService() {
        lifecycleScope.launch {
            showLoading()
            // The async block is awaited at once, so loadInitialData finishes before the profile,
            // balance and authorization calls below begin.
            async { loadInitialData(this@NewMyProfileFragment) }.await()

            getUserProfile()
            loadBalance()
            initialAuthorizeServiceController()


            // Reward points, user stats and the Facebook connection state are loaded only outside
            // the brand app.
            if (!AppInfoUtils.instance.IS_BRAND_APP) {
                loadRewardPoints()
                loadUserStats()
                onCheckIsFacebookConnected()
            }
        }
    }

    override fun initValue() {
        sharePrefUtil = SharePrefUtil(context)

        val profile = UserManager.instance.profile
        // Without a profile, userId becomes 0 rather than its initial -1.
        userId = profile?.id ?: 0
    }

    companion object {
        @JvmStatic
        fun newInstance(): NewMyProfileFragment {
            return NewMyProfileFragment()
        }
    }
}
