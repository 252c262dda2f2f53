/*
 * Builds an immutable holder for the main screen layout, which exposes twenty-one child views:
 * four lists, text views, images, panels, a card and a toolbar. Both inflate overloads lead into
 * bind, and the one-argument form inflates with no parent. bind looks up each child by ID in a
 * fixed order and throws a NullPointerException naming the first absent ID, so a returned holder
 * has every field non-null. After all lookups the root is cast to RelativeLayout, which getRoot
 * returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

/**
 * ViewBinding-style holder for the main screen layout.
 */
public final class MainScreenBinding {
    /**
     * No lookup produces this field. It is the view passed to bind, held privately and read
     * through getRoot.
     */
    private final RelativeLayout rootView;

    /**
     * Each public field is set only by the constructor from bind's results, so none is null after
     * construction, and the class never replaces them.
     */
    public final AppCompatImageView headerImage;
    /**
     * The four lists are separate RecyclerViews with their own IDs. bind checks them one after
     * another, so a missing primaryList is reported before any of the others.
     */
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final RecyclerView tertiaryList;
    public final RecyclerView quaternaryList;
    public final ConstraintLayout contentLayout;
    public final RelativeLayout panelLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * This field is declared as a plain TextView, so a TextView or any subclass under its ID
     * binds.
     */
    public final TextView captionText;
    public final CardView summaryCard;
    public final RelativeLayout bottomBar;
    public final LinearLayout sideColumn;
    /**
     * headerImage and avatarImage share the AppCompatImageView type but come from different IDs,
     * so each needs its own child.
     */
    public final AppCompatImageView avatarImage;
    public final TextView badgeText;
    public final LinearLayout footerLayout;
    /**
     * emptyStatePanel is bound like any other view, and this class never changes its visibility.
     */
    public final RelativeLayout emptyStatePanel;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final Toolbar toolbar;
    public final AppCompatTextView actionText;

    /**
     * The constructor is private, so holders come only from bind, which has already checked every
     * argument for null.
     */
    private MainScreenBinding(
            RelativeLayout rootView,
            AppCompatImageView headerImage,
            RecyclerView primaryList,
            RecyclerView secondaryList,
            RecyclerView tertiaryList,
            RecyclerView quaternaryList,
            ConstraintLayout contentLayout,
            RelativeLayout panelLayout,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            TextView captionText,
            CardView summaryCard,
            RelativeLayout bottomBar,
            LinearLayout sideColumn,
            AppCompatImageView avatarImage,
            TextView badgeText,
            LinearLayout footerLayout,
            RelativeLayout emptyStatePanel,
            LinearLayout leftPanel,
            LinearLayout rightPanel,
            Toolbar toolbar,
            AppCompatTextView actionText) {
        this.rootView = rootView;
        this.headerImage = headerImage;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.tertiaryList = tertiaryList;
        this.quaternaryList = quaternaryList;
        this.contentLayout = contentLayout;
        this.panelLayout = panelLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.summaryCard = summaryCard;
        this.bottomBar = bottomBar;
        this.sideColumn = sideColumn;
        this.avatarImage = avatarImage;
        this.badgeText = badgeText;
        this.footerLayout = footerLayout;
        this.emptyStatePanel = emptyStatePanel;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.toolbar = toolbar;
        this.actionText = actionText;
    }

    /**
     * This passes a null parent and attachToRoot false. The layout's root is inflated with no
     * parent to build its layout parameters from, and nothing is attached.
     */
    public static MainScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainScreenBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot is never forwarded to the inflater. The view is attached by addView below,
        // and in that case root must be non-null or addView throws.
        View view = inflater.inflate(LayoutIds.MAIN_SCREEN_LAYOUT, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // bind works the same whether or not the view was attached, since it only searches below
        // it.
        return bind(view);
    }

