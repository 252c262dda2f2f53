/*
 * Binds a list layout with a RelativeLayout root holding a LinearLayout, a title, an icon and a
 * RecyclerView. inflate adds the root to parent only when attachToParent is true, then calls bind.
 * bind looks up the four children in order and throws on the first one missing. No separate footer
 * view is looked up: the footerLayout field is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;

public final class RelativeListBinding {
    private final RelativeLayout rootView;

    /**
     * Same object as rootView, because bind passes the cast root for both, so layout changes made
     * through either reference affect the whole tree.
     */
    public final RelativeLayout footerLayout;

    public final AppCompatImageView iconView;

    public final LinearLayout listLayout;

    public final RecyclerView recyclerView;

    public final AppCompatTextView titleText;

    private RelativeListBinding(RelativeLayout rootView, LinearLayout listLayout,
            AppCompatTextView titleText, AppCompatImageView iconView,
            RecyclerView recyclerView, RelativeLayout footerLayout) {
        this.rootView = rootView;
        this.listLayout = listLayout;
        this.titleText = titleText;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public static RelativeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.relativeList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RelativeListBinding bind(View rootView) {
        int id;
        // id is set before each of the four lookups, so the error path below names the first
        // missing child in the order list layout, title, icon, recycler view. Example: with the
        // list layout and title present but no icon, the message carries the resource name of
        // Constants.relativeListIconView.
        missingId: {
            id = Constants.relativeListLayout;
            LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (listLayout != null) {
                id = Constants.relativeListTitleText;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = Constants.relativeListIconView;
                    AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (iconView != null) {
                        id = Constants.relativeListRecyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            // The root is cast only after all four children are found; a root that
                            // is not a RelativeLayout throws ClassCastException here.
                            RelativeLayout footerLayout = (RelativeLayout) rootView;
                            return new RelativeListBinding(footerLayout, listLayout, titleText, iconView, recyclerView,
                                    footerLayout);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Reached when a required view is missing; id holds the one not found.
        String missingSuffix = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingSuffix));
    }
}
