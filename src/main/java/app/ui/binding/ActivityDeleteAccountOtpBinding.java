/*
 * Holds typed references to twelve views of a form screen whose root is a LinearLayout: two
 * buttons, four text views, an edit text, an image, a CardView, two RelativeLayouts and a Toolbar.
 * The inflate overloads create the layout and hand it to bind, which looks up each view by
 * resource id in a fixed sequence. When every lookup succeeds, bind builds the instance through
 * the private constructor. Otherwise it throws a NullPointerException naming the first id that
 * found nothing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityDeleteAccountOtpBinding {
    /**
     * The only private field, filled from the view given to bind after a LinearLayout cast, so
     * this layout's top element must be a LinearLayout; callers reach it through getRoot.
     */
    private final LinearLayout rootView;

    public final AppCompatButton firstButton;

    public final AppCompatTextView firstTextView;

    public final AppCompatButton secondButton;

    public final RelativeLayout firstRelativeLayout;

    public final CardView cardView;

    public final RelativeLayout secondRelativeLayout;

    public final AppCompatEditText editText;

    public final AppCompatImageView imageView;

    public final AppCompatTextView secondTextView;

    public final AppCompatTextView thirdTextView;

    public final Toolbar toolbar;

    public final AppCompatTextView fourthTextView;

    /**
     * Called only by bind once all twelve lookups have succeeded; it stores the arguments in the
     * order bind passes them. Several arguments share a type, so a swapped pair would still
     * compile.
     */
    private ActivityDeleteAccountOtpBinding(LinearLayout rootView, AppCompatButton firstButton,
            AppCompatTextView firstTextView, AppCompatButton secondButton,
            RelativeLayout firstRelativeLayout, CardView cardView,
            RelativeLayout secondRelativeLayout, AppCompatEditText editText,
            AppCompatImageView imageView, AppCompatTextView secondTextView,
            AppCompatTextView thirdTextView, Toolbar toolbar,
            AppCompatTextView fourthTextView) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.firstTextView = firstTextView;
        this.secondButton = secondButton;
        this.firstRelativeLayout = firstRelativeLayout;
        this.cardView = cardView;
        this.secondRelativeLayout = secondRelativeLayout;
        this.editText = editText;
        this.imageView = imageView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.toolbar = toolbar;
        this.fourthTextView = fourthTextView;
    }

    /**
     * Returns the view passed to bind, which after inflate is the layout's own root.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a container, so the root is neither attached nor given parent-derived
     * layout params.
     */
    public static ActivityDeleteAccountOtpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is fixed at false, so the inflater returns the layout root, not the parent. The
     * parent, when given, only supplies layout params, and addView performs the attachment when
     * requested.
     */
    public static ActivityDeleteAccountOtpBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.layout_form_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDeleteAccountOtpBinding bind(View rootView) {
        int id;
        // Any break leaves this block, skips the return and reaches the throw, where id still
        // holds the constant of the failed lookup.
        missingId: {
            id = Constants.form_first_button;
            AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = Constants.form_first_text;
            AppCompatTextView firstTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = Constants.form_second_button;
            AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = Constants.form_first_relative_layout;
            RelativeLayout firstRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstRelativeLayout == null) {
                break missingId;
            }

            id = Constants.card_view;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = Constants.form_second_relative_layout;
            RelativeLayout secondRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondRelativeLayout == null) {
                break missingId;
            }

            // The explicit cast requires an AppCompatEditText here; a view of another class under
            // this id throws ClassCastException instead of being reported as missing.
            id = Constants.form_edit_text;
            AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = Constants.image_view;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = Constants.form_second_text;
            AppCompatTextView secondTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = Constants.form_third_text;
            AppCompatTextView thirdTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            // ActivityDeleteAccountBinding and ActivityDeleteAccountDescBinding also look up
            // Constants.toolbar, so one id names the toolbar in several layouts; each lookup
            // searches only beneath its own root.
            id = Constants.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = Constants.toolbar_text;
            AppCompatTextView fourthTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthTextView == null) {
                break missingId;
            }

            // The LinearLayout cast of rootView happens only here, after every child has been
            // found.
            return new ActivityDeleteAccountOtpBinding((LinearLayout) rootView, firstButton, firstTextView, secondButton,
                    firstRelativeLayout, cardView, secondRelativeLayout, editText, imageView, secondTextView,
                    thirdTextView, toolbar, fourthTextView);
        }
        // Example: if form_edit_text is absent, the image and later lookups never run, id keeps
        // that constant, and getResourceName turns it into the resource name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
