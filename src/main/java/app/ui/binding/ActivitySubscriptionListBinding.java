/*
 * Binds the views of a refreshable list layout whose root is a LoadingLayout: a swipe-refresh
 * container, a RecyclerView, empty and error panels, two images, an action row and a message text.
 * inflate builds the layout and passes it to bind. bind resolves nine children by id in a fixed
 * nested order, casts the root, and hands the results to the private constructor. The first child
 * that cannot be found ends the search, and bind throws a NullPointerException naming that child's
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;

public final class ActivitySubscriptionListBinding {
    /**
     * root and loadingView hold the same LoadingLayout, because bind passes one reference for both
     * constructor arguments.
     */
    private final LoadingLayout root;

    public final RecyclerView listView;
    public final ConstraintLayout containerLayout;

    public final LinearLayout actionLayout;

    public final LoadingLayout loadingView;

    public final AppCompatImageView topImage;

    public final RelativeLayout emptyLayout;

    public final RelativeLayout errorLayout;

    public final AppCompatImageView bottomImage;

    public final AppCompatTextView messageText;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Arguments are matched by position, and topImage/bottomImage and emptyLayout/errorLayout
     * share types. Swapping either pair would still compile but would store the views in the wrong
     * fields.
     */
    private ActivitySubscriptionListBinding(
            LoadingLayout root,
            ConstraintLayout containerLayout,
            AppCompatImageView topImage,
            AppCompatImageView bottomImage,
            RelativeLayout emptyLayout,
            RelativeLayout errorLayout,
            LoadingLayout loadingView,
            LinearLayout actionLayout,
            RecyclerView listView,
            SwipeRefreshLayout refreshLayout,
            AppCompatTextView messageText
    ) {
        this.root = root;
        this.containerLayout = containerLayout;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
        this.loadingView = loadingView;
        this.actionLayout = actionLayout;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.messageText = messageText;
    }

    /**
     * Returns the same view as the public loadingView field.
     */
    public LoadingLayout getRoot() {
        return root;
    }

    /* ===================== inflate / bind ===================== */

    public static ActivitySubscriptionListBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent, which works only because attachToParent is false here.
        return inflate(inflater, null, false);
    }

    public static ActivitySubscriptionListBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The layout is always inflated unattached so the returned view is the layout root, not
        // parent. attachToParent then adds it, which requires a non-null parent.
        View view = inflater.inflate(LayoutIds.refreshListBinding2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivitySubscriptionListBinding bind(View rootView) {
        // id is overwritten before each lookup. When a lookup returns null, the nesting falls
        // through to the throw with id still naming that view.
        int id;

        // The same id is a CardView in ActivityManageAddressBinding. Here the layout must supply a
        // ConstraintLayout.
        id = Constants.container;
        ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
        if (containerLayout != null) {
            id = Constants.refresh_top_image;
            AppCompatImageView topImage = ViewBindings.findChildViewById(rootView, id);
            if (topImage != null) {
                id = Constants.refresh_bottom_image;
                AppCompatImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
                if (bottomImage != null) {
                    id = Constants.refresh_empty_layout;
                    RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
                    if (emptyLayout != null) {
                        id = Constants.refresh_error_layout;
                        RelativeLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
                        if (errorLayout != null) {
                            // The root is taken as the loading view with no lookup. A root of
                            // another type throws ClassCastException here, after the first five
                            // lookups have succeeded.
                            LoadingLayout loadingView = (LoadingLayout) rootView;
                            {
                                // The extra braces around this step and the next only scope the
                                // local variables; they do not change control flow.
                                id = Constants.refresh_action_layout;
                                LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
                                if (actionLayout != null) {
                                    {
                                        id = Constants.refresh_list_view;
                                        RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
                                        if (listView != null) {
                                            id = Constants.refresh_swipe_layout;
                                            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (refreshLayout != null) {
                                                id = Constants.refresh_message_text;
                                                AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
                                                if (messageText != null) {
                                                    // This is reached only when all nine lookups
                                                    // returned views, so every public field is non-null.
                                                    return new ActivitySubscriptionListBinding(
                                                            loadingView,
                                                            containerLayout,
                                                            topImage,
                                                            bottomImage,
                                                            emptyLayout,
                                                            errorLayout,
                                                            loadingView,
                                                            actionLayout,
                                                            listView,
                                                            refreshLayout,
                                                            messageText
                                                    );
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
        }
        // Example: if refresh_error_layout is missing, id equals Constants.refresh_error_layout
        // here. The root cast and the last four lookups never run, and the message names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
