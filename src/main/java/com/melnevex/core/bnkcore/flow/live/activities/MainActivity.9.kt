package com.melnevex.core.bnkcore.flow.live.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import appevents.AppEvents
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.controllers.BottomNavigationBarController
import com.melnevex.core.bnkcore.controllers.BottomNavigationBarController.BottomNavigationBarTabTag
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.EditDisplayNameEvent
import com.melnevex.core.bnkcore.event.MemberEndLive
import com.melnevex.core.bnkcore.event.OnClickAdsEvent
import com.melnevex.core.bnkcore.event.SetSpecialFansDayWinnerEvent
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.profile.fragment.NewMyProfileFragment
import com.melnevex.core.bnkcore.flow.schedule.activities.ScheduleTheaterAndStudioLiveActivity
import com.melnevex.core.bnkcore.models.AdsItems
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.models.timeline.SignedVideoContent
import com.melnevex.core.bnkcore.notification.NotificationPreferences
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import cn.pedant.SweetAlert.SweetAlertDialog as Iam48SweetAlertDialog
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import com.melnevex.core.bnkcore.utils.download.DownloadFileUtil
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.userSettingMemberNotificationSound
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.getMemberProfile
import app.ui.binding.ScreenContentBinding
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import res.R

class MainActivity : BaseActivity(), BottomNavigationBarController.OnBottomNavigationBarClickListener {

