/*
 * Wraps an inflated layout whose root is a RelativeLayout and exposes seven of its child views as
 * final fields, so callers reach them without their own id lookups. The inflate methods build the
 * view tree and hand its root to bind. Bind looks up each child by id and passes them all to the
 * private constructor, and it can also be called on a view that was inflated elsewhere. Both paths
 * throw on the first child that cannot be found, so a returned binding has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ButtonRecyclerBinding {
    /**
     * The same view that was passed to bind, cast to RelativeLayout and returned unchanged by
     * getRoot.
     */
    private final RelativeLayout root;

    public final AppCompatButton button;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView footerView;

    public final AppCompatImageView imageView;

    public final View dividerView;

    /**
     * Private, so bind is the only way to create an instance, and bind calls it only after every
     * lookup has succeeded.
     */
    private ButtonRecyclerBinding(
            RelativeLayout root,
            AppCompatButton button,
            RecyclerView recyclerView,
            TextView titleView,
            TextView subtitleView,
            TextView footerView,
            AppCompatImageView imageView,
            View dividerView) {
        this.root = root;
        this.button = button;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.imageView = imageView;
        this.dividerView = dividerView;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static ButtonRecyclerBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no parent layout params and is not attached; the caller
        // must add it to a container.
        return inflate(inflater, null, false);
    }

    public static ButtonRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Always passes false so LayoutInflater never attaches the view itself. A non-null parent
        // is still used to build layout params for the root.
        View root = inflater.inflate(LayoutIds.buttonRecycler, parent, false);
        if (attachToParent) {
            // The parent must be non-null whenever attachToParent is true, or this call fails; the
            // one-argument inflate passes null with false and so skips it.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonRecyclerBinding bind(View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = Constants.buttonRecyclerButton;
            // Casting null does not throw, so the null check can follow the cast. A view that is
            // found but has another type throws ClassCastException instead.
            AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = Constants.buttonRecyclerList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = Constants.buttonRecyclerTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = Constants.buttonRecyclerSubtitle;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = Constants.buttonRecyclerFooter;
            TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = Constants.buttonRecyclerImage;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = Constants.buttonRecyclerDivider;
            // No cast is applied, so any View subclass satisfies this slot.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            return new ButtonRecyclerBinding((RelativeLayout) rootView, button, recyclerView, titleView, subtitleView, footerView, imageView, dividerView);
        }
        // After a break, id still holds the constant of the lookup that failed. If the button,
        // list and title are found but the subtitle is not, id equals
        // Constants.buttonRecyclerSubtitle and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
