package com.melnevex.core.bnkcore.flow.profile.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import app.ui.binding.DetailBinding4
import app.res.ColorRes
import app.res.SecondaryResIds

import com.facebook.drawee.view.SimpleDraweeView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.UpdateProfile
import com.melnevex.core.bnkcore.flow.addcoin.activities.NewAddCoinActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyFollowingActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.MyCodeActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.ImageUtilsCallback
import com.melnevex.core.bnkcore.models.BadgePremiumInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.models.ekyc.EkycGetStatusResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible

import kotlinx.coroutines.suspendCancellableCoroutine

import org.greenrobot.eventbus.EventBus

import kotlin.coroutines.resume

class NewMyProfileFragment : BNKFragment(), View.OnClickListener, ImageUtilsCallback<SimpleDraweeView>, ConfirmDialogFragment.OnDialogListener {

    private lateinit var binding: DetailBinding4

    /**
     * Lazy, so requireContext runs on first use rather than at construction, before the fragment
     * is attached.
     */
    private val dialogControlDelegate: Lazy<DialogControl> = lazy { DialogControl(requireContext()) }

    /**
     * -1 means no user has been set; it is sent as-is to the badge and profile requests.
     */
    var userId: Long = -1
    var isUpdateProfile = false
    private var ekcGetStatus: EkycGetStatusResponseInfo? = null

    companion object {
        fun newInstance(): NewMyProfileFragment {

            return NewMyProfileFragment()
        }
    }

