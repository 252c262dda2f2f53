// Stand-in for the Sharp SVG library (com.pixplicity.sharp), which the registry doesn't serve: it
// hands the drawing on to AndroidSVG (com.caverock:androidsvg-aar), which the registry serves.
package com.pixplicity.sharp;

import android.graphics.drawable.PictureDrawable;
import android.view.View;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

public class Sharp {
    private final InputStream stream;

    private Sharp(InputStream stream) { this.stream = stream; }

    public static Sharp loadInputStream(InputStream stream) { return new Sharp(stream); }

    /** Draws the SVG as the view's background; a missing or unreadable SVG clears it. */
    public void into(View view) {
        PictureDrawable drawable = null;
        if (stream != null) {
            try {
                drawable = new PictureDrawable(SVG.getFromInputStream(stream).renderToPicture());
            } catch (SVGParseException e) {
                e.printStackTrace();
            }
        }
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(drawable);
    }
}
