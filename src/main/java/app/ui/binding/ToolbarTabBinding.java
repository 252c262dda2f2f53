/*
 * Binds the toolbar_tab layout, whose ConstraintLayout root must contain seven typed children. The
 * inflate overloads create the layout and forward its root to bind. bind resolves the children in
 * a fixed order, returning a binding only when each is found and otherwise throwing with the name
 * of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.core.bnkcore.views.CustomTabLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ToolbarTabBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Resolved from Constants.card, so the view under that id in this layout must be a
     * ConstraintLayout; other bindings read the same id as a CardView.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final AppCompatImageView image;

    /**
     * Read from Constants.top_panel as a RelativeLayout; top_tabs and top_label are looked up
     * separately from the root.
     */
    @NonNull
    public final RelativeLayout panel;

    @NonNull
    public final CustomTabLayout tabLayout;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final Toolbar toolbar;

    private ToolbarTabBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout container,
        @NonNull ViewPager viewPager,
        @NonNull AppCompatImageView image,
        @NonNull RelativeLayout panel,
        @NonNull CustomTabLayout tabLayout,
        @NonNull AppCompatTextView label,
        @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.viewPager = viewPager;
        this.image = image;
        this.panel = panel;
        this.tabLayout = tabLayout;
        this.label = label;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflation never attaches, so the returned view is the layout root that bind expects.
        // With attachToParent true, the root is added afterwards, which requires parent to be
        // non-null.
        View root = inflater.inflate(LayoutIds.toolbar_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarTabBinding bind(@NonNull View view) {
        int id = Constants.card;
        ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = Constants.content_pager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
            if (viewPager != null) {
                id = Constants.top_image;
                AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (image != null) {
                    id = Constants.top_panel;
                    RelativeLayout panel = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (panel != null) {
                        id = Constants.top_tabs;
                        CustomTabLayout tabLayout = (CustomTabLayout) ViewBindings.findChildViewById(view, id);
                        if (tabLayout != null) {
                            id = Constants.top_label;
                            AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (label != null) {
                                // Constants.toolbar is searched from the root after the other six
                                // children; the cast to Toolbar fails if this layout puts a
                                // different widget under that id.
                                id = Constants.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                if (toolbar != null) {
                                    return new ToolbarTabBinding((ConstraintLayout) view, container, viewPager, image, panel, tabLayout, label, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id tried, which is the first one not found, for example
        // Constants.top_tabs if the panel was found but the tabs were not.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
