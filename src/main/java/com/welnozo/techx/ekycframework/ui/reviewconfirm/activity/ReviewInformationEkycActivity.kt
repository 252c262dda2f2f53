/*
 * Runs the ID-card review step: fills the form from the "OcrFieldsResult" extra, attaches to each
 * field a watcher that formats or checks its input and reports to the presenter, and keeps the
 * confirm button enabled only while isConfirmable() holds. The presenter is built first in
 * onCreate, because every watcher receives it. On confirm the values are read back from the views,
 * wrapped with the expiry-check flag, the DOPA flag and the document type, sent with freshly built
 * authenticated headers through requestConfirmation, and refusals come back through showFieldError
 * and showConfirmDialog. Cancelling, or a refusal with no tries left, clears stored preferences,
 * reports a failure to HandleCallback.ocrResultsCallback and closes the screen.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.activity

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.facetec.sdk.FaceTecSDK
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.welnozo.techx.ekycframework.HandleCallback
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.data.facetec.api.FaceTecAPI
import com.welnozo.techx.ekycframework.data.facetec.datarepository.FaceTecDataRepository
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.ApiMainHeadersProvider
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.RetrofitFactory
import com.welnozo.techx.ekycframework.domain.common.usecase.GetDeviceSettingUseCase
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.ConfirmationInfoRequestV2
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.ConfirmationInfoResponse
import com.welnozo.techx.ekycframework.ui.assets.LoadingDialog
import com.welnozo.techx.ekycframework.ui.processor.Config
import com.welnozo.techx.ekycframework.ui.reviewconfirm.assets.AutoAdvanceTextWatcher
import com.welnozo.techx.ekycframework.ui.reviewconfirm.assets.FieldValidationWatcher
import com.welnozo.techx.ekycframework.ui.reviewconfirm.assets.FormattedTextWatcher
import com.welnozo.techx.ekycframework.ui.reviewconfirm.assets.LanguageValidationWatcher
import com.welnozo.techx.ekycframework.ui.reviewconfirm.assets.ValidationResult
import com.welnozo.techx.ekycframework.ui.reviewconfirm.helper.KeyboardHandlingHelper
import com.welnozo.techx.ekycframework.ui.reviewconfirm.helper.KeyboardHelper
import com.welnozo.techx.ekycframework.ui.reviewconfirm.helper.ReviewInfoValidator
import com.welnozo.techx.ekycframework.ui.reviewconfirm.helper.ReviewScreenHost
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.DisplayFieldFlags
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.DopaResult
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.UserConfirmedValueDisplay
import com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter.ReviewInformationPresenter
import com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter.ReviewInformationView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Shows the fields read from the ID card ("OcrFieldsResult"), lets the user correct them, and
 * sends the confirmed values. The confirm button stays disabled while a required field is empty
 * or fails its check; the outcome reaches the client through the presenter's consumers.
 */
class ReviewInformationEkycActivity : AppCompatActivity(), ReviewInformationView, ReviewScreenHost {

    /**
     * The host is this activity itself, so lookups through ReviewScreenHost read this screen's
     * views.
     */
    override val activity get() = this

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ReviewInformationPresenter
    val commonUseCase = lazy(CommonUseCaseProvider(this))
    /**
     * Built eagerly with the activity object, not on first use.
     */
    val loadingDialog = LoadingDialog(this)
    internal val keyboardHelper = KeyboardHelper(this)
    val bottomBarView: Lazy<View> = lazy { findViewById<View>(R.id.rl_button) }
    /**
     * Stays null until something sets it.
     */
    var dopaResult: DopaResult? = null

