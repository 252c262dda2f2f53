/*
 * Holds typed references to the ten child views of one card-style item layout, plus its root, for
 * code that fills in the card. inflate builds the layout and passes it to bind. bind fetches each
 * child by id, checks it and casts it to the expected widget type, in the order the fields are
 * declared. Each lookup has its own null check that throws at once with the missing view's
 * resource name, so the first missing view in that order is the one reported. Nothing is kept
 * beyond the final fields set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a card item layout; the root is kept as a plain View.
 */
public final class ItemMyTicketBinding {
    /**
     * Returned by getRoot. The root is stored as it was passed to bind, with no cast, so any View
     * type is accepted as root.
     */
    private final android.view.View root;

    /**
     * Public fields are final and set only by the private constructor, so the references never
     * change after bind returns; callers change the views, not which views are held.
     */
    public final android.widget.LinearLayout headerLayout;
    public final android.widget.LinearLayout bodyLayout;
    public final android.widget.LinearLayout footerLayout;
    public final androidx.cardview.widget.CardView card;
    public final com.facebook.drawee.view.SimpleDraweeView avatarView;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final androidx.appcompat.widget.AppCompatTextView dateText;
    public final androidx.appcompat.widget.AppCompatTextView bodyText;
    public final androidx.appcompat.widget.AppCompatTextView countText;

    private ItemMyTicketBinding(
            android.view.View root,
            android.widget.LinearLayout headerLayout,
            android.widget.LinearLayout bodyLayout,
            android.widget.LinearLayout footerLayout,
            androidx.cardview.widget.CardView card,
            com.facebook.drawee.view.SimpleDraweeView avatarView,
            androidx.appcompat.widget.AppCompatTextView titleText,
            androidx.appcompat.widget.AppCompatTextView subtitleText,
            androidx.appcompat.widget.AppCompatTextView dateText,
            androidx.appcompat.widget.AppCompatTextView bodyText,
            androidx.appcompat.widget.AppCompatTextView countText) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.card = card;
        this.avatarView = avatarView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.bodyText = bodyText;
        this.countText = countText;
    }

    /**
     * Passes the container to the inflater so the layout's root gets layout params matching it,
     * but always inflates unattached and adds the view itself only when attachToRoot is true. A
     * null container is usable only with attachToRoot false.
     */
    public static ItemMyTicketBinding inflate(
            LayoutInflater inflater,
            ViewGroup container,
            boolean attachToRoot) {
        View root = inflater.inflate(LayoutIds.cardItemBinding13, container, false);
        if (attachToRoot) {
            container.addView(root);
        }
        return bind(root);
    }

    /**
     * Each child is looked up with ViewBindings.findChildViewById, which returns null when the
     * root is not a ViewGroup or no descendant carries the id. Passing a non-ViewGroup root
     * therefore fails on the first lookup, with headerLayout reported missing.
     */
    public static ItemMyTicketBinding bind(View rootView) {
        int id_headerLayout = Constants.header_layout;
        // The cast assumes the view with this id is a LinearLayout; a different widget type throws
        // ClassCastException instead of the missing-view NullPointerException.
        android.widget.LinearLayout headerLayout = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id_headerLayout);
        if (headerLayout == null) {
            // getResourceName builds the message from the id; if the id itself is unknown to the
            // resources, it throws Resources.NotFoundException rather than this exception.
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_headerLayout));
        }
        int id_bodyLayout = Constants.body_layout;
        android.widget.LinearLayout bodyLayout = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id_bodyLayout);
        if (bodyLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_bodyLayout));
        }
        int id_footerLayout = Constants.footer_layout;
        android.widget.LinearLayout footerLayout = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id_footerLayout);
        if (footerLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_footerLayout));
        }
        // The card is a descendant, not the root, so it is looked up like the layouts above.
        int id_card = Constants.card;
        androidx.cardview.widget.CardView card = (androidx.cardview.widget.CardView) ViewBindings.findChildViewById(rootView, id_card);
        if (card == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_card));
        }
        int id_avatarView = Constants.avatar_view;
        com.facebook.drawee.view.SimpleDraweeView avatarView = (com.facebook.drawee.view.SimpleDraweeView) ViewBindings.findChildViewById(rootView, id_avatarView);
        if (avatarView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_avatarView));
        }
        int id_titleText = Constants.card_title_text;
        androidx.appcompat.widget.AppCompatTextView titleText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id_titleText);
        if (titleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_titleText));
        }
        int id_subtitleText = Constants.card_subtitle_text;
        androidx.appcompat.widget.AppCompatTextView subtitleText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id_subtitleText);
        if (subtitleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_subtitleText));
        }
        int id_dateText = Constants.date_text;
        androidx.appcompat.widget.AppCompatTextView dateText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id_dateText);
        if (dateText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_dateText));
        }
        int id_bodyText = Constants.body_text;
        androidx.appcompat.widget.AppCompatTextView bodyText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id_bodyText);
        if (bodyText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_bodyText));
        }
        int id_countText = Constants.count_text;
        androidx.appcompat.widget.AppCompatTextView countText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id_countText);
        if (countText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_countText));
        }
        // All eleven references are non-null here, because each check above either threw or let
        // execution continue.
        return new ItemMyTicketBinding(
                rootView,
                headerLayout,
                bodyLayout,
                footerLayout,
                card,
                avatarView,
                titleText,
                subtitleText,
                dateText,
                bodyText,
                countText);
    }

    @androidx.annotation.NonNull
    public android.view.View getRoot() {
        return root;
    }
}
