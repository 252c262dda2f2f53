/*
 * Sets up process-wide services when the app starts: app identity settings, the Fresco image
 * pipeline, date-time libraries, the user, token and client singletons, EventBus, a Thai locale,
 * Koin, a Firebase topic subscription and a global RxJava error handler. The class also registers
 * itself as the TokenManager callback and as UserManager's unregister-notification callback, so
 * token events come back to the overrides here. When onCheckAccess finds no authorized user, it
 * sends an unregister request whose reply goes to UnregisterCallback. The companion holds the
 * instance, assigned at the top of onCreate.
 */
package app.syvevik

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import androidx.multidex.MultiDexApplication
import com.facebook.FacebookSdk
import com.facebook.imagepipeline.nativecode.ImagePipelineNativeLoader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.campaign.managers.CampaignEvenManager
import com.melnevex.core.bnkcore.flow.schedule.managers.ScheduleEventManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.AuthenResponseInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.NotificationRegisterBody
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.CrashlyticsUtils
import com.melnevex.core.bnkcore.utils.LollipopBitmapMemoryCacheParamsSupplier
import config.AppConfigs
import app.res.KoinModules
import com.facebook.imagepipeline.core.DefaultExecutorSupplier
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig
import io.reactivex.plugins.RxJavaPlugins
import java.io.EOFException
import java.util.Locale
import net.danlew.android.joda.JodaTimeAndroid
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import com.facebook.drawee.backends.pipeline.Fresco
import com.jakewharton.threetenabp.AndroidThreeTen

