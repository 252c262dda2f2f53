/*
 * Provides the shared screen logic for profile activities: it inflates a collapsing layout, wires
 * its buttons to navigation, dialogs and image picking, and fills the views from asynchronous
 * ClientService requests. Each request reports back through an IRequestListener, and the success
 * branch writes straight into `binding`, so `binding` must be inflated before any request or click
 * handler runs. Changing an image takes four chained steps: pick or capture, crop through
 * ImageUtils, ask the server for an upload URL, then upload the file and edit the profile, after
 * which the profile is fetched again. The fields `userId`, `currentPickedCover` and `mBalance` are
 * shared across these callbacks, and `onStart` calls `initService` each time the screen becomes
 * visible, so profile data is reloaded on every return.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.controllers.ScrollLayoutController
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.cropper.CropImageView
import com.melnevex.core.bnkcore.event.FollowOrUnFollowEvent
import com.melnevex.core.bnkcore.event.LogoutEvent
import com.melnevex.core.bnkcore.event.SendGiftEvent
import com.melnevex.core.bnkcore.event.UpdateBalance
import com.melnevex.core.bnkcore.flow.addcoin.activities.NewAddCoinActivity
import com.melnevex.core.bnkcore.flow.profile.fragment.EditDisplayNameDialogFragment
import com.melnevex.core.bnkcore.flow.profile.fragment.ProfileDonateFragment
import com.melnevex.core.bnkcore.flow.profile.item.MemberItem
import com.melnevex.core.bnkcore.flow.profile.item.SubscriptionExpItem
import com.melnevex.core.bnkcore.flow.profile.manager.DateTimeDuration
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.ImageUtilsCallback
import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.models.CoreBalance
import com.melnevex.core.bnkcore.models.DataPathInfo
import com.melnevex.core.bnkcore.models.EditUserProfileInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.FollowMemberInfo
import com.melnevex.core.bnkcore.models.RewardPointsInfo
import com.melnevex.core.bnkcore.models.UserGiftsInfo
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ProfileMoreDialog
import com.melnevex.core.bnkcore.share_component.dialogs.ProfileSelectPictureLayout
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DonateType
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.ImageUtils
import com.melnevex.core.bnkcore.utils.isCanShowDialog
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.toShortFormat
import com.melnevex.core.bnkcore.utils.toShortFormatForCookies
import app.res.SecondaryResIds
import app.ui.binding.CollapsingTabsBinding
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Abstract base that concrete profile screens extend; it receives member-item clicks and picked
 * images through the two interfaces it implements, and it overrides the BaseActivity hooks
 * initView, initValue and initService.
 */
