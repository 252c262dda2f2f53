package com.melnevex.core.bnkcore.flow.profile.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.DetailBinding4
import com.facebook.drawee.view.SimpleDraweeView
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.cropper.CropImageView
import com.melnevex.core.bnkcore.event.GrantPermissionDialogEvent
import com.melnevex.core.bnkcore.event.SendGiftSuccessEvent
import com.melnevex.core.bnkcore.event.TabProfileSelectedEvent
import com.melnevex.core.bnkcore.event.TheaterSubscribePackageProfileEvent
import com.melnevex.core.bnkcore.event.UpdateLocalBalance
import com.melnevex.core.bnkcore.event.UpdateOshiMember
import com.melnevex.core.bnkcore.flow.profile.activities.ProfileGenderActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.ImageUtilsCallback
import com.melnevex.core.bnkcore.models.DataPathInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.dialogs.ActivatePermissionDialog
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.ImageUtils
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toShortFormatForCookies
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.userAllowNotification
import com.melnevex.core.bnkcore.utils.extensions.visible
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewMyProfileFragment : BNKFragment(), View.OnClickListener, ImageUtilsCallback<SimpleDraweeView>,
    ConfirmDialogFragment.OnDialogListener {
    override fun onPositiveButtonClick(dialogId: Int) {
        // Only dialog id 1 opens the gender screen, with KEY_FROM_PAGE set to 0.
        if (dialogId == 1) {
            val bundle = bundleOf(Pair("KEY_FROM_PAGE", 0))
            val intent = Intent(context, ProfileGenderActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivity(intent)
        }
    }

    override fun onNegativeButtonClick() {
    }


    override fun onResume() {
        super.onResume()
        // This is checked on every resume, so returning from system settings updates both the
        // reminder banner and the analytics property.
        val areNotificationsEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        if (!areNotificationsEnabled) {
            binding.linearLayoutReminder.visible()
            binding.lottieTop.w()
            // The click listener is only set while notifications are off.
            binding.linearLayoutReminder.setOnClickListener {
                val dialog = ActivatePermissionDialog.newInstance()
                dialog.show(childFragmentManager, "profile")
            }

            FirebaseAnalytics.getInstance(requireContext()).userAllowNotification("off")

        } else {
            binding.linearLayoutReminder.gone()

            FirebaseAnalytics.getInstance(requireContext()).userAllowNotification("on")

        }

    }

    private lateinit var binding: DetailBinding4
    private lateinit var imageUtil: ImageUtils<SimpleDraweeView>
    private var mCurrentImage: SimpleDraweeView? = null
    private var currentPickedCover: Uri? = null
    private var isExpanded = false
    private var balance: Long = 0L
    internal var isUpdateProfile = false
    /**
     * This stays -1 until assigned, and it is the id sent with the upload URL requests.
     */
    internal var userId: Long = -1

    override fun onStart() {
        super.onStart()
        // The view may already be gone when the fragment restarts, and every step below reads from
        // binding, so stop here.
        if (isDestroyedView()) {
            return
        }
        getCurrentBadgePremium()

        // With no cached profile the avatar keeps whatever image it already shows.
        UserManager.instance.profile?.let { profile ->
            binding.avatarTwo?.apply {
                setResizeImageURI(this, profile.profileImageUrl)
            }
        }

        binding.clickableLayout?.apply {
            isClickable = true
        }
    }

    /**
     * isUpdateProfile is cleared before the badge, service data and subscription are reloaded.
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
            binding.textCookieBalance?.text = this.balance.toShortFormatForCookies()
        } else {
            binding.textCookieBalance?.text = this.balance.toShortFormatForCookies()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCookieBalance(event: UpdateLocalBalance) {
        updateLocalBalance()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateOshimMember(event: UpdateOshiMember) {
        // Oshi member stats are reloaded only outside the brand app.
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
        // The loading dialog stays up for only 100 ms. The Handler binds to the calling thread's
        // looper, which is the main thread because of ThreadMode.MAIN.
        getDialogControl().showLoadingDialog(null)
        val mHandler = Handler()
        mHandler.postDelayed({
            getDialogControl().hideLoadingDialog()
        }, 100)
    }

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
                .pickImage(requireActivity(), mCurrentImage!!)
        } else if (event.permission == resources.getString(ResourceIdTable.enable_permission_gallery)) {
            imageUtil.setConfig(
                ImageUtils.Builder().apply {
                    mFixAspectRatio = true
                    mCropShape = CropImageView.CropShape.RECTANGLE
                    mAspectH = 1
                    mAspectW = 1
                }
            )
                .takeAPicture(requireActivity(), mCurrentImage!!)
        } else {
            // Any permission string other than the two known ones reopens the activation dialog.
            val fragment = ActivatePermissionDialog.newInstance()
            fragment.show(childFragmentManager, "profile")
        }
    }

    override fun scrollTopAndRefresh() {
        if (isDestroyedView()) {
            return
        }

        // A refresh happens only when the list is already at the top and the toolbar is expanded.
        // Otherwise the first tap just expands the toolbar.
        if (binding.scrollView?.scrollY == 0 && isExpanded) {
            refresh()
        } else {
            expandToolbar()
        }
    }

    fun setButtonConnect() {
        binding.textHeaderOne?.background = context?.run {
            ContextCompat.getDrawable(this, SecondaryResIds.btn_blue_radius_styling)
        }

        // The !! requires the fragment to be attached; a null context throws here.
        binding.textHeaderOne?.setTextColor(context?.run {
            ContextCompat.getColor(this, ColorRes.colorSecondary)
        }!!)

        binding.textHeaderOne?.text = resources.getString(ResourceIdTable.connect)
    }


    /**
     * On Picked Cover Image or Profile Image. Shows it and requests an upload URL for it. It may be [avatarOne] or [avatarTwo].
     * @param imageView - the image view is displayed selected
     * @param uri - the url of image view that is seleced
     */
    override fun onPicked(imageView: SimpleDraweeView, uri: Uri) {
        // Views are matched against the binding's avatar views. A view that is neither is ignored
        // and no request is sent.
        when (imageView) {
            binding.avatarOne -> {
                currentPickedCover = uri
                imageView.setImageURI(uri, this)
                showLoadingDialog()
                // On error only the loading dialog is hidden, so the picked image stays on screen.
                // On success a missing url or fieldId is passed on as an empty string.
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
                // The profile image also stores its uri in currentPickedCover.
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
    }


    companion object {
        fun newInstance(): NewMyProfileFragment {
            return NewMyProfileFragment()
        }
    }
}
