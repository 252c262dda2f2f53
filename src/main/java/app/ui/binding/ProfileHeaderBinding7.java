/*
 * Binds a large header layout whose ConstraintLayout root holds cards, images, a LoadingLayout,
 * text views, a Toolbar and several row containers. inflate builds the tree from
 * LayoutIds.profileHeaderBinding7, adds it to a parent if asked, and passes it to bind. bind
 * resolves twenty-five children by ID one after another and throws NullPointerException on the
 * first one that is absent. It then passes them, together with the root, to the private
 * constructor. The root is stored twice, as root and as contentLayout, and callers read views
 * through the public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and set once in the constructor, so a binding always refers to the tree it
 * was built from. Binding a different tree means calling bind again.
 */
public final class ProfileHeaderBinding7 {
    private final ConstraintLayout root;

    /**
     * The field declaration order differs from the constructor and bind order. Only the
     * constructor's parameter order decides which view lands in which field.
     */
    public final FrameLayout progressFrame;
    public final TextView countText;
    public final CardView headerCard;
    public final TextView dateText;
    public final CardView avatarCard;
    public final FrameLayout frame;
    public final AppCompatImageView coverImage;
    public final AppCompatButton actionButton;
    public final FrameLayout bottomFrame;
    public final AppCompatImageView iconImage;
    public final AppCompatImageView arrowImage;
    public final LoadingLayout loadingLayout;
    public final CircleImageView avatarImage;
    /**
     * This is the same object as root. bind takes it straight from rootView instead of doing a
     * child lookup.
     */
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView detailText;
    public final AppCompatImageView badgeImage;
    public final LinearLayout infoLayout;
    public final RelativeLayout topRow;
    public final AppCompatTextView nameText;
    public final LinearLayout statsLayout;
    public final LinearLayout actionsLayout;
    public final RelativeLayout footerRow;
    public final AppCompatTextView titleText;
    public final Toolbar toolbar;
    public final AppCompatTextView subtitleText;
    public final RelativeLayout searchBar;

    /**
     * Parameters are matched by position, and many share a type: four AppCompatImageView, four
     * AppCompatTextView, three FrameLayout, three LinearLayout and three RelativeLayout. Swapping
     * two of the same type still compiles but puts the wrong view in a field.
     */
    private ProfileHeaderBinding7(
            ConstraintLayout root,
            CardView headerCard,
            AppCompatImageView coverImage,
            LoadingLayout loadingLayout,
            ConstraintLayout contentLayout,
            CardView avatarCard,
            FrameLayout frame,
            AppCompatButton actionButton,
            AppCompatImageView iconImage,
            CircleImageView avatarImage,
            AppCompatImageView badgeImage,
            LinearLayout infoLayout,
            RelativeLayout topRow,
            LinearLayout statsLayout,
            LinearLayout actionsLayout,
            RelativeLayout footerRow,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            RelativeLayout searchBar,
            TextView countText,
            FrameLayout bottomFrame,
            AppCompatImageView arrowImage,
            TextView dateText,
            FrameLayout progressFrame,
            AppCompatTextView nameText,
            Toolbar toolbar,
            AppCompatTextView detailText
    ) {
        this.root = root;
        this.headerCard = headerCard;
        this.coverImage = coverImage;
        this.loadingLayout = loadingLayout;
        this.contentLayout = contentLayout;
        this.avatarCard = avatarCard;
        this.frame = frame;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.infoLayout = infoLayout;
        this.topRow = topRow;
        this.statsLayout = statsLayout;
        this.actionsLayout = actionsLayout;
        this.footerRow = footerRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.searchBar = searchBar;
        this.countText = countText;
        this.bottomFrame = bottomFrame;
        this.arrowImage = arrowImage;
        this.dateText = dateText;
        this.progressFrame = progressFrame;
        this.nameText = nameText;
        this.toolbar = toolbar;
        this.detailText = detailText;
    }

