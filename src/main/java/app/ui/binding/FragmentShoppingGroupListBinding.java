/*
 * Binds the list screen layout. inflate creates it unattached, optionally adds it to parent, and
 * hands the root to bind. bind looks up the title text, back button, footer, list and refresh
 * layout in that order, each step nested inside the previous null check, and one
 * NullPointerException covers every missing view. On success all found views and the root go to
 * the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.LoadingLayout;

/**
 * Binding for the list screen. The root is a LoadingLayout and is also exposed as emptyState, so
 * those two references are one object.
 */
public final class FragmentShoppingGroupListBinding {
    private final LoadingLayout root;

    public final AppCompatTextView titleText;
    public final AppCompatImageView backButton;
    public final LoadingLayout emptyState;
    public final LinearLayout footerLayout;
    public final RecyclerView list;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Parameter order matches the field order. emptyState is passed in addition to rootView,
     * although bind supplies the same object for both.
     */
    private FragmentShoppingGroupListBinding(@NonNull LoadingLayout rootView, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView backButton, 
        @NonNull LoadingLayout emptyState, @NonNull LinearLayout footerLayout, @NonNull RecyclerView list, 
        @NonNull SwipeRefreshLayout refreshLayout) {
        this.root = rootView;
        this.titleText = titleText;
        this.backButton = backButton;
        this.emptyState = emptyState;
        this.footerLayout = footerLayout;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentShoppingGroupListBinding inflate(@NonNull LayoutInflater layoutInflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent's layout params still apply. Passing attachToParent
        // true with a null parent throws NullPointerException on addView.
        View rootView = layoutInflater.inflate(LayoutIds.LIST_SCREEN, parent, false);
        if (attachToParent) parent.addView(rootView);
        return FragmentShoppingGroupListBinding.bind(rootView);
    }

    @NonNull
    public static FragmentShoppingGroupListBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup that ran last. When a check fails, this is the ID the
        // exception names.
        int id;
        id = Constants.LIST_TITLE_TEXT;
            final AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            // Each successful check nests the next lookup, so a missing view stops the chain and
            // later IDs are never tried.
            if (titleText != null) {
                id = Constants.LIST_BACK_BUTTON;
            final AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton != null) {
            // emptyState is the root cast, never a separate lookup, so it cannot be the view
            // reported as missing.
            final LoadingLayout emptyState = (LoadingLayout) rootView;

                // emptyState's cast runs between the back button and footer lookups. A root that
                // is not a LoadingLayout therefore throws ClassCastException before the footer,
                // list and refresh layout are checked.
                id = Constants.LIST_FOOTER_LAYOUT;
            final LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout != null) {
                id = Constants.LIST;
            final RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
                id = Constants.LIST_REFRESH_LAYOUT;
            final SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout != null) {
                return new FragmentShoppingGroupListBinding((LoadingLayout) rootView, titleText, backButton, emptyState, footerLayout, list, refreshLayout);
            }
            }
            }
        }
        }
            // Reached only after a failed check. getResourceName resolves id to its full resource
            // name, and throws Resources.NotFoundException if id has no entry.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

    @NonNull
    public LoadingLayout getRoot() {
        return root;
    }
}
