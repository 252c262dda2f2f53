/*
 * Shows a two-button confirmation as a DialogFragment and reports the choice to one listener as a
 * Boolean: true for the right button, false for the left button or any other dismissal. The
 * factory methods pack a title and description, or a price, into the arguments bundle, and
 * onViewCreated unpacks them and binds the view, so arguments must be set before the fragment is
 * shown. The listener is set through setOnCLickListener and cleared after its first report, on
 * detach and on dismiss, so each shown dialog delivers at most one answer.
 */
package com.melnevex.core.bnkcore.share_component.dialogs

import android.content.DialogInterface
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
import app.ui.binding.DualActionBinding
import com.melnevex.core.bnkcore.interfaces.OnClickListener

class ConfirmTheaterPurchaseDialog : DialogFragment(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * The Bundle keys are instance properties, so the factories in the companion read them through
     * the fragment they have just created.
     */
    private val KEY_THEATER_PLAYBACK_PRICE = "key_theater_playback_price"
    private val KEY_TITLE: String = "key_title"
    private val KEY_DESCRIPTION: String = "key_description"
    /**
     * Stays 0 when no price argument is given, because getLong returns 0 for a missing key.
     */
    private var theaterPlaybackPrice: Long = 0
    private var title: String? = null
    private var description: String? = null
    private lateinit var binding: DualActionBinding
    private var mOnClickListener: OnClickListener<Boolean>? = null

    /**
     * Copies the arguments into fields. With no arguments bundle, all three keep their defaults
     * (0, null, null).
     */
    private fun initValue() {
        val arguments = arguments
        if (arguments != null) {
            this.theaterPlaybackPrice = arguments.getLong(KEY_THEATER_PLAYBACK_PRICE)
            this.title = arguments.getString(KEY_TITLE)
            this.description = arguments.getString(KEY_DESCRIPTION)
        }
    }

    /**
     * The title field is shown in textSubtitle and the description field in textTitle.
     */
    private fun initView() {
        with(binding) {
            buttonRight?.setOnClickListener(this@ConfirmTheaterPurchaseDialog)
            buttonLeft?.setOnClickListener(this@ConfirmTheaterPurchaseDialog)
            textSubtitle?.text = this@ConfirmTheaterPurchaseDialog.title
            textTitle?.text = this@ConfirmTheaterPurchaseDialog.description
        }
    }

    /**
     * Buttons are matched by identity against the binding, and any other view is ignored. The
     * listener is cleared before dismiss() so that the onDismiss that follows finds it null and
     * does not send a second, false result after a true one.
     */
    override fun onClick(view: View?) {
        if (view == binding.buttonRight) {
            // When the fragment has no dialog, the click is dropped and the listener is not
            // called.
            if (dialog != null) {
                mOnClickListener?.onClick(true)
                mOnClickListener = null
                dismiss()
            }
        } else if (view == binding.buttonLeft) {
            if (dialog != null) {
                mOnClickListener?.onClick(false)
                mOnClickListener = null
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DualActionBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDetach() {
        super.onDetach()
        mOnClickListener = null
    }

    /**
     * Runs for a back press, an outside touch or a dismiss from code. If no button has cleared the
     * listener first, the user is reported as declining.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mOnClickListener?.onClick(false)
        mOnClickListener = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Done in onStart because the dialog window exists only once the dialog has been
            // created. The window fills the width, wraps its content height and sits centered.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setBackgroundDrawableResource(ResourceIdTable.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initValue()
        initView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialogFragmentTheme)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val id = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialogFragmentTheme)
        return id
    }

    fun setOnCLickListener(onClickListener: OnClickListener<Boolean>) {
        mOnClickListener = onClickListener
    }

    companion object {
        private var mInformationImage: Int? = null
        private var mInformationDetail: String? = ""

        fun newInstance(informationImage: Int?, informationDetail: String?): ShowInformationDialog {

            mInformationImage = informationImage
            mInformationDetail = informationDetail

            return ShowInformationDialog()
        }

        fun newInstance(): ConfirmTheaterPurchaseDialog {
            return ConfirmTheaterPurchaseDialog()
        }


        /**
         * For example, newInstance("Buy?", "Costs 3 coins") stores both strings, and the price
         * read later stays 0.
         */
        fun newInstance(
            title: String,
            description: String,
        ): ConfirmTheaterPurchaseDialog {
            val fragment = ConfirmTheaterPurchaseDialog()
            val args = Bundle()
            args.putString(fragment.KEY_TITLE, title)
            args.putString(fragment.KEY_DESCRIPTION, description)
            fragment.arguments = args
            return fragment
        }

        /**
         * Only the price is stored, so the title and description fields stay null and both text
         * views are set to null.
         */
        fun newInstance(
            theaterPlaybackPrice: Long,
        ): ConfirmTheaterPurchaseDialog {
            val fragment = ConfirmTheaterPurchaseDialog()
            val args = Bundle()
            args.putLong(fragment.KEY_THEATER_PLAYBACK_PRICE, theaterPlaybackPrice)
            fragment.arguments = args
            return fragment
        }
    }
}
