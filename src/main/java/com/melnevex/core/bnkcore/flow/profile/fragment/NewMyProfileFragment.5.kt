package com.melnevex.core.bnkcore.flow.profile.fragment

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.login.LoginResult
import com.melnevex.core.bnkcore.R
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.cropper.CropImageView
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.ImageUtilsCallback
import com.melnevex.core.bnkcore.login.fragment.BaseDialogFragment
import com.melnevex.core.bnkcore.login.fragment.BaseFloatingDialogFragment
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.models.facebook.FacebookLinkPostInfo
import com.melnevex.core.bnkcore.models.facebook.FacebookLinkResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ActivateNotificationDialog
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.share_component.dialogs.CornfirmLogoutDialog
import com.melnevex.core.bnkcore.share_component.dialogs.GrantPermissionFragmentDialog
import com.melnevex.core.bnkcore.share_component.dialogs.ProfileSelectPictureLayout
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import cn.pedant.SweetAlert.SweetAlertDialog as Iam48SweetAlertDialog
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.DeviceInfoUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.ImageUtils
import com.melnevex.core.bnkcore.utils.PermissionManager
import com.melnevex.core.bnkcore.utils.UrlUtils
import okhttp3.ResponseBody
import app.res.ColorRes
import app.res.SecondaryResIds
import app.ui.binding.DetailBinding4

/**
 * The own-profile screen handles linking and unlinking Facebook, editing the display name and
 * caption, and choosing an avatar from the camera or gallery.
 */
