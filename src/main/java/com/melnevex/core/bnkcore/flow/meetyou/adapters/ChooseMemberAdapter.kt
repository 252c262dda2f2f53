/*
 * Shows member profiles in a RecyclerView list that DiffUtil updates. Each row inflates a
 * text-and-image item and binds one profile, together with the listener held in onItemClick at
 * bind time. Members who can redeem are shown fully opaque and are clickable. All others are
 * dimmed to 0.3 alpha and made unclickable.
 */
package com.melnevex.core.bnkcore.flow.meetyou.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.TextImageItemBinding

import com.melnevex.core.bnkcore.flow.meetyou.fragments.ChooseMemberFragment
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import com.melnevex.core.bnkcore.utils.graphic.loadProfileImage

class ChooseMemberAdapter : ListAdapter<MemberProfile, ChooseMemberAdapter.ViewHolder>(MemberListDiffCallback()) {

    /**
     * Read at each bind and captured by that row's click lambda, so rows bound before it is set do
     * not see a later value.
     */
    var onItemClick: ChooseMemberFragment.OnMemberSelectedListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder.create(parent)


    class MemberListDiffCallback : DiffUtil.ItemCallback<MemberProfile>() {
        // Items count as the same when they are the same member, matched by id.
        override fun areItemsTheSame(oldItem: MemberProfile, newItem: MemberProfile): Boolean = oldItem.id == newItem.id

        // Any difference reported by MemberProfile's equals makes DiffUtil rebind the row.
        override fun areContentsTheSame(oldItem: MemberProfile, newItem: MemberProfile): Boolean {
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), onItemClick);
    }

    class ViewHolder(val binding: TextImageItemBinding) : RecyclerView.ViewHolder(binding.root) {

        private fun setAlphaToViews(alpha: Float) {
            val binding = binding;
            binding.icon?.alpha = alpha;
            binding.secondaryText?.alpha = alpha;
            binding.primaryText?.alpha = alpha;
            binding.title?.alpha = alpha;
            binding.tertiaryText?.alpha = alpha;
        }

        fun bind(data: MemberProfile?, onItemClick: ChooseMemberFragment.OnMemberSelectedListener?) {
            // A null profile returns early and leaves the row as it was last bound, including its
            // old texts and listener.
            val _data = data ?: return;
            val binding = binding;

            binding.icon?.loadProfileImage(_data.profileImageUrl, _data.brand);
            binding.secondaryText?.text = _data.displayName;
            binding.primaryText?.text = _data.subtitle
            // The tertiary text is shown only when leftMessage has non-blank content. For example,
            // a value of "  " hides it.
            binding.tertiaryText?.setVisible(_data.leftMessage != null && !_data.leftMessage.isNullOrBlank())
            binding.tertiaryText?.text = _data.leftMessage ?: ""
            // A null canRedeem counts as false, so that member is dimmed.
            when (_data.canRedeem == true) {
                true -> {
                    setAlphaToViews(1.0f);

                    binding.container.isClickable = true;
                    binding.container.isEnabled = true;

                    binding.container.setOnClickListener {
                        onItemClick?.onMemberSelected(_data);
                    };
                }
                false -> {
                    // The container stays enabled but is set not clickable, so the dimmed row
                    // still looks like part of the list.
                    setAlphaToViews(0.3f);

                    binding.container.isClickable = false;
                    binding.container.isEnabled = true;
                }
            }
        }

        companion object {
            fun create(parent: ViewGroup): ViewHolder {

                val inflater = LayoutInflater.from(parent.context);
                val binding: TextImageItemBinding = TextImageItemBinding.inflate(inflater, parent, false)

                return ViewHolder(binding);
            }
        }
    };
}
