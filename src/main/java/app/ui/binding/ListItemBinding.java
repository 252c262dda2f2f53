/*
 * Binds one list row layout: an action button, a thumbnail and two texts under a RelativeLayout
 * root. inflate creates the row, optionally adds it to the parent, and returns bind's result. bind
 * finds four children in order and throws with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding {
    private final RelativeLayout rootLayout;

    public final AppCompatButton actionButton;

    public final AppCompatImageView thumbnail;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    private ListItemBinding( RelativeLayout rootLayout, AppCompatButton actionButton,
                            AppCompatImageView thumbnail,
                            AppCompatTextView titleText, AppCompatTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }


    public RelativeLayout getRoot() {
        return rootLayout;
    }


    public static ListItemBinding inflate( LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // Never attaches during inflation, so bind always receives the row itself. When
        // attachToParent is true the row is added by hand, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    /**
     * Checks the four ids in a fixed order; the order decides which id appears in the error when
     * several are missing.
     */
    public static ListItemBinding bind( View rootView) {
        int id;
        id = Constants.list_action_button;
        AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = Constants.thumbnail;
            AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail != null) {
                id = Constants.list_title_text;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = Constants.list_subtitle_text;
                    AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // The root is cast only here, after all four children are found, so a
                        // non-RelativeLayout root surfaces as ClassCastException only for an
                        // otherwise complete layout.
                        return new ListItemBinding( (RelativeLayout) rootView,
                                actionButton, thumbnail, titleText, subtitleText);
                    }
                }

            }

        }
        // id still holds the id of the failed lookup. Its resource name goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