    /**
     * Passes a null parent with attachToParent false, so the addView branch is skipped. The
     * returned root is detached until the caller adds getRoot() somewhere.
     */
    public static ProfileHeaderBinding7 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach. When attachToParent is true, the view is added by
     * hand, so a null parent fails at addView.
     */
    public static ProfileHeaderBinding7 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.profileHeaderBinding7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup reuses the local id so the error message names exactly the ID that failed.
     * Lookups stop at the first missing view, so later IDs are not checked on that call.
     */
    public static ProfileHeaderBinding7 bind(View rootView) {
        int id = Constants.card;
        // ActivityTransferTicketReviewBinding looks up the same Constants.card ID, so a change to that ID
        // affects both layouts.
        CardView headerCard = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (headerCard == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.coverImage;
        AppCompatImageView coverImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (coverImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The cast needs the view at this ID to be a LoadingLayout or a subclass of it; any other
        // class throws ClassCastException here.
        id = Constants.loadingLayout;
        LoadingLayout loadingLayout = (LoadingLayout) ViewBindings.findChildViewById(rootView, id);
        if (loadingLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // This line has no lookup and no null check. The root is cast and reused as contentLayout,
        // and the same cast is repeated at the return. A root of another type therefore fails here
        // first, after the three lookups above have succeeded.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        id = Constants.avatarCard;
        CardView avatarCard = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (avatarCard == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The ID constant is avatarFrame but the result is stored in the field named frame.
        // Renaming one does not rename the other.
        id = Constants.avatarFrame;
        FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frame == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.actionButton;
        AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.iconImage;
        AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The cast requires a CircleImageView at this ID. A plain image view declared in the XML
        // throws ClassCastException.
        id = Constants.avatarImage;
        CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatarImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.badgeImage;
        AppCompatImageView badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (badgeImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.infoLayout;
        LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (infoLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.topRow;
        RelativeLayout topRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (topRow == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.statsLayout;
        LinearLayout statsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (statsLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.actionsLayout;
        LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (actionsLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.footerRow;
        RelativeLayout footerRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (footerRow == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.titleText;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.subtitleText;
        AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.searchBar;
        RelativeLayout searchBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (searchBar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // countText and dateText are typed as plain TextView, unlike the AppCompatTextView fields,
        // so any TextView subclass at these IDs passes the cast.
        id = Constants.countText;
        TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (countText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Three FrameLayout lookups use three separate IDs: avatarFrame, bottomFrame and
        // progressFrame. If the XML reused an ID, findChildViewById would return the first
        // matching child it reaches for both lookups.
        id = Constants.bottomFrame;
        FrameLayout bottomFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (bottomFrame == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.arrowImage;
        AppCompatImageView arrowImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (arrowImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.dateText;
        TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (dateText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.progressFrame;
        FrameLayout progressFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (progressFrame == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.nameText;
        AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // This is the AppCompat Toolbar class. A platform android.widget.Toolbar at this ID does
        // not pass the cast.
        id = Constants.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.detailText;
        AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (detailText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The argument order must match the constructor's parameter list exactly. rootView is cast
        // again for root, and contentLayout, which is the same object, goes in the fifth position.
        return new ProfileHeaderBinding7(
                (ConstraintLayout) rootView,
                headerCard,
                coverImage,
                loadingLayout,
                contentLayout,
                avatarCard,
                frame,
                actionButton,
                iconImage,
                avatarImage,
                badgeImage,
                infoLayout,
                topRow,
                statsLayout,
                actionsLayout,
                footerRow,
                titleText,
                subtitleText,
                searchBar,
                countText,
                bottomFrame,
                arrowImage,
                dateText,
                progressFrame,
                nameText,
                toolbar,
                detailText
        );
    }

    /**
     * Returns the inflated or bound root view. When inflate ran without attaching, this is the
     * view the caller adds to a hierarchy.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
