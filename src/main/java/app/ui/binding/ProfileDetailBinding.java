/*
 * Binds the profile_detail layout. Inflate builds the view tree, optionally attaches it to a
 * parent, and passes it to bind. Bind looks up twenty-five child views by ID in a fixed order and
 * keeps them in public final fields next to the root ConstraintLayout. The first lookup that finds
 * nothing stops the sequence and raises a NullPointerException naming that resource, so a returned
 * binding always holds non-null views. Callers read the fields directly and call getRoot to place
 * the tree on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ProfileDetailBinding {
    /**
     * Private, with getRoot as the only accessor. This is the view bind received, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final AppCompatImageView avatarImage;

    public final AppCompatTextView nameText;

    public final AppCompatTextView titleText;

    public final LinearLayout infoRow;

    public final AppCompatTextView levelText;

    public final AppCompatTextView followersText;

    public final AppCompatTextView followingText;

    public final AppCompatTextView postsText;

    public final AppCompatTextView bioText;

    public final AppCompatTextView locationText;

    public final AppCompatImageView coverImage;

    public final SimpleDraweeView badgeImage;

    public final LinearLayout actionRow;

    /**
     * Typed as Button, so the lookup accepts Button or any of its subclasses and rejects other
     * widget classes with a ClassCastException.
     */
    public final Button followButton;

    public final AppCompatImageView menuImage;

    public final RelativeLayout headerLayout;

    /**
     * Found by ID under the root and held apart from the private root field, though both have the
     * ConstraintLayout class.
     */
    public final ConstraintLayout contentLayout;

    public final LinearLayout tabRow;

    public final LinearLayout footerRow;

    /**
     * This is the androidx appcompat Toolbar. A platform android.widget.Toolbar carrying this ID
     * would fail the inferred cast in bind.
     */
    public final Toolbar toolbar;

    /**
     * Plain TextView rather than AppCompatTextView, so any TextView subclass with this ID passes
     * the lookup.
     */
    public final TextView counterText;

    /**
     * The four dividers are plain View fields, so any widget class in the layout satisfies them.
     */
    public final View dividerOne;

    public final View dividerTwo;

    public final View dividerThree;

    public final View dividerFour;

    /**
     * Private, so only bind constructs instances, and it supplies only views it has already
     * confirmed are non-null. Parameter order must match the argument order in bind's return
     * statement, since several neighbours share a type and a swap would still compile.
     */
    private ProfileDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView avatarImage, @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView titleText, @NonNull LinearLayout infoRow,
            @NonNull AppCompatTextView levelText, @NonNull AppCompatTextView followersText,
            @NonNull AppCompatTextView followingText, @NonNull AppCompatTextView postsText,
            @NonNull AppCompatTextView bioText, @NonNull AppCompatTextView locationText,
            @NonNull AppCompatImageView coverImage, @NonNull SimpleDraweeView badgeImage,
            @NonNull LinearLayout actionRow, @NonNull Button followButton,
            @NonNull AppCompatImageView menuImage, @NonNull RelativeLayout headerLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout tabRow,
            @NonNull LinearLayout footerRow, @NonNull Toolbar toolbar,
            @NonNull TextView counterText, @NonNull View dividerOne, @NonNull View dividerTwo,
            @NonNull View dividerThree, @NonNull View dividerFour) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.titleText = titleText;
        this.infoRow = infoRow;
        this.levelText = levelText;
        this.followersText = followersText;
        this.followingText = followingText;
        this.postsText = postsText;
        this.bioText = bioText;
        this.locationText = locationText;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.actionRow = actionRow;
        this.followButton = followButton;
        this.menuImage = menuImage;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.tabRow = tabRow;
        this.footerRow = footerRow;
        this.toolbar = toolbar;
        this.counterText = counterText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no parent to generate layout
        // params from, so the root carries none until the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater. A true flag there would make it return
        // the parent, and bind would then search the wrong view.
        View root = inflater.inflate(app.res.LayoutIds.profile_detail, parent, false);
        // Requires a non-null parent whenever attachToParent is true, because addView is called on
        // it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileDetailBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break the throw below can name
        // exactly the view that was missing.
        int id;
        // Only the return statement leaves this block normally. Each break jumps to the code after
        // it, which always throws.
        missingId: {
            id = app.res.Constants.avatar_image;
            // The class to cast to is inferred from the variable's declared type. A view with this
            // ID but of an unrelated class throws ClassCastException here rather than breaking
            // out.
            AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // Each step assigns id before searching. For example, if avatar_image and name_text
            // resolve but title_text does not, id equals title_text at the break, the message
            // names title_text, and the remaining twenty-two lookups never run.
            id = app.res.Constants.name_text;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = app.res.Constants.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = app.res.Constants.info_row;
            LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
            if (infoRow == null) {
                break missingId;
            }

            id = app.res.Constants.level_text;
            AppCompatTextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = app.res.Constants.followers_text;
            AppCompatTextView followersText = ViewBindings.findChildViewById(rootView, id);
            if (followersText == null) {
                break missingId;
            }

            id = app.res.Constants.following_text;
            AppCompatTextView followingText = ViewBindings.findChildViewById(rootView, id);
            if (followingText == null) {
                break missingId;
            }

            id = app.res.Constants.posts_text;
            AppCompatTextView postsText = ViewBindings.findChildViewById(rootView, id);
            if (postsText == null) {
                break missingId;
            }

            id = app.res.Constants.bio_text;
            AppCompatTextView bioText = ViewBindings.findChildViewById(rootView, id);
            if (bioText == null) {
                break missingId;
            }

            id = app.res.Constants.location_text;
            AppCompatTextView locationText = ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            id = app.res.Constants.cover_image;
            AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = app.res.Constants.badge_image;
            SimpleDraweeView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = app.res.Constants.action_row;
            LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
            if (actionRow == null) {
                break missingId;
            }

            id = app.res.Constants.follow_button;
            Button followButton = ViewBindings.findChildViewById(rootView, id);
            if (followButton == null) {
                break missingId;
            }

            id = app.res.Constants.menu_image;
            AppCompatImageView menuImage = ViewBindings.findChildViewById(rootView, id);
            if (menuImage == null) {
                break missingId;
            }

            id = app.res.Constants.header_layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = app.res.Constants.content_layout;
            // This is a ConstraintLayout nested in the tree, distinct from the root that is cast
            // in the return below.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = app.res.Constants.tab_row;
            LinearLayout tabRow = ViewBindings.findChildViewById(rootView, id);
            if (tabRow == null) {
                break missingId;
            }

            id = app.res.Constants.footer_row;
            LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
            if (footerRow == null) {
                break missingId;
            }

            id = app.res.Constants.toolbar;
            // The inferred type here is the appcompat Toolbar from the imports, so the layout must
            // use that class for this ID.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = app.res.Constants.counter_text;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = app.res.Constants.divider_one;
            View dividerOne = ViewBindings.findChildViewById(rootView, id);
            if (dividerOne == null) {
                break missingId;
            }

            id = app.res.Constants.divider_two;
            View dividerTwo = ViewBindings.findChildViewById(rootView, id);
            if (dividerTwo == null) {
                break missingId;
            }

            id = app.res.Constants.divider_three;
            View dividerThree = ViewBindings.findChildViewById(rootView, id);
            if (dividerThree == null) {
                break missingId;
            }

            id = app.res.Constants.divider_four;
            View dividerFour = ViewBindings.findChildViewById(rootView, id);
            if (dividerFour == null) {
                break missingId;
            }

            // The cast requires the layout's top-level view to be a ConstraintLayout. Any other
            // root throws ClassCastException, but only after all twenty-five lookups succeed.
            return new ProfileDetailBinding((ConstraintLayout) rootView, avatarImage, nameText, titleText, infoRow, levelText, followersText, followingText, postsText, bioText, locationText, coverImage, badgeImage, actionRow, followButton, menuImage, headerLayout, contentLayout, tabRow, footerRow, toolbar, counterText, dividerOne, dividerTwo, dividerThree, dividerFour);
        }
        // Converts the failing numeric ID into its package:type/entry resource name for the
        // message. getResourceName throws Resources.NotFoundException for an ID the resources do
        // not know.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as NullPointerException, so callers that want to recover from a
        // missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
