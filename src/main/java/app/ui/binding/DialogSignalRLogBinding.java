/*
 * Binds a RelativeLayout-rooted panel to a LinearLayout container, a title text, an icon and a
 * RecyclerView. inflate builds the tree and passes it to bind. bind returns a binding only when
 * all four children are found, and otherwise throws naming the first missing one.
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

import app.res.LayoutIds;
import app.res.Constants;
import androidx.viewbinding.ViewBindings;

public final class DialogSignalRLogBinding {
    private final RelativeLayout rootView;
    /**
     * This is the same object as rootView; bind casts the root view once for this field and again
     * for rootView.
     */
    public final RelativeLayout contentLayout;
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;

    /**
     * The parameter order differs from the field declaration order, so a new caller must match the
     * arguments to this order.
     */
    private DialogSignalRLogBinding(RelativeLayout rootView, LinearLayout container, AppCompatTextView titleText, AppCompatImageView iconImage, RelativeLayout contentLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.container = container;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * parent is used for layout params only. When attachToParent is true it must be non-null, or
     * addView throws.
     */
    public static DialogSignalRLogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.RECYCLER_PANEL, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The lookup order is container, title, icon, then the recycler view. Once one is null, no
     * later view is searched.
     */
    public static DialogSignalRLogBinding bind(View view) {
        int id;
        
        id = Constants.CONTAINER;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, id);
        
        if (container != null) {
            id = Constants.TITLE_TEXT;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        
            if (titleText != null) {
                id = Constants.ICON_IMAGE;
                AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        
                if (iconImage != null) {
                    // The root cast happens before the recycler lookup, so a root that is not a
                    // RelativeLayout throws ClassCastException even if the recycler view would
                    // also be missing.
                    RelativeLayout contentLayout = (RelativeLayout) view;
                    id = Constants.RECYCLER_VIEW;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        
                    if (recyclerView != null) {
                        return new DialogSignalRLogBinding((RelativeLayout) view, container, titleText, iconImage, contentLayout, recyclerView);
                    }
                }
            }
        }
        
        // id still holds the failed lookup; for example, a missing icon reports
        // Constants.ICON_IMAGE.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
