/*
 * Inflates or wraps the constraint item layout and exposes its image, title, subtitle and footer
 * views as typed fields. inflate builds the view tree and hands it to bind, which checks each
 * required child in a fixed order and stops at the first absent one. The root ConstraintLayout is
 * stored twice, as the root view and as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class ConstraintItemBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView footerText;

    private ConstraintItemBinding(ConstraintLayout rootView, AppCompatImageView imageView, AppCompatTextView titleText, AppCompatTextView subtitleText, ConstraintLayout contentLayout, AppCompatTextView footerText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * The layout is inflated with attachToParent false, so viewGroup only supplies layout params.
     * Attaching happens separately through addView when z is true, so z true needs a non-null
     * viewGroup or addView throws NullPointerException.
     */
    public static ConstraintItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(LayoutIds.constraintItem, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return ConstraintItemBinding.bind(view);
    }

    /**
     * n is set to each ID just before its lookup, so when a check fails the exception names that
     * view. For example, if the image and title resolve but the subtitle does not, n still holds
     * the subtitle ID when control falls through.
     */
    public static ConstraintItemBinding bind(View view) {
        int n = Constants.constraintItemImageView;
        AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, n);
        if (appCompatImageView != null) {
            n = Constants.constraintItemTitleText;
            AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
            if (appCompatTextView != null) {
                n = Constants.constraintItemSubtitleText;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                if (appCompatTextView2 != null) {
                    // The root is cast rather than looked up because findChildViewById searches
                    // only below view. A root of another type throws ClassCastException here, not
                    // the missing-view exception.
                    ConstraintLayout constraintLayout = (ConstraintLayout)view;
                    n = Constants.constraintItemFooterText;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                    if (appCompatTextView3 != null) {
                        return new ConstraintItemBinding(constraintLayout, appCompatImageView, appCompatTextView, appCompatTextView2, constraintLayout, appCompatTextView3);
                    }
                }
            }
        }
        // getResourceName turns the failed int ID into its package:type/entry name for the
        // message.
        String string2 = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string2));
    }
}
