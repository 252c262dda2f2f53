/*
 * Holds typed references to the children of an inflated layout whose root is a RelativeLayout: two
 * buttons, an icon, two linear layouts and three text views. inflate builds the view tree and
 * hands it to bind. bind looks up each required child in turn and either returns a binding with
 * every field set or throws, naming the first id it could not find. The fields are filled once at
 * construction and never looked up again, so they always point into the tree that was passed to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once an instance exists.
 */
public final class DialogSendGreetingVideoRetakeBinding {
    private final RelativeLayout root;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final AppCompatImageView iconView;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView captionText;
    /**
     * This is the same RelativeLayout object as root, because bind passes the cast root view for
     * both arguments.
     */
    public final RelativeLayout footerLayout;

    private DialogSendGreetingVideoRetakeBinding(RelativeLayout root, AppCompatButton primaryButton,
            AppCompatButton secondaryButton, AppCompatImageView iconView, LinearLayout leftLayout,
            LinearLayout rightLayout, AppCompatTextView titleText, AppCompatTextView subtitleText,
            AppCompatTextView captionText, RelativeLayout footerLayout) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.iconView = iconView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.footerLayout = footerLayout;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * The layout is inflated with attachToParent false, so the parent only supplies layout params;
     * it is then added by hand when asked. parent must be non-null when attachToParent is true, or
     * addView throws NullPointerException.
     */
    public static DialogSendGreetingVideoRetakeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.buttonRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups are nested, so the first null ends the chain and later views are never searched.
     * viewId always holds the id of the most recent lookup, which lets the exception name the view
     * that failed.
     */
    public static DialogSendGreetingVideoRetakeBinding bind(View root) {
        int viewId = Constants.rowPrimaryButton;
        AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(root, viewId);
        if (primaryButton != null) {
            viewId = Constants.rowSecondaryButton;
            AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(root, viewId);
            if (secondaryButton != null) {
                viewId = Constants.rowIconView;
                AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(root, viewId);
                if (iconView != null) {
                    viewId = Constants.rowLeftLayout;
                    LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
                    if (leftLayout != null) {
                        viewId = Constants.rowRightLayout;
                        LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
                        if (rightLayout != null) {
                            viewId = Constants.rowTitleText;
                            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                            if (titleText != null) {
                                viewId = Constants.rowSubtitleText;
                                AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                                if (subtitleText != null) {
                                    viewId = Constants.rowCaptionText;
                                    AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                                    if (captionText != null) {
                                        RelativeLayout footerLayout;
                                        // findChildViewById searches below the root, not the root
                                        // itself, so the root is cast directly; a root that is not
                                        // a RelativeLayout throws ClassCastException.
                                        footerLayout = (RelativeLayout) root;
                                        return new DialogSendGreetingVideoRetakeBinding(footerLayout, primaryButton, secondaryButton, iconView, leftLayout, rightLayout, titleText, subtitleText, captionText, footerLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if primaryButton, secondaryButton and iconView are found but leftLayout is not,
        // viewId is still Constants.rowLeftLayout here, so that is the name reported.
        // getResourceName returns the package:type/entry form and throws
        // Resources.NotFoundException for an unknown id.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
