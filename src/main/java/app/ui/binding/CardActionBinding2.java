/*
 * Builds an immutable holder for the card action layout, which has a button, an icon, a title and
 * a subtitle. inflate always creates the view detached, attaches it to root only on request, and
 * passes it to bind, which does every lookup. bind throws a NullPointerException naming the first
 * absent ID in field order, so a returned holder has all four fields set. The root must be a
 * RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

/**
 * ViewBinding-style holder for the card action layout.
 */
public final class CardActionBinding2 {
    /**
     * This is the same view that bind received, and it is exposed only through getRoot.
     */
    private final RelativeLayout rootView;

    public final AppCompatButton actionButton;
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    private CardActionBinding2(
            RelativeLayout rootView,
            AppCompatButton actionButton,
            AppCompatImageView iconView,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static CardActionBinding2 inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot) {
        // With a non-null root, inflating with attachToRoot false still builds the layout's root
        // parameters from root. addView then attaches the view, which needs root to be non-null.
        View view = inflater.inflate(LayoutIds.CARD_ACTION_LAYOUT, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static CardActionBinding2 bind(View rootView) {
        // Only the subtrees under rootView's children are searched. If two children hold this ID,
        // the earlier child in order wins.
        AppCompatButton actionButton =
                ViewBindings.findChildViewById(rootView, Constants.CARD_ACTION_BUTTON_ID);

        if (actionButton == null) {
            String missingId = rootView.getResources().getResourceName(Constants.CARD_ACTION_BUTTON_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        AppCompatImageView iconView =
                ViewBindings.findChildViewById(rootView, Constants.CARD_ICON_ID);

        if (iconView == null) {
            String missingId = rootView.getResources().getResourceName(Constants.CARD_ICON_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        AppCompatTextView titleText =
                ViewBindings.findChildViewById(rootView, Constants.CARD_TITLE_ID);

        // Checks stop at the first failure, so with both title and subtitle absent only the
        // title's resource name is reported.
        if (titleText == null) {
            String missingId = rootView.getResources().getResourceName(Constants.CARD_TITLE_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        AppCompatTextView subtitleText =
                ViewBindings.findChildViewById(rootView, Constants.CARD_SUBTITLE_ID);

        if (subtitleText == null) {
            String missingId = rootView.getResources().getResourceName(Constants.CARD_SUBTITLE_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // A root of another type throws ClassCastException here, after all four lookups have
        // succeeded.
        return new CardActionBinding2(
                (RelativeLayout) rootView,
                actionButton,
                iconView,
                titleText,
                subtitleText);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
