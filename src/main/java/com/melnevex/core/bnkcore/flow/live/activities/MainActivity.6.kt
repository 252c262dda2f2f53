package com.melnevex.core.bnkcore.flow.live.activities

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import app.ui.binding.ScreenContentBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.controllers.BottomNavigationBarController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.models.AdsAll
import com.melnevex.core.bnkcore.models.AdsItems
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.ChangeAppIconUtil
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import res.R

open class MainActivity : BaseActivity(), BottomNavigationBarController.OnBottomNavigationBarClickListener {
    private lateinit var binding: ScreenContentBinding
    private var sharePrefUtil: SharePrefUtil? = null
    private var listAdsSplash = listOf<AdsItems>()
    private var temp = 0

    /**
     * fourthImage keeps its current alpha.
     */
    private fun resetAnotherTab() {
        binding.run {
            firstImage.alpha = 0.5f
            secondImage.alpha = 0.5f
            thirdImage.alpha = 0.5f
            fifthImage.alpha = 0.5f
        }
    }

    /**
     * The version and saved flag are written only when the callback reports true, so a failed
     * download leaves the previously stored version in place.
     */
    private fun saveAdsImage(result: AdsAll?) {
        saveAdsImageFromLink {
            if (it) {
                sharePrefUtil?.save(UserManager.ADS_VERSION, result?.version)
                sharePrefUtil?.save(UserManager.IS_SAVE_ADS, true)
            }
        }
    }

    /**
     * Nothing is started when there are no splash ads. A group whose items is null throws here.
     */
    private fun saveAdsImageFromLink(callbackAllLoadDone: (Boolean) -> Unit) {
        UserManager.INSTANCE.adsSplashScreen?.ads?.let {
            for (data in it) {
                // Items are appended to the list the field already holds, so each call extends it
                // rather than replacing it.
                listAdsSplash = listAdsSplash + data.items!!
            }
            for (map in listAdsSplash) {
                // One download is started per item, and each is given the whole list. The counter
                // is reset to 0 before each completion goes on to the banner step.
                DownloadTask({
                    temp = 0
                    downloadBannerAdsImageToInternal(callbackAllLoadDone)
                }, "splash-screen-file-name", listAdsSplash).execute(stringToURL(map.imageUrl!!))
            }
        }

    }

