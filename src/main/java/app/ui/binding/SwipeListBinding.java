/*
 * Resolves thirteen child views of a list screen layout: a toolbar, title and subtitle texts, an
 * action button, header, content, list and footer containers, a swipe-to-refresh wrapper, a
 * RecyclerView, an empty-state text and two images. inflate delegates to inflateAndAttach with no
 * parent. That method inflates the tree, attaches it only on request and hands it to bind. bind
 * looks the children up one after another and throws at the first one that is absent, so a
 * returned binding has every child field non-null. The ConstraintLayout root is kept private and
 * is reached only through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class SwipeListBinding {
    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final AppCompatImageView imageFirst;

    @NonNull
    public final AppCompatImageView imageSecond;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Private, so it is read only through getRoot. It is the same object passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The parameter order differs from the field declaration order, and several parameters share a
     * type: two image views, two LinearLayouts and three text views. If two arguments are swapped
     * in bind, the code still compiles and the wrong view gets bound.
     */
    private SwipeListBinding(@NonNull ConstraintLayout root2, @NonNull AppCompatTextView titleText2,
            @NonNull AppCompatButton actionButton2, @NonNull RelativeLayout headerLayout2,
            @NonNull ConstraintLayout contentLayout2, @NonNull AppCompatImageView imageFirst2,
            @NonNull AppCompatImageView imageSecond2, @NonNull LinearLayout listLayout2,
            @NonNull LinearLayout footerLayout2, @NonNull RecyclerView recyclerView2,
            @NonNull SwipeRefreshLayout refreshLayout2, @NonNull AppCompatTextView emptyText2,
            @NonNull Toolbar toolbar2, @NonNull AppCompatTextView subtitleText2) {
        this.root = root2;
        this.titleText = titleText2;
        this.actionButton = actionButton2;
        this.headerLayout = headerLayout2;
        this.contentLayout = contentLayout2;
        this.imageFirst = imageFirst2;
        this.imageSecond = imageSecond2;
        this.listLayout = listLayout2;
        this.footerLayout = footerLayout2;
        this.recyclerView = recyclerView2;
        this.refreshLayout = refreshLayout2;
        this.emptyText = emptyText2;
        this.toolbar = toolbar2;
        this.subtitleText = subtitleText2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static SwipeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflateAndAttach with no parent: the root gets no parent layout params and is
        // not attached, so the caller must add getRoot() to a hierarchy.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static SwipeListBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, the inflater returns the layout root itself rather than
        // the parent, which is what bind needs. Attaching is done by the addView below, which
        // needs a non-null parent.
        View root2 = inflater.inflate(LayoutIds.swipeList, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @NonNull
    public static SwipeListBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so every throw reports the resource name of the
        // child just found missing. The lookups run in a fixed order, so when several children are
        // absent only the first in this order is reported.
        int id = Constants.listTitleText;
        AppCompatTextView titleText2 = ViewBindings.findChildViewById(rootView, id);
        if (titleText2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.listActionButton;
        AppCompatButton actionButton2 = ViewBindings.findChildViewById(rootView, id);
        if (actionButton2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.headerLayout;
        RelativeLayout headerLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.contentLayout;
        ConstraintLayout contentLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.imageFirst;
        AppCompatImageView imageFirst2 = ViewBindings.findChildViewById(rootView, id);
        if (imageFirst2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.imageSecond;
        AppCompatImageView imageSecond2 = ViewBindings.findChildViewById(rootView, id);
        if (imageSecond2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.listLayout;
        LinearLayout listLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (listLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.listFooterLayout;
        LinearLayout footerLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (footerLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.listRecyclerView;
        RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        // refreshLayout and recyclerView are each looked up from rootView on their own; whether
        // one contains the other is not checked.
        id = Constants.refreshLayout;
        SwipeRefreshLayout refreshLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.emptyText;
        AppCompatTextView emptyText2 = ViewBindings.findChildViewById(rootView, id);
        if (emptyText2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.toolbar;
        Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
        if (toolbar2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        // The last lookup is tested the other way round: the binding is built only inside the
        // success branch. If the lookup fails, control falls through with id still set to
        // subtitleText, so the final throw names it.
        id = Constants.subtitleText;
        AppCompatTextView subtitleText2 = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText2 != null) {
            // Casting rootView throws ClassCastException when the layout root is not a
            // ConstraintLayout, even after all children were found.
            return new SwipeListBinding((ConstraintLayout) rootView, titleText2, actionButton2, headerLayout2, contentLayout2, imageFirst2, imageSecond2, listLayout2, footerLayout2, recyclerView2, refreshLayout2, emptyText2, toolbar2, subtitleText2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }
}
