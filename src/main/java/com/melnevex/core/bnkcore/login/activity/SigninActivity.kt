/*
 * Runs a sign-in screen that logs users in with an email and password or with Facebook. Both paths
 * store the returned token and then call getUserProfile, which saves the profile, posts device
 * details and opens the display-name dialog, the intro screen or the main screen. A user who is
 * already authorized skips the form: a first-time user goes through a PDPA version and consent
 * check that may open a cross-app web page, and anyone else goes straight to MainActivity. binding
 * is inflated in onCreate before any init method reads it, and callbackManager receives Facebook
 * results through onActivityResult. mPdpaCurrentVersionInfo is written by the version check and
 * read again when a PDPASuccessEvent arrives, and an EditDisplayNameEvent finishes the
 * display-name branch.
 */
package com.melnevex.core.bnkcore.login.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.EditDisplayNameEvent
import com.melnevex.core.bnkcore.event.PDPASuccessEvent
import com.melnevex.core.bnkcore.flow.intro.IntroActivity
import com.melnevex.core.bnkcore.flow.live.activities.MainActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.login.fragment.EditDisplayNameFragment
import com.melnevex.core.bnkcore.login.fragment.RegisterFragment
import com.melnevex.core.bnkcore.login.fragment.ResetPasswordFragment
import com.melnevex.core.bnkcore.login.fragment.ServiceEnvironmentDialog
import com.melnevex.core.bnkcore.models.AuthenResponseInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.LoginData
import com.melnevex.core.bnkcore.models.LoginFacebookBody
import com.melnevex.core.bnkcore.models.LoginInfo
import com.melnevex.core.bnkcore.models.NotificationRegisterBody
import com.melnevex.core.bnkcore.models.ThemeInfo
import com.melnevex.core.bnkcore.models.UserDeviceInfo
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.models.pdpa.CrossAppResponseBodyInfo
import com.melnevex.core.bnkcore.models.pdpa.PdpaConsentStatusResponseInfo
import com.melnevex.core.bnkcore.models.pdpa.PdpaCurrentVersionResponseInfo
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.ChangeAppIconUtil
import com.melnevex.core.bnkcore.utils.isUseEmulator

import java.util.Locale

import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.FormBinding

