// Stand-in for the Sharp SVG library (the registry does not serve it): the SVG is parsed and drawn
// by AndroidSVG, which the registry serves, and shown in the view (as an ImageView's image, else as
// the view's background).
package com.pixplicity.sharp

import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import com.caverock.androidsvg.SVG
import java.io.InputStream

class Sharp private constructor(private val svg: SVG) {

    fun into(view: View) {
        val drawable = PictureDrawable(svg.renderToPicture())
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        if (view is ImageView) view.setImageDrawable(drawable) else view.background = drawable
    }

    companion object {
        @JvmStatic
        fun loadInputStream(stream: InputStream?): Sharp =
            Sharp(SVG.getFromInputStream(requireNotNull(stream) { "no SVG data" }))
    }
}
