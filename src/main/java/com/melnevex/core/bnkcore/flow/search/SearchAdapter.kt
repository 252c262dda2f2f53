/*
 * Lists search results, with an optional oshi row at the top, and decides what a row tap does.
 * setInfo replaces the list and all display flags together and redraws every row. In choose-member
 * mode a tap goes to the registered listener. Otherwise it opens MemberProfileActivity with the
 * member id, and lockClick guards that path against repeated taps.
 */
package com.melnevex.core.bnkcore.flow.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import app.ui.binding.ItemSearchOshiBinding
import app.ui.binding.ProfileItemBinding

class SearchAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mInfo = listOf<MemberProfileInfo>()
    private var oshiDate: String? = null
    private var isOshi: Boolean = false
    private var isEng: Boolean = true
    private var isChooseMember: Boolean = false
    private var graduateMembers: Int = 0
    private var oshiMemberId: Long = 0
    /**
     * True when the search text is blank; the oshi row can appear only then.
     */
    private var isKeyboardEmpty = true


    private var mListener: OnItemClickListener<MemberProfileInfo>? = null

    private var TYPE_OSHI_MEMBER = 0
    private val TYPE_MEMBER = 1

    /**
     * Set while a tap's 500 ms lock is active.
     */
    private var isLoading: Boolean = false

    // Runs the callback and ignores further clicks for 500 ms.
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            callback.invoke()
            Handler().postDelayed(
                {
                    isLoading = false
                },
                500
            )
        }
    }

    override fun getItemCount(): Int {
        return mInfo.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 can become the oshi row, and only with blank text and isOshi set; e.g.
        // with isOshi true and text "a", position 0 is an ordinary member row.
        return if (isKeyboardEmpty && isOshi && position == 0) TYPE_OSHI_MEMBER else TYPE_MEMBER
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Both branches bind mInfo[position], so the oshi row shows whatever member sits at index
        // 0; ordinary rows also get list size, graduate count, position and oshi id for their own
        // layout.
        when (holder.itemViewType) {
            TYPE_OSHI_MEMBER -> (holder as SearchOshiItemViewHolder).setInfo(
                mInfo[position],
                oshiDate ?: ""
            )
            else -> (holder as SearchItemViewHolder).setInfo(
                mInfo[position],
                mInfo.size,
                graduateMembers,
                position,
                oshiMemberId
            )
        }
        holder.itemView.setOnClickListener {
            // isChooseMember is read when the tap happens, not when the row was bound.
            if (isChooseMember) {
                mListener?.onClicked(mInfo[position], position)
            } else {
                lockClick {
                    val bundle = Bundle()
                    // The profile screen receives the member id under the "memberId" key; a
                    // missing id arrives as 0.
                    bundle.putLong("memberId", mInfo[position].id)
                    val intent = Intent(mContext, MemberProfileActivity::class.java)
                    intent.putExtras(bundle)
                    mContext.startActivity(intent)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        // The view-type int picks the layout: ItemSearchOshiBinding for the oshi type,
        // ProfileItemBinding for all others.
        if (i == TYPE_OSHI_MEMBER) {
            val view = ItemSearchOshiBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return SearchOshiItemViewHolder(view)
        }
        val view = ProfileItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return SearchItemViewHolder(view)
    }


    fun setInfo(
        infos: List<MemberProfileInfo>,
        oshiDate: String?,
        isOshi: Boolean,
        isEng: Boolean,
        isKeyboardEmpty: Boolean,
        isChooseMember: Boolean,
        graduateMembers: Int,
        oshiMemberId: Long
    ) {
        mInfo = infos
        this.oshiDate = oshiDate
        this.isOshi = isOshi
        this.isEng = isEng
        this.isKeyboardEmpty = isKeyboardEmpty
        this.isChooseMember = isChooseMember
        this.graduateMembers = graduateMembers
        this.oshiMemberId = oshiMemberId
        // Full refresh rebinds every visible row, which also reapplies the oshi-row rule at
        // position 0.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener<MemberProfileInfo>) {
        mListener = listener
    }
}
