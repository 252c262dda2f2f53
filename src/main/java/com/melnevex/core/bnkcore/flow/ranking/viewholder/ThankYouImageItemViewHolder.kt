/*
 * Converts a thank-you content entry into a list of online media items and hands it to the
 * MediaPreviewView in the layout. When the entry has a thumbnail URL, the first URL becomes a
 * video that uses that thumbnail, and the remaining URLs become images. Without a thumbnail, every
 * URL becomes an image. The view is switched to stream mode before it receives the list.
 */
package com.melnevex.core.bnkcore.flow.ranking.viewholder

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.MediaPreviewBinding

import com.melnevex.core.bnkcore.flow.ranking.model.ThankYouContentInfo
import com.melnevex.core.bnkcore.share_component.enums.FileType
import com.melnevex.core.bnkcore.utils.MediaPreviewModel
import com.melnevex.core.bnkcore.views.MediaPreviewView

class ThankYouImageItemViewHolder(val binding: MediaPreviewBinding) : RecyclerView.ViewHolder(binding.rootView) {

    /*Variable*/

    private var mMediaPreviewView: MediaPreviewView? = null

    /*Initial*/

    fun setInfo(info: ThankYouContentInfo) {
        // A new list is built on every bind, so the preview gets exactly this entry's media in URL
        // order.
        val mediaList: ArrayList<MediaPreviewModel> = arrayListOf()

        // With a thumbnail, the first URL is a video and the rest are images
        if (info.thumbnailImageUrl != null) {
            val video = MediaPreviewModel().apply {
                // With a thumbnail present, an empty imageUrlList throws at index 0.
                this.setPathUrl(info.imageUrlList[0])
                this.setType(FileType.VIDEO)
                this.setMode(MediaPreviewModel.Mode.ONLINE)
                this.setVideoThumbnail(info.thumbnailImageUrl)
            }

            mediaList.add(video)

            // The loop starts at 1 because index 0 is already used as the video. With three URLs
            // this adds images 1 and 2.
            for (i in 1 until info.imageUrlList.size) {
                val image = MediaPreviewModel().apply {
                    this.setPathUrl(info.imageUrlList[i])
                    this.setType(FileType.IMAGE)
                    this.setMode(MediaPreviewModel.Mode.ONLINE)
                }

                mediaList.add(image)
            }

        } else {
            for (i in info.imageUrlList.indices) {
                val image = MediaPreviewModel().apply {
                    this.setPathUrl(info.imageUrlList[i])
                    this.setType(FileType.IMAGE)
                    this.setMode(MediaPreviewModel.Mode.ONLINE)
                }

                mediaList.add(image)
            }
        }

        // The reference is refreshed on every bind and points at the view in the current binding.
        mMediaPreviewView = binding.mediaPreview

        mMediaPreviewView?.setMode(MediaPreviewView.STREAM_MODE)
        mMediaPreviewView?.setInfo(mediaList)
    }
}
