/*
 * Shows one timeline post followed by its comments in a single RecyclerView list, with the post
 * always at row 0 and comment rows after it. Comments live in two parallel lists that callers
 * fill, trim or prepend to through the public methods, each of which then tells RecyclerView which
 * rows to redraw. The adapter subscribes to EventBus only while its RecyclerView is attached to a
 * window, so a gift-button event can redraw the selected comment row. A row becomes selected when
 * its text, image or background is tapped.
 */
package com.melnevex.core.bnkcore.flow.discover.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCommentBinding
import app.ui.binding.MediaCardBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.SendGiftButtonEvent
import com.melnevex.core.bnkcore.flow.discover.viewholder.MemberPostDetailCommentViewHolder
import com.melnevex.core.bnkcore.flow.discover.viewholder.MemberPostDetailViewHolder
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds
import com.melnevex.core.bnkcore.models.usercomment.UserCommentStatsInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MemberPostDetailAdapter(
    private val mContext: Context,
    private val feeds: TimelineFeeds,
    private val type: String,
    private val isAllowed: Boolean,
    private val id: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by setMyComment but never read in this class.
     */
    private var isShowMyComment: Boolean = false
    private var myCommentViewModel: ArrayList<CommentViewModel> = ArrayList()
    private var myCommentUserCommentStatsInfo: ArrayList<UserCommentStatsInfo> = ArrayList()
    /**
     * Parallel to mCommentViewInfo: the same index holds the same comment in both lists, and
     * adapter position = index + 1.
     */
    private var mCommentInfo: ArrayList<UserCommentStatsInfo> = ArrayList()
    private var mCommentViewInfo: ArrayList<CommentViewModel> = ArrayList()
    private var mItemType: String = ""
    private var mTimelineFeeds: TimelineFeeds
    /**
     * Adapter position of the comment row last tapped; -1 means no row has been selected yet.
     */
    private var selectedPosition = -1
    /**
     * Passed to the post header on bind so it can adjust its comment total: 0 after a plain load,
     * TYPE_DELETE after a removal, TYPE_ADD after the user's own comment is added.
     */
    private var actionType: Int = 0

    private var onLongClickListener: OnLongClickComment? = null

    private var isCommentAllowed: Boolean
    private var mCurrentId: Int
    private lateinit var binding: ItemCommentBinding

    private val windowAttachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            registerIfNeeded()
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Unregistering on window detach stops events reaching a screen that has gone; a later
            // reattach registers again.
            EventBus.getDefault().unregister(this@MemberPostDetailAdapter)
        }
    }

    private fun registerIfNeeded() {
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * Copies the constructor values into the mutable working fields.
     */
    init {
        mItemType = type
        mTimelineFeeds = feeds
        isCommentAllowed = isAllowed
        mCurrentId = id
    }

    companion object {
        /**
         * TYPE_POST_DETAIL and TYPE_COMMENT are view types, while TYPE_DELETE and TYPE_ADD are
         * actionType values, so sharing the numbers 1 and 2 does not clash.
         */
        val TYPE_POST_DETAIL = 1
        val TYPE_COMMENT = 2
        val TYPE_DELETE = 1
        val TYPE_ADD = 2
    }

    /**
     * Appends to both lists, so a later page follows what is already shown, and then rebinds every
     * row.
     */
    fun addCommentInfo(info: List<UserCommentStatsInfo>, viewInfo: List<CommentViewModel>) {
        actionType = 0
        this.mCommentInfo.addAll(info)
        mCommentViewInfo.addAll(viewInfo)
        notifyDataSetChanged()
    }

    /**
     * Takes an index into the comment lists, not an adapter position: index 0 is row 1. A null
     * argument throws at the !!.
     */
    fun deleteMyComment(commentPosition: Int?) {
        actionType = TYPE_DELETE
        this.mCommentViewInfo.removeAt(commentPosition!!)
        this.mCommentInfo.removeAt(commentPosition)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The extra row is the post header, so an empty comment list still gives one row.
        return mCommentInfo.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_POST_DETAIL
        } else {
            TYPE_COMMENT
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Registration follows both the RecyclerView and its window, so the bus does not keep
        // delivering to a detached adapter or to one whose screen is gone.
        recyclerView.addOnAttachStateChangeListener(windowAttachListener)
        if (recyclerView.isAttachedToWindow) registerIfNeeded()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MemberPostDetailViewHolder) {
            // Forces the header to full width with wrap-content height on every bind.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            holder.binding.root.layoutParams = params
            holder.updateTotalComment(actionType)
            holder.updateIsEmptyList()
        } else if (holder is MemberPostDetailCommentViewHolder) {
            // Row 0 is the post itself, so comments start at position 1
            val info = mCommentInfo[position - 1]
            val viewModel = mCommentViewInfo[position - 1]
            holder.setInfo(info, viewModel, mItemType, onLongClickListener, selectedPosition)
            holder.binding.rowLayout10?.setOnClickListener(View.OnClickListener {
                holder.showLayoutCheerForText()
                // `position` is the value captured when the row was bound. When the selection
                // moves, the old row is redrawn first so it can drop its selected look, and then
                // the row's current adapterPosition is stored.
                if (selectedPosition != position) {
                    notifyItemChanged(selectedPosition)
                    selectedPosition = holder.adapterPosition
                }
            })
            holder.binding.rowLayout11?.setOnClickListener(View.OnClickListener {
                holder.showLayoutCheerForTextAndImage()
                if (selectedPosition != position) {
                    notifyItemChanged(selectedPosition)
                    selectedPosition = holder.adapterPosition
                }
            })
            holder.binding.rowLayout12?.setOnClickListener(View.OnClickListener {
                holder.showLayoutCheerForImage()
                if (selectedPosition != position) {
                    notifyItemChanged(selectedPosition)
                    selectedPosition = holder.adapterPosition
                }
            })
            holder.binding.root.setOnClickListener(View.OnClickListener {
                holder.hideLayoutCheerForText()
                if (selectedPosition != position) {
                    notifyItemChanged(selectedPosition)
                    selectedPosition = holder.adapterPosition
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder?
        if (viewType == TYPE_POST_DETAIL) {
            var postBinding = MediaCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val mMemberPostDetailViewHolder = MemberPostDetailViewHolder(postBinding)
            viewHolder = mMemberPostDetailViewHolder
            // The post header gets its feed data once, when it is created; later binds only
            // refresh its comment total and empty state.
            mMemberPostDetailViewHolder.init(mTimelineFeeds, mItemType, mCurrentId)
        } else {
            val commentBinding = ItemCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = MemberPostDetailCommentViewHolder(commentBinding)
        }
        return viewHolder
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnAttachStateChangeListener(windowAttachListener)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendNineCookie(event: SendGiftButtonEvent) {
        // Runs on the main thread because notifyItemChanged must be called there; it redraws only
        // the selected row.
        notifyItemChanged(selectedPosition)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is MemberPostDetailCommentViewHolder) {
            // Comment holders keep their own bus subscription, which is released here when the row
            // goes back to the pool.
            holder.unRegisterEventBus()
        }
    }

    fun setEmptyList() {
        // Resets the shared comment total to zero before redrawing the header, which reads it.
        UserManager.INSTANCE.setTotalComment(0L)
        notifyItemChanged(0)
    }

    fun setEmptyListStatus() {
        // Redraws only the header and leaves the stored total as it is.
        notifyItemChanged(0)
    }

    fun setMyComment(isShow: Boolean, myUserStat: UserCommentStatsInfo, myComment: CommentViewModel) {
        this.actionType = TYPE_ADD
        // Both assignments alias the live lists, so add(0, …) puts the user's comment into
        // mCommentInfo and mCommentViewInfo at index 0, which is adapter row 1.
        this.myCommentUserCommentStatsInfo = mCommentInfo
        this.myCommentUserCommentStatsInfo.add(0, myUserStat)
        myCommentViewModel = mCommentViewInfo
        myCommentViewModel.add(0, myComment)
        this.isShowMyComment = isShow
        notifyItemInserted(1)
        // The header is redrawn too, so it picks up actionType TYPE_ADD and updates its total.
        notifyItemChanged(0)
    }

    fun setOnLongClickListener(onLongClickListener: OnLongClickComment?) {
        this.onLongClickListener = onLongClickListener
    }
}
