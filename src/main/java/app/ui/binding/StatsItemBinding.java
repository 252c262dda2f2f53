/*
 * Binds the stats item layout from LayoutIds.stats_item. bind looks up the avatar, title,
 * subtitle, count and detail views in that order under a LinearLayout root, and builds the holder
 * only when all five are present. Otherwise it throws NullPointerException naming the first id
 * that was not found. inflate only inflates, optionally attaches to a parent, and delegates to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;

/**
 * Immutable holder: every public field refers to a child of root and is non-null in any instance
 * that bind returns.
 */
public final class StatsItemBinding {
    private final LinearLayout root;

    public final SimpleDraweeView avatarView;

    public final AppCompatTextView countText;

    public final AppCompatTextView detailText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    /**
     * Parameters come in lookup order, which differs from the field declaration order; four of
     * them are AppCompatTextView, so swapping any two would still compile and bind the wrong text
     * views.
     */
    private StatsItemBinding(
            LinearLayout root,
            SimpleDraweeView avatarView,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView countText,
            AppCompatTextView detailText
    ) {
        this.root = root;
        this.avatarView = avatarView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.detailText = detailText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static StatsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.stats_item, parent, false);
        // Only this branch uses parent, so a null parent is allowed when attachToParent is false.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static StatsItemBinding bind(View rootView) {
        int id;

        id = Constants.stats_avatar_view;
        SimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
        if (avatarView != null) {
            id = Constants.stats_title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = Constants.stats_subtitle_text;
                AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = Constants.stats_count_text;
                    AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
                    if (countText != null) {
                        id = Constants.stats_detail_text;
                        AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
                        if (detailText != null) {
                            // The root is cast to LinearLayout only after all lookups succeed; a
                            // root of a different type throws ClassCastException here.
                            return new StatsItemBinding(
                                    (LinearLayout) rootView,
                                    avatarView,
                                    titleText,
                                    subtitleText,
                                    countText,
                                    detailText
                            );
                        }
                    }
                }
            }
        }
        // With avatar, title and subtitle found but count missing, id is
        // Constants.stats_count_text and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
