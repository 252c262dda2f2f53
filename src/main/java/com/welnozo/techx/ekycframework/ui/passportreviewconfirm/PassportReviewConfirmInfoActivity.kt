/*
 * Fills a form with the passport fields from the launching intent's "PassportFieldsResult" extra,
 * reads them back trimmed when confirm is tapped, and hands a passport confirmation request plus
 * freshly built authenticated headers to the presenter. Every field view is found by a composed
 * resource id name, "te_<field>" for text fields and "et_<part>_date_of_<date>" for each of the
 * three date parts, so field(), text(), date() and showFields() all depend on those names existing
 * in the layout. finishWithResult() and showConfirmDialog() end the flow by clearing stored
 * preferences and reporting to HandleCallback.ocrResultsCallback before closing. onDestroy()
 * disposes the presenter's subscription.
 */
package com.welnozo.techx.ekycframework.ui.passportreviewconfirm

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.facetec.sdk.FaceTecSDK
import com.welnozo.techx.ekycframework.HandleCallback
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.ApiMainHeadersProvider
import com.welnozo.techx.ekycframework.domain.common.usecase.GetDeviceSettingUseCase
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.ConfirmationInfoRequestV2
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.ConfirmationInfoResponse
import com.welnozo.techx.ekycframework.ui.assets.LoadingDialog
import com.welnozo.techx.ekycframework.ui.passportreviewconfirm.presenter.PassportReviewConfirmView
import com.welnozo.techx.ekycframework.ui.processor.Config
import com.welnozo.techx.ekycframework.ui.reviewconfirm.helper.KeyboardHandlingHelper
import com.welnozo.techx.ekycframework.ui.reviewconfirm.helper.KeyboardHelper
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.PassportConfirmedValueDisplay

/**
 * Shows the passport fields read by the scan ("PassportFieldsResult") for the user to check and
 * sends them as confirmed; the presenter reports the outcome.
 */
class PassportReviewConfirmInfoActivity : AppCompatActivity(), PassportReviewConfirmView {