abstract class BaseProfileActivity : BaseActivity(), OnClickListener<MemberItem>,
    ImageUtilsCallback<SimpleDraweeView> {
    /**
     * Nullable, but every request reads it through `userIdOrZero` or `?: 0`, so a null id is sent
     * as 0.
     */
    protected var userId: Long? = 0
    protected var userImageProfile: String? = null
    protected var userImageCover: String? = null
    /**
     * Compared against 0 and -1 in checkShowBadgePremium; any other value, null included, shows
     * the badge views.
     */
    protected var badgeId: Long? = 0
    protected var mName: String? = null
    protected var mScrollLayoutController: ScrollLayoutController? = null
    /**
     * Holds the last picked image for both the cover and the thumbnail branch of onPicked; the two
     * upload methods read it later, so it must be set before either upload starts.
     */
    protected var currentPickedCover: Uri? = null
    /**
     * Written only by loadBalance; stays null until a balance response arrives or when the
     * response carries no spendable balance.
     */
    protected var mBalance: Long? = 0

    /**
     * Assigned in onCreate before initView runs; touching it any earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: CollapsingTabsBinding
    /**
     * Created in initView; onActivityResult depends on it, which is safe because initView runs in
     * onCreate before any result can come back.
     */
    protected lateinit var imageUtil: ImageUtils<SimpleDraweeView>
    val userIdOrZero: Long
        get() = userId ?: 0

    val balance: Long
        get() = mBalance ?: 0

    /**
     * Passes the gift list to `callback` only on success; errors are swallowed, so on failure the
     * caller's block never runs and no dialog appears.
     */
    private fun getUserGifts(callback: (List<UserGiftsInfo>) -> Unit) {
        ClientService.getInstance().realUserAPI
            .getUserGift(
                userIdOrZero,
                object : IRequestListener<List<UserGiftsInfo>> {
                    override fun onComplete(data: List<UserGiftsInfo>) {
                        callback.invoke(data)
                    }

                    override fun onError(error: ErrorInfo) {

                    }
                })
    }

    /**
     * Handles SendGiftEvent on the main thread. It acts only when isCanShowDialog passes for the
     * dialog's tag and the event carries a member profile, and it loads the user's gifts before
     * building the donate dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setLocation(event: SendGiftEvent) {
        if (this.isCanShowDialog("ProfileDonateFragment")) {
            event.mMemberProfile?.let { memberProfile ->
                getUserGifts { userGiftsInfo ->
                    val donate = ProfileDonateFragment.newInstance(
                        DonateType.MEMBER.donateType,
                        memberProfile,
                        userGiftsInfo
                    )
                    // The tag matches the string checked at the start of this method, so that
                    // check can find the dialog once it is shown.
                    donate.show(supportFragmentManager, "ProfileDonateFragment")
                }
            }
        }
    }

    private fun hideSubscriptionLayout() {
        binding.sideContainer?.visibility = View.GONE
    }

    /**
     * The `!!` throws if the item has no expiry date. Otherwise DateTimeDuration turns the date
     * into a day count: 0 or less hides the side layout, and 5, for example, shows the layout with
     * 5 in its label.
     */
    private fun setupSubscriptionExp(subscriptionExpInfo: SubscriptionExpItem) {
        val expireDate: String = subscriptionExpInfo.expireDate!!
        val days = DateTimeDuration.dateTimeDuration(expireDate)

        if (days <= 0) {
            hideSubscriptionLayout()
        } else {
            showSubscriptionLayout()
            binding.rightLabel?.text = "ดูเธียเตอร์รายเดือนคงเหลือ $days วัน"
        }
    }

    private fun showSubscriptionLayout() {
        binding.sideContainer?.visibility = View.VISIBLE
    }

    /**
     * Also called from onStart and after every FollowOrUnFollowEvent, so the profile is fetched
     * each time the screen returns to the foreground.
     */
    override fun initService() {
        getUserProfile()
    }

    override fun initValue() {

    }

    override fun initView() {
        // Runs before initValue, so it sees badgeId as it stands at that moment; with the default
        // 0 both badge views start hidden.
        checkShowBadgePremium()

        // Opens MyFollowingActivity with `userId` and `userName` extras once the bounce
        // animation's action runs.
        binding.bottomContainer?.setOnClickListener {
            val playAnimation = BounceAnimationController()
            playAnimation.playAnimation(it, 1.2f, 0, 250, action = {
                val bundle = Bundle()
                bundle.putLong("userId", userId ?: 0)
                bundle.putString("userName", mName ?: "")
                val intent = Intent(
                    this@BaseProfileActivity, MyFollowingActivity::class.java
                )
                intent.putExtras(bundle)
                startActivity(intent)
            })
            // Disables the container as soon as it is tapped, so repeat taps cannot open several
            // screens; onStart enables it again.
            binding.bottomContainer?.isEnabled = false
        }
        //Back Button
        binding.closeButton?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0, 250, {
                finish()
            })
        }

        // The callback must be set so that cropped images come back through onPicked.
        imageUtil = ImageUtils()
        imageUtil.setCallback(this)

        binding.toolbarContainer?.setOnClickListener {

            // Callback ids 0, 1 and 2 open the suggest, settings and oshi screens; any other id
            // does nothing.
            ProfileMoreDialog(this).showSetttingDialog { callbackId ->
                when (callbackId) {
                    0 -> {
                        startActivity(Intent(this, ProfileSuggestActivity::class.java))
                    }
                    1 -> {
                        startActivity(Intent(this, ProfileSettingActivity::class.java))
                    }
                    2 -> {
                        startActivity(Intent(this, MyOshiActivity::class.java))
                    }
                    else -> {
                    }
                }
            }
        }
        binding.footerContainer?.setOnClickListener {
            val playAnimation = BounceAnimationController()
            playAnimation.playAnimation(it, 1.2f, 0, 250, action = {
                startActivity(Intent(this, NewAddCoinActivity::class.java))
            })
        }

        // Id 0 captures a photo and id 1 picks one from the gallery. Both use a fixed 1:1
        // rectangular crop and target `bannerImage`, and onPicked later uses that view to decide
        // which upload to start.
        binding.menuButton?.setOnClickListener {
            ProfileSelectPictureLayout(this).showPickImageDialog { callbackId ->
                when (callbackId) {
                    0 -> {
                        imageUtil.setConfig(ImageUtils.Builder().apply {
                            setMFixAspectRatio(true)
                            setMCropShape(CropImageView.CropShape.RECTANGLE)
                            setMAspectW(1)
                            setMAspectH(1)
                        }).takeAPicture(
                            this@BaseProfileActivity, binding.bannerImage
                        )
                    }
                    1 -> {
                        imageUtil.setConfig(ImageUtils.Builder().apply {
                            setMFixAspectRatio(true)
                            setMCropShape(CropImageView.CropShape.RECTANGLE)
                            setMAspectW(1)
                            setMAspectH(1)
                        }).pickImage(
                            this@BaseProfileActivity, binding.bannerImage
                        )
                    }
                    else -> {
                    }
                }
            }
        }

        // Does nothing until a profile has been saved to UserManager, which getUserProfile does on
        // success.
        binding.favoriteButton?.setOnClickListener {
            val userInfo = UserManager.getInstance().profile
            userInfo?.let { user ->
                var editFragment = EditDisplayNameDialogFragment.newInstance(
                    user.displayName ?: "",
                    user.caption ?: ""
                )
                // When a dialog with this tag already exists, that instance is reused with the
                // fresh arguments instead of adding a second copy.
                val f = supportFragmentManager.findFragmentByTag(EditDisplayNameDialogFragment::class.java.name)
                if (f != null) {
                    f.arguments = editFragment.arguments
                    editFragment = f as EditDisplayNameDialogFragment
                }
                FragmentLauncher(editFragment).show(supportFragmentManager)
            }
        }
        // Fades statusText in as the app bar collapses. verticalOffset runs from 0 down to minus
        // the scroll range, so an offset of -150 with a range of 300 gives alpha 0.5, and full
        // collapse gives 1.
        binding.appBar?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                binding.statusText?.let {
                    val absoluteOffset: Float = Math.abs(
                        (
                                verticalOffset /
                                        appBarLayout?.totalScrollRange?.toFloat()!!
                                )
                    )
                    it.alpha = absoluteOffset
                }
            }
        })
    }

    /**
     * Ignores the clicked item and starts MemberProfileActivity with no extras.
     */
    override fun onClick(memberItem: MemberItem) {
        startActivity(Intent(this, MemberProfileActivity::class.java))
    }

    /**
     * Open so subclasses can change how the profile loads. On success it saves the profile to
     * UserManager first, because the edit dialog and both upload methods later read that saved
     * copy.
     */
    open fun getUserProfile() {
        ClientService.getInstance().realUserAPI.getUserProfile(
            userIdOrZero,
            object : IRequestListener<UserProfileInfo> {
                override fun onError(error: ErrorInfo) {
                    Toast.makeText(this@BaseProfileActivity, error.message, Toast.LENGTH_LONG)
                        .show()
                }

                override fun onComplete(data: UserProfileInfo) {
                    UserManager.getInstance().saveProfile(data)
                    binding.nameText?.text = data.displayName
                    // statusText gets the same name; the app-bar listener controls its alpha.
                    binding.statusText?.text = data.displayName
                    // An empty or null caption hides titleText completely rather than showing it
                    // blank.
                    if (!data.caption.isNullOrEmpty()) {
                        binding.titleText?.text = data.caption
                        binding.titleText?.visibility = View.VISIBLE
                    } else {
                        binding.titleText?.visibility = View.GONE
                    }
                    binding.bannerImage?.setResizeImageURI(data.coverImageUrl)
                    binding.thumbnailImage?.setResizeImageURI(data.profileImageUrl)

                    // Both analytics ids come from the profile just saved above, so they match the
                    // account that was loaded.
                    FirebaseCrashlytics.getInstance()
                        .setUserId(UserManager.getInstance().profile?.id.toString())
                    val analytics: FirebaseAnalytics =
                        FirebaseAnalytics.getInstance(this@BaseProfileActivity)
                    analytics.setUserProperty(
                        "bnk_user_id",
                        UserManager.getInstance().profile?.id.toString()
                    )
                }
            })
    }

    /**
     * The view passed back decides which flow runs; a view that is neither image is ignored. The
     * picked URI is shown at once, and then the server is asked for an upload URL and a field id.
     */
    override fun onPicked(view: SimpleDraweeView, uri: Uri) {
        if (view == binding.bannerImage) {
            currentPickedCover = uri
            view.setImageURI(uri, this@BaseProfileActivity)

            ClientService.getInstance().realUserAPI.postGeneratedCoverUrl(
                userId ?: 0,
                object : IRequestListener<DataPathInfo> {
                    override fun onComplete(data: DataPathInfo) {
                        updateCoverImageUrl(data.url.orEmpty(), data.fieldId.orEmpty())
                    }

                    override fun onError(error: ErrorInfo) {
                        Toast.makeText(this@BaseProfileActivity, error.message, Toast.LENGTH_LONG)
                            .show()
                    }

                })

        } else if (view == binding.thumbnailImage) {
            // The thumbnail flow also stores its URI in currentPickedCover, because
            // updateProfileImageUrl uploads from that field.
            currentPickedCover = uri
            view.setImageURI(uri, this@BaseProfileActivity)
            ClientService.getInstance().realUserAPI.postGeneratedProfileUrl(
                userId ?: 0,
                object : IRequestListener<DataPathInfo> {
                    override fun onComplete(data: DataPathInfo) {
                        updateProfileImageUrl(data.url.orEmpty(), data.fieldId.orEmpty())
                    }

                    override fun onError(error: ErrorInfo) {
                        Toast.makeText(this@BaseProfileActivity, error.message, Toast.LENGTH_LONG)
                            .show()
                    }

                })
        }
    }

    /**
     * Open so subclasses can replace the rule. Only 0 and -1 hide the loading animation and
     * avatar; every other value shows them.
     */
    open fun checkShowBadgePremium() {
        if (badgeId == 0L || badgeId == -1L) {
            binding.loadingAnimation.visibility = View.GONE
            binding.avatarImage.visibility = View.GONE
        } else {
            binding.loadingAnimation.visibility = View.VISIBLE
            binding.avatarImage.visibility = View.VISIBLE
        }
    }

    /**
     * Uploads the picked file as image/png to the generated URL, or uploads an empty-parsed URI
     * when nothing was picked. After a successful upload it edits the profile and then fetches the
     * profile again.
     */
    private fun updateCoverImageUrl(urlCover: String, id: String) {
        ClientService.getInstance().fileUpload.uploadCoverFile(
            this, "image/png", currentPickedCover ?: Uri.parse(""), urlCover,
            object : IRequestListener<Any> {
                override fun onComplete(data: Any) {
                    // Copies the saved profile image, name and caption so the edit keeps them.
                    // Only the cover URL and its temporary id change, and the temporary profile id
                    // is cleared.
                    val user = EditUserProfileInfo()
                    val profileData = UserManager.getInstance().profile
                    user.profileImageUrl = profileData?.profileImageUrl
                    user.coverImageUrl = urlCover
                    user.tempProfileImageId = null
                    user.tempCoverImageId = id
                    user.displayName = profileData?.displayName
                    user.caption = profileData?.caption

                    // This edit targets `userId`, while updateProfileImageUrl targets the saved
                    // profile's id.
                    ClientService.getInstance().realUserAPI.editUserProfile(
                        userId ?: 0,
                        user,
                        object : IRequestListener<ResponseBody> {
                            override fun onError(error: ErrorInfo) {
                                Toast.makeText(
                                    this@BaseProfileActivity,
                                    error.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            }

                            override fun onComplete(data: ResponseBody) {
                                getUserProfile()
                            }
                        })
                }

                override fun onError(error: ErrorInfo) {
                    Toast.makeText(this@BaseProfileActivity, error.message, Toast.LENGTH_LONG)
                        .show()
                }
            })
    }

    /**
     * Mirrors updateCoverImageUrl for the profile image: it uploads, edits the profile with the
     * new URL and temporary id, and fetches the profile again on success.
     */
    private fun updateProfileImageUrl(urlProfile: String, id: String) {
        ClientService.getInstance().fileUpload.uploadProfileFile(
            this, "image/png", currentPickedCover ?: Uri.parse(""), urlProfile,
            object : IRequestListener<Any> {
                override fun onComplete(data: Any) {
                    val user = EditUserProfileInfo()
                    val profileData = UserManager.getInstance().profile
                    user.coverImageUrl = profileData?.coverImageUrl
                    user.displayName = profileData?.displayName
                    user.caption = profileData?.caption
                    user.profileImageUrl = urlProfile
                    user.tempProfileImageId = id
                    user.tempCoverImageId = null

                    // Falls back to -1 when no profile has been saved yet.
                    ClientService.getInstance().realUserAPI
                        .editUserProfile(
                            UserManager.getInstance().profile?.id ?: -1,
                            user,
                            object : IRequestListener<ResponseBody> {
                                override fun onError(error: ErrorInfo) {
                                    Toast.makeText(
                                        this@BaseProfileActivity, error.message,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }

                                override fun onComplete(data: ResponseBody) {
                                    getUserProfile()
                                }
                            })
                }

                override fun onError(error: ErrorInfo) {
                    Toast.makeText(this@BaseProfileActivity, error.message, Toast.LENGTH_LONG)
                        .show()
                }
            })
    }

    /**
     * Errors are ignored, so the subscription layout keeps whatever visibility it had before.
     */
    protected fun loadSubscriptionExp() {

        ClientService.getInstance().realUserAPI.getSubscriptionExp(
            userIdOrZero,
            object : IRequestListener<SubscriptionExpItem> {
                override fun onComplete(data: SubscriptionExpItem) {
                    setupSubscriptionExp(data)
                }

                override fun onError(error: ErrorInfo) {

                }
            }
        )
    }

    /**
     * Shows the number of followed members in a short format; an empty list sets "0" directly.
     */
    protected fun loadUserStats() {
        ClientService.getInstance().realUserAPI.getFollowMembers(
            userIdOrZero,
            object : IRequestListener<List<FollowMemberInfo>> {
                override fun onComplete(data: List<FollowMemberInfo>) {
                    if (data.isNotEmpty()) {
                        binding.descriptionText?.text = data.size.toShortFormat()
                    } else {
                        binding.descriptionText?.text = "0"
                    }
                }

                override fun onError(error: ErrorInfo) {
                    Toast.makeText(this@BaseProfileActivity, error.message, Toast.LENGTH_SHORT)
                        .show()
                }
            })
    }

    /**
     * Runs only for a non-brand app with an authorized user. The id is narrowed to Int for this
     * API, and a null id is sent as 0.
     */
    protected fun loadBalance() {
        if (!AppInfoUtils.getInstance().IS_BRAND_APP && UserManager.getInstance().isAuthorized) {
            ClientService.getInstance().userBalanceAPI
                .getUserBalance(AppInfoUtils.getInstance().APP_CODE, userId?.toInt() ?: 0, object :
                    IRequestListener<CoreBalance> {
                    override fun onComplete(data: CoreBalance) {
                        // A missing balance is stored as 0 in UserManager, but mBalance is set to
                        // the raw value below.
                        UserManager.INSTANCE.balanceCookies = data.data.spendableBalance ?: 0
                        data.data.spendableBalance?.let {
                            // Only values above 1 use the plural label, so both 0 and 1 get the
                            // singular form.
                            if (it.toLong() > 1) {
                                binding.subtitleText?.text =
                                    "${it.toShortFormatForCookies()} ${getString(
                                        SecondaryResIds.cookiesPlural
                                    )}"
                            } else {
                                binding.subtitleText?.text =
                                    "${it.toShortFormatForCookies()} ${getString(
                                        SecondaryResIds.cookiesSingular
                                    )}"
                            }
                        }
                        mBalance = data.data.spendableBalance
                        // Posts 0 when the balance was null, so subscribers always receive a
                        // number.
                        EventBus.getDefault().post(UpdateBalance(mBalance ?: 0))
                        FirebaseAnalytics.getInstance(applicationContext).setUserProperty(
                            "my_cookies",
                            "${UserManager.INSTANCE.balanceCookies}"
                        )
                    }

                    // Both branches show an alert on the UI thread and close the screen when it is
                    // confirmed. A 500 error gets a fixed message; any other error shows the
                    // server's message.
                    override fun onError(error: ErrorInfo) {
                        runOnUiThread {
                            if (error.code == 500) {
                                dialogControl.showAlertDialog(
                                    "Oops!",
                                    "Cannot process your request. Please try again.",
                                    getString(SecondaryResIds.confirmButton),
                                    null,
                                    3,
                                    {
                                        it.dismissWithAnimation()
                                        finish()
                                    }
                                )
                            } else {
                                dialogControl.showAlertDialog(
                                    "Oops!",
                                    error.message,
                                    getString(SecondaryResIds.confirmButton),
                                    null,
                                    3,
                                    {
                                        it.dismissWithAnimation()
                                        finish()
                                    }
                                )
                            }
                        }
                    }
                })
        }
    }

    /**
     * Formats the points with the plural resource above 1 and the singular one otherwise; a null
     * balance or an error leaves countText unchanged.
     */
    protected fun loadRewardPoints() {
        ClientService.getInstance().realUserAPI.getRewardPoints(
            userId ?: 0,
            object : IRequestListener<RewardPointsInfo> {
                override fun onComplete(data: RewardPointsInfo) {
                    data.balance?.let {
                        if (it.toLong() > 1) {
                            binding.countText?.text =
                                String.format(
                                    getString(SecondaryResIds.rewardPointsPlural),
                                    it.toLong().toNumberFormat()
                                )
                        } else {
                            binding.countText?.text =
                                String.format(
                                    getString(SecondaryResIds.rewardPointsSingular),
                                    it.toLong().toNumberFormat()
                                )
                        }
                    }
                }

                override fun onError(error: ErrorInfo) {
                }
            }
        )
    }

    /**
     * Any follow or unfollow reloads the profile through initService.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun memberProfileEvent(event: FollowOrUnFollowEvent) {
        initService()
    }

    /**
     * After a 180 ms delay it clears the saved profile, the badge info, the PDPA info and the
     * tokens, then closes the screen. The Handler is created on the main thread because the
     * subscription uses ThreadMode.MAIN.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logout(event: LogoutEvent) {
        Handler().postDelayed(
            {
                UserManager.getInstance().clearProfile(this@BaseProfileActivity)
                UserManager.INSTANCE.clearBadgeInfo()
                UserManager.INSTANCE.clearPDPAInfo()
                TokenManager.getInstance().onLogout()
                finish()
            },
            180
        )
    }

    /**
     * A cancelled result stops here, so neither the camera nor the gallery step goes on to
     * cropping.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }

        // The capture or pick result is passed to the cropper; the crop result then arrives under
        // its own request code in the next branch.
        if (requestCode == ImageUtils.REQ_CODE) {
            imageUtil.cropImage(resultCode, this, data)
        } else if (requestCode == 203) {
            // result of the crop screen
            imageUtil.onCropImageResult(resultCode, data)
        }
    }


    /**
     * Order matters: binding must exist before initView wires the views, and initValue runs last.
     * The network loading is left to onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CollapsingTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(false)
        initView()
        initValue()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Runs on every return to the foreground, refreshing the profile and undoing the disable set
     * by the bottomContainer tap.
     */
    override fun onStart() {
        super.onStart()
        initService()
        if (!isActivityDestroyed) {
            binding.bottomContainer?.isEnabled = true
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Cross-fades divider and toolbar: a value of 0.25 gives the divider 0.25 and the toolbar
     * 0.75. Only exactly 1.0 removes the toolbar from the layout.
     */
    open fun setBackBackground(value: Float) {
        binding.divider?.alpha = value
        binding.toolbarContainer?.alpha = 1 - value

        if (value == 1.0f) {
            binding.toolbarContainer?.visibility = View.GONE
        } else {
            binding.toolbarContainer?.visibility = View.VISIBLE
        }
    }
}
