/*
 * Binds an inflated layout whose root is a ConstraintLayout to six typed child views: two image
 * icons, a SimpleDraweeView, a RelativeLayout and two text views. The inflate method builds the
 * tree from a layout resource and passes its root to bind. Bind resolves each child by id in a
 * fixed order and builds the binding only when every lookup succeeds. Otherwise it throws, naming
 * the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ConstraintDraweeBinding {
    /**
     * Returned as-is by getRoot; set from the view given to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final AppCompatImageView leftIconView;

    public final AppCompatImageView rightIconView;

    public final SimpleDraweeView imageView;

    public final RelativeLayout relativeLayout;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    private ConstraintDraweeBinding(ConstraintLayout rootView,
                                    AppCompatImageView leftIconView,
                                    AppCompatImageView rightIconView,
                                    SimpleDraweeView imageView,
                                    RelativeLayout relativeLayout,
                                    AppCompatTextView titleView,
                                    AppCompatTextView subtitleView) {
        this.rootView = rootView;
        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ConstraintDraweeBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflates with attachToRoot false even when attachToParent is true, so a non-null parent
        // only supplies layout params here. Attaching, if asked for, happens on the next lines.
        View view = inflater.inflate(LayoutIds.constraintDrawee, parent, false);
        if (attachToParent) {
            // Fails when parent is null and attachToParent is true. This class has no inflate
            // overload that supplies a null parent for the caller.
            parent.addView(view);
        }
        return bind(view);
    }

    public static ConstraintDraweeBinding bind(View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = Constants.constraintDraweeLeftIcon;
            AppCompatImageView leftIconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIconView == null) {
                break missingId;
            }

            id = Constants.constraintDraweeRightIcon;
            AppCompatImageView rightIconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightIconView == null) {
                break missingId;
            }

            id = Constants.constraintDraweeImage;
            // A found view that is not a SimpleDraweeView makes this cast throw ClassCastException
            // rather than reaching the null check.
            SimpleDraweeView imageView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = Constants.constraintDraweeContainer;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = Constants.constraintDraweeTitle;
            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = Constants.constraintDraweeSubtitle;
            AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the root itself must be a
            // ConstraintLayout or this cast throws.
            return new ConstraintDraweeBinding((ConstraintLayout) rootView, leftIconView,
                    rightIconView, imageView, relativeLayout, titleView, subtitleView);
        }
        // The id variable names the failed lookup: if the icons, image and container resolve but
        // the title does not, the message names Constants.constraintDraweeTitle.
        // Resources.getResourceName throws if that id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
