/*
 * Holds typed references to the profile layout's views: an avatar, an image, a linear layout, six
 * text views and a divider, under a ConstraintLayout root. inflate builds the tree from
 * LayoutIds.layout_drawee_profile and passes the root to bind. bind looks up each child in turn
 * and builds the instance only when all of them are present. Otherwise it throws, naming the first
 * missing id. Fields are final and set once, so a binding always points at the views of the single
 * tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class DraweeProfileBinding {
    private final ConstraintLayout rootView;

    /**
     * bind casts the found view to SimpleDraweeView, so the view at Constants.drawee_avatar must
     * be of that class or binding fails with ClassCastException.
     */
    public final SimpleDraweeView avatarView;

    public final AppCompatImageView imageView;

    public final LinearLayout linearLayout;

    /**
     * Same object as the root, filled by a cast in bind rather than by a lookup.
     */
    public final ConstraintLayout contentLayout;

    public final AppCompatTextView firstTextView;

    public final AppCompatTextView secondTextView;

    public final AppCompatTextView thirdTextView;

    public final AppCompatTextView fourthTextView;

    public final AppCompatTextView fifthTextView;

    public final AppCompatTextView sixthTextView;

    /**
     * Held as a plain View, so bind applies no cast and accepts any view type at
     * Constants.drawee_divider.
     */
    public final View divider;

    /**
     * Arguments are positional, and six of them share the type AppCompatTextView. Swapping two of
     * them in the call still compiles but binds the wrong text views to the fields.
     */
    private DraweeProfileBinding(ConstraintLayout rootView, SimpleDraweeView avatarView,
            AppCompatImageView imageView, LinearLayout linearLayout,
            ConstraintLayout contentLayout, AppCompatTextView firstTextView,
            AppCompatTextView secondTextView, AppCompatTextView thirdTextView,
            AppCompatTextView fourthTextView, AppCompatTextView fifthTextView,
            AppCompatTextView sixthTextView, View divider) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.contentLayout = contentLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
        this.divider = divider;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The inflated root is added to the parent only when attachToParent is true, and the parent
     * must then be non-null. In either case bind checks the result.
     */
    public static DraweeProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.layout_drawee_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DraweeProfileBinding bind(View rootView) {
        int id;
        // id is overwritten before every lookup, so after a break it still holds the failed
        // lookup's id. For example, if the fourth text is absent, the three texts before it are
        // found and the error names Constants.drawee_fourth_text.
        missingId: {
            id = Constants.drawee_avatar;
            SimpleDraweeView avatarView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = Constants.drawee_image;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = Constants.drawee_linear_layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // A cast, not a lookup, so no null check follows. If the root is not a
            // ConstraintLayout, this throws ClassCastException even when the earlier lookups
            // succeeded.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = Constants.drawee_first_text;
            AppCompatTextView firstTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = Constants.drawee_second_text;
            AppCompatTextView secondTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = Constants.drawee_third_text;
            AppCompatTextView thirdTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = Constants.drawee_fourth_text;
            AppCompatTextView fourthTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthTextView == null) {
                break missingId;
            }

            id = Constants.drawee_fifth_text;
            AppCompatTextView fifthTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (fifthTextView == null) {
                break missingId;
            }

            id = Constants.drawee_sixth_text;
            AppCompatTextView sixthTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (sixthTextView == null) {
                break missingId;
            }

            id = Constants.drawee_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new DraweeProfileBinding((ConstraintLayout) rootView, avatarView, imageView, linearLayout,
                    contentLayout, firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView,
                    sixthTextView, divider);
        }
        // Only a break reaches this line. The resource name makes the message readable, and the
        // exception type is NullPointerException for every missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
