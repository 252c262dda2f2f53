/*
 * Binds the views of a list row whose root is a RelativeLayout and exposes its four text views,
 * the root and a divider. inflate creates the tree from LayoutIds.relativeItem and passes the root
 * to bind, which checks each required child in order. bind builds the holder only when all are
 * present and otherwise throws with the missing ID's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class RelativeItemBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView timeView;
    @NonNull
    public final AppCompatTextView countView;
    /**
     * Holds the same object as rootView, since bind fills both from the one cast root; changing
     * either changes the same layout.
     */
    @NonNull
    public final RelativeLayout contentLayout;
    /**
     * Typed only as View, so bind applies no cast and the divider may be any view class.
     */
    @NonNull
    public final View dividerView;

    private RelativeItemBinding(
        @NonNull RelativeLayout rootView,
        @NonNull AppCompatTextView titleView,
        @NonNull AppCompatTextView subtitleView,
        @NonNull AppCompatTextView timeView,
        @NonNull AppCompatTextView countView,
        @NonNull RelativeLayout contentLayout,
        @NonNull View dividerView
    ) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.countView = countView;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
    }

    /**
     * parent is marked nullable, yet it is only used to add the root when attachToParent is true.
     * A null parent is valid only with attachToParent false.
     */
    @NonNull
    public static RelativeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.relativeItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeItemBinding bind(@NonNull View rootView) {
        int id;
        id = Constants.relativeItemTitle;
        AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
        id = Constants.relativeItemSubtitle;
        AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleView != null) {
        id = Constants.relativeItemTime;
        AppCompatTextView timeView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (timeView != null) {
        id = Constants.relativeItemCount;
        AppCompatTextView countView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (countView != null) {
            // The root is cast only after the four text views are found, so a root that is not a
            // RelativeLayout throws ClassCastException only when all four exist.
            RelativeLayout contentLayout = (RelativeLayout) rootView;
        id = Constants.relativeItemDivider;
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView != null) {
            // contentLayout is passed twice, filling both the private root field and the public
            // contentLayout field with the same view.
            return new RelativeItemBinding(contentLayout, titleView, subtitleView, timeView, countView, contentLayout, dividerView);
        }
        }
        }
        }
        }
        // If, for instance, all four text views exist but the divider does not, id still holds
        // Constants.relativeItemDivider, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }
}
