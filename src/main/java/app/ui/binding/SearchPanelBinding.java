/*
 * Binds the search panel layout from LayoutIds.searchPanel, whose root is a LoadingLayout exposed
 * by getRoot and again as loadingLayout. Two inflate overloads build the view tree, the shorter
 * one without any parent, and both hand the result to bind. bind looks up seventeen children by
 * Constants ID in one fixed chain, casting the root partway through, and constructs the binding
 * only when every child is found. Otherwise it throws a NullPointerException naming the first
 * missing ID, so every field of a built instance is non-null and belongs to one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.nex3z.flowlayout.FlowLayout;
import com.melnevex.core.bnkcore.utils.MaxHeightScrollView;
import com.melnevex.core.bnkcore.views.LoadingLayout;

public final class SearchPanelBinding {
    /**
     * Held privately for getRoot; bind needs the root to be a LoadingLayout and throws
     * ClassCastException at the cast otherwise.
     */
    @NonNull
    private final LoadingLayout rootView;

    /**
     * Found by the generic Constants.container ID, which ProfileHeaderBinding also uses for a
     * ConstraintLayout; in this layout the view under that ID must be a CardView or the cast
     * fails.
     */
    @NonNull
    public final CardView cardContainer;

    /**
     * resultsList and suggestionList are separate RecyclerViews with distinct IDs; bind checks
     * resultsList second and suggestionList ninth.
     */
    @NonNull
    public final RecyclerView resultsList;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final FlowLayout tagsLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RelativeLayout emptyLayout;

    /**
     * Same object as rootView; bind assigns the cast root to both, so it has no ID of its own and
     * is never the subject of the missing-view message.
     */
    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final RecyclerView suggestionList;

    @NonNull
    public final MaxHeightScrollView scrollContainer;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final RelativeLayout bottomBar;

    /**
     * Looked up with the shared Constants.toolbar ID, as in HeaderBinding.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Takes nineteen parameters in the order bind passes them; adding a view means extending this
     * list, the field set and the argument list at the bind return in the same order.
     */
    private SearchPanelBinding(
        @NonNull LoadingLayout rootView,
        @NonNull CardView cardContainer,
        @NonNull RecyclerView resultsList,
        @NonNull AppCompatTextView titleText,
        @NonNull AppCompatImageView iconImage,
        @NonNull FlowLayout tagsLayout,
        @NonNull RelativeLayout contentLayout,
        @NonNull RelativeLayout emptyLayout,
        @NonNull LoadingLayout loadingLayout,
        @NonNull LinearLayout footerLayout,
        @NonNull RecyclerView suggestionList,
        @NonNull MaxHeightScrollView scrollContainer,
        @NonNull AppCompatEditText searchInput,
        @NonNull LinearLayout leftPanel,
        @NonNull LinearLayout rightPanel,
        @NonNull AppCompatImageView closeButton,
        @NonNull RelativeLayout bottomBar,
        @NonNull Toolbar toolbar,
        @NonNull AppCompatTextView subtitleText
    ) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.resultsList = resultsList;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.tagsLayout = tagsLayout;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.loadingLayout = loadingLayout;
        this.footerLayout = footerLayout;
        this.suggestionList = suggestionList;
        this.scrollContainer = scrollContainer;
        this.searchInput = searchInput;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.closeButton = closeButton;
        this.bottomBar = bottomBar;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public LoadingLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent the inflater cannot derive layout
     * params from one, and the view is left unattached for the caller to place.
     */
    @NonNull
    public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, so the returned view is the panel's own root; when attachToParent
     * is true it is then added to parent, which must be non-null or addView throws
     * NullPointerException.
     */
    @NonNull
    public static SearchPanelBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutIds.searchPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run container card, results list, title, icon, tags, content, empty layout, then the
     * root cast, then footer, suggestions, scroll container, input, left and right panels, close
     * button, bottom bar, toolbar and subtitle. Because id is overwritten just before each lookup,
     * a failure reports the first missing view in that order; if both the search input and the
     * subtitle are absent, only the input is named.
     */
    @NonNull
    public static SearchPanelBinding bind(@NonNull View rootView) {
        int id;
        id = Constants.container;
        CardView cardContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardContainer != null) {
            id = Constants.searchResultsList;
            RecyclerView resultsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (resultsList != null) {
                id = Constants.searchTitleText;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = Constants.searchIconImage;
                    AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (iconImage != null) {
                        id = Constants.searchTagsLayout;
                        FlowLayout tagsLayout = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
                        if (tagsLayout != null) {
                            id = Constants.searchContentLayout;
                            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (contentLayout != null) {
                                id = Constants.searchEmptyLayout;
                                RelativeLayout emptyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (emptyLayout != null) {
                                    // The root is cast here instead of searched for; a root of the
                                    // wrong class throws ClassCastException at this point, after
                                    // the seven earlier children were found and before the footer
                                    // is checked.
                                    LoadingLayout loadingLayout = (LoadingLayout) rootView;
                                    id = Constants.searchFooterLayout;
                                    LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (footerLayout != null) {
                                        id = Constants.searchSuggestionList;
                                        RecyclerView suggestionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                        if (suggestionList != null) {
                                            id = Constants.searchScrollContainer;
                                            // Cast to the exact MaxHeightScrollView class, so any
                                            // other view class under this ID fails with
                                            // ClassCastException rather than the missing-view
                                            // error.
                                            MaxHeightScrollView scrollContainer = (MaxHeightScrollView) ViewBindings.findChildViewById(rootView, id);
                                            if (scrollContainer != null) {
                                                id = Constants.searchInput;
                                                AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                                                if (searchInput != null) {
                                                    id = Constants.searchLeftPanel;
                                                    LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (leftPanel != null) {
                                                        id = Constants.searchRightPanel;
                                                        LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (rightPanel != null) {
                                                            id = Constants.searchCloseButton;
                                                            AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (closeButton != null) {
                                                                id = Constants.searchBottomBar;
                                                                RelativeLayout bottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (bottomBar != null) {
                                                                    id = Constants.toolbar;
                                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                                    if (toolbar != null) {
                                                                        id = Constants.searchSubtitleText;
                                                                        AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (subtitleText != null) {
                                                                            // Reached only when all seventeen lookups returned
                                                                            // views; rootView is cast again here, yielding the
                                                                            // same object as loadingLayout.
                                                                            return new SearchPanelBinding((LoadingLayout) rootView, cardContainer, resultsList, titleText, iconImage, tagsLayout, contentLayout, emptyLayout, loadingLayout, footerLayout, suggestionList, scrollContainer, searchInput, leftPanel, rightPanel, closeButton, bottomBar, toolbar, subtitleText);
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
                    }
                }
            }
        }
        // id still holds the ID of the lookup that returned null, which getResourceName turns into
        // a readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
