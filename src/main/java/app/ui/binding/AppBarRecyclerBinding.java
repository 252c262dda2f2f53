/*
 * Holds typed references to the views of the LayoutIds.appBarRecycler layout: an app bar, its
 * AppBarLayout, a title text, a RecyclerView list and a nested contentState binding, all under a
 * RelativeLayout root. Both inflate overloads end in bind. bind looks up each view by ID below the
 * root and builds the instance only when every lookup succeeds; otherwise it throws
 * NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melnevex.core.bnkcore.share_component.BaseAppBar;

import app.res.LayoutIds;
import res.ViewIds;

public final class AppBarRecyclerBinding {

    @NonNull

    private final RelativeLayout root;

    @NonNull

    public final BaseAppBar appBar;

    @NonNull

    public final AppBarLayout appBarLayout;

    /**
     * This field is a nested binding rather than a view; bind creates it from the view found under
     * ViewIds.contentState.
     */
    @NonNull

    public final OverlayImageBinding contentState;

    @NonNull

    public final RecyclerView list;

    @NonNull

    public final AppCompatTextView title;

    private AppBarRecyclerBinding(@NonNull RelativeLayout root, @NonNull BaseAppBar appBar, @NonNull AppBarLayout appBarLayout, @NonNull OverlayImageBinding contentState, @NonNull RecyclerView list, @NonNull AppCompatTextView title) {
        this.root = root;
        this.appBar = appBar;
        this.appBarLayout = appBarLayout;
        this.contentState = contentState;
        this.list = list;
        this.title = title;
    }

    @NonNull

    public RelativeLayout getRoot() {

        return root;

    }

    @NonNull

    public static AppBarRecyclerBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);

    }

    @NonNull

    public static AppBarRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. When attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(LayoutIds.appBarRecycler, parent, false);

        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }

    @NonNull

    public static AppBarRecyclerBinding bind(@NonNull View rootView) {

        int id;

        // A failed lookup leaves this labeled block with id still holding the ID that was not
        // found. For example, if appBar and appBarLayout exist but contentState does not, the
        // error names contentState, and list and title are never checked.
        missingId: {

            id = ViewIds.appBar;

            BaseAppBar appBar = ViewBindings.findChildViewById(rootView, id);

            if (appBar != null) {

                id = ViewIds.appBarLayout;

                AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);

                if (appBarLayout != null) {

                    id = ViewIds.contentState;

                    View contentState = ViewBindings.findChildViewById(rootView, id);

                    if (contentState != null) {

                        // This runs as soon as contentState is found, before list and title are
                        // looked up, so it happens even if a later lookup fails.
                        OverlayImageBinding binding_contentState = OverlayImageBinding.bind(contentState);

                        id = ViewIds.appBarList;

                        RecyclerView list = ViewBindings.findChildViewById(rootView, id);

                        if (list != null) {

                            id = ViewIds.appBarTitle;

                            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);

                            if (title != null) {

                                // The root must be a RelativeLayout; any other root type throws
                                // ClassCastException here after all children were found.
                                return new AppBarRecyclerBinding((RelativeLayout) rootView, appBar, appBarLayout, binding_contentState, list, title);

                            }

                        }

                    }

                }

            }

        }

        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
