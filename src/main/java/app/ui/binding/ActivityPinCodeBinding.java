/*
 * Wraps an inflated layout whose root is a ConstraintLayout, holding two containers, fifteen text
 * views and six divider views as final fields. Both inflate overloads end in bind after inflating
 * LayoutIds.detailBinding6, and bind can also take a view inflated elsewhere. bind searches the
 * root's descendants for each of the twenty-three required ids in a fixed order. It constructs the
 * object only if none is missing; otherwise it throws a NullPointerException naming the first
 * absent id. The root is reached through getRootView, not a getRoot accessor as in the other
 * bindings here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityPinCodeBinding {
    /**
     * Looked up by Constants.detail_header_container; the layout must give that id a LinearLayout
     * or bind throws ClassCastException at the cast.
     */
    public final LinearLayout headerContainer;

    /**
     * Looked up by Constants.detail_body_container and cast to RelativeLayout, with the same
     * ClassCastException on a type mismatch.
     */
    public final RelativeLayout bodyContainer;

    /**
     * valueText1 through valueText15 map one to one onto Constants.detail_value_text_1 through
     * detail_value_text_15. All are AppCompatTextView, so the compiler cannot catch two of them
     * being swapped.
     */
    public final AppCompatTextView valueText1;

    public final AppCompatTextView valueText2;

    public final AppCompatTextView valueText3;

    public final AppCompatTextView valueText4;

    public final AppCompatTextView valueText5;

    public final AppCompatTextView valueText6;

    public final AppCompatTextView valueText7;

    public final AppCompatTextView valueText8;

    public final AppCompatTextView valueText9;

    public final AppCompatTextView valueText10;

    public final AppCompatTextView valueText11;

    public final AppCompatTextView valueText12;

    public final AppCompatTextView valueText13;

    public final AppCompatTextView valueText14;

    public final AppCompatTextView valueText15;

    /**
     * The six dividers are typed as plain View, so bind accepts any view class under
     * detail_divider_1 through detail_divider_6 and never throws ClassCastException for them; only
     * their presence is checked.
     */
    public final View dividerOne;

    public final View dividerTwo;

    public final View dividerThree;

    public final View dividerFour;

    public final View dividerFive;

    public final View dividerSix;

    /**
     * The root itself, cast from the view bind receives; it is declared after the public fields
     * but is the first constructor argument.
     */
    private final ConstraintLayout rootView;

    /**
     * Called only from bind with every reference already checked non-null, so no field is ever
     * null. Parameters are positional: the fifteen text views come in numeric order, then the six
     * dividers. A shift by one would still compile and silently misassign views.
     */
    private ActivityPinCodeBinding(final ConstraintLayout rootView,
                           final LinearLayout headerContainer,
                           final RelativeLayout bodyContainer,
                           final AppCompatTextView valueText1,
                           final AppCompatTextView valueText2,
                           final AppCompatTextView valueText3,
                           final AppCompatTextView valueText4,
                           final AppCompatTextView valueText5,
                           final AppCompatTextView valueText6,
                           final AppCompatTextView valueText7,
                           final AppCompatTextView valueText8,
                           final AppCompatTextView valueText9,
                           final AppCompatTextView valueText10,
                           final AppCompatTextView valueText11,
                           final AppCompatTextView valueText12,
                           final AppCompatTextView valueText13,
                           final AppCompatTextView valueText14,
                           final AppCompatTextView valueText15,
                           final View dividerOne,
                           final View dividerTwo,
                           final View dividerThree,
                           final View dividerFour,
                           final View dividerFive,
                           final View dividerSix) {
        this.rootView = rootView;
        this.headerContainer = headerContainer;
        this.bodyContainer = bodyContainer;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
        this.valueText6 = valueText6;
        this.valueText7 = valueText7;
        this.valueText8 = valueText8;
        this.valueText9 = valueText9;
        this.valueText10 = valueText10;
        this.valueText11 = valueText11;
        this.valueText12 = valueText12;
        this.valueText13 = valueText13;
        this.valueText14 = valueText14;
        this.valueText15 = valueText15;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.dividerSix = dividerSix;
    }

    /**
     * Inflates with no parent and no attachment, leaving the caller to place the returned root.
     */
    public static ActivityPinCodeBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z decides attachment. The inflater is always told false so it returns the layout root rather
     * than viewGroup, and addView attaches the root when z is true. viewGroup may be null only
     * when z is false; null with true throws NullPointerException at addView.
     */
    public static ActivityPinCodeBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup,
                                         final boolean z) {
        final View inflater  = layoutInflater.inflate(LayoutIds.detailBinding6, viewGroup, false);
        if (z) {
            viewGroup.addView(inflater);
        }
        return bind(inflater);
    }

    /**
     * Twenty-three lookups run in a fixed order, each storing its constant in id first, so the
     * first null leaves the nested ifs with id still holding that constant. For example, if
     * everything through detail_value_text_9 is found but detail_value_text_10 is missing, the
     * exception names detail_value_text_10. Later ids are never checked, so a second missing view
     * only surfaces after the first is restored.
     */
    public static ActivityPinCodeBinding bind(final View view) {
        int id = Constants.detail_header_container;
        final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = Constants.detail_body_container;
            final RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (relativeLayout != null) {
                id = Constants.detail_value_text_1;
                // Local names run one behind the field names: appCompatTextView holds valueText1,
                // appCompatTextView1 holds valueText2, and so on up to appCompatTextView14 holding
                // valueText15.
                final AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView != null) {
                    id = Constants.detail_value_text_2;
                    final AppCompatTextView appCompatTextView1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (appCompatTextView1 != null) {
                        id = Constants.detail_value_text_3;
                        final AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (appCompatTextView2 != null) {
                            id = Constants.detail_value_text_4;
                            final AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (appCompatTextView3 != null) {
                                id = Constants.detail_value_text_5;
                                final AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (appCompatTextView4 != null) {
                                    id = Constants.detail_value_text_6;
                                    final AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (appCompatTextView5 != null) {
                                        id = Constants.detail_value_text_7;
                                        final AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (appCompatTextView6 != null) {
                                            id = Constants.detail_value_text_8;
                                            final AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                            if (appCompatTextView7 != null) {
                                                id = Constants.detail_value_text_9;
                                                final AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                if (appCompatTextView8 != null) {
                                                    id = Constants.detail_value_text_10;
                                                    final AppCompatTextView appCompatTextView9 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                    if (appCompatTextView9 != null) {
                                                        id = Constants.detail_value_text_11;
                                                        final AppCompatTextView appCompatTextView10 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                        if (appCompatTextView10 != null) {
                                                            id = Constants.detail_value_text_12;
                                                            final AppCompatTextView appCompatTextView11 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                            if (appCompatTextView11 != null) {
                                                                id = Constants.detail_value_text_13;
                                                                final AppCompatTextView appCompatTextView12 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                if (appCompatTextView12 != null) {
                                                                    id = Constants.detail_value_text_14;
                                                                    final AppCompatTextView appCompatTextView13 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                    if (appCompatTextView13 != null) {
                                                                        id = Constants.detail_value_text_15;
                                                                        final AppCompatTextView appCompatTextView14 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                        if (appCompatTextView14 != null) {
                                                                            id = Constants.detail_divider_1;
                                                                            // appCompatTextView15 through appCompatTextView20
                                                                            // are plain Views for dividerOne through dividerSix
                                                                            // despite their names, and no cast is applied, so
                                                                            // any view type is taken.
                                                                            final View appCompatTextView15 = ViewBindings.findChildViewById(view, id);
                                                                            if (appCompatTextView15 != null) {
                                                                                id = Constants.detail_divider_2;
                                                                                final View appCompatTextView16 = ViewBindings.findChildViewById(view, id);
                                                                                if (appCompatTextView16 != null) {
                                                                                    id = Constants.detail_divider_3;
                                                                                    final View appCompatTextView17 = ViewBindings.findChildViewById(view, id);
                                                                                    if (appCompatTextView17 != null) {
                                                                                        id = Constants.detail_divider_4;
                                                                                        final View appCompatTextView18 = ViewBindings.findChildViewById(view, id);
                                                                                        if (appCompatTextView18 != null) {
                                                                                            id = Constants.detail_divider_5;
                                                                                            final View appCompatTextView19 = ViewBindings.findChildViewById(view, id);
                                                                                            if (appCompatTextView19 != null) {
                                                                                                id = Constants.detail_divider_6;
                                                                                                final View appCompatTextView20 = ViewBindings.findChildViewById(view, id);
                                                                                                if (appCompatTextView20 != null) {
                                                                                                    // The root is cast to ConstraintLayout only here,
                                                                                                    // after all child lookups succeed, so a layout whose
                                                                                                    // root is another type throws ClassCastException
                                                                                                    // rather than the missing-view exception.
                                                                                                    return new ActivityPinCodeBinding((ConstraintLayout) view, linearLayout, relativeLayout, appCompatTextView, appCompatTextView1, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8, appCompatTextView9, appCompatTextView10, appCompatTextView11, appCompatTextView12, appCompatTextView13, appCompatTextView14, appCompatTextView15, appCompatTextView16, appCompatTextView17, appCompatTextView18, appCompatTextView19, appCompatTextView20);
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
        // getResourceName turns the numeric id into a package:type/entry string for the message;
        // this line is reached only when one of the twenty-three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the ConstraintLayout bind received; with inflate and z true, it is the child added
     * to viewGroup, not viewGroup itself.
     */
    public ConstraintLayout getRootView() {
        return rootView;
    }
}
