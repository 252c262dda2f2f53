/*
 * Shows a non-cancellable final-call dialog with a member's profile image, an end time and one
 * action button that hands room data to a listener. newInstance packs the member name, image URL,
 * brand, end date and a parcelable UserEnterRoomData into the arguments under the companion keys,
 * and onCreate reads them back with the same keys. onViewCreated loads the image, formats the end
 * date and wires the button. At click time the button looks up the listener, passes it the data
 * and closes the dialog. onStart stretches the window to full width and centres it, and both show
 * overloads set the rounded no-title style.
 */
package com.melnevex.core.bnkcore.flow.meetyou.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.ui.binding.ListItemBinding
import com.melnevex.core.bnkcore.models.meetyou.UserEnterRoomData
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.extensions.dateTimeThaiFormat
import com.melnevex.core.bnkcore.utils.graphic.loadProfileImage
import res.R

class MeetYouFinalCallDialog : DialogFragment() {
    private var memberName: String = ""
    private var memberProfileImageUrl: String = ""
    private var memberBrand: String = ""
    private var mEndDate: String = ""
    /**
     * Null when newInstance received null or when no arguments were set; the listener receives it
     * unchanged.
     */
    private var data: UserEnterRoomData? = null

    private lateinit var binding: ListItemBinding

    /**
     * Recomputed on every read rather than cached, so after re-creation it finds the current host.
     * It checks the parent fragment first, then the activity, and is null when neither implements
     * the interface.
     */
    private val confirmToPrivateRoomListener: OnConfirmToPrivateRoomListener?
        get() {
            val parentFragment = parentFragment
            if (parentFragment is OnConfirmToPrivateRoomListener) {
                return parentFragment
            }
            val activity = activity
            return if (activity is OnConfirmToPrivateRoomListener) {
                activity
            } else null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancelling off, the action button is the only way to close this dialog.
        isCancelable = false
        if (arguments != null) {
            memberName = requireArguments().getString(MEMBER_NAME_PARAMS_KEY) ?: ""
            memberProfileImageUrl = requireArguments().getString(MEMBER_PROFILE_IMAGE_URL_PARAMS_KEY) ?: ""
            memberBrand = requireArguments().getString(MEMBER_BRAND_PARAMS_KEY) ?: ""
            mEndDate = requireArguments().getString(END_DATE_PARAMS_KEY) ?: ""
            data = requireArguments().getParcelable(DATA_PARAMS_KEY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ListItemBinding.inflate(
            inflater, container, false
        )
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        dialog?.let {
            dialog.window?.attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
            // Assigning the attributes back makes the window apply the width, height and gravity
            // set in place above.
            dialog.window?.attributes = dialog.window?.attributes
            dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        // Both the URL and the brand go to loadProfileImage; either one is empty when its argument
        // was missing.
        binding.thumbnail?.loadProfileImage(memberProfileImageUrl, memberBrand)
        // Converts mEndDate from the DateTimeUtils server GMT pattern to its display pattern, then
        // appends a fixed GMT+7:00 label. An empty date from missing arguments still goes through
        // this conversion.
        binding.titleText?.text = mEndDate.dateTimeThaiFormat(
            DateTimeUtils.SERVER_DATE_TIME_FORMAT_GMT, DateTimeUtils.DISPLAY_DATE_TIME_TIME_ONLY
        ) + " (GMT+7:00)"
        binding.actionButton?.setOnClickListener {
            val listener = confirmToPrivateRoomListener
            // When no listener is found, the click still closes the dialog, but the data is not
            // delivered.
            listener?.onFinalCallConfirmToPrivateRoom(data)
            dismissAllowingStateLoss()
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result = super.show(transaction, tag)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeRoundedCornerDialogTheme1)
        return result
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
            // commit only schedules the transaction, so the style is set before the dialog is
            // created.
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeRoundedCornerDialogTheme1)
        } catch (ise: IllegalStateException) {
            // Thrown when the host's state is already saved; the dialog is then not shown.
            ise.printStackTrace()
        }
    }

    /**
     * The parent fragment or the activity that hosts this dialog implements this to receive the
     * room data when the action button is pressed.
     */
    interface OnConfirmToPrivateRoomListener {
        fun onFinalCallConfirmToPrivateRoom(data: UserEnterRoomData?)
    }

    companion object {
        /**
         * newInstance and onCreate share these keys, so renaming one on only one side makes that
         * value read back as empty.
         */
        private const val MEMBER_NAME_PARAMS_KEY = "member_name"
        private const val MEMBER_PROFILE_IMAGE_URL_PARAMS_KEY = "binding.memberProfileImage_url"
        private const val MEMBER_BRAND_PARAMS_KEY = "member_brand"
        private const val END_DATE_PARAMS_KEY = "end_date"
        private const val DATA_PARAMS_KEY = "data"

        @JvmStatic
        fun newInstance(
            memberName: String, memberProfileImageUrl: String, memberBran: String, endDate: String, data: UserEnterRoomData?
        ): MeetYouFinalCallDialog {
            val dialog = MeetYouFinalCallDialog()
            val args = Bundle()
            args.putString(MEMBER_NAME_PARAMS_KEY, memberName)
            args.putString(MEMBER_PROFILE_IMAGE_URL_PARAMS_KEY, memberProfileImageUrl)
            args.putString(MEMBER_BRAND_PARAMS_KEY, memberBran)
            args.putString(END_DATE_PARAMS_KEY, endDate)
            args.putParcelable(DATA_PARAMS_KEY, data)
            dialog.arguments = args
            return dialog
        }
    }
}
