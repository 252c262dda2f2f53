/*
 * Holds typed references to a panel layout built around a RecyclerView, with an image, a content
 * layout, a divider, a bottom bar and three text views. inflate creates the view tree and
 * delegates to bind. bind looks up eight children in sequence through nested null checks and
 * returns a holder only when all of them exist. The root view itself fills two slots, rootView and
 * containerLayout, so both refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ListPanelBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView image;

    public final ConstraintLayout contentLayout;

    /**
     * Not a separate child: bind sets it to the root view, so it is always the same object that
     * getRootView returns.
     */
    public final ConstraintLayout containerLayout;

    public final View divider;

    public final LinearLayout bottomBar;

    public final RecyclerView recyclerView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView footerText;

    private ListPanelBinding(ConstraintLayout rootView, AppCompatImageView image,
                             ConstraintLayout contentLayout, ConstraintLayout containerLayout,
                             View divider, LinearLayout bottomBar, RecyclerView recyclerView,
                             AppCompatTextView titleText, AppCompatTextView subtitleText,
                             AppCompatTextView footerText) {
        this.rootView = rootView;
        this.image = image;
        this.contentLayout = contentLayout;
        this.containerLayout = containerLayout;
        this.divider = divider;
        this.bottomBar = bottomBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static ListPanelBinding inflate(LayoutInflater layoutInflater, ViewGroup container, boolean attachToParent) {
        // The container is passed only so layout params can be built; attaching happens by hand
        // below. A null container with attachToParent true throws at addView.
        View root = layoutInflater.inflate(LayoutIds.list_panel, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    public static ListPanelBinding bind(View view) {
        // i always holds the id of the most recent lookup. When any nested check fails, control
        // falls through to the throw at the end with i still naming that missing child.
        int i = Constants.list_panel_image;
        AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (image != null) {
            i = Constants.list_panel_content;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (contentLayout != null) {
                // The root is cast here, after the image and content layout were found but before
                // the remaining lookups. A root that is not a ConstraintLayout therefore throws
                // ClassCastException at this step, even if later children are missing too.
                ConstraintLayout containerLayout = (ConstraintLayout) view;
                i = Constants.list_panel_divider;
                // The divider is kept as a plain View, so only its presence is checked.
                View divider = ViewBindings.findChildViewById(view, i);
                if (divider != null) {
                    i = Constants.list_panel_bottom_bar;
                    LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (bottomBar != null) {
                        i = Constants.list_panel_recycler;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                        if (recyclerView != null) {
                            i = Constants.list_panel_title;
                            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (titleText != null) {
                                i = Constants.list_panel_subtitle;
                                AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (subtitleText != null) {
                                    i = Constants.list_panel_footer;
                                    AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (footerText != null) {
                                        // containerLayout is passed twice, as the private root and
                                        // as the public containerLayout field.
                                        return new ListPanelBinding(containerLayout, image, contentLayout, containerLayout, divider, bottomBar, recyclerView, titleText, subtitleText, footerText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any of the eight lookups returns null. For example, if everything up to
        // the recycler view is found and the title is missing, i holds the title id and its full
        // resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
