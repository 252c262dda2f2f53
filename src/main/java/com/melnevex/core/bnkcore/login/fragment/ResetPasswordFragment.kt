/*
 * Shows a full-screen password-reset form that checks an e-mail address, sends it to the
 * forgotPassword endpoint and reports the outcome in a RegistrationDialogFragment. onViewCreated
 * wires the click handlers first and then applies brand fonts or the non-brand background, so
 * binding must already be inflated by onCreateView. Tapping submit shows a loading dialog before
 * the request. Both onError and onComplete dismiss that loading dialog and then show a result
 * dialog hosted in childFragmentManager, while the request's subscription is kept in disposables
 * from BNKFragment. As OnDialogListener, a reported submit click closes this form and a cancel
 * click does nothing.
 */
package com.melnevex.core.bnkcore.login.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.ForgotPasswordResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import app.ui.binding.EditFormBinding
import okhttp3.ResponseBody
import app.res.AppStyles
import res.RRes
import res.SRes

class ResetPasswordFragment : BNKFragment(), RegistrationDialogFragment.OnDialogListener {

    companion object {
        fun newInstance(): ResetPasswordFragment {
            return ResetPasswordFragment()
        }
    }

    private lateinit var binding: EditFormBinding

    private fun emailInvalid(email: String): Boolean {
        return if (email.isNotEmpty() && (!email.isBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
            true
        } else {
            false
        }
    }

    /**
     * Builds a ForgotPasswordResponseInfo that carries only the email and registers the call in
     * disposables; each callback replaces the loading dialog with a result dialog.
     */
    private fun onResetPassword(email: String) {
        disposables.add(
            ClientService.getInstance().getRealUserAPI()
                .forgotPassword(ForgotPasswordResponseInfo().apply { this.email = email }, object :
                    IRequestListener<ResponseBody> {
                    override fun onError(errorInfo: ErrorInfo) {
                        baseActivity()?.dialogControl?.dismissDialog()
                        // Failure dialog: the first argument is false, and the body text is the
                        // errorInfo.message from the failed call.
                        var dialogFragment = RegistrationDialogFragment.newInstance(
                            false,
                            getString(SRes.alertTitle),
                            errorInfo.message,
                            getString(SRes.okButtonText)
                        )
                        // Reuse the dialog that is already added, if there is one
                        val existing = childFragmentManager.findFragmentByTag(RegistrationDialogFragment::class.java.name)
                        // If a dialog with this class-name tag is already in childFragmentManager,
                        // the new instance only lends its arguments, and the existing one is shown
                        // with them instead of adding a second copy.
                        if (existing != null) {
                            existing.arguments = dialogFragment.arguments
                            dialogFragment = existing as RegistrationDialogFragment
                        }
                        FragmentLauncher(dialogFragment).show(childFragmentManager)
                    }

                    override fun onComplete(result: ResponseBody) {
                        baseActivity()?.dialogControl?.dismissDialog()
                        // Success dialog: the first argument is true, with the fixed success title
                        // and message; the response body itself is not read.
                        var dialogFragment = RegistrationDialogFragment.newInstance(
                            true,
                            getString(SRes.successTitle),
                            getString(SRes.successMessage),
                            getString(SRes.okButtonText)
                        )
                        // Reuse the dialog that is already added, if there is one
                        val existing = childFragmentManager.findFragmentByTag(RegistrationDialogFragment::class.java.name)
                        if (existing != null) {
                            existing.arguments = dialogFragment.arguments
                            dialogFragment = existing as RegistrationDialogFragment
                        }
                        FragmentLauncher(dialogFragment).show(childFragmentManager)
                    }
                })
        )
    }

    /**
     * Brand builds get font assets on each text view and a fixed bold heading; other builds keep
     * the default fonts and only swap the form background.
     */
    private fun setBrandAppTheme() {
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            binding.errorText?.typeface = setTypeface("font/worksans_medium.ttf")
            binding.titleText?.typeface = setTypeface("font/worksans_regular.ttf")
            binding.hintText?.typeface = setTypeface("font/worksans_regular.ttf")
            binding.inputField?.typeface = setTypeface("font/worksans_regular.ttf")
            binding.submitButton?.typeface = setTypeface("font/worksans_medium.ttf")

            binding.errorText?.text = "FORGOT PASSWORD"
            // Reapplies the medium typeface set above with BOLD style, so the heading shows in
            // bold medium.
            binding.errorText?.setTypeface(binding.errorText?.typeface, Typeface.BOLD)
        } else {
            binding.formLayout?.setBackgroundResource(RRes.nonBrandBackground)
        }
    }

    /**
     * Loads a new Typeface from the given assets path on every call, with no caching between
     * views.
     */
    private fun setTypeface(typefaceStyle: String): Typeface {
        return Typeface.createFromAsset(context?.assets, typefaceStyle)
    }

    /**
     * Used only for local validation failures; the 3 and the lambda are passed straight to
     * dialogControl, and the lambda dismisses the alert with its animation.
     */
    private fun showAlertDialog(message: String) {
        baseActivity()?.dialogControl?.showAlertDialog(getString(SRes.alertTitle),
            message,
            getString(SRes.okButtonText),
            null,
            3,
            {
                it.dismissWithAnimation()
            }
        )
    }

    override fun initValue() {
        setBrandAppTheme()
    }

    override fun initView() {
        // Tapping the input container closes the whole form.
        binding.inputLayout.setOnClickListener {
            dismiss()
        }
        binding.submitButton.setOnClickListener {
            val email = binding.inputField.text.toString()
            // Only a well-formed address shows the loading dialog and sends the request; anything
            // else gets the invalid-email alert and makes no network call.
            if (emailInvalid(email)) {
                baseActivity()?.dialogControl?.showLoadingDialog(null)
                onResetPassword(email)
            } else {
                showAlertDialog(getString(SRes.invalidEmailMessage))
            }
        }

    }

    override fun initService() {

    }

    /**
     * The style has to be set here, before the dialog is created, for the no-frame full-screen
     * style to take effect.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set FullscreenDialog
        setStyle(STYLE_NO_FRAME, AppStyles.fullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EditFormBinding.inflate(inflater, container, false)
        return binding.rootLayout
    }

    override fun onStart() {
        super.onStart()
        // Forces the dialog window to fill the screen in both directions once the window exists.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    /**
     * A cancel from the result dialog leaves this form open.
     */
    override fun onCancelButtonClick() {

    }

    /**
     * A submit from the result dialog closes this form.
     */
    override fun onSubmitButtonClick() {
        dismiss()
    }

    /**
     * Runs the click listeners first, then the theming, then the empty initService; all of them
     * rely on binding, which onCreateView sets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }

}
