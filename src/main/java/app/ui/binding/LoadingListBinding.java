/*
 * Gives typed access to the loading_list layout: a RelativeLayout root with a card and title, a
 * LoadingLayout, an empty-state image and panel, a RecyclerView, and a toolbar with its title.
 * Either inflate overload creates the layout and passes it to bind. bind resolves eight children
 * one after another and builds the binding only once all of them are non-null. A missing child
 * stops the chain and raises an exception naming its id, and a child of the wrong type fails at
 * its cast.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class LoadingListBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final AppCompatImageView image;

    /**
     * Found under Constants.empty_panel; the image is looked up separately under
     * Constants.empty_image, whatever their nesting.
     */
    @NonNull
    public final RelativeLayout emptyPanel;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Filled from the view under Constants.toolbar_title, not from an id named after subtitle.
     */
    @NonNull
    public final AppCompatTextView subtitle;

    private LoadingListBinding(
        @NonNull RelativeLayout rootView,
        @NonNull CardView card,
        @NonNull AppCompatTextView titleText,
        @NonNull LoadingLayout loadingLayout,
        @NonNull AppCompatImageView image,
        @NonNull RelativeLayout emptyPanel,
        @NonNull RecyclerView recyclerView,
        @NonNull Toolbar toolbar,
        @NonNull AppCompatTextView subtitle) {
        this.rootView = rootView;
        this.card = card;
        this.titleText = titleText;
        this.loadingLayout = loadingLayout;
        this.image = image;
        this.emptyPanel = emptyPanel;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.subtitle = subtitle;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingListBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching. The inflated root then gets no
        // layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here even when attachToParent is true, because inflating attached would
        // return the parent and bind would then search the parent's tree. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.loading_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingListBinding bind(@NonNull View view) {
        int id = Constants.card;
        CardView card = (CardView) ViewBindings.findChildViewById(view, id);
        if (card != null) {
            id = Constants.title_text;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = Constants.loading_layout;
                LoadingLayout loadingLayout = (LoadingLayout) ViewBindings.findChildViewById(view, id);
                if (loadingLayout != null) {
                    id = Constants.empty_image;
                    AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (image != null) {
                        id = Constants.empty_panel;
                        RelativeLayout emptyPanel = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                        if (emptyPanel != null) {
                            id = Constants.recycler_view;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                id = Constants.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                if (toolbar != null) {
                                    // Looked up from the binding root, not inside the toolbar
                                    // found above, so it resolves to the first matching descendant
                                    // in child order.
                                    id = Constants.toolbar_title;
                                    AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (subtitle != null) {
                                        return new LoadingListBinding((RelativeLayout) view, card, titleText, loadingLayout, image, emptyPanel, recyclerView, toolbar, subtitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is the id of the failed lookup. For instance, with everything up to the recycler view
        // present but no toolbar, it is Constants.toolbar.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
