package com.melnevex.core.bnkcore.flow.schedule.activities

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.res.SecondaryResIds
import app.ui.binding.ListItemBinding4
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.FetchMessageController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.UpdateCookieBalance
import com.melnevex.core.bnkcore.flow.comment.model.CommentFilterInfo
import com.melnevex.core.bnkcore.flow.live.controller.ChatController
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.schedule.adapters.ExclusiveCommentAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.OnLongClickComment
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterChatAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterLiveCameraAdapter
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.timeline.CommenterInfo
import com.melnevex.core.bnkcore.models.usercomment.UserCommentBodyInfo
import com.melnevex.core.bnkcore.models.usercomment.UserCommentResponseInfo
import com.melnevex.core.bnkcore.models.usercomment.UserCommentStatsInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.fragment.CustomAlertFragmentDialog
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.toLocalDate
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class Schedule360Activity : BaseActivity(), View.OnClickListener,
    VideoQualityDialog.OnVideoQualitySelectionListener,
    TheaterLiveCameraAdapter.OnItemClickListener, NetworkConnectionReceiver.OnConnectionListener,
    TheaterSubscribeDialogFragment.OnClickListener, OnLongClickComment {
    private var isToggling = false
    private var isFullScreen = false
    private var mTimer: Timer? = null
    /**
     * Null until a theater is known, and requests then send -1 in its place.
     */
    private var eventTheaterId: Long?=null
    private var networkReceiver: NetworkConnectionReceiver = NetworkConnectionReceiver(this)
    private var mCommentAdapter: ExclusiveCommentAdapter? = null
    private var filterCategoryList: ArrayList<CommentFilterInfo> = ArrayList()
    private lateinit var binding: ListItemBinding4
    private lateinit var chatController: ChatController<TheaterChatAdapter.ChatViewHolder>
    private val messageFetching = FetchMessageController()
    private var totalExComment: Int? = null

    private fun requestScreenLandscape() {
        isFullScreen = true
        val height = resources.displayMetrics.heightPixels
        val width = height * 3 / 4
        binding.playerView.layoutParams.height = width
        binding.playerView.layoutParams.height = height
    }

    private fun requestScreenPortrait() {
        isToggling = true
        isFullScreen = false
        val height = resources.displayMetrics.widthPixels
        val width = resources.displayMetrics.widthPixels
        binding.playerView.layoutParams.height = height
        binding.playerView.layoutParams.height = width
        // The bottom layout is reset to full width only while the orientation is portrait or
        // user-chosen.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER) {
            binding.bottomLayout?.layoutParams!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.bottomLayout?.layoutParams!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.bottomLayout.requestLayout()
            binding.bottomLayout.invalidate()
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Lock to portrait first, then hand the orientation back to the user after a second
        Handler().postDelayed({
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }, 1000)
    }

    private fun sendComment(commentText: String) {
        val info = UserCommentBodyInfo()
        info.message = commentText
        // A plain text comment carries no gift and a price of 0.
        info.giftSkuId = null
        info.pricePerUnit = 0
        showProgress()
        getCompositeDisposable()
            .add(
                ClientService.getInstance().realUserAPI.sendUserComment(
                    UserManager.getInstance().profile?.id ?: -1,
                    eventTheaterId ?: -1,
                    info,
                    object : IRequestListener<UserCommentResponseInfo> {
                        override fun onCachingBody(info: UserCommentResponseInfo) {
                            super.onCachingBody(info)
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            hideProgress()
                            getCommentLL().commentButton?.isEnabled = true
                            // A 402 error shows no alert, but progress is still hidden and the
                            // send button re-enabled so the user can try again.
                            if (errorInfo.code != 402) {
                                var dialog = CustomAlertFragmentDialog.newInstance(
                                    errorInfo.message ?: ""
                                )
                                // Reuse an alert that is already attached, handing it the new arguments
                                val existingFragment = supportFragmentManager.findFragmentByTag(
                                    CustomAlertFragmentDialog::class.java.name
                                )
                                // Passing the new arguments to an alert already attached under
                                // this tag keeps a single alert on screen instead of stacking a
                                // second one.
                                if (existingFragment != null) {
                                    existingFragment.arguments = dialog.arguments
                                    dialog = existingFragment as CustomAlertFragmentDialog
                                }
                                this@Schedule360Activity.showDialog(FragmentLauncher(dialog).fragment)
                            }
                        }

                        override fun onTokenExpired(token: String) {
                            super.onTokenExpired(token)
                        }

                        override fun onComplete(result: UserCommentResponseInfo) {
                            hideProgress()
                            val userCommentStatsInfo = UserCommentStatsInfo()
                            userCommentStatsInfo.id = result.commentId
                            userCommentStatsInfo.canEdit = true
                            userCommentStatsInfo.hidden = true
                            userCommentStatsInfo.loved = false
                            userCommentStatsInfo.totalGifts = result.totalGift

                            val commentInfo = CommenterInfo()
                            commentInfo.displayName = UserManager.INSTANCE.profile?.displayName
                            commentInfo.displayImageUrl = UserManager.INSTANCE.profile?.profileImageUrl
                            commentInfo.userId = UserManager.INSTANCE.profile?.id
                            commentInfo.memberId = -1
                            commentInfo.badgeId = if (UserManager.INSTANCE.badgeInfo != null) UserManager.INSTANCE.badgeInfo?.id else null

                            val commentViewModel = CommentViewModel()
                            commentViewModel.commentText = commentText
                            commentViewModel.contentId = eventTheaterId
                            commentViewModel.id = result.commentId
                            commentViewModel.commenterInfo = commentInfo
                            commentViewModel.postedAt = LocalDateTime.now(ZoneId.systemDefault()).format(
                                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss+00:00"))
                            commentViewModel.totalGifts = result.totalGift

                            // The sent comment is built locally from the returned id and the
                            // current profile, so it shows without fetching the list again.
                            mCommentAdapter?.setMyComment(true, userCommentStatsInfo, commentViewModel)
                            getCommentLL().commentButton?.isEnabled = true
                            commentSuccess()
                            Toast.makeText(this@Schedule360Activity, "Success", Toast.LENGTH_LONG).show()
                            binding.listView.scrollToPosition(0)
                            // Subscribers to this event refresh the cookie balance after a
                            // successful send.
                            EventBus.getDefault().post(UpdateCookieBalance())
                            // The count advances only once it has been loaded. While null, it
                            // stays null.
                            totalExComment = totalExComment?.plus(1)
                            if (totalExComment!! < 2) {
                                // Singular label for a count below 2, so 1 gives "1 Comment" and 2
                                // gives "2 Comments".
                                binding.titleText?.text = "$totalExComment Comment"
                            } else {
                                binding.titleText?.text = "$totalExComment Comments"
                            }
                            binding.statusPanel?.gone()
                        }
                    }))
    }

    /**
     * Returns an empty string when the date cannot be converted. Otherwise it gives a two-digit
     * day, the full Thai month name and a four-digit year.
     */
    private fun setDate(date: String): String {
        val time = toLocalDate(date).toDate()
        val month = toLocalDate(date).monthOfYear
        return if (time != null) {
            DateTimeUtils.getDateFormatted(time, "dd") + " " +
                    DateTimeUtils.getMonthThailandFullFormatted(this, month) + " " +
                    DateTimeUtils.getDateFormatted(time, "yyyy")
        } else ""
    }

    /**
     * Filter ids 1 and 2 are appended, so calling this twice lists each category twice.
     */
    private fun setFilterCategory() {
        val categoryAll = CommentFilterInfo(1, getString(SecondaryResIds.commentFilterFirstTitle), getString(SecondaryResIds.commentFilterFirstDescription))
        val categoryLatest = CommentFilterInfo(2, getString(SecondaryResIds.commentFilterSecondTitle), getString(SecondaryResIds.commentFilterSecondDescription))
        filterCategoryList.add(categoryAll)
        filterCategoryList.add(categoryLatest)
    }

    /**
     * Listens for both connectivity and airplane-mode changes. Each call registers the same
     * receiver again.
     */
    private fun setUpNetworkConnectionReceiver() {
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        intentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED)
        registerReceiver(networkReceiver, intentFilter)
    }

    private fun setUpTimer() {
        // Cancel any earlier timer first so repeated setup never leaves two timers polling the
        // same controller at double the rate.
        mTimer?.cancel()
        mTimer = Timer()
        // The task starts at once and then repeats every 500 ms on the Timer's own thread, so at
        // most two messages per second reach the chat.
        mTimer?.schedule(object : TimerTask() {
            override fun run() {
                // Ticks after the activity is destroyed do nothing, but the timer itself keeps
                // running until cancelled.
                if(!isActivityDestroyed){
                    // Chat views may only be touched on the main thread, so each tick hops to the
                    // UI thread before reading or adding a message.
                    runOnUiThread({
                        Log.d("TIMER","fetching")
                        // Only one fetched message is taken per tick. A null result means nothing
                        // is added this time.
                        val mMessage = messageFetching.getMessage()
                        if (mMessage!=null) {
                            // A missing user id is passed on as 0.
                            chatController.addMessage(mMessage.displayname, mMessage.message, false, mMessage.userId?:0,0)
                        }
                    })

                }
            }
        }, 0, 500)
    }

}
