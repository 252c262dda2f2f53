/*
 * Shows a registration form as a styled dialog fragment, checks its fields on the device and sends
 * them to the server through ClientService. onViewCreated calls initView, initValue and
 * initService in that order, and initValue wires taps whose handlers run only after each view's
 * bounce animation ends. A valid submit shows a loading dialog, then performRegister sends a
 * RegisterInfo; both server callbacks close that loading dialog before showing a result dialog.
 * The policy dialog's accept and cancel callbacks set agreeCheckBox, which the last validation
 * step reads.
 */
package com.melnevex.core.bnkcore.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.FormViewBinding
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.RegisResponse
import com.melnevex.core.bnkcore.models.RegisterInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.isCanShowDialog
import com.melnevex.core.bnkcore.utils.playBounceAnimation
import com.melnevex.core.bnkcore.utils.extensions.content
import com.melnevex.core.bnkcore.utils.extensions.getDimension
import com.melnevex.core.bnkcore.utils.extensions.isEmail
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import com.melnevex.core.bnkcore.utils.extensions.updateEndIconSize
import app.res.AppStyles
import app.res.DimenIds
import app.res.SecondaryResIds

/**
 * Implements both dialog listener interfaces so the policy dialog and the success dialog can
 * report their button taps back to this form.
 */
