package com.melnevex.core.bnkcore.flow.live.activities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Handler
import com.melnevex.core.bnkcore.controllers.BottomNavigationBarController
import com.melnevex.core.bnkcore.event.CallDiscoverEvent
import com.melnevex.core.bnkcore.event.OpenTokenXEvent
import com.melnevex.core.bnkcore.event.TabChangeEvent
import com.melnevex.core.bnkcore.models.AdsItems
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.BufferedInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

open class MainActivity : BaseActivity(), BottomNavigationBarController.OnBottomNavigationBarClickListener {

    companion object

    private var isAlreadyCallDiscover = false
    private var bottomBarController: BottomNavigationBarController? = null
    var connection: HttpURLConnection? = null
    var downloadDoneTemp = 0

    private var mCurrentHomeTab: Int? = 1


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabChange(event: TabChangeEvent) {
        if (!isActivityDestroyed()) {
            // Tabs 1, 2 and 7 all select TAB2 and differ only in mCurrentHomeTab (1, 2 and 3). Any
            // other value is ignored.
            when {
                event.mTab == 1 -> {
                    mCurrentHomeTab = 1
                    bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB2, true)
                }
                event.mTab == 2 -> {
                    mCurrentHomeTab = 2
                    bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB2, true)
                }
                event.mTab == 3 -> {
                    bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB3, true)
                }
                event.mTab == 4 -> {
                    bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB4, true)
                }
                event.mTab == 5 -> {
                    bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB5, true)
                }
                event.mTab == 6 -> {
                    bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB6, true)
                }
                event.mTab == 7 -> {
                    mCurrentHomeTab = 3
                    bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB2, true)
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tokenXEvent(event: OpenTokenXEvent) {
        Handler().postDelayed({

        }, 100)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateProfile(event: CallDiscoverEvent) {
        // Set before onResume so that the resume path sees the flag.
        isAlreadyCallDiscover = true
        onResume()
    }

    override fun initService() {}


    inner class DownloadTask(
    var callback: (Boolean) -> Unit,
    var fileType: String,
    var listAds: List<AdsItems>
    ) : AsyncTask<URL, Void, Bitmap>() {
        override fun onPreExecute() {

        }

        /**
         * Only the first URL is used. A non-200 response or an IOException yields null.
         */
        override fun doInBackground(vararg url: URL): Bitmap? {
            try {
                connection = url[0].openConnection() as HttpURLConnection
                connection?.connect()
                if (connection?.responseCode == HttpURLConnection.HTTP_OK) {
                    return BitmapFactory.decodeStream(BufferedInputStream(connection?.inputStream))
                }

            } catch (e: IOException) {
                e.printStackTrace()

            } finally {
                // Disconnects on every path, including after a successful decode.
                connection!!.disconnect()
            }

            return null

        }

        override fun onPostExecute(result: Bitmap?) {
            if (result != null) {
                saveImageToInternalStorage(result, fileType, listAds, downloadDoneTemp)
            }
            // Every finished download counts, decoded or not, so one failed image still lets the
            // batch complete. The index passed above is the count before this increment: with
            // three ads, images are saved as 0, 1 and 2 in completion order.
            downloadDoneTemp++
            if (downloadDoneTemp == listAds.size) {
                downloadDoneTemp = 0
                callback(true)
            }

        }
    }

    interface OnBackClickListener {
        fun onBackClick(): Boolean
    }
}
