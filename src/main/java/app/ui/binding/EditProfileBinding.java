/*
 * Wraps an inflated edit-profile layout in an object that exposes fifteen child views as public
 * fields, so callers can use them without repeating findViewById. The inflate overloads build the
 * layout and pass its root to bind. bind then looks up every child by id in a fixed order and only
 * constructs the object once all of them are found. The first child that cannot be found ends the
 * lookup with a NullPointerException naming that id. The root view, cast to LinearLayout, is kept
 * privately and exposed through getRoot.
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

public final class EditProfileBinding {
    /**
     * Holds the view given to bind, which is the layout's top-level view. It is not the same view
     * as the public root field, which is a CardView found among the children.
     */
    private final LinearLayout rootView;

    public final AppCompatButton saveButton;

    public final AppCompatButton cancelButton;

    public final AppCompatTextView headerText;

    public final AppCompatButton changeButton;

    public final RelativeLayout firstRow;

    public final RelativeLayout secondRow;

    public final RelativeLayout thirdRow;

    /**
     * This is a child CardView whose id is Constants.root, not the top of the layout. Use getRoot
     * for the top-level view.
     */
    public final CardView root;

    public final AppCompatEditText nameInput;

    public final AppCompatImageView avatarImage;

    public final AppCompatTextView nameLabel;

    public final AppCompatTextView bioLabel;

    public final Toolbar toolbar;

    public final AppCompatTextView emailLabel;

    public final AppCompatEditText emailInput;

    /**
     * Private, so only bind creates instances, and only after every argument has been checked for
     * null. Three arguments are AppCompatButtons and four are AppCompatTextViews, so swapping two
     * arguments of the same type still compiles but silently binds the wrong view. The order here
     * must match the call in bind.
     */
    private EditProfileBinding(LinearLayout linearLayout, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, AppCompatTextView appCompatTextView, AppCompatButton appCompatButton3, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, CardView cardView, AppCompatEditText appCompatEditText, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, Toolbar toolbar, AppCompatTextView appCompatTextView4, AppCompatEditText appCompatEditText2) {
        this.rootView = linearLayout;
        this.saveButton = appCompatButton;
        this.cancelButton = appCompatButton2;
        this.headerText = appCompatTextView;
        this.changeButton = appCompatButton3;
        this.firstRow = relativeLayout;
        this.secondRow = relativeLayout2;
        this.thirdRow = relativeLayout3;
        this.root = cardView;
        this.nameInput = appCompatEditText;
        this.avatarImage = appCompatImageView;
        this.nameLabel = appCompatTextView2;
        this.bioLabel = appCompatTextView3;
        this.toolbar = toolbar;
        this.emailLabel = appCompatTextView4;
        this.emailInput = appCompatEditText2;
    }

    /**
     * Passes a null parent and false. The layout therefore gets no layout params from a parent and
     * is returned unattached.
     */
    public static EditProfileBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static EditProfileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false even when the caller wants the view attached. The
        // parent still supplies layout params, and the single addView below does the attaching. If
        // attachToParent is true, viewGroup must be non-null or addView throws.
        View viewInflate = layoutInflater.inflate(LayoutIds.editProfile, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // bind runs on the inflated root whether or not it was attached, so a layout missing a
        // required child fails here.
        return bind(viewInflate);
    }

    public static EditProfileBinding bind(View view) {
        // id is reassigned before each lookup and is never changed after a lookup returns null.
        // When the final throw runs, id therefore still names the missing view. For example, if
        // saveButton and cancelButton are found but headerText is not, id equals
        // Constants.headerText at the throw.
        int id = Constants.saveButton;
        // ViewBindings.findChildViewById searches only the children of view, not view itself. The
        // cast throws ClassCastException if the view with this id is a different type.
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (appCompatButton != null) {
            id = Constants.cancelButton;
            AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (appCompatButton2 != null) {
                id = Constants.headerText;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView != null) {
                    id = Constants.changeButton;
                    AppCompatButton appCompatButton3 = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                    if (appCompatButton3 != null) {
                        id = Constants.firstRow;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                        if (relativeLayout != null) {
                            id = Constants.secondRow;
                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                            if (relativeLayout2 != null) {
                                id = Constants.thirdRow;
                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                if (relativeLayout3 != null) {
                                    id = Constants.root;
                                    CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
                                    if (cardView != null) {
                                        id = Constants.nameInput;
                                        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                                        if (appCompatEditText != null) {
                                            id = Constants.avatarImage;
                                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                            if (appCompatImageView != null) {
                                                id = Constants.nameLabel;
                                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                if (appCompatTextView2 != null) {
                                                    id = Constants.bioLabel;
                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                    if (appCompatTextView3 != null) {
                                                        id = Constants.toolbar;
                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                                        if (toolbar != null) {
                                                            id = Constants.emailLabel;
                                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                            if (appCompatTextView4 != null) {
                                                                id = Constants.emailInput;
                                                                AppCompatEditText appCompatEditText2 = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                                                                if (appCompatEditText2 != null) {
                                                                    // Casting view to LinearLayout throws
                                                                    // ClassCastException if the inflated layout's root
                                                                    // is some other type.
                                                                    return new EditProfileBinding((LinearLayout) view, appCompatButton, appCompatButton2, appCompatTextView, appCompatButton3, relativeLayout, relativeLayout2, relativeLayout3, cardView, appCompatEditText, appCompatImageView, appCompatTextView2, appCompatTextView3, toolbar, appCompatTextView4, appCompatEditText2);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the fifteen lookups returned null. getResourceName turns the
        // numeric id into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the same view that was passed to bind. When the view came from inflate, this is the
     * freshly inflated layout.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