class RegisterFragment : BNKFragment(), RegistrationPolicyDialogFragment.OnDialogListener,
    RegisterSuccessfulFragment.OnDialogListener {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FormViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it has to be in place before the dialog is built.
        setStyle(
            STYLE_NORMAL,
            AppStyles.register_dialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FormViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }

    override fun initView() {
        binding.firstInputLayout.updateEndIconSize(getDimension(DimenIds.end_icon_size))
        binding.secondInputLayout.updateEndIconSize(getDimension(DimenIds.end_icon_size))
    }

    override fun initValue() {
        binding.avatarImage.setOnClickListener {
            binding.avatarImage.playBounceAnimation {
                // Tapping the avatar closes the whole form once its animation has finished.
                dismiss()
            }
        }

        binding.firstLabel.setOnClickListener {
            it.playBounceAnimation(0.7f, 0, 250) {
                // A new instance is built on every tap. When a policy dialog already exists, only
                // this instance's arguments are kept.
                var fragment = RegistrationPolicyDialogFragment.newInstance()
                // Reuse an already attached dialog instead of stacking a second one
                val existing = childFragmentManager.findFragmentByTag(RegistrationPolicyDialogFragment::class.java.name)
                if (existing != null) {
                    existing.arguments = fragment.arguments
                    fragment = existing as RegistrationPolicyDialogFragment
                }
                FragmentLauncher(fragment).show(childFragmentManager)
            }
        }

        binding.submitButton.setOnClickListener {
            it.playBounceAnimation(1.2f, 0, 250) {
                // The loading dialog appears only after every check passes. A failed check shows
                // an alert or a label instead.
                if (isDataValid()) {
                    baseActivity()?.dialogControl?.showLoadingDialog(
                        null
                    )
                    performRegister()
                }
            }

        }

        // Only brand apps tie the submit button's enabled state to the checkbox. Other builds
        // leave the button enabled and rely on the policy check in isDataValid.
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            binding.agreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
                binding.submitButton.isEnabled = isChecked
            }
        }

    }

    override fun initService() {
    }

    override fun onAcceptButtonClick() {
        // Setting isChecked fires the checked-change listener when the value changes, so in brand
        // apps this also enables submit.
        binding.agreeCheckBox.isChecked = true
    }

    override fun onCancelButtonClick() {
        binding.agreeCheckBox.isChecked = false
    }

    /**
     * Closes the registration form itself, not only the dialog that called back.
     */
    override fun onPreviouslButtonClick() {
        dismiss()
    }

    /**
     * Checks run in a fixed order. The first failure returns false, so later fields keep their
     * previous alert state. A blank first name relies on its inline label; other failures show one
     * alert dialog.
     */
    private fun isDataValid(): Boolean {
        var tooShort: Boolean
        // Every blank field gets its label before any early return. If both name fields are blank,
        // seventhLabel and tenthLabel show together and only the last-name alert appears.
        var empty = content(binding.emailEdit).isBlank()
        binding.sixthLabel.setVisible(empty)
        empty = content(binding.secondInput).isBlank()
        binding.ninthLabel.setVisible(empty)
        empty = content(binding.thirdInput).isBlank()
        binding.eighthLabel.setVisible(empty)
        empty = content(binding.firstInput).isBlank()
        binding.seventhLabel.setVisible(empty)
        // Saved here because empty is reused for the last-name field on the next line.
        val firstNameEmpty = empty
        empty = content(binding.nameEdit).isBlank()
        binding.tenthLabel.setVisible(empty)
        if (empty) {
            showAlertDialog(getString(SecondaryResIds.lastname_empty_alert))
            return false
        }
        if (firstNameEmpty) {
            return false
        }
        if (!content(binding.emailEdit).isEmail()) {
            showAlertDialog(getString(SecondaryResIds.email_invalid_alert))
            return false
        }
        // With PASSWORD_LENGTH 8, a 7-character value sets tooShort and shows ninthLabel and the
        // alert. An 8-character value passes and hides ninthLabel, which the blank check shares.
        tooShort = content(binding.secondInput).length < PASSWORD_LENGTH
        binding.ninthLabel.setVisible(tooShort)
        if (tooShort) {
            showAlertDialog(getString(SecondaryResIds.password_short_alert))
            return false
        }
        tooShort = content(binding.thirdInput).length < PASSWORD_LENGTH
        binding.eighthLabel.setVisible(tooShort)
        if (tooShort) {
            showAlertDialog(getString(SecondaryResIds.password_confirm_short_alert))
            return false
        }
        // Compared only after both lengths pass, using exact, case-sensitive string equality.
        if (content(binding.secondInput) != content(binding.thirdInput)) {
            showAlertDialog(getString(SecondaryResIds.password_mismatch_alert))
            return false
        }
        // Checked last, so the policy alert appears only when every field is otherwise valid.
        if (!binding.agreeCheckBox.isChecked) {
            showAlertDialog(getString(SecondaryResIds.policy_unaccepted_alert))
            return false
        }
        return true
    }

    private fun showAlertDialog(message: String) {
        // The confirm button's callback closes the alert with its dismiss animation. No other
        // action follows it.
        baseActivity()?.dialogControl?.showAlertDialog(
            getString(SecondaryResIds.alert_title),
            message,
            getString(SecondaryResIds.alert_confirm),
            null,
            3,
            { sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation() }
        )
    }

    private fun performRegister() {
        // Both password fields are sent, including the repeated value that was already matched
        // above.
        val body = RegisterInfo()
        body.email = content(binding.emailEdit)
        body.firstname = content(binding.firstInput)
        body.lastname = content(binding.nameEdit)
        body.password = content(binding.secondInput)
        body.repeatPassword = content(binding.thirdInput)
        // The request handle goes into disposables, a collection inherited from BNKFragment rather
        // than declared here.
        disposables.add(
            ClientService
                .getInstance()
                .realUserAPI
                .register(body, object : IRequestListener<RegisResponse> {

                    override fun onComplete(result: RegisResponse) {
                        baseActivity()?.dialogControl?.dismissDialog()
                        // The success dialog goes on parentFragmentManager, so it is not removed
                        // with this fragment's children when its callback calls dismiss.
                        if (isCanShowDialog("RegisterSuccessfulFragment")) {
                            RegisterSuccessfulFragment.newInstance()
                                .show(parentFragmentManager) {
                                    dismiss()
                                }
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        baseActivity()?.dialogControl?.dismissDialog()
                        // The error dialog shows the message text taken from errorInfo.
                        var fragment = RegistrationDialogFragment.newInstance(
                            false,
                            getString(SecondaryResIds.alert_title),
                            errorInfo.message,
                            getString(SecondaryResIds.error_dialog_button)
                        )
                        // Reuse an already attached dialog instead of stacking a second one
                        val existing = childFragmentManager.findFragmentByTag(RegistrationDialogFragment::class.java.name)
                        if (existing != null) {
                            existing.arguments = fragment.arguments
                            fragment = existing as RegistrationDialogFragment
                        }
                        FragmentLauncher(fragment).show(childFragmentManager)
                    }
                })
        )
    }

    companion object {
        /**
         * The minimum password length: values of 8 or more characters pass both length checks.
         */
        private const val PASSWORD_LENGTH = 8
    }
}
