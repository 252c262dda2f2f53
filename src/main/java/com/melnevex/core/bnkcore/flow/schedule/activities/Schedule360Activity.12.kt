package com.melnevex.core.bnkcore.flow.schedule.activities

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.util.Log
import android.util.Range
import android.view.View
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.schedule.adapters.OnLongClickComment
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterLiveCameraAdapter
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityDialog
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import kp.p_2

class Schedule360Activity : BaseActivity(),
        View.OnClickListener,
        VideoQualityDialog.OnVideoQualitySelectionListener,
        TheaterLiveCameraAdapter.OnItemClickListener,
        OnLongClickComment,
        NetworkConnectionReceiver.OnConnectionListener,
        TheaterSubscribeDialogFragment.OnClickListener {

    /**
     * The index values are fixed at 0 and 1, so any code that maps by index depends on this order.
     */
    enum class ContentType(val index: Int) {
        THEATER_PLAYBACK(0),
        MEDIA(1)
    }

    /**
     * Reading any lateinit key before it is assigned throws UninitializedPropertyAccessException;
     * the private setters mean only this class can assign them.
     */
    companion object {
        var userAgent: String? = null
        lateinit var INFO: String
            private set
        lateinit var KEY_THEATER_ID: String
            private set
        lateinit var KEY_CONTENT_TYPE: String
            private set
        lateinit var IS_WATERMARK: String
            private set

    }

    private var eventTheaterId: Long? = null
    private var mLastCommentId: Long? = null
    /**
     * Starts at 0 so that the first decoder's maximum height always passes the comparison in
     * testGetCapabilities; it is never set to null here, so the !! there holds.
     */
    private var maxWidthRes: Int? = 0
    private var maxHeightRes: Int? = 0
    // 1 = recent comments, 2 = my comments
    private var currentId: Int = 1
    /**
     * The page size sent with every comment request, whichever list is selected.
     */
    private var loadMoreAmount: Int = 10

    fun testGetCapabilities() {
        Log.d("360res", "testGetCapabilities")
        val listSize = MediaCodecList.getCodecCount()
        for (i in 0 until listSize) {
            var codecInfo: MediaCodecInfo? = null
            codecInfo = MediaCodecList.getCodecInfoAt(i)
            // Only codecs named with the "OMX." prefix are examined; all others are only logged as
            // skipped.
            if (codecInfo.name.startsWith("OMX.")) {
                val supportedTypes = codecInfo.supportedTypes
                for (j in supportedTypes.indices) {
                    if (supportedTypes[j].equals(
                            "video/avc",
                            ignoreCase = true
                        )) {
                        Log.d("360res", (i+1).toString() + ": " + codecInfo.name)
                        Log.d("360res", "  isEncoder = " + codecInfo.isEncoder)
                        Log.d(
                            "360res",
                            "calling getCapabilitiesForType " + supportedTypes[j]
                        )
                        val capabilities: MediaCodecInfo.CodecCapabilities =
                            codecInfo.getCapabilitiesForType(supportedTypes[j])
                        val videoCaps: MediaCodecInfo.VideoCapabilities =
                            capabilities.videoCapabilities
                        val heightsRange: Range<*> = videoCaps.getSupportedHeights()
                        val widthRange: Range<*> =
                            videoCaps.getSupportedWidthsFor(heightsRange.getUpper() as Int)
                        // Only decoders update the stored maximum; encoders are logged but never
                        // counted.
                        if (!codecInfo.isEncoder) {
                            if ((heightsRange.getUpper() as Int) > maxWidthRes!!) {
                                maxWidthRes = heightsRange.getUpper() as Int?
                                maxHeightRes = widthRange.getUpper() as Int
                            }
                        }
                        Log.d(
                            "360res",
                            "max supported width =  " + widthRange.getUpper()
                                .toString() + " :: height = " + (heightsRange.getUpper())
                                .toString()
                        )
                        Log.d(
                            "360res",
                            "========================================================"
                        )
                    }
                }
            } else {
                Log.d("360res", "  skipping...")
            }
        }
    }

    private fun setupSendMessageButton() {

    }


    /**
     * currentId 1 requests recent comments and 2 requests the user's own; any other value sends no
     * request and never invokes callback.
     */
    private fun getPostComment(callback: p_2) {
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            when (currentId) {
                1 -> {
                    // A missing profile or theater id is sent as -1 rather than skipping the call;
                    // adding to compositeDisposable ties the request to the activity's disposal.
                    compositeDisposable.add(
                        ClientService.getInstance().realUserAPI.getRecentlyComment(
                            UserManager.getInstance().profile?.id
                                ?: -1,
                            eventTheaterId
                                ?: -1,
                            loadMoreAmount,
                            mLastCommentId,
                            callback
                        )
                    )
                }
                2 -> {
                    compositeDisposable.add(
                        ClientService.getInstance().realUserAPI.getMyComment(
                            UserManager.getInstance().profile?.id
                                ?: -1,
                            eventTheaterId ?: -1,
                            loadMoreAmount,
                            mLastCommentId,
                            callback
                        )
                    )
                }
                else -> {
                }
            }
        } else {
            when (currentId) {
                1 -> {
                    compositeDisposable.add(
                        ClientService.getInstance().realUserAPI.getRecentlyComment(
                            UserManager.getInstance().profile?.id
                                ?: -1,
                            eventTheaterId
                                ?: -1,
                            loadMoreAmount,
                            mLastCommentId,
                            callback
                        )
                    )
                }
                2 -> {
                    compositeDisposable.add(
                        ClientService.getInstance().realUserAPI.getMyComment(
                            UserManager.getInstance().profile?.id
                                ?: -1,
                            eventTheaterId ?: -1,
                            loadMoreAmount,
                            mLastCommentId,
                            callback
                        )
                    )
                }
                else -> {
                }
            }
        }
    }

    private fun loadTheaterComments() {

    }


    /**
     * Indices run 0 to 2 from left to right, so the order must stay as declared.
     */
    enum class Cameras(val index: Int) {
        LEFT(0),
        CENTER(1),
        RIGHT(2)
    }


    override fun onItemClicked(position: Int) {

    }

    override fun onNetworkDisConnect() {

    }
}
