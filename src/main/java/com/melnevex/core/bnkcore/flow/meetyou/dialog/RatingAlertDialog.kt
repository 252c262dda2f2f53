/*
 * Shows a centered dialog for one member, found by id in the UserManager member list, with their
 * image, name and a prompt to send a gift. The id travels through the fragment arguments written
 * by newInstance and read in onCreate. setupView runs from onViewCreated, after onCreateView has
 * inflated the binding. Both buttons call an OnDialogListener, looked up at click time, and then
 * dismiss the dialog. onStart sizes the window to full width and content height.
 */
package com.melnevex.core.bnkcore.flow.meetyou.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.ButtonImageTextBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.utils.graphic.loadProfileImage

class RatingAlertDialog : DialogFragment() {

    interface OnDialogListener {
        fun onClickToFinished()
        fun onClickSendGift()
    }

    private var mMemberId: Long? = null

    private var memberProfile: MemberProfile? = null

    private lateinit var binding: ButtonImageTextBinding

    // Listener is resolved from the parent fragment first, then the host activity
    private val onDialogListener: OnDialogListener?
        get() {
            // This getter runs on every access and nothing is cached. It returns null when neither
            // host implements the interface, and then a click only dismisses the dialog.
            return if (parentFragment is OnDialogListener) parentFragment as OnDialogListener
            else if (activity is OnDialogListener) activity as OnDialogListener
            else null
        }

    private fun setupView() {
        // When the list is null or has no matching id, the memberProfile field stays null, and the
        // image and title keep their layout defaults.
        val memberProfile = UserManager.instance.memberList?.find {
            it.id == mMemberId
        }

        memberProfile?.let {
            this.memberProfile = it
            binding.image?.loadProfileImage(it.profileImageUrl, it.brand)
            binding.title?.text = it.displayName ?: ""
        }

        // This reads the field, not the local value, so with no match the name slot becomes empty
        // text.
        binding.subtitle?.text = "Wait up!! \n ${this.memberProfile?.displayName ?: ""} has something to tell you \n Try sending a gift"

        binding.button?.setOnClickListener {
            onDialogListener?.onClickSendGift()
            // The dismiss goes through even if the host has already saved its state, where a plain
            // dismiss would throw.
            dismissAllowingStateLoss()
        }

        binding.action?.setOnClickListener {
            onDialogListener?.onClickToFinished()
            dismissAllowingStateLoss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // newInstance always stores a value and turns a null id into 0. So a dialog built
            // without an id searches the list for member id 0.
            mMemberId = arguments?.getLong(MEMBER_ID_ARGUMENT) ?: 0
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.setCanceledOnTouchOutside(true)
        binding = ButtonImageTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart, once the dialog is showing, so these values replace the
        // window sizing from the theme.
        dialog?.let {
            val params = it.window?.attributes
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.CENTER
            it.window?.attributes = params
            it.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val returnValue = super.show(transaction, tag)
        // super.show only commits the add, which runs later. So setStyle still comes before the
        // dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, AppStyles.dialogStyle)
        return returnValue
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // This does a plain add and commit instead of the base implementation. An
        // IllegalStateException, such as committing after the host saved its state, is printed,
        // and the dialog is then not added.
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
            setStyle(DialogFragment.STYLE_NO_TITLE, AppStyles.dialogStyle)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    class Builder {
        var memberId: Long? = null
        private var onDialogListener: OnDialogListener? = null

        private fun setOnDialogListener(onDialogListener: OnDialogListener): Builder {
            this.onDialogListener = onDialogListener
            return this
        }

        fun build(): RatingAlertDialog {
            // The dialog reads its listener from its hosts, not from the builder, so only memberId
            // reaches the instance.
            val dialog = RatingAlertDialog.newInstance(memberId)
            onDialogListener?.let {
                setOnDialogListener(it)
            }
            return dialog
        }
    }

    companion object {
        internal const val MEMBER_ID_ARGUMENT = "memberId"

        fun newInstance(memberId: Long?): RatingAlertDialog {
            val dialog = RatingAlertDialog()
            val arg = Bundle().apply {
                // A null id is stored as 0, because putLong takes a primitive.
                putLong(MEMBER_ID_ARGUMENT, memberId ?: 0)
            }
            dialog.arguments = arg
            return dialog
        }
    }
}