    /**
     * Held as a Lazy object rather than a delegated property, so callers read it through .value;
     * the dialog is only built on first access.
     */
    val loadingDialog = lazy { LoadingDialog(this) }
    internal val reviewConfirmHelper = KeyboardHelper(this)
    val reviewLayout by lazy(ReviewLayoutFinder(this))
    val confirmButton: Button by lazy { findViewById<Button>(R.id.bt_confirm) }
    /**
     * Resolved through field() on first read, so these must not be read before setContentView in
     * onCreate, when the lookup finds no view.
     */
    val expiryDayEditText: EditText by lazy { field("et_day_date_of_expiry") }
    val expiryMonthEditText: EditText by lazy { field("et_month_date_of_expiry") }
    val expiryYearEditText: EditText by lazy { field("et_year_date_of_expiry") }
    /**
     * Kept as Lazy objects so their .value can be passed straight to showDateError's errorText and
     * errorLayout parameters.
     */
    val dateErrorText = lazy { findViewById<TextView>(R.id.tv_error_date_of_expiry) }
    val dateErrorLayout = lazy { findViewById<LinearLayout>(R.id.ll_error_date_of_expiry) }
    private val presenter by lazy(PresenterProvider(this))
    private val preferences by lazy(UseCaseProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_passport_review_confirm_info)
        // With no extra the fields keep whatever the layout shows.
        intent.getParcelableExtra<PassportConfirmedValueDisplay>("PassportFieldsResult")?.let { showFields(it) }
        KeyboardHandlingHelper(this).setUpCloseButton(HideButtonAction(this), ShowReviewAction(this))
        confirmButton.setOnClickListener { confirm() }
        // Runs once after showFields, so a scan that filled every required field and date enables
        // the button from the start.
        updateConfirmButtonState()
    }

    override fun onDestroy() {
        // Stops a pending confirmation from calling back into a destroyed screen; the disposable
        // is null when nothing was submitted.
        presenter.disposable?.dispose()
        super.onDestroy()
    }

    /**
     * getIdentifier returns 0 for a name the layout lacks, and id 0 matches no view.
     */
    private fun field(name: String): EditText = findViewById<EditText>(resources.getIdentifier(name, "id", packageName))

    /**
     * For example text("surname") reads the "te_surname" field, trimmed of surrounding spaces.
     */
    private fun text(name: String) = field("te_$name").text.toString().trim()

    /**
     * Joins day, month and year of one date with "/": "01", "02", "1990" give "01/02/1990"; an
     * empty month gives "01//1990".
     */
    private fun date(name: String) =
        listOf("day", "month", "year").joinToString("/") { field("et_${it}_date_of_$name").text.toString().trim() }

    private fun showFields(value: PassportConfirmedValueDisplay) {
        listOf(
            "passport_number" to value.passportNumber, "surname" to value.surname, "given_names" to value.givenNames,
            "nationality" to value.nationality, "sex" to value.sex, "place_of_birth" to value.placeOfBirth,
            "country_code" to value.countryCode, "personal_id_number" to value.personalIdNumber,
            "passport_type" to value.passportType, "issuing_authority_name" to value.issuingAuthorityName,
            "issuing_authority_department" to value.issuingAuthorityDepartment, "full_name" to value.fullName,
            "height" to value.height
        ).forEach { (name, text) -> field("te_$name").setText(text) }
        // A date value that does not split into exactly three parts, including null (read as an
        // empty string, one part), leaves that date's fields as they are.
        for ((name, text) in listOf("birth" to value.dateOfBirth, "issue" to value.dateOfIssue, "expiry" to value.dateOfExpiry)) {
            // "15/08/2030" splits into "15", "08", "2030", which go to the day, month and year
            // fields in that order.
            val parts = text.orEmpty().split("/")
            if (parts.size == 3) {
                listOf("day", "month", "year").forEachIndexed { i, part -> field("et_${part}_date_of_$name").setText(parts[i]) }
            }
        }
    }

    /** The passport number, the names and the three dates are required. */
    fun updateConfirmButtonState() {
        // Only the passport number, surname and given names are required among the text fields;
        // the rest may be empty.
        val required = listOf(text("passport_number"), text("surname"), text("given_names"))
        val dates = listOf(date("birth"), date("issue"), date("expiry"))
        // A date counts as filled only if none of its three parts is empty, so "01//1990" splits
        // into "01", "", "1990" and keeps the button disabled.
        confirmButton.isEnabled = required.none { it.isEmpty() } && dates.all { d -> d.split("/").none { it.isEmpty() } }
    }

    private fun confirm() {
        // The expiry check defaults to true when the launching intent did not set
        // "CheckExpiredDate".
        val request = ConfirmationInfoRequestV2(
            checkExpiredIdCard = intent.getBooleanExtra("CheckExpiredDate", true),
            checkDopa = Config.checkDopa,
            documentType = "Passport",
            data = ConfirmationInfoRequestV2.Data(
                passportId = text("passport_number"), lastName = text("surname"), firstName = text("given_names"),
                nationality = text("nationality"), sex = text("sex"), placeOfBirth = text("place_of_birth"),
                countryCode = text("country_code"), secondaryId = text("personal_id_number"),
                passportType = text("passport_type"), issuingAuthorityName = text("issuing_authority_name"),
                issuingAuthorityDepartment = text("issuing_authority_department"), fullName = text("full_name"),
                height = text("height"), dateOfBirth = date("birth"), dateOfIssue = date("issue"),
                dateOfExpiry = date("expiry")
            )
        )
        // The headers are built anew on each confirm from the current Config values and the stored
        // ekyc token.
        val headers = ApiMainHeadersProvider().getAuthenticatedHeaders(
            Config.token,
            preferences.ekycToken,
            FaceTecSDK.createFaceTecAPIUserAgentString(Config.sessionId),
            GetDeviceSettingUseCase.versionName,
            Config.x_session_id,
            GetDeviceSettingUseCase.getUUID(),
            GetDeviceSettingUseCase.getUUID()
        )
        // The outcome arrives later through finishWithResult or showConfirmDialog.
        presenter.submitConfirmation(request, headers)
    }

    /** Reports the confirmed passport to the client and closes. */
    fun finishWithResult(result: ConfirmationInfoResponse) {
        // Reports success with the server's description and the response's confirmed value, which
        // is null when the response has no data.
        PreferenceClearer.clearPreferences(preferences)
        HandleCallback.ocrResultsCallback?.onSuccess(true, result.description, null, result.data?.userConfirmedValue)
        finish()
    }

    /** After "CUS-KYC-7202" (no tries left) the flow ends with the failure; otherwise the user may retry. */
    fun showConfirmDialog(message: String, result: ConfirmationInfoResponse) {
        // The dialog cannot be dismissed by back or outside taps, so the user must press its
        // button.
        AlertDialog.Builder(this).setMessage(message).setCancelable(false)
            .setPositiveButton(R.string.positive_confirm_dialog) { dialog, _ ->
                dialog.dismiss()
                // Any other code only closes the dialog and leaves the form open for another
                // confirm.
                if (result.code == "CUS-KYC-7202") {
                    PreferenceClearer.clearPreferences(preferences)
                    HandleCallback.ocrResultsCallback?.onSuccess(false, result.description, null, null)
                    finish()
                }
            }.show()
    }

    companion object {
        /** Marks the three parts of a date with one shared message. */
        fun showDateError(day: EditText, month: EditText, year: EditText, errorText: TextView, errorLayout: LinearLayout, message: String) {
            // Sets the error background on all three parts; nothing here restores the normal
            // background.
            listOf(day, month, year).forEach { it.setBackgroundResource(R.drawable.shape_review_edit_text_error) }
            errorText.text = message
            errorText.visibility = View.VISIBLE
            errorLayout.visibility = View.VISIBLE
        }
    }
}
