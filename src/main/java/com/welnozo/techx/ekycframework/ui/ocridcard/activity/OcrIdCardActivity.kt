/*
 * Hosts the ID card OCR flow. onCreate wires a Retrofit API into a repository and presenter, then
 * uses the stored OCR encryption key and IV to choose one of three paths: fetch them with the
 * init-flow request, go straight to capture, or abort. The init-flow Single runs on the io
 * scheduler and delivers on the main thread. It reports loading, success and errors through
 * presenter consumers, and its Disposable is kept so onDestroy can cancel it. finishWithResult
 * clears the EKYC preferences and reports a failed OCR result with a reason, and the two
 * camera-permission helpers share one flag in the GENERIC_PREFERENCES file.
 */
package com.welnozo.techx.ekycframework.ui.ocridcard.activity

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.welnozo.techx.ekycframework.HandleCallback
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.data.ocridcard.api.OcrIdCardAPI
import com.welnozo.techx.ekycframework.data.ocridcard.datarepository.OcrIdCardDataRepository
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.ApiMainHeadersProvider
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.RetrofitFactory
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences
import com.welnozo.techx.ekycframework.domain.common.usecase.GetDeviceSettingUseCase
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer
import com.welnozo.techx.ekycframework.domain.ocridcard.model.InitFlowRequest
import com.welnozo.techx.ekycframework.ui.assets.LoadingDialog
import com.welnozo.techx.ekycframework.ui.ocridcard.presenter.ErrorHandlerConsumer
import com.welnozo.techx.ekycframework.ui.ocridcard.presenter.InitFlowErrorConsumer
import com.welnozo.techx.ekycframework.ui.ocridcard.presenter.InitFlowResultConsumer
import com.welnozo.techx.ekycframework.ui.ocridcard.presenter.InitFlowSuccessConsumer
import com.welnozo.techx.ekycframework.ui.ocridcard.presenter.OcrIdCardListener
import com.welnozo.techx.ekycframework.ui.ocridcard.presenter.OcrIdCardPresenter
import com.welnozo.techx.ekycframework.ui.ocridcard.presenter.ShowLoadingConsumer
import com.welnozo.techx.ekycframework.ui.processor.Config
import com.welnozo.techx.ekycframework.util.CallbackUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

class OcrIdCardActivity : AppCompatActivity(), OcrIdCardListener {

    companion object

    private lateinit var presenter: OcrIdCardPresenter

    /**
     * Assigned only on the init-flow branch, so it stays null when onCreate goes to capture or
     * aborts; onDestroy null-checks it for that reason.
     */
    private var initFlowDisposable: Disposable? = null

    private val cancelIcon: ImageView by lazy { findViewById(R.id.iv_ocr_cancel) }

    private val ocrIcon: ImageView by lazy { findViewById(R.id.iv_ocr_logo) }

    internal val assets = LoadingDialog(this)

    private val useCase: EkycPreferences by lazy { EkycPreferences(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ocr_id_card)
        val checkExpiredDate: Boolean = intent.getBooleanExtra("CheckExpiredDate", true)

        val backgroundScheduler: Scheduler = Schedulers.io()
        val responseScheduler: Scheduler = AndroidSchedulers.mainThread()
        val okhttpClient = RetrofitFactory.createRetrofit()
        val api: OcrIdCardAPI = okhttpClient.create(OcrIdCardAPI::class.java)
        val repository = OcrIdCardDataRepository(api)
        presenter = OcrIdCardPresenter(this, useCase, backgroundScheduler, responseScheduler, repository)

        supportActionBar?.hide()
        // Both empty means the key and IV were never fetched, so they are requested; both set
        // means capture can start; one set without the other falls to the else branch.
        if(presenter.preferences.sdkEncryptionKeyOcr.isEmpty() && presenter.preferences.sdkEncryptionIv.isEmpty()) {
            val request = InitFlowRequest(true)
            val apiMainUseCase = ApiMainHeadersProvider()

            // The headers take the Config token and session id, the stored ekyc token, and the
            // device UUID in both the third and fifth positions.
            val initFlowRequest = presenter.repository.getInitFlow(
                apiMainUseCase.getAuthenticatedHeaders(
                    Config.token,
                    Config.x_session_id,
                    GetDeviceSettingUseCase.getUUID(),
                    presenter.preferences.ekycToken,
                    GetDeviceSettingUseCase.getUUID()),
                request)
            // doOnSubscribe shows loading before the request starts, and doOnSuccess and doOnError
            // run before the subscribe consumers, so the presenter's side effects happen ahead of
            // the result and error handlers.
            initFlowDisposable = initFlowRequest.subscribeOn(presenter.processScheduler)
                .observeOn(presenter.androidScheduler)
                .doOnSubscribe(ShowLoadingConsumer(presenter))
                .doOnSuccess(InitFlowSuccessConsumer(presenter))
                .doOnError(InitFlowErrorConsumer(presenter))
                .subscribe(InitFlowResultConsumer(presenter), ErrorHandlerConsumer(presenter))
        }
        else if(presenter.preferences.sdkEncryptionKeyOcr.isNotEmpty()
            && presenter.preferences.sdkEncryptionIv.isNotEmpty()){
            presenter.showCaptureFragment()
        } else {
            // Wiping the half-set pair lets a later launch start again from the both-empty case
            // and fetch both values.
            presenter.preferences.sdkEncryptionKeyOcr = ""
            presenter.preferences.sdkEncryptionIv = ""
            (presenter.view as OcrIdCardActivity).finishWithResult("Unable to process")
        }


        // With a language set, the activity's resources switch to that locale; with null the
        // device locale stays.
        HandleCallback.language?.let {
            val locale = Locale(it)
            val config = resources.configuration
            config.setLocale(locale)
            resources.updateConfiguration(config, resources.displayMetrics)
        }

        cancelIcon.setOnClickListener {
            finishWithResult("User cancelled")
        }
    }

    // Compares the rationale state with whether the camera permission was asked before.
    fun shouldRetryCameraPermission(): Boolean {
        val permission = Manifest.permission.CAMERA
        val shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale(permission)
        val sharedPreferences = getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE)
        val hasPreviouslyPendingRequest = sharedPreferences.getBoolean(permission, false)
        // Example: before any request, rationale is false and the flag is false, giving false, so
        // a normal request is made. After one denial both are true, again false. After a permanent
        // denial, rationale is false but the flag is true, giving true.
        return shouldShowRequestPermissionRationale != hasPreviouslyPendingRequest
    }

    /**
     * Sets the flag that lets shouldRetryCameraPermission tell a never-asked state from a
     * permanent denial, since both report no rationale.
     */
    fun markCameraPermissionAsked() {
        val sharedPreferences = getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE)
        sharedPreferences
            .edit()
            .apply() {
                putBoolean(Manifest.permission.CAMERA, true)
                apply()
            }
    }

    /**
     * Sends false with the given description and no payload, then closes; with no callback
     * registered, it only clears preferences and finishes.
     */
    fun finishWithResult(description: String) {
        // The preferences are cleared before the callback fires.
        PreferenceClearer.clearPreferences(useCase)
        val bcc = HandleCallback.ocrResultsCallback
        if (bcc != null) {
            CallbackUtils.notifyOcrResult(bcc,
                false,
                description, null)
        }
        finish()
    }

    override fun onDestroy() {
        // Cancels an in-flight init-flow request so its consumers never reach a destroyed
        // activity.
        initFlowDisposable?.dispose()
        super.onDestroy()
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {

    }
}
