/*
 * Binds the tabbed_text layout to typed fields: a LinearLayout root holding three nested layouts,
 * three text views and a ViewPager. bind looks up seven children by ID in order and assigns the
 * root itself to fourthLayout, so root and fourthLayout always refer to the same view. It returns
 * a binding only when every lookup succeeds. Otherwise it throws NullPointerException with the
 * resource name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;
import app.res.Constants;
import app.res.LayoutIds;

public final class TabbedTextBinding {
    private final LinearLayout root;

    public final LinearLayout firstLayout;
    /**
     * The only nested layout typed as RelativeLayout; the layout must declare second_layout with
     * that class or the cast in bind throws.
     */
    public final RelativeLayout secondLayout;
    public final LinearLayout thirdLayout;
    /**
     * Set to the root view rather than looked up by ID, so it returns the same object as getRoot.
     */
    public final LinearLayout fourthLayout;
    public final AppCompatTextView textOne;
    public final AppCompatTextView textTwo;
    public final AppCompatTextView textThree;
    public final ViewPager viewPager;

    private TabbedTextBinding(
            LinearLayout root,
            LinearLayout firstLayout,
            RelativeLayout secondLayout,
            LinearLayout thirdLayout,
            LinearLayout fourthLayout,
            AppCompatTextView textOne,
            AppCompatTextView textTwo,
            AppCompatTextView textThree,
            ViewPager viewPager
    ) {
        this.root = root;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.viewPager = viewPager;
    }

    /**
     * There is no form without a parent argument here; callers pass null and false for a detached
     * view. A null parent with attachToParent true makes addView throw NullPointerException.
     */
    public static TabbedTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.tabbed_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TabbedTextBinding bind(View root) {
        int index = Constants.first_layout;
        LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(root, index);
        if (firstLayout != null) {
            index = Constants.second_layout;
            RelativeLayout secondLayout = (RelativeLayout) ViewBindings.findChildViewById(root, index);
            if (secondLayout != null) {
                index = Constants.third_layout;
                LinearLayout thirdLayout = (LinearLayout) ViewBindings.findChildViewById(root, index);
                if (thirdLayout != null) {
                    // The root cast comes after three lookups, so a root that is not a
                    // LinearLayout throws ClassCastException only once first_layout, second_layout
                    // and third_layout are found. index keeps third_layout during this step.
                    LinearLayout fourthLayout = (LinearLayout) root;
                    index = Constants.text_one;
                    AppCompatTextView textOne = (AppCompatTextView) ViewBindings.findChildViewById(root, index);
                    if (textOne != null) {
                        index = Constants.text_two;
                        AppCompatTextView textTwo = (AppCompatTextView) ViewBindings.findChildViewById(root, index);
                        if (textTwo != null) {
                            index = Constants.text_three;
                            AppCompatTextView textThree = (AppCompatTextView) ViewBindings.findChildViewById(root, index);
                            if (textThree != null) {
                                // tabbed_view_pager is a separate ID from the view_pager used in
                                // ActivityMissionHistoryBinding.
                                index = Constants.tabbed_view_pager;
                                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(root, index);
                                if (viewPager != null) {
                                    // fourthLayout fills both the root parameter and the
                                    // fourthLayout parameter.
                                    return new TabbedTextBinding(
                                            fourthLayout,
                                            firstLayout,
                                            secondLayout,
                                            thirdLayout,
                                            fourthLayout,
                                            textOne,
                                            textTwo,
                                            textThree,
                                            viewPager
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if the three layouts and three texts are found but tabbed_view_pager is
        // absent, index holds Constants.tabbed_view_pager and the message names that resource.
        String missingId = root.getResources().getResourceName(index);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
