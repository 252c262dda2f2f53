/*
 * Wraps the theater swiped view layout so callers get its root FrameLayout and the one
 * LinearLayout inside it. inflate creates the tree, and bind fetches that layout by id, throwing a
 * NullPointerException with the id's resource name when it is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the databinding_theater_swiped_view layout, looked up by id.
 */
public final class TheaterSwipedViewBinding {

    /**
     * Set once from bind and never null, since bind throws before constructing the binding when
     * the lookup fails.
     */
    public final LinearLayout layoutSwipeHint;

    public final FrameLayout rootView;

    private TheaterSwipedViewBinding(FrameLayout rootView, LinearLayout layoutSwipeHint) {
        this.rootView = rootView;
        this.layoutSwipeHint = layoutSwipeHint;
    }

    @NonNull
    public static TheaterSwipedViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheaterSwipedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.databinding_theater_swiped_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TheaterSwipedViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layoutSwipeHint;
            LinearLayout layoutSwipeHint = ViewBindings.findChildViewById(rootView, id);
            if (layoutSwipeHint == null) {
                break missingId;
            }
            // The cast succeeds only when the layout's root is a FrameLayout; otherwise bind
            // throws ClassCastException even though the lookup has already passed.
            return new TheaterSwipedViewBinding((FrameLayout) rootView, layoutSwipeHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
