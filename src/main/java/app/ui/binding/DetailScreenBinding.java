/*
 * Binds a detail screen whose root is a LoadingLayout, exposing its buttons, header, side panels,
 * card, footer, list, refresh layout, toolbar and title texts as final fields. inflate creates the
 * view tree and passes the root to bind. bind checks the children one by one in a fixed order,
 * stops at the first absent one and throws with its resource name. Only when every check passes
 * does it call the private constructor. All fields are final and set once in that constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.LoadingLayout;

public final class DetailScreenBinding {
    /**
     * Same object as contentLayout, because bind passes the root view for both.
     */
    private final LoadingLayout root;

    public final AppCompatImageView backButton;
    public final LinearLayout headerLayout;
    /**
     * Not looked up by id: bind fills it with the root view cast to LoadingLayout, so it is always
     * identical to getRoot().
     */
    public final LoadingLayout contentLayout;
    public final AppCompatImageView searchButton;
    public final AppCompatImageView filterButton;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final CardView cardView;
    public final LinearLayout footerLayout;
    public final RecyclerView itemList;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Private, so instances come only from bind, after every argument has been found non-null.
     */
    private DetailScreenBinding(@NonNull LoadingLayout rootView, @NonNull AppCompatImageView backButton, @NonNull LinearLayout headerLayout, 
        @NonNull LoadingLayout contentLayout, @NonNull AppCompatImageView searchButton, @NonNull AppCompatImageView filterButton, 
        @NonNull RelativeLayout leftPanel, @NonNull RelativeLayout rightPanel, @NonNull CardView cardView, 
        @NonNull LinearLayout footerLayout, @NonNull RecyclerView itemList, @NonNull SwipeRefreshLayout refreshLayout, 
        @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = rootView;
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.searchButton = searchButton;
        this.filterButton = filterButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.cardView = cardView;
        this.footerLayout = footerLayout;
        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater layoutInflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the binding decides attachment itself. With
        // attachToParent true, parent must not be null or addView throws.
        View rootView = layoutInflater.inflate(LayoutIds.DETAIL_SCREEN, parent, false);
        if (attachToParent) parent.addView(rootView);
        return DetailScreenBinding.bind(rootView);
    }

    @NonNull
    public static DetailScreenBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, when the chain stops, it holds the id of the child
        // that was not found.
        int id;
        id = Constants.DETAIL_BACK_BUTTON;
            // findChildViewById is generic, so the returned view is cast to the declared type on
            // assignment. A view with this id but another class throws ClassCastException rather
            // than being treated as missing.
            final AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton != null) {
                id = Constants.DETAIL_HEADER_LAYOUT;
            final LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout != null) {
            // Cast right after the header check, so a root that is not a LoadingLayout fails with
            // ClassCastException before the remaining eleven children are searched.
            final LoadingLayout content = (LoadingLayout) rootView;

                id = Constants.SEARCH_BUTTON;
            final AppCompatImageView searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton != null) {
                id = Constants.FILTER_BUTTON;
            final AppCompatImageView filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton != null) {
                id = Constants.DETAIL_LEFT_PANEL;
            final RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel != null) {
                id = Constants.DETAIL_RIGHT_PANEL;
            final RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel != null) {
                id = Constants.CARD_VIEW;
            final CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = Constants.DETAIL_FOOTER_LAYOUT;
            final LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout != null) {
                id = Constants.ITEM_LIST;
            final RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList != null) {
                id = Constants.DETAIL_REFRESH_LAYOUT;
            final SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout != null) {
                id = Constants.TOOLBAR;
            final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                id = Constants.DETAIL_TITLE_TEXT;
            final TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = Constants.SUBTITLE_TEXT;
            final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                // Root and content are the same view, passed once as the root and once as
                // contentLayout.
                return new DetailScreenBinding((LoadingLayout) rootView, backButton, headerLayout, content, searchButton, 
                                      filterButton, leftPanel, rightPanel, cardView, footerLayout, itemList, refreshLayout, 
                                      toolbar, titleText, subtitleText);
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
            // Only reached when a lookup failed. Example: the back button and header are present
            // but the search button is absent, so id is Constants.SEARCH_BUTTON and the message
            // ends with that id's resource name. Later children are never checked.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

    /**
     * Returns the LoadingLayout that was passed to bind, the same object as contentLayout.
     */
    @NonNull
    public LoadingLayout getRoot() {
        return root;
    }
}