    private fun getCurrentBadgePremium() {
        // Brand apps skip the lookup, and the badge views keep whatever visibility they already
        // have.
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            getDisposables().add(ClientService.getInstance().getRealUserAPI().getCurrentBadgePremium(userId, object : IRequestListener<BadgePremiumInfo> {
                override fun onComplete(result: BadgePremiumInfo) {
                    // The badge shows only for an active badge with an id. isActive must be
                    // non-null whenever a badge is present, or the !! throws.
                    if (result.currentActiveBadge != null && result.currentActiveBadge?.isActive!! && result.currentActiveBadge!!.id != null) {
                        binding.badgePremium.visible()
                        binding.imgBorderPremium.visible()
                    } else {
                        binding.badgePremium.gone()
                        binding.imgBorderPremium.gone()
                    }
                }

                // On error the badge views keep their current visibility.
                override fun onError(errorInfo: ErrorInfo) {
                }
            }))
        }
    }

    private fun getDialogControl(): DialogControl {
        return dialogControlDelegate.value
    }

    /**
     * Suspends until the eKYC request answers. Both callbacks resume with Unit, so a failed
     * request never throws to the caller; it shows the "Not verified" state instead.
     */
    suspend fun getEkycStatus() =
            suspendCancellableCoroutine<Unit> {
                getDisposables().add(ClientService.getInstance().getRealUserAPI().getEkycStatus(object : IRequestListener<EkycGetStatusResponseInfo> {
                    // Any completed response shows "Verified" and is kept, whatever its isSuccess
                    // value; getUserProfile checks isSuccess separately.
                    override fun onComplete(result: EkycGetStatusResponseInfo) {
                        ekcGetStatus = result
                        binding.iconCollapse?.gone()
                        binding.labelText?.text = "Verified"
                        binding.labelText?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.colorVerified))
                        binding.iconRight?.visible()
                        binding.ekycVerifyButton?.isEnabled = false
                        it.resume(Unit)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        binding.iconCollapse?.visible()
                        binding.labelText?.text = "Not verified"
                        binding.labelText?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.colorNotVerified))
                        binding.iconRight?.gone()
                        binding.ekycVerifyButton?.isEnabled = true
                        it.resume(Unit)
                    }
                }))
            }

    /**
     * PROD and UAT both resolve to the release PDPA path on the stats host; every other mode
     * resolves to the dev path.
     */
    private fun getPdpaUrl(): String =
            if (ServiceEnvironment.getInstance().getMode() == ServiceEnvironment.Mode.PROD || ServiceEnvironment.getInstance().getMode() == ServiceEnvironment.Mode.UAT) {
                ServiceEnvironment.getInstance().getHttpStat() + context?.getString(SecondaryResIds.pdpaPathRelease)
            } else {
                if (ServiceEnvironment.getInstance().getMode() == ServiceEnvironment.Mode.UAT) {
                    ServiceEnvironment.getInstance().getHttpStat() + context?.getString(SecondaryResIds.pdpaPathUat)
                } else {
                    ServiceEnvironment.getInstance().getHttpStat() + context?.getString(SecondaryResIds.pdpaPathDev)
                }
            }

    fun getUserProfile() {

        getDisposables().add(ClientService.getInstance().getRealUserAPI().getUserProfile(userId, object : IRequestListener<UserProfileInfo> {

            override fun onComplete(result: UserProfileInfo) {
                // Both loaders are dismissed on success and on error, so neither path leaves a
                // spinner showing.
                hideLoading()
                hideLoadingDialog()
                // Saved before the Crashlytics and Analytics calls below, which read the id back
                // from UserManager rather than from result.
                UserManager.getInstance().saveProfile(result)
                // Posted only after the profile is saved, so subscribers to UpdateProfile read the
                // new profile.
                if (isUpdateProfile)
                    EventBus.getDefault().post(UpdateProfile())
                result.displayName?.let {

                    binding.displayNameText?.text = it
                    binding.headerDisplayNameText?.text = it
                }

                if (result.caption == null || result.caption.isNullOrEmpty()) {
                    binding.captionText?.let { it.gone() }
                } else {
                    binding.captionText?.text = result.caption
                    binding.captionText?.let { it.visible() }
                }

                binding.avatarOne?.setResizeImageURI(result.coverImageUrl)
                binding.avatarTwo?.setResizeImageURI(result.profileImageUrl)

                // Gender is checked only when an eKYC status has already been stored and
                // succeeded. If getEkycStatus has not completed first, this step is skipped.
                if (ekcGetStatus?.isSuccess == true) {
                    checkGender(result.gender)
                }

                // With no saved profile, the id is null and the string "null" is sent.
                FirebaseCrashlytics.getInstance().setUserId(UserManager.getInstance().getProfile()?.id.toString())
                FirebaseAnalytics.getInstance(requireContext()).setUserProperty("bnk_user_id", UserManager.getInstance().getProfile()?.id.toString())
            }

            override fun onError(errorInfo: ErrorInfo) {
                hideLoading()
                hideLoadingDialog()
                Toast.makeText(context, errorInfo.message, Toast.LENGTH_LONG).show()
            }
        }))
    }

    private fun goToMyCodeScreen() {
        // Scales to 1.2 over 250 ms with no delay, then navigates. Without a wallet,
        // MyCodeActivity opens with KEY_MY_CHANGE_PIN set to true.
        BounceAnimationController().playAnimation(binding.newMyProfileLayoutBtnMyCode, 1.2f, 0, 250) {
            checkHasWallet { hasWallet ->
                if (hasWallet) {
                    this.startActivity(Intent(context, MyCodeActivity::class.java))
                } else {
                    val bundle = Bundle()
                    bundle.putBoolean(MyCodeActivity.KEY_MY_CHANGE_PIN, true)
                    val intent = Intent(context, MyCodeActivity::class.java)
                    intent.putExtras(bundle)
                    this.startActivity(intent)
                }
            }
        }

    }

    private fun goToMyOshiScreen() {
        BounceAnimationController().playAnimation(binding.newMyProfileLayoutOshiMember, 1.2f, 0, 250) {
            val bundle = Bundle()
            bundle.putLong("userId", userId)
            val intent = Intent(context, MyFollowingActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // Disabled right away, while the animation is still playing, so a second tap cannot queue
        // another MyFollowingActivity launch.
        binding.newMyProfileLayoutOshiMember?.isClickable = false
    }

    private fun goToPurchaseCookieScreen() {
        BounceAnimationController().playAnimation(binding.newMyProfileLayoutCookie, 1.2f, 0, 250) {
            startActivity(Intent(context, NewAddCoinActivity::class.java))
        }
    }

    private fun hideLoading() {
        binding.loadingLayout?.hideLoadingAfterAnimationEnd()
    }

    fun hideLoadingDialog() {
        baseActivity()?.getDialogControl()?.dismissDialog()
    }
}
