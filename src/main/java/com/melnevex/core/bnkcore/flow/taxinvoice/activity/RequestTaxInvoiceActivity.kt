/*
 * Collects and submits a tax invoice request for a shop order or a booking, using a form that
 * switches between a personal layout and a legal-entity layout. On creation it reads the source,
 * reference number and expiry from the intent, builds the view, then asks the server for saved
 * details and fills the form with them. Province, district and sub-district come from a separate
 * picker screen driven through ChoosingAddressViewModel; the picker's result writes the labels and
 * updates the view model's selection. Submitting validates the fields for the current type and
 * snapshots them into mTaxInvoiceInfo for a summary fragment; the onSubmitTaxInvoice callback then
 * sends the request to the shop or the performance endpoint. Tax type changes arrive as
 * TaxTypeChoosingEvent posts and re-run updateView, which shows or hides the type-specific
 * sections.
 */
package com.melnevex.core.bnkcore.flow.taxinvoice.activity

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.melnevex.core.bnkcore.event.BackFromAddTicketEvent
import com.melnevex.core.bnkcore.event.BookingEvent
import com.melnevex.core.bnkcore.event.TaxTypeChoosingEvent
import com.melnevex.core.bnkcore.flow.taxinvoice.fragment.BackTaxInvoiceDialog
import com.melnevex.core.bnkcore.flow.taxinvoice.fragment.ResetTaxInvoiceDialog
import com.melnevex.core.bnkcore.flow.taxinvoice.fragment.TaxInformationFragment
import com.melnevex.core.bnkcore.flow.taxinvoice.fragment.TaxInvoiceSubmitDialog
import com.melnevex.core.bnkcore.flow.taxinvoice.viewmodel.ChoosingAddressViewModel
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.taxinvoice.TaxInvoiceGetInfo
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.StringUtils
import com.melnevex.core.bnkcore.utils.orZero
import com.melnevex.core.bnkcore.utils.toLocalDate
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import com.melnevex.core.bnkcore.utils.extensions.visible
import app.ui.binding.FormLayoutBinding
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res.ColorRes
import app.res.SecondaryResIds

/**
 * Implements four dialog listener interfaces, so the reset, summary, submit-success and back
 * dialogs call back into this activity to clear the form, submit, finish or leave.
 */