class BNK48Application : MultiDexApplication(),
        IRequestListener<AuthenResponseInfo>,
        UserManager.OnUnregisNotiCallback {

    override fun onCachingBody(body: AuthenResponseInfo) {
        super.onCachingBody(body)

    }

    override fun onError(errorInfo: ErrorInfo) {

    }

    /**
     * Acts only when no user is authorized and Firebase has an FCM token; in every other case
     * nothing is sent.
     */
    override fun onCheckAccess() {
        // account not register and login
        if (!UserManager.getInstance().isAuthorized) {
            val registerBody = NotificationRegisterBody()

            if (FirebaseInstanceId.getInstance().token != null) {
                val token: String = FirebaseInstanceId.getInstance().token!!
                registerBody.fcmToken = token

                ClientService
                        .getInstance()
                        .realUserAPI
                        .unregisterNotification(registerBody, UnregisterCallback())
            }
        }


    }

    override fun onComplete(result: AuthenResponseInfo) {
        val registerBody = NotificationRegisterBody()
        if (FirebaseInstanceId.getInstance().token != null) {
            val token: String = FirebaseInstanceId.getInstance().token!!
            registerBody.fcmToken = token
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before any other setup so code reached from the later init calls can read the
        // companion instance.
        application = this

        // the fifth setupConfig parameter keeps its default value
        AppInfoUtils.getInstance()
                .setupConfig("APP_ID_PLACEHOLDER",
                        getString(R.string.app_name_ss),
                        158001,
                        "1.58.1",
                        publicKey = "BASE64_PUBLIC_KEY_PLACEHOLDER",
                        baseUrl = AppConfigs.getBaseUrl(),
                        areaUrl = AppConfigs.getAreaUrl())

        // Kept as a builder rather than built inline so the catch branch can change it and build
        // it again.
        val imageConfig: ImagePipelineConfig.Builder = ImagePipelineConfig
                .newBuilder(this)
                .setProgressiveJpegConfig(SimpleProgressiveJpegConfig())
                .setDownsampleEnabled(true)
                .setResizeAndRotateEnabledForNetwork(true)
                .setDiskCacheEnabled(true)
                .setBitmapMemoryCacheParamsSupplier(
                        LollipopBitmapMemoryCacheParamsSupplier(
                                getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager))
                .setExecutorSupplier(
                        DefaultExecutorSupplier(2))
        // Loading native code after initialize, inside the same try, means a missing native
        // library at either step leads to the fallback below. Other exception types are not caught
        // and end onCreate.
        try {
            Fresco.initialize(this, imageConfig.build())
            ImagePipelineNativeLoader.load()
        } catch (e: UnsatisfiedLinkError) {
            // native image code is unavailable: restart the pipeline without it
            Fresco.shutDown()
            // The rebuilt config keeps every earlier builder setting and adds disabled native code,
            // with fetched bytes kept in Java buffers (native memory chunks need the same library);
            // the first pipeline was shut down above, so initializing again is allowed.
            imageConfig.experiment().setNativeCodeDisabled(true)
            imageConfig.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            Fresco.initialize(this, imageConfig.build())
            // The fallback still runs normally; the link failure is only reported to Crashlytics
            // as a non-fatal error.
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
        JodaTimeAndroid.init(this);
        UserManager.initial(this)
        AndroidThreeTen.init(this)
        // The Facebook SDK (sign-in, the profile's Facebook link), with the app id of the manifest.
        FacebookSdk.sdkInitialize(this)

        // When environment setup reports back, the client and token manager are initialized; on
        // failure the saved profile and badge info are cleared and TokenManager's logout runs, so
        // the app continues as logged out.
        ServiceEnvironment.getInstance().setupEnvironment(this) { isSuccess ->
            ClientService
                    .getInstance().initial(this@BNK48Application)
            TokenManager.getInstance().initial(this@BNK48Application)

            if (!isSuccess) {
                UserManager.getInstance().clearProfile(this@BNK48Application)
                UserManager.INSTANCE.clearBadgeInfo()
                TokenManager.getInstance().onLogout()
            }
        }

        // Makes this bus the one returned by EventBus.getDefault(); EventBus throws if a default
        // bus already exists, so this must run once and before any getDefault call.
        EventBus.builder()
                .installDefaultEventBus()
        // Forces Thai on the application's resources whatever the device language is.
        val locale = Locale("th")
        setLocale(locale)

        // Registers this class for unregister-notification checks, then resets the 360
        // network-usage flag and the stored SignalR list on every start.
        UserManager.getInstance().setUnregisNotiCallBack(this)
        UserManager.getInstance().set360NetUsage(false)
        UserManager.getInstance().saveSignalRList(null)

        TokenManager.getInstance().initial(this@BNK48Application)
        // Token results and expiry are sent to this class's IRequestListener overrides.
        TokenManager.getInstance().setCallback(this@BNK48Application)

        ClientService.getInstance().initial(this@BNK48Application)

        ScheduleEventManager.getInstance().init(this);
        CampaignEvenManager.instance.init(this);

        // start Koin context
        startKoin {
            androidContext(this@BNK48Application)
            modules(KoinModules.getKoinModules())
        }


        // Live quiz topic subscription
        subscribeMelnevexLiveQuiz(true)

        // RxJava sends errors that no subscriber can receive to this handler; without one they are
        // rethrown and crash the process. EOFException is dropped silently and every other error
        // is recorded in Crashlytics.
        RxJavaPlugins.setErrorHandler { throwable ->
            if (throwable !is EOFException) {
                CrashlyticsUtils().recordException(throwable)
            }
        }
    }

    override fun onTokenExpired(message: String) {
        super.onTokenExpired(message)

    }

    /**
     * Only three levels clear Fresco's in-memory caches: RUNNING_LOW (10), RUNNING_CRITICAL (15)
     * and COMPLETE (80). For example, level 20 (UI_HIDDEN) or 60 (MODERATE) only logs, and any
     * level not listed falls to the else branch and only logs.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Log.d("CLEAR_MEMORY", "Level : $level")
        when (level) {
            TRIM_MEMORY_RUNNING_MODERATE -> Log.d("CLEAR_MEMORY", "TRIM_MEMORY_RUNNING_MODERATE")
            TRIM_MEMORY_RUNNING_LOW -> {
                Log.d("CLEAR_MEMORY", "TRIM_MEMORY_RUNNING_LOW")
                Fresco.getImagePipeline().clearMemoryCaches()
            }
            TRIM_MEMORY_RUNNING_CRITICAL -> {
                Log.d("CLEAR_MEMORY", "Clear memory at state : TRIM_MEMORY_RUNNING_CRITICAL")
                Fresco.getImagePipeline().clearMemoryCaches()
            }
            TRIM_MEMORY_UI_HIDDEN -> Log.d("CLEAR_MEMORY", "TRIM_MEMORY_UI_HIDDEN")
            TRIM_MEMORY_BACKGROUND -> Log.d("CLEAR_MEMORY", "TRIM_MEMORY_BACKGROUND")
            TRIM_MEMORY_MODERATE -> Log.d("CLEAR_MEMORY", "TRIM_MEMORY_MODERATE")
            TRIM_MEMORY_COMPLETE -> {
                Log.d("CLEAR_MEMORY", "Clear memory at state : TRIM_MEMORY_COMPLETE")
                Fresco.getImagePipeline().clearMemoryCaches()
            }
            else -> Log.d("CLEAR_MEMORY", "Release any non-critical")
        }
    }

    /**
     * Changes the shared Configuration object in place and then applies it to the application's
     * Resources, so strings loaded from this context afterwards use the given locale.
     */
    private fun setLocale(locale: Locale) {
        val resources = resources
        val configuration = resources.configuration
        val displayMetrics = resources.displayMetrics
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, displayMetrics)
    }

    /**
     * Subscribes or unsubscribes the fixed topic; the returned Task is not awaited, so this
     * returns before Firebase finishes.
     */
    private fun subscribeMelnevexLiveQuiz(isSubscribe: Boolean) {
        if (isSubscribe) {
            FirebaseMessaging.getInstance().subscribeToTopic("BNK48_TEST")
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("BNK48_TEST")
        }
    }

    companion object {

        /**
         * Reading this before onCreate has run throws UninitializedPropertyAccessException; the
         * private setter means only this class assigns it.
         */
        lateinit var application: BNK48Application
            private set
    }

}
