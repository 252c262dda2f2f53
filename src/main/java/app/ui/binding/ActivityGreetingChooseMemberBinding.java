/*
 * Wraps one inflated screen layout so that its root and nine child views can be reached as typed
 * final fields without repeated lookups. The inflate overloads create the view tree from
 * LayoutIds.searchList2 and hand it to bind. bind looks up each child by its Constants id in a
 * fixed order and builds the instance only when all of them exist. If any lookup returns null,
 * bind throws a NullPointerException naming that id's resource name instead of building a partly
 * filled binding. The root is stored twice, as root and as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityGreetingChooseMemberBinding {
    /**
     * This is the same object as root, because bind casts rootView once for this field and passes
     * rootView again for root.
     */
    public final LoadingLayout contentLayout;

    public final AppCompatImageView searchIcon;

    public final AppCompatImageView clearButton;

    public final AppCompatEditText searchInput;

    public final LinearLayout filters;

    public final RelativeLayout emptyView;

    public final RelativeLayout errorView;

    public final LinearLayout sortBar;

    public final LinearLayout toolbarContainer;

    public final RecyclerView resultsList;

    /**
     * Returned by getRoot; it holds the view given to bind, cast to LoadingLayout.
     */
    private final LoadingLayout root;

    private ActivityGreetingChooseMemberBinding(final LoadingLayout root, final LoadingLayout contentLayout,
            final AppCompatImageView searchIcon, final AppCompatImageView clearButton,
                               final AppCompatEditText searchInput, final LinearLayout filters,
            final RelativeLayout emptyView, final RelativeLayout errorView,
            final LinearLayout sortBar, final LinearLayout toolbarContainer,
            final RecyclerView resultsList) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.searchIcon = searchIcon;
        this.clearButton = clearButton;
        this.searchInput = searchInput;
        this.filters = filters;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.sortBar = sortBar;
        this.toolbarContainer = toolbarContainer;
        this.resultsList = resultsList;
    }

    /**
     * Convenience form that passes a null parent and false, so the returned root is not attached
     * to anything.
     */
    public static ActivityGreetingChooseMemberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGreetingChooseMemberBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can use its layout params
        // without adding the view; the single addView below does the attaching. When
        // attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.searchList2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a child is missing the exception is thrown with the
        // root already inside parent.
        return bind(root);
    }

    /**
     * rootView must be a LoadingLayout; any other type fails the cast with a ClassCastException
     * before any child is looked up. Each child is found with ViewBindings.findChildViewById,
     * which returns null when no view with that id lies under rootView and takes its result type
     * from the local variable's declared type.
     */
    public static ActivityGreetingChooseMemberBinding bind(View rootView) {
        // Leaves the block with id set to the first view that was not found.
        int id;
        // The block's last statement returns, so the code after the block runs only when a break
        // left it.
        missingId: {
            LoadingLayout contentLayout = (LoadingLayout) rootView;

            // The lookup order decides which id is reported when several are missing. For example,
            // with both clearButton and resultsList absent, only clearButton's name appears,
            // because the search stops at the first null.
            id = Constants.searchListSearchIcon;
            AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = Constants.searchListClearButton;
            AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = Constants.searchListSearchInput;
            AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = Constants.searchListFilters;
            LinearLayout filters = ViewBindings.findChildViewById(rootView, id);
            if (filters == null) {
                break missingId;
            }

            id = Constants.searchListEmptyView;
            RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = Constants.searchListErrorView;
            RelativeLayout errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = Constants.searchListSortBar;
            LinearLayout sortBar = ViewBindings.findChildViewById(rootView, id);
            if (sortBar == null) {
                break missingId;
            }

            id = Constants.searchListToolbarContainer;
            LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }

            id = Constants.searchListResultsList;
            RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
            if (resultsList == null) {
                break missingId;
            }

            // Reached only after all nine lookups returned non-null; rootView fills both the root
            // and the contentLayout parameters.
            return new ActivityGreetingChooseMemberBinding((LoadingLayout) rootView, contentLayout,
                                          searchIcon, clearButton, searchInput, filters, emptyView, errorView, sortBar, toolbarContainer, resultsList);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // This String can share the label's name because Java keeps labels in a separate
        // namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LoadingLayout getRoot() {
        return root;
    }
}
