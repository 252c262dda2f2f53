/*
 * Binds a layout with a RelativeLayout root to five typed child views: an app bar, its
 * AppBarLayout, a back image, a content container and a RecyclerView. inflate builds the tree from
 * app.res.LayoutIds.list_screen and calls bind. bind looks up each child by id inside a labeled
 * block and throws, naming the first missing id, if any lookup returns null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melnevex.core.bnkcore.share_component.BaseAppBar;

public final class ActivityGlobalRedeemHistoryBinding {
    /**
     * Returned by getRoot; it is the view that was passed to bind, cast to RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final BaseAppBar appBar;

    public final AppBarLayout appBarLayout;

    public final AppCompatImageView backImage;

    public final RelativeLayout contentContainer;

    public final RecyclerView recyclerView;

    /**
     * Private, so instances come only from bind, after all five views have been found.
     */
    private ActivityGlobalRedeemHistoryBinding(@NonNull RelativeLayout rootView, @NonNull BaseAppBar appBar,
            @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView backImage,
            @NonNull RelativeLayout contentContainer, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.appBarLayout = appBarLayout;
        this.backImage = backImage;
        this.contentContainer = contentContainer;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGlobalRedeemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlobalRedeemHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the new root rather than parent, while a given parent still
        // supplies layout params.
        View root = inflater.inflate(app.res.LayoutIds.list_screen, parent, false);
        // A true attachToParent with a null parent throws here, despite the Nullable marker.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGlobalRedeemHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the absent view; with
        // appBar present but backImage missing, the message carries the resource name of
        // Constants.back_image.
        missingId: {
            id = app.res.Constants.app_bar;
            BaseAppBar appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = app.res.Constants.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = app.res.Constants.back_image;
            AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = app.res.Constants.content_container;
            RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = app.res.Constants.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root itself must be a RelativeLayout, or this cast throws ClassCastException
            // after every lookup has succeeded.
            return new ActivityGlobalRedeemHistoryBinding((RelativeLayout) rootView, appBar, appBarLayout, backImage, contentContainer, recyclerView);
        }
        // Converts the failing numeric id into its resource name so the exception identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
