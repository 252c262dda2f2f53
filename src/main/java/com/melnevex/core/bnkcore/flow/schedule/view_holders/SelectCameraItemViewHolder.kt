/*
 * Shows a theater camera's name in an image-and-text row; only the text view is filled here, and
 * nothing else in the row is changed.
 */
package com.melnevex.core.bnkcore.flow.schedule.view_holders

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.models.theater.TheaterWatchCameraInfo
import app.ui.binding.ImageTextRowBinding

class SelectCameraItemViewHolder(val binding: ImageTextRowBinding) :
    RecyclerView.ViewHolder(binding.rootView) {
    fun setInfo(theaterLiveCamera: TheaterWatchCameraInfo) {
        binding?.textView?.text = theaterLiveCamera.cameraName
    }
}
