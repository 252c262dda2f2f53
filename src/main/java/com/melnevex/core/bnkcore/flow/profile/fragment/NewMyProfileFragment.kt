/*
 * Runs the user's profile tab. It inflates a view binding and then, in order, reads the stored
 * user id, sets section visibility and click listeners, and starts the network loads. Those loads
 * fetch the eKYC status first and then the profile, cookie balance, reward points, followed
 * members, Facebook link state and subscription package; each callback writes straight into the
 * bound views. All taps reach one onClick dispatcher. Many open an activity directly, and some
 * first ask whether the user has a wallet or pass through permission checks and an image picker. A
 * picked cover or profile image comes back through onPicked, which asks for an upload URL and then
 * uploads the file. Subscriptions registered on EventBus in onCreate redraw parts of the screen
 * when other screens report logout, follows, balance changes or subscriptions, and most request
 * disposables go into the shared `disposables` container.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.facebook.CallbackManager
import com.facebook.drawee.view.SimpleDraweeView
import com.melnevex.core.bnkcore.controllers.AuthorizeServiceController
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.cropper.CropImageView
import com.melnevex.core.bnkcore.flow.profile.activities.ProfileSecurityActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.ImageUtilsCallback
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.ekyc.EkycGetStatusResponseInfo
import com.melnevex.core.bnkcore.models.pdpa.PdpaCurrentVersionResponseInfo
import com.melnevex.core.bnkcore.models.security.SecurityStatusResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.share_component.dialogs.GrantPermissionFragmentDialog
import com.melnevex.core.bnkcore.share_component.dialogs.ProfileSelectPictureLayout
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.share_component.fragment.CustomAlertFragmentDialog
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.ImageUtils
import com.melnevex.core.bnkcore.utils.PermissionManager
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import app.ui.binding.FragmentNewMyProfileBinding
import app.res.SecondaryResIds
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.res.ColorRes
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.UpdateProfile
import com.melnevex.core.bnkcore.flow.addcoin.activities.NewAddCoinActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyFollowingActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.MyCodeActivity
import com.melnevex.core.bnkcore.models.BadgePremiumInfo
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.resume
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.google.android.material.appbar.AppBarLayout
import com.melnevex.core.bnkcore.controllers.FacebookLoginService
import com.melnevex.core.bnkcore.event.UpdateBalance
import com.melnevex.core.bnkcore.flow.shop.activity.ShoppingGroupListActivity
import com.melnevex.core.bnkcore.models.CoreBalance
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ConnectFacebookConfirmDialog
import cn.pedant.SweetAlert.SweetAlertDialog
import com.melnevex.core.bnkcore.utils.extensions.getColor
import com.melnevex.core.bnkcore.utils.toShortFormatForCookies
import org.jetbrains.annotations.NotNull
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.flow.collection.activities.MyCollectionActivity
import com.melnevex.core.bnkcore.flow.greeting.activity.GreetingActivity
import com.melnevex.core.bnkcore.flow.meetyou.activities.MeetYouActivity
import com.melnevex.core.bnkcore.flow.meetyou.activities.TermAndConsMeetingYouOnline
import com.melnevex.core.bnkcore.flow.profile.activities.MyProfileAccountActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.GlobalRedeemCodeActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.MyTicketsActivity
import com.melnevex.core.bnkcore.login.activity.SigninActivity
import com.melnevex.core.bnkcore.models.FollowMemberInfo
import com.melnevex.core.bnkcore.models.RewardPointsInfo
import com.melnevex.core.bnkcore.models.facebook.FacebookLinkResponseInfo
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.toShortFormat
import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.facebook.login.LoginResult
import com.melnevex.core.bnkcore.R
import com.melnevex.core.bnkcore.login.fragment.BaseDialogFragment
import com.melnevex.core.bnkcore.login.fragment.BaseFloatingDialogFragment
import com.melnevex.core.bnkcore.models.facebook.FacebookLinkPostInfo
import com.melnevex.core.bnkcore.share_component.dialogs.ActivateNotificationDialog
import com.melnevex.core.bnkcore.share_component.dialogs.CornfirmLogoutDialog
import com.melnevex.core.bnkcore.utils.DeviceInfoUtils
import okhttp3.ResponseBody
import android.text.Spanned
import androidx.lifecycle.lifecycleScope
import com.melnevex.core.bnkcore.models.SubscriptionInfo
import com.melnevex.core.bnkcore.models.pdpa.CrossAppResponseBodyInfo
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.toLocalDate
import res.ColorTable
import app.res.ResourceIdTable
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.view.MotionEvent
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import com.melnevex.core.bnkcore.utils.FirebaseRemoteVersionUtils
import com.melnevex.core.bnkcore.event.EkycVerifyFinishedResult
import com.melnevex.core.bnkcore.event.FollowOrUnFollowEvent
import com.melnevex.core.bnkcore.event.LoadBalance
import com.melnevex.core.bnkcore.event.LogoutEvent
import com.melnevex.core.bnkcore.flow.ekyc.activities.EkycMainActivity
import com.melnevex.core.bnkcore.flow.election.activity.ElectionActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyInventoryActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyOshiActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyPlaybackLibraryActivity
import com.melnevex.core.bnkcore.flow.profile.activities.ProfileSettingActivity
import com.melnevex.core.bnkcore.flow.profile.activities.ProfileSuggestActivity
import com.melnevex.core.bnkcore.flow.ranking.activity.SpecialFanDayActivity
import com.melnevex.core.bnkcore.flow.subscriptions.activity.SubscriptionListActivity
import com.melnevex.core.bnkcore.flow.theaterandcon.activities.TheatersAndConcertsActivity
import com.melnevex.core.bnkcore.services.BaseAPI
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import com.melnevex.core.bnkcore.event.GrantPermissionDialogEvent
import com.melnevex.core.bnkcore.event.SendGiftSuccessEvent
import com.melnevex.core.bnkcore.event.TabProfileSelectedEvent
import com.melnevex.core.bnkcore.event.TheaterSubscribePackageProfileEvent
import com.melnevex.core.bnkcore.event.UpdateLocalBalance
import com.melnevex.core.bnkcore.event.UpdateOshiMember
import com.melnevex.core.bnkcore.flow.profile.activities.ProfileGenderActivity
import com.melnevex.core.bnkcore.models.DataPathInfo
import com.melnevex.core.bnkcore.share_component.dialogs.ActivatePermissionDialog
import com.melnevex.core.bnkcore.utils.extensions.userAllowNotification

/**
 * Acts as the click listener for every section wired in initView, as the ImageUtils callback that
 * receives picked images in onPicked, and as the listener for the confirm dialog raised by
 * checkGender.
 */
