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
import app.ui.binding.DetailBinding4
import app.res.SecondaryResIds

class NewMyProfileFragment : BNKFragment(), View.OnClickListener,
    ImageUtilsCallback<SimpleDraweeView>, ConfirmDialogFragment.OnDialogListener {

    /**
     * Holds -1 until a real id is assigned.
     */
    var userId: Long = -1L
    var isUpdateProfile: Boolean = false
    private lateinit var sharePrefUtil: SharePrefUtil
    private lateinit var mAuthorizeServiceController: AuthorizeServiceController
    private lateinit var imageUtil: ImageUtils<SimpleDraweeView>
    private var isExpanded = false
    private var isCollapsed = false
    private var isLoading = false
    private var isConnectedFacebook = false
    private var isWebViewOpen = false

    private lateinit var binding: DetailBinding4
    private var ekcGetStatus: EkycGetStatusResponseInfo? = null
    private var mPdpaCurrentVersionInfo: PdpaCurrentVersionResponseInfo? = null
    private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null
    private var mBalance: Long? = 0

    /**
     * Built on first use, which casts the host activity. Using it while the fragment is detached
     * throws.
     */
    private val dialogControl: DialogControl by lazy { DialogControl(activity as Activity) }
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    private var mCurrentImage: SimpleDraweeView? = null
    private var currentPickedCover: Uri? = null

    private var balance: Long = 0

    private fun checkGender(gender: String?) {
        // Only a null or empty gender prompts for an update; a blank string such as " " does not.
        if (gender.isNullOrEmpty()) {
            val dialog = ConfirmDialogFragment.Builder().apply {
                // The listener tells this prompt apart from other confirm dialogs by this id.
                setDialogId(UPDATE_INFO_REQUIRE_DIALOG_ID)
                setTitle(getString(SecondaryResIds.update_info_required_title))
                setMessage(getString(SecondaryResIds.update_info_message))
                setPositive(getString(SecondaryResIds.update_info_update_button))
                setNegative(getString(SecondaryResIds.no))
            }.build()
            showDialog(dialog)
        }
    }

    private fun checkHasWallet(callback: (Boolean) -> Unit) {
        disposables.add(
            ClientService.getInstance().ticketApi
                .checkWalletHasPin(object : IRequestListener<Boolean> {
                    override fun onComplete(result: Boolean) {
                        callback(result)
                    }

                    // A failed request reports false, the same as having no wallet PIN, so callers
                    // cannot tell the two apart.
                    override fun onError(errorInfo: ErrorInfo) {
                        callback(false)
                    }
                })
        )
    }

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
                            // The attached alert takes the new arguments, so it shows this error's
                            // message rather than the old one.
                            existing.arguments = dialog.arguments
                            dialog = existing as CustomAlertFragmentDialog
                        }
                        showDialog(FragmentLauncher(dialog).fragment)
                    }

                    override fun onComplete(result: SecurityStatusResponseInfo) {
                        val bundle = Bundle()
                        bundle.putString("email", result.emailAddress)
                        // A null 2FA state is passed as false, so the extra is always present.
                        bundle.putBoolean("is2FAActive", result.is2FAActive() ?: false)
                        val intent = Intent(context, ProfileSecurityActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                })
        )
    }

    private fun coverSelectPicture() {
        // Choice 0 takes a photo with the camera and choice 1 picks from the gallery. Any other
        // value does nothing. Every path crops to a fixed 1:1 rectangle.
        ProfileSelectPictureLayout(requireActivity()).showPickImageDialog {
            when (it) {
                // Below API 33, taking a picture needs both storage write and camera permission.
                // From 33 on, only camera permission is checked.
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
                            .takeAPicture(requireActivity(), binding.newMyProfileImvImageCover)
                    } else {
                        // Keeps the cover view as the target while the permission dialog is shown.
                        mCurrentImage = binding.newMyProfileImvImageCover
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
                            .takeAPicture(requireActivity(), binding.newMyProfileImvImageCover)
                    } else {
                        mCurrentImage = binding.newMyProfileImvImageCover
                        val mTitle: String = resources.getString(SecondaryResIds.label_need_access_to_camera_title)
                        val mMessage: String = resources.getString(SecondaryResIds.label_need_access_to_camera_message)
                        GrantPermissionFragmentDialog.newInstance(mTitle, mMessage)
                            .show(parentFragmentManager, "")
                    }
                }
                // From API 33 on, the gallery is opened with no permission check. Below that,
                // storage write permission is required first.
                1 -> if (Build.VERSION.SDK_INT >= 33) {
                    imageUtil.setConfig(
                        ImageUtils.Builder().apply {
                            setMFixAspectRatio(true)
                            setMCropShape(CropImageView.CropShape.RECTANGLE)
                            setMAspectH(1)
                            setMAspectW(1)
                        }
                    )
                        .pickImage(requireActivity(), binding.newMyProfileImvImageCover)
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
                            .pickImage(requireActivity(), binding.newMyProfileImvImageCover)
                    } else {
                        mCurrentImage = binding.newMyProfileImvImageCover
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
     * Ignores repeat calls for 1500 ms after one is let through, so a double tap cannot open two
     * web views. The flag is set before the callback runs, and the reset is scheduled after it
     * returns.
     */
    private fun delayWebViewOpen(callback: () -> Unit) {
        if (!isWebViewOpen) {
            isWebViewOpen = true
            callback()
            Handler().postDelayed({ isWebViewOpen = false }, 1500)
        }
    }

    private fun expandToolbar() {
        // The scroll view is moved to the top before the app bar expands. Each call is skipped if
        // the binding has no such view.
        binding.scrollView?.w(View.FOCUS_UP)
        binding.scrollView?.V(0, 0)
        binding.appBar?.setExpanded(true)
    }

    companion object {
        fun newInstance(): NewMyProfileFragment {
            return NewMyProfileFragment()
        }

        /**
         * Dialog id of the update-info prompt raised by checkGender.
         */
        const val UPDATE_INFO_REQUIRE_DIALOG_ID = 1
    }
}
