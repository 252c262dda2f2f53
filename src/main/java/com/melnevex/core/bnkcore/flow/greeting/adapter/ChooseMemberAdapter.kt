/*
 * Shows a list of members in a RecyclerView, each row bound to a ChooseMemberItemViewHolder, and
 * handles taps in one of two modes chosen by setInfo. In choose mode a tap goes to the registered
 * OnItemClickListener. Otherwise the tap opens MemberProfileActivity for that member, behind a 500
 * ms click lock. The list starts empty, so setInfo must be called to load the members and flags
 * that every bind reads.
 */
package com.melnevex.core.bnkcore.flow.greeting.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.BannerBinding

import com.melnevex.core.bnkcore.flow.greeting.viewholder.ChooseMemberItemViewHolder
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.flow.search.MemberProfileInfo
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener

class ChooseMemberAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var isLoading = false

    private var isOshi = false
    private var oshiDate: String? = null
    private var mListener: OnItemClickListener<MemberProfileInfo>? = null
    private var mInfo: List<MemberProfileInfo> = emptyList()
    private var TYPE_OSHI_MEMBER = 0
    private val TYPE_MEMBER = 1
    private var isEng = true
    private var isKeyboardEmpty = true
    private var isChooseMember = false
    private var graduateMembers = 0
    private var oshiMemberId = 0L

    /**
     * prevent number of action will be triggered at the same time
     */
    private fun lockClick(callback: () -> Unit) {
        // Taps that arrive while isLoading is true are dropped, and the reset is posted on a
        // Handler for the calling thread. So two taps 200 ms apart run the callback once, while a
        // tap 600 ms after the first runs it again.
        if (!isLoading) {
            isLoading = true
            callback.invoke()
            Handler().postDelayed(
                {
                    isLoading = false
                }, 500)
        }
    }

    override fun getItemCount(): Int {
        return mInfo.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the first row can be TYPE_OSHI_MEMBER, and only when isOshi is set and the keyboard
        // is empty. onCreateViewHolder ignores the type, so both kinds get the same holder.
        return if (isKeyboardEmpty && isOshi && position == 0) {
            TYPE_OSHI_MEMBER
        } else {
            TYPE_MEMBER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChooseMemberItemViewHolder).setInfo(
            mInfo = mInfo[position],
            allMembers = mInfo.size,
            graduateMembers = graduateMembers,
            position = position, oshiMemberId = oshiMemberId
        )

        holder.itemView.setOnClickListener {
            // In choose mode the listener gets the item and its position. If no listener has been
            // set, the tap does nothing.
            if (isChooseMember) {
                mListener?.onClicked(mInfo[position], position)
            } else {
                lockClick {
                    val activity = mContext
                    val bundle = Bundle().apply {
                        // MemberProfileActivity receives the member's id under the extra key
                        // memberId.
                        putLong("memberId", mInfo[position].id)
                    }
                    val i = Intent(activity, MemberProfileActivity::class.java)
                    i.putExtras(bundle)
                    activity.startActivity(i)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        return ChooseMemberItemViewHolder(
            BannerBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )
    }

    fun setInfo(
        infos: List<MemberProfileInfo>,
        oshiDate: String?,
        isOshi: Boolean,
        isEng: Boolean,
        isKeyboardEmpty: Boolean,
        isChooseMember: Boolean,
        graduateMembers: Int,
        oshiMemberId: Long,
    ) {
        this.mInfo = infos
        this.oshiDate = oshiDate
        this.isOshi = isOshi
        this.isEng = isEng
        this.isKeyboardEmpty = isKeyboardEmpty
        this.isChooseMember = isChooseMember
        this.graduateMembers = graduateMembers
        this.oshiMemberId = oshiMemberId
        // Every field is replaced at once, so the whole list is redrawn rather than diffed.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener<MemberProfileInfo>) {
        this.mListener = listener
    }
}
