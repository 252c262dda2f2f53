/*
 * Wraps one inflated list-item layout so callers reach its icon, photo, four text views and root
 * container through typed fields instead of repeated lookups. inflate creates the layout and hands
 * it to bind. bind finds each child by id in a fixed order and stops at the first one that is
 * absent. The root view is used twice: as the private rootView returned by getRootView and as the
 * public containerLayout, so both refer to the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemMyGreetingRepliedBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final SimpleDraweeView photoView;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView infoView;
    @NonNull
    public final AppCompatTextView footerView;

    private ItemMyGreetingRepliedBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView iconView,
        @NonNull SimpleDraweeView photoView,
        @NonNull ConstraintLayout containerLayout,
        @NonNull AppCompatTextView titleView,
        @NonNull AppCompatTextView subtitleView,
        @NonNull AppCompatTextView infoView,
        @NonNull AppCompatTextView footerView
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.photoView = photoView;
        this.containerLayout = containerLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.footerView = footerView;
    }

    @NonNull
    public static ItemMyGreetingRepliedBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params suited to it, while false
        // defers attaching. Because the view is added to parent here when attachToParent is true,
        // a null parent only works when it is false.
        View root = inflater.inflate(LayoutIds.photoItem4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyGreetingRepliedBinding bind(@NonNull View rootView) {
        // id always holds the most recently looked-up id. When a lookup returns null, the code
        // falls out of the nested ifs to the throw with that id still set, so the message names
        // exactly the missing view.
        int id;
        id = Constants.photoItem4Icon;
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
        id = Constants.photoItem4Photo;
        SimpleDraweeView photoView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
        if (photoView != null) {
            // No lookup is done for the container: the root itself is cast, which throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;
        id = Constants.photoItem4Title;
        AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
        id = Constants.photoItem4Subtitle;
        AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleView != null) {
        id = Constants.photoItem4Info;
        AppCompatTextView infoView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (infoView != null) {
        id = Constants.photoItem4Footer;
        AppCompatTextView footerView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (footerView != null) {
            return new ItemMyGreetingRepliedBinding(containerLayout, iconView, photoView, containerLayout, titleView, subtitleView, infoView, footerView);
        }
        }
        }
        }
        }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }
}
