/*
 * Binds a RelativeLayout-rooted form layout of twenty-four required child views. They are header
 * and body LinearLayouts, left and right RelativeLayouts, a title, an icon, an action button, two
 * edit texts and fifteen numbered label text views. Both inflate overloads hand the inflated view
 * to bind, which resolves the children one at a time in a fixed order. bind builds the binding
 * through the private constructor only after all twenty-four are found, and the first absent ID
 * ends the search with an exception.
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

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class FormBinding {

    /**
     * Private, exposed only through getRoot. It is the view passed to bind, cast to RelativeLayout
     * as the last step before construction, so a root of another type fails with
     * ClassCastException only after every child has been found.
     */
    private final RelativeLayout root;
    /**
     * Each public field below is final and set once from bind's results. None can be null, because
     * bind throws before calling the constructor when any lookup returns null.
     */
    public final LinearLayout headerLayout;
    public final AppCompatTextView titleText;
    public final AppCompatImageView iconImage;
    public final AppCompatButton actionButton;
    public final LinearLayout bodyLayout;
    public final RelativeLayout leftLayout;
    public final RelativeLayout rightLayout;
    public final AppCompatEditText inputField;
    public final AppCompatEditText secondInputField;
    /**
     * The fifteen label fields share one type and are filled from Constants.formLabelOne through
     * Constants.formLabelFifteen in matching order. Adding a label means adding a field, a
     * constructor parameter, an assignment and a lookup together.
     */
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView labelFour;
    public final AppCompatTextView labelFive;
    public final AppCompatTextView labelSix;
    public final AppCompatTextView labelSeven;
    public final AppCompatTextView labelEight;
    public final AppCompatTextView labelNine;
    public final AppCompatTextView labelTen;
    public final AppCompatTextView labelEleven;
    public final AppCompatTextView labelTwelve;
    public final AppCompatTextView labelThirteen;
    public final AppCompatTextView labelFourteen;
    public final AppCompatTextView labelFifteen;

    /**
     * All twenty-five parameters are positional and fifteen share AppCompatTextView. An argument
     * misplaced in bind's call still compiles and silently binds a label to the wrong field, so
     * keep the parameter list, the assignments and the call in the same order.
     */
    private FormBinding(RelativeLayout root,
                        LinearLayout headerLayout,
                        AppCompatTextView titleText,
                        AppCompatImageView iconImage,
                        AppCompatButton actionButton,
                        LinearLayout bodyLayout,
                        RelativeLayout leftLayout,
                        RelativeLayout rightLayout,
                        AppCompatEditText inputField,
                        AppCompatEditText secondInputField,
                        AppCompatTextView labelOne,
                        AppCompatTextView labelTwo,
                        AppCompatTextView labelThree,
                        AppCompatTextView labelFour,
                        AppCompatTextView labelFive,
                        AppCompatTextView labelSix,
                        AppCompatTextView labelSeven,
                        AppCompatTextView labelEight,
                        AppCompatTextView labelNine,
                        AppCompatTextView labelTen,
                        AppCompatTextView labelEleven,
                        AppCompatTextView labelTwelve,
                        AppCompatTextView labelThirteen,
                        AppCompatTextView labelFourteen,
                        AppCompatTextView labelFifteen) {
        // The constructor only stores references. It does no null or type checks and relies on
        // bind to have done them.
        this.root = root;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.bodyLayout = bodyLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.inputField = inputField;
        this.secondInputField = secondInputField;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
        this.labelFourteen = labelFourteen;
        this.labelFifteen = labelFifteen;
    }

    /**
     * Delegates with a null parent and no attachment. With no parent, the inflater cannot build
     * layout parameters for the root, so the root's layout_ attributes from the XML are not
     * applied.
     */
    public static FormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false. That way the inflater returns the layout's own
        // root rather than the parent, which bind needs, while a non-null parent still supplies
        // matching layout parameters.
        View root = inflater.inflate(LayoutIds.form, parent, false);
        // Attachment is done by hand. attachToParent true with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Walks twenty-four lookups as nested null checks. ids always holds the ID most recently
     * tried, so when a lookup returns null the code drops through every enclosing if to the throw
     * with that ID still in ids. For example, if formIcon and formLabelNine are both absent, the
     * walk stops at formIcon, the third lookup, and the message names formIcon. formLabelNine is
     * reported only after formIcon is restored.
     */
    public static FormBinding bind(View root) {
        int ids = Constants.headerLayout;
        // findChildViewById searches the views below root, so each lookup depends only on its ID
        // existing somewhere in the inflated tree, not on how deeply the view is nested.
        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(root, ids);
        if (headerLayout != null) {
            ids = Constants.formTitle;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, ids);
            if (titleText != null) {
                ids = Constants.formIcon;
                AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(root, ids);
                if (iconImage != null) {
                    ids = Constants.formButton;
                    // A view found under an ID but of another class fails at its cast with
                    // ClassCastException, not with the missing-view message. Both the ID and the
                    // widget class in the layout must match these casts.
                    AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(root, ids);
                    if (actionButton != null) {
                        ids = Constants.formBody;
                        LinearLayout bodyLayout = (LinearLayout) ViewBindings.findChildViewById(root, ids);
                        if (bodyLayout != null) {
                            ids = Constants.formLeftLayout;
                            RelativeLayout leftLayout = (RelativeLayout) ViewBindings.findChildViewById(root, ids);
                            if (leftLayout != null) {
                                ids = Constants.formRightLayout;
                                RelativeLayout rightLayout = (RelativeLayout) ViewBindings.findChildViewById(root, ids);
                                if (rightLayout != null) {
                                    ids = Constants.formInput;
                                    // The two edit-text lookups use distinct IDs but the same
                                    // type. Swapping formInput and formSecondInput in the layout
                                    // would not fail here; it would only exchange which field each
                                    // view lands in.
                                    AppCompatEditText inputField = (AppCompatEditText) ViewBindings.findChildViewById(root, ids);
                                    if (inputField != null) {
                                        ids = Constants.formSecondInput;
                                        AppCompatEditText secondInputField = (AppCompatEditText) ViewBindings.findChildViewById(root, ids);
                                        if (secondInputField != null) {
                                            // From here the fifteen label lookups follow the same
                                            // pattern, with the nesting one level deeper per
                                            // lookup. Any null among them still falls through to
                                            // the single throw after the final closing brace.
                                            ids = Constants.formLabelOne;
                                            AppCompatTextView labelOne = (AppCompatTextView) ViewBindings.findChildViewById(root, ids);
                                            if (labelOne != null) {
                                                ids = Constants.formLabelTwo;
                                                AppCompatTextView labelTwo = (AppCompatTextView) ViewBindings.findChildViewById(root, ids);
                                                if (labelTwo != null) {
                                                    ids = Constants.formLabelThree;
                                                    AppCompatTextView labelThree = (AppCompatTextView) ViewBindings.findChildViewById(root, ids);
                                                    if (labelThree != null) {
                                                        ids = Constants.formLabelFour;
                                                        AppCompatTextView labelFour = (AppCompatTextView) ViewBindings.findChildViewById(root, ids);
                                                        if (labelFour != null) {
                                                            ids = Constants.formLabelFive;
                                                            AppCompatTextView labelFive = (AppCompatTextView) ViewBindings.findChildViewById(root, ids);
                                                            if (labelFive != null) {
                                                                ids = Constants.formLabelSix;
                                                                AppCompatTextView labelSix = (AppCompatTextView) ViewBindings.findChildViewById(root, ids);
                                                                if (labelSix != null) {
                                                                    ids = Constants.formLabelSeven;
                                                                    AppCompatTextView labelSeven = (AppCompatTextView) ViewBindings.findChildViewById(root, ids);
                                                                    if (labelSeven != null) {
                                                                        ids = Constants.formLabelEight;
                                                                        AppCompatTextView labelEight = (AppCompatTextView) ViewBindings.findChildViewById(root, ids);
                                                                        if (labelEight != null) {
                                                                            ids = Constants.formLabelNine;
                                                                            AppCompatTextView labelNine = (AppCompatTextView) ViewBindings.findChildViewById(root, ids);
                                                                            if (labelNine != null) {
                                                                                ids = Constants.formLabelTen;
                                                                                AppCompatTextView labelTen = (AppCompatTextView) ViewBindings.findChildViewById(root, ids);
                                                                                if (labelTen != null) {
                                                                                    ids = Constants.formLabelEleven;
                                                                                    AppCompatTextView labelEleven = (AppCompatTextView) ViewBindings.findChildViewById(root, ids);
                                                                                    if (labelEleven != null) {
                                                                                        ids = Constants.formLabelTwelve;
                                                                                        AppCompatTextView labelTwelve = (AppCompatTextView) ViewBindings.findChildViewById(root, ids);
                                                                                        if (labelTwelve != null) {
                                                                                            ids = Constants.formLabelThirteen;
                                                                                            AppCompatTextView labelThirteen = (AppCompatTextView) ViewBindings.findChildViewById(root, ids);
                                                                                            if (labelThirteen != null) {
                                                                                                ids = Constants.formLabelFourteen;
                                                                                                AppCompatTextView labelFourteen = (AppCompatTextView) ViewBindings.findChildViewById(root, ids);
                                                                                                if (labelFourteen != null) {
                                                                                                    ids = Constants.formLabelFifteen;
                                                                                                    // Last lookup. Reaching its non-null branch means
                                                                                                    // all twenty-four children were found, and that is
                                                                                                    // the only path that returns.
                                                                                                    AppCompatTextView labelFifteen = (AppCompatTextView) ViewBindings.findChildViewById(root, ids);
                                                                                                    if (labelFifteen != null) {
                                                                                                        // The root cast happens here, after all child
                                                                                                        // checks, so a missing child is reported before a
                                                                                                        // wrong root type would be.
                                                                                                        return new FormBinding((RelativeLayout)root, headerLayout, titleText, iconImage,
                                                                                                                actionButton, bodyLayout, leftLayout, rightLayout, inputField, secondInputField,
                                                                                                                labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven,
                                                                                                                labelEight, labelNine, labelTen, labelEleven, labelTwelve, labelThirteen,
                                                                                                                labelFourteen, labelFifteen);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID still
        // held in ids into its package:type/entry name, so the message identifies which required
        // view the layout lacks.
        String missingId = root.getResources().getResourceName(ids);
        // The failure is reported as a NullPointerException carrying that name rather than as a
        // null return, so callers never get a partially bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
