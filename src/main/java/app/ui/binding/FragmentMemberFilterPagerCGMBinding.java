/*
 * Binds a RelativeLayout-rooted list layout to its one RecyclerView, throwing with the id's
 * resource name when that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentMemberFilterPagerCGMBinding {
    private final RelativeLayout rootView;

    public final RecyclerView recyclerView;

    private FragmentMemberFilterPagerCGMBinding(RelativeLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, then calls addView itself when attachToParent is true. That path
     * needs a non-null parent.
     */
    public static FragmentMemberFilterPagerCGMBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.recyclerListBinding6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only descendants of the root are searched. A wrong view class under this id fails the
     * explicit cast with ClassCastException, not the null check.
     */
    public static FragmentMemberFilterPagerCGMBinding bind(View rootView) {
        int id = Constants.listRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast runs only after the list is found, so a missing list is reported before a wrong
        // root type.
        return new FragmentMemberFilterPagerCGMBinding((RelativeLayout) rootView, recyclerView);
    }
}
