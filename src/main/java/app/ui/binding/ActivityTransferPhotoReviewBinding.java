/*
 * Binds the views of one inflated screen layout to typed, non-null fields so callers can reach
 * each child without calling findViewById themselves. The inflate overloads inflate the layout,
 * attach it to a parent if asked, and then hand the root to bind. bind looks up each required
 * child under that root in a fixed order, casts it to its expected widget type, and throws as soon
 * as one is absent. Only bind calls the private constructor, so every instance has all of its
 * references filled. The instance then holds those references for as long as the caller keeps it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Instances can only be made through inflate or bind, and every field is final, so the view
 * references never change after binding.
 */
public final class ActivityTransferPhotoReviewBinding {

    /**
     * Holds the view that was passed to bind, typed as ConstraintLayout by the cast at the end of
     * bind, and is exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView avatar;
    @NonNull
    public final CardView card;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final SimpleDraweeView cover;
    @NonNull
    public final CardView secondaryCard;
    @NonNull
    public final AppCompatImageView badge;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatButton followButton;
    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final CircleImageView ownerImage;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final RelativeLayout detailsLayout;
    @NonNull
    public final AppCompatTextView primaryLabel;
    @NonNull
    public final AppCompatTextView secondaryLabel;
    @NonNull
    public final AppCompatTextView tertiaryLabel;
    @NonNull
    public final AppCompatTextView quaternaryLabel;
    @NonNull
    public final AppCompatTextView quinaryLabel;
    @NonNull
    public final AppCompatTextView senaryLabel;

    /**
     * Private so that every instance comes from bind, which has already checked each argument for
     * null.
     */
    private ActivityTransferPhotoReviewBinding(@NonNull ConstraintLayout root,
                                @NonNull AppCompatImageView avatar,
                                @NonNull CardView card,
                                @NonNull LinearLayout container,
                                @NonNull Toolbar toolbar,
                                @NonNull SimpleDraweeView cover,
                                @NonNull CardView secondaryCard,
                                @NonNull AppCompatImageView badge,
                                @NonNull AppCompatTextView nameText,
                                @NonNull AppCompatButton followButton,
                                @NonNull CircleImageView profileImage,
                                @NonNull CircleImageView ownerImage,
                                @NonNull AppCompatImageView icon,
                                @NonNull RelativeLayout detailsLayout,
                                @NonNull AppCompatTextView primaryLabel,
                                @NonNull AppCompatTextView secondaryLabel,
                                @NonNull AppCompatTextView tertiaryLabel,
                                @NonNull AppCompatTextView quaternaryLabel,
                                @NonNull AppCompatTextView quinaryLabel,
                                @NonNull AppCompatTextView senaryLabel) {
        this.root = root;
        this.avatar = avatar;
        this.card = card;
        this.container = container;
        this.toolbar = toolbar;
        this.cover = cover;
        this.secondaryCard = secondaryCard;
        this.badge = badge;
        this.nameText = nameText;
        this.followButton = followButton;
        this.profileImage = profileImage;
        this.ownerImage = ownerImage;
        this.icon = icon;
        this.detailsLayout = detailsLayout;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.tertiaryLabel = tertiaryLabel;
        this.quaternaryLabel = quaternaryLabel;
        this.quinaryLabel = quinaryLabel;
        this.senaryLabel = senaryLabel;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityTransferPhotoReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityTransferPhotoReviewBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The inflater receives the parent but is told not to attach, so the parent is used only
        // to build layout params and the add happens on the next line under the caller's control.
        View root = inflater.inflate(LayoutIds.j2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any add, so the same root is bound whether or not it was attached.
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and stop at the first miss, so the order decides which id the
     * error names: if both cover and badge are absent, the message names Constants.ab0, because
     * its check comes first.
     */
    @NonNull
    public static ActivityTransferPhotoReviewBinding bind(@NonNull View rootView) {
        // One variable is reused for every lookup, so missing always receives the id that just
        // failed.
        int id;

        id = Constants.K0;
        // The cast runs before the null check; a view of another type under this id throws
        // ClassCastException instead of reaching the missing-view error.
        AppCompatImageView avatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            throw missing(rootView, id);
        }

        // ActivityMissionRewardsBinding uses this id for a ConstraintLayout. Here the cast requires a
        // CardView, which holds only because the search stays inside this layout's root.
        id = Constants.ua;
        CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (card == null) {
            throw missing(rootView, id);
        }

        id = Constants.xn;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw missing(rootView, id);
        }

        // This id is also the toolbar in ActivityMissionRewardsBinding; sharing it across layouts is fine
        // because lookup is confined to one root.
        id = Constants.L90;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw missing(rootView, id);
        }

        id = Constants.ab0;
        SimpleDraweeView cover = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
        if (cover == null) {
            throw missing(rootView, id);
        }

        id = Constants.bb0;
        CardView secondaryCard = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (secondaryCard == null) {
            throw missing(rootView, id);
        }

        id = Constants.kb0;
        AppCompatImageView badge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (badge == null) {
            throw missing(rootView, id);
        }

        id = Constants.lb0;
        AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            throw missing(rootView, id);
        }

        id = Constants.mb0;
        AppCompatButton followButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (followButton == null) {
            throw missing(rootView, id);
        }

        id = Constants.nb0;
        CircleImageView profileImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (profileImage == null) {
            throw missing(rootView, id);
        }

        id = Constants.ob0;
        CircleImageView ownerImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (ownerImage == null) {
            throw missing(rootView, id);
        }

        id = Constants.pb0;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw missing(rootView, id);
        }

        id = Constants.qb0;
        RelativeLayout detailsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (detailsLayout == null) {
            throw missing(rootView, id);
        }

        id = Constants.rb0;
        AppCompatTextView primaryLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (primaryLabel == null) {
            throw missing(rootView, id);
        }

        id = Constants.sb0;
        AppCompatTextView secondaryLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (secondaryLabel == null) {
            throw missing(rootView, id);
        }

        id = Constants.tb0;
        AppCompatTextView tertiaryLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (tertiaryLabel == null) {
            throw missing(rootView, id);
        }

        id = Constants.ub0;
        AppCompatTextView quaternaryLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (quaternaryLabel == null) {
            throw missing(rootView, id);
        }

        id = Constants.vb0;
        AppCompatTextView quinaryLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (quinaryLabel == null) {
            throw missing(rootView, id);
        }

        id = Constants.wb0;
        AppCompatTextView senaryLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (senaryLabel == null) {
            throw missing(rootView, id);
        }

        // The root is cast only after every child has been found, so a root that is not a
        // ConstraintLayout fails with ClassCastException at this point, not earlier.
        return new ActivityTransferPhotoReviewBinding(
                (ConstraintLayout) rootView,
                avatar,
                card,
                container,
                toolbar,
                cover,
                secondaryCard,
                badge,
                nameText,
                followButton,
                profileImage,
                ownerImage,
                icon,
                detailsLayout,
                primaryLabel,
                secondaryLabel,
                tertiaryLabel,
                quaternaryLabel,
                quinaryLabel,
                senaryLabel
        );
    }

    /**
     * Returns the exception rather than throwing it, so each call site can write throw and the
     * compiler knows that path ends there.
     */
    @NonNull
    private static NullPointerException missing(@NonNull View rootView, int id) {
        // getResourceName turns the numeric id into its resource name for the message; an id
        // unknown to these resources would make that call throw Resources.NotFoundException
        // instead.
        return new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }

    /**
     * Returns the same view that was passed to bind, not a copy.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
