/*
 * Connects a VideoQualityModel to a VideoQualityView. Construction initializes the view and fills
 * its adapter from the model, so the view must be able to build its list before the presenter
 * exists. setVideoQuality updates the view, stores the choice in the model, notifies the listener,
 * and dismisses the dialog 200 ms later. available checks whether the first track group has a
 * format matching a VideoQuality by either dimension. setupDialog makes the dialog a full-width,
 * transparent window pinned to the bottom.
 */
package com.melnevex.core.bnkcore.flow.video_quality.presenter

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.Gravity
import android.view.WindowManager
import app.res.AppStyles
import com.google.android.exoplayer2.Format
import com.melnevex.core.bnkcore.flow.video_quality.enums.VideoQuality
import com.melnevex.core.bnkcore.flow.video_quality.model.VideoQualityModel
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityDialog
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityView

class VideoQualityPresenter(val context: Context?, val model: VideoQualityModel, val view: VideoQualityView, val listener: VideoQualityDialog.OnVideoQualitySelectionListener?) {

    init {
        view.initView()
        view.setupAdapter(model.avaiableQuality , model.currentQuality, model.isAuto, model.maxWidth, model.maxheight)
    }

    fun available(quality: VideoQuality): Boolean{
        return if (!model.avaiableQuality.isEmpty){
            // Only group 0 is searched. A match on width or height counts, so QUALITY_1080P
            // matches a 1920x1080 format by its height.
            val track  = model.avaiableQuality[0]
            var isAvaiable = false
            for (i in 0 until track.length){
                val item = track.getFormat(i)
                if (item.width == quality.defination || item.height == quality.defination){
                    isAvaiable = true
                    break
                }
            }
            isAvaiable
        }else{
            false
        }
    }

    fun setVideoQuality(quality: Format, position: Int){

        // -1 is what the adapter's auto row sends. The view then gets no format and auto mode,
        // while the model and listener still receive the format that was passed in.
        if (position == -1){
            view.onSelectedVideoQuality(null, true)
        }else{
            view.onSelectedVideoQuality(quality, false)
        }
        model.saveQuality(quality)
        listener?.onSelectedQuality(quality ,position)
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread.
        Handler().postDelayed({
            view.dismissDialog()
        }, 200)
    }

    fun setupDialog(dialog: Dialog?) {
        // When the dialog is null nothing is styled, and each window call is skipped if there is
        // no window.
        dialog?.let {
            it.setCanceledOnTouchOutside(true)
            it.window?.setWindowAnimations(AppStyles.windowAnimations)
            it.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.window?.setGravity(Gravity.BOTTOM)
        }
    }

}
