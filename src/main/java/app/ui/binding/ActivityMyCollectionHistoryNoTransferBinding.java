/*
 * Holds direct references to the views of one inflated layout whose root is a LoadingLayout, so
 * callers reach the list, refresh control, toolbar and header without repeated lookups. Either
 * inflate call inflates the layout resource and hands the root to bind. bind looks up each
 * required child by id in a fixed order and builds the holder only when all of them are found. A
 * missing child stops the chain with a NullPointerException naming that resource id, so a layout
 * edit that drops or renames a view fails at bind time. The root itself also fills the
 * loadingLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.LayoutIds;
import res.ViewIds;

public final class ActivityMyCollectionHistoryNoTransferBinding {

    /**
     * The inflated root view, returned by getRoot; it is the same object as loadingLayout.
     */
    @NonNull

    private final LoadingLayout root;

    /**
     * Looked up under ViewIds.card, an id that does not match the field name.
     */
    @NonNull

    public final ConstraintLayout container;

    @NonNull

    public final AppCompatImageView placeholderImage;

    @NonNull

    public final RelativeLayout headerLayout;

    @NonNull

    public final LoadingLayout loadingLayout;

    @NonNull

    public final AppCompatTextView emptyText;

    /**
     * Looked up under ViewIds.refreshRecycler; titleText likewise comes from ViewIds.refreshTitle.
     */
    @NonNull

    public final RecyclerView list;

    @NonNull

    public final SwipeRefreshLayout refreshLayout;

    @NonNull

    public final AppCompatTextView titleText;

    @NonNull

    public final Toolbar toolbar;

    /**
     * Only bind calls this, after every argument has passed its null check, so each field is set
     * once and none is null.
     */
    private ActivityMyCollectionHistoryNoTransferBinding(@NonNull LoadingLayout root, @NonNull ConstraintLayout container, @NonNull AppCompatImageView placeholderImage, @NonNull RelativeLayout headerLayout, @NonNull LoadingLayout loadingLayout, @NonNull AppCompatTextView emptyText, @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refreshLayout, @NonNull AppCompatTextView titleText, @NonNull Toolbar toolbar) {
        this.root = root;
        this.container = container;
        this.placeholderImage = placeholderImage;
        this.headerLayout = headerLayout;
        this.loadingLayout = loadingLayout;
        this.emptyText = emptyText;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /**
     * Returns the view that bind received, already cast to LoadingLayout.
     */
    @NonNull

    public LoadingLayout getRoot() {

        return root;

    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    @NonNull

    public static ActivityMyCollectionHistoryNoTransferBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);

    }

    /**
     * The parent goes to the inflater only so the root's layout params are generated for it, while
     * attaching is done separately below. When attachToParent is true, parent must be non-null or
     * addView throws.
     */
    @NonNull

    public static ActivityMyCollectionHistoryNoTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        View root = inflater.inflate(LayoutIds.refreshListBinding9, parent, false);

        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }

    @NonNull

    public static ActivityMyCollectionHistoryNoTransferBinding bind(@NonNull View rootView) {

        // id is set just before each lookup, so when a lookup fails it still holds the id of the
        // view that was missing.
        int id;

        // Every failed null check falls out of this block to the throw below; only a chain in
        // which every lookup succeeds returns from inside it.
        missingId: {

            id = ViewIds.card;

            // findChildViewById searches the root's descendants, not the root itself. Its generic
            // result is cast to the declared type, so a view of another class under this id throws
            // ClassCastException instead of being reported missing.
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);

            if (container != null) {

                id = ViewIds.placeholderImage;

                AppCompatImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);

                if (placeholderImage != null) {

                    id = ViewIds.headerLayout;

                    RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);

                    if (headerLayout != null) {

                        // The root is reused here rather than looked up, and id is left unchanged.
                        // The cast throws ClassCastException if the layout's root is not a
                        // LoadingLayout.
                        LoadingLayout loadingLayout = (LoadingLayout) rootView;

                        id = ViewIds.emptyText;

                        AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);

                        if (emptyText != null) {

                            id = ViewIds.refreshRecycler;

                            RecyclerView list = ViewBindings.findChildViewById(rootView, id);

                            if (list != null) {

                                id = ViewIds.refreshLayout;

                                SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);

                                if (refreshLayout != null) {

                                    id = ViewIds.refreshTitle;

                                    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);

                                    if (titleText != null) {

                                        id = ViewIds.toolbar;

                                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);

                                        if (toolbar != null) {

                                            // The root cast repeats the one above, so rootView and
                                            // loadingLayout end up as the same object.
                                            return new ActivityMyCollectionHistoryNoTransferBinding((LoadingLayout) rootView, container, placeholderImage, headerLayout, loadingLayout, emptyText, list, refreshLayout, titleText, toolbar);

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }

        // Converts the numeric id into its resource name so the error message is readable.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
