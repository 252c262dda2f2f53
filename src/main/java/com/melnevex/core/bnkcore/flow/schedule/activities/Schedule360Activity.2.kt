package com.melnevex.core.bnkcore.flow.schedule.activities

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.TheaterPlaybackPlayerController
import com.melnevex.core.bnkcore.flow.comment.dialog.CommentFilterFragmentDialog
import com.melnevex.core.bnkcore.flow.comment.model.CommentFilterInfo
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.schedule.adapters.ExclusiveCommentAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.OnLongClickComment
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterLiveCameraAdapter
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.TheaterRecommendedPlaybackInfo
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import cn.pedant.SweetAlert.SweetAlertDialog as Iam48SweetAlertDialog
import com.melnevex.core.bnkcore.utils.AppSharedPreferences
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.toDateFormatUTC
import app.ui.binding.ListItemBinding4
import app.ui.binding.SearchBarBinding
import okhttp3.ResponseBody
import org.joda.time.DateTime
import res.R

class Schedule360Activity : BaseActivity(), View.OnClickListener,
    VideoQualityDialog.OnVideoQualitySelectionListener,
    TheaterLiveCameraAdapter.OnItemClickListener, NetworkConnectionReceiver.OnConnectionListener,
    TheaterSubscribeDialogFragment.OnClickListener, OnLongClickComment {

    private lateinit var binding: ListItemBinding4
    /**
     * Handler() binds to the looper of the thread that first touches this property. The NONE mode
     * assumes only that thread reads it.
     */
    private val mHandler: Handler by lazy(LazyThreadSafetyMode.NONE) {
        Handler()
    }
    private val userId: Long by lazy(LazyThreadSafetyMode.NONE) {
        AppSharedPreferences.getInstance(this).getUserId()
    }

    private var mCommentAdapter: ExclusiveCommentAdapter? = null
    private var mIsCommentSectionShow = false
    private var isCommentLoading: Boolean = false
    private var totalItemCount: Int = 0
    private var mLastCommentId: Long? = null
    private var isShowControl: Boolean = false
    private var filterCategoryList: ArrayList<CommentFilterInfo> = ArrayList()
    private var mTotalExComment: Int? = 0
    private var mSelectId: Int = 0
    private var commentInfo: CommentViewModel? = null
    private var commentPosition : Int? = null
    lateinit var playerController: TheaterPlaybackPlayerController

    private fun deleteMyComment(it: Iam48SweetAlertDialog) {
        ClientService.getInstance().realUserAPI.deleteComment(
            commentInfo?.commenterInfo?.userId ?: -1,
            commentInfo?.id ?: -1, object : IRequestListener<ResponseBody> {
                override fun onComplete(result: ResponseBody) {
                    mCommentAdapter?.deleteMyComment(commentPosition)
                    mTotalExComment = mTotalExComment?.minus(1)
                    // Zero and one both take the singular label, so "0 Comment" and "1 Comment",
                    // then "2 Comments".
                    if (mTotalExComment!! < 2) {
                        this@Schedule360Activity.binding.titleText?.text =
                            "$mTotalExComment Comment"
                    } else {
                        this@Schedule360Activity.binding.titleText?.text =
                            "$mTotalExComment Comments"
                    }
                    if (mTotalExComment == 0) {
                        binding.statusPanel?.visible()
                    }
                }

                // Errors are ignored, so a failed delete leaves the list, count and label
                // unchanged.
                override fun onError(errorInfo: ErrorInfo) {}
            })
    }

    private fun getCommentLL(): SearchBarBinding {
        return binding.commentLl
    }

    private fun getPostComment() {
        getPostComment { _, info ->
            val strBuilder = StringBuilder()
            for (item in info.displayItemBy!!) {
                strBuilder.append("$item,")
            }

            if (info.commentStats!!.isNotEmpty()) {
                binding.statusPanel?.gone()
                loadCommentContentStats(strBuilder.toString()) { commentViewList ->
                    // Order the loaded comments by the stats list
                    val items = ArrayList<CommentViewModel>()
                    // Every id in commentStats must be present in the loaded list, or the non-null
                    // assertion throws.
                    for (stats in info.commentStats!!) {
                        items.add(commentViewList.find { it.id == stats.id }!!)
                    }

                    mCommentAdapter?.setEmptyListStatus()
                    mCommentAdapter?.addCommentInfo(info.commentStats!!, items)
                    // The count grows with each loaded page rather than being reset here.
                    totalItemCount += info.commentStats?.size ?: 0
                    isCommentLoading = false

                    // Holds the id of the last stats entry, or -1 when the stats list is null.
                    mLastCommentId = info.commentStats?.let { it[it.size - 1]?.id } ?: -1L
                }
            } else {
                binding.statusPanel?.visible()
                mCommentAdapter?.setEmptyList()
            }
        }
    }

    private fun hideKeyboardView() {
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(getCommentLL().input?.windowToken, 0)
    }

    fun hideLoadMoreAnimation() {
        binding.animationView?.visibility = View.GONE
        binding.animationView?.v()
    }

    private fun hideLoadingDialog() {
        this.dialogControl.dismissDialog()
    }

    private fun hideProgress() {
        binding.topPanel.visibility = View.GONE
    }

    private fun onFilterClick(view: View) {
        CommentFilterFragmentDialog(
            this,
            filterCategoryList,
            mSelectId
        )
            .show { }
    }

    private fun onSendClick(view: View) {
        view.isEnabled = false
        val bounceAnim = BounceAnimationController()
        bounceAnim.playAnimation(view, 1.2f, 0L, 250L) {
            // Blank input is not sent, but the button stays disabled either way.
            if (!TextUtils.isEmpty(getCommentLL().input.text.toString())) {
                KeyboardUtils.hideKeyboard(binding.playerLayout.rootView.findFocus())
                sendComment(getCommentLL().input.text.toString())
            }
        }
    }

    private fun onCommentToggleOn(view: View) {
        // The flag makes repeated calls a no-op while the section is already shown.
        if (!mIsCommentSectionShow) {
            binding.infoPanel?.apply { gone() }
            binding.headerLayout?.apply { visible() }
            getCommentLL().root?.apply { visible() }
            mIsCommentSectionShow = true

            binding.menuImage?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_hide))
        }
    }

    private fun onCommentToggleOff(view: View) {
        if (mIsCommentSectionShow) {
            binding.infoPanel?.apply { visible() }
            binding.headerLayout?.apply { gone() }
            mIsCommentSectionShow = false
            getCommentLL().root?.apply { gone() }

            binding.menuImage?.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_comment
                )
            )
        }
    }

    private fun onVideoTouch(view: MotionEvent): Boolean {
        isShowControl = isShowControl.not()
        setVideoControlVisibility(isShowControl, false)
        // Returning false leaves the touch event unconsumed.
        return false
    }

    private fun onPlayPauseClick(view: View) {
        val isPlaying = playerController.isPlaying()
        if (isPlaying.not()) {
            playerController.resume()
            binding.iconImage?.setImageResource(R.drawable.ic_pause)
            // Controls hide 3000 ms after resuming. Each resume posts another callback, and
            // earlier ones are not removed.
            mHandler.postDelayed({
                isShowControl = false
                setVideoControlVisibility(isShowControl, false)
            }, 3000L)
        } else {
            playerController.pause()
            binding.iconImage?.setImageResource(R.drawable.ic_play)
        }
    }

    private fun onRewindClick(view: View) {
        BounceAnimationController().playAnimation(view, 1.2F, 0L, 255L) {
            // The label uses the same target as the seek below. Formatting in UTC shows the millis
            // as elapsed time, e.g. 75000 gives 00:01:05.
            binding.errorText.text = DateTime()
                .withMillis(playerController.currentPosition()-10000)
                .toDateFormatUTC("HH:mm:ss")
            playerController.seekTo(playerController.currentPosition() - 10000)
        }
    }

    private fun onForwardClick(view: View) {
        BounceAnimationController().playAnimation(view, 1.2F, 0L, 255L) {
            // Same as rewind but 10000 ms ahead, e.g. 75000 shows 00:01:25.
            binding.errorText.text = DateTime()
                .withMillis(playerController.currentPosition()+10000)
                .toDateFormatUTC("HH:mm:ss")
            playerController.seekTo(playerController.currentPosition() + 10000)
        }
    }


    private fun onPurchaseItem(playback: TheaterRecommendedPlaybackInfo) {
        onPurchaseTheaterPlayback(playback)
    }


}