    private fun saveImage(
        bitmap: Bitmap,
        position: Int
    ) {
        val timeStamp = DateFormat.format(
            "MM-dd-yy hh-mm-ss",
            Date().time
        ).toString()
        // With no output file the bitmap is not written, and the caller is not told.
        val pictureFile = getOutputMediaFile(position)
        if (pictureFile == null) {
            Log.d(
                "ff",
                "Error creating media file, check storage permissions: "
            )
            return
        }
        try {
            val fileOutputStream = java.io.FileOutputStream(pictureFile)
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)
            fileOutputStream.close()
        } catch (e: FileNotFoundException) {
            // Write failures are only recorded in Crashlytics and are not rethrown.
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Returns the absolute path of the written file, or null if writing it threw an IOException.
     */
    private fun saveImageToInternalStorage(
        bitmap: Bitmap?,
        fileType: String?,
        listAds: List<AdsItems>,
        downloadDoneTemp: Int
    ): String? {
        val cw = ContextWrapper(this)
        // app-private directory named after the file type
        val directory = cw.getDir(fileType, Context.MODE_PRIVATE)

        // The file is named after the item's code at index downloadDoneTemp. An index outside the
        // list throws. Slashes become dashes so the code cannot point into a subdirectory, e.g.
        // "a/b" becomes "a-b.jpg". A null code gives "null.jpg".
        val mypath = File(
            directory,
            listAds[downloadDoneTemp].code?.replace("/", "-") + ".jpg"
        )
        var fos: java.io.FileOutputStream? = null
        try {
            fos = java.io.FileOutputStream(mypath)
            // With a null bitmap nothing is compressed, but the empty file is still created and
            // its path is returned.
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

        return mypath.getAbsolutePath()
    }

    private fun setAppIcon(iconName: String?) {
        ChangeAppIconUtil(this).changeIcon(iconName)
    }

    private fun setDefaultFooter() {
        with(binding) {
            headerView.visibility = View.VISIBLE
            footerView.visibility = View.GONE
            firstCard.visibility = View.GONE
            secondCard.visibility = View.GONE
            thirdCard.visibility = View.GONE
            fourthCard.visibility = View.GONE
            fifthCard.visibility = View.GONE
            firstImage.visibility = View.VISIBLE
            secondImage.visibility = View.VISIBLE
            thirdImage.visibility = View.VISIBLE
            fourthImage.visibility = View.VISIBLE
            firstPanel.visibility = View.VISIBLE
        }
    }

    private fun setMemberFooter() {
        with(binding) {
            footerView.visibility = View.VISIBLE
            headerView.visibility = View.GONE
            firstCard.visibility = View.VISIBLE
            secondCard.visibility = View.VISIBLE
            thirdCard.visibility = View.VISIBLE
            fourthCard.visibility = View.VISIBLE
            fifthCard.visibility = View.VISIBLE
            firstImage.visibility = View.GONE
            secondImage.visibility = View.GONE
            thirdImage.visibility = View.GONE
            fourthImage.visibility = View.GONE
            firstPanel.visibility = View.GONE
        }
    }

    /**
     * The brand branch and the no-theme branch both give the same layout as setDefaultFooter. The
     * member branch gives the same layout as setMemberFooter.
     */
    private fun setFooterTab(themeAvailable: Boolean) {
        if (themeAvailable) {
            if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                //Brand
                binding.footerView.visibility = View.GONE
                binding.headerView.visibility = View.VISIBLE
                binding.firstCard.visibility = View.GONE
                binding.secondCard.visibility = View.GONE
                binding.thirdCard.visibility = View.GONE
                binding.fourthCard.visibility = View.GONE
                binding.fifthCard.visibility = View.GONE
                binding.firstImage.visibility = View.VISIBLE
                binding.secondImage.visibility = View.VISIBLE
                binding.thirdImage.visibility = View.VISIBLE
                binding.fourthImage.visibility = View.VISIBLE
                binding.firstPanel.visibility = View.VISIBLE
            } else {
                //Member
                binding.footerView.visibility = View.VISIBLE
                binding.headerView.visibility = View.GONE
                binding.firstCard.visibility = View.VISIBLE
                binding.secondCard.visibility = View.VISIBLE
                binding.thirdCard.visibility = View.VISIBLE
                binding.fourthCard.visibility = View.VISIBLE
                binding.fifthCard.visibility = View.VISIBLE
                binding.firstImage.visibility = View.GONE
                binding.secondImage.visibility = View.GONE
                binding.thirdImage.visibility = View.GONE
                binding.fourthImage.visibility = View.GONE
                binding.firstPanel.visibility = View.GONE
            }
        } else {
            binding.headerView.visibility = View.VISIBLE
            binding.footerView.visibility = View.GONE
            binding.firstCard.visibility = View.GONE
            binding.secondCard.visibility = View.GONE
            binding.thirdCard.visibility = View.GONE
            binding.fourthCard.visibility = View.GONE
            binding.fifthCard.visibility = View.GONE
            binding.firstImage.visibility = View.VISIBLE
            binding.secondImage.visibility = View.VISIBLE
            binding.thirdImage.visibility = View.VISIBLE
            binding.fourthImage.visibility = View.VISIBLE
            binding.firstPanel.visibility = View.VISIBLE
        }
    }

    /**
     * The default layout is shown first, then the first tab is highlighted, then the default-tab
     * flag is set.
     */
    private fun setDefaultWhenCantLoadImage() {
        setDefaultFooter()
        setFirstDefaultTabbarWhenClick()
        UserManager.INSTANCE.setFirstTimeTabDefault(true)
    }

    /**
     * The selected tab is drawn at full alpha and the others at 0.5. fourthImage is never dimmed
     * here.
     */
    private fun setFirstDefaultTabbarWhenClick() {
        binding.secondImage.setImageResource(R.drawable.ic_vdo)
        binding.firstImage.visibility = View.VISIBLE
        binding.firstImage.setImageResource(R.drawable.ic_tavourites_on)
        binding.firstImage.alpha = 1.0f
        binding.secondImage.alpha = 0.5f
        binding.thirdImage.alpha = 0.5f
        binding.fifthImage.alpha = 0.5f
    }

    private fun setSecondDefaultTabbarWhenClick() {
        binding.secondImage.visibility = View.VISIBLE
        binding.secondImage.setImageResource(R.drawable.ic_vdo)
        binding.secondImage.alpha = 1.0f
        binding.firstImage.alpha = 0.5f
        binding.thirdImage.alpha = 0.5f
        binding.fifthImage.alpha = 0.5f
    }

    private fun setFifthDefaultTabbarWhenClick() {
        binding.fifthImage.visibility = View.VISIBLE
        binding.fifthImage.setImageResource(R.drawable.ic_search)
        binding.fifthImage.alpha = 1.0f
        binding.firstImage.alpha = 0.5f
        binding.thirdImage.alpha = 0.5f
        binding.secondImage.alpha = 0.5f
    }

    companion object
}
