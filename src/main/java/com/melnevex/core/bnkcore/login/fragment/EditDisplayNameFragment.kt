/*
 * Shows a full-screen dialog where the user enters a display name and saves it to their profile.
 * newInstance stores a hint in the arguments and onAttach copies it into mDisplayName.
 * onViewCreated then runs initView, which applies brand or default styling, shows the hint and
 * wires the body and button clicks. An empty name opens a child RegistrationDialogFragment, while
 * a non-empty one sends an edit request built from the stored profile. On success the profile is
 * saved locally, and the flow either opens IntroActivity for a first-time user or posts
 * EditDisplayNameEvent and closes.
 */
package com.melnevex.core.bnkcore.login.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.res.AppStyles
import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.ContentItemBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.EditDisplayNameEvent
import com.melnevex.core.bnkcore.flow.intro.IntroActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.EditUserProfileInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus

class EditDisplayNameFragment : BNKFragment() {

    private lateinit var binding: ContentItemBinding

    /**
     * Filled from the "nullDisplay" argument in onAttach, and null when that key holds no string.
     */
    var mDisplayName: String? = null

    /**
     * Once set, onCreateView returns this view instead of inflating again.
     */
    var mRootView: View? = null

    override fun initView() {

        // Brand builds recolour the tag, secondary and primary texts, use the brand icon
        // background and load a font from assets for the primary text and button. Other builds
        // only set the default icon background.
        val isBrandApp = AppInfoUtils.getInstance().IS_BRAND_APP
        if (isBrandApp) {
            binding.tagView?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.brandText))
            binding.secondaryText?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.brandText))
            binding.iconView?.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.brandIconBackground)
            binding.primaryText?.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
            binding.primaryText?.typeface = setTypeface("font/worksans_regular.ttf")
            binding.actionButton?.typeface = setTypeface("font/worksans_regular.ttf")
        } else {
            binding.iconView?.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.defaultIconBackground)
        }

        // Tapping the body runs the same validation and save as the action button, so the two
        // handlers must be kept in step. They differ only in where onComplete reads the saved
        // name.
        binding.bodyLayout.setOnClickListener {
            // An empty field never reaches the server. The user gets a dialog with the empty-name
            // title, description and a positive button instead, shown through the child manager so
            // it is tied to this fragment.
            if (binding.inputView?.text.toString().isEmpty()) {
                val titleRegis = getString(SecondaryResIds.emptyDisplayNameTitle)
                val description = getString(SecondaryResIds.emptyDisplayNameDescription)
                val positiveButton = getString(SecondaryResIds.positiveButtonText)
                val regisFragment: RegistrationDialogFragment = RegistrationDialogFragment.newInstance(false, titleRegis, description, positiveButton)
                regisFragment.show(childFragmentManager, "RegistrationDialogFragment")
            } else {
                val profile = UserManager.getInstance().profile

                // With no stored profile there is nothing to build the request from, so the tap
                // does nothing.
                if (profile != null) {
                    // Only the name comes from the field: typing "Ann" sends displayName "Ann",
                    // with the caption and image URLs copied from the stored profile and both
                    // temporary image ids empty.
                    val userProfileInfo = EditUserProfileInfo()
                    userProfileInfo.caption = profile.caption
                    userProfileInfo.tempCoverImageId = ""
                    userProfileInfo.tempProfileImageId = ""
                    userProfileInfo.displayName = binding.inputView?.text.toString()
                    userProfileInfo.profileImageUrl = profile.profileImageUrl
                    userProfileInfo.coverImageUrl = profile.coverImageUrl

                    // The request handle is added to disposables, and the listener runs when the
                    // server answers.
                    disposables.add(
                        ClientService.getInstance().realUserAPI.editUserProfile(profile.id, userProfileInfo,
                            object : IRequestListener<ResponseBody> {
                                override fun onComplete(result: ResponseBody) {
                                    // The profile is read again when the request completes. The
                                    // saved name is the one that was sent, even if the field was
                                    // edited during the request.
                                    val profile = UserManager.INSTANCE.profile
                                    profile?.displayName = userProfileInfo.displayName
                                    UserManager.getInstance().saveProfile(profile)

                                    // A first-time user moves on to IntroActivity. Anyone else
                                    // causes EditDisplayNameEvent to be posted on the default
                                    // EventBus, and then the dialog closes.
                                    when (UserManager.getInstance().getIsFirstTime()) {
                                        true -> {
                                            val introIntent = Intent(context, IntroActivity::class.java)
                                            startActivity(introIntent)
                                            // Brand builds leave this dialog open when the intro
                                            // starts; only other builds close it here.
                                            if (!AppInfoUtils.getInstance().IS_BRAND_APP) dismissAllowingStateLoss()
                                        }
                                        false -> {
                                            val event = EditDisplayNameEvent()
                                            EventBus.getDefault().post(event)
                                            // dismissAllowingStateLoss is used because the
                                            // response can arrive after the fragment's state is
                                            // saved, where a plain dismiss would throw.
                                            dismissAllowingStateLoss()
                                        }
                                    }

                                }

                                override fun onError(errorInfo: ErrorInfo) {

                                }
                            })
                    )
                }
            }
        }
        // The passed name is shown as a hint, not as text, so it is not part of what is validated
        // and sent.
        binding.inputView?.hint = mDisplayName
        binding.inputView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Keeps the button enabled only while the field has text: deleting the last
                // character disables it, and typing one enables it again.
                binding.actionButton.isEnabled = p0!!.isNotEmpty()
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        binding.actionButton.setOnClickListener {
            if (binding.inputView?.text.toString().isEmpty()) {
                val titleRegis = getString(SecondaryResIds.emptyDisplayNameTitle)
                val description = getString(SecondaryResIds.emptyDisplayNameDescription)
                val positiveButton = getString(SecondaryResIds.positiveButtonText)
                val regisFragment: RegistrationDialogFragment = RegistrationDialogFragment.newInstance(false, titleRegis, description, positiveButton)
                regisFragment.show(childFragmentManager, "RegistrationDialogFragment")
            } else {
                val profile = UserManager.getInstance().profile

                if (profile != null) {
                    val userProfileInfo = EditUserProfileInfo()
                    userProfileInfo.caption = profile.caption
                    userProfileInfo.tempCoverImageId = ""
                    userProfileInfo.tempProfileImageId = ""
                    userProfileInfo.displayName = binding.inputView?.text.toString()
                    userProfileInfo.profileImageUrl = profile.profileImageUrl
                    userProfileInfo.coverImageUrl = profile.coverImageUrl

                    disposables.add(
                        ClientService.getInstance().realUserAPI.editUserProfile(profile.id, userProfileInfo,
                            object : IRequestListener<ResponseBody> {
                                override fun onComplete(result: ResponseBody) {
                                    val profile = UserManager.INSTANCE.profile
                                    // Unlike the body handler, this reads the name from the field
                                    // when the response arrives rather than from the request.
                                    profile?.displayName = binding.inputView?.text.toString()
                                    UserManager.getInstance().saveProfile(profile)

                                    when (UserManager.getInstance().getIsFirstTime()) {
                                        true -> {
                                            val introIntent = Intent(context, IntroActivity::class.java)
                                            startActivity(introIntent)
                                            if (!AppInfoUtils.getInstance().IS_BRAND_APP) dismissAllowingStateLoss()
                                        }
                                        false -> {
                                            val event = EditDisplayNameEvent()
                                            EventBus.getDefault().post(event)
                                            dismissAllowingStateLoss()
                                        }
                                    }

                                }

                                override fun onError(errorInfo: ErrorInfo) {

                                }
                            })
                    )
                }
            }
        }
    }


    /**
     * Creates a new Typeface from the asset path on each call, so initView builds two separate
     * instances of the same font.
     */
    private fun setTypeface(typefaceStyle: String): Typeface {
        return Typeface.createFromAsset(context?.assets, typefaceStyle)
    }

    companion object {
        /**
         * Stores the hint under "nullDisplay", the key onAttach reads.
         */
        fun newInstance(nullDisplayName: String): EditDisplayNameFragment {
            val fragment = EditDisplayNameFragment()
            val bundle = Bundle()
            bundle.putString("nullDisplay", nullDisplayName)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws if the fragment was built without arguments, so it should be
        // created through newInstance.
        mDisplayName = requireArguments().getString("nullDisplay")
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, AppStyles.editDisplayNameTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit and first assigned here, so nothing may touch it before
        // onCreateView. Later calls keep the same binding and root.
        if (mRootView == null) {
            binding = ContentItemBinding.inflate(inflater, container, false)
            mRootView = binding.getRootView()
        }
        return mRootView
    }

    // Instance state is not saved.
    override fun onSaveInstanceState(outState: Bundle) {
    }

    public override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val width: Int = ViewGroup.LayoutParams.MATCH_PARENT
            val height: Int = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window?.setLayout(width, height)
        }
        // Back presses and outside touches cannot cancel the dialog. Within this class it closes
        // only through the dismiss calls after a successful save.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView wires the views first; initValue and initService follow and are empty here.
        initView()
        initValue()
        initService()
    }

    override fun initService() {

    }

    override fun initValue() {

    }
}
