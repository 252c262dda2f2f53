/*
 * Lists an album's SKUs in a RecyclerView and passes a tapped row to a listener only while the
 * album is unlocked. setInfo replaces the list and the unlock flag together and redraws every row.
 * Each row's holder receives the same flag when it is bound.
 */
package com.melnevex.core.bnkcore.flow.musiccard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemMusicPlaylistBinding
import com.melnevex.core.bnkcore.flow.musiccard.viewholder.MusicPlaylistViewHolder
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.musicalbum.AlbumSkuInfo

class MusicPlaylistAdapter : RecyclerView.Adapter<MusicPlaylistViewHolder>() {

    private var mListAlbumSku: List<AlbumSkuInfo>? = null
    private var mOnItemClickListener: OnItemClickListener<AlbumSkuInfo>? = null
    private var  mIsUnlocked: Boolean? = false

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are bound until setInfo supplies one.
        return mListAlbumSku?.size ?: 0
    }

    fun setInfo(listInfo: List<AlbumSkuInfo>?, isUnlocked: Boolean) {
        this.mListAlbumSku = listInfo
        mIsUnlocked = isUnlocked
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<AlbumSkuInfo>) {
        this.mOnItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: MusicPlaylistViewHolder, position: Int) {
        if( mListAlbumSku != null ){
            // The click handler is set again on every bind and uses the position from that bind;
            // taps are dropped while locked or when no listener is set.
            holder.itemView.setOnClickListener {
                if( mIsUnlocked == true ) {
                    mOnItemClickListener?.onClicked(mListAlbumSku!![position], position)
                }
            }
            val info = mListAlbumSku!![position]
            holder.setInfo(info, mIsUnlocked ?: false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicPlaylistViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        val binding = ItemMusicPlaylistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MusicPlaylistViewHolder(binding)
    }
}