class NewMyProfileFragment : BNKFragment(), View.OnClickListener,
    ImageUtilsCallback<SimpleDraweeView>, ConfirmDialogFragment.OnDialogListener {
    private lateinit var imageUtil: ImageUtils<SimpleDraweeView>
    private lateinit var binding: DetailBinding4
    private var mCurrentImage: SimpleDraweeView? = null
    private var isConnectedFacebook = false
    /**
     * Link and unlink requests send this value unchanged, so it has to be assigned before either
     * button is used. -1 is only the initial value.
     */
    var userId: Long = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container here, because the fragment manager adds the
        // returned root itself.
        binding = DetailBinding4.inflate(inflater, container, false)
        return binding.root
    }

    fun setButtonConnect() {
        binding.facebookButton.text = "CONNECT"
        // Each call replaces the previous click listener. The button then starts a Facebook login,
        // and a successful login posts the token to link the account.
        binding.facebookButton.setOnClickListener(View.OnClickListener { _ ->
            loginFacebook(
                context,
                this@NewMyProfileFragment,
                { connectedFacebook: LoginResult ->
                    this@NewMyProfileFragment.onPostConnectFacebook(
                        connectedFacebook,
                        { isSuccess: Boolean ->
                            if (isSuccess) {
                                // onPostConnectFacebook only ever calls back with true. Link
                                // failures are handled in its own onError, which already resets
                                // the button and the text.
                                this@NewMyProfileFragment.userId?.let { userId ->
                                    this@NewMyProfileFragment.setDesribeLearnMore()
                                }
                                this@NewMyProfileFragment.setButtonDisconnect()
                            } else {
                                this@NewMyProfileFragment.setDesribeLearnMore()
                                this@NewMyProfileFragment.setButtonConnect()
                            }
                        }
                    )
                })
        })
    }

    private fun setButtonDisconnect() {
        binding.facebookButton.text = "DISCONNECT"
        // Clicking unlinks the account. The button label only changes once the request answers.
        binding.facebookButton.setOnClickListener(View.OnClickListener { _ ->
            setDesribeLearnMore()
            // The learn-more text is restored before the unlink request is sent, so the linked
            // name and email vanish at once. onError does not put them back.
            onDisconnectedFacebook()
        })
    }

    private fun setDesribeLearnMore() {
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                UrlUtils.openInEmbedded(this@NewMyProfileFragment.getContext(),)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.linkColor = -16731440
            }
        }

        val string: String = getString(SecondaryResIds.facebook_learn_more_description)
        val spannableString = SpannableString(string)
        // Only the text from index 37 to the end is clickable. If the description string is
        // shorter than 37 characters, setSpan throws, because the start would come after the end.
        spannableString.setSpan(clickableSpan, 37, string.length, 33)
        binding.facebookDetailTextView?.setText(spannableString, TextView.BufferType.SPANNABLE)
        binding.facebookDetailTextView?.setMovementMethod(LinkMovementMethod.getInstance())
    }

    private fun onPostConnectFacebook(info: LoginResult, callback: (Boolean) -> Unit) {
        val `object` = FacebookLinkPostInfo()
        // The link request carries the Facebook access token together with the app code, the
        // Facebook app id from resources and this device's id.
        `object`.accessToken = info.accessToken.token
        `object`.setAppCode(AppInfoUtils.getInstance().getAPP_CODE())
        `object`.setFacebookAppId(getResources().getString(SecondaryResIds.facebook_app_id))
        `object`.setDeviceId(DeviceInfoUtils.getDeviceID(getContext()))
        // The request is added to disposables, while the unlink request in onDisconnectedFacebook
        // is not.
        disposables.add(ClientService.getInstance().realUserAPI.postUserLinkFacebook(
            userId,
            `object`,
            object : IRequestListener<FacebookLinkResponseInfo> {
                // A failed link request returns the view to the unlinked state.
                // isConnectedFacebook is left as it was.
                override fun onError(errorInfo: ErrorInfo) {
                    this@NewMyProfileFragment.setButtonConnect()
                    this@NewMyProfileFragment.setDesribeLearnMore()
                    val activity: BaseActivity? = this@NewMyProfileFragment.baseActivity()
                    if (activity != null) {
                        val dialogControl: DialogControl? = activity.getDialogControl()
                        if (dialogControl != null) {
                            val dialog = dialogControl.showAlertDialog(
                                "Oops!",
                                errorInfo.getMessage(),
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
                    // The flag and the button are switched before the detail text is replaced, so
                    // the DISCONNECT listener is bound even if the context check below fails.
                    this@NewMyProfileFragment.isConnectedFacebook = true
                    this@NewMyProfileFragment.setButtonDisconnect()
                    // A missing display name shows as an empty string in front of the bracketed
                    // email.
                    val displayName: String = result.displayName ?: ""
                    this@NewMyProfileFragment.binding.facebookDetailTextView?.setText(
                        displayName + " (" + result.emailAddress + ")"
                    )
                    val context: Context? = this@NewMyProfileFragment.getContext()
                    // The text is always set, but the connected colour is applied only while the
                    // fragment has a context.
                    if (context != null) {
                        this@NewMyProfileFragment.binding.facebookDetailTextView?.setTextColor(
                            ContextCompat.getColor(context, ColorRes.facebook_connected_text)
                        )
                    }
                    // The callback runs before the success dialog, and on success it calls
                    // setButtonDisconnect again, which rebinds the same listener.
                    callback.invoke(true)
                    val activity: BaseActivity? = this@NewMyProfileFragment.baseActivity()
                    if (activity != null) {
                        val dialogControl: DialogControl? = activity.getDialogControl()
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

    private fun onDisconnectedFacebook() {
        ClientService.getInstance().realUserAPI.deleteUserLinkFacebook(
            userId,
            object : IRequestListener<ResponseBody> {
                override fun onError(errorInfo: ErrorInfo) {
                    this@NewMyProfileFragment.setButtonDisconnect()
                    // A failed unlink leaves the account treated as linked, so the button goes
                    // back to DISCONNECT.
                    this@NewMyProfileFragment.isConnectedFacebook = true
                    val activity: BaseActivity? = this@NewMyProfileFragment.baseActivity()
                    if (activity != null) {
                        val dialogControl: DialogControl? = activity.getDialogControl()
                        if (dialogControl != null) {
                            val dialog = dialogControl.showAlertDialog(
                                "Oops!",
                                errorInfo.getMessage(),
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
                        val dialogControl: DialogControl? = activity.getDialogControl()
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

    private fun onEditDisplayName() {
        // Nothing happens when no profile is loaded.
        val profileInfo: UserProfileInfo? = UserManager.getInstance().getProfile()
        profileInfo?.let {
            val displayName: String = profileInfo.getDisplayName() ?: ""
            val caption: String = profileInfo.getCaption() ?: ""
            var dialog: EditDisplayNameDialogFragment =
                EditDisplayNameDialogFragment.newInstance(displayName, caption)
            // An edit dialog already held by the child fragment manager under the class-name tag
            // is reused. It is given the new name and caption arguments instead of a second
            // instance being shown.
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
        // The result of the logout confirmation is not used here.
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
        ) { dialog: Iam48SweetAlertDialog -> dialog.dismiss() }
    }

    override fun onClick(v: View) {
        // The label, the text view and the image used for editing the avatar all open the same
        // picture chooser. Other ids are ignored.
        when (v.getId()) {
            R.id.labelP1, R.id.edit_avatar_tv, R.id.editAvatarImageView ->
                this@NewMyProfileFragment.profileSelectPicture()
        }
    }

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
                        // The target image view is stored only on the path where permission is
                        // missing and the grant dialog is shown.
                        mCurrentImage = binding.newMyProfileImvProfileImage
                        val title: String = getResources().getString(SecondaryResIds.camera_permission_title)
                        val subTitle: String = getResources().getString(SecondaryResIds.camera_permission_message)
                        val dialogFragment: BaseDialogFragment =
                            GrantPermissionFragmentDialog.newInstance(title, subTitle)
                        dialogFragment.show(parentFragmentManager, "")
                    } else {
                        // The capture is cropped to a fixed 1:1 rectangle. Every camera and
                        // gallery branch below builds this same config.
                        val builder = ImageUtils.Builder()
                        builder.setMFixAspectRatio(true)
                        builder.setMCropShape(CropImageView.CropShape.RECTANGLE)
                        builder.setMAspectH(1)
                        builder.setMAspectW(1)
                        val utils = imageUtil.setConfig(builder)
                        utils.takeAPicture(requireActivity(), binding.newMyProfileImvProfileImage)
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
                        mCurrentImage = binding.newMyProfileImvProfileImage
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
                        utils.takeAPicture(requireActivity(), binding.newMyProfileImvProfileImage)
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
                        utils.pickImage(requireActivity(), binding.newMyProfileImvProfileImage)
                    } else {
                        if (!PermissionManager.getInstance().isHavePermission(
                                requireActivity(),
                                arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            )
                        ) {
                            mCurrentImage = binding.newMyProfileImvProfileImage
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
                            utils.pickImage(requireActivity(), binding.newMyProfileImvProfileImage)
                        }
                    }
            }
        }
    }

    companion object {
        fun newInstance(): NewMyProfileFragment {
            return NewMyProfileFragment()
        }
    }
}
