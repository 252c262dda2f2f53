/*
 * Binds a view whose root is a ConstraintLayout to a FlexboxLayout, a SimpleDraweeView and two
 * text views. Bind is the only entry point, so the caller inflates the layout elsewhere and passes
 * its root in. Bind resolves the children in a fixed order and throws on the first one it cannot
 * find.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;

public final class FlexboxBinding {
    /**
     * Stored from the argument to bind; no method in this class returns it.
     */
    private final ConstraintLayout rootView;

    public final FlexboxLayout flexboxLayout;

    public final SimpleDraweeView imageView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    private FlexboxBinding(ConstraintLayout rootView,
                           FlexboxLayout flexboxLayout,
                           SimpleDraweeView imageView,
                           AppCompatTextView titleView,
                           AppCompatTextView subtitleView) {
        this.rootView = rootView;
        this.flexboxLayout = flexboxLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static FlexboxBinding bind(View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = Constants.flexboxContainer;
            // A null result passes the cast and is caught by the check below; a view of another
            // type throws ClassCastException here.
            FlexboxLayout flexboxLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (flexboxLayout == null) {
                break missingId;
            }

            id = Constants.flexboxImage;
            SimpleDraweeView imageView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = Constants.flexboxTitle;
            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = Constants.flexboxSubtitle;
            AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // Reached only when all four children exist; the root must be a ConstraintLayout or
            // this cast throws.
            return new FlexboxBinding((ConstraintLayout) rootView, flexboxLayout, imageView,
                    titleView, subtitleView);
        }
        // The id holds the first failed lookup: with the container and image present but the title
        // absent, the message names Constants.flexboxTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
