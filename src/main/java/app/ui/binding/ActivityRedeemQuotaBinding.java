/*
 * Inflates one screen layout and turns it into an object holding 27 typed child views plus the
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up each child by a
 * Constants ID in a fixed sequence and throws at the first one that is absent. Only after every
 * lookup succeeds does bind call the private constructor, which copies the references into final
 * public fields. Callers then read those fields directly and use getRoot for the top view, and
 * nothing in the object changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a detail screen layout rooted at a ConstraintLayout.
 */
public final class ActivityRedeemQuotaBinding {
    /**
     * The root must be a ConstraintLayout. The cast runs last in bind, after all 27 child lookups,
     * so a missing child is reported before a wrong root type.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * First field looked up in bind, so when several views are absent the exception names
     * toolbar_layout before any other. Like every public field here, it is final and set exactly
     * once in the constructor.
     */
    public final android.widget.RelativeLayout toolbarLayout;
    /**
     * primaryButton and secondaryButton share a type, so only their IDs, primary_button and
     * secondary_button, and their adjacent constructor positions tell them apart.
     */
    public final androidx.appcompat.widget.AppCompatButton primaryButton;
    public final androidx.appcompat.widget.AppCompatButton secondaryButton;
    /**
     * bind casts whatever view carries Constants.info_card to CardView, so a different widget
     * under that ID throws ClassCastException rather than the missing-view error.
     */
    public final androidx.cardview.widget.CardView infoCard;
    /**
     * The class holds three ConstraintLayout references: root comes from casting the view handed
     * to bind, while contentLayout and bottomLayout come from lookups among that view's
     * descendants.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * This field is bound from Constants.constraint_layout, the same constant ActivityMemberCatchUpBinding
     * uses for its constraintLayout field.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    /**
     * logoImage is an AppCompatImageView, unlike the two SimpleDraweeView fields that follow, so
     * the layout must declare each of the three with a matching class for the casts in bind to
     * pass.
     */
    public final androidx.appcompat.widget.AppCompatImageView logoImage;
    /**
     * coverImage and thumbImage have the same type and sit next to each other in the constructor,
     * so swapped arguments in bind would compile and quietly exchange the two views.
     */
    public final com.facebook.drawee.view.SimpleDraweeView coverImage;
    public final com.facebook.drawee.view.SimpleDraweeView thumbImage;
    /**
     * leftPanel and rightPanel are another same-type pair, found with Constants.left_panel and
     * Constants.right_panel respectively.
     */
    public final android.widget.LinearLayout leftPanel;
    public final android.widget.LinearLayout rightPanel;
    /**
     * divider, separatorTop and separatorBottom are typed as plain View and bind does not cast
     * them, so any view type under those IDs binds.
     */
    public final android.view.View divider;
    /**
     * listHeader and listFooter are looked up independently of itemList. bind checks only that
     * each ID exists somewhere below the root, not where it sits in the hierarchy.
     */
    public final android.widget.LinearLayout listHeader;
    public final android.widget.LinearLayout listFooter;
    /**
     * bind only stores the RecyclerView reference. No adapter or layout manager is attached here,
     * so that setup falls to the caller.
     */
    public final androidx.recyclerview.widget.RecyclerView itemList;
    /**
     * Found with Constants.scroll_view and cast to NestedScrollView, so the layout must declare
     * that class or a subclass under this ID.
     */
    public final androidx.core.widget.NestedScrollView scrollView;
    /**
     * The constants behind titleText and subtitleText carry a detail_ prefix that the field names
     * drop, so search for detail_title_text and detail_subtitle_text when tracing these views in
     * the layout.
     */
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    /**
     * priceText, ratingText, descriptionText and statusText each use a constant with the same base
     * name: price_text, rating_text, description_text and status_text.
     */
    public final androidx.appcompat.widget.AppCompatTextView priceText;
    public final androidx.appcompat.widget.AppCompatTextView ratingText;
    public final androidx.appcompat.widget.AppCompatTextView descriptionText;
    public final androidx.appcompat.widget.AppCompatTextView statusText;
    /**
     * Constants.toolbar is a generic ID. If the layout holds more than one view with it, the
     * lookup binds whichever one the search reaches first.
     */
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * This field is bound from Constants.footer_text, the same constant ActivityMemberCatchUpBinding uses
     * for footerText.
     */
    public final androidx.appcompat.widget.AppCompatTextView actionText;
    /**
     * Found with Constants.link_text, the lookup that comes just before the two separators.
     */
    public final androidx.appcompat.widget.AppCompatTextView linkText;
    /**
     * separatorTop and separatorBottom are the last two lookups in bind, so either is reported
     * missing only after all 25 earlier views have been found.
     */
    public final android.view.View separatorTop;
    public final android.view.View separatorBottom;