import okhttp3.ResponseBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SigninActivity : BaseActivity(), ServiceEnvironmentDialog.OnEnvironmentClickListener {
    /**
     * Tracks whether the password field is shown as plain text; onShowOrHidePassword flips it and
     * swaps the icon and transformation to match.
     */
    private var isShowingPassword: Boolean = false

    /**
     * Latest PDPA version from the server, set only by onCheckPDPACurrentVersion;
     * onPDPASuccessEvent does nothing while it is still null.
     */
    private var mPdpaCurrentVersionInfo: PdpaCurrentVersionResponseInfo? = null
    /**
     * Collects Facebook SDK results; it sees them only because onActivityResult forwards every
     * result to it.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    private lateinit var binding: FormBinding

    /**
     * Decides what to do after a PDPA version check. If the server reports consent, the version is
     * saved so later checks can compare against it; without consent, the cross-app token flow
     * opens the policy page.
     */
    private fun checkUserConsentStatus(info: PdpaCurrentVersionResponseInfo) {
        this.getCompositeDisposable().add(ClientService.getInstance().pdpaAPI.checkConsentStatus(object :
            IRequestListener<PdpaConsentStatusResponseInfo> {
            override fun onError(errorInfo: ErrorInfo) {
                Toast.makeText(this@SigninActivity,errorInfo.message, Toast.LENGTH_LONG).show()
            }

            override fun onComplete(result: PdpaConsentStatusResponseInfo) {
                if(result.data){
                    UserManager.getInstance().savePDPAVersionInfo(info)
                }else{
                    requestCrossAppToken()
                }
            }
        }))
    }

    /**
     * Text from the email field, trimmed, so input made only of spaces counts as empty when the
     * sign-in button validates it.
     */
    private val email: String
        get() = binding.inputField.text.toString().trim().toString()

    /**
     * Password text, not trimmed, so leading and trailing spaces are sent as typed.
     */
    private val password: String
        get() = binding.secondInputField.text.toString()

    /**
     * Base address for the PDPA page. Only UAT mode uses the _uat path; PROD and every other mode
     * use the same pdpa_url_path resource after httpStat.
     */
    private val pdpaUrl: String
        get() {
            return when {
                ServiceEnvironment.getInstance().mode === ServiceEnvironment.Mode.PROD ->
                    ServiceEnvironment.getInstance().httpStat + getString(SecondaryResIds.pdpa_url_path)
                ServiceEnvironment.getInstance().mode === ServiceEnvironment.Mode.UAT ->
                    ServiceEnvironment.getInstance().httpStat + getString(SecondaryResIds.pdpa_url_path_uat)
                else -> ServiceEnvironment.getInstance().httpStat + getString(SecondaryResIds.pdpa_url_path)
            }
        }

    /**
     * Asks the Graph API for the "me" object with the email field and passes email and id to the
     * callback on completion. A null object gives the text "null" for both values, because
     * toString is called on the nullable strings.
     */
    private fun graphRequest(result: LoginResult, callback: (String, String) -> Unit) {
        val request = GraphRequest.newMeRequest(
            result.accessToken
        ) { obj, response ->
            val email = obj?.getString("email")
            val facebookId = obj?.getString("id")

            callback(email.toString(), facebookId.toString())
        }
        val parameters = Bundle()
        parameters.putString("fields", "email")
        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * Registers a single callback with callbackManager: success passes the result, cancel passes
     * two nulls, and an error passes only its message. The caller can therefore tell cancel (both
     * null) apart from failure.
     */
    private fun initialFacebookLogin(callback: (result: LoginResult?, message: String?) -> Unit) {
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                callback.invoke(loginResult, null)
            }

            override fun onCancel() {
                callback.invoke(null, null)
            }

            override fun onError(exception: FacebookException) {
                callback.invoke(null, exception.localizedMessage)
            }
        })
    }

    /**
     * Fetches the current PDPA version and keeps it in mPdpaCurrentVersionInfo. Consent is checked
     * only when no version is saved yet or the saved data differs from the server's; when they
     * match, nothing further happens.
     */
    private fun onCheckPDPACurrentVersion() {
        this.getCompositeDisposable().add(ClientService.getInstance().pdpaAPI
            .checkCurrentVersionPDPA(object : IRequestListener<PdpaCurrentVersionResponseInfo> {
                override fun onError(errorInfo: ErrorInfo) {
                    Toast.makeText(this@SigninActivity,errorInfo.message,Toast.LENGTH_LONG).show()
                }

                override fun onComplete(result: PdpaCurrentVersionResponseInfo) {
                    this@SigninActivity.mPdpaCurrentVersionInfo = result
                    if (UserManager.getInstance().pdpaVersionInfo == null) {
                        checkUserConsentStatus(result)
                    } else {
                        val info = UserManager.getInstance().pdpaVersionInfo
                        if (info!!.data != result.data) {
                            checkUserConsentStatus(result)
                        }
                    }
                }
            }))
    }

    /**
     * Toggles between hidden and shown password and sets the icon to match.
     */
    private fun onShowOrHidePassword() {
        if (isShowingPassword) {
            isShowingPassword = false
            binding.iconImage.setImageResource(ResourceIdTable.ic_password_hidden)
            binding.secondInputField.transformationMethod = PasswordTransformationMethod.getInstance()

        } else {
            isShowingPassword = true
            binding.iconImage.setImageResource(ResourceIdTable.ic_password_shown)
            binding.secondInputField.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        // Moves the cursor back to the end of the text after the transformation method has been
        // swapped.
        binding.secondInputField.setSelection(binding.secondInputField.length())
    }

    // Opens the service environment picker; not attached to any view.
    private fun onEnvironmentLongClick(view: View): Boolean {
        val dialog = ServiceEnvironmentDialog.newInstance()
        dialog.show(supportFragmentManager, "ServiceEnvironmentDialog")
        return true
    }

    /**
     * Listener for ServiceEnvironmentDialog. The mode is set before ClientService.initial runs
     * again with the application context.
     */
    override fun onEnvironmentClick(mode: ServiceEnvironment.Mode, httpStat: String) {
        ServiceEnvironment.getInstance().setMode(this, mode, httpStat)
        ClientService.getInstance().initial(applicationContext)
    }

    /**
     * Registers this device with the backend for non-brand apps only. The profile id falls back to
     * -1 when no profile is saved, and both the outcome and any error are ignored.
     */
    private fun postDeviceInfo() {
        val deviceInfo = UserDeviceInfo()
        // For example, brand "samsung" and model "SM-G991B" give "SAMSUNG SM-G991B".
        deviceInfo.deviceModel = "${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"
        // As written, the first branch never runs, so the name is "Emulator" or "No device name"
        // depending on isUseEmulator.
        deviceInfo.deviceName = if (!TextUtils.isEmpty("")) {
            ""
        } else {
            if (isUseEmulator()) "Emulator" else "No device name"
        }
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            getCompositeDisposable().add(ClientService.getInstance().realUserAPI
                .postUserDevice(
                    UserManager.getInstance().profile?.id
                        ?: -1, deviceInfo, object : IRequestListener<ResponseBody> {
                        override fun onError(errorInfo: ErrorInfo) {
                        }

                        override fun onComplete(result: ResponseBody) {
                        }
                    }
                ))
        }
    }

    /**
     * Gets a cross-app token and opens WebViewActivity on the PDPA page. The page is flagged as
     * privacy policy and not opened from the profile, and the token is appended as a query
     * parameter after the fixed crossapp path.
     */
    internal fun requestCrossAppToken() {
        this.getCompositeDisposable().add(ClientService.getInstance().realUserAPI.crossAppRequest(object :IRequestListener<CrossAppResponseBodyInfo>{
            override fun onError(errorInfo: ErrorInfo) {
               Toast.makeText(this@SigninActivity,errorInfo.message,Toast.LENGTH_LONG).show()
            }

            override fun onComplete(result: CrossAppResponseBodyInfo) {
                val bundle = Bundle()
                bundle.putBoolean(WebViewActivity.KEY_PRIVACY_POLICY, true)
                bundle.putBoolean(WebViewActivity.KEY_IS_FROM_PROFILE, false)
                bundle.putString(WebViewActivity.LINK_URL, "$pdpaUrl/BNK48_209/crossapp?token=${result.refreshToken}")
                val intent = Intent(this@SigninActivity, WebViewActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }));
    }

    /**
     * Sends the Facebook identity and access token to the backend with a loading dialog showing.
     * On success the token is stored before getUserProfile is called; on failure the dialog turns
     * into an error the user can dismiss.
     */
    private fun requestFacebookAuthen(loginResult: LoginResult, profile: Profile, email: String, facebookId: String) {
        getDialogControl().showLoadingDialog(null)
        ClientService.getInstance().realUserAPI
            .loginWithFacebook(LoginFacebookBody().apply {
                name = profile.name
                this.facebookId = facebookId
                this.email = email
                accessToken = loginResult.accessToken.token
            }, object : IRequestListener<AuthenResponseInfo> {
                override fun onError(errorInfo: ErrorInfo) {
                    getDialogControl().setLoadingDialogFailed(errorInfo.message) {
                        it.dismissWithAnimation()
                    }
                }

                override fun onComplete(result: AuthenResponseInfo) {
                    getDialogControl().dismissDialog()

                    TokenManager.getInstance().setToken(result)
                    getUserProfile(result)
                }
            })

    }

    /**
     * Passes the icon name to ChangeAppIconUtil.
     */
    private fun setAppIcon(iconName: String) {
        val appIconUtil = ChangeAppIconUtil(this)
        appIconUtil.changeIcon(iconName)
    }

    /**
     * Loads a font from the app assets using one of the paths in the companion object.
     */
    private fun setTypeface(typefaceStyle: String): Typeface {
        return Typeface.createFromAsset(
            assets, typefaceStyle
        )
    }

    /**
     * Logs in with the email and password getters. The loading dialog stays up after this call
     * succeeds and is dismissed only in getUserProfile. A token-expired reply is shown the same
     * way as an ordinary error.
     */
    private fun signInEmail() {
        getDialogControl().showLoadingDialog(getString(SecondaryResIds.signing_in_message))
        ClientService.getInstance().realUserAPI.loginWithEmail(LoginInfo().apply {
            email = this@SigninActivity.email
            password = this@SigninActivity.password
        }, object : IRequestListener<AuthenResponseInfo> {
            override fun onError(errorInfo: ErrorInfo) {
                getDialogControl().setLoadingDialogFailed(errorInfo.message) {
                    it.dismissWithAnimation()
                }
            }

            override fun onTokenExpired(errorInfo: String) {
                getDialogControl().setLoadingDialogFailed(errorInfo) {
                    it.dismissWithAnimation()
                }
            }

            override fun onComplete(result: AuthenResponseInfo) {
                TokenManager.getInstance().setToken(result)

                // Saves a profile holding only the id (or -1) so the profile id is available
                // before the full profile arrives; getUserProfile then overwrites it.
                UserManager.getInstance().saveProfile(UserProfileInfo().apply {
                    id = result.id ?: -1
                })
                getUserProfile(result)

            }
        })
    }

    /**
     * EventBus subscriber on the main thread: once the display name has been set, the main screen
     * opens and this activity finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editDisplayNameEvent(event: EditDisplayNameEvent) {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Shared end of both login paths. It needs a non-null authorize.id, since the !! throws
     * otherwise. On success it closes the dialog, saves the profile, posts device info and then
     * routes the user. A missing displayName shows EditDisplayNameFragment and leaves this
     * activity open until EditDisplayNameEvent arrives. Otherwise the user goes to IntroActivity
     * on first launch or to a fresh MainActivity task, and this activity finishes.
     */
    fun getUserProfile(authorize: AuthenResponseInfo) {
        ClientService.getInstance().realUserAPI.getUserProfile(
            authorize.id!!,
            object : IRequestListener<UserProfileInfo> {
                override fun onError(errorInfo: ErrorInfo) {
                    getDialogControl().setLoadingDialogFailed(errorInfo.message) {
                        it.dismissWithAnimation()
                    }
                }

                override fun onComplete(result: UserProfileInfo) {
                    getDialogControl().dismissDialog()

                    UserManager.getInstance().saveProfile(result)
                    postDeviceInfo()
                    if (FirebaseInstanceId.getInstance().token != null)
                        NotificationRegisterBody().apply {
                            fcmToken = FirebaseInstanceId.getInstance().token!!
                        }
                    if (UserManager.getInstance().profile!!.displayName == null){
                        EditDisplayNameFragment.newInstance(UserManager.getInstance().profile!!.nullDisplayName!!).show(
                            this@SigninActivity.supportFragmentManager,
                            "EditDisplayNameFragment"
                        )
                    } else {
                        if (UserManager.getInstance().getIsFirstTime()) {
                            startActivity(Intent(this@SigninActivity, IntroActivity::class.java))
                        } else {
                            startActivity(Intent(this@SigninActivity, MainActivity::class.java).apply {
                                // NEW_TASK together with CLEAR_TASK removes the existing back
                                // stack, so Back from the main screen does not return here.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TOP).or(Intent.FLAG_ACTIVITY_CLEAR_TASK))
                            })
                        }
                        finish()
                    }

                    // Runs on every success branch; a null profile id is recorded as the text
                    // "null".
                    FirebaseCrashlytics.getInstance().setUserId("${UserManager.getInstance().profile?.id}")
                    FirebaseAnalytics.getInstance(this@SigninActivity).setUserProperty(
                            "bnk_user_id",
                            "${UserManager.getInstance().profile?.id}"
                        )
                }
            })
    }

    /**
     * Non-brand apps only: loads the theme name and applies it as theme, icon and icon id. Errors
     * are only logged.
     */
    override fun initService() {
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            ClientService.getInstance().realPublicApi.getTheme(object : IRequestListener<ThemeInfo> {
                override fun onError(errorInfo: ErrorInfo) {
                    Log.i("testsplash", errorInfo.message)
                }

                override fun onComplete(result: ThemeInfo) {
                    Log.i("testsplash", "splashscreen")
                    // A null themeName becomes "default". A name missing from memberIdList is
                    // replaced by the id of IconModel("default", "DefaultIcon"), so an unknown
                    // name such as "x" never reaches setAppIcon.
                    var memberId = result.themeName ?: "default"
                    val foundValue =
                        ChangeAppIconUtil(this@SigninActivity).memberIdList.firstOrNull { value ->
                            value.id == memberId
                        }
                    if (foundValue == null) memberId =
                        ChangeAppIconUtil.IconModel("default", "DefaultIcon").id
                    setAppIcon(memberId)
                    UserManager.getInstance().setTheme(memberId)
                    UserManager.getInstance().setIcon(memberId)
                }
            })
        }
    }

    /**
     * Styles the form by app type. The brand app gets English button and title text plus the two
     * asset fonts; other apps get "Log in" and a bold labelFour. labelThree is made bold in both
     * cases.
     */
    override fun initValue() {
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            binding.actionButton?.text = "Sign in"
            binding.titleText?.typeface = setTypeface(FONT_STYLE_LYRA)
            // Passing the current typeface with BOLD keeps the loaded font and adds bold on top.
            binding.titleText?.setTypeface(binding.titleText?.typeface, Typeface.BOLD)
            binding.titleText?.text = "WELCOME"

            binding.labelEight?.typeface = setTypeface(FONT_STYLE_WORKSANS_REG)
            binding.inputField?.typeface = setTypeface(FONT_STYLE_WORKSANS_REG)
            binding.labelNine?.typeface = setTypeface(FONT_STYLE_WORKSANS_REG)
            binding.secondInputField?.typeface = setTypeface(FONT_STYLE_WORKSANS_REG)
            binding.labelFour?.typeface = setTypeface(FONT_STYLE_WORKSANS_REG)
            binding.actionButton?.typeface = setTypeface(FONT_STYLE_LYRA)
            binding.labelTen?.typeface = setTypeface(FONT_STYLE_WORKSANS_REG)
            binding.labelThree?.typeface = setTypeface(FONT_STYLE_WORKSANS_REG)
            binding.labelSix?.typeface = setTypeface(FONT_STYLE_WORKSANS_REG)
            binding.labelTwelve?.typeface = setTypeface(FONT_STYLE_WORKSANS_REG)
            binding.labelFifteen?.typeface = setTypeface(FONT_STYLE_WORKSANS_REG)
            binding.labelSeven?.typeface = setTypeface(FONT_STYLE_WORKSANS_REG)
            binding.labelFourteen?.typeface = setTypeface(FONT_STYLE_WORKSANS_REG)
            binding.labelFourteen?.typeface = setTypeface(FONT_STYLE_WORKSANS_REG)
        } else {
            binding.actionButton?.text = "Log in"
            binding.labelFour?.setTypeface(binding.labelFour?.typeface, Typeface.BOLD)
        }
        binding.labelThree?.setTypeface(binding.labelThree?.typeface, Typeface.BOLD)

    }

    /**
     * Sets up routing and every click handler.
     */
    override fun initView() {

        // An authorized user never sees the form: a first-time user starts the PDPA check, anyone
        // else opens MainActivity. finish() only schedules closing the activity, so the listener
        // setup below still runs.
        if (UserManager.getInstance().isAuthorized) {
            if (UserManager.getInstance().getIsFirstTime()){
                onCheckPDPACurrentVersion()
            }else{
                startActivity(Intent(this, MainActivity::class.java))
            }
            finish()
        }

        // The Facebook login's answer: its token, e-mail and Facebook id sign in to the app's
        // backend; a failure shows its message, a cancel nothing. The SDK may not have fetched the
        // profile yet, so one with only the id stands in for it.
        initialFacebookLogin { result, message ->
            if (result != null) {
                graphRequest(result) { email, facebookId ->
                    requestFacebookAuthen(result, Profile.getCurrentProfile() ?: Profile(facebookId, null, null, null, null, null), email, facebookId)
                }
            } else if (message != null) {
                getDialogControl().setLoadingDialogFailed(message) { it.dismissWithAnimation() }
            }
        }

        // Starts Facebook login with public_profile and email after the bounce animation; the
        // result reaches the callback registered above through onActivityResult.
        binding.bodyLayout.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.1f, 0, 250) {
                LoginManager.getInstance().logInWithReadPermissions(
                    this@SigninActivity, listOf(
                        "public_profile", "email"
                    )
                )
            }
        }

        // Validates only after the bounce. labelOne shows for an empty email and labelTwo for an
        // empty password, and signInEmail runs only when both fields have text.
        binding.actionButton.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.1f, 0, 250) {
                if (TextUtils.isEmpty(email)) {
                    binding.labelOne.visibility = View.VISIBLE
                    if (TextUtils.isEmpty(password))
                        binding.labelTwo.visibility = View.VISIBLE
                    else
                        binding.labelTwo.visibility = View.GONE
                } else {
                    binding.labelOne.visibility = View.GONE
                    if (TextUtils.isEmpty(password)) {
                        binding.labelTwo.visibility = View.VISIBLE
                    } else {
                        binding.labelTwo.visibility = View.GONE
                        signInEmail()
                    }
                }
            }
        }

        // Enter on the password field goes through the same button validation. Only the key-down
        // event is consumed; every other key event returns false and is handled normally.
        binding.secondInputField.setOnKeyListener(View.OnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_DOWN &&
                event.keyCode == KeyEvent.KEYCODE_ENTER) {
                binding.actionButton.performClick()
                return@OnKeyListener true
            }
            false
        })

        // Opens the registration dialog.
        binding.labelThree.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.05f, 0, 250) {
                RegisterFragment().show(
                        supportFragmentManager,
                        "RegisterFragment"
                    )
            }
        }

        // Opens the reset-password dialog.
        binding.labelFour.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.05f, 0, 250) {
                ResetPasswordFragment.newInstance().show(supportFragmentManager, "ResetPasswordFragment")
            }
        }

        binding.rightLayout.setOnClickListener {
            onShowOrHidePassword()
        }

        // Clears any long-click listener on the title.
        binding.titleText.setOnLongClickListener(null)

        // labelFourteen, labelFifteen and labelThirteen each open WebViewActivity with one URL
        // from BaseAPI: privacy policy, terms and conditions, and EULA.
        binding.labelFourteen.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(WebViewActivity.LINK_URL, BaseAPI.getPrivacyPolicyUrl(this))

            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        binding.labelFifteen.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(WebViewActivity.LINK_URL, BaseAPI.getTermsAndConditions(this))

            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        binding.labelThirteen.setOnClickListener {
            val link = BaseAPI.getEULAUrl(this)
            val bundle = Bundle()
            bundle.putString(WebViewActivity.LINK_URL, link)
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Returns true when the installer name is empty, false when it is non-empty or the lookup
     * throws, and null when no installer is recorded.
     */
    fun isStoreVersion(context: Context): Boolean? {
        return kotlin.runCatching {
            context.packageManager.getInstallerPackageName(context.packageName)?.isEmpty()
        }.getOrDefault(false)
    }


    /**
     * Passes results to callbackManager first so that the callback registered in
     * initialFacebookLogin fires.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * binding must be inflated and set before initView, initValue and initService, because all
     * three read the lateinit binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        binding = FormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initValue()
        initService()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * After PDPA consent succeeds, saves the version fetched in this session and opens
     * IntroActivity. Nothing happens if onCheckPDPACurrentVersion has not completed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPDPASuccessEvent(event: PDPASuccessEvent) {
        if (mPdpaCurrentVersionInfo != null) {
            UserManager.getInstance().savePDPAVersionInfo(mPdpaCurrentVersionInfo!!)
            val intent = Intent(this, IntroActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Callbacks for sign-in view actions; only onSignInClicked and onLoginValidationError carry
     * data, a LoginData and a message.
     */
    open interface OnSignInViewClick {
        fun onSignInClicked(loginData: LoginData)
        fun onSignInFacebookClicked()
        fun onSignInGoogleplusClicked()
        fun onSignInTweeterClicked()
        fun onForgotPasswordClicked()
        fun onPassClicked()
        fun onBackButtonClicked()
        fun onLoginValidationError(message: String)
    }

    /**
     * Asset paths, relative to the assets folder, that are passed to setTypeface in initValue.
     */
    companion object {
        const val FONT_STYLE_LYRA = "font/worksans_medium.ttf"
        const val FONT_STYLE_WORKSANS_REG = "font/worksans_regular.ttf"
    }

}