class NewMyProfileFragment : BNKFragment(), View.OnClickListener,
    ImageUtilsCallback<SimpleDraweeView>, ConfirmDialogFragment.OnDialogListener {
    /**
     * Starts at -1, and initValue replaces it with the stored profile id, or 0 when no profile is
     * saved. Every API call in this class passes it, so a request made before initValue runs would
     * carry -1.
     */
    var userId: Long = -1L
    /**
     * When true, getUserProfile posts an UpdateProfile event after saving the fetched profile.
     * refresh resets it to false before reloading.
     */
    var isUpdateProfile: Boolean = false
    private lateinit var sharePrefUtil: SharePrefUtil
    private lateinit var mAuthorizeServiceController: AuthorizeServiceController
    private lateinit var imageUtil: ImageUtils<SimpleDraweeView>
    /**
     * isExpanded and isCollapsed are written only in onAppBarOffsetChanged. scrollTopAndRefresh
     * reads isExpanded to choose between refreshing and scrolling back up.
     */
    private var isExpanded = false
    private var isCollapsed = false
    /**
     * Guard flag for lockClick. While it is true, further locked clicks are dropped, and a delayed
     * post clears it after 2 seconds.
     */
    private var isLoading = false
    /**
     * Last known Facebook link state. The connect button and the learn-more link read it to choose
     * between starting a link and confirming a disconnect. The link check and the post and delete
     * callbacks keep it updated.
     */
    private var isConnectedFacebook = false
    /**
     * Guard flag for delayWebViewOpen, cleared 1.5 seconds after the callback runs.
     */
    private var isWebViewOpen = false

    private lateinit var binding: FragmentNewMyProfileBinding
    /**
     * Set only when the eKYC status request succeeds. getUserProfile reads its isSuccess to decide
     * whether to check the gender field, so it must be filled before the profile arrives.
     */
    private var ekcGetStatus: EkycGetStatusResponseInfo? = null
    /**
     * Kept from onCheckPDPACurrentVersion so that requestCrossAppToken can pass the server's PDPA
     * version data to the web view as a parcelable.
     */
    private var mPdpaCurrentVersionInfo: PdpaCurrentVersionResponseInfo? = null
    private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null
    /**
     * Nullable copy of the server's spendable balance. It is posted through EventBus as
     * UpdateBalance, with 0 substituted when null.
     */
    private var mBalance: Long? = 0

    /**
     * Built lazily on first use, from whatever activity hosts the fragment at that moment. It
     * differs from the host BaseActivity's dialogControl that the loading and Facebook dialogs
     * use.
     */
    private val dialogControl: DialogControl by lazy { DialogControl(activity as Activity) }
    /**
     * Created with the fragment. onActivityResult feeds it every result before anything else,
     * which is how the LoginManager callback registered in initialFacebookLogin receives the login
     * outcome.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    /**
     * Remembers which avatar view a picker was opened for when a permission was missing.
     * requestPermission uses it once the grant event comes back, so it must be set before the
     * grant dialog is shown.
     */
    private var mCurrentImage: SimpleDraweeView? = null
    /**
     * Holds the most recent picked image for both the cover and the profile photo.
     * updateCoverImageUrl and updateProfileImageUrl both upload whatever it holds when their URL
     * arrives.
     */
    private var currentPickedCover: Uri? = null

    /**
     * Last non-null spendable balance, set by loadBalance and updateLocalBalance. onMyGiftSend
     * redraws the cookie count from it without a new request.
     */
    private var balance: Long = 0

    /**
     * Asks the user to complete their profile only when gender is null or empty. The dialog
     * carries UPDATE_INFO_REQUIRE_DIALOG_ID, so its positive button arrives in
     * onPositiveButtonClick, which opens ProfileGenderActivity.
     */
    private fun checkGender(gender: String?) {
        if (gender.isNullOrEmpty()) {
            val dialog = ConfirmDialogFragment.Builder().apply {
                dialogId = UPDATE_INFO_REQUIRE_DIALOG_ID
                title = getString(SecondaryResIds.update_info_required_title)
                message = getString(SecondaryResIds.update_info_message)
                positive = getString(SecondaryResIds.update_info_update_button)
                negative = getString(SecondaryResIds.no)
            }.build()
            showDialog(dialog)
        }
    }

    /**
     * Asks the ticket API whether the user's wallet has a PIN and hands the callback to
     * CheckHasWalletListener. The onWalletChecked lambdas below read the Boolean as "has a
     * wallet".
     */
    private fun checkHasWallet(callback: (Boolean) -> Unit) {
        disposables.add(
            ClientService.getInstance().ticketApi
                .checkWalletHasPin(CheckHasWalletListener(callback))
        )
    }

    /**
     * Fetches the security status before opening the security screen, so that screen starts with
     * the email and 2FA state. On failure an alert shows the server message and nothing is opened.
     */
    private fun checkSecurityService() {
        disposables.add(
            ClientService.getInstance().realUserAPI
                .getSecurityStatus(object :
                    IRequestListener<SecurityStatusResponseInfo> {
                    override fun onError(errorInfo: ErrorInfo) {
                        var dialog = CustomAlertFragmentDialog.newInstance(errorInfo.message)
                        // Reuse an alert that is already attached instead of stacking a new one
                        val existing = childFragmentManager.findFragmentByTag(CustomAlertFragmentDialog::class.java.name)
                        if (existing != null) {
                            // The existing dialog takes the new instance's arguments, so it shows
                            // the latest error message rather than the one it was first created
                            // with.
                            existing.arguments = dialog.arguments
                            dialog = existing as CustomAlertFragmentDialog
                        }
                        showDialog(FragmentLauncher(dialog).fragment)
                    }

                    override fun onComplete(result: SecurityStatusResponseInfo) {
                        val bundle = Bundle()
                        bundle.putString("email", result.emailAddress)
                        // A missing 2FA flag is passed as false.
                        bundle.putBoolean("is2FAActive", result.is2FAActive ?: false)
                        val intent = Intent(context, ProfileSecurityActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                })
        )
    }

    /**
     * Lets the user replace the cover image (avatarOne). Choice 0 opens the camera and choice 1
     * the gallery; other values do nothing. Every path uses the same fixed 1:1 rectangular crop.
     * When a permission is missing, the target view is remembered and a grant dialog is shown
     * instead, and the picker is started later from requestPermission.
     */
    private fun coverSelectPicture() {
        ProfileSelectPictureLayout(requireActivity()).showPickImageDialog {
            when (it) {
                // TIRAMISU is API 33. Below it, the camera path also needs WRITE_EXTERNAL_STORAGE;
                // from 33 on it needs only CAMERA.
                0 -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if ((PermissionManager.getInstance()).isHavePermission(
                            requireActivity(),
                            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                        )
                    ) {
                        imageUtil.setConfig(
                            ImageUtils.Builder().apply {
                                setMFixAspectRatio(true)
                                setMCropShape(CropImageView.CropShape.RECTANGLE)
                                setMAspectH(1)
                                setMAspectW(1)
                            }
                        )
                            .takeAPicture(requireActivity(), binding.avatarOne)
                    } else {
                        // Stored before the grant dialog appears because requestPermission opens
                        // the picker on mCurrentImage and needs to know which avatar to fill.
                        mCurrentImage = binding.avatarOne
                        val mTitle: String =
                            resources.getString(SecondaryResIds.label_need_access_to_camera_title)
                        val mMessage: String =
                            resources.getString(SecondaryResIds.label_need_access_to_camera_message)
                        GrantPermissionFragmentDialog.newInstance(mTitle, mMessage)
                            .show(
                                parentFragmentManager,
                                ""
                            )
                    }
                } else {
                    if ((PermissionManager.getInstance()).isHavePermission(
                            requireActivity(),
                            arrayOf("android.permission.CAMERA")
                        )
                    ) {
                        imageUtil.setConfig(
                            ImageUtils.Builder().apply {
                                setMFixAspectRatio(true)
                                setMCropShape(CropImageView.CropShape.RECTANGLE)
                                setMAspectH(1)
                                setMAspectW(1)
                            }
                        )
                            .takeAPicture(requireActivity(), binding.avatarOne)
                    } else {
                        mCurrentImage = binding.avatarOne
                        val mTitle: String = resources.getString(SecondaryResIds.label_need_access_to_camera_title)
                        val mMessage: String = resources.getString(SecondaryResIds.label_need_access_to_camera_message)
                        GrantPermissionFragmentDialog.newInstance(mTitle, mMessage)
                            .show(parentFragmentManager, "")
                    }
                }
                // From API 33 on, the gallery is opened with no permission check. Below 33,
                // WRITE_EXTERNAL_STORAGE is checked first.
                1 -> if (Build.VERSION.SDK_INT >= 33) {
                    imageUtil.setConfig(
                        ImageUtils.Builder().apply {
                            setMFixAspectRatio(true)
                            setMCropShape(CropImageView.CropShape.RECTANGLE)
                            setMAspectH(1)
                            setMAspectW(1)
                        }
                    )
                        .pickImage(requireActivity(), binding.avatarOne)
                } else {
                    if ((PermissionManager.getInstance()).isHavePermission(
                            requireActivity(),
                            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
                        )
                    ) {
                        imageUtil.setConfig(
                            ImageUtils.Builder().apply {
                                setMFixAspectRatio(true)
                                setMCropShape(CropImageView.CropShape.RECTANGLE)
                                setMAspectH(1)
                                setMAspectW(1)
                            }
                        )
                            .pickImage(requireActivity(), binding.avatarOne)
                    } else {
                        mCurrentImage = binding.avatarOne
                        val mTitle: String =
                            resources.getString(SecondaryResIds.label_need_access_to_storage_title)
                        val mMessage: String =
                            resources.getString(SecondaryResIds.label_need_access_to_storage_content)
                        GrantPermissionFragmentDialog.newInstance(mTitle, mMessage)
                            .show(
                                parentFragmentManager,
                                ""
                            )
                    }
                }
            }
        }
    }

    /**
     * Runs the callback at most once per 1.5-second window. A second call inside the window is
     * dropped, not queued.
     */
    private fun delayWebViewOpen(callback: () -> Unit) {
        if (!isWebViewOpen) {
            isWebViewOpen = true
            callback()
            Handler().postDelayed({ isWebViewOpen = false }, 1500)
        }
    }

    /**
     * Scrolls the content to its top and expands the app bar. scrollTopAndRefresh calls it when
     * the screen is not already at the top and expanded, so a later call can refresh instead.
     */
    private fun expandToolbar() {
        binding.scrollS0?.fullScroll(View.FOCUS_UP)
        binding.scrollS0?.smoothScrollTo(0, 0)
        binding.appBar?.setExpanded(true)
    }

    /**
     * Not requested in the brand app. Both header images show only when an active badge exists, is
     * marked active and has an id; any other result hides them. Errors leave their visibility as
     * it was.
     */
    private fun getCurrentBadgePremium() {
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            disposables.add(ClientService.getInstance().getRealUserAPI().getCurrentBadgePremium(userId, object : IRequestListener<BadgePremiumInfo> {
                override fun onComplete(result: BadgePremiumInfo) {
                    if (result.currentActiveBadge != null && result.currentActiveBadge?.isActive!! && result.currentActiveBadge!!.id != null) {
                        binding.imageHeaderOne.visible()
                        binding.imageHeaderTwo.visible()
                    } else {
                        binding.imageHeaderOne.gone()
                        binding.imageHeaderTwo.gone()
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                }
            }))
        }
    }

    /**
     * Wraps the eKYC status callback in a suspending call. Each outcome resumes the coroutine
     * exactly once. Success shows "Verified" and disables sectionN0, so the eKYC entry can no
     * longer be tapped. Any error, of any kind, shows "Not verified" and re-enables it.
     */
    suspend fun getEkycStatus() =
            suspendCancellableCoroutine<Unit> {
                disposables.add(ClientService.getInstance().getRealUserAPI().getEkycStatus(object : IRequestListener<EkycGetStatusResponseInfo> {
                    override fun onComplete(result: EkycGetStatusResponseInfo) {
                        ekcGetStatus = result
                        binding.iconCollapse?.gone()
                        binding.labelText?.text = "Verified"
                        binding.labelText?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.colorVerified))
                        binding.iconRight?.visible()
                        binding.sectionN0?.isEnabled = false
                        it.resume(Unit)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        binding.iconCollapse?.visible()
                        binding.labelText?.text = "Not verified"
                        binding.labelText?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.colorNotVerified))
                        binding.iconRight?.gone()
                        binding.sectionN0?.isEnabled = true
                        it.resume(Unit)
                    }
                }))
            }

    /**
     * Builds the PDPA base URL from the environment's host plus a path resource. PROD and UAT both
     * take the release path, and every other mode reaches the dev path.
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

    /**
     * Loads the profile for userId. On success it hides both loading indicators, saves the profile
     * to UserManager, optionally posts UpdateProfile, fills the name, caption and images, runs the
     * gender check for verified users, and tags Crashlytics and Analytics with the saved id. On
     * error it hides the loading indicators and shows a toast.
     */
    fun getUserProfile() {

        disposables.add(ClientService.getInstance().getRealUserAPI().getUserProfile(userId, object : IRequestListener<UserProfileInfo> {

            override fun onComplete(result: UserProfileInfo) {
                hideLoading()
                hideLoadingDialog()
                UserManager.getInstance().saveProfile(result)
                if (isUpdateProfile)
                    EventBus.getDefault().post(UpdateProfile())
                // The display name goes into both text views, the expanded header and the
                // collapsed toolbar title. A null name leaves both unchanged.
                result.displayName?.let {

                    binding.textC0?.text = it
                    binding.textD0?.text = it
                }

                // A null or empty caption hides the caption view; otherwise the caption is set and
                // the view shown.
                if (result.caption == null || result.caption.isNullOrEmpty()) {
                    binding.textE0?.let { it.gone() }
                } else {
                    binding.textE0?.text = result.caption
                    binding.textE0?.let { it.visible() }
                }

                binding.avatarOne?.setResizeImageURI(result.coverImageUrl)
                binding.avatarTwo?.setResizeImageURI(result.profileImageUrl)

                // Runs only when the eKYC request succeeded and reported success. initService
                // awaits the eKYC status before calling this method so that ekcGetStatus is
                // already set.
                if (ekcGetStatus?.isSuccess == true) {
                    checkGender(result.gender)
                }

                // The id is read back from UserManager right after saveProfile, so Crashlytics and
                // Analytics get the profile that was just stored.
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

    /**
     * After the bounce animation, checks the wallet. With a wallet, MyCodeActivity opens normally;
     * without one, it opens with KEY_MY_CHANGE_PIN set to true.
     */
    private fun goToMyCodeScreen() {
        BounceAnimationController().playAnimation(binding.sectionJ, 1.2f, 0, 250) {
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
        BounceAnimationController().playAnimation(binding.sectionB0, 1.2f, 0, 250) {
            val bundle = Bundle()
            // The followed-members screen receives the current userId under the key "userId".
            bundle.putLong("userId", userId)
            val intent = Intent(context, MyFollowingActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // Disabled right away, while the animation is still playing, so a second tap cannot queue
        // another MyFollowingActivity launch. onStart enables it again once the profile shows.
        binding.sectionB0?.isClickable = false
    }

    private fun goToPurchaseCookieScreen() {
        BounceAnimationController().playAnimation(binding.sectionK, 1.2f, 0, 250) {
            startActivity(Intent(context, NewAddCoinActivity::class.java))
        }
    }

    /**
     * Hides the in-layout loading view once its animation ends. Every loader's callback calls it,
     * so the first request to answer hides it.
     */
    private fun hideLoading() {
        binding.loadingLayout?.hideLoadingAfterAnimationEnd()
    }

    /**
     * Dismisses the loading dialog owned by the host BaseActivity, the one showLoadingDialog
     * opened. It is not the lazy dialogControl of this fragment.
     */
    fun hideLoadingDialog() {
        baseActivity()?.dialogControl?.dismissDialog()
    }

    /**
     * hideSubscriptionLayout and showSubscriptionLayout only toggle panelQ.
     */
    private fun hideSubscriptionLayout() {
        binding.panelQ?.gone()
    }

    /**
     * When not linked, the flow runs in a chain: fetch link parameters, then, if they are OK, run
     * the Facebook login with that scope, then post the link for a non-null LoginResult and switch
     * the button to disconnect. A cancelled or failed login yields a null result and stops there.
     * When already linked, a confirm dialog precedes onDisconnectedFacebook.
     */
    private fun initView_onConnectButtonClick(v: View) {

        if (!isConnectedFacebook) {
            onCheckRequestParameter { isOK: Boolean, scope: String ->
                if (isOK) {
                    initialFacebookLogin(scope) { facebookLoginInfo, jsonResponse ->
                        facebookLoginInfo?.let { fbInfo ->

                            onPostConnectFacebook(fbInfo) {
                                setButtonDisconnect()
                                isConnectedFacebook = true
                            }
                        }
                    }
                }
            }
        } else {
            baseActivity()?.dialogControl?.showAlertDialog(
                title = "Disconnect",
                message = "Are you sure you want to\ndisconnect from Facebook?",
                ok = "OK",
                cancel = "Cancel",
                type = 0,
                confirmListener = {
                    it.dismiss()
                    onDisconnectedFacebook()

                },
                cancelListener = { it.dismiss() })
        }
    }

    private fun onShoppingClick(v: View) {
        startActivity(Intent(context, ShoppingGroupListActivity::class.java))
    }

    /**
     * Set on textF0 in initView and acts only while not linked. After the confirm dialog's
     * callback fires, it runs the same parameter, login and post chain with an empty completion
     * callback; onPostConnectFacebook updates the button and the label itself on success.
     */
    private fun onConnectFacebookClick(v: View) {

        if (!isConnectedFacebook) {
            activity?.let {
                ConnectFacebookConfirmDialog(it).show() { isOK ->

                    onCheckRequestParameter { isOK: Boolean, scope: String ->
                        if (isOK) {

                            initialFacebookLogin(scope) { facebookLoginInfo, jsonResponse ->
                                facebookLoginInfo?.let { fbInfo ->

                                    onPostConnectFacebook(fbInfo) { }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null flag is treated like false, so sectionZ is hidden unless the flag is explicitly true.
     */
    private fun onFeatureEnabledChanged(isEnabled: Boolean?) {
        if (isEnabled == true) {
            binding.sectionZ?.visible()
        } else {
            binding.sectionZ?.gone()
        }
    }

    // Hides these menu layouts while the given version equals the running app version.
    private fun onHiddenVersionChanged(versionName: String?) {
        if (versionName == AppInfoUtils.getInstance().VERSION_NAME) {
            binding.layoutStart?.gone()
            binding.layoutBottom?.gone()
            binding.sectionD0?.gone()
            binding.sectionK0Row?.gone()
            binding.sectionR0?.gone()
        } else {
            binding.layoutStart?.visible()
            binding.layoutBottom?.visible()
            binding.sectionD0?.visible()
            binding.sectionK0Row?.visible()
            binding.sectionR0?.visible()
        }
    }

    /**
     * verticalOffset is 0 when the bar is fully expanded and -totalScrollRange when it is fully
     * collapsed. With a range of 300, an offset of -150 gives viewM0 an alpha of 0.5 and neither
     * flag; -300 gives an alpha of 1 and isCollapsed true. The brand app always uses the expanded
     * icon color; other apps switch the icon and title colors on isCollapsed.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (appBarLayout != null) {
            isExpanded = verticalOffset == 0
            isCollapsed = Math.abs(verticalOffset) - appBarLayout.totalScrollRange == 0

            binding.viewM0?.alpha =
                Math.abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)

            if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                binding.iconLeft.setColorFilter(getColor(R.color.toolbar_icon_expanded))
            } else {
                binding.iconLeft.setColorFilter(
                    getColor(if (isCollapsed) R.color.toolbar_icon_collapsed else R.color.toolbar_icon_expanded)
                )
                binding.textJ0.setTextColor(
                    getColor(if (isCollapsed) R.color.toolbar_title_collapsed else R.color.toolbar_title_expanded)
                )
            }
        }
    }

    /**
     * Assigns the lateinit controller with a new FacebookLoginService. initService calls it on
     * every run, and onDestroy cleans it up only if it was ever assigned.
     */
    private fun initialAuthorizeServiceController() {
        val activity = requireActivity()
        val serviceController = FacebookLoginService()
        mAuthorizeServiceController = AuthorizeServiceController(
            mActivity = activity, fbService = serviceController
        )
    }

    /**
     * Any current Facebook session is logged out before logging in again. The callback is
     * registered on the shared LoginManager through this fragment's callbackManager, so the result
     * arrives through onActivityResult. Success passes (result, null), cancel passes (null, null)
     * and error passes (null, message). The scope is comma-separated, for example "a,b" becomes a
     * list of two permissions.
     */
    private fun initialFacebookLogin(scope: String, callback: (LoginResult?, String?) -> Unit) {

        if (LoginManager.getInstance() != null) {
            LoginManager.getInstance().logOut()
        }

        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                callback(result, null)
            }

            override fun onCancel() {
                callback(null, null)
            }

            override fun onError(error: FacebookException) {
                callback(null, error.message)
            }

        })
        LoginManager.getInstance().logInWithReadPermissions(activity, scope.split(","))
    }

    /**
     * Loads the cookie balance only outside the brand app and only for an authorized user. On
     * success it stores the balance in UserManager (0 when null), redraws the count and its unit,
     * posts UpdateBalance and records the "my_cookies" Analytics property.
     */
    private fun loadBalance() {

        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            if (UserManager.getInstance().isAuthorized()) {

                val loadUserBalance = ClientService.getInstance().userBalanceAPI
                    .getUserBalance(
                        AppInfoUtils.getInstance().APP_CODE,
                        userId.toInt(),
                        object : IRequestListener<CoreBalance> {
                            override fun onCachingBody(responseBody: CoreBalance) {
                                super.onCachingBody(responseBody)
                            }

                            override fun onComplete(result: CoreBalance) {

                                hideLoading()

                                UserManager.INSTANCE.balanceCookies =
                                    result.data.spendableBalance ?: 0

                                // A null spendable balance leaves the displayed count and the
                                // balance field unchanged. The unit is plural only above 1, so 0
                                // and 1 both take the singular, for example 1 gives "cookie" and 2
                                // gives "cookies".
                                result.data.spendableBalance?.toLong()?.let { _balance ->

                                    balance = _balance

                                    if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                                        binding.titleText?.text = _balance.toShortFormatForCookies()

                                        if (_balance > 1) {
                                            binding.subtitleText?.text = getString(R.string.cookies)
                                        } else {
                                            binding.subtitleText?.text = getString(R.string.cookie)
                                        }
                                    } else {
                                        binding.textW0?.text =
                                            _balance.toShortFormatForCookies()

                                        if (_balance > 1) {
                                            binding.textX0?.text = getString(R.string.cookies)
                                        } else {
                                            binding.textX0?.text = getString(R.string.cookie)
                                        }
                                    }
                                }

                                mBalance = result.data.spendableBalance
                                EventBus.getDefault()
                                    .post(UpdateBalance(mBalance ?: 0))

                                FirebaseAnalytics.getInstance(requireContext())
                                    .setUserProperty("my_cookies", UserManager.INSTANCE.balanceCookies.toString())

                            }

                            // A code of 500 gets a fixed retry message and any other error shows
                            // the server's message. In both cases, confirming dismisses the alert
                            // and then calls dismiss().
                            override fun onError(errorInfo: ErrorInfo) {
                                hideLoading()
                                if (errorInfo.code == 500) {
                                    dialogControl.showAlertDialog(
                                        "Oops!",
                                        "Cannot process your request. Please try again.",
                                        getString(R.string.title_ok),
                                        null,
                                        3,
                                        confirmListener = {
                                            it.dismissWithAnimation()
                                            dismiss()
                                        })
                                } else {
                                    dialogControl.showAlertDialog(
                                        "Oops!",
                                        errorInfo.message,
                                        getString(R.string.title_ok),
                                        null,
                                        3,
                                        confirmListener = {
                                            it.dismissWithAnimation()
                                            dismiss()
                                        })
                                }

                            }

                            // The onCachingBody and onTokenExpired overrides in these listeners
                            // only delegate to the listener's defaults.
                            override fun onTokenExpired(jsonResponse: String) {
                                super.onTokenExpired(jsonResponse)
                            }
                        })
                disposables.add(loadUserBalance)
            }
        }
    }

    /*This method is for load reward point*/
    private fun loadRewardPoints() {
        // Shows the reward point balance with number formatting, plural only above 1. A null
        // balance or an error only hides the loading view.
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
                        rewardPointsInfo.balance?.let { balance ->
                            binding.textY0?.text = (balance.toLong()).toNumberFormat()
                            if (balance.toLong() > 1) {
                                binding.textZ0?.text = getString(SecondaryResIds.pointsPlural)
                            } else {
                                binding.textZ0?.text = getString(SecondaryResIds.pointsSingular)
                            }
                        }
                    }

                }))
    }

    /**
     * Shows how many members the user follows. An empty list shows "0". The unit is plural only
     * when the count is above 1, so 0 and 1 use the singular. An error hides the loading view and
     * shows a short toast.
     */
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

                            override fun onError(errorInfo: ErrorInfo) {
                                hideLoading()

                                Toast.makeText(context, errorInfo.message,
                                        Toast.LENGTH_SHORT).show()
                            }

                            override fun onComplete(followMemberInfos: List<FollowMemberInfo>) {
                                hideLoading()
                                if (followMemberInfos.isNotEmpty()) {
                                    binding.textA0?.text = followMemberInfos.size.toShortFormat()
                                } else {
                                    binding.textA0?.text = "0"
                                }
                                if (followMemberInfos.size > 1) {
                                    binding.textB0?.text = getString(SecondaryResIds.membersPlural)
                                } else {
                                    binding.textB0?.text = getString(SecondaryResIds.membersSingular)
                                }
                            }
                        }))
    }

    /**
     * Runs the callback only when no locked click is in progress, and blocks further locked clicks
     * for 2 seconds. isLoading is the only state it shares, so every lockClick caller shares the
     * same window.
     */
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            callback.invoke()
            Handler().postDelayed({ isLoading = false }, 2000)
        }
    }

    /**
     * Clears the stored profile, badge, PDPA and shop variant data and the token, then opens the
     * sign-in screen and finishes the host activity. Everything is cleared before the next screen
     * starts, so it does not see stale user data. It runs 180 ms after a LogoutEvent.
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

    /**
     * Any error counts as "not linked": the section shows with the connect button and the
     * learn-more link. On success the button switches to disconnect and the label reads "name
     * (email)". A null display name becomes empty, so "x@y" shows as " (x@y)".
     */
    private fun onCheckIsFacebookConnected() {
        disposables.add(ClientService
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

                            override fun onError(errorInfo: ErrorInfo) {
                                binding.sectionZ?.visible()
                                setButtonConnect()
                                setDesribeLearnMore()
                                isConnectedFacebook = false
                            }

                            override fun onComplete(facebookLinkResponseInfo: FacebookLinkResponseInfo) {
                                binding.sectionZ?.visible()
                                setButtonDisconnect()
                                isConnectedFacebook = true
                                val displayName = facebookLinkResponseInfo.displayName ?: ""
                                binding.textF0?.text = "$displayName (${facebookLinkResponseInfo.emailAddress})"
                                context?.let {
                                    val color = ContextCompat.getColor(it, ColorRes.facebookLinkedText)
                                    binding.textF0?.setTextColor(color)
                                }
                            }
                        }))
    }

    /**
     * Compares the PDPA version stored in UserManager with the server's current one. No stored
     * version, or a different data value, opens the policy with isUpdateVersion true; an equal
     * value opens it with false. The server info is kept first so that requestCrossAppToken can
     * forward it.
     */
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
     * Fetches the Facebook link parameters for the configured link key through ScopeCheckListener.
     * Callers read the callback as an OK flag and a comma-separated permission scope for
     * initialFacebookLogin.
     */
    private fun onCheckRequestParameter(callback: (Boolean, String) -> Unit) {
        disposables.add(ClientService
                .getInstance()
                .realUserAPI
                .getFacebookLinkParameters(resources.getString(SecondaryResIds.facebookLinkKey), ScopeCheckListener(callback)))
    }

    /**
     * Tickets: with a wallet, MyTicketsActivity opens; without one, MyCodeActivity opens with
     * KEY_MY_TICKET so the wallet is set up first.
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

    /**
     * Greeting follows the same rule. A missing wallet also sends the user to MyCodeActivity with
     * KEY_MY_TICKET.
     */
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
     * With a wallet, the MEET_YOU_TERMS_AND_CONS preference decides the screen: the meeting screen
     * once the terms are accepted, the terms screen otherwise. It reads sharePrefUtil, so
     * initValue must have run before this is called.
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

    /**
     * Music opens MyProfileAccountActivity with the MUSIC account type when a wallet exists.
     * Without one, it uses the same KEY_MY_TICKET detour.
     */
    private val onWalletCheckedForMusic: (Boolean) -> Unit = { hasWallet ->
        if (hasWallet) {
            val bundle = Bundle()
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
     * The collection is the only wallet check here that sends KEY_MY_COLLECTION, not
     * KEY_MY_TICKET, when no wallet exists.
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

    /**
     * The redeem-code screen needs a wallet too; without one, the KEY_MY_TICKET detour is used.
     */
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

    /**
     * Wrapped as a lambda so that onClick can pass it through lockClick for the sectionI tap.
     */
    private val onClickCheckPdpa: () -> Unit = {
        onCheckPDPACurrentVersion()
    }

    /**
     * The lateinit binding is assigned here, so every method that touches binding must run after
     * this point.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewMyProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Builds the link request from the Facebook access token, app code, Facebook app id and device
     * id, then posts it for userId. On error the UI returns to the connect state and an alert
     * shows the message. On success the state, button, label and color switch to connected, the
     * callback gets true, and a "Connected" alert appears. The callback is never invoked on error.
     */
    private fun onPostConnectFacebook(info: LoginResult, callback: (Boolean) -> Unit) {
        val `object` = FacebookLinkPostInfo()
        `object`.accessToken = info.accessToken.token
        `object`.appCode = AppInfoUtils.getInstance().getAPP_CODE()
        `object`.facebookAppId = getResources().getString(SecondaryResIds.facebook_app_id)
        `object`.deviceId = DeviceInfoUtils.getDeviceID(getContext())
        disposables.add(ClientService.getInstance().realUserAPI.postUserLinkFacebook(
            userId,
            `object`,
            object : IRequestListener<FacebookLinkResponseInfo> {
                override fun onError(errorInfo: ErrorInfo) {
                    this@NewMyProfileFragment.setButtonConnect()
                    this@NewMyProfileFragment.setDesribeLearnMore()
                    val activity: BaseActivity? = this@NewMyProfileFragment.baseActivity()
                    if (activity != null) {
                        val dialogControl: DialogControl? = activity.dialogControl
                        if (dialogControl != null) {
                            val dialog = dialogControl.showAlertDialog(
                                "Oops!",
                                errorInfo.message,
                                "OK",
                                null,
                                1
                            )
                            if (dialog != null) {
                                dialog.setOnDismissListener(DialogInterface.OnDismissListener { dialogInterface -> dialogInterface.dismiss() })
                            }
                        }
                    }
                }

                override fun onComplete(result: FacebookLinkResponseInfo) {
                    this@NewMyProfileFragment.isConnectedFacebook = true
                    this@NewMyProfileFragment.setButtonDisconnect()
                    val displayName: String = result.displayName ?: ""
                    this@NewMyProfileFragment.binding.textF0?.setText(
                        displayName + " (" + result.emailAddress + ")"
                    )
                    val context: Context? = this@NewMyProfileFragment.getContext()
                    if (context != null) {
                        this@NewMyProfileFragment.binding.textF0?.setTextColor(
                            ContextCompat.getColor(context, ColorRes.facebook_connected_text)
                        )
                    }
                    callback.invoke(true)
                    val activity: BaseActivity? = this@NewMyProfileFragment.baseActivity()
                    if (activity != null) {
                        val dialogControl: DialogControl? = activity.dialogControl
                        if (dialogControl != null) {
                            val dialog =
                                dialogControl.showAlertDialog("Connected", "Success", "OK", null, 2)
                            if (dialog != null) {
                                dialog.setOnDismissListener(DialogInterface.OnDismissListener { dialogInterface -> dialogInterface.dismiss() })
                            }
                        }
                    }
                }
            }))
    }

    /**
     * Deletes the Facebook link. On error the screen stays in the connected state with an alert.
     * On success the button returns to connect, the flag clears and the learn-more link is
     * restored before the "Disconnected" alert.
     */
    private fun onDisconnectedFacebook() {
        ClientService.getInstance().realUserAPI.deleteUserLinkFacebook(
            userId,
            object : IRequestListener<ResponseBody> {
                override fun onError(errorInfo: ErrorInfo) {
                    this@NewMyProfileFragment.setButtonDisconnect()
                    this@NewMyProfileFragment.isConnectedFacebook = true
                    val activity: BaseActivity? = this@NewMyProfileFragment.baseActivity()
                    if (activity != null) {
                        val dialogControl: DialogControl? = activity.dialogControl
                        if (dialogControl != null) {
                            val dialog = dialogControl.showAlertDialog(
                                "Oops!",
                                errorInfo.message,
                                "OK",
                                null,
                                1
                            )
                            if (dialog != null) {
                                dialog.setOnDismissListener(DialogInterface.OnDismissListener { dialogInterface -> dialogInterface.dismiss() })
                            }
                        }
                    }
                }

                override fun onComplete(result: ResponseBody) {
                    this@NewMyProfileFragment.setButtonConnect()
                    this@NewMyProfileFragment.isConnectedFacebook = false
                    this@NewMyProfileFragment.setDesribeLearnMore()
                    val activity: BaseActivity? = this@NewMyProfileFragment.baseActivity()
                    if (activity != null) {
                        val dialogControl: DialogControl? = activity.dialogControl
                        if (dialogControl != null) {
                            val dialog =
                                dialogControl.showAlertDialog("Disconnected", "Success", "OK", null, 2)
                            if (dialog != null) {
                                dialog.setOnDismissListener(DialogInterface.OnDismissListener { dialogInterface -> dialogInterface.dismiss() })
                            }
                        }
                    }
                }
            })
    }

    /**
     * Opens the name and caption editor only when a profile is saved, with null fields passed as
     * empty strings. If a dialog with the same tag is already attached, it is reused and given the
     * new arguments, so only one editor exists.
     */
    private fun onEditDisplayName() {
        val profileInfo: UserProfileInfo? = UserManager.getInstance().getProfile()
        profileInfo?.let {
            val displayName: String = profileInfo.displayName ?: ""
            val caption: String = profileInfo.caption ?: ""
            var dialog: EditDisplayNameDialogFragment =
                EditDisplayNameDialogFragment.newInstance(displayName, caption)
            val fm: Fragment? =
                getChildFragmentManager().findFragmentByTag(EditDisplayNameDialogFragment::class.java.getName())
            if (fm != null) {
                fm.setArguments(dialog.getArguments())
                dialog = fm as EditDisplayNameDialogFragment
            }
            val fragmentLauncher = FragmentLauncher(dialog)
            fragmentLauncher.show(childFragmentManager)
        }
    }

    private fun onLogout() {
        // The callback ignores the confirm dialog's result.
        CornfirmLogoutDialog(requireActivity()).show { _ -> }
    }

    // Click listener of the notification prompt set up in onResume
    private fun onActivateNotificationClick(view: View) {
        val dialogFragment: BaseFloatingDialogFragment = ActivateNotificationDialog.newInstance()
        dialogFragment.show(childFragmentManager, "profile")
    }

    // Success dialog shown after a theater package subscription event
    private fun showTheaterSubscribeSuccessDialog() {
        dialogControl.setLoadingDialogSuccess(
            getString(SecondaryResIds.theater_subscribe_success_title),
            getString(SecondaryResIds.theater_subscribe_success_message)
        ) { dialog: SweetAlertDialog -> dialog.dismiss() }
    }

    /**
     * Same flow as coverSelectPicture but for the profile photo (avatarTwo), with its own
     * permission texts. Choice 0 needs CAMERA from API 33, and CAMERA plus WRITE_EXTERNAL_STORAGE
     * below it. Choice 1 checks WRITE_EXTERNAL_STORAGE only below 33. A missing permission stores
     * avatarTwo in mCurrentImage and shows the grant dialog.
     */
    private fun profileSelectPicture() {
        ProfileSelectPictureLayout(requireActivity()).showPickImageDialog { choice ->
            when (choice) {
                // take a picture with the camera
                0 -> if (Build.VERSION.SDK_INT >= 33) {
                    if (!PermissionManager.getInstance().isHavePermission(
                            requireActivity(),
                            arrayOf<String>(Manifest.permission.CAMERA)
                        )
                    ) {
                        mCurrentImage = binding.avatarTwo
                        val title: String = getResources().getString(SecondaryResIds.camera_permission_title)
                        val subTitle: String = getResources().getString(SecondaryResIds.camera_permission_message)
                        val dialogFragment: BaseDialogFragment =
                            GrantPermissionFragmentDialog.newInstance(title, subTitle)
                        dialogFragment.show(parentFragmentManager, "")
                    } else {
                        val builder = ImageUtils.Builder()
                        builder.setMFixAspectRatio(true)
                        builder.setMCropShape(CropImageView.CropShape.RECTANGLE)
                        builder.setMAspectH(1)
                        builder.setMAspectW(1)
                        val utils = imageUtil.setConfig(builder)
                        utils.takeAPicture(requireActivity(), binding.avatarTwo)
                    }
                } else {
                    if (!PermissionManager.getInstance().isHavePermission(
                            requireActivity(),
                            arrayOf<String>(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                            )
                        )
                    ) {
                        mCurrentImage = binding.avatarTwo
                        val title: String = getResources().getString(SecondaryResIds.camera_permission_title)
                        val subTitle: String = getResources().getString(SecondaryResIds.camera_permission_message)
                        val dialogFragment: BaseDialogFragment =
                            GrantPermissionFragmentDialog.newInstance(title, subTitle)
                        dialogFragment.show(parentFragmentManager, "")
                    } else {
                        val builder = ImageUtils.Builder()
                        builder.setMFixAspectRatio(true)
                        builder.setMCropShape(CropImageView.CropShape.RECTANGLE)
                        builder.setMAspectH(1)
                        builder.setMAspectW(1)
                        val utils = imageUtil.setConfig(builder)
                        utils.takeAPicture(requireActivity(), binding.avatarTwo)
                    }
                }

                // pick an image from the gallery
                1 ->                    // build imageUtils config
                    if (Build.VERSION.SDK_INT >= 33) {
                        val builder = ImageUtils.Builder()
                        builder.setMFixAspectRatio(true)
                        builder.setMCropShape(CropImageView.CropShape.RECTANGLE)
                        builder.setMAspectH(1)
                        builder.setMAspectW(1)
                        val utils = imageUtil.setConfig(builder)
                        utils.pickImage(requireActivity(), binding.avatarTwo)
                    } else {
                        if (!PermissionManager.getInstance().isHavePermission(
                                requireActivity(),
                                arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            )
                        ) {
                            mCurrentImage = binding.avatarTwo
                            val title: String = getResources().getString(SecondaryResIds.storage_permission_title)
                            val subTitle: String = getResources().getString(SecondaryResIds.storage_permission_message)
                            val dialogFragment: BaseDialogFragment =
                                GrantPermissionFragmentDialog.newInstance(title, subTitle)
                            dialogFragment.show(parentFragmentManager, "")
                        } else {
                            val builder = ImageUtils.Builder()
                            builder.setMFixAspectRatio(true)
                            builder.setMCropShape(CropImageView.CropShape.RECTANGLE)
                            builder.setMAspectH(1)
                            builder.setMAspectW(1)
                            val utils = imageUtil.setConfig(builder)
                            utils.pickImage(requireActivity(), binding.avatarTwo)
                        }
                    }
            }
        }
    }

    /**
     * Requests a cross-app token and opens the privacy policy web view with flags for the profile
     * origin and the version update. The URL is the PDPA base from getPdpaUrl, a fixed path
     * segment and the refresh token as a query value: a base B and token T give
     * "B/BNK48_209/crossapp?token=T". Errors only show a toast.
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

    /**
     * Restyles textHeaderOne as a disconnect button and gives it the connect/disconnect click
     * handler. That replaces the version-dialog listener set in initView once the link state is
     * known.
     */
    private fun setButtonDisconnect() {
        binding.textHeaderOne?.background = context?.let {
            ContextCompat.getDrawable(
                it,
                ResourceIdTable.disconnectButtonBackground
            )
        }
        binding.textHeaderOne?.setTextColor(context?.let { ContextCompat.getColor(it, ColorTable.disconnectButtonText) }!!)
        binding.textHeaderOne?.text = resources.getString(SecondaryResIds.disconnectLabel)
        binding.textHeaderOne?.setOnClickListener(::initView_onConnectButtonClick)
    }

    /**
     * Turns part of the learn-more text into a link. Tapping it while not linked runs the confirm,
     * parameter, login and post chain. LinkMovementMethod must be set so that the ClickableSpan
     * receives taps.
     */
    private fun setDesribeLearnMore() {
        val spanString = SpannableString(getString(SecondaryResIds.describeLearnMore))
        val clickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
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
        binding.textV0?.movementMethod = LinkMovementMethod.getInstance()
        binding.textV0?.text = spanString
    }

    /**
     * A subscribed user sees the package name plus "Expire on <date> / HH:mm" and the days
     * remaining, with "Days" only above 1: 5 gives "Remaining 5 Days" and 1 gives "Remaining 1
     * Day". A user with no package sees the subscribe header, whose tap opens the subscription
     * list.
     */
    private fun setupSubscriptionLayout(isSubscription: Boolean, subscriptionInfo: SubscriptionInfo) {
        if (isSubscription) {
            binding.panelT?.visible()
            binding.textHeaderTwo?.gone()
            binding.textG0?.visible()
            binding.textG0?.text = subscriptionInfo.subscriptionName
            subscriptionInfo.endAt?.let {
                // Checked because a callback can arrive after the fragment has detached, and
                // requireContext would throw there.
                if (context != null) {
                    val realExpireDate =
                        DateTimeUtils.getNormalDateFormat(requireContext(), it)
                    val realExpireTime =
                        DateTimeUtils.getDateFormatted(it.toLocalDate().toDate(), "HH:mm")
                    val expireDate =
                        "Expire on $realExpireDate / $realExpireTime"
                    val remaining = if ((subscriptionInfo.expireInDay ?: 0) > 1)
                        "Remaining ${subscriptionInfo.expireInDay} Days"
                    else
                        "Remaining ${subscriptionInfo.expireInDay} Day"

                    binding.labelO0?.text = expireDate
                    binding.labelP0?.text = remaining
                }
            }
        } else {
            binding.textG0?.gone()
            binding.panelT?.gone()
            binding.textHeaderTwo?.visible()
            binding.textHeaderTwo?.setOnClickListener{
                setupSubscriptionLayoutClick(it)
            }
        }

    }

    /**
     * Plays the bounce animation on the tapped view, then opens the subscription list.
     */
    private fun setupSubscriptionLayoutClick(view: View) {
        BounceAnimationController().playAnimation(view, 1.2f, 0, 250) {
            startActivity(Intent(context, SubscriptionListActivity::class.java))
        }
    }

    /**
     * showLoading drives the in-layout loading view; showLoadingDialog drives the host activity's
     * modal dialog, which hideLoadingDialog closes.
     */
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
        binding.panelQ?.visible()
    }

    /**
     * Uploads currentPickedCover as "image/png" to the URL returned by postGeneratedCoverUrl.
     * CoverImageUpdateListener receives that URL, the field id and this fragment.
     */
    private fun updateCoverImageUrl(url: String, id: String) {
        val currentUri = if (currentPickedCover != null) currentPickedCover!! else {
            Uri.parse("")
        }

        ClientService.instance.fileUpload.apply {
            uploadCoverFile(
                requireContext(), "image/png", currentUri,
                url, CoverImageUpdateListener(
                    url, id, this@NewMyProfileFragment
                )
            )
        }
    }

    /**
     * Redraws the cookie count from UserManager's cached balance without a network call. It uses
     * the same rule as loadBalance, with a plural unit only above 1, and also updates balance and
     * mBalance.
     */
    private fun updateLocalBalance() {
        if (UserManager.instance.isAuthorized) {

            val userCookie = UserManager.instance.getBalanceCookies()
            balance = userCookie
            if (AppInfoUtils.instance.IS_BRAND_APP) {
                binding.titleText?.text = userCookie.toShortFormatForCookies()

                if (userCookie > 1) binding.subtitleText?.text = getString(SecondaryResIds.cookieUnitPlural) else binding.subtitleText?.text = getString(
                    SecondaryResIds.cookieUnitSingular
                )
            } else {
                binding.textW0?.text = userCookie.toShortFormatForCookies()

                if (userCookie > 1) binding.textX0?.text = getString(SecondaryResIds.cookieUnitPlural) else binding.textX0?.text = getString(
                    SecondaryResIds.cookieUnitSingular
                )
            }
            mBalance = UserManager.instance.getBalanceCookies()
        }
    }

    /**
     * Same as updateCoverImageUrl but through the profile upload. It reads the same shared
     * currentPickedCover.
     */
    private fun updateProfileImageUrl(url: String, id: String) {
        val currentUri = if (currentPickedCover != null) currentPickedCover!! else {
            Uri.parse("")
        }

        ClientService.instance.fileUpload.apply {
            uploadProfileFile(
                requireContext(), "image/png", currentUri,
                url, ProfileImageUpdateListener(
                    url, id, this@NewMyProfileFragment
                )
            )
        }
    }

    /**
     * Runs in lifecycleScope, so it stops with the fragment's lifecycle. It shows the loading
     * view, waits for the eKYC status, then starts the remaining requests, whose callbacks run
     * independently. It runs again on refresh and on follow events.
     */
    override fun initService() {
        lifecycleScope.launch {
            showLoading()
            // Awaiting here means ekcGetStatus is set before getUserProfile's callback checks it
            // for the gender prompt.
            async { refreshEkycStatus() }.await()

            getUserProfile()
            loadBalance()
            initialAuthorizeServiceController()

            if (!AppInfoUtils.instance.IS_BRAND_APP) {
                loadRewardPoints()
                loadUserStats()
                onCheckIsFacebookConnected()
            }
        }
    }

    /**
     * Must run before initView and initService: it creates sharePrefUtil and sets userId, which
     * every request uses. A missing profile gives userId 0.
     */
    override fun initValue() {
        sharePrefUtil = SharePrefUtil(context)

        val profile = UserManager.instance.profile
        userId = profile?.id ?: 0
    }

    /**
     * The brand app hides the menu sections. Other apps show most of them, then hide sectionN and
     * let the remote 2FA flag reveal it when its callback arrives. The meet-you row follows
     * UserManager's menu flag. It also wires the listeners and creates imageUtil, which the
     * pickers and onActivityResult need.
     */
    override fun initView() {
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            // brand app: hide the menu sections
            binding.sectionT0?.gone()
            binding.sectionQ?.gone()
            binding.viewL0.gone()
            binding.sectionK0Bottom?.gone()
            binding.panelI0?.gone()
            binding.constraintQ0?.gone()
            binding.sectionVRow?.gone()
            binding.sectionU?.gone()
            binding.sectionY?.gone()
            binding.sectionX?.gone()
            binding.sectionN?.gone()
            binding.sectionW?.gone()
            binding.sectionF0?.gone()
            binding.sectionI?.gone()
            binding.sectionH0?.gone()
        } else {
            // other apps: show the menu sections
            binding.sectionQ?.visible()
            binding.sectionT0?.visible()
            binding.sectionK0Bottom?.visible()
            binding.constraintQ0?.gone()
            binding.sectionVRow?.visible()
            binding.sectionU?.gone()
            binding.sectionY?.gone()
            binding.sectionX?.visible()
            binding.sectionN?.visible()
            binding.sectionG0?.visible()
            binding.sectionW?.visible()
            binding.sectionF0?.visible()
            binding.sectionN?.gone()
            binding.sectionH0?.visible()
            activity?.let {
                // mFirebaseRemoteConfig is created in onCreate, so it is set by the time the view
                // is built.
                mFirebaseRemoteConfig?.getIs2FaEnabled(it) { enabled ->
                    binding.sectionN?.isVisible = enabled
                }
                mFirebaseRemoteConfig?.getAppReviewVersion(it, { })
            }
            if (UserManager.getInstance().isMeetYouMenuEnabled())
                binding.sectionT?.visible()
            else
                binding.sectionT?.gone()
        }

        // Pull-to-refresh starts disabled and is enabled only while the app bar offset is 0,
        // meaning fully expanded.
        binding.swipeRefreshI0?.isEnabled = false

        binding.appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            binding.swipeRefreshI0?.run {
                isEnabled = i == 0
            }
        })

        // The initial tap action is the version dialog. setButtonConnect and setButtonDisconnect
        // later replace it with the Facebook handler.
        binding.textHeaderOne?.setOnClickListener {
            showVersionDialog()
        }
        // Shows the version dialog with a fixed description and no version numbers.
        binding.sectionH0?.setOnClickListener {
            showVersionDialog(false, getString(R.string.dialog_version_dialogV2))
        }
        binding.constraintQ0?.setOnClickListener {
            it.findNavController().navigate(R.id.nav_to_my_point_dialog_dest)
        }
        binding.textF0?.setOnClickListener(::onConnectFacebookClick)

        // Created here with this fragment as its callback, so the pickers, onActivityResult and
        // requestPermission must not run before initView.
        imageUtil = ImageUtils()
        imageUtil.setCallback(this)

        // mirror the header's press state on panelL
        binding.panelHeaderTwo?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    binding.panelL?.isPressed = true
                } else if (event?.action == MotionEvent.ACTION_UP) {
                    binding.panelL?.isPressed = false
                }

                // Returning false leaves the event unconsumed, so panelHeaderTwo's click still
                // reaches onClick.
                return false
            }
        })

        // Every view set here goes to onClick, which matches the tapped view by identity.
        binding.panelHeaderTwo?.setOnClickListener(this)
        binding.panelL?.setOnClickListener(this)
        binding.sectionJ?.setOnClickListener(this)
        binding.sectionHeaderD?.setOnClickListener(this)
        binding.panelHeader?.setOnClickListener(this)
        binding.sectionB0?.setOnClickListener(this)
        binding.sectionK?.setOnClickListener(this)
        binding.sectionG0?.setOnClickListener(this)
        binding.sectionP?.setOnClickListener(this)
        binding.sectionI?.setOnClickListener(this)
        binding.sectionC0?.setOnClickListener(this)
        binding.sectionE0?.setOnClickListener(this)
        binding.sectionL0?.setOnClickListener(this)
        binding.sectionM?.setOnClickListener(this)
        binding.sectionJ0?.setOnClickListener(this)
        binding.sectionW?.setOnClickListener(this)
        binding.sectionF0?.setOnClickListener(this)
        binding.sectionR?.setOnClickListener(this)
        binding.sectionQ?.setOnClickListener(this)

        binding.sectionVRow?.setOnClickListener(this)
        binding.sectionU?.setOnClickListener(this)
        binding.sectionX?.setOnClickListener(this)
        binding.sectionY?.setOnClickListener(this)
        binding.sectionA0?.setOnClickListener(this)
        binding.sectionS?.setOnClickListener(this)
        binding.sectionZRow?.setOnClickListener(this)
        binding.sectionN0?.setOnClickListener(this)
        binding.sectionN?.setOnClickListener(this)
        binding.sectionO?.setOnClickListener(this)
        binding.sectionT?.setOnClickListener(this)
        binding.sectionM0?.setOnClickListener(this)

    }

    /**
     * With no desc, the message is the description text followed by the installed version name,
     * then a new line and the version name from Remote Config. With isOpenUpdate false, both
     * version parts are empty. A non-null desc replaces the whole message.
     */
    private fun showVersionDialog(isOpenUpdate: Boolean = true, desc: String? = null) {
        val packageInfo = activity?.packageManager?.getPackageInfo(
            requireActivity().packageName, PackageManager.GET_ACTIVITIES
        )
        AlertDialog.Builder(activity)
            .setTitle(getString(R.string.msg_version_dialog))
            .setMessage(
                desc ?: "${getString(R.string.msg_version_dialog_desc)}${
                    if (isOpenUpdate) packageInfo?.versionName else ""
                }${if (isOpenUpdate) "\n${FirebaseRemoteVersionUtils.mRemoteConfig.getString(FirebaseRemoteVersionUtils.VERSION_NAME_KEY)}" else ""}"
            )
            .setPositiveButton(
                "OK"
            ) { dialog, which ->
                dialog.dismiss()
            }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Facebook gets every result first so its login callback fires. After that, cancelled
        // results are ignored, and only the ImageUtils picker code and the crop code are handled.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_CANCELED) {
            when (requestCode) {
                ImageUtils.REQ_CODE -> imageUtil.cropImage(resultCode, requireActivity(), data)
                // Result returned by the crop screen
                203 -> imageUtil.onCropImageResult(resultCode, data)
            }
        }
    }

    /**
     * Each tapped view maps to one action; a view with no matching branch does nothing. sectionI
     * goes through lockClick, so repeated taps within 2 seconds open the PDPA flow only once.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.sectionJ -> {
                goToMyCodeScreen()
            }

            binding.panelHeaderTwo -> {
                profileSelectPicture()
            }

            binding.panelL -> {
                profileSelectPicture()
            }

            binding.sectionHeaderD -> {
                coverSelectPicture()
            }

            binding.panelHeader -> {
                onEditDisplayName()
            }

            binding.sectionB0 -> {
                goToMyOshiScreen()
            }

            binding.sectionK -> {
                goToPurchaseCookieScreen()
            }

            binding.layoutMiddle -> {
                goToPurchaseCookieScreen()
            }

            binding.sectionG0 -> {
                startActivity(Intent(context, ProfileSettingActivity::class.java))
            }

            binding.sectionP -> {
                startActivity(Intent(context, ProfileSuggestActivity::class.java))
            }

            // The security status is fetched first so that the security screen opens with the
            // email and 2FA flag.
            binding.sectionN -> {
                checkSecurityService()
            }

            binding.sectionI -> {
                lockClick { onClickCheckPdpa() }
            }

            binding.sectionC0 -> {
                val bundle = Bundle()
                bundle.putString(WebViewActivity.LINK_URL, BaseAPI.getPrivacyPolicyUrl(requireContext()))
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            binding.sectionE0 -> {
                val bundle = Bundle()
                bundle.putString(WebViewActivity.LINK_URL, BaseAPI.getTermsAndConditions(requireContext()))
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            binding.sectionL0 -> {
                onCheckWalletForMyCollection()
            }

            binding.sectionM -> {
                onCheckWalletForRedeemCode()
            }

            binding.sectionJ0 -> {
                val bundle = Bundle()
                bundle.putInt(MyProfileAccountActivity.ACCOUNT_TYPE, MyProfileAccountActivity.LIKED_VIDEO)
                val intent = Intent(context, MyProfileAccountActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            binding.sectionW -> {
                startActivity(Intent(context, MyInventoryActivity::class.java))
            }

            binding.sectionF0 -> {
                val bundle = Bundle()
                bundle.putInt(MyProfileAccountActivity.ACCOUNT_TYPE, MyProfileAccountActivity.MY_CAMPAIGN)
                val intent = Intent(context, MyProfileAccountActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            binding.sectionR -> {
                onCheckWalletForMusic()
            }

            binding.sectionQ -> {
                startActivity(Intent(context, MyOshiActivity::class.java))
            }

            binding.sectionVRow -> {
                startActivity(Intent(context, MyPlaybackLibraryActivity::class.java))
            }

            binding.sectionU -> {
                val bundle = Bundle()
                bundle.putInt(MyProfileAccountActivity.ACCOUNT_TYPE, MyProfileAccountActivity.NOTIFICATIONS)
                val intent = Intent(context, MyProfileAccountActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            binding.sectionX -> {
                onLogout()
            }

            binding.sectionY -> {
                onCheckWallet()
            }

            binding.sectionA0 -> {
                startActivity(Intent(context, SpecialFanDayActivity::class.java))
            }

            binding.sectionS -> {
                startActivity(Intent(context, ElectionActivity::class.java))
            }

            binding.sectionZRow -> {
                onCheckWalletForGreeting()
            }

            binding.sectionT -> {
                onCheckWalletForMeeting()
            }

            // Opens eKYC with isFromTokenX false. getEkycStatus disables this row once the user is
            // verified.
            binding.sectionN0 -> {
                val bundle = Bundle()
                bundle.putBoolean("isFromTokenX", false)
                val intent = Intent(context, EkycMainActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            binding.sectionO -> {
                startActivity(Intent(context, TheatersAndConcertsActivity::class.java))
            }

            binding.sectionM0 -> {
                startActivity(Intent(context, SubscriptionListActivity::class.java))
            }
        }
    }

    /**
     * Registers on EventBus here and unregisters in onDestroy, so the subscriptions live as long
     * as the fragment instance, not just its view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        mFirebaseRemoteConfig = FirebaseRemoteConfigUtils()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregister runs before the controller cleanup. The controller is set once the eKYC status
        // has come (initService); a tab left before then has none to clean up.
        EventBus.getDefault().unregister(this)
        if (::mAuthorizeServiceController.isInitialized) mAuthorizeServiceController.onDestroy()
    }

    /**
     * A follow change reloads the whole profile through initService and re-checks the subscription
     * package.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun memberProfileEvent(event: FollowOrUnFollowEvent) {
        initService()
        onCheckSubscriptionPackage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logout(event: LogoutEvent) {
        // logoutAction runs 180 ms after the event, not inside it.
        Handler().postDelayed({ logoutAction() }, 180)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEkycFinishedVerify(event: EkycVerifyFinishedResult) {
        // The handler runs inside lifecycleScope and is cancelled with the fragment's lifecycle.
        lifecycleScope.launch {
            handleEkycFinished(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadBalance(event: LoadBalance) {
        // Refetches the balance from the server. UpdateLocalBalance redraws from the cache
        // instead.
        loadBalance()
    }
    override fun onPositiveButtonClick(dialogId: Int) {
        // 1 equals UPDATE_INFO_REQUIRE_DIALOG_ID, so this answers the gender prompt from
        // checkGender and opens the gender screen with KEY_FROM_PAGE set to 0.
        if (dialogId == 1) {
            val bundle = bundleOf(Pair("KEY_FROM_PAGE", 0))
            val intent = Intent(context, ProfileGenderActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivity(intent)
        }
    }

    /**
     * The negative button takes no action here.
     */
    override fun onNegativeButtonClick() {
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the banner follows the current system setting each time the
        // tab returns. When notifications are off, the banner shows with its animation, and a tap
        // opens the permission dialog. Analytics records "off" or "on" to match.
        val areNotificationsEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        if (!areNotificationsEnabled) {
            binding.sectionV.visible()
            binding.lottieTop.playAnimation()
            binding.sectionV.setOnClickListener {
                val dialog = ActivatePermissionDialog.newInstance()
                dialog.show(childFragmentManager, "profile")
            }

            FirebaseAnalytics.getInstance(requireContext()).userAllowNotification("off")

        } else {
            binding.sectionV.gone()

            FirebaseAnalytics.getInstance(requireContext()).userAllowNotification("on")

        }

    }

    override fun onStart() {
        super.onStart()
        // Returns before touching binding once the view is destroyed.
        if (isDestroyedView) {
            return
        }
        getCurrentBadgePremium()

        // Redraws the profile photo from the cached profile, without a request.
        UserManager.instance.profile?.let { profile ->
            binding.avatarTwo?.apply {
                setResizeImageURI(profile.profileImageUrl)
            }
        }

        binding.constraintMain?.apply {
            isClickable = true
        }
        // Re-enables the row that goToMyOshiScreen disabled when it launched MyFollowingActivity.
        binding.sectionB0?.isClickable = true
    }

    /**
     * Clears isUpdateProfile and reloads the badge, every initService request and the subscription
     * package. scrollTopAndRefresh calls it when already at the top.
     */
    override fun refresh() {
        isUpdateProfile = false
        getCurrentBadgePremium()
        initService()
        onCheckSubscriptionPackage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyGiftSend(event: SendGiftSuccessEvent) {
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            binding.textW0?.text = this.balance.toShortFormatForCookies()
        } else {
            binding.textW0?.text = this.balance.toShortFormatForCookies()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCookieBalance(event: UpdateLocalBalance) {
        updateLocalBalance()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateOshimMember(event: UpdateOshiMember) {
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            loadUserStats()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabProfileSelectedEvent(event: TabProfileSelectedEvent) {
        onCheckSubscriptionPackage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTheaterSubscribePackageProfileEvent(event: TheaterSubscribePackageProfileEvent) {
        loadBalance()
        onCheckSubscriptionPackage()
        dialogControl.showLoadingDialog(null)
        val mHandler = Handler()
        mHandler.postDelayed({
            dialogControl.dismissDialog()
        }, 100)
    }

    /**
     * The order matters: initValue supplies userId and prefs, initView creates imageUtil and the
     * listeners, and only then does initService start requests whose callbacks write into the
     * views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initValue()
        initView()
        initService()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestPermission(event: GrantPermissionDialogEvent) {
        if (event.permission == resources.getString(ResourceIdTable.enable_permission_camera)) {
            imageUtil.setConfig(
                ImageUtils.Builder().apply {
                    mFixAspectRatio = true
                    mCropShape = CropImageView.CropShape.RECTANGLE
                    mAspectH = 1
                    mAspectW = 1
                }
            )
                .takeAPicture(requireActivity(), mCurrentImage!!)
        } else if (event.permission == resources.getString(ResourceIdTable.enable_permission_gallery)) {
            imageUtil.setConfig(
                ImageUtils.Builder().apply {
                    mFixAspectRatio = true
                    mCropShape = CropImageView.CropShape.RECTANGLE
                    mAspectH = 1
                    mAspectW = 1
                }
            )
                .pickImage(requireActivity(), mCurrentImage!!)
        } else {
            val fragment = ActivatePermissionDialog.newInstance()
            fragment.show(childFragmentManager, "profile")
        }
    }

    /**
     * A first call on a scrolled or collapsed screen only scrolls up and expands. A call made
     * while scrollY is 0 and the bar is expanded refreshes. isExpanded comes from
     * onAppBarOffsetChanged.
     */
    override fun scrollTopAndRefresh() {
        if (isDestroyedView) {
            return
        }

        if (binding.scrollS0?.scrollY == 0 && isExpanded) {
            refresh()
        } else {
            expandToolbar()
        }
    }

    /**
     * Restyles textHeaderOne as a connect button with the connect/disconnect click handler. The
     * Facebook error and disconnect paths call it.
     */
    fun setButtonConnect() {
        binding.textHeaderOne?.background = context?.run {
            ContextCompat.getDrawable(this, SecondaryResIds.btn_blue_radius_styling)
        }

        binding.textHeaderOne?.setTextColor(context?.run {
            ContextCompat.getColor(this, ColorRes.colorSecondary)
        }!!)

        binding.textHeaderOne?.text = resources.getString(ResourceIdTable.connect)
        binding.textHeaderOne?.setOnClickListener(::initView_onConnectButtonClick)
    }

    /**
     * On Picked Cover Image or Profile Image. Shows it and requests an upload URL for it. It may be [avatarOne] or [avatarTwo].
     * @param imageView - the image view is displayed selected
     * @param uri - the url of image view that is seleced
     */
    override fun onPicked(imageView: SimpleDraweeView, uri: Uri) {
        // Both branches save the uri into the shared currentPickedCover before the upload URL is
        // requested, because the update methods upload from that field. They preview the image,
        // open the host loading dialog, and hide it on error; on success the URL and field id go
        // to the upload, with null values passed as empty strings. Any other view is ignored.
        when (imageView) {
            binding.avatarOne -> {
                currentPickedCover = uri
                imageView.setImageURI(uri, this)
                showLoadingDialog()
                ClientService.getInstance().realUserAPI.postGeneratedCoverUrl(userId,
                    object : IRequestListener<DataPathInfo> {
                        override fun onError(errorInfo: ErrorInfo) {
                            hideLoadingDialog()
                        }

                        override fun onComplete(result: DataPathInfo) {
                            updateCoverImageUrl(result.url ?: "", result.fieldId ?: "")

                        }

                    })
            }
            binding.avatarTwo -> {
                currentPickedCover = uri
                imageView.setImageURI(uri, this)
                showLoadingDialog()
                ClientService.getInstance().realUserAPI.postGeneratedProfileUrl(userId,
                    object : IRequestListener<DataPathInfo> {
                        override fun onError(errorInfo: ErrorInfo) {
                            hideLoadingDialog()
                        }

                        override fun onComplete(result: DataPathInfo) {
                            updateProfileImageUrl(result.url ?: "", result.fieldId ?: "")
                        }

                    })
            }
        }
    }

    private fun onCheckSubscriptionPackage() {
        // The user's subscription package shows on the profile; a user without one (404) is offered one.
        disposables.add(ClientService.getInstance().realUserAPI.getSubscriptionPackage(userId, object : IRequestListener<SubscriptionInfo> {
            override fun onComplete(result: SubscriptionInfo) {
                // Callbacks that arrive after the view is gone are dropped. Only a 404 counts as
                // "no package"; other errors leave the layout as it was.
                if (view != null) setupSubscriptionLayout(true, result)
            }

            override fun onError(errorInfo: ErrorInfo) {
                if (view != null && errorInfo.code == 404) setupSubscriptionLayout(false, SubscriptionInfo())
            }
        }))
    }

    companion object {
        fun newInstance(): NewMyProfileFragment {
            return NewMyProfileFragment()
        }

        /**
         * The gender prompt uses this id, and onPositiveButtonClick compares against the literal
         * 1, so the two must stay equal.
         */
        const val UPDATE_INFO_REQUIRE_DIALOG_ID = 1
    }
}
