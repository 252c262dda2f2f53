/*
 * Binds the header item layout, a LinearLayout root holding title, subtitle and value texts and a
 * footer layout. inflate builds the tree and bind resolves the children by ID, throwing at the
 * first one that is missing. The root itself also serves as the content layout, so no separate
 * lookup is done for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class HeaderItemBinding {
    private final LinearLayout rootView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * Same object as rootView; bind passes root for both.
     */
    public final LinearLayout contentLayout;
    public final AppCompatTextView valueText;
    public final LinearLayout footerLayout;

    private HeaderItemBinding(LinearLayout rootView, AppCompatTextView titleText, AppCompatTextView subtitleText, LinearLayout contentLayout, AppCompatTextView valueText, LinearLayout footerLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.valueText = valueText;
        this.footerLayout = footerLayout;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached.
     */
    public static HeaderItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null because addView is called on it.
     */
    public static HeaderItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(LayoutIds.header_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static HeaderItemBinding bind(View view) {
        int i = Constants.header_title;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (titleText != null) {
            i = Constants.header_subtitle;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (subtitleText != null) {
                // Cast here, after two lookups but before the rest; a root that is not a
                // LinearLayout throws ClassCastException at this point even if a later child would
                // also be missing.
                LinearLayout root = (LinearLayout) view;
                i = Constants.header_value;
                AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (valueText != null) {
                    i = Constants.header_footer;
                    LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (footerLayout != null) {
                        // root is passed twice, once as rootView and once as contentLayout.
                        return new HeaderItemBinding(root, titleText, subtitleText, root, valueText, footerLayout);
                    }
                }
            }
        }
        // i holds the ID of whichever lookup came back null, so the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
