/*
 * Wraps an inflated screen whose root is a ConstraintLayout containing a separate content
 * ConstraintLayout, a header, a RecyclerView, a text view, a footer and a Toolbar. The
 * one-argument inflate forwards with no parent; the three-argument form inflates from
 * LayoutIds.toolbarListScreen and passes the tree to bind. bind resolves the six children in that
 * order and builds the holder only when all exist. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ToolbarListScreenBinding {

    /**
     * A child found by id, distinct from the private root even though both are ConstraintLayouts.
     */
    public final ConstraintLayout contentLayout;

    public final RelativeLayout headerLayout;

    public final RecyclerView itemList;

    public final AppCompatTextView emptyText;

    public final LinearLayout footerLayout;

    public final Toolbar toolbar;

    private final ConstraintLayout root;

    private ToolbarListScreenBinding(
        ConstraintLayout root,
        ConstraintLayout contentLayout,
        RelativeLayout headerLayout,
        RecyclerView itemList,
        AppCompatTextView emptyText,
        LinearLayout footerLayout,
        Toolbar toolbar
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.footerLayout = footerLayout;
        this.toolbar = toolbar;
    }

    /**
     * No parent means no layout params come from a container and nothing is attached; the caller
     * must add getRoot to a hierarchy itself.
     */
    public static ToolbarListScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; attachment is done here with addView only when attachToRoot is
     * true, so passing true needs a non-null root.
     */
    public static ToolbarListScreenBinding inflate(
        LayoutInflater inflater,
        ViewGroup root,
        boolean attachToRoot
    ) {
        View view = inflater.inflate(LayoutIds.toolbarListScreen, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup is nested inside the previous null check, so a missing header means the list,
     * text, footer and toolbar are never searched. The root itself must be a ConstraintLayout or
     * the final cast throws ClassCastException.
     */
    public static ToolbarListScreenBinding bind(View root) {
        // id always holds the view id looked up last, so a failure reports the missing one
        int id = Constants.toolbarListScreenContent;
        ConstraintLayout contentLayoutView = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
        if (contentLayoutView != null) {
            id = Constants.toolbarListScreenHeader;
            RelativeLayout headerLayoutView = (RelativeLayout) ViewBindings.findChildViewById(root, id);
            if (headerLayoutView != null) {
                id = Constants.toolbarListScreenItemList;
                RecyclerView itemListView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                if (itemListView != null) {
                    id = Constants.toolbarListScreenEmptyText;
                    AppCompatTextView emptyTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                    if (emptyTextView != null) {
                        id = Constants.toolbarListScreenFooter;
                        LinearLayout footerLayoutView = (LinearLayout) ViewBindings.findChildViewById(root, id);
                        if (footerLayoutView != null) {
                            id = Constants.toolbarListScreenToolbar;
                            Toolbar toolbarView = (Toolbar) ViewBindings.findChildViewById(root, id);
                            if (toolbarView != null) {
                                return new ToolbarListScreenBinding(
                                    (ConstraintLayout) root,
                                    contentLayoutView,
                                    headerLayoutView,
                                    itemListView,
                                    emptyTextView,
                                    footerLayoutView,
                                    toolbarView
                                );
                            }
                        }
                    }
                }
            }
        }
        // Example: content, header and list found, text view absent; id is
        // toolbarListScreenEmptyText and the message reports that name. An id unknown to the
        // resources would make getResourceName throw Resources.NotFoundException instead.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
