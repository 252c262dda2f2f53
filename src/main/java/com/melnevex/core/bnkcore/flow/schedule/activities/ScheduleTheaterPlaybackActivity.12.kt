package com.melnevex.core.bnkcore.flow.schedule.activities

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

class ScheduleTheaterPlaybackActivity : BaseActivity(), View.OnClickListener,
    VideoQualityDialog.OnVideoQualitySelectionListener, TheaterLiveCameraAdapter.OnItemClickListener,
    NetworkConnectionReceiver.OnConnectionListener, TheaterSubscribeDialogFragment.OnClickListener,
    OnLongClickComment {

    companion object {
        /**
         * Each key throws UninitializedPropertyAccessException if read before assignment, and can
         * only be assigned inside this class.
         */
        lateinit var KEY_THEATER_ID: String
            private set
        lateinit var KEY_CONTENT_TYPE: String
            private set
        lateinit var INFO: String
            private set
        lateinit var IS_WATERMARK: String
            private set
        var userAgent: String? = null
    }

    /**
     * index runs 0 to 2 from left to right.
     */
    enum class Cameras(val index: Int) {
        LEFT(0),
        CENTER(1),
        RIGHT(2)
    }

    /**
     * When this or the profile id is null, -1 is sent instead of skipping the request.
     */
    private  var eventTheaterId : Long?= null
    /**
     * Passed through unchanged, so the request may carry null.
     */
    private  var mLastCommentId : Long ?= null
    /**
     * Stays 0 until set to 1 or 2, so getPostComment fetches nothing before then.
     */
    private var currentId: Int = 0
    private var loadMoreAmount: Int = 0

    override fun onNetworkDisConnect() {
    }

    override fun onItemClicked(position: Int) {
    }

    // currentId 1 loads the recent comments, 2 loads the user's own comments
    private fun getPostComment(callback: p_2) {
        // Brand and non-brand builds send the same request with the same arguments; only the
        // callback class differs.
        if(AppInfoUtils.getInstance().IS_BRAND_APP){
            // Any other currentId, including the initial 0, sends no request and never invokes the
            // callback.
            when (currentId) {
                1 -> {
                    // Adding the request to compositeDisposable ties its subscription to the
                    // activity's other disposables.
                    compositeDisposable.add(
                        ClientService.getInstance().getRealUserAPI()
                            .getRecentlyComment(
                                UserManager.getInstance().profile?.id ?: -1,
                                eventTheaterId ?: -1,
                                loadMoreAmount,
                                mLastCommentId,
                                RecentlyCommentCallback(callback, this)
                        ))
                }
                2 -> {
                    compositeDisposable.add(
                        ClientService.getInstance().getRealUserAPI()
                            .getMyComment(
                                UserManager.getInstance().profile?.id ?: -1,
                                eventTheaterId ?: -1,
                                loadMoreAmount,
                                mLastCommentId,
                                MyCommentCallback(callback, this)
                        ))
                }
            }
        }else{
            when (currentId) {
                1 -> {
                    compositeDisposable.add(
                        ClientService.getInstance().getRealUserAPI()
                            .getRecentlyComment(
                                UserManager.getInstance().profile?.id ?: -1,
                                eventTheaterId ?: -1,
                                loadMoreAmount,
                                mLastCommentId,
                                RecentlyCommentNonBrandCallback(callback, this)
                        ))
                }
                2 -> {
                    compositeDisposable.add(
                        ClientService.getInstance().getRealUserAPI()
                            .getMyComment(
                                UserManager.getInstance().profile?.id ?: -1,
                                eventTheaterId ?: -1,
                                loadMoreAmount,
                                mLastCommentId,
                                MyCommentNonBrandCallback(callback, this)
                        ))
                }
            }
        }

    }

    private fun setupSendMessageButton() {

    }

    private fun loadTheaterComments() {

    }

    /**
     * index values are 0 and 1, in declaration order.
     */
    enum class ContentType(val index: Int) {
        THEATER_PLAYBACK(0), // Theater
        MEDIA(1)
    }

}
