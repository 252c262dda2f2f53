/*
 * Binds a search layout rooted in a LinearLayout with nineteen required children: several text
 * views, an edit field, containers, a custom tab layout, a ViewPager, a ViewSwitcher, an image and
 * two plain views. inflate builds a detached tree, attaches it to parent only on request and hands
 * it to bind. bind resolves every child in a fixed order. It either returns a binding whose fields
 * are all non-null or throws, naming the first child it could not find. Nothing here configures
 * the views; callers do that through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.core.bnkcore.views.CustomTabLayout;

import androidx.viewbinding.ViewBindings;
import app.res.Constants;
import app.res.LayoutIds;

public final class TabbedSearchBinding {
    /**
     * The root stays private and is read through getRoot; it is the same view passed to bind, cast
     * to LinearLayout.
     */
    private final LinearLayout root;

    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    public final TextView thirdLabel;

    public final AppCompatTextView fourthText;

    public final AppCompatTextView fifthText;

    public final AppCompatTextView sixthText;

    public final AppCompatTextView seventhText;

    public final AppCompatEditText searchInput;

    public final LinearLayout contentLayout;

    public final ConstraintLayout constraintLayout;

    public final CustomTabLayout tabLayout;

    public final AppCompatTextView actionText;

    /**
     * Nothing in this class connects viewPager to tabLayout, so any pairing of tabs and pages is
     * up to the caller.
     */
    public final ViewPager viewPager;

    public final ViewSwitcher viewSwitcher;

    public final ImageView iconImage;

    public final TextView labelText1;

    public final TextView labelText2;

    /**
     * Both dividers are typed as plain View, so bind stores them without a cast and accepts any
     * view class carrying the matching id.
     */
    public final View firstDivider;

    public final View secondDivider;

    /**
     * The private constructor only stores references. bind is its only caller and passes each
     * argument after a null check.
     */
    private TabbedSearchBinding(LinearLayout root, AppCompatTextView firstText,
            AppCompatTextView secondText, TextView thirdLabel, AppCompatTextView fourthText,
            AppCompatTextView fifthText, AppCompatTextView sixthText,
            AppCompatTextView seventhText, AppCompatEditText searchInput,
            LinearLayout contentLayout, ConstraintLayout constraintLayout,
            CustomTabLayout tabLayout, AppCompatTextView actionText, ViewPager viewPager,
            ViewSwitcher viewSwitcher, ImageView iconImage, TextView labelText1, TextView labelText2,
            View firstDivider, View secondDivider) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdLabel = thirdLabel;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.searchInput = searchInput;
        this.contentLayout = contentLayout;
        this.constraintLayout = constraintLayout;
        this.tabLayout = tabLayout;
        this.actionText = actionText;
        this.viewPager = viewPager;
        this.viewSwitcher = viewSwitcher;
        this.iconImage = iconImage;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static TabbedSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the inflater use parent for layout
        // params. A null parent with attachToParent true fails at addView below.
        View root = inflater.inflate(LayoutIds.K4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabbedSearchBinding bind(View rootView) {
        // Look up every required child; the first one missing is reported by its id.
        int id;
        // Because id is overwritten before each of the nineteen lookups, its value on break is
        // exactly the lookup that failed. Example: if searchInput and viewPager are both absent,
        // the seven text lookups succeed, the searchInput lookup breaks, and the message names
        // searchInput's id. viewPager is never checked.
        missingId: {
            id = Constants.B1;
            AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = Constants.Na;
            AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = Constants.Oa;
            TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = Constants.Pa;
            AppCompatTextView fourthText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = Constants.Qa;
            AppCompatTextView fifthText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = Constants.Ra;
            AppCompatTextView sixthText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (sixthText == null) {
                break missingId;
            }

            id = Constants.Sa;
            AppCompatTextView seventhText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (seventhText == null) {
                break missingId;
            }

            id = Constants.Ta;
            AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = Constants.Ua;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = Constants.Va;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = Constants.Wa;
            // Like the other casts, this one fails with ClassCastException rather than the
            // missing-view message if the view found has another class.
            CustomTabLayout tabLayout = (CustomTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = Constants.Xa;
            AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = Constants.Ya;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = Constants.Za;
            ViewSwitcher viewSwitcher = (ViewSwitcher) ViewBindings.findChildViewById(rootView, id);
            if (viewSwitcher == null) {
                break missingId;
            }

            id = Constants.Si;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = Constants.z10;
            TextView labelText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText1 == null) {
                break missingId;
            }

            id = Constants.A10;
            TextView labelText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText2 == null) {
                break missingId;
            }

            id = Constants.Uf0;
            // No cast is needed since the field type is View; only a null result stops the bind.
            View firstDivider = ViewBindings.findChildViewById(rootView, id);
            if (firstDivider == null) {
                break missingId;
            }

            id = Constants.Wf0;
            View secondDivider = ViewBindings.findChildViewById(rootView, id);
            if (secondDivider == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all nineteen lookups succeed, so a wrong
            // root type surfaces here last.
            return new TabbedSearchBinding((LinearLayout) rootView, firstText, secondText, thirdLabel, fourthText, fifthText, sixthText, seventhText, searchInput, contentLayout, constraintLayout, tabLayout, actionText, viewPager, viewSwitcher, iconImage, labelText1, labelText2, firstDivider, secondDivider);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // An id with no resource entry would make this call throw a resource-not-found exception
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
