/*
 * Binds a header panel layout whose root is a ConstraintLayout holding a nested ConstraintLayout,
 * an icon and three text views. inflate builds it from LayoutIds.headerPanel, and bind fetches the
 * five children in order, failing on the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class HeaderPanelBinding {
    public final ConstraintLayout headerLayout;
    public final AppCompatImageView iconImage;
    private final ConstraintLayout rootLayout;
    public final AppCompatTextView footerText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    private HeaderPanelBinding(ConstraintLayout rootLayout, ConstraintLayout headerLayout, AppCompatImageView iconImage, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView footerText) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * The parent must be non-null if addToParent is true. attachToRoot is false so that the
     * returned view is the header root that bind casts.
     */
    public static HeaderPanelBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean addToParent) {
        View itemView = layoutInflater.inflate(LayoutIds.headerPanel, parent, false);
        if (addToParent) {
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    /**
     * Uses the header-specific constants, such as headerIconImageId and headerTitleTextId, not the
     * ones AppBarBinding reads.
     */
    public static HeaderPanelBinding bind(View rootView) {
        // Id of the view being looked up, reported if it is missing.
        int id = Constants.headerLayoutId;
        // headerLayout is a descendant found by id, separate from the root, which bind casts on
        // its own.
        ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            id = Constants.headerIconImageId;
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = Constants.headerTitleTextId;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = Constants.headerSubtitleTextId;
                    AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = Constants.headerFooterTextId;
                        AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (footerText != null) {
                            // Throws ClassCastException if the root is not a ConstraintLayout.
                            return new HeaderPanelBinding((ConstraintLayout) rootView, headerLayout, iconImage, titleText, subtitleText, footerText);
                        }
                    }
                }
            }
        }
        // id holds the failing lookup; if only footerText is missing, the message names
        // headerFooterTextId.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
