/*
 * Shows a bottom-anchored dialog that summarises a tax invoice record and lets the user either
 * confirm it or go back and edit it. newInstance stores the record as a parcelable argument, and
 * onViewCreated calls initView, which reads the record back and fills the bound views. binding is
 * assigned in onCreateView, so initView depends on running after it. Each button reports the
 * choice to whichever host implements OnDialogListener, checking the parent fragment before the
 * activity, and then dismisses the dialog.
 */
package com.melnevex.core.bnkcore.flow.taxinvoice.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.ui.binding.DetailsBinding
import com.melnevex.core.bnkcore.models.UserReportTopicInfo
import com.melnevex.core.bnkcore.models.taxinvoice.TaxInvoiceGetInfo
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible

class TaxInformationFragment : DialogFragment() {
    interface OnDialogListener {
        fun onEditTaxInvoice()
        fun onSubmitTaxInvoice()
    }

    private lateinit var binding: DetailsBinding
    private var mTaxInfo: TaxInvoiceGetInfo? = null

    /**
     * The host is looked up at click time rather than cached. If neither the parent fragment nor
     * the activity implements the interface, a click only dismisses the dialog.
     */
    private fun getOnDialogListener(): OnDialogListener? {
        return when {
            parentFragment != null && parentFragment is OnDialogListener -> parentFragment as OnDialogListener
            activity != null && activity is OnDialogListener -> activity as OnDialogListener
            else -> null
        }
    }

    private fun initService() {
        getCommentReportTopic()
    }

    private fun initView() {
        arguments?.let {
            // From API 33 the typed getParcelable overload is used, and older releases use the
            // deprecated untyped one. A missing argument leaves mTaxInfo null, so every text set
            // below receives null.
            mTaxInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(TAX_INFO, TaxInvoiceGetInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(TAX_INFO)
            }
        }

        binding.statusText.text = mTaxInfo?.type

        // Individual taxpayers show a name row; others show corporate name and branch rows
        if (mTaxInfo?.type == "บุคคลธรรมดา") {
            binding.summaryRow.visible()
            binding.detailRow.gone()
            binding.infoRow.gone()
            binding.summaryLabelText.text = mTaxInfo?.fullName
        } else {
            binding.summaryRow.gone()
            binding.detailRow.visible()
            binding.infoRow.visible()
            binding.detailLabelText.text = mTaxInfo?.fullName
            binding.infoValueText.text = mTaxInfo?.branchNo
        }
        binding.summaryText.text = mTaxInfo?.email
        binding.summaryValueText.text = mTaxInfo?.taxId
        binding.labelText.text = mTaxInfo?.address
        binding.totalValueText.text = mTaxInfo?.telNo

        binding.noteValueText.text = mTaxInfo?.province
        binding.detailValueText.text = mTaxInfo?.district
        binding.totalText.text = mTaxInfo?.subDistrict
        binding.noteText.text = mTaxInfo?.postalCode

        // The listener is notified before dismiss(), so the host receives the choice while this
        // fragment is still attached.
        binding.secondaryButton.setOnClickListener {
            getOnDialogListener()?.onSubmitTaxInvoice()
            dismiss()
        }

        binding.primaryButton.setOnClickListener {
            getOnDialogListener()?.onEditTaxInvoice()
            dismiss()
        }
    }

    private fun initValue() {
    }

    private fun getCommentReportTopic() {
    }

    private fun onReportComment(topic: UserReportTopicInfo) {
    }

    private fun onSendReport() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DetailsBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onStart() {
        super.onStart()
        // These settings are applied in onStart because the dialog's window exists by then. The
        // dialog spans the full width, wraps its content height and sits at the bottom of the
        // screen.
        dialog?.window?.setWindowAnimations(res.R.style.DialogAnimation)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)

        dialog?.let {
            it.window?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        it.context, res.R.color.dialogBackground
                    )
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }

    companion object {
        private const val TAX_INFO = "taxInfo"
        /**
         * taxInfo may be null. putParcelable stores the null, and initView then shows every field
         * with null text.
         */
        fun newInstance(taxInfo: TaxInvoiceGetInfo?): TaxInformationFragment =
            TaxInformationFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable(TAX_INFO, taxInfo)
                this.arguments = bundle
            }
    }
}
