/*
 * Binds a layout that is inflated straight into a caller's parent, so the binding's root is that
 * parent and not a view of its own. inflate adds the layout's views to parent and then calls bind
 * on parent. bind finds two relative layouts, a title, a constraint container and a linear
 * container below that view and throws if any is missing. Because the root is kept as a plain
 * View, getRoot needs no cast and works with whatever parent was passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.res.Constants;
import app.res.LayoutIds;

public final class HeaderBinding3 {
    private final View rootView;

    public final RelativeLayout headerLayout;

    public final RelativeLayout footerLayout;

    public final TextView titleText;

    public final ConstraintLayout constraintContainer;

    public final LinearLayout linearContainer;

    private HeaderBinding3(View rootView, RelativeLayout headerLayout,
            RelativeLayout footerLayout, TextView titleText,
            ConstraintLayout constraintContainer, LinearLayout linearContainer) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.constraintContainer = constraintContainer;
        this.linearContainer = linearContainer;
    }

    public View getRoot() {
        return rootView;
    }

    public static HeaderBinding3 inflate(LayoutInflater inflater, ViewGroup parent) {
        // The check runs before inflating because the inflated views must be attached to parent
        // and bind then searches under it; without a parent there is nothing to attach to or
        // search.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches its result to parent, so bind walks parent's children.
        // If parent already holds a child with one of these ids, whichever comes first in child
        // order is returned.
        inflater.inflate(LayoutIds.za, parent);
        return bind(parent);
    }

    /**
     * Bind specified view into a class
     *
     * @param rootView root view that this binding represents
     * @return view binding display specified root view
     */
    public static HeaderBinding3 bind(View rootView) {
        // Look up every required child; the first one missing is reported by its id.
        int id;
        missingId: {
            // Lookups run in the order written: the header layout, then the footer, title,
            // constraint container and linear container. When several are missing, only the first
            // of them is named.
            id = Constants.pj;
            RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = Constants.qj;
            RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = Constants.rj;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Constants.XE;
            ConstraintLayout constraintContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintContainer == null) {
                break missingId;
            }

            id = Constants.FF;
            LinearLayout linearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }

            return new HeaderBinding3(rootView, headerLayout, footerLayout, titleText, constraintContainer, linearContainer);
        }
        // This line is reached only after a break. getResourceName turns the numeric id into its
        // package:type/entry name, which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
