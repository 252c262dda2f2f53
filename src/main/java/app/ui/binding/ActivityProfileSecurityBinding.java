/*
 * Collects the views of the profile screen layout, a LinearLayout root with seventeen required
 * descendants, into final fields. inflate inflates the layout without attaching it, optionally
 * adds it to the given parent, and hands the root to bind. bind looks up each id in a fixed order
 * inside a labeled block. Any miss breaks out of the block to a single throw that names the id,
 * while success returns from inside the block. getRoot gives back the inflated root held alongside
 * the children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityProfileSecurityBinding {
    /**
     * The inflated root, kept private and reached through getRoot; bind casts it to LinearLayout
     * before storing it here.
     */
    private final LinearLayout rootView;

    public final CardView cardView;

    public final LinearLayout firstLinearLayout;

    public final AppCompatTextView firstTextView;

    public final AppCompatImageView firstImageView;

    public final AppCompatImageView secondImageView;

    public final AppCompatImageView thirdImageView;

    public final RelativeLayout firstRelativeLayout;

    public final RelativeLayout secondRelativeLayout;

    public final AppCompatImageView fourthImageView;

    public final LinearLayout secondLinearLayout;

    public final RelativeLayout thirdRelativeLayout;

    /**
     * Held as a plain View, so the element under profile_divider may be of any view class.
     */
    public final View divider;

    public final Toolbar toolbar;

    public final AppCompatTextView secondTextView;

    public final LinearLayout thirdLinearLayout;

    public final AppCompatTextView thirdTextView;

    public final AppCompatTextView fourthTextView;

    /**
     * Only bind calls this, after every lookup succeeded, so no field is ever null. Parameters are
     * positional and many share a type (four AppCompatTextView, four AppCompatImageView, three
     * LinearLayout, three RelativeLayout). Reordering either this list or the call in bind would
     * still compile but wire views to the wrong fields.
     */
    private ActivityProfileSecurityBinding(LinearLayout rootView, CardView cardView,
            LinearLayout firstLinearLayout, AppCompatTextView firstTextView,
            AppCompatImageView firstImageView, AppCompatImageView secondImageView,
            AppCompatImageView thirdImageView, RelativeLayout firstRelativeLayout,
            RelativeLayout secondRelativeLayout, AppCompatImageView fourthImageView,
            LinearLayout secondLinearLayout, RelativeLayout thirdRelativeLayout,
            View divider, Toolbar toolbar, AppCompatTextView secondTextView,
            LinearLayout thirdLinearLayout, AppCompatTextView thirdTextView,
            AppCompatTextView fourthTextView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.firstLinearLayout = firstLinearLayout;
        this.firstTextView = firstTextView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.firstRelativeLayout = firstRelativeLayout;
        this.secondRelativeLayout = secondRelativeLayout;
        this.fourthImageView = fourthImageView;
        this.secondLinearLayout = secondLinearLayout;
        this.thirdRelativeLayout = thirdRelativeLayout;
        this.divider = divider;
        this.toolbar = toolbar;
        this.secondTextView = secondTextView;
        this.thirdLinearLayout = thirdLinearLayout;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and attachToParent false, so the returned
     * root is not yet part of any view hierarchy.
     */
    public static ActivityProfileSecurityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and attaches by hand afterwards, so the inflater
     * returns the layout root itself instead of the parent, which is the view bind expects.
     * Passing attachToParent true with a null parent fails at addView.
     */
    public static ActivityProfileSecurityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.layout_profile_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityProfileSecurityBinding bind(View rootView) {
        // Declared outside the labeled block so that its last assigned value survives the break
        // and reaches the throw below.
        int id;
        // Java labels live in their own namespace, so this label and the String missingId after
        // the block do not clash. Leaving the block by break skips the return at its end, so the
        // code after the block runs only when a view is missing.
        missingId: {
            // card_view, image_view, toolbar and toolbar_text are the same constants
            // ActivityDeleteAccountOtpBinding binds, so changing one of them affects both bindings.
            id = Constants.card_view;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = Constants.profile_first_linear_layout;
            LinearLayout firstLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstLinearLayout == null) {
                break missingId;
            }

            id = Constants.profile_first_text;
            AppCompatTextView firstTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            // Lookup order matters only for reporting. If the views under ic_2fa and
            // ic_reset_authen are both missing, the break happens here and the message names
            // ic_2fa alone.
            id = Constants.ic_2fa;
            AppCompatImageView firstImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstImageView == null) {
                break missingId;
            }

            id = Constants.profile_second_image;
            AppCompatImageView secondImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            id = Constants.ic_reset_authen;
            AppCompatImageView thirdImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (thirdImageView == null) {
                break missingId;
            }

            id = Constants.profile_first_relative_layout;
            RelativeLayout firstRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstRelativeLayout == null) {
                break missingId;
            }

            id = Constants.profile_second_relative_layout;
            RelativeLayout secondRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondRelativeLayout == null) {
                break missingId;
            }

            id = Constants.image_view;
            AppCompatImageView fourthImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (fourthImageView == null) {
                break missingId;
            }

            id = Constants.profile_second_linear_layout;
            LinearLayout secondLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondLinearLayout == null) {
                break missingId;
            }

            id = Constants.profile_third_relative_layout;
            RelativeLayout thirdRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (thirdRelativeLayout == null) {
                break missingId;
            }

            id = Constants.profile_divider;
            // Only the presence of this id is checked; unlike the other lookups, the found view is
            // not cast.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = Constants.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = Constants.toolbar_text;
            AppCompatTextView secondTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = Constants.profile_third_linear_layout;
            LinearLayout thirdLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (thirdLinearLayout == null) {
                break missingId;
            }

            id = Constants.profile_third_text;
            AppCompatTextView thirdTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = Constants.profile_fourth_text;
            AppCompatTextView fourthTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthTextView == null) {
                break missingId;
            }

            // Casts the root to LinearLayout. A layout with another top-level element throws
            // ClassCastException here, after all seventeen lookups have already passed.
            return new ActivityProfileSecurityBinding((LinearLayout) rootView, cardView, firstLinearLayout, firstTextView,
                    firstImageView, secondImageView, thirdImageView, firstRelativeLayout, secondRelativeLayout,
                    fourthImageView, secondLinearLayout, thirdRelativeLayout, divider, toolbar, secondTextView,
                    thirdLinearLayout, thirdTextView, fourthTextView);
        }
        // id holds whichever constant was assigned last before the break. For example, a missing
        // toolbar leaves id at Constants.toolbar, and the message ends with that resource's
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
