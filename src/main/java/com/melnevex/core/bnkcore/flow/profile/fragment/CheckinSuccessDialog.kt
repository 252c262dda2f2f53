/*
 * Shows a check-in success dialog with an optional badge image and a caption, and closes through a
 * single action button. newInstance puts the badge URL and message into the arguments, and
 * onCreate copies them into fields. onViewCreated runs setupView, which shows or hides the image
 * and picks the caption text. It also wires the button so it notifies the parent fragment or host
 * activity through OnDialogListener and then dismisses. onStart makes the window full-width and
 * centred, and both show overloads apply the no-title style after starting the show.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.DialogCheckinSuccessBinding
import com.melnevex.core.bnkcore.utils.setResizeSmallImageURI

class CheckinSuccessDialog : DialogFragment() {

    interface OnDialogListener {
        fun onPositiveButtonClick()
        fun onNegativeButtonClick()
    }

    private lateinit var binding: DialogCheckinSuccessBinding

    /**
     * These keys are shared by newInstance and onCreate. KEY_MESSAGE_URL holds the caption
     * message, not a URL.
     */
    private val KEY_BADGE_URL = "key_badge_url"
    private val KEY_MESSAGE_URL = "key_message_url"

    companion object {
        fun newInstance(badgeUrl: String?, message: String?): CheckinSuccessDialog {

            val dialog = CheckinSuccessDialog()
            val bundle = Bundle()
            // Null values are stored as-is and read back as null in onCreate.
            bundle.putString(dialog.KEY_BADGE_URL, badgeUrl)
            bundle.putString(dialog.KEY_MESSAGE_URL, message)
            dialog.arguments = bundle

            return dialog
        }
    }

    private var listener: OnDialogListener? = null

    private var badgeUrl: String? = null
    private var message: String? = null

    /**
     * The parent fragment is checked first and the activity only when there is no parent. A host
     * that does not implement the interface makes the cast throw, and null is returned.
     */
    private fun getOnDialogListener(): OnDialogListener? {
        val fragment: Fragment? = parentFragment
        return try {
            if (fragment != null) fragment as OnDialogListener else activity as OnDialogListener?
        } catch (e: ClassCastException) {
            null
        }

    }

    private fun setupView() {
        // TextUtils.isEmpty is true for both null and "", so either case hides the image with GONE
        // and frees its space.
        if (!TextUtils.isEmpty(badgeUrl)) {
            binding.imageView.visibility = View.VISIBLE
            // The URL goes to the project's image-loading extension only when it is non-empty.
            binding.imageView.setResizeSmallImageURI(badgeUrl)
        } else {
            binding.imageView.visibility = View.GONE
        }

        if (TextUtils.isEmpty(message)) {
            // A fixed default caption is used when no message was supplied or it is empty.
            binding.captionText.text = "คุณได้รับเข็มกลัดใหม่"
        } else {
            binding.captionText.text = message
        }

        // Only the action button is wired, and it always reports the positive callback.
        binding.actionButton?.setOnClickListener {
            // The listener is looked up at click time, which replaces the value set in onAttach.
            listener = getOnDialogListener()
            listener?.onPositiveButtonClick()

            dismiss()
        }

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only an activity context can match here; a parent fragment is found later through
        // getOnDialogListener.
        if (context is OnDialogListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getString returns null for a missing key, and setupView then uses the fallbacks.
            badgeUrl = it.getString(KEY_BADGE_URL)
            message = it.getString(KEY_MESSAGE_URL)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DialogCheckinSuccessBinding.inflate(inflater, container, false)
        // The binding's rootLayout is the view given to the dialog.
        return binding.rootLayout
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference on detach stops the dialog from calling a host that has gone.
        listener = null
    }

    override fun onStart() {
        super.onStart()

        // safety check
        val dialog: Dialog = this.dialog ?: return

        val dialogWindow = dialog.window
        val params = dialogWindow?.attributes
        // Full width, content height and centred; the attributes are written back so the window
        // applies them.
        params?.width = android.view.WindowManager.LayoutParams.MATCH_PARENT
        params?.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        dialog.window?.attributes = params
        dialog.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView needs the binding from onCreateView and the fields from onCreate, and both
        // have run by now.
        setupView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(DialogFragment.STYLE_NO_TITLE, AppStyles.dialogStyle)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result = super.show(transaction ,tag)
        setStyle(DialogFragment.STYLE_NO_TITLE, AppStyles.dialogStyle)
        return result
    }

    class Builder {

        var badgeUrl: String? = null

        var message: String? = null

        private var onDialogListener: OnDialogListener? = null

        private fun setOnDialogListener(listener: OnDialogListener): Builder {
            onDialogListener = listener
            return this
        }

        fun build(): CheckinSuccessDialog {
            // build forwards only badgeUrl and message. The dialog resolves its listener on its
            // own.
            val dialog = CheckinSuccessDialog.newInstance(badgeUrl, message)
            if (onDialogListener != null) setOnDialogListener(onDialogListener!!)
            return dialog
        }
    }
}
