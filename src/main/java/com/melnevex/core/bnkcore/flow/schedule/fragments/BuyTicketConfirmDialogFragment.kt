/*
 * Shows a full-screen confirmation for buying either a single theater ticket or a monthly package,
 * then tells the host which button was pressed. The data arrives in the arguments bundle.
 * initValue copies it into fields and derives the title and subtitle text. setupTicketDetail then
 * writes those into the views, so initValue must run first. Button taps are forwarded through
 * OnDialogListener to the parent fragment, or to the activity when there is no parent, and the
 * dialog is dismissed. Tapping the overlay dismisses the dialog without any callback.
 */
package com.melnevex.core.bnkcore.flow.schedule.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.DialogBuyTicketConfirmBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.flow.schedule.Utils.ScheduleUtil
import com.melnevex.core.bnkcore.utils.setResizeImageURI

class BuyTicketConfirmDialogFragment : DialogFragment(), View.OnClickListener {

    interface OnDialogListener {
        fun onConfirmButtonClick()
        fun onCancelButtonClick()
    }

    private lateinit var binding: DialogBuyTicketConfirmBinding

    /**
     * True for the monthly package. It selects a default image and a fixed title instead of the
     * event's own image and details.
     */
    private var isScription = false
    private var ticketType = ""
    private var theaterImageCover = ""
    private var ticketTitle = ""
    private var ticketDate = ""
    private var ticketTime = ""
    private var theaterPlace = ""
    private var ticketAmountPrice = ""

    /**
     * Display texts derived in initValue: title fills the footer view, subTitle fills the header
     * view and ticketPrice fills the message view.
     */
    private var title = ""
    private var subTitle = ""
    private var ticketPrice = ""

    companion object {
        /**
         * Creates the dialog with no arguments, so initValue leaves every field at its default.
         * The result is a single-ticket view with empty texts, whose subtitle is still built from
         * the empty date, time and place.
         */
        fun newInstance(): BuyTicketConfirmDialogFragment {
            return BuyTicketConfirmDialogFragment()
        }

        fun newInstance(
                isScription: Boolean,
                theaterImageCover: String,
                theaterTitle: String,
                subTitle: String,
                ticketDate: String,
                ticketTime: String,
                theaterPlace: String,
                ticketAmountPrice: String
        ): BuyTicketConfirmDialogFragment {
            return BuyTicketConfirmDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ScheduleUtil.THEATER_TICKET_TYPE, isScription)
                    putString(ScheduleUtil.THEATER_IMAGE_COVER, theaterImageCover)
                    putString(ScheduleUtil.THEATER_TITLE, theaterTitle)
                    putString(ScheduleUtil.THEATER_SUBTITLE, subTitle)
                    putString(ScheduleUtil.THEATER_DATE, ticketDate)
                    putString(ScheduleUtil.THEATER_TIME, ticketTime)
                    putString(ScheduleUtil.THEATER_PLACE, theaterPlace)
                    putString(ScheduleUtil.THEATER_TICKET_PRICE, ticketAmountPrice)
                }
            }
        }
    }

    /**
     * A host that does not implement OnDialogListener is reported to Crashlytics and yields null,
     * so button taps then only dismiss the dialog.
     */
    private fun getOnDialogListener(): OnDialogListener? {
        val parent = parentFragment
        try {
            if (parent != null)
                return parent as OnDialogListener
            else
                return activity as OnDialogListener
        } catch (e: ClassCastException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return null
    }

    private fun initValue() {
        // The eight-parameter newInstance writes every key, so the non-null assertions hold for
        // it; a bundle missing any of these strings throws.
        arguments?.let {
            isScription = it.getBoolean(ScheduleUtil.THEATER_TICKET_TYPE)
            theaterImageCover = it.getString(ScheduleUtil.THEATER_IMAGE_COVER)!!
            ticketTitle = it.getString(ScheduleUtil.THEATER_TITLE)!!
            subTitle = it.getString(ScheduleUtil.THEATER_SUBTITLE)!!
            ticketDate = it.getString(ScheduleUtil.THEATER_DATE)!!
            ticketTime = it.getString(ScheduleUtil.THEATER_TIME)!!
            theaterPlace = it.getString(ScheduleUtil.THEATER_PLACE)!!
            ticketAmountPrice = it.getString(ScheduleUtil.THEATER_TICKET_PRICE)!!
        }

        // For the package, the subtitle keeps its argument value and the title is a fixed string.
        // Otherwise the title is the event title, and the subtitle joins the date, a fixed word,
        // the time, a line break and the place.
        if (isScription) {
            //ตั่๋วรายเดือน
            title = "แพ็คเกจรายเดือน"
        } else {
            title = ticketTitle
            subTitle = "$ticketDate เวลา $ticketTime \n$theaterPlace"
        }
        ticketPrice = ticketAmountPrice
    }

    private fun initView() {
        binding.positiveButton.setOnClickListener(this)
        binding.negativeButton.setOnClickListener(this)
        binding.overlay.setOnClickListener(this)
        setupTicketDetail()
    }

    private fun setupTicketDetail() {
        // The package uses a bundled default image, while a single ticket loads its cover from the
        // URI through setResizeImageURI.
        if (isScription) {
            binding.avatar.setActualImageResource(ResourceIdTable.DEFAULT_THEATER_IMAGE)
        } else {
            binding.avatar.setResizeImageURI(theaterImageCover)
        }
        binding.footer.text = title
        binding.header.text = subTitle
        binding.message.text = ticketPrice
    }

    /**
     * positiveButton reports onCancelButtonClick and negativeButton reports onConfirmButtonClick,
     * and both then dismiss. A tap on the overlay dismisses without any callback.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.positiveButton -> {
                getOnDialogListener()?.onCancelButtonClick()
                dismiss()
            }
            binding.negativeButton -> {
                getOnDialogListener()?.onConfirmButtonClick()
                dismiss()
            }
            binding.overlay -> {
                dismiss()
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DialogBuyTicketConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to fill the screen in both directions; taps that land on the
        // overlay view dismiss the dialog.
        dialog?.also { dialog ->
            dialog.window?.also {
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initValue must come before initView because setupTicketDetail reads the fields that
        // initValue fills.
        initValue()
        initView()
    }

    /**
     * setStyle follows super.show because the dialog is only created when the queued transaction
     * runs, and setStyle must be called before that to take effect.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.BUY_TICKET_STYLE)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val backStackId = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.BUY_TICKET_STYLE)
        return backStackId
    }
}
