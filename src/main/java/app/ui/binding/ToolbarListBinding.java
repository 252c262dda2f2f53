/*
 * Holds typed references to the toolbar list layout, whose root is a LoadingLayout that contains a
 * toolbar, header and panel rows, a RecyclerView, a loading animation and two text views. inflate
 * creates the tree and passes the root to bind. bind checks thirteen children in a fixed order and
 * stops at the first missing one. Only bind constructs instances, so every public field is
 * non-null, and the private loadingLayout and the public rootLayout are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;

/**
 * View binding for the toolbar list layout; the root is a LoadingLayout.
 */
public final class ToolbarListBinding {

    // === Constructor ===
    private ToolbarListBinding(
            LoadingLayout loadingLayout,
            LottieAnimationView loadingAnimation,
            ConstraintLayout contentContainer,
            AppCompatImageView headerIcon,
            LinearLayout contentRow,
            RelativeLayout headerRow,
            AppCompatImageView backIcon,
            RelativeLayout topPanel,
            RelativeLayout bottomPanel,
            LinearLayout emptyRow,
            RecyclerView listView,
            Toolbar toolbar,
            TextView titleText,
            LoadingLayout rootLayout,
            TextView infoText
    ) {
        this.loadingLayout = loadingLayout;
        this.loadingAnimation = loadingAnimation;
        this.contentContainer = contentContainer;
        this.headerIcon = headerIcon;
        this.contentRow = contentRow;
        this.headerRow = headerRow;
        this.backIcon = backIcon;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.emptyRow = emptyRow;
        this.listView = listView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.infoText = infoText;
    }

    // === Fields ===
    private final LoadingLayout loadingLayout;
    public final LottieAnimationView loadingAnimation;
    public final ConstraintLayout contentContainer;
    public final AppCompatImageView headerIcon;
    public final LinearLayout contentRow;
    public final RelativeLayout headerRow;
    public final AppCompatImageView backIcon;
    public final RelativeLayout topPanel;
    public final RelativeLayout bottomPanel;
    public final LinearLayout emptyRow;
    public final RecyclerView listView;
    public final Toolbar toolbar;
    public final TextView titleText;
    /**
     * The same object as the private loadingLayout field and as the value of getRootLayout(),
     * because bind passes the cast root for both.
     */
    public final LoadingLayout rootLayout;
    public final TextView infoText;

    // === Inflate ===
    public static ToolbarListBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is given with attach false so the root takes its layout params. It is added
        // only when attachToParent is true, so a null parent works only with false.
        View root = inflater.inflate(LayoutIds.toolbarList, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    // === Bind ===
    public static ToolbarListBinding bind(View view) {
        // Kept outside the labeled block, so the throw can read the id of the lookup that failed.
        int id;
        // Each failed lookup breaks to the throw after this block. The block otherwise ends only
        // through the return, which is reached once all thirteen children are found.
        missingId: {
            id = Constants.toolbarListLoadingAnimation;
            // findChildViewById returns null for an absent id, which leads to the break. A present
            // view of another type instead throws ClassCastException at the cast.
            LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (loadingAnimation == null) break missingId;

            id = Constants.toolbarListContentContainer;
            ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (contentContainer == null) break missingId;

            id = Constants.toolbarListHeaderIcon;
            AppCompatImageView headerIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (headerIcon == null) break missingId;

            id = Constants.toolbarListContentRow;
            LinearLayout contentRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (contentRow == null) break missingId;

            id = Constants.toolbarListHeaderRow;
            RelativeLayout headerRow = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (headerRow == null) break missingId;

            id = Constants.toolbarListBackIcon;
            AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (backIcon == null) break missingId;

            id = Constants.toolbarListTopPanel;
            RelativeLayout topPanel = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (topPanel == null) break missingId;

            id = Constants.toolbarListBottomPanel;
            RelativeLayout bottomPanel = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (bottomPanel == null) break missingId;

            id = Constants.toolbarListEmptyRow;
            LinearLayout emptyRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (emptyRow == null) break missingId;

            id = Constants.toolbarListListView;
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (listView == null) break missingId;

            id = Constants.toolbarListToolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar == null) break missingId;

            id = Constants.toolbarListTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null) break missingId;

            // The root cast sits between the title and info lookups. A wrong root is therefore
            // reported only after the first twelve children were found, and before infoText is
            // checked.
            LoadingLayout loadingLayout = (LoadingLayout) view;

            // This is the last required child; if it is missing, the message names it even though
            // the root cast above already succeeded.
            id = Constants.toolbarListInfoText;
            TextView infoText = (TextView) ViewBindings.findChildViewById(view, id);
            if (infoText == null) break missingId;

            // The cast root fills two parameters, the first and the fourteenth. The argument order
            // must match the constructor exactly, because many parameters share a type.
            return new ToolbarListBinding(
                    loadingLayout,
                    loadingAnimation,
                    contentContainer,
                    headerIcon,
                    contentRow,
                    headerRow,
                    backIcon,
                    topPanel,
                    bottomPanel,
                    emptyRow,
                    listView,
                    toolbar,
                    titleText,
                    loadingLayout,
                    infoText
            );
        }

        // The id names the first view in lookup order that was missing; views further down the
        // list are not checked.
        throw new NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(id)
        );
    }

    /**
     * Returns the same object as the public rootLayout field.
     */
    public LoadingLayout getRootLayout() { return loadingLayout; }
}
