package com.melnevex.core.bnkcore.flow.musiccard.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemMusicPlaylistBinding
import com.melnevex.core.bnkcore.models.musicalbum.AlbumSkuInfo

/**
 * One song of a music card's playlist: its title and artist, with the play icon shown only once
 * the card is unlocked.
 */
class MusicPlaylistViewHolder(private val binding: ItemMusicPlaylistBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setInfo(info: AlbumSkuInfo, isUnlocked: Boolean) {
        binding.titleText.text = info.songTitle
        binding.subtitleText.text = info.artistName
        binding.iconImage.visibility = if (isUnlocked) View.VISIBLE else View.INVISIBLE
    }
}
