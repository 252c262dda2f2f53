/*
 * Binds the post item layout: inflate builds it from LayoutIds.post_item, and bind finds the
 * avatar, title, time and body views under a LinearLayout root, throwing with the first missing
 * id's name if any lookup fails.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;

import app.res.Constants;
import app.res.LayoutIds;

/**
 * Holds final references to one inflated post row; the four public views are never null once bind
 * returns.
 */
public final class PostItemBinding {
    private final LinearLayout root;

    public final AppCompatTextView bodyText;

    public final SimpleDraweeView avatarView;

    public final AppCompatTextView titleText;

    /**
     * RelativeTimeTextView comes from the ago library; the binding only exposes it and sets no
     * time on it.
     */
    public final RelativeTimeTextView timeText;

    private PostItemBinding(
            LinearLayout root,
            SimpleDraweeView avatarView,
            AppCompatTextView titleText,
            RelativeTimeTextView timeText,
            AppCompatTextView bodyText
    ) {
        this.root = root;
        this.avatarView = avatarView;
        this.titleText = titleText;
        this.timeText = timeText;
        this.bodyText = bodyText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static PostItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.post_item, parent, false);
        // The view is attached by hand after inflating with false, so parent must be non-null when
        // this is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PostItemBinding bind(View rootView) {
        int id;

        id = Constants.post_avatar_view;
        SimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
        if (avatarView != null) {
            id = Constants.post_title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = Constants.post_time_text;
                RelativeTimeTextView timeText = ViewBindings.findChildViewById(rootView, id);
                if (timeText != null) {
                    id = Constants.post_body_text;
                    AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
                    if (bodyText != null) {
                        // The root cast runs only after all four lookups succeed, so a root that
                        // is not a LinearLayout throws ClassCastException rather than the
                        // missing-view error.
                        return new PostItemBinding((LinearLayout) rootView, avatarView, titleText, timeText, bodyText);
                    }
                }
            }
        }
        // id is the last lookup tried, for example Constants.post_time_text when the avatar and
        // title were found but the time view was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
