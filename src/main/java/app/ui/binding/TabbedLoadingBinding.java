/*
 * Wraps an inflated tabbed screen whose root is a LoadingLayout, holding a content frame, divider,
 * header frame, toolbar, custom tab layout, view pager and title text. The one-argument inflate
 * delegates with no parent and no attachment. The three-argument inflate inflates unattached,
 * optionally adds the view to the parent, and calls bind. bind checks the children in a fixed
 * order, content frame first and title text last, and stops at the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.CustomTabLayout;
import com.melnevex.core.bnkcore.views.LoadingLayout;

public final class TabbedLoadingBinding {
    private final LoadingLayout root;
    public final FrameLayout contentFrame;
    public final View divider;
    public final LoadingLayout loadingLayout;
    public final FrameLayout headerFrame;
    public final RelativeLayout toolbarLayout;
    public final CustomTabLayout tabLayout;
    public final ViewPager viewPager;
    public final TextView titleText;

    private TabbedLoadingBinding(LoadingLayout root, FrameLayout contentFrame, View divider, LoadingLayout loadingLayout, FrameLayout headerFrame, RelativeLayout toolbarLayout, CustomTabLayout tabLayout, ViewPager viewPager, TextView titleText) {
        this.root = root;
        this.contentFrame = contentFrame;
        this.divider = divider;
        this.loadingLayout = loadingLayout;
        this.headerFrame = headerFrame;
        this.toolbarLayout = toolbarLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.titleText = titleText;
    }

    public static TabbedLoadingBinding inflate(LayoutInflater inflater) {
        // A null parent is passed with attachToParent false, so addView is never called on null.
        return inflate(inflater, null, false);
    }

    public static TabbedLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.tabbed_loading, parent, false);
        // Only pass attachToParent true with a non-null parent, or this line throws
        // NullPointerException.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static TabbedLoadingBinding bind(View view) {
        // Each step stores the ID being looked up in id before the lookup, so the exception at the
        // end names the first missing child. For example, a missing view pager leaves id at
        // tabbed_view_pager, and the title text lookup never runs.
        int id = Constants.tabbed_content_frame;
        FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (contentFrame != null) {
            id = Constants.tabbed_divider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider != null) {
                // The root is cast here, between the divider and header lookups. A root that is
                // not a LoadingLayout fails with ClassCastException instead of the missing-view
                // exception.
                LoadingLayout loadingLayout = (LoadingLayout) view;
                id = Constants.tabbed_header_frame;
                FrameLayout headerFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (headerFrame != null) {
                    id = Constants.tabbed_toolbar_layout;
                    RelativeLayout toolbarLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (toolbarLayout != null) {
                        id = Constants.tabbed_tab_layout;
                        CustomTabLayout tabLayout = (CustomTabLayout) ViewBindings.findChildViewById(view, id);
                        if (tabLayout != null) {
                            id = Constants.tabbed_view_pager;
                            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
                            if (viewPager != null) {
                                id = Constants.tabbed_title_text;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (titleText != null) {
                                    // The root is passed twice, as root and as loadingLayout, so
                                    // getRoot and the loadingLayout field return the same
                                    // instance.
                                    return new TabbedLoadingBinding((LoadingLayout) view, contentFrame, divider, loadingLayout, headerFrame, toolbarLayout, tabLayout, viewPager, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the resource name of the last ID tried becomes the
        // exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LoadingLayout getRoot() {
        return root;
    }
}