    /**
     * The constructor is private, so every instance comes from bind with all 28 references
     * non-null. Eight AppCompatTextView parameters run together, along with pairs of buttons,
     * LinearLayouts and SimpleDraweeViews. The positional call in bind must keep this exact order,
     * because a swap still compiles.
     */
    private ActivityRedeemQuotaBinding(
            androidx.constraintlayout.widget.ConstraintLayout root,
            android.widget.RelativeLayout toolbarLayout,
            androidx.appcompat.widget.AppCompatButton primaryButton,
            androidx.appcompat.widget.AppCompatButton secondaryButton,
            androidx.cardview.widget.CardView infoCard,
            androidx.constraintlayout.widget.ConstraintLayout contentLayout,
            androidx.constraintlayout.widget.ConstraintLayout bottomLayout,
            androidx.appcompat.widget.AppCompatImageView logoImage,
            com.facebook.drawee.view.SimpleDraweeView coverImage,
            com.facebook.drawee.view.SimpleDraweeView thumbImage,
            android.widget.LinearLayout leftPanel,
            android.widget.LinearLayout rightPanel,
            android.view.View divider,
            android.widget.LinearLayout listHeader,
            android.widget.LinearLayout listFooter,
            androidx.recyclerview.widget.RecyclerView itemList,
            androidx.core.widget.NestedScrollView scrollView,
            androidx.appcompat.widget.AppCompatTextView titleText,
            androidx.appcompat.widget.AppCompatTextView subtitleText,
            androidx.appcompat.widget.AppCompatTextView priceText,
            androidx.appcompat.widget.AppCompatTextView ratingText,
            androidx.appcompat.widget.AppCompatTextView descriptionText,
            androidx.appcompat.widget.AppCompatTextView statusText,
            androidx.appcompat.widget.Toolbar toolbar,
            androidx.appcompat.widget.AppCompatTextView actionText,
            androidx.appcompat.widget.AppCompatTextView linkText,
            android.view.View separatorTop,
            android.view.View separatorBottom) {
        // No null checks happen here. The constructor relies on bind having already thrown for any
        // absent view.
        this.root = root;
        this.toolbarLayout = toolbarLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.infoCard = infoCard;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.logoImage = logoImage;
        this.coverImage = coverImage;
        this.thumbImage = thumbImage;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.divider = divider;
        this.listHeader = listHeader;
        this.listFooter = listFooter;
        this.itemList = itemList;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.descriptionText = descriptionText;
        this.statusText = statusText;
        this.toolbar = toolbar;
        this.actionText = actionText;
        this.linkText = linkText;
        this.separatorTop = separatorTop;
        // Each of the 28 final fields needs a parameter, an assignment here, a lookup in bind and
        // an argument in the constructor call. A new final field left unassigned does not compile.
        this.separatorBottom = separatorBottom;
    }

    /**
     * With a null parent the root's layout_ attributes are not turned into LayoutParams. The
     * caller must set params when adding the view.
     */
    public static ActivityRedeemQuotaBinding inflate(LayoutInflater inflater) {
        // Because the container is null and the flag is false, the three-argument overload skips
        // addView, and the returned root has no parent until the caller adds it.
        return inflate(inflater, null, false);
    }

    /**
     * Example: inflate(inflater, parent, true) inflates the layout with parent's LayoutParams,
     * appends it to parent and then binds it. getRoot on the result returns the layout's root, not
     * parent.
     */
    public static ActivityRedeemQuotaBinding inflate(
            LayoutInflater inflater,
            ViewGroup container,
            boolean attachToRoot) {
        // attachToRoot is always false here, because inflating with true would return the
        // container instead of this layout's root. The container is passed so the root gets
        // matching LayoutParams.
        View root = inflater.inflate(LayoutIds.detailScreenBinding6, container, false);
        // container must be non-null when attachToRoot is true, or addView throws
        // NullPointerException.
        if (attachToRoot) {
            // addView without an index appends the root after the container's existing children,
            // using the LayoutParams produced during inflation.
            container.addView(root);
        }
        // bind runs after addView, so if a view is absent, the exception is thrown while the root
        // is already attached to the container.
        return bind(root);
    }

