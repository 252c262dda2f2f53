/*
 * Shows a theater camera's name as the title of a simple row. No click handling or other fields
 * are set up here.
 */
package com.melnevex.core.bnkcore.flow.schedule.view_holders

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.models.theater.TheaterWatchCameraInfo
import app.ui.binding.SimpleRowBinding

class TheaterLiveCameraItemViewHolder(val binding: SimpleRowBinding) :
    RecyclerView.ViewHolder(
        binding.root
    ) {
    fun setInfo(theaterLiveCamera: TheaterWatchCameraInfo) {
        binding.titleText.text = theaterLiveCamera.cameraName
    }
}
