/*
 * Binds a screen whose root is a RelativeLayout: a looping pager with a page indicator, app bar
 * views, content and footer layouts, a swipe-refresh list with empty text, a toolbar and a nested
 * header binding. inflate produces the tree from LayoutIds.pagerScreen and passes the root to
 * bind. bind resolves fourteen children by id in a fixed order and either builds a holder with
 * final fields or throws, naming the first id not found. The header is the only child kept as
 * another binding object rather than as a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.rd.PageIndicatorView;

import app.res.Constants;
import app.res.LayoutIds;

public final class PagerScreenBinding {
    /**
     * Set from a cast of the view given to bind; every other view field is a descendant found
     * under it.
     */
    private final RelativeLayout rootView;

    public final AppCompatButton appBar;

    public final AppBarLayout appBar2;

    public final PageIndicatorView pageIndicator;

    public final LoopingViewPager pager;

    public final ConstraintLayout constraintLayout;

    public final RelativeLayout contentLayout;

    public final AppCompatTextView titleText;

    /**
     * Holds the result of OverlayImageBinding.bind on the header child view, so callers reach the
     * header's own views through this object.
     */
    public final OverlayImageBinding header;

    public final AppCompatTextView subtitleText;

    public final RelativeLayout footerLayout;

    public final RecyclerView recyclerView;

    public final AppCompatTextView emptyText;

    public final SwipeRefreshLayout swipeRefresh;

    public final Toolbar toolbar;

    private PagerScreenBinding(RelativeLayout rootView, AppCompatButton appBar, AppBarLayout appBar2,
            PageIndicatorView pageIndicator, LoopingViewPager pager, ConstraintLayout constraintLayout,
            RelativeLayout contentLayout, AppCompatTextView titleText, OverlayImageBinding header,
            AppCompatTextView subtitleText, RelativeLayout footerLayout, RecyclerView recyclerView,
            AppCompatTextView emptyText, SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.appBar2 = appBar2;
        this.pageIndicator = pageIndicator;
        this.pager = pager;
        this.constraintLayout = constraintLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.header = header;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates detached with no parent; passing false keeps addView from being called on null.
     */
    public static PagerScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated with attach set to false and added afterwards, so the binding wraps the
     * layout's own root. parent must be non-null when attachToParent is true.
     */
    public static PagerScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.pagerScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in declaration order and stop at the first null. The root cast happens only
     * after all fourteen succeed, so a root of the wrong type fails with ClassCastException rather
     * than with the missing-view message.
     */
    public static PagerScreenBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Each break exits with id still set to the lookup that failed. For example, if everything
        // up to footerLayout is found but recyclerView is not, the message names
        // Constants.recyclerView.
        missingId: {
            id = Constants.appBar;
            AppCompatButton appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = Constants.appBar2;
            AppBarLayout appBar2 = ViewBindings.findChildViewById(rootView, id);
            if (appBar2 == null) {
                break missingId;
            }

            id = Constants.pageIndicator;
            PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }

            id = Constants.pager;
            LoopingViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = Constants.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = Constants.contentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = Constants.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Constants.header;
            // Fetched as a plain View because it is wrapped rather than stored directly. The null
            // check comes first, so a missing header is reported through the normal error path
            // instead of passing null to OverlayImageBinding.bind.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // Binding the header here, in the middle of the sequence, means it happens before
            // subtitleText through toolbar are checked. If one of those is then missing, this
            // header binding is discarded along with the rest.
            OverlayImageBinding header = OverlayImageBinding.bind(headerView);

            id = Constants.subtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = Constants.footerLayout;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = Constants.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = Constants.emptyText;
            AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = Constants.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = Constants.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reaching this return means all fourteen lookups found their views, including the
            // header, which was already wrapped above.
            return new PagerScreenBinding((RelativeLayout) rootView, appBar, appBar2, pageIndicator, pager,
                    constraintLayout, contentLayout, titleText, header, subtitleText, footerLayout, recyclerView,
                    emptyText, swipeRefresh, toolbar);
        }
        // getResourceName expands the numeric id to its full resource name, so the message
        // identifies the missing view by name rather than by a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