    /**
     * Replaced in onCreate by the intent's "CheckExpiredDate" extra, which also defaults to true.
     */
    private var checkExpiredDate = true
    private val confirmView by lazy(ConfirmButtonProvider(this))
    private val idNumber by lazy(IdNumberEditTextProvider(this))
    private val laserId by lazy(LaserIdEditTextProvider(this))
    private val titleTh by lazy(TitleThEditTextProvider(this))
    private val firstNameTh by lazy(FirstnameThEditTextProvider(this))
    private val middleNameTh by lazy(MiddleThEditTextProvider(this))
    private val lastNameTh by lazy(LastnameThEditTextProvider(this))
    private val titleEn by lazy(TitleEnEditTextProvider(this))
    private val firstNameEn by lazy(FirstnameEnEditTextProvider(this))
    private val middleNameEn by lazy(MiddleEnEditTextProvider(this))
    private val lastNameEn by lazy(LastnameEnEditTextProvider(this))
    private val noExpiration by lazy(ExpirationCheckBoxProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review_information)
        checkExpiredDate = intent.getBooleanExtra("CheckExpiredDate", true)
        // Must come before the watchers below, each of which is handed this presenter.
        presenter = ReviewInformationPresenter(
            this, commonUseCase.value, this, Schedulers.io(), AndroidSchedulers.mainThread(),
            FaceTecDataRepository(RetrofitFactory.createRetrofit().create(FaceTecAPI::class.java))
        )
        // Filling the fields before any watcher is attached means these setText calls trigger no
        // formatting or validation.
        intent.getParcelableExtra<UserConfirmedValueDisplay>("OcrFieldsResult")?.let { showFields(it) }

