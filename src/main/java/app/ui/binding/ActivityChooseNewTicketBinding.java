/*
 * Gives typed access to the views of the toolbarRecyclerBinding3 layout, including a nested
 * OverlayImageBinding for the overlay child. inflate delegates to inflateWithParent, which
 * inflates the layout and hands its root to bind. bind resolves ten required children in a fixed
 * order. It then either returns the holder or throws a NullPointerException naming the first
 * missing id. All references are final and are set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class ActivityChooseNewTicketBinding {
    /**
     * The inflated layout root, cast to RelativeLayout in bind and returned by getRoot.
     */
    private final RelativeLayout root;

    public final AppCompatImageView avatarImage;

    public final RelativeLayout headerContainer;

    public final ConstraintLayout contentLayout;

    public final RecyclerView recyclerView;

    /**
     * Not a view but a nested binding built from the view found under Constants.listOverlay; the
     * overlay's own children are reached through it.
     */
    public final OverlayImageBinding toolbarPanel;

    public final LinearLayout bottomBar;

    public final SwipeRefreshLayout refreshLayout;

    public final Toolbar toolbar;

    public final AppCompatTextView titleText;

    public final RelativeLayout footerContainer;

    /**
     * Reached only from bind, after every lookup has succeeded, so each field is non-null.
     */
    private ActivityChooseNewTicketBinding(RelativeLayout root, AppCompatImageView avatarImage,
            RelativeLayout headerContainer, ConstraintLayout contentLayout,
            RecyclerView recyclerView, OverlayImageBinding toolbarPanel, LinearLayout bottomBar,
            SwipeRefreshLayout refreshLayout, Toolbar toolbar, AppCompatTextView titleText,
            RelativeLayout footerContainer) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.headerContainer = headerContainer;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.toolbarPanel = toolbarPanel;
        this.bottomBar = bottomBar;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.footerContainer = footerContainer;
    }

    public RelativeLayout getRoot() {
        return root;
    }


    public static ActivityChooseNewTicketBinding inflate(LayoutInflater inflater) {
        // The cast to ViewGroup only picks the parameter type for the null argument. The result is
        // a detached root with no parent layout params.
        return inflateWithParent(inflater, (ViewGroup)null, false);
    }


    public static ActivityChooseNewTicketBinding inflateWithParent(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root rather than the parent,
        // which is what bind needs. The manual addView then does the attaching, and it needs a
        // non-null parent whenever attachToParent is true.
        View view = inflater.inflate(LayoutIds.toolbarRecyclerBinding3, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }


    public static ActivityChooseNewTicketBinding bind(View view) {
        // id is reassigned before every lookup, so when the nested checks fall through, the throw
        // reports the view that was not found.
        int id = Constants.listAvatar;
        AppCompatImageView avatarImage = ViewBindings.findChildViewById(view, id);
        // Each check nests the next lookup, so a null at any depth falls out of every enclosing if
        // and reaches the throw with id still set for that lookup. For instance, a missing
        // recycler leaves id equal to Constants.listRecycler, and the overlay, bottom bar,
        // refresh, toolbar, title and footer lookups never run.
        if (avatarImage != null) {
            id = Constants.listHeader;
            RelativeLayout headerContainer = ViewBindings.findChildViewById(view, id);
            if (headerContainer != null) {
                id = Constants.listContent;
                ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
                if (contentLayout != null) {
                    id = Constants.listRecycler;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = Constants.listOverlay;
                        View toolbarPanelView = ViewBindings.findChildViewById(view, id);
                        if (toolbarPanelView != null) {
                            // The overlay is bound as soon as its view is found, before the bottom
                            // bar is looked up. If OverlayImageBinding.bind throws, that exception
                            // leaves this method directly instead of reaching the throw below.
                            OverlayImageBinding toolbarPanel = OverlayImageBinding.bind(toolbarPanelView);
                            id = Constants.listBottomBar;
                            LinearLayout bottomBar = ViewBindings.findChildViewById(view, id);
                            if (bottomBar != null) {
                                id = Constants.listRefresh;
                                SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
                                if (refreshLayout != null) {
                                    id = Constants.listToolbar;
                                    Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                    if (toolbar != null) {
                                        id = Constants.listTitle;
                                        AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
                                        if (titleText != null) {
                                            id = Constants.listFooter;
                                            RelativeLayout footerContainer = ViewBindings.findChildViewById(view, id);
                                            if (footerContainer != null) {
                                                // The cast requires the layout root itself to be a
                                                // RelativeLayout; any other type fails here with
                                                // ClassCastException.
                                                return new ActivityChooseNewTicketBinding((RelativeLayout)view, avatarImage, headerContainer, contentLayout, recyclerView, toolbarPanel, bottomBar, refreshLayout, toolbar, titleText, footerContainer);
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
        // Reached only when a lookup returned null; getResourceName turns the id into its readable
        // resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
