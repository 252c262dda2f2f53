/*
 * Wraps the list screen layout, a ConstraintLayout root, in a holder of typed references to a
 * RecyclerView, a LinearLayout and an image view. inflate creates the tree and passes its root to
 * bind, which resolves the three children by id and throws on the first that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyLayout;
    public final AppCompatImageView iconImage;

    private ListScreenBinding(@NonNull ConstraintLayout rootView,
                              @NonNull RecyclerView recyclerView,
                              @NonNull LinearLayout emptyLayout,
                              @NonNull AppCompatImageView iconImage) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.iconImage = iconImage;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Attachment is done by addView after inflating, so the parent only lends layout params;
        // attachToParent true with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(LayoutIds.listScreenBinding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        // Reused across the three lookups so the exception names whichever child was not found;
        // the lookups stop at the first failure.
        int id;

        id = Constants.listScreenRecyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw missingId(rootView, id);
        }

        id = Constants.listScreenEmptyLayout;
        LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
        if (emptyLayout == null) {
            throw missingId(rootView, id);
        }

        id = Constants.listScreenIconImage;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            throw missingId(rootView, id);
        }

        // Casting last means a root that is not a ConstraintLayout is detected only after all
        // three children are found.
        return new ListScreenBinding((ConstraintLayout) rootView, recyclerView, emptyLayout, iconImage);
    }

    /**
     * Returned, not thrown, so each check reads as throw missingId(...) and the compiler treats
     * the branch as ending.
     */
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
