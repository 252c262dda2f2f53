/*
 * Renders map items as clustered markers. After each single item's marker is drawn, its icon is
 * replaced with the item's badge image fetched through Glide. Items not checked in get a faded
 * copy of the badge, and checked-in items get the badge as loaded. The init block prepares an
 * IconGenerator around a square ImageView of MARKER_DIMENSION pixels.
 */
package com.melnevex.core.bnkcore.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.melnevex.core.bnkcore.models.MapItem

class MarkerClusterRenderer(context: Context, map: GoogleMap, clusterManager: ClusterManager<MapItem>) : DefaultClusterRenderer<MapItem>(context, map, clusterManager) {

    private var iconGenerator: IconGenerator? = null
    private var markerImageView: ImageView? = null

    private var mContext: Context? = context

    companion object {
        /**
         * Read once in init, so a new value only affects renderers made afterwards.
         */
        var MARKER_DIMENSION = 150
    }


    init {
        iconGenerator = IconGenerator(context)
        markerImageView = ImageView(context)
        markerImageView!!.layoutParams = ViewGroup.LayoutParams(MARKER_DIMENSION, MARKER_DIMENSION)
        iconGenerator?.setContentView(markerImageView!!)

    }

    // Draws the bitmap with reduced alpha rather than desaturating it
    fun toGrayScale(bmpOriginal: Bitmap): Bitmap {
        val bmpGrayScale = Bitmap.createBitmap(bmpOriginal.width, bmpOriginal.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmpGrayScale)
        val paint = Paint()
        // An alpha of 80 out of 255 leaves about 31 percent opacity. The copy keeps the original
        // width and height.
        paint.alpha = 80
        c.drawBitmap(bmpOriginal, 0f, 0f, paint)
        return bmpGrayScale
    }

    /**
     * The default marker stays until the badge loads. With no failure handler, a failed load
     * leaves it in place.
     */
    override fun onClusterItemRendered(clusterItem: MapItem, marker: Marker) {
        super.onClusterItemRendered(clusterItem, marker)
        mContext?.let { ctx ->
            GlideApp.with(ctx)
                .asBitmap()
                .load(clusterItem.badgeUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (!clusterItem.isCheckIn) {
                            marker.setIcon(
                                BitmapDescriptorFactory.fromBitmap(
                                    toGrayScale(resource)
                                )
                            )
                        } else {
                            marker.setIcon(
                                BitmapDescriptorFactory.fromBitmap(
                                    resource
                                )
                            )
                        }
                    }

                    // Nothing to clear here, since the bitmap is only used inside onResourceReady.
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                })
        }

    }
}
