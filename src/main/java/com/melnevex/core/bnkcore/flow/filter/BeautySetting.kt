package com.melnevex.core.bnkcore.flow.filter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.res.ResourceIdTable

/**
 * Holds the video call's beauty style, colour filter and filter strength, and tells the listener
 * which of them changed: key 9 for the style (mode 0), key 5 for the filter (mode 2) and key 6 for
 * the filter strength, 0 to 10, from the seek bar.
 */
class BeautySetting(private val context: Context) {

    interface IOnBeautyParamsChangeListener {
        fun onBeautyParamsChange(params: BeautyParams, key: Int)
    }

    class BeautyParams {
        var mBeautyStyle: Int = 0
        var mFilterBmp: Bitmap? = null
        var mFilterMixLevel: Int = 0
    }

    private val params = BeautyParams()
    private var listener: IOnBeautyParamsChangeListener? = null

    // The filter tab's pictures, in the order of its titles; the first, "None", clears the filter.
    private val filterDrawables = listOf(ResourceIdTable.filterNone, ResourceIdTable.filterWhite,
        ResourceIdTable.filterRomantic, ResourceIdTable.filterVivid, ResourceIdTable.filterBeauty,
        ResourceIdTable.filterPink, ResourceIdTable.filterClassic, ResourceIdTable.filterBlue,
        ResourceIdTable.filterFresh, ResourceIdTable.filterJapaneseStyle)

    fun setBeautyParamsChangeListener(listener: IOnBeautyParamsChangeListener) {
        this.listener = listener
    }

    fun setBeautyParams(mode: Int, position: Int) {
        when (mode) {
            0 -> {
                params.mBeautyStyle = position
                listener?.onBeautyParamsChange(params, 9)
            }
            2 -> {
                params.mFilterBmp = if (position in 1 until filterDrawables.size) {
                    BitmapFactory.decodeResource(context.resources, filterDrawables[position])
                } else {
                    null
                }
                listener?.onBeautyParamsChange(params, 5)
            }
        }
    }

    fun setSeekBarValue(mode: Int, position: Int, value: Int) {
        if (mode == 2) {
            params.mFilterMixLevel = value
            listener?.onBeautyParamsChange(params, 6)
        }
    }
}
