/*
 * Binds one music album to a card row: it shows the title and the resized cover art, and shows the
 * lock icon only while the album is still locked.
 */
package com.melnevex.core.bnkcore.flow.redeemmusiccard.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PhotoCardItemBinding
import com.melnevex.core.bnkcore.models.musicalbum.MusicAlbumInfo
import com.melnevex.core.bnkcore.utils.setResizeImageURI

class MusicCardItemViewHolder(val binding: PhotoCardItemBinding) : RecyclerView.ViewHolder(binding.root) {


    fun setInfo(mInfo: MusicAlbumInfo) {

        binding.titleText.text = mInfo.albumTitle

        binding.photoImage.setResizeImageURI(mInfo.artFileUrl)
        // isUnlocked must be non-null when a row is bound, because the !! throws on null. True
        // hides the icon and false shows it.
        if(mInfo.isUnlocked!!){
            binding.iconImage.visibility = View.GONE
        }else{
            binding.iconImage.visibility = View.VISIBLE
        }


    }
}
