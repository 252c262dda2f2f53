/*
 * Gives typed access to a layout with a ConstraintLayout root holding a toolbar, a nested
 * ConstraintLayout, a button, an image, a RelativeLayout panel, a RecyclerView, two TextView
 * labels and an AppCompatTextView badge. inflate creates the tree without attaching, adds it to
 * the parent only when asked and delegates to bind. bind resolves the nine children in a fixed
 * order and stops at the first missing one with a NullPointerException, so a returned binding has
 * every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ToolbarRecyclerBinding {

    private final ConstraintLayout root;

    public final AppCompatImageView imageView;

    public final Button button;

    public final ConstraintLayout contentLayout;

    public final TextView firstLabel;

    public final RelativeLayout panel;

    public final AppCompatTextView badgeText;

    public final TextView secondLabel;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    /**
     * Parameter order follows bind's lookup order, not the field order; firstLabel and secondLabel
     * share a type, so swapping them compiles but binds the wrong labels.
     */
    private ToolbarRecyclerBinding(
            ConstraintLayout rootView, ConstraintLayout contentLayout, Button button,
            AppCompatImageView imageView, RelativeLayout panel, RecyclerView recyclerView,
            Toolbar toolbar, TextView firstLabel, TextView secondLabel,
            AppCompatTextView badgeText) {
        this.root = rootView;
        this.contentLayout = contentLayout;
        this.button = button;
        this.imageView = imageView;
        this.panel = panel;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.badgeText = badgeText;
    }

    public static ToolbarRecyclerBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent throws NullPointerException at addView; false
        // returns a tree the caller must add itself.
        View inflate = layoutInflater.inflate(LayoutIds.toolbarRecycler, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static ToolbarRecyclerBinding bind(View view) {
        // The nested layout is found under Constants.container, the same id constant
        // LoadingLayoutBinding uses for its container.
        int id = Constants.container;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = Constants.toolbarButton;
            // The cast is to android.widget.Button, so any Button subclass under this id passes; a
            // view of another type throws ClassCastException.
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = Constants.toolbarImageView;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView != null) {
                    id = Constants.toolbarPanel;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (relativeLayout != null) {
                        id = Constants.toolbarRecyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            id = Constants.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                            if (toolbar != null) {
                                id = Constants.toolbarFirstLabel;
                                // The labels are cast only to TextView, while the badge below
                                // needs an AppCompatTextView; a plain TextView under the badge id
                                // fails that cast.
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    id = Constants.toolbarSecondLabel;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        id = Constants.toolbarBadgeText;
                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (appCompatTextView != null) {
                                            // Reached only when all nine lookups return non-null;
                                            // the root cast to ConstraintLayout throws
                                            // ClassCastException for any other root type.
                                            return new ToolbarRecyclerBinding((ConstraintLayout) view, constraintLayout, button, appCompatImageView,
                                                    relativeLayout, recyclerView, toolbar, textView, textView2, appCompatTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the toolbar is missing, id was last set to Constants.toolbar, so the
        // message names that id's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