        // The national id watcher formats input against "X-XXXX-XXXXX-XX-X" and shows its errors
        // in the "id_number" error views.
        FormattedTextWatcher(idNumber, NATIONAL_ID_FORMAT, IdNumberLayoutProvider(this)(),
            errorText("id_number"), errorLayout("id_number"), this, presenter).attach(idNumber)
        FormattedTextWatcher(laserId, LASER_ID_FORMAT, LaserIdLayoutProvider(this)(),
            errorText("laser_id"), errorLayout("laser_id"), this, presenter).attach(laserId)
        // Thai names are checked against the Thai pattern, English ones against the English
        // pattern, via the last argument of watchName.
        watchName(titleTh, TitleThLayoutProvider(this)(), "title_th", false)
        watchName(firstNameTh, FirstnameThLayoutProvider(this)(), "firstname_th", false)
        watchName(lastNameTh, LastnameThLayoutProvider(this)(), "lastname_th", false)
        watchName(titleEn, TitleEnLayoutProvider(this)(), "title_en", true)
        watchName(firstNameEn, FirstnameEnLayoutProvider(this)(), "firstname_en", true)
        watchName(lastNameEn, LastnameEnLayoutProvider(this)(), "lastname_en", true)
        // Middle names get a language check only; they are not among the required fields in
        // isConfirmable.
        middleNameTh.addTextChangedListener(LanguageValidationWatcher(middleNameTh, MiddleThLayoutProvider(this)(),
            errorText("middle_th"), errorLayout("middle_th"), false, this, presenter))
        middleNameEn.addTextChangedListener(LanguageValidationWatcher(middleNameEn, MiddleEnLayoutProvider(this)(),
            errorText("middle_en"), errorLayout("middle_en"), true, this, presenter))
        // Links each date's parts so input moves from day to month to year; the year watcher has
        // no next field.
        for (part in DATES) {
            val day = dateField("day", part)
            val month = dateField("month", part)
            val year = dateField("year", part)
            day.addTextChangedListener(AutoAdvanceTextWatcher(day, month, true, this, presenter))
            month.addTextChangedListener(AutoAdvanceTextWatcher(month, year, true, this, presenter))
            year.addTextChangedListener(AutoAdvanceTextWatcher(year, null, true, this, presenter))
        }
        // Ticking or clearing "no expiration" switches the expiry between a fixed date and the
        // typed one, so the button state is recomputed.
        noExpiration.setOnCheckedChangeListener { _, _ -> updateConfirmEnabled() }
        KeyboardHandlingHelper(this).setUpCloseButton(HideProgressAction(this), ShowContentAction(this))
        // The safe call skips wiring when the layout has no "ib_cancel" view.
        findViewById<View>(R.id.ib_cancel)?.setOnClickListener { cancel() }
        confirmView.setOnClickListener { confirm() }
        // Sets the initial button state from the prefilled values.
        updateConfirmEnabled()
    }

    /**
     * Lets each watcher be created and attached in one expression.
     */
    private fun FormattedTextWatcher.attach(field: EditText) = field.addTextChangedListener(this)

    /** The watcher checks a name against the English pattern when its last flag is set, else the Thai one. */
    private fun watchName(field: EditText, layout: TextInputLayout, key: String, isEnglish: Boolean) =
        field.addTextChangedListener(FieldValidationWatcher(field, layout, errorText(key), errorLayout(key),
            true, isEnglish, this, presenter))

    /**
     * For example errorText("title_th") finds "tv_error_title_th"; errorLayout likewise uses
     * "ll_error_<key>".
     */
    private fun errorText(key: String): TextView = findViewById<TextView>(resources.getIdentifier("tv_error_$key", "id", packageName))

    private fun errorLayout(key: String): LinearLayout = findViewById<LinearLayout>(resources.getIdentifier("ll_error_$key", "id", packageName))

    /**
     * dateField("day", "birth") finds "et_day_date_of_birth".
     */
    private fun dateField(part: String, date: String): EditText =
        findViewById<EditText>(resources.getIdentifier("et_${part}_date_of_$date", "id", packageName))

    /** "dd/MM/yyyy" (or with "-" for an unknown part) from the three fields of a date. */
    private fun dateText(date: String) =
        listOf("day", "month", "year").joinToString("/") { dateField(it, date).text.toString().trim() }

    private fun showFields(value: UserConfirmedValueDisplay) {
        idNumber.setText(value.nationalId)
        laserId.setText(value.laserId)
        titleTh.setText(value.titleTh)
        firstNameTh.setText(value.firstNameTh)
        middleNameTh.setText(value.middleNameTh)
        lastNameTh.setText(value.lastNameTh)
        titleEn.setText(value.titleEn)
        firstNameEn.setText(value.firstNameEn)
        middleNameEn.setText(value.middleNameEn)
        lastNameEn.setText(value.lastNameEn)
        // DATES is ordered birth, issued, expiration, so its indices pair with the three date
        // values here; a value that is null or not three "/"-separated parts leaves its fields
        // empty.
        for ((date, text) in listOf(DATES[0] to value.dateOfBirth, DATES[1] to value.dateOfIssue, DATES[2] to value.dateOfExpiry)) {
            val parts = text.orEmpty().split("/")
            if (parts.size == 3) {
                dateField("day", date).setText(parts[0])
                dateField("month", date).setText(parts[1])
                dateField("year", date).setText(parts[2])
            }
        }
        // Hidden fields keep their text; only the laser id's flag also changes what isConfirmable
        // requires.
        showIf(DisplayFieldFlags.laserIdFlag, LaserIdLayoutProvider(this)())
        showIf(DisplayFieldFlags.titleThFlag, TitleThLayoutProvider(this)())
        showIf(DisplayFieldFlags.firstNameThFlag, FirstnameThLayoutProvider(this)())
        showIf(DisplayFieldFlags.lastNameThFlag, LastnameThLayoutProvider(this)())
        showIf(DisplayFieldFlags.titleEnFlag, TitleEnLayoutProvider(this)())
        showIf(DisplayFieldFlags.firstNameEnFlag, FirstnameEnLayoutProvider(this)())
        showIf(DisplayFieldFlags.lastNameEnFlag, LastnameEnLayoutProvider(this)())
    }

    private fun showIf(flag: Boolean, view: View) {
        view.visibility = if (flag) View.VISIBLE else View.GONE
    }

    /** The values as the user left them, in the request's form. */
    private fun confirmedData() = ConfirmationInfoRequestV2.Data(
        nationalId = idNumber.text.toString().replace("-", ""),
        titleTh = titleTh.text.toString().trim(),
        titleEn = titleEn.text.toString().trim(),
        firstNameTh = firstNameTh.text.toString().trim(),
        firstNameEn = firstNameEn.text.toString().trim(),
        middleNameTh = middleNameTh.text.toString().trim(),
        middleNameEn = middleNameEn.text.toString().trim(),
        lastNameTh = lastNameTh.text.toString().trim(),
        lastNameEn = lastNameEn.text.toString().trim(),
        laserId = laserId.text.toString().replace("-", ""),
        dateOfBirth = dateText(DATES[0]),
        dateOfIssue = dateText(DATES[1]),
        dateOfExpiry = if (noExpiration.isChecked) "31/12/2099" else dateText(DATES[2]),
    )

    /**
     * True when every required field passes the presenter's checks and each date is filled in.
     */
    fun isConfirmable(): Boolean {
        // confirmedData strips "-" from the national and laser ids, and with the no-expiration box
        // ticked uses "31/12/2099" as expiry, which always passes the filled-date check.
        val data = confirmedData()
        val required = listOf(data.titleTh, data.firstNameTh, data.lastNameTh, data.titleEn, data.firstNameEn, data.lastNameEn)
        val dates = listOf(data.dateOfBirth, data.dateOfIssue, data.dateOfExpiry)
        // The raw national id text, dashes included, goes to the presenter's check; the laser id
        // is checked only while its field is shown.
        return presenter.validateThaiId(idNumber.text.toString()) == ValidationResult.VALID &&
            (!DisplayFieldFlags.laserIdFlag || presenter.validateLaserCode(laserId.text.toString()) == ValidationResult.VALID) &&
            required.none { it.isNullOrEmpty() } &&
            dates.all { date -> date.orEmpty().split("/").none { it.isEmpty() } } &&
            NAME_KEYS.none { errorLayout(it).visibility == View.VISIBLE } &&
            ReviewInfoValidator.isValidDate(data.dateOfBirth.orEmpty())
    }

    fun updateConfirmEnabled() {
        confirmView.isEnabled = isConfirmable()
    }

    /**
     * Returns the lazily found confirm button.
     */
    fun getConfirmButton(): Button = confirmView

    private fun confirm() {
        // Rechecks at click time; if the form no longer passes, the button state is refreshed and
        // nothing is sent.
        if (!isConfirmable()) {
            updateConfirmEnabled()
            return
        }
        val pref = commonUseCase.value
        // The document type, the expiry-check flag from the intent and the global DOPA flag travel
        // with the data.
        val request = ConfirmationInfoRequestV2(
            checkExpiredIdCard = checkExpiredDate,
            checkDopa = Config.checkDopa,
            documentType = "Government Issued Photo ID",
            data = confirmedData()
        )
        // The headers are built anew on each confirm from the current Config values and the stored
        // ekyc token.
        val headers = ApiMainHeadersProvider().getAuthenticatedHeaders(
            Config.token,
            pref.ekycToken,
            FaceTecSDK.createFaceTecAPIUserAgentString(Config.sessionId),
            GetDeviceSettingUseCase.versionName,
            Config.x_session_id,
            GetDeviceSettingUseCase.getUUID(),
            GetDeviceSettingUseCase.getUUID()
        )
        presenter.requestConfirmation(request, headers)
    }

    /** Shows a refusal from the server under the expiry date. */
    fun showFieldError(message: String) {
        // Shown in the "tv_error_date_of_expiration" and "ll_error_date_of_expiration" views.
        errorText("date_of_expiration").apply {
            text = message
            visibility = View.VISIBLE
        }
        errorLayout("date_of_expiration").visibility = View.VISIBLE
    }

    /**
     * A DOPA refusal: after "CUS-KYC-7202" (no tries left) the flow ends with the failure; after
     * "CUS-KYC-7201" the user may correct the fields and confirm again.
     */
    fun showConfirmDialog(message: String, response: ConfirmationInfoResponse) {
        // The dialog cannot be dismissed without its button; for any code other than
        // "CUS-KYC-7202" the button only closes it and the form stays open.
        AlertDialog.Builder(this).setMessage(message).setCancelable(false)
            .setPositiveButton(R.string.positive_confirm_dialog) { dialog, _ ->
                dialog.dismiss()
                if (response.code == "CUS-KYC-7202") {
                    PreferenceClearer.clearPreferences(commonUseCase.value)
                    HandleCallback.ocrResultsCallback?.onSuccess(false, response.description, null, null)
                    finish()
                }
            }.show()
    }

    private fun cancel() {
        // Clears stored preferences and reports a failure with the description "User cancelled"
        // and no values.
        PreferenceClearer.clearPreferences(commonUseCase.value)
        HandleCallback.ocrResultsCallback?.onSuccess(false, "User cancelled", null, null)
        finish()
    }

    companion object {
        /**
         * Groups the 13 national id positions as 1-4-5-2-1; the laser id below groups 12 positions
         * as 3-7-2, and confirmedData removes the dashes again.
         */
        private const val NATIONAL_ID_FORMAT = "X-XXXX-XXXXX-XX-X"
        private const val LASER_ID_FORMAT = "###-#######-##"
        /**
         * These are the id suffixes of the date views, and their order (birth, issue, expiry) is
         * relied on by index in showFields and confirmedData.
         */
        private val DATES = listOf("birth", "issued", "expiration")
        /**
         * The keys of all name error layouts isConfirmable inspects, middle names included.
         */
        private val NAME_KEYS = listOf("title_th", "firstname_th", "middle_th", "lastname_th",
            "title_en", "firstname_en", "middle_en", "lastname_en")
    }
}
