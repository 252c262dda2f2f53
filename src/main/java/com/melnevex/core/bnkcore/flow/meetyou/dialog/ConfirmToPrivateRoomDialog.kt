/*
 * Asks the user to confirm entering a private room with a member, showing that member's profile
 * image, and reports the choice to a host listener. newInstance stores the member name, image URL,
 * brand and a parcelable UserEnterRoomData in the arguments. onCreate restores them and makes the
 * dialog non-cancelable, so only its buttons close it. setupView loads the image and wires two
 * buttons: the first reports null and the second reports the stored data, each followed by a
 * dismissal that allows state loss. The host is looked up on each click, and the parent fragment
 * comes before the activity.
 */
package com.melnevex.core.bnkcore.flow.meetyou.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.ui.binding.DialogConfirmToPrivateRoomBinding
import com.melnevex.core.bnkcore.models.meetyou.UserEnterRoomData
import com.melnevex.core.bnkcore.utils.graphic.loadProfileImage
import app.res.AppStyles
import app.res.ResourceIdTable

class ConfirmToPrivateRoomDialog : androidx.fragment.app.DialogFragment() {

    private lateinit var binding: DialogConfirmToPrivateRoomBinding

    private var memberProfileImageUrl = ""
    private var memberName = ""
    private var memberBrand = ""
    private var data: UserEnterRoomData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches no longer dismiss, so the dialog ends only through
        // firstButton or secondButton, and both of them dismiss it.
        isCancelable = false

        arguments?.let {
            // Missing strings fall back to empty strings. If the parcelable is absent, data stays
            // null, and secondButton then reports null just as firstButton does.
            memberName = it.getString(ARGUMENT_MEMBER_NAME)?:""
            memberProfileImageUrl = it.getString(ARGUMENT_MEMBER_PROFILE_URL)?:""
            memberBrand = it.getString(ARGUMENT_MEMBER_BRAND)?:""
            data = it.getParcelable(ARGUMENT_DATA)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DialogConfirmToPrivateRoomBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onStart() {
        super.onStart()
        // Same window setup as the other dialogs: full width, content height, centered, with the
        // shared background drawable.
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            val window = dialog.window
            val params = window?.attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.CENTER
            dialog.window?.attributes = params
            dialog.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {

        // Loads the image from memberProfileImageUrl together with memberBrand; either may be an
        // empty string when the arguments lacked it.
        binding.icon?.loadProfileImage(memberProfileImageUrl, memberBrand)

        binding.firstButton?.setOnClickListener {
            val listener = getConfirmToPrivateRoomListener()
            // Passing null sets this button apart from secondButton, which passes the stored room
            // data.
            listener?.onConfirmToPrivateRoom(null)

            // dismissAllowingStateLoss still dismisses after the host has saved its state, where
            // dismiss would throw.
            dismissAllowingStateLoss()
        }

        binding.secondButton?.setOnClickListener {
            val listener: OnConfirmToPrivateRoomListener? = getConfirmToPrivateRoomListener()
            listener?.onConfirmToPrivateRoom(data)

            dismissAllowingStateLoss()
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result = super.show(transaction, tag)
        setStyle(
                androidx.fragment.app.DialogFragment.STYLE_NO_TITLE,
                AppStyles.dialogStyle
        )
        return result
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Replaces the base show with its own add-and-commit transaction. An IllegalStateException
        // from committing, such as after the manager has saved its state, is caught and printed
        // rather than crashing, and the dialog is then not shown.
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
            setStyle(
                    androidx.fragment.app.DialogFragment.STYLE_NO_TITLE,
                    AppStyles.dialogStyle
            )
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private fun getConfirmToPrivateRoomListener(): OnConfirmToPrivateRoomListener? {
        // The is checks come before each cast, so a host that lacks the interface yields null
        // instead of throwing. A parent that does not implement it falls through to the activity.
        if (parentFragment != null && parentFragment is OnConfirmToPrivateRoomListener)
            return parentFragment as OnConfirmToPrivateRoomListener?

        return if (activity != null && activity is OnConfirmToPrivateRoomListener)
            activity as OnConfirmToPrivateRoomListener?
        else null

    }

    companion object {
        private val ARGUMENT_MEMBER_NAME = "member_name"
        private val ARGUMENT_MEMBER_PROFILE_URL = "binding.memberProfileImage_url"
        private val ARGUMENT_MEMBER_BRAND = "member_brand"
        private val ARGUMENT_DATA = "data"

        @JvmStatic
        fun newInstance(
                memberName: String,
                memberProfileImageUrl: String,
                memberBran: String,
                data: UserEnterRoomData
        ): ConfirmToPrivateRoomDialog {
            val dialog = ConfirmToPrivateRoomDialog()
            val args = Bundle()
            args.putString(ARGUMENT_MEMBER_NAME, memberName)
            args.putString(ARGUMENT_MEMBER_PROFILE_URL, memberProfileImageUrl)
            args.putString(ARGUMENT_MEMBER_BRAND, memberBran)
            args.putParcelable(ARGUMENT_DATA, data)
            dialog.arguments = args
            return dialog
        }
    }

    interface OnConfirmToPrivateRoomListener {

        fun onConfirmToPrivateRoom(data: UserEnterRoomData?)
    }
}
