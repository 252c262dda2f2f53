/*
 * Binds a tabbed list screen whose root is a LoadingLayout holding a title, tabs, a search field,
 * header and toolbar bars, a RecyclerView, a ViewPager, an empty-state text and a divider. inflate
 * hands the new root to bind, which looks up thirteen children by id in order and throws a
 * NullPointerException naming the first one missing. The root is cast rather than looked up, and
 * it is exposed both through getRoot and the public loadingView field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.core.bnkcore.views.CustomTabLayout;
import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class TabbedListScreenBinding {
    /**
     * Same reference as loadingView; getRoot returns it.
     */
    private final LoadingLayout rootView;

    public final TextView title;
    public final ConstraintLayout content;
    public final LoadingLayout loadingView;
    public final CustomTabLayout tabs;

    /**
     * Filled from the constructor parameter head, which bind takes from the view with id
     * tabbedListHeader.
     */
    public final RelativeLayout header;
    public final AppCompatEditText searchInput;
    public final RelativeLayout filterBar;
    public final RelativeLayout toolbar;
    public final ConstraintLayout bottomPanel;
    public final LinearLayout footer;
    public final RecyclerView list;
    public final ViewPager pager;
    public final AppCompatTextView emptyText;
    /**
     * divider is kept as a plain View, so bind stores whatever view has tabbedListDivider without
     * a cast, and changing that view's type cannot make bind throw.
     */
    public final View divider;

    /**
     * Assigns each argument unchanged. The parameter order must match the call in bind: several
     * neighbouring parameters share a type, so a swap would still compile and fill the wrong
     * fields.
     */
    private TabbedListScreenBinding(LoadingLayout rootView, TextView title, ConstraintLayout content, LoadingLayout loadingView, CustomTabLayout tabs, RelativeLayout head, AppCompatEditText searchInput, RelativeLayout filterBar, RelativeLayout toolbar, ConstraintLayout bottomPanel, LinearLayout footer, RecyclerView list, ViewPager pager, AppCompatTextView emptyText, View divider) {
        this.rootView = rootView;
        this.title = title;
        this.content = content;
        this.loadingView = loadingView;
        this.tabs = tabs;

        this.header = head;
        this.searchInput = searchInput;

        this.filterBar = filterBar;
        this.toolbar = toolbar;
        this.bottomPanel = bottomPanel;
        this.footer = footer;
        this.list = list;
        this.pager = pager;
        this.emptyText = emptyText;
        this.divider = divider;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot to a container
     * itself.
     */
    public static TabbedListScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since the root is added with addView after
     * inflation.
     */
    public static TabbedListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.tabbedListScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are found with ViewBindings.findChildViewById, which searches below rootView. Each
     * found view opens the next nested check, and only when all thirteen succeed is an instance
     * built.
     */
    public static TabbedListScreenBinding bind(View rootView) {
        int id = Constants.tabbedListTitle;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = Constants.tabbedListContent;
            ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                // Taken by casting rootView, not by lookup, because the search does not include
                // rootView itself. A root of another type throws ClassCastException here, after
                // title and content have already been found.
                LoadingLayout loadingView = (LoadingLayout) rootView;
                id = Constants.tabbedListTabs;
                CustomTabLayout tabs = (CustomTabLayout) ViewBindings.findChildViewById(rootView, id);
                if (tabs != null) {
                    id = Constants.tabbedListHeader;
                    RelativeLayout head = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (head != null) {
                        id = Constants.tabbedListSearchInput;
                        AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                        if (searchInput != null) {
                            id = Constants.tabbedListFilterBar;
                            RelativeLayout filterBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (filterBar != null) {
                                id = Constants.tabbedListToolbar;
                                RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    id = Constants.tabbedListBottomPanel;
                                    ConstraintLayout bottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (bottomPanel != null) {
                                        id = Constants.tabbedListFooter;
                                        LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (footer != null) {
                                            id = Constants.tabbedListList;
                                            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                            if (list != null) {
                                                id = Constants.tabbedListPager;
                                                ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
                                                if (pager != null) {
                                                    id = Constants.tabbedListEmptyText;
                                                    AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (emptyText != null) {
                                                        id = Constants.tabbedListDivider;
                                                        // No cast is needed, since findChildViewById returns
                                                        // a View and divider is declared as one.
                                                        View divider = ViewBindings.findChildViewById(rootView, id);
                                                        if (divider != null) {
                                                            return new TabbedListScreenBinding((LoadingLayout) rootView, title, content, loadingView, tabs, head, searchInput, filterBar, toolbar, bottomPanel, footer, list, pager, emptyText, divider);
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

            }

        }

        // Example: if every view through pager exists but tabbedListEmptyText does not, id equals
        // Constants.tabbedListEmptyText here and the message carries that resource name.
        String name = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public LoadingLayout getRoot() {
        return rootView;
    }
}
