/*
 * Shows comment rows, each built from a UserCommentStatsInfo and a CommentViewModel found at the
 * same index of two parallel lists. addCommentInfo appends pages of comments, setMyComment puts
 * the user's own comment at the top, and deleteMyComment removes one pair. The adapter subscribes
 * itself to the default EventBus while it is attached to a RecyclerView that is in a window, and a
 * SendGiftButtonEvent redraws the selected row. Selection is a single index held in
 * selectedPosition and set by tapping a row.
 */
package com.melnevex.core.bnkcore.flow.schedule.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCommentBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.SendGiftButtonEvent
import com.melnevex.core.bnkcore.flow.schedule.view_holders.TheaterCommentViewHolder
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.usercomment.UserCommentStatsInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExclusiveCommentAdapter(private val mContext: Context, private val isAllowed: Boolean, private val id: Int) : RecyclerView.Adapter<TheaterCommentViewHolder>() {

    private var myCommentUserCommentStatsInfo = ArrayList<UserCommentStatsInfo>()
    private var myCommentViewModel = ArrayList<CommentViewModel>()
    private var actionType: Int = 0
    private var isShowMyComment: Boolean = false

    /**
     * mCommentInfo and mCommentViewInfo must stay the same length, because the count comes from
     * the first list while binding indexes into both.
     */
    private var mCommentInfo = ArrayList<UserCommentStatsInfo>()
    private var mCommentViewInfo = ArrayList<CommentViewModel>()

    private var onLongClickListener: OnLongClickComment? = null
    private var isCommentAllowed = false
    private var mCurrentId: Int = 0
    /**
     * -1 means that no row has been tapped yet.
     */
    private var selectedPosition = -1

    private val windowAttachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            registerIfNeeded()
        }

        override fun onViewDetachedFromWindow(v: View) {
            EventBus.getDefault().unregister(this@ExclusiveCommentAdapter)
        }
    }

    /**
     * EventBus throws if the same subscriber registers twice, so both attach paths go through this
     * check.
     */
    private fun registerIfNeeded() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    init {
        this.isCommentAllowed = isAllowed
        this.mCurrentId = id
    }

    fun addCommentInfo(info: List<UserCommentStatsInfo>, viewInfo: List<CommentViewModel>) {
        actionType = 0

        mCommentInfo.addAll(info)
        mCommentViewInfo.addAll(viewInfo)

        notifyDataSetChanged()
    }

    fun deleteMyComment(commentPosition: Int?) {
        actionType = 1
        // Both lists drop the entry one past the given index, so a commentPosition of 2 removes
        // index 3 from each; a null position throws.
        mCommentViewInfo.removeAt(commentPosition!! + 1)
        mCommentInfo.removeAt(commentPosition + 1)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mCommentInfo.size
    }

    /**
     * Registration follows both the RecyclerView and its window, so gift events arrive only while
     * attached to a RecyclerView that is in a window.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnAttachStateChangeListener(windowAttachListener)
        if (recyclerView.isAttachedToWindow) registerIfNeeded()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnAttachStateChangeListener(windowAttachListener)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendNineCookie(event: SendGiftButtonEvent) {
        notifyItemChanged(selectedPosition)
    }

    fun setEmptyList() {
        // Resets the shared total comment count held by UserManager and then redraws the first
        // row; setEmptyListStatus redraws that row without touching the count.
        UserManager.INSTANCE.totalComment = 0L
        notifyItemChanged(0)
    }

    fun setEmptyListStatus() {
        notifyItemChanged(0)
    }

    fun setMyComment(isShow: Boolean, myUserStat: UserCommentStatsInfo, myComment: CommentViewModel) {
        actionType = 2
        // These assignments share the lists instead of copying them, so the add calls below insert
        // into mCommentInfo and mCommentViewInfo themselves, and that is why the insert at
        // position 0 matches getItemCount.
        myCommentUserCommentStatsInfo = mCommentInfo
        myCommentUserCommentStatsInfo.add(0, myUserStat)
        myCommentViewModel = mCommentViewInfo
        myCommentViewModel.add(0, myComment)

        isShowMyComment = isShow
        notifyItemInserted(0)
    }

    fun setOnLongClickListener(onLongClickListener: OnLongClickComment?) {
        this.onLongClickListener = onLongClickListener
    }

    override fun onBindViewHolder(holder: TheaterCommentViewHolder, position: Int) {
        val info = mCommentInfo[holder.adapterPosition]
        val viewInfo = mCommentViewInfo[holder.adapterPosition]
        // Each row receives the selected index so it can draw itself against the current
        // selection. A tap stores the new index and redraws the row that was selected before.
        holder.setInfo(info, viewInfo, onLongClickListener, selectedPosition)

        holder.itemView.setOnClickListener {
            if (selectedPosition != holder.adapterPosition) {
                notifyItemChanged(selectedPosition)
                selectedPosition = holder.adapterPosition
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TheaterCommentViewHolder {
        val binding = ItemCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TheaterCommentViewHolder(binding)
    }

    override fun onViewRecycled(holder: TheaterCommentViewHolder) {
        super.onViewRecycled(holder)
    }
}