    private lateinit var binding: ScreenContentBinding
    /**
     * 1 is the home tab. onBackPressed closes the activity only from this tab and returns to it
     * from any other.
     */
    private var currentTab: Int = 1
    var mCurrentHomeTab: Int? = 1
    var mCurrentFragment: Fragment? = null
    private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null
    private var userProfile: UserProfileInfo? = null
    private var sharePrefUtil: SharePrefUtil? = null
    var mSchemeLink: String? = null
    private var mIsOpenFromUrl: Boolean = false
    /**
     * Stays -1 until initValue runs. initValue stores 0, not -1, when there is no profile.
     */
    private var userId: Long = -1
    var downloadDoneTemp: Int = 0
    var temp: Int = 0
    var connection: HttpURLConnection? = null
    var bottomBarController: BottomNavigationBarController? = null
        private set
    private var isThemeAvailable: Boolean = false
    private var isFromSplashScreenAds: Boolean = false
    var listAdsSplash: List<AdsItems> = emptyList()
    var listAdsBanner: List<AdsItems> = emptyList()
    var listAdsBalloon: List<AdsItems> = emptyList()
    private var adsUrl: String? = null
    private lateinit var notiPreferences: NotificationPreferences

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editDisplayNameEvent(event: EditDisplayNameEvent) {
        val userManager = UserManager.getInstance()
        userManager.loadMemberprofiles {
            memberProfilesLoadedCallback(this, it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickAdsEvent(event: OnClickAdsEvent) {
        val intent = Intent()
        // A null or empty ad url does nothing. Only a non-empty url becomes the intent data for
        // the scheme handling.
        if (event.url != null && event.url!!.isNotEmpty()) {
            intent.data = Uri.parse(event.url!!)
            setupSchemeController(intent)
        }
    }

    private fun updateVersion() {
        val appPackageName: String = packageName
        try {
            // Tries the store app's market scheme first. If no app can handle it, the catch
            // records the failure and opens the web store page instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(anfe)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }

        // Finishes half a second after the store is opened, on the main dispatcher.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            delay(500)
            finish()
        }

    }

    protected override fun initValue() {
        // Falls back to 0 when there is no logged-in profile.
        userId = UserManager.getInstance().profile?.id ?: 0L
        userProfile = UserManager.INSTANCE.profile
    }

    protected override fun initView() {
        val champOfTheWeekInfo = UserManager.INSTANCE.champOfTheWeekInfo
        val profile = champOfTheWeekInfo?.memberId?.getMemberProfile()

        // The footer background changes only when the champ-of-the-week member has a brand. Brands
        // other than CGM48 and BNK48 get bg_login.
        if (profile?.brand != null) {
            val background = when (profile.brand) {
                "CGM48" -> ContextCompat.getDrawable(this, R.drawable.img_champoftheweek_cgm48)
                "BNK48" -> ContextCompat.getDrawable(this, R.drawable.img_champoftheweek_bnk48)
                else -> ContextCompat.getDrawable(this, R.drawable.bg_login)
            }

            binding.footerView?.background = background
        }

        if (UserManager.getInstance().isTokenXEnabled()) {
            binding.thirdImage.setImageResource(R.drawable.ic_tokenx_launcher_icon)
        } else {
            binding.thirdImage.setImageResource(R.drawable.cookie2)
        }


        bottomBarController = BottomNavigationBarController(this, this)
        bottomBarController?.initialTab()
        binding.seventhOverlay.setOnClickListener { view ->
            onSeventhOverlayClick(this, view)
        }
        setUpBottomNavigationBarTabClick()
    }

    /**
     * Only the provider flag of the location is checked; context is not used.
     */
    fun isMockLocationOn(location: Location, context: Context): Boolean {
        return location.isFromMockProvider
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun memberEndLive(event: MemberEndLive) {
        // Ending a member live clears the opened-from-url state.
        mIsOpenFromUrl = false
    }

    private fun watchTheaterLive(theaterId: Long) {
        onCanWatchTheaterLive(theaterId) {
            canWatchTheaterLiveCallback(this, theaterId, it)
        }
    }

    override fun onBackPressed() {
        // Back leaves the activity only from the home tab. From any other tab it selects TAB1 and
        // records tab 1 as current.
        if (currentTab == 1) {
            super.onBackPressed()
        } else {
            bottomBarController?.setItemClick(
                BottomNavigationBarTabTag.TAB1,
                true
            )
            currentTab = 1
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(false)
        binding = ScreenContentBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        // No tab is marked current until one is selected.
        UserManager.getInstance().setCurrentTabbar(BottomNavigationBarTabTag.NONE.tabTag)

        notiPreferences = NotificationPreferences(this)
        mFirebaseRemoteConfig = FirebaseRemoteConfigUtils()
        mFirebaseRemoteConfig?.getAppMaintenanceStatus(this) { isMaintenance, message ->
            appMaintenanceStatusCallback(this, isMaintenance, message)
        }

        checkVersion {
            versionCheckedCallback(this, it)
        }

        mFirebaseRemoteConfig?.getIsMeetYouMenuEnabled(this) {
            meetYouMenuEnabledCallback(it)
        }

        mFirebaseRemoteConfig?.getAppReviewVersion(this) {
            appReviewVersionCallback(this, it)
        }
        sharePrefUtil = SharePrefUtil(this)
        mSchemeLink = intent.getStringExtra("schemeLink")

        // An empty theme or "default" means there is no custom theme.
        isThemeAvailable = UserManager.getInstance().theme != "" && UserManager.getInstance().theme != "default"

        isFromSplashScreenAds = intent.getBooleanExtra("key_splash_screen_ads", false)

        adsUrl = intent.getStringExtra("key_ads_url")

        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            binding.thirdOverlay?.gone()
            binding.sixthOverlay?.gone()
        } else {
            binding.thirdOverlay?.visible()
            binding.sixthOverlay?.visible()
        }

        // Custom tab icons apply only with a non-default theme and outside a brand app.
        if (UserManager.getInstance().theme != "" && UserManager.getInstance().theme != "default" && !AppInfoUtils.getInstance().IS_BRAND_APP) {
            val file = DownloadFileUtil.getChampOfTheWeekIconDirectory(this)
            val firstTabFile = File("$file/first_tabbar.png")
            val secondTabFile = File("$file/second_tabbar.png")
            val thirdTabFile = File("$file/third_tabbar.png")
            val fourthTabFile = File("$file/fourth_tabbar.png")

            // File.length() is 0 for a missing or empty file, so that tab keeps its existing
            // image.
            if (firstTabFile.length() > 0)
                binding.coverImage?.setImageURI(Uri.fromFile(firstTabFile))

            if (secondTabFile.length() > 0)
                binding.avatarImage?.setImageURI(Uri.fromFile(secondTabFile))

            if (thirdTabFile.length() > 0)
                binding.bannerImage?.setImageURI(Uri.fromFile(thirdTabFile))

            if (fourthTabFile.length() > 0)
                binding.posterImage?.setImageURI(Uri.fromFile(fourthTabFile))

            // Picks the default footer or the member footer, depending on the first-time flag in
            // UserManager.
            if(UserManager.getInstance().getIsFirstTimeTabDefault()){
                setDefaultFooter()
            }else{
                setMemberFooter()
            }
        }

        AppEvents.subscribe(this)

        // Mirrors the auto-sending setting into the analytics user property as "on" or "off".
        if (UserManager.INSTANCE.isAutoSendingCookies) {
            FirebaseAnalytics.getInstance(this).setUserProperty("send_9_cookies_confirm", "on")
        } else {
            FirebaseAnalytics.getInstance(this).setUserProperty("send_9_cookies_confirm", "off")
        }

        FirebaseAnalytics.getInstance(this).userSettingMemberNotificationSound(NotificationPreferences(this).isLiveNotificationSoundEnable())

        Log.d("TTTT", "onCreate")
        checkShopProductList()
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result is passed on only when the profile fragment is the current fragment.
        if (mCurrentFragment is NewMyProfileFragment) {
            (mCurrentFragment as NewMyProfileFragment?)?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Tapping the tab that is already selected refreshes it. NONE and any other tags are ignored.
     */
    override fun onCurrentItemClick(tag: BottomNavigationBarTabTag) {
        when (tag) {
            BottomNavigationBarTabTag.TAB1 -> refreshTab1(tag)
            BottomNavigationBarTabTag.TAB2 -> refreshTab2(tag)
            BottomNavigationBarTabTag.TAB3 -> refreshTab3(tag)
            BottomNavigationBarTabTag.TAB4 -> refreshTab4(tag)
            BottomNavigationBarTabTag.TAB5 -> refreshTab5(tag)
            BottomNavigationBarTabTag.TAB6 -> refreshTab6(tag)
            else -> {
            }
        }
    }

    /**
     * Runs on the IO dispatcher. Returns null on an IOException, or when BitmapFactory cannot
     * decode the stream.
     */
    suspend fun getBitmapFromURL(urlString: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                val urlConnection = URL(urlString).openConnection() as HttpURLConnection
                urlConnection.doInput = true
                urlConnection.connect()
                BitmapFactory.decodeStream(urlConnection.inputStream)
            } catch (e: IOException) {
                null
            }
        }
    }

    companion object {

        @JvmStatic
        fun onCheckAcceptToWatchCallback(activity: MainActivity, id: Long, content: SignedVideoContent, text: String, flag: Boolean, message: String) {
            onCheckAcceptToWatchResult(activity, id, content, text, flag, message)
        }

        // Result of onCanWatchTheaterLive: opens the theater live when allowed, otherwise the subscribe dialog
        @JvmStatic
        private fun onCanWatchTheaterLiveResult(mainActivity: MainActivity, live_id: Long, isFull: Boolean){
            // isFull true opens the theater live. On an emulator the remote config decides first.
            if (isFull){
                if (!UserManager.getInstance().isEmulator()){
                    val intent = Intent(mainActivity, ScheduleTheaterAndStudioLiveActivity::class.java)
                    // These static flags are set before the activity starts, so the launched
                    // screen opens in theater mode, not studio mode.
                    ScheduleTheaterAndStudioLiveActivity.isScheduleTheater = true
                    ScheduleTheaterAndStudioLiveActivity.isScheduleStudio = false
                    val bundle = Bundle()
                    bundle.putLong(ScheduleTheaterAndStudioLiveActivity.KEY_THEATER_LIVE_ID, live_id)
                    // The theater live is opened without a watermark.
                    bundle.putBoolean(ScheduleTheaterAndStudioLiveActivity.IS_WATERMARK, false)
                    intent.putExtras(bundle)
                    mainActivity.startActivity(intent)
                }else{
                    FirebaseRemoteConfigUtils().getIsNoxEnabled(mainActivity){
                        noxEnabledCallback(mainActivity, live_id, it)
                    }
                }
            }else{
                // If a dialog with this tag is already in the fragment manager, it is reused and
                // given the new live id's arguments instead of the fresh instance.
                var dialogFragment = TheaterSubscribeDialogFragment.newInstance(live_id)
                val dialog = mainActivity.supportFragmentManager.findFragmentByTag(TheaterSubscribeDialogFragment::class.java.name)
                if (dialog != null) {
                    dialog.arguments = dialogFragment.arguments
                    dialogFragment = dialog as TheaterSubscribeDialogFragment
                }
                val fragmentLauncher = FragmentLauncher(dialogFragment)
                fragmentLauncher.show(mainActivity.supportFragmentManager)
            }
        }

        // On an emulator the theater live opens only when the remote config value is not "false"
        @JvmStatic
        private fun onNoxEnabledResult(mainActivity: MainActivity, live_id: Long, value: String?){
            // A null value does not equal "false", so a missing config value also opens the live.
            if (value.equals("false")) {
                // The failure dialog only dismisses itself; nothing is started.
                mainActivity.dialogControl.setLoadingDialogFailed("This device is not supported") {
                    dismissUnsupportedDeviceDialog(it)
                }
            } else {
                // Same launch as the non-emulator path: theater flags set, live id passed, no
                // watermark.
                val intent = Intent(mainActivity, ScheduleTheaterAndStudioLiveActivity::class.java)
                ScheduleTheaterAndStudioLiveActivity.isScheduleTheater = true
                ScheduleTheaterAndStudioLiveActivity.isScheduleStudio = false
                val bundle = Bundle()
                bundle.putLong(ScheduleTheaterAndStudioLiveActivity.KEY_THEATER_LIVE_ID, live_id)
                bundle.putBoolean(ScheduleTheaterAndStudioLiveActivity.IS_WATERMARK, false)
                intent.putExtras(bundle)
                mainActivity.startActivity(intent)
            }
        }

        @JvmStatic
        private fun dismissUnsupportedDeviceDialog(dialog: Iam48SweetAlertDialog){
            dialog.dismissWithAnimation()
        }

        @JvmStatic
        fun winnerFooterCallback(activity: MainActivity, event: SetSpecialFansDayWinnerEvent, result: Boolean) {
            onWinnerFooterResult(activity, event, result)
        }

        @JvmStatic
        fun versionCheckedCallback(activity: MainActivity, result: Boolean) {
            onVersionChecked(activity, result)
        }

        @JvmStatic
        fun onCreateNestedCallback(activity: MainActivity, result: Boolean?) {
            onCreateNestedResult(activity, result)
        }
    }
}
