/*
 * Binds a tabbed main screen layout, holding its tab strip, ViewPager, logo, toolbar and their
 * containers as fields. inflate builds the layout and hands its root to bind. bind finds the six
 * children by id in order and throws a NullPointerException naming the first one it cannot find.
 * The root, cast to ConstraintLayout, is returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.CustomTabLayout;

public final class MainTabsBinding {
    private final ConstraintLayout rootView;

    /**
     * A child ConstraintLayout with id Constants.root. It is found among the children, so it is a
     * different view from rootView.
     */
    public final ConstraintLayout root;

    public final CustomTabLayout tabLayout;

    public final ViewPager viewPager;

    public final AppCompatImageView logo;

    public final RelativeLayout toolbarContainer;

    public final Toolbar toolbar;

    private MainTabsBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, CustomTabLayout customTabLayout, ViewPager viewPager, AppCompatImageView appCompatImageView, RelativeLayout relativeLayout, Toolbar toolbar) {
        this.rootView = constraintLayout;
        this.root = constraintLayout2;
        this.tabLayout = customTabLayout;
        this.viewPager = viewPager;
        this.logo = appCompatImageView;
        this.toolbarContainer = relativeLayout;
        this.toolbar = toolbar;
    }

    /**
     * Returns an unattached view with no parent layout params.
     */
    public static MainTabsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation. Attaching happens once, through
     * addView, and a null viewGroup with attachToParent true fails there.
     */
    public static MainTabsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(LayoutIds.mainTabs, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static MainTabsBinding bind(View view) {
        // Lookups run in field order, and id always holds the id currently being searched, so the
        // exception can name it.
        int id = Constants.root;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = Constants.tabLayout;
            CustomTabLayout customTabLayout = (CustomTabLayout) ViewBindings.findChildViewById(view, id);
            if (customTabLayout != null) {
                id = Constants.viewPager;
                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
                if (viewPager != null) {
                    id = Constants.logo;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (appCompatImageView != null) {
                        id = Constants.toolbarContainer;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                        if (relativeLayout != null) {
                            id = Constants.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                            if (toolbar != null) {
                                // The cast throws ClassCastException if the layout's root is not a
                                // ConstraintLayout.
                                return new MainTabsBinding((ConstraintLayout) view, constraintLayout, customTabLayout, viewPager, appCompatImageView, relativeLayout, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. id is the first missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
