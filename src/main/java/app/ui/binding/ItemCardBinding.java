/*
 * Gives typed access to the item card layout's five required children. inflate creates the tree
 * and hands its root to bind. bind looks each child up in a fixed order and builds the binding
 * only when all are present. Otherwise bind throws with the resource name of the first absent
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemCardBinding {
    private final ConstraintLayout root;
    public final SimpleDraweeView avatar;
    public final ConstraintLayout content;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final View divider;

    /**
     * Only bind calls this, after all lookups passed, so every field is non-null. name and
     * description arrive as titleText and subtitleText, and includeItemDividerBg arrives as
     * divider.
     */
    private ItemCardBinding(ConstraintLayout root,
                            SimpleDraweeView avatar,
                            ConstraintLayout content, AppCompatTextView name,
                            AppCompatTextView description,
                            View includeItemDividerBg) {
        this.root = root;
        this.avatar = avatar;
        this.content = content;
        this.titleText = name;
        this.subtitleText = description;
        this.divider = includeItemDividerBg;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attach) {
        // attachToRoot stays false so inflate returns the card root itself. Adding it afterwards
        // when attach is true gives the same tree, but parent must then be non-null.
        View view = inflater.inflate(LayoutIds.itemCard, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemCardBinding bind(View rootView) {
        // id tracks the last attempted lookup. With avatar and content present but the name view
        // missing, the fall-through leaves id at ViewIds.name, so the message names that view.
        int id = ViewIds.avatar;
        SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = ViewIds.content;
            ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                id = ViewIds.name;
                AppCompatTextView name = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (name != null) {
                    id = ViewIds.description;
                    AppCompatTextView description =
                            (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (description != null) {
                        id = ViewIds.includeItemDividerBg;
                        View includeItemDividerBg = ViewBindings.findChildViewById(rootView, id);
                        if (includeItemDividerBg != null) {
                            // The root must be a ConstraintLayout; any other root type throws
                            // ClassCastException here, even after all five children were found.
                            return new ItemCardBinding((ConstraintLayout) rootView, avatar, content, name,
                                    description, includeItemDividerBg);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
