/*
 * Shows a debug list of each active member's balloon images. The work is done by downloading the
 * images to private storage and then rebuilding the list from the files on disk. initService asks
 * for every non-graduated member's balloon list. It starts one DownloadTask per balloon, and each
 * task saves its bitmap as "<displayName>-<memberId>-<balloonId>". When the shared download
 * counter reaches the running balloon total, prepareBalloonList reads the "balloonDebug" directory
 * back and groups the files by the member id in each file name. After a delay it hands the grouped
 * list to TestBalloonAdapter and hides the loading overlay.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.profile.adapter.TestBalloonAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.BalloonItem
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.GiftFloatMessageLiveInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.TestBalloonNinePatch
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import app.ui.binding.LoadingListBinding
import java.io.BufferedInputStream
import java.io.FileOutputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class TestBalloonActivity : BaseActivity() {

    private lateinit var binding: LoadingListBinding
    
    /**
     * Holds only members whose graduatedAt is null; it is set in initService and read again by
     * prepareBalloonList.
     */
    private var mMember: List<MemberProfile>? = null
    /**
     * Grows as each member's response arrives, so it counts only the balloons reported so far, not
     * a fixed total.
     */
    private var mAllBalloonAmount = 0
    /**
     * Counts members whose balloon list came back empty; it is only written to the log.
     */
    private var mMemberLoadSuccess = 0

    private var testBalloonAdapter: TestBalloonAdapter? = null
    /**
     * Rebuilt from scratch by every prepareBalloonList call.
     */
    private var listBalloon: ArrayList<TestBalloonNinePatch>? = ArrayList()

    /**
     * Counts every finished DownloadTask, whether or not a bitmap was saved, so failures still
     * move progress toward mAllBalloonAmount.
     */
    var downloadDoneTemp = 0
    var count = 1
    var connection: HttpURLConnection? = null

    /**
     * Turns the listener into a single callback: (true, result, "") on success and (false,
     * emptyList(), message) on error. A null memberId is sent as -1L.
     */
    private fun getMemberBalloon(memberId: Long?, callback: (Boolean, List<GiftFloatMessageLiveInfo>, String) -> Unit) {
        ClientService.getInstance().realPublicApi.getGiftFloatMessageLiveChatById(memberId
                ?: -1L, object : IRequestListener<List<GiftFloatMessageLiveInfo>> {
            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false, emptyList(), errorInfo.message)
            }

            override fun onComplete(result: List<GiftFloatMessageLiveInfo>) {
                callback.invoke(true, result, "")
            }
        })
    }

    private fun hideLoading(){
        binding.loadingLayout?.hideLoadingAfterAnimationEnd()
        binding.titleText?.gone()
    }

    private fun showLoading(){
        binding.loadingLayout?.showLoading(true)
        binding.titleText?.visible()
    }

    /**
     * The adapter is created before initView, so the RecyclerView is given a non-null adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoadingListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)

        Log.d("balloon", "hello")

        testBalloonAdapter = TestBalloonAdapter()

        initView()
        initValue()
        initService()
    }

    override fun initService() {
        showLoading()
        // Members with a graduatedAt value are dropped here, so later steps see only current
        // members.
        mMember = UserManager.getInstance().memberList?.filter { it.graduatedAt == null }
        Log.d("balloon", "membersize "+ mMember?.size)
        mMember?.sortedBy { it.id }?.let {
            for (member in it) {
                // A failed request (onCompleteus false) is ignored, so that member adds nothing to
                // the total and starts no downloads.
                getMemberBalloon(member.id) { onCompleteus, listDefaultBalloon, msg ->
                    if (onCompleteus) {
                        // For example, responses of 2 and 3 balloons raise the total to 5, one
                        // response at a time.
                        mAllBalloonAmount+=listDefaultBalloon.size
                        if (listDefaultBalloon.isEmpty()) { // 0
                            mMemberLoadSuccess++
                            Log.d("balloon", "empty balloon "+ mMemberLoadSuccess)
                        } else { // >= 1

                            for (i in listDefaultBalloon) {
                                // For example, member 12 named X with balloon 305 gives
                                // "X-12-305", which prepareBalloonList later splits back on "-".
                                val name = member.displayName + "-" + member.id + "-" + i.id
                                // With three balloons and count starting at 1, count goes 2, 3,
                                // then 4, which equals size + 1 and is reset to 1. A single
                                // balloon sets it straight to 1.
                                if(listDefaultBalloon.size>1) {
                                    count+=1
                                    if (listDefaultBalloon.size + 1==count){
                                        count=1
                                    }
                                }else if(listDefaultBalloon.size<=1){
                                    count=1
                                }
                                // The Boolean passed to this callback is ignored. The list is
                                // rebuilt from disk only when a task's completion brings
                                // downloadDoneTemp level with mAllBalloonAmount.
                                DownloadTask({
                                    prepareBalloonList()
                                    binding.titleText?.text = "In Progress ..."
                                }, "balloonDebug", listDefaultBalloon, name)
                                        .execute(stringToURL(i.animationFileUrl))
                            }
                        }
                    }
                }
            }
        }
    }

    private fun prepareBalloonList(){
        listBalloon?.clear()
        val cw = ContextWrapper(this)
        // getDir creates the directory if it is missing. The list is whatever files exist now,
        // including ones from earlier runs.
        val files = cw.getDir("balloonDebug", Context.MODE_PRIVATE).listFiles()

        mMember?.sortedBy { it.id }?.let {
            for (item in it) {
                val balloon = TestBalloonNinePatch()
                balloon.id = item.id
                balloon.name = item.displayName
                balloon.isGrad = item.graduatedAt != null

                // file names are "<name>-<memberId>-<balloonId>" in every mode
                val arrListDeferrence = files!!.filter { file ->
                    val arr = Uri.parse(file.name)?.lastPathSegment?.split("-")

                    // For "X-12-305" the split gives three parts and the member id 12 comes from
                    // index 1. A name with any other part count, such as a displayName containing
                    // "-", gives 0L.
                    val member = when (ServiceEnvironment.getInstance().mode) {
                        ServiceEnvironment.Mode.DEV -> {
                            if (arr?.size == 3) arr[0]
                            if (arr?.size == 3) arr[1].toLong() else 0L
                        }
                        ServiceEnvironment.Mode.PROD -> {
                            if (arr?.size == 3) arr[0]
                            if (arr?.size == 3) arr[1].toLong() else 0L
                        }
                        ServiceEnvironment.Mode.UAT -> {
                            if (arr?.size == 3) arr[0]
                            if (arr?.size == 3) arr[1].toLong() else 0L
                        }
                    }

                    // A file belongs to this member only when the parsed id equals the member's
                    // id, so files that parse to 0L match no real member.
                    item.id == member
                }
                val arrListBalloon = arrListDeferrence.map { fileBalloon ->
                    val arr = Uri.parse(fileBalloon.name)?.lastPathSegment?.split("-")

                    val balloonID = when (ServiceEnvironment.getInstance().mode) {
                        // The balloon id is always the last of the three parts, index 2.
                        ServiceEnvironment.Mode.DEV -> if (arr?.size == 3) arr[2].toLong() else 0L
                        ServiceEnvironment.Mode.PROD -> if (arr?.size == 3) arr[2].toLong() else 0L
                        ServiceEnvironment.Mode.UAT -> if (arr?.size == 3) arr[2].toLong() else 0L
                    }

                    // Each BalloonItem carries the member id in id, the balloon id from the file
                    // name in imageId, and the saved file path.
                    val balloonItem = BalloonItem()
                    balloonItem.id = item.id
                    balloonItem.imageId = balloonID
                    balloonItem.imageFile = fileBalloon.absolutePath
                    balloonItem
                }
                balloon.balloonItem = arrListBalloon
                // listBalloon is cleared at the start of each call, so it holds one entry per
                // member.
                listBalloon?.add(balloon)
                // One runnable is posted per member, each 10 seconds later. Each one gives the
                // adapter the same listBalloon object and hides the loading overlay.
                Handler().postDelayed({
                    testBalloonAdapter?.setItems(listBalloon)
                    testBalloonAdapter?.notifyDataSetChanged()
                    hideLoading()
                },10000)
            }
        }
    }

    override fun initView() {
        binding.subtitle.text = "Debug Balloon"
        binding.emptyPanel?.setOnClickListener {
            finish()
        }
        // Vertical, non-reversed layout.
        binding.recyclerView.layoutManager = LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = testBalloonAdapter
    }

    override fun initValue() {

    }

    /**
     * Returns the saved file's absolute path, or null if opening or writing the file throws
     * IOException.
     */
    private fun saveImageToInternalStorage(bitmapImage: Bitmap?, fileType: String, listDefaultBalloon: List<GiftFloatMessageLiveInfo>, downloadDoneTemp: Int, displayName: String?): String? { //null means error

        val cw = ContextWrapper(this)

        val fos: FileOutputStream
        try {
            val directory = cw.getDir(fileType, Context.MODE_PRIVATE)
            // The file is named by displayName, so saving the same name again overwrites the
            // earlier file.
            val mypath = File(directory, displayName)
            fos = FileOutputStream(mypath)
            // PNG ignores the quality value of 100. A null bitmap writes nothing but still leaves
            // an empty file.
            bitmapImage?.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
            return mypath.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    @SuppressLint("StaticFieldLeak")
    inner class DownloadTask(var callback: (Boolean) -> Unit, var fileType: String, var listDefaultBalloon: List<GiftFloatMessageLiveInfo>, var displayName: String?) : AsyncTask<URL, Void, Bitmap>() {

        override fun onPreExecute() {}


        @SuppressLint("LogNotTimber")
        override fun onPostExecute(result: Bitmap?) {
            if (result != null) {
               saveImageToInternalStorage(result, fileType, listDefaultBalloon, downloadDoneTemp, displayName)
            }
            // This increments even when result is null, so a failed download still counts toward
            // the total.
            downloadDoneTemp++
            Log.d("balloon", "available balloon "+downloadDoneTemp+ " "+ displayName + " amount " + mAllBalloonAmount)
            binding.titleText?.text = "Downloading $downloadDoneTemp/$mAllBalloonAmount"
            // Only an exact match fires the callback. The total may still grow if other members'
            // responses arrive later.
            if (downloadDoneTemp == mAllBalloonAmount) {
                callback.invoke(true)
            }

        }

        /**
         * Runs off the main thread. A null URL, a non-200 status, an IOException, or data
         * BitmapFactory cannot decode all give null.
         */
        override fun doInBackground(vararg urls: URL?): Bitmap? {
            val url = urls[0]
            if (url != null) {
                try {
                    // The connection is kept in the activity's connection field, not in a local
                    // variable.
                    connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                    connection?.connect()
                    if (connection?.responseCode == HttpURLConnection.HTTP_OK) {
                        val inputStream = connection?.inputStream
                        return BitmapFactory.decodeStream(BufferedInputStream(inputStream))
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    // Runs after the return value is computed, so the stream is read before the
                    // connection is closed.
                    connection!!.disconnect()
                }
            }
            return null
        }
    }

    /**
     * A string that cannot be parsed as a URL gives null. The resulting task then returns null
     * from doInBackground and only counts as done.
     */
    private fun stringToURL(urlString: String?): URL? {
        try {
            val url = URL(urlString)
            return url
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        return null
    }
}
