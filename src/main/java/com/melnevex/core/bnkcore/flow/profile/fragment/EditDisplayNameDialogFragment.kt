/*
 * A dialog edits the user's display name and caption. It is seeded from fragment arguments read in
 * onCreate, and initView wires counters, clear icons and buttons once the view exists.
 * primaryButton closes at once when both fields still equal the arguments; otherwise it opens a
 * confirmation dialog whose click dismisses this one. secondaryButton sends the edited text with
 * the current profile's image URLs through ClientService. On success it dismisses the dialog and
 * posts a FollowOrUnFollowEvent on the default EventBus.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.FollowOrUnFollowEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.login.fragment.BaseDialogFragment
import com.melnevex.core.bnkcore.models.EditUserProfileInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import app.res.AppStyles
import app.res.ResourceIdTable
import databinding.EditDisplayNameBinding

class EditDisplayNameDialogFragment : BaseDialogFragment() {

    private lateinit var binding: EditDisplayNameBinding
    private var mName: String? = null
    private var mCaption: String? = null

    companion object {
        /**
         * The "name" and "caption" keys are also read by onCreate and by the unchanged-text check
         * in primaryButton, so all three must use the same keys.
         */
        fun newInstance(name: String, caption: String): EditDisplayNameDialogFragment {
            val fragment = EditDisplayNameDialogFragment()
            val args = Bundle()
            args.putString("name", name)
            args.putString("caption", caption)
            fragment.arguments = args
            return fragment
        }
    }

    private fun initView() {
        // secondInputField holds the name and inputField holds the caption.
        binding.secondInputField?.setText(if (mName != null) mName else "")
        binding.inputField?.setText(if (mCaption != null) mCaption else "")
        // The counters are only labels showing length against 20 and 50; for a name of "Anna" the
        // label reads "4/20".
        binding.secondLabel?.text = mName?.length.toString() + "/20"
        binding.firstLabel?.text = mCaption?.length.toString() + "/50"

        binding.primaryButton?.setOnClickListener {
            KeyboardUtils.hideKeyboard(view?.rootView?.findFocus())

            // Close without confirmation when nothing was changed
            if(binding.secondInputField?.text.toString()== arguments?.getString("name")
                && binding.inputField?.text.toString()== arguments?.getString("caption")){
                dismiss()
                return@setOnClickListener
            }

            // The confirmation callback ignores its Boolean and dismisses this dialog on any
            // reported click.
            val confirmEditDisplayFragment = ConfirmEditDisplayFragment.newInstance()
            confirmEditDisplayFragment.setOnCLickListener(object: OnClickListener<Boolean> {
                override fun onClick(t: Boolean) {
                    dismiss()
                }
            })
            // The confirmation dialog is shown on the parent fragment manager with an empty tag.
            confirmEditDisplayFragment.show(parentFragmentManager, "")
        }

        binding.secondaryButton?.setOnClickListener {
            KeyboardUtils.hideKeyboard(view?.rootView?.findFocus())

            // The image URLs are copied from the current profile so they go out unchanged next to
            // the edited text, and both temp image ids are sent as null.
            val request = EditUserProfileInfo()
            request.coverImageUrl = UserManager.instance.getProfile()?.coverImageUrl
            request.displayName = binding.secondInputField?.text.toString()
            request.caption = binding.inputField?.text.toString()
            request.profileImageUrl = UserManager.instance.getProfile()?.profileImageUrl
            request.tempProfileImageId = null
            request.tempCoverImageId = null

            // The id falls back to -1L when no profile is loaded. The subscription goes into
            // disposables, which comes from BaseDialogFragment.
            disposables.add(
                ClientService.instance.realUserAPI.editUserProfile(
                    UserManager.instance.getProfile()?.id ?: -1L,
                    request,
                    object :
                        IRequestListener<ResponseBody> {
                        override fun onError(errorInfo: ErrorInfo) {
                            // The dialog stays open on error, so the user can retry with the same
                            // text.
                            Toast.makeText(activity, errorInfo.message, Toast.LENGTH_LONG).show()
                        }

                        override fun onComplete(baseRespond: ResponseBody) {
                            // The dialog is dismissed before the event is posted, and the event
                            // carries no data.
                            dismiss()
                            EventBus.getDefault().post(FollowOrUnFollowEvent())
                        }
                    })
            )
        }

        binding.secondInputField?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s : CharSequence, start : Int, before : Int, count : Int) {
                binding.secondLabel?.text = s.length.toString() + "/20"
                // secondaryButton is enabled only while the name field is non-empty. The caption
                // watcher repeats this check, so an empty caption alone never disables saving.
                binding.secondaryButton?.isEnabled = binding.secondInputField?.length() != 0
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}


            override fun afterTextChanged(s : Editable) {}

        })

        binding.inputField?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s : CharSequence, start : Int, before : Int, count : Int) {
                binding.firstLabel?.text = s.length.toString() + "/50"
                binding.secondaryButton?.isEnabled = binding.secondInputField?.length() != 0
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}


            override fun afterTextChanged(s : Editable) {}

        })

        // The name field is cleared only after the bounce animation ends. That setText fires the
        // watcher, which resets the label to "0/20" and disables secondaryButton.
        binding.rightIcon?.setOnClickListener {
            val animation = BounceAnimationController()
            animation.playAnimation(it, 1.2f, 0, 250) {
                binding.secondInputField?.setText("")
            }
        }

        binding.leftIcon?.setOnClickListener {
            val animation = BounceAnimationController()
            animation.playAnimation(it, 1.2f, 0, 250) {
                binding.inputField?.setText("")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes "", so the later fields and checks compare against empty text
        // rather than null.
        mName = arguments?.getString("name") ?: ""
        mCaption = arguments?.getString("caption") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EditDisplayNameBinding.inflate(inflater, container, false)
        // Resize mode lets the keyboard shrink the dialog window instead of covering the fields.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return binding.rootLayout
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog

        if (dialog != null) {
            // The window is full width, content height and centered. Reassigning the attributes
            // below makes the window apply these edits.
            dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes?.gravity = Gravity.CENTER
            dialog.window?.attributes = dialog.window?.attributes

            dialog.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // super.show only commits a transaction, so the dialog is built later and still picks up
        // this no-title style.
        setStyle(STYLE_NO_TITLE, AppStyles.dialogTheme)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // This overload applies the same style as show(manager, tag) and returns the transaction's
        // result.
        val result = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialogTheme)
        return result
    }
}
