package com.melnevex.core.bnkcore.flow.live.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.melnevex.core.bnkcore.R
import com.melnevex.core.bnkcore.controllers.BottomNavigationBarController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.ekyc.activities.EkycMainActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.MyCodeActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.PinCodeActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.AdsAll
import com.melnevex.core.bnkcore.models.AdsItems
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.ekyc.EkycGetStatusResponseInfo
import com.melnevex.core.bnkcore.notification.NotificationPreferences
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import cn.pedant.SweetAlert.SweetAlertDialog as Iam48SweetAlertDialog
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.download.DownloadFileUtil
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.Calendar

class MainActivity : BaseActivity(), BottomNavigationBarController.OnBottomNavigationBarClickListener {
    private var temp: Int = 0
    private var listAdsBanner: List<AdsItems> = emptyList()
    private var listAdsBalloon: List<AdsItems> = emptyList()

    private lateinit var notiPreferences: NotificationPreferences

    private var userId: Long = -1
    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the token check, the ad fetch, the eKYC status check and
        // the version check all repeat each time the activity comes back to the front.
        initServices()
        getEkycStatus()
        checkVersion { isSuccess ->
            if (isSuccess) {
            }
        }
    }

    private fun initServices() {
        // Services start only for a logged-in user. Ads load only in the BNKBEAT app build.
        if (UserManager.instance.isLoggedIn) {
            ClientService.instance.checkToken()
            val userProfile = UserManager.instance.profile
            if (userProfile != null && userProfile.isCanOpenBroadcastThirdParty()) {

            }

            if (AppInfoUtils.instance.IS_BNKBEAT_APP) {
                getAllAds()
            }
        }
    }

    private fun getMemberResourceId(memberId: String, tabId: String): Int {
        // The name is built as "tabbaricon" + tabId + "_member_" + memberId. For example, tabId
        // "2" and memberId "15" give "tabbaricon2_member_15". getIdentifier returns 0 when no such
        // drawable exists.
        return resources.getIdentifier(
            "tabbaricon" + tabId +
                    "_member_" + memberId, "drawable",
            packageName
        )
    }

    private val isSpecialDate: Boolean
        get() {
            // The helper's flag takes priority over the fixed dates below.
            if (MainTabBarSpecialDateFTABHelper.instance.isShowSpecialIcon) {
                return true
            }

            val currentCalendar: Calendar = Calendar.getInstance()
            val year: Int = currentCalendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so month == 2 matches March 12 and 13, 2022.
            val month: Int = currentCalendar.get(Calendar.MONTH)
            val day: Int = currentCalendar.get(Calendar.DAY_OF_MONTH)
            if (year == 2022 && month == 2 && (day == 12 || day == 13)) {
                return true
            }

            return false
        }

    private fun getAllAds() {
        // Ads are saved when none are stored yet, or when some are stored and the version has
        // changed. A successful result is assumed to be non-null.
        UserManager.INSTANCE.loadAdsAll { isSuccess, result ->
            if (isSuccess) {
                if (UserManager.INSTANCE.isSaveAds) {
                    if (UserManager.INSTANCE.isAdsChangeVersion) {
                        saveAdsImage(result!!)
                    }
                } else {
                    saveAdsImage(result!!)
                }
            }
        }
    }

    private fun saveAdsImage(result: AdsAll) {
        FTABApp.getInstance()
            .getSharePreferenceInfo()
            .setAdsDiscoverBalloonInfo(
                result.adsDiscoverBalloon,
                FTABApp.getInstance().currentMemberInfo.id
            )

        FTABApp.getInstance()
            .getSharePreferenceInfo()
            .setAdsDiscoverBannerInfo(
                result.adsDiscoverBanner,
                FTABApp.getInstance().currentMemberInfo.id
            )
        downloadBannerAdsImageToInternal { isSuccess ->
            if (isSuccess) {
            }
        }
    }

    private fun decreaseFooterSize(footerImg: RelativeLayout?) {
        // 50dp is converted with the screen density. At density 3.0 that gives 150 px.
        val heightInPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            50f, resources.displayMetrics
        ).toInt()
        val widthInPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            50f, resources.displayMetrics
        ).toInt()
        // These new params replace any existing layout params and rules on the footer.
        val footerSubparams = RelativeLayout.LayoutParams(widthInPixels, heightInPixels)
        footerSubparams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        footerSubparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        footerImg?.layoutParams = footerSubparams
    }

    private fun downloadFirstTabbar(url: String) {
        // The download is tied to the activity lifecycle and is cancelled when the activity is
        // destroyed. A null bitmap saves nothing.
        lifecycleScope.launch {
            val bitmap = getBitmapFromURL(url)
            if (bitmap != null) {
                saveImage(bitmap, 1)
            }

        }
    }

    private fun downloadSecondTabbar(url: String) {
        lifecycleScope.launch {
            val bitmap = getBitmapFromURL(url)
            if (bitmap != null) {
                saveImage(bitmap, 2)
            }

        }
    }

    private fun downloadThirdTabbar(url: String) {
        lifecycleScope.launch {
            val bitmap = getBitmapFromURL(url)
            if (bitmap != null) {
                saveImage(bitmap, 3)
            }


        }
    }

    private fun downloadFourthTabbar(url: String) {
        lifecycleScope.launch {
            val bitmap = getBitmapFromURL(url)
            if (bitmap != null) {
                saveImage(bitmap, 4)
            }
        }
    }

    private fun getOutputMediaFile(position: Int): File? {
        val mediaStorageDir = DownloadFileUtil.getChampOfTheWeekIconDirectory(this)
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // The method returns null only when the directory is missing and cannot be created.
            if (!mediaStorageDir.mkdirs()) {
                return null
            }
        }
        // Create a media file name
        var mImageName = ""
        // Positions 1 to 4 map to fixed file names, so a later save at the same position replaces
        // the same file name.
        when (position) {
            1 -> mImageName = "first_tabbar.png"
            2 -> mImageName = "second_tabbar.png"
            3 -> mImageName = "third_tabbar.png"
            4 -> mImageName = "fourth_tabbar.png"
        }

        val mImageFile = File(mediaStorageDir.path + File.separator + mImageName)
        val uri = Uri.fromFile(mImageFile)
        // The media scanner is notified at this point, before any image is written to the file.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = uri
        sendBroadcast(intent)
        return mImageFile
    }

    private fun downloadBannerAdsImageToInternal(callbackAllLoadDone: (Boolean) -> Unit) {
        if (UserManager.INSTANCE.adsDiscoverBanner != null) {
            val ads = UserManager.INSTANCE.adsDiscoverBanner?.ads
            if (ads != null) {
                for (info in ads) {
                    // Items from every ad group are appended to the field. The list is not cleared
                    // in this method, so a repeat call adds the same items again.
                    listAdsBanner = listAdsBanner + info.items!!
                }

                for (items in listAdsBanner) {
                    // One task starts per banner item. Each finished task starts the balloon step,
                    // so the balloon step runs once per banner item, not once in total.
                    val downloadTask =
                        DownloadTask({
                            temp = 0
                            downloadBalloonAdsImageToInternal(callbackAllLoadDone)
                        }, "discover-banner-file-name", listAdsBanner)
                    downloadTask.execute(stringToURL(items.imageUrl!!))
                }
            }
        }

    }

    private fun downloadBalloonAdsImageToInternal(callbackAllLoadDone: (Boolean) -> Unit) {
        val ads = UserManager.INSTANCE.adsBalloon?.ads
        if (ads != null) {
            for (info in ads) {
                listAdsBalloon = listAdsBalloon + info.items!!
            }

            for (items in listAdsBalloon) {
                val downloadTask =
                    DownloadTask({
                        temp = 0
                        callbackAllLoadDone(true)
                    }, "live-balloon-file-name", listAdsBalloon)
                downloadTask.execute(stringToURL(items.imageUrl!!))
            }
        }

    }

    fun addIfAbsent(list: List<AdsItems>, element: AdsItems): List<AdsItems> {
        // Matching is by id alone. The input list is returned unchanged when an item with that id
        // is already present.
        val adsItemsExist = list.find { it.id == element.id }
        return if (adsItemsExist == null) list.plus(element) else list
    }

    private fun getBadgeInfo() {
        val realUserAPI = ClientService.instance.realUserAPI
        realUserAPI.getCurrentBadgePremium(userId, BadgeInfoCallback())
    }

    private fun getEkycStatus() {
        compositeDisposable.add(
            ClientService.instance.realUserAPI.getEkycStatus(object : IRequestListener<EkycGetStatusResponseInfo> {
                override fun onComplete(result: EkycGetStatusResponseInfo) {
                    val activity = this@MainActivity
                    // When wallet info loads, the user goes to PinCodeActivity. When it fails, the
                    // user goes to MyCodeActivity. Either way a screen is opened on every
                    // successful eKYC check.
                    activity.getWalletInfo { isSuccess ->
                        if (isSuccess) {
                            val bundle = Bundle()
                            bundle.putBoolean(PinCodeActivity.KEY_PIN_REDEEM_TOKEN_X, true)
                            val intent = Intent(activity, PinCodeActivity::class.java)
                            intent.putExtras(bundle)
                            activity.startActivity(intent)
                        } else {
                            val bundle = Bundle()
                            bundle.putBoolean(MyCodeActivity.KEY_TOKEN_X, true)
                            val intent = Intent(activity, MyCodeActivity::class.java)
                            intent.putExtras(bundle)
                            activity.startActivity(intent)
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // Any code other than 404 shows a generic dialog and opens no screen.
                    if (errorInfo.code == 404) {
                        // No eKYC record yet: start the verification flow
                        val context: Context = this@MainActivity
                        val bundle = Bundle()
                        bundle.putBoolean("isFromTokenX", true)
                        val intent = Intent(this@MainActivity, EkycMainActivity::class.java)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    } else {
                        this@MainActivity.dialogControl.showAlertDialog(
                            "Oops!",
                            "Cannot process your request. Please try again.",
                            this@MainActivity.getString(R.string.ok),
                            null,
                            3,
                            { dialog: Iam48SweetAlertDialog -> dialog.dismissWithAnimation() }
                        )
                    }
                }
            })
        )
    }

    private fun getNotificationBadge() {
        getNotification { notiId, isHasNoti ->
            if (notiPreferences.getLong("notification_id") == 0L) {
                if (isHasNoti) {
                    hideBadgeNotification()
                } else {
                    showBadgeNotification()
                }
            } else {
                // A newer latest id than the stored one means unseen notifications, so the badge
                // is shown.
                if (notiPreferences.getLong("notification_id") != notiId) {
                    showBadgeNotification()
                } else {
                    checkShowBadgeNotification()
                }

            }
        }
    }

    private fun getNotification(callback: (Long, Boolean) -> Unit) {
        if (!AppInfoUtils.instance.IS_BRAND_APP) {
            val profile = UserManager.getInstance().profile
            if (profile != null) {
                val id = profile.id
                val realUserAPI = ClientService.instance.realUserAPI
                realUserAPI.getNotification(id, 0, 1, NotificationCallback(callback))
            }
        }
    }

    private class NotificationCallback(callback: (Long, Boolean) -> Unit) : IRequestListener<NotificationInfo?> {
        private val callback: (Long, Boolean) -> Unit = callback
        override fun onError(errorInfo: ErrorInfo) {}
        override fun onCachingBody(notificationInfo: NotificationInfo?) {}
        override fun onTokenExpired(s: String) {}

        override fun onComplete(result: NotificationInfo?) {
            // Only the first item's id is reported. A missing result, missing metadata or an empty
            // item list all report (0, false).
            if (result != null && result.metadata != null && result.metadata!!.items != null && result.metadata!!.items!!.isNotEmpty()) {
                callback.invoke(result.metadata!!.items!![0]!!.id, true)
            } else {
                callback.invoke(0L, false)
            }
        }
    }

    internal class BadgeInfoCallback : IRequestListener<BadgeInfo?> {
        override fun onError(errorInfo: ErrorInfo) {}
        override fun onCachingBody(badgeInfo: BadgeInfo?) {}
        override fun onTokenExpired(s: String) {}
        override fun onComplete(result: BadgeInfo?) {

        }

    }

    private fun getWalletInfo(callback: (Boolean) -> Unit) {
        // This is a local disposable, separate from the activity's compositeDisposable. It is
        // disposed only after a success; on error it is left undisposed.
        val compositeDisposable = CompositeDisposable()
        compositeDisposable.add(
            ClientService.instance.realUserAPI.walletInfo
                .compose(this.applySchedulers<Any>())
                .subscribe({ walletInfo: WalletInfoEntity ->
                    walletInfo?.let { MemberURLDelegator.instance.setWalletInfoCurrent(walletInfo.currentWallet) }
                    callback.invoke(true)
                    compositeDisposable.dispose()
                }
                )
                { throwable: Throwable? ->
                    throwable?.printStackTrace()
                    callback.invoke(false)
                }
        )
    }

    override fun onBottomNavigationBarClick(tabButtonId: Int) {
    }

    private val notificationID: Long
        private get() = notiPreferences.getLong("notification_id")

    private fun showBadgeNotification() {
        getViewById<ImageView>(R.id.notification_badge).visibility = View.VISIBLE
    }


    private fun hideBadgeNotification() {
        getViewById<ImageView>(R.id.notification_badge).visibility = View.INVISIBLE
    }

    private fun checkShowBadgeNotification() {
        val self = this
        val builder = Iam48SweetAlertDialog(self)
        builder.setTitleText("Oops!")
        builder.setContentText("Cannot process your request. Please try again.")
        builder.setConfirmText(self.getString(R.string.ok))
        // Confirming the dialog dismisses it, hides the badge and then runs the back action, which
        // may close this activity.
        builder.addConfirmButton { sweetAlertDialog ->
            builder.dismiss()
            hideBadgeNotification()
            onBackPressed()
        }
        builder.show()
    }

    inner class DownloadTask(callback: (Boolean) -> Unit, fileName: String, listAds: List<AdsItems>) : AsyncTask<URL?, Void?, Bitmap?>() {
        private val callback: (Boolean) -> Unit
        private val listAds: List<AdsItems>
        private val fileName: String
        override fun doInBackground(vararg url: URL?): Bitmap? {
            val bitMap = getBitMap(url)
            if (bitMap != null) {
                try {
                    Log.e("IMAGE_UR", url[0].toString())
                    // The name is the prefix plus the id of the ad whose imageUrl matches this
                    // URL. With no match, Kotlin writes "null" in place of the id.
                    val bmpFile = File(
                        DownloadFileUtil.getImageIconDirectory(
                            FTABApp.getInstance()
                        ), "$fileName${listAds.firstOrNull { it.imageUrl == url[0].toString() }?.id}.jpg"
                    )
                    // An existing file is never overwritten, so a changed image under the same id
                    // keeps the old file. The bitmap is still returned, so the callback reports
                    // success.
                    if (!bmpFile.exists()) {
                        if (bmpFile.createNewFile()) {
                            val fOut = FileOutputStream(bmpFile)
                            bitMap?.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                            fOut.close()
                        }
                    }
                    return bitMap
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return null
        }

        override fun onPostExecute(result: Bitmap?) {
            // onPostExecute runs on the main thread. It reports true only when a bitmap was
            // decoded, whether or not a file was written.
            if (result != null) {
                callback.invoke(true)
            } else {
                callback.invoke(false)
            }
        }

        private fun getBitMap(url: Array<out URL?>): Bitmap? {
            try {
                // Only the first URL is used. BitmapFactory.decodeStream returns null for data it
                // cannot decode, and that is reported as a failure.
                val bmp = BitmapFactory.decodeStream(url[0]!!.openConnection().getInputStream())
                return bmp
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
        }

        init {
            this.callback = callback
            this.listAds = listAds
            this.fileName = fileName
        }
    }

    private val pdpaUrl: String
        private get() {
            // Any mode other than PROD or UAT falls back to the staging URL.
            val pdpaString: String =
                if (ServiceEnvironment.instance.mode === ServiceEnvironment.Mode.PROD) {
                    ServiceEnvironment.instance.httpStat + getString(R.string.url_pdpa)
                } else if (ServiceEnvironment.instance.mode === ServiceEnvironment.Mode.UAT) {
                    ServiceEnvironment.instance.httpStat + getString(R.string.url_pdpa_uat)
                } else {
                    ServiceEnvironment.instance.httpStat + getString(R.string.url_pdpa_stg)
                }
            return pdpaString
        }

    companion object {

    }

}
