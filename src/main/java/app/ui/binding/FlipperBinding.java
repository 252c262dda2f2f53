/*
 * Binds the flipper layout, whose LinearLayout root holds one required AwesomeViewFlipper child
 * looked up by id. inflate creates the tree without attaching, adds it to parent on request, then
 * calls bind, which throws NullPointerException naming the id if the flipper is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melnevex.core.bnkcore.views.AwesomeViewFlipper;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class FlipperBinding {
    private final LinearLayout rootLayout;

    public final LinearLayout contentLayout;
    public final AwesomeViewFlipper viewFlipper;

    private FlipperBinding(LinearLayout rootLayout, LinearLayout contentLayout, AwesomeViewFlipper viewFlipper) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.viewFlipper = viewFlipper;
    }

    /**
     * With shouldAttachToParent true, a null parent throws at addView.
     */
    public static FlipperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean shouldAttachToParent) {
        View view = inflater.inflate(LayoutIds.FLIPPER, parent, false);
        if (shouldAttachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FlipperBinding bind(View view) {
        // The root fills both contentLayout and rootLayout; a root that is not a LinearLayout
        // throws ClassCastException here, before any lookup.
        LinearLayout contentLayout = (LinearLayout) view;
        AwesomeViewFlipper viewFlipper = (AwesomeViewFlipper) ViewBindings.findChildViewById(view, Constants.FLIPPER_VIEW);
        if (viewFlipper == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.FLIPPER_VIEW));
        }
        return new FlipperBinding(contentLayout, contentLayout, viewFlipper);
    }
}
