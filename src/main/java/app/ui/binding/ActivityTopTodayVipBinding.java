/*
 * Wraps a layout whose root is a RelativeLayout and exposes its one required child, a FrameLayout.
 * The inflate overloads create the root without attaching it, optionally add it to the parent, and
 * pass it to bind. bind throws with the child's resource name if the FrameLayout is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import app.res.Constants;
import app.res.LayoutIds;

public final class ActivityTopTodayVipBinding {
    private final RelativeLayout root;

    public final FrameLayout frameContainer;

    private ActivityTopTodayVipBinding(RelativeLayout root, FrameLayout frameContainer) {
        this.root = root;
        this.frameContainer = frameContainer;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static ActivityTopTodayVipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTopTodayVipBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the inflated root, which
        // bind needs; the view is added to the parent separately.
        View root = inflater.inflate(LayoutIds.f2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTopTodayVipBinding bind(View rootView) {
        int id = Constants.pa0;
        FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after the child is found, so a missing child is reported before a
        // wrong root type would be.
        return new ActivityTopTodayVipBinding((RelativeLayout) rootView, frameContainer);
    }
}