    /**
     * Lookups run in field order and stop at the first null with NullPointerException naming the
     * resource. An ID with no resource entry instead throws Resources.NotFoundException while
     * building that message. A child whose view type does not match its cast throws
     * ClassCastException.
     */
    public static ActivityRedeemQuotaBinding bind(View rootView) {
        // Every lookup repeats three steps: take the ID, find and cast the child, and throw if it
        // is null. Example: if only cover_image is absent, the first seven lookups pass and the
        // eighth throws with a message ending in that ID's full resource name, in
        // package:type/entry form.
        int id_toolbarLayout = Constants.toolbar_layout;
        // findChildViewById searches the root's descendants, not the root itself, and returns null
        // for a root that is not a ViewGroup. Such a root therefore fails right here, naming
        // toolbar_layout. Passing null to bind also ends in a NullPointerException, but without
        // the ID message.
        android.widget.RelativeLayout toolbarLayout = (android.widget.RelativeLayout) ViewBindings.findChildViewById(rootView, id_toolbarLayout);
        if (toolbarLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_toolbarLayout));
        }
        int id_primaryButton = Constants.primary_button;
        // The cast runs before the null check. A null result passes the cast unharmed, while a
        // view of the wrong class throws ClassCastException before the check is reached.
        androidx.appcompat.widget.AppCompatButton primaryButton = (androidx.appcompat.widget.AppCompatButton) ViewBindings.findChildViewById(rootView, id_primaryButton);
        if (primaryButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_primaryButton));
        }
        int id_secondaryButton = Constants.secondary_button;
        androidx.appcompat.widget.AppCompatButton secondaryButton = (androidx.appcompat.widget.AppCompatButton) ViewBindings.findChildViewById(rootView, id_secondaryButton);
        if (secondaryButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_secondaryButton));
        }
        int id_infoCard = Constants.info_card;
        androidx.cardview.widget.CardView infoCard = (androidx.cardview.widget.CardView) ViewBindings.findChildViewById(rootView, id_infoCard);
        if (infoCard == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_infoCard));
        }
        int id_contentLayout = Constants.content_layout;
        androidx.constraintlayout.widget.ConstraintLayout contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id_contentLayout);
        if (contentLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_contentLayout));
        }
        // The local name differs from the constant. bottomLayout is found with
        // Constants.constraint_layout, so changing that ID in the layout affects this field.
        int id_bottomLayout = Constants.constraint_layout;
        androidx.constraintlayout.widget.ConstraintLayout bottomLayout = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id_bottomLayout);
        if (bottomLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_bottomLayout));
        }
        int id_logoImage = Constants.logo_image;
        androidx.appcompat.widget.AppCompatImageView logoImage = (androidx.appcompat.widget.AppCompatImageView) ViewBindings.findChildViewById(rootView, id_logoImage);
        if (logoImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_logoImage));
        }
        int id_coverImage = Constants.cover_image;
        com.facebook.drawee.view.SimpleDraweeView coverImage = (com.facebook.drawee.view.SimpleDraweeView) ViewBindings.findChildViewById(rootView, id_coverImage);
        if (coverImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_coverImage));
        }
        int id_thumbImage = Constants.thumb_image;
        com.facebook.drawee.view.SimpleDraweeView thumbImage = (com.facebook.drawee.view.SimpleDraweeView) ViewBindings.findChildViewById(rootView, id_thumbImage);
        if (thumbImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_thumbImage));
        }
        int id_leftPanel = Constants.left_panel;
        android.widget.LinearLayout leftPanel = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id_leftPanel);
        if (leftPanel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_leftPanel));
        }
        int id_rightPanel = Constants.right_panel;
        android.widget.LinearLayout rightPanel = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id_rightPanel);
        if (rightPanel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_rightPanel));
        }
        int id_divider = Constants.divider;
        // There is no cast here, so any view type found for this ID is accepted.
        android.view.View divider = ViewBindings.findChildViewById(rootView, id_divider);
        // The lookup has no cast, but this null check still makes the view required. The ID must
        // exist even though its type is free, and the same holds for both separators.
        if (divider == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_divider));
        }
        int id_listHeader = Constants.list_header;
        android.widget.LinearLayout listHeader = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id_listHeader);
        if (listHeader == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_listHeader));
        }
        int id_listFooter = Constants.list_footer;
        android.widget.LinearLayout listFooter = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id_listFooter);
        if (listFooter == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_listFooter));
        }
        int id_itemList = Constants.item_list;
        // A RecyclerView absent under item_list stops bind here, before scroll_view and all of the
        // text views are checked.
        androidx.recyclerview.widget.RecyclerView itemList = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id_itemList);
        if (itemList == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_itemList));
        }
        int id_scrollView = Constants.scroll_view;
        androidx.core.widget.NestedScrollView scrollView = (androidx.core.widget.NestedScrollView) ViewBindings.findChildViewById(rootView, id_scrollView);
        if (scrollView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_scrollView));
        }
        int id_titleText = Constants.detail_title_text;
        androidx.appcompat.widget.AppCompatTextView titleText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id_titleText);
        if (titleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_titleText));
        }
        int id_subtitleText = Constants.detail_subtitle_text;
        androidx.appcompat.widget.AppCompatTextView subtitleText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id_subtitleText);
        if (subtitleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_subtitleText));
        }
        int id_priceText = Constants.price_text;
        androidx.appcompat.widget.AppCompatTextView priceText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id_priceText);
        if (priceText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_priceText));
        }
        int id_ratingText = Constants.rating_text;
        androidx.appcompat.widget.AppCompatTextView ratingText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id_ratingText);
        if (ratingText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_ratingText));
        }
        int id_descriptionText = Constants.description_text;
        androidx.appcompat.widget.AppCompatTextView descriptionText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id_descriptionText);
        if (descriptionText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_descriptionText));
        }
        int id_statusText = Constants.status_text;
        androidx.appcompat.widget.AppCompatTextView statusText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id_statusText);
        if (statusText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_statusText));
        }
        // Twenty-third lookup. It comes after all six text fields above it and before actionText,
        // which follows the constructor's order.
        int id_toolbar = Constants.toolbar;
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) ViewBindings.findChildViewById(rootView, id_toolbar);
        if (toolbar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_toolbar));
        }
        // The local name differs from the constant. actionText is found with
        // Constants.footer_text, so renaming that ID in the layout affects this field.
        int id_actionText = Constants.footer_text;
        androidx.appcompat.widget.AppCompatTextView actionText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id_actionText);
        if (actionText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_actionText));
        }
        int id_linkText = Constants.link_text;
        androidx.appcompat.widget.AppCompatTextView linkText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id_linkText);
        if (linkText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_linkText));
        }
        int id_separatorTop = Constants.separator_top;
        android.view.View separatorTop = ViewBindings.findChildViewById(rootView, id_separatorTop);
        if (separatorTop == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_separatorTop));
        }
        int id_separatorBottom = Constants.separator_bottom;
        // Last lookup. If it returns non-null, all 27 children are present and only the root cast
        // can still fail.
        android.view.View separatorBottom = ViewBindings.findChildViewById(rootView, id_separatorBottom);
        if (separatorBottom == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_separatorBottom));
        }
        // This call is positional and must follow the constructor's parameter order. The run of
        // eight AppCompatTextView arguments is the easiest place to swap two without a compile
        // error.
        return new ActivityRedeemQuotaBinding(
                (androidx.constraintlayout.widget.ConstraintLayout) rootView,
                toolbarLayout,
                primaryButton,
                secondaryButton,
                infoCard,
                contentLayout,
                bottomLayout,
                logoImage,
                coverImage,
                thumbImage,
                leftPanel,
                rightPanel,
                divider,
                listHeader,
                listFooter,
                itemList,
                scrollView,
                titleText,
                subtitleText,
                priceText,
                ratingText,
                descriptionText,
                statusText,
                toolbar,
                actionText,
                linkText,
                separatorTop,
                separatorBottom);
    }

    /**
     * The annotation holds because root is set once, from the cast of the view passed to bind, and
     * bind never reaches the constructor with a null view.
     */
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        // Returns the same object that was passed to bind, so binding.getRoot() == rootView for
        // any binding built from that view.
        return root;
    }
}