    public static MainScreenBinding bind(View rootView) {
        // Lookups search rootView's children and their descendants, never rootView itself. A view
        // of a different class under an ID throws ClassCastException at the assignment.
        AppCompatImageView headerImage =
                ViewBindings.findChildViewById(rootView, Constants.MAIN_HEADER_IMAGE_ID);

        if (headerImage == null) {
            // getResourceName turns the int ID into its package:type/name form for the message,
            // and it runs only on the failure path.
            String missingId = rootView.getResources().getResourceName(Constants.MAIN_HEADER_IMAGE_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // This class sets no adapter or layout manager on this RecyclerView or on the other three,
        // so the caller configures each list.
        RecyclerView primaryList =
                ViewBindings.findChildViewById(rootView, Constants.PRIMARY_LIST_ID);

        if (primaryList == null) {
            String missingId = rootView.getResources().getResourceName(Constants.PRIMARY_LIST_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        RecyclerView secondaryList =
                ViewBindings.findChildViewById(rootView, Constants.SECONDARY_LIST_ID);

        if (secondaryList == null) {
            String missingId = rootView.getResources().getResourceName(Constants.SECONDARY_LIST_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        RecyclerView tertiaryList =
                ViewBindings.findChildViewById(rootView, Constants.TERTIARY_LIST_ID);

        if (tertiaryList == null) {
            String missingId = rootView.getResources().getResourceName(Constants.TERTIARY_LIST_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        RecyclerView quaternaryList =
                ViewBindings.findChildViewById(rootView, Constants.QUATERNARY_LIST_ID);

        if (quaternaryList == null) {
            String missingId = rootView.getResources().getResourceName(Constants.QUATERNARY_LIST_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The order of the checks matters only for error reporting: if contentLayout and
        // panelLayout were both absent, the message would name MAIN_CONTENT_ID.
        ConstraintLayout contentLayout =
                ViewBindings.findChildViewById(rootView, Constants.MAIN_CONTENT_ID);

        // This is null only when no child holds the ID, because the lookup itself returns null for
        // a miss.
        if (contentLayout == null) {
            String missingId = rootView.getResources().getResourceName(Constants.MAIN_CONTENT_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        RelativeLayout panelLayout =
                ViewBindings.findChildViewById(rootView, Constants.PANEL_LAYOUT_ID);

        if (panelLayout == null) {
            String missingId = rootView.getResources().getResourceName(Constants.PANEL_LAYOUT_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Title and subtitle are typed AppCompatTextView, which is narrower than captionText and
        // badgeText, so a plain TextView under these IDs fails the cast.
        AppCompatTextView titleText =
                ViewBindings.findChildViewById(rootView, Constants.MAIN_TITLE_ID);

        if (titleText == null) {
            String missingId = rootView.getResources().getResourceName(Constants.MAIN_TITLE_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        AppCompatTextView subtitleText =
                ViewBindings.findChildViewById(rootView, Constants.MAIN_SUBTITLE_ID);

        if (subtitleText == null) {
            String missingId = rootView.getResources().getResourceName(Constants.MAIN_SUBTITLE_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        TextView captionText =
                ViewBindings.findChildViewById(rootView, Constants.CAPTION_TEXT_ID);

        if (captionText == null) {
            String missingId = rootView.getResources().getResourceName(Constants.CAPTION_TEXT_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // CONTAINER_ID is also bound by ActivityChoosingBinding, where it must be a ConstraintLayout.
        // In this layout the same ID must be a CardView, so retyping the view under that ID has to
        // keep each binding's expected type.
        CardView summaryCard =
                ViewBindings.findChildViewById(rootView, Constants.CONTAINER_ID);

        if (summaryCard == null) {
            String missingId = rootView.getResources().getResourceName(Constants.CONTAINER_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // bottomBar and emptyStatePanel are RelativeLayouts, while the other panels here are
        // LinearLayouts, and each ID has to match its declared class.
        RelativeLayout bottomBar =
                ViewBindings.findChildViewById(rootView, Constants.BOTTOM_BAR_ID);

        if (bottomBar == null) {
            String missingId = rootView.getResources().getResourceName(Constants.BOTTOM_BAR_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        LinearLayout sideColumn =
                ViewBindings.findChildViewById(rootView, Constants.SIDE_COLUMN_ID);

        if (sideColumn == null) {
            String missingId = rootView.getResources().getResourceName(Constants.SIDE_COLUMN_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        AppCompatImageView avatarImage =
                ViewBindings.findChildViewById(rootView, Constants.AVATAR_IMAGE_ID);

        if (avatarImage == null) {
            String missingId = rootView.getResources().getResourceName(Constants.AVATAR_IMAGE_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // badgeText accepts any TextView, like captionText. Only the AppCompat-typed text fields
        // require that subclass.
        TextView badgeText =
                ViewBindings.findChildViewById(rootView, Constants.BADGE_TEXT_ID);

        if (badgeText == null) {
            String missingId = rootView.getResources().getResourceName(Constants.BADGE_TEXT_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // footerLayout here is a real child found by ID, unlike ActivityChoosingBinding, where the root
        // doubles as the footer.
        LinearLayout footerLayout =
                ViewBindings.findChildViewById(rootView, Constants.FOOTER_LAYOUT_ID);

        // This is checked the same way as every other view: a layout lacking this child fails here
        // with its resource name in the message.
        if (footerLayout == null) {
            String missingId = rootView.getResources().getResourceName(Constants.FOOTER_LAYOUT_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        RelativeLayout emptyStatePanel =
                ViewBindings.findChildViewById(rootView, Constants.EMPTY_STATE_PANEL_ID);

        if (emptyStatePanel == null) {
            String missingId = rootView.getResources().getResourceName(Constants.EMPTY_STATE_PANEL_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The left and right panels are each required, so a layout with only one of them fails.
        LinearLayout leftPanel =
                ViewBindings.findChildViewById(rootView, Constants.LEFT_PANEL_ID);

        if (leftPanel == null) {
            String missingId = rootView.getResources().getResourceName(Constants.LEFT_PANEL_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        LinearLayout rightPanel =
                ViewBindings.findChildViewById(rootView, Constants.RIGHT_PANEL_ID);

        if (rightPanel == null) {
            String missingId = rootView.getResources().getResourceName(Constants.RIGHT_PANEL_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The field is typed as the androidx.appcompat Toolbar, so a framework
        // android.widget.Toolbar under this ID fails the cast.
        Toolbar toolbar =
                ViewBindings.findChildViewById(rootView, Constants.TOOLBAR_ID);

        if (toolbar == null) {
            String missingId = rootView.getResources().getResourceName(Constants.TOOLBAR_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // actionText is the last lookup, so it is reached only once the twenty views before it
        // were all found.
        AppCompatTextView actionText =
                ViewBindings.findChildViewById(rootView, Constants.ACTION_TEXT_ID);

        if (actionText == null) {
            String missingId = rootView.getResources().getResourceName(Constants.ACTION_TEXT_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The RelativeLayout cast comes after all twenty-one lookups, so a wrong root type
        // surfaces only when every child is present. The arguments follow field order.
        return new MainScreenBinding(
                (RelativeLayout) rootView,
                headerImage,
                primaryList,
                secondaryList,
                tertiaryList,
                quaternaryList,
                contentLayout,
                panelLayout,
                titleText,
                subtitleText,
                captionText,
                summaryCard,
                bottomBar,
                sideColumn,
                avatarImage,
                badgeText,
                footerLayout,
                emptyStatePanel,
                leftPanel,
                rightPanel,
                toolbar,
                actionText);
    }

    /**
     * This returns the exact view given to bind, not a copy or a lookup result.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }
}