class RequestTaxInvoiceActivity : BaseActivity(), ResetTaxInvoiceDialog.OnDialogListener, TaxInformationFragment.OnDialogListener,
    TaxInvoiceSubmitDialog.OnDialogListener, BackTaxInvoiceDialog.OnDialogListener {

    /**
     * Holds the province, district and sub-district lists and selected ids and positions, and
     * drives the address picker through navigateToSelectAddress.
     */
    private val viewModel: ChoosingAddressViewModel by viewModel()

    /**
     * Registered in a property initializer because result launchers must be registered before the
     * activity reaches STARTED; registering later, for example inside a click listener, throws.
     */
    private val selectAddressActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data: Intent? = result.data
            // A cancelled picker or an empty result leaves the labels and the view model
            // unchanged.
            if (result.resultCode == RESULT_OK && data != null) {
                // The page type defaults to 0 and the position to -1 when the extra is absent;
                // setTextAddressResult ignores type 0, so only the view model receives such a
                // result.
                val productId: Int = data.getIntExtra("KEY_PAGE_TYPE", 0)
                val productName: String? = data.getStringExtra("RESULT_SELECT")
                val position = data.getIntExtra("position", -1)

                // The labels are written first, then the view model's selection, so a province
                // pick (type 1) clears the district and sub-district labels in the same step as
                // the new selection is stored.
                setTextAddressResult(productId, position)
                viewModel.selectActivityResult(productId, productName, position)
            }
        }

    /**
     * Inflated lazily, on first access in onCreate's setContentView, so no view is touched before
     * the layout exists.
     */
    private val binding: FormLayoutBinding by lazy { FormLayoutBinding.inflate(layoutInflater) }
    /**
     * Snapshot of the form taken when the summary opens; both submit calls assert it is non-null,
     * so showTaxInformationFragment must run before onSubmitTaxInvoice.
     */
    private var mTaxInvoiceInfo: TaxInvoiceGetInfo? = null
    /**
     * Source read from the KEY_TYPE extra; the literal "shop" selects the Order No. label and the
     * shop endpoint, and any other value selects the booking wording and the performance endpoint.
     */
    private var mTaxFrom: String? = null
    private var mTaxRefNumber: String? = null
    private var mTaxExpiredAt: String? = null
    /**
     * Starts empty and is set to the personal type string in onCreate before initView, then
     * replaced by the server's type or a TaxTypeChoosingEvent.
     */
    private var mTaxType: String = ""
    /**
     * Index of the current tax type: 0 for personal and 1 for any other type, set in updateView
     * and passed to ChoosingTaxTypeActivity as "position".
     */
    private var mTaxPos: Int = 0
    private var mIsRemembered: Boolean? = false

    /**
     * Intent extra keys read in onCreate; callers must put the source, reference number and expiry
     * date under these names.
     */
    companion object {
        const val KEY_TYPE = "type"
        const val KEY_NUMBER = "number"
        const val KEY_EXPIRE_AT = "expiredAt"
    }

    /**
     * Shows the loading dialog before the prepare request; prepareInfo's error path dismisses it.
     */
    override fun initService() {
        dialogControl.showLoadingDialog(null)
        prepareInfo()
    }

    /**
     * Confirm callback of the back dialog, and the only path in this activity where leaving
     * through the back flow closes the screen.
     */
    override fun onBackTaxInvoiceDialog() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        setContentView(binding.root)

        mTaxFrom = intent.getStringExtra(KEY_TYPE)
        mTaxRefNumber = intent.getStringExtra(KEY_NUMBER)
        mTaxExpiredAt = intent.getStringExtra(KEY_EXPIRE_AT)
        // Set before initView so the first updateView and the privacy-text branch see the personal
        // layout until the server answers.
        mTaxType = getString(SecondaryResIds.tax_type_personal)

        // Order matters: the error handler is in place before any request, and the view exists
        // before initService fills it from the prepare response.
        initHandlerError()
        initView()
        initValue()
        initService()
        initObserver()
    }

    private fun initHandlerError() {
        // Any error reported by the view model turns the loading dialog into a failure message
        // that the user dismisses; the code argument is not used.
        viewModel.setOnHandleError { code, msg ->
            dialogControl.setLoadingDialogFailed(msg) { dialog ->
                dialog.dismissWithAnimation()
            }
        }
    }

    override fun initView() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) { // true means that this callback is enabled
                // The callback stays enabled, so system back never finishes directly and always
                // shows BackTaxInvoiceDialog instead.
                override fun handleOnBackPressed() {
                    var dialog = BackTaxInvoiceDialog.newInstance()
                    // Reuses a dialog already registered under the class-name tag, giving it the
                    // fresh instance's arguments, so repeated presses do not stack a second copy.
                    val existingDialog = supportFragmentManager.findFragmentByTag(BackTaxInvoiceDialog::class.java.name)
                    if (existingDialog != null) {
                        existingDialog.arguments = dialog.arguments
                        dialog = existingDialog as BackTaxInvoiceDialog
                    }
                    this@RequestTaxInvoiceActivity.showDialog(FragmentLauncher(dialog).fragment)
                }
            }
        )

        updateView()
        // Tapping the details row opens the same back dialog as the system back press, through the
        // same reuse-by-tag step.
        binding.detailsLayout.setOnClickListener {
            var dialog = BackTaxInvoiceDialog.newInstance()
            val existingDialog = supportFragmentManager.findFragmentByTag(BackTaxInvoiceDialog::class.java.name)
            if (existingDialog != null) {
                existingDialog.arguments = dialog.arguments
                dialog = existingDialog as BackTaxInvoiceDialog
            }
            showDialog(FragmentLauncher(dialog).fragment)
        }
        binding.summaryLayout.setOnClickListener { showResetTaxInvoiceDialog() }
        binding.submitButton.setOnClickListener { showTaxInformationFragment() }

        // Remember-details starts off on every launch; its state is copied into the request only
        // at submit time.
        binding.toggleSwitch.isChecked = false

        // When called from onCreate this is always true, because mTaxType still holds the personal
        // default; a later type change does not rebuild this text.
        if (mTaxType == getString(SecondaryResIds.tax_type_personal)) {
            val spannableText = SpannableStringBuilder("")
            spannableText.append("· กรุณาอ่าน ")
            // The prefix "· กรุณาอ่าน " is 12 characters long, so the clickable policy link is
            // appended starting at index 12.
            addClickableText(spannableText, spannableText.length, "นโยบายความเป็นส่วนตัว")
            spannableText.append("โดยละเอียดเพื่อทำความเข้าใจ ว่า iAM สามารถจัดเก็บ รวบรวมใช้งานและส่งต่อข้อมูลของคุณ อย่างไร และคุณมีสิทธิ์ดำเนินการใดกับข้อมูลนั้นได้ อย่างไรก็ตาม iAM ถือสิทธิ์ขาดในการแก้ไขนโยบายความเป็นส่วนตัว โดยไม่จำเป็นต้องแจ้งให้ทราบล่วงหน้า ")

            // Without LinkMovementMethod the TextView does not route touches to ClickableSpan, so
            // the policy link would not open.
            binding.labelFour.movementMethod = LinkMovementMethod.getInstance()
            binding.labelFour.text = spannableText
        }

        val refLabel = when {
            mTaxFrom == "shop" -> "Order No."
            else -> "Booking No."
        }

        // Both values are parsed from the same expiry string and asserted non-null below, so a
        // missing or unparsable KEY_EXPIRE_AT extra stops building the caption.
        val date = mTaxExpiredAt?.toLocalDate()?.toDate()
        val monthOfYear = mTaxExpiredAt?.toLocalDate()?.monthOfYear

        // Builds the deadline as day, Thai month name, year and time, each formatted separately
        // from the parsed expiry, after the Order or Booking label and the reference number.
        binding.captionText.text =
            "คุณสามารถส่งคำขอใบกำกับภาษี $refLabel $mTaxRefNumber ได้ภายใน ${DateTimeUtils.getDateFormatted(date!!, "dd")} ${
                DateTimeUtils.getMonthThailandFormatted(this, monthOfYear!!)
            } ${DateTimeUtils.getDateFormatted(date, "yyyy")} ${DateTimeUtils.getDateFormatted(date, "HH:mm")}"

        // Opens the tax type chooser with the current index; the choice comes back as a
        // TaxTypeChoosingEvent, not as an activity result.
        binding.buttonRowLayout.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("position", mTaxPos)
            val intent = Intent(this, ChoosingTaxTypeActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        binding.summaryLayout.setOnClickListener { showResetTaxInvoiceDialog() }

        // A view keeps a single click listener, so this replaces the one set a few lines earlier,
        // and the summary opens only after the type-specific and general checks both pass.
        binding.submitButton.setOnClickListener {
            // && stops at the first failing check, so at most one alert is shown per tap.
            if (when (mTaxType) {
                    getString(SecondaryResIds.tax_type_personal) -> validatePersonalDataField() && validateGeneralField()
                    else -> validateLegal() && validateGeneralField()
                }
            ) {
                showTaxInformationFragment()
            }
        }

        initAddressView()
    }

    private fun initAddressView() {
        // Province needs no precondition; district and sub-district rows require the previous
        // level to be chosen first.
        binding.bodyLayout.setOnClickListener {
            viewModel.provinceClick()
        }

        binding.headerLayout.setOnClickListener {
            // A province id of zero or below means nothing is chosen yet, and the user is told to
            // pick a province.
            if (viewModel.provinceSelectId.orZero() > 0) {
                viewModel.districtClick()
            } else {
                showDialogValidateData(getString(SecondaryResIds.validate_province))
            }
        }

        binding.footerLayout.setOnClickListener {
            if (viewModel.districtSelectId.orZero() > 0) {
                viewModel.subDistrictClick()
            } else {
                // For sub-district, the message names the first missing level: province when its
                // id is zero or below, otherwise district.
                showDialogValidateData(
                    when {
                        viewModel.provinceSelectId.orZero() <= 0L -> getString(SecondaryResIds.validate_province)
                        else -> getString(SecondaryResIds.validate_district)
                    }
                )
            }
        }
    }

    private fun initObserver() {
        // Page type 1, 2 or 3 selects the province, district or sub-district names and the
        // preselected row; any other value launches the picker with an empty list and position 0.
        viewModel.navigateToSelectAddress.observe(this) { addressTypePage ->
            var listData: List<String> = emptyList()
            var itemSelectPosition = 0

            if (addressTypePage == 1) {
                listData = viewModel.provinceNames
                itemSelectPosition = viewModel.provincePositionSelect
            } else if (addressTypePage == 2) {
                listData = viewModel.districtNames
                itemSelectPosition = viewModel.districtPositionSelect
            } else if (addressTypePage == 3) {
                listData = viewModel.subDistrictNames
                itemSelectPosition = viewModel.subDistrictPositionSelect
            }

            val intent = ChoosingAddressActivity.getIntent(this, addressTypePage!!, listData, itemSelectPosition)
            selectAddressActivityResult.launch(intent)
        }

        // Loading state from the view model, for example during address list fetches, shows or
        // dismisses the shared loading dialog.
        viewModel.showLoading.observe(this) { isLoading ->
            if (isLoading) {
                dialogControl.showLoadingDialog(getString(SecondaryResIds.loading))
            } else {
                dialogControl.dismissDialog()
            }
        }
    }

    override fun initValue() {
    }

    /**
     * Appends the text, then spans from startPos to the new end, so the span covers exactly the
     * appended characters: with a 12-character prefix and a 21-character link text the span covers
     * indices 12 to 33.
     */
    private fun addClickableText(ssb: SpannableStringBuilder, startPos: Int, clickableText: String) {
        ssb.append(clickableText)
        // EXCLUSIVE_EXCLUSIVE keeps text appended after the link, such as the following sentence,
        // outside the clickable range.
        ssb.setSpan(MyClickableSpan(), startPos, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Only place that switches the layout: personal shows the extra section and hides the city and
     * address sections with their dividers; every other type does the reverse.
     */
    private fun updateView() {
        binding.labelTwo.text = mTaxType
        if (mTaxType == getString(SecondaryResIds.tax_type_personal)) {
            mTaxPos = 0
            binding.extraLayout.visible()
            binding.separatorView.visible()

            binding.cityLayout.gone()
            binding.dividerBottom.gone()
            binding.addressLayout.gone()
            binding.dividerTop.gone()
        } else {
            mTaxPos = 1
            binding.extraLayout.gone()
            binding.separatorView.gone()

            binding.cityLayout.visible()
            binding.dividerBottom.visible()
            binding.addressLayout.visible()
            binding.dividerTop.visible()
        }
    }

    /**
     * Reads every field into a new TaxInvoiceGetInfo; the name comes from noteInput for personal
     * and from zipInput for other types, and only non-personal types carry a branch number.
     */
    private fun showTaxInformationFragment() {
        val info = TaxInvoiceGetInfo().apply {
            taxId = binding.codeInput.text?.toString()
            type = mTaxType

            if (mTaxType == getString(SecondaryResIds.tax_type_personal)) {
                fullName = binding.noteInput.text?.toString()
            } else {
                fullName = binding.zipInput.text?.toString()
                branchNo = binding.phoneInput.text?.toString()
            }

            email = binding.stateInput.text?.toString()
            address = binding.passwordInput.text?.toString()
            // Address labels are read as shown text, so an empty label becomes an empty string
            // rather than null.
            province = binding.labelSix.text.toString()
            district = binding.labelFive.text.toString()
            subDistrict = binding.labelSeven.text.toString()
            postalCode = binding.nameInput.text?.toString()
            telNo = binding.emailInput.text?.toString()
        }
        // Kept for onSubmitTaxInvoice, which adds the remember flag, source and reference number
        // before sending.
        mTaxInvoiceInfo = info

        var fragment = TaxInformationFragment.newInstance(info)
        // Reuses an existing summary fragment under the class-name tag, passing it the new
        // arguments so it shows the latest snapshot.
        val existingFragment = supportFragmentManager.findFragmentByTag(TaxInformationFragment::class.java.name)
        if (existingFragment != null) {
            existingFragment.arguments = fragment.arguments
            fragment = existingFragment as TaxInformationFragment
        }
        FragmentLauncher(fragment)
            .show(supportFragmentManager)
    }

    /**
     * Opens the reset confirmation, reusing an existing instance by tag; confirmation arrives in
     * onResetTaxInvoiceConfirm.
     */
    private fun showResetTaxInvoiceDialog() {
        var dialog = ResetTaxInvoiceDialog.newInstance()
        val existingDialog = supportFragmentManager.findFragmentByTag(ResetTaxInvoiceDialog::class.java.name)
        if (existingDialog != null) {
            existingDialog.arguments = dialog.arguments
            dialog = existingDialog as ResetTaxInvoiceDialog
        }
        showDialog(FragmentLauncher(dialog).fragment)
    }

    override fun onResetTaxInvoiceConfirm() {
        // Reapplies the layout for the current type first, then clears only the name fields that
        // type uses, followed by the shared fields.
        updateView()
        when {
            mTaxType == getString(SecondaryResIds.tax_type_personal) -> {
                binding.noteInput.setText("")
            }
            else -> {
                binding.zipInput.setText("")
                binding.phoneInput.setText("")
            }
        }
        binding.stateInput.setText("")
        binding.codeInput.setText("")
        binding.passwordInput.setText("")
        binding.emailInput.setText("")
        binding.nameInput.setText("")
        binding.passwordInput.setText("")
        binding.labelSix.text = ""
        binding.labelFive.text = ""
        binding.labelSeven.text = ""
        binding.toggleSwitch.isChecked = false
        // Clears the view model's address selection as well, so the district and sub-district rows
        // again require a new province.
        viewModel.resetData()
    }

    override fun onEditTaxInvoice() {
    }

    /**
     * Fills the fields that are not on the form onto the snapshot; the ?. calls skip this silently
     * if no snapshot exists yet.
     */
    override fun onSubmitTaxInvoice() {
        mTaxInvoiceInfo?.remembered = binding.toggleSwitch.isChecked
        mTaxInvoiceInfo?.productType = mTaxFrom
        mTaxInvoiceInfo?.number = mTaxRefNumber

        // Same "shop" test as the caption label, so an order reference goes to the shop endpoint
        // and anything else to the performance endpoint.
        if (mTaxFrom == "shop") {
            submitShopInfo()
        } else {
            submitPerformanceInfo()
        }
    }

    /**
     * Finishes first, then posts one event to refresh the screen underneath: BookingEvent when the
     * source equals the booking product type string, BackFromAddTicketEvent otherwise.
     */
    override fun onSubmitSuccess() {
        finish()
        if (mTaxFrom == getString(SecondaryResIds.product_type_booking)) {
            EventBus.getDefault().post(BookingEvent())
        } else {
            EventBus.getDefault().post(BackFromAddTicketEvent())
        }
    }

    /**
     * Delivered on the main thread, so updateView can touch views directly; a null mType becomes
     * the text "null" through the string template.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTaxType(event: TaxTypeChoosingEvent) {
        mTaxType = "${event.mType}"
        updateView()
    }

    // Private
    private fun validateGeneralField(): Boolean {
        // Checks run in a fixed order (phone, tax id, address, province, district, sub-district,
        // postal code), and only the first failure is reported.
        if (binding.emailInput.text.isNullOrEmpty()) {
            showDialogValidateData(getString(SecondaryResIds.validate_tel_no))
        } else {
            // The tax id needs at least 13 characters, so 12 digits fail and 13 pass; a null text
            // is rendered as the four-character "null" and also fails.
            if ("${binding.codeInput.text}".length < 13) {
                showDialogValidateData(getString(SecondaryResIds.validate_tax_id))
            } else {
                if (binding.passwordInput.text.isNullOrEmpty()) {
                    showDialogValidateData(getString(SecondaryResIds.validate_address))
                } else {
                    if (binding.labelSix.text.isNullOrEmpty()) {
                        showDialogValidateData(getString(SecondaryResIds.validate_province))
                    } else {
                        if (binding.labelFive.text.isNullOrEmpty()) {
                            showDialogValidateData(getString(SecondaryResIds.validate_district))
                        } else {
                            if (binding.labelSeven.text.isNullOrEmpty()) {
                                showDialogValidateData(getString(SecondaryResIds.validate_sub_district))
                            } else {
                                if (binding.nameInput.text.isNullOrEmpty()) {
                                    showDialogValidateData(getString(SecondaryResIds.validate_postal_code))
                                } else {
                                    return true
                                }
                            }
                        }
                    }
                }
            }
        }

        return false
    }

    /**
     * Requires a non-empty company name and a branch code of at least five characters: "123" shows
     * the branch alert and returns false, "00000" returns true; length is the only check.
     */
    private fun validateLegal(): Boolean {
        if ("${binding.zipInput.text}" == "") {
            dialogControl.showAlertDialog(
                "Oops!",
                "กรุณากรอก ชื่อนิติบุคคล",
                getString(SecondaryResIds.ok),
                null,
                3,
                { dialog -> dialog.dismissWithAnimation() }
            )
        } else {
            return if ("${binding.phoneInput.text}".length < 5) {
                dialogControl.showAlertDialog(
                    "Oops!",
                    "รหัสสาขาไม่ถูกต้อง  กรุณากรอกรหัสสาขาด้วยตัวเลข 5 หลัก หากเป็นสำนักงานใหญ่ ให้กรอก 00000",
                    getString(SecondaryResIds.ok),
                    null,
                    3,
                    { dialog -> dialog.dismissWithAnimation() }
                )

                false
            } else {
                true
            }
        }

        return false
    }

    /**
     * Requires a non-empty full name, then an email accepted by StringUtils.isValidEmail; each
     * failure shows its own message and returns false.
     */
    private fun validatePersonalDataField(): Boolean {
        if ("${binding.noteInput.text}" == "") {
            showDialogValidateData(getString(SecondaryResIds.validate_full_name))
        } else {
            return if (!StringUtils.isValidEmail("${binding.stateInput.text}")) {
                showDialogValidateData(getString(SecondaryResIds.validate_email))

                false
            } else {
                true
            }
        }

        return false
    }

    /**
     * Shared validation alert with an "Oops!" title and an OK button, using the same argument
     * pattern as the other alerts in this activity.
     */
    protected fun showDialogValidateData(message: String) {
        dialogControl.showAlertDialog(
            "Oops!",
            message,
            getString(SecondaryResIds.ok),
            null,
            3,
            { dialog -> dialog.dismissWithAnimation() }
        )
    }

    /**
     * Writes the picked name for the level that was chosen and clears the levels below it, so a
     * new province clears district and sub-district and a new district clears sub-district.
     */
    private fun setTextAddressResult(type: Int, positionSelect: Int) {
        when (type) {
            1 -> {
                binding.labelSix.text = viewModel.getProvinceNameByIndex(positionSelect)
                binding.labelFive.text = ""
                binding.labelSeven.text = ""
            }

            2 -> {
                binding.labelFive.text = viewModel.getDistrictNameByIndex(positionSelect)
                binding.labelSeven.text = ""
            }

            3 -> {
                binding.labelSeven.text = viewModel.getSubDistrictNameByIndex(positionSelect)
            }
        }
    }

    /**
     * Inner class, so it can start the web view from this activity and resolve the link color from
     * its resources.
     */
    private inner class MyClickableSpan : ClickableSpan() {
        override fun onClick(view: View) {
            val bundle = Bundle()
            // The privacy policy address comes from BaseAPI and is passed to WebViewActivity under
            // its LINK_URL key.
            bundle.putString(WebViewActivity.LINK_URL, BaseAPI.getPrivacyPolicyUrl(this@RequestTaxInvoiceActivity))
            val intent = Intent(this@RequestTaxInvoiceActivity, WebViewActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        /**
         * Underlines the link and applies the link colour, overriding the default text paint for
         * the spanned range.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true
            ds.color = ContextCompat.getColor(this@RequestTaxInvoiceActivity, ColorRes.link_text)
        }
    }

    // API
    private fun prepareInfo() {
        // Added to compositeDisposable so the request is tracked with this activity's other
        // subscriptions.
        compositeDisposable.add(
            ClientService.instance.realUserAPI.taxInvoicePrepareInfo(
                object : IRequestListener<TaxInvoiceGetInfo> {
                    // On failure the form keeps the personal default set in onCreate, and
                    // updateView applies that layout.
                    override fun onError(errorInfo: ErrorInfo) {
                        dialogControl.dismissDialog()
                        updateView()
                    }

                    override fun onComplete(result: TaxInvoiceGetInfo) {
                        // The server's type replaces the default before updateView, so the
                        // personal or legal layout follows the saved data.
                        binding.labelTwo.text = result.type
                        mTaxType = "${result.type}"
                        updateView()

                        // Fills the name into the field for the returned type, the same split that
                        // showTaxInformationFragment reads back.
                        if (mTaxType == getString(SecondaryResIds.tax_type_personal)) {
                            binding.noteInput.setText(result.fullName)
                        } else {
                            binding.zipInput.setText(result.fullName)
                            binding.phoneInput.setText(result.branchNo)
                        }

                        binding.stateInput.setText(result.email)
                        binding.emailInput.setText(result.telNo)
                        binding.codeInput.setText(result.taxId)
                        binding.passwordInput.setText(result.address)
                        binding.labelSix.text = result.province
                        binding.labelFive.text = result.district
                        binding.labelSeven.text = result.subDistrict
                        binding.nameInput.setText(result.postalCode)

                        // Gives the view model the saved address so its selections match the
                        // labels filled just above.
                        viewModel.initialByPrepareData(result)
                    }
                }
            )
        )
    }

    /**
     * Sends the snapshot to the performance endpoint; the !! means it must run only after
     * showTaxInformationFragment has stored mTaxInvoiceInfo.
     */
    private fun submitPerformanceInfo() {
        compositeDisposable.add(
            ClientService.instance.realUserAPI.taxInvoicePerformanceRequest(
                mTaxInvoiceInfo!!,
                object : IRequestListener<ResponseBody> {
                    // The server's error message is shown in an alert and the form stays open for
                    // another attempt.
                    override fun onError(errorInfo: ErrorInfo) {
                        dialogControl.showAlertDialog(
                            "Oops!",
                            errorInfo.message,
                            getString(SecondaryResIds.ok),
                            null,
                            3,
                            { dialog -> dialog.dismissWithAnimation() }
                        )
                    }

                    override fun onComplete(result: ResponseBody) {
                        // The success dialog, which receives the email, is shown only when the
                        // snapshot has an email; otherwise nothing visible happens.
                        mTaxInvoiceInfo?.email?.let {
                            TaxInvoiceSubmitDialog.newInstance(
                                it
                            ).show(supportFragmentManager, "RequestTaxInvoiceSuccessDialogFragment")
                        }
                    }
                }
            )
        )
    }

    /**
     * Same flow as submitPerformanceInfo but against the shop endpoint, chosen when mTaxFrom is
     * "shop".
     */
    private fun submitShopInfo() {
        compositeDisposable.add(
            ClientService.instance.realUserAPI.taxInvoiceShopRequest(
                mTaxInvoiceInfo!!,
                object : IRequestListener<ResponseBody> {
                    override fun onError(errorInfo: ErrorInfo) {
                        dialogControl.showAlertDialog(
                            "Oops!",
                            errorInfo.message,
                            getString(SecondaryResIds.ok),
                            null,
                            3,
                            { dialog -> dialog.dismissWithAnimation() }
                        )
                    }

                    override fun onComplete(result: ResponseBody) {
                        // Uses the same success dialog tag as the performance path, so either
                        // submission ends in the same dialog and its onSubmitSuccess callback.
                        mTaxInvoiceInfo?.email?.let {
                            TaxInvoiceSubmitDialog.newInstance(
                                it
                            ).show(supportFragmentManager, "RequestTaxInvoiceSuccessDialogFragment")
                        }
                    }
                }
            )
        )
    }
}
