/*
 * Binds the views of the card profile layout to typed fields so callers reach them without
 * repeated ID lookups. Callers get an instance from inflate, which inflates LayoutIds.cardProfile
 * and hands the result to bind, or they call bind directly on a view that is already inflated.
 * bind looks up twenty-one child views by ID in a fixed order and casts each one to its widget
 * type. It builds the binding only when every view is present. A missing view ends the search and
 * raises a NullPointerException that names the resource of the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
 * Holds one reference per required view. Every field is final and is set only by the private
 * constructor, so an instance can only come from bind, and each field is non-null once the
 * instance is built.
 */
public final class CardProfileBinding {
    /**
     * Top-level view of the layout, cast from the view given to bind. It is kept private and
     * reached through getRoot.
     */
    private final ConstraintLayout root;
    public final AppCompatImageView iconView;
    public final CardView cardView;
    public final LinearLayout infoLayout;
    public final LinearLayout detailsLayout;
    public final Toolbar toolbar;
    public final AppCompatImageView badgeIcon;
    public final AppCompatButton actionButton;
    public final AppCompatTextView titleText;
    /**
     * Both avatars use the CircleImageView library widget, so the layout must declare that class
     * for both IDs or the casts in bind fail.
     */
    public final CircleImageView avatarLeft;
    public final CircleImageView avatarRight;
    /**
     * Fresco image view. Its type comes from the cast in bind, so the layout must declare a
     * SimpleDraweeView for this ID or bind throws ClassCastException.
     */
    public final SimpleDraweeView imageView;
    public final CardView secondCardView;
    public final RelativeLayout contentLayout;
    /**
     * Eight text labels, bound in order from labelOne to labelEight after contentLayout. None of
     * them may be absent.
     */
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView labelFour;
    public final AppCompatTextView labelFive;
    public final AppCompatTextView labelSix;
    public final AppCompatTextView labelSeven;
    public final AppCompatTextView labelEight;

    /**
     * Only bind calls this, and only after checking every argument for null, so the constructor
     * stores the references without checks of its own.
     */
    private CardProfileBinding(ConstraintLayout root, AppCompatImageView iconView, CardView cardView,
            LinearLayout infoLayout, LinearLayout detailsLayout, Toolbar toolbar,
            AppCompatImageView badgeIcon, AppCompatButton actionButton, AppCompatTextView titleText,
            CircleImageView avatarLeft, CircleImageView avatarRight, SimpleDraweeView imageView,
            CardView secondCardView, RelativeLayout contentLayout, AppCompatTextView labelOne,
            AppCompatTextView labelTwo, AppCompatTextView labelThree, AppCompatTextView labelFour,
            AppCompatTextView labelFive, AppCompatTextView labelSix, AppCompatTextView labelSeven,
            AppCompatTextView labelEight) {
        this.root = root;
        this.iconView = iconView;
        this.cardView = cardView;
        this.infoLayout = infoLayout;
        this.detailsLayout = detailsLayout;
        this.toolbar = toolbar;
        this.badgeIcon = badgeIcon;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.avatarLeft = avatarLeft;
        this.avatarRight = avatarRight;
        this.imageView = imageView;
        this.secondCardView = secondCardView;
        this.contentLayout = contentLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
    }

    /**
     * Returns the same ConstraintLayout on every call. It is the view to attach or display, since
     * every other field is found beneath it.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the layout's root gets no layout parameters from a container
     * and is not attached. The caller must add it to a container itself.
     */
    public static CardProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or parent.addView throws a
     * NullPointerException.
     */
    public static CardProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false even when attaching keeps the inflated root as the returned view. Parent
        // still supplies layout parameters, and the explicit addView below does the attaching, so
        // bind always receives the layout's own root rather than the parent.
        View root = inflater.inflate(LayoutIds.cardProfile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing or wrongly typed view surfaces here, after the root may already have been
        // added to parent.
        return bind(root);
    }

    public static CardProfileBinding bind(View root) {
        // viewId always holds the ID currently being looked up, so a failed lookup falls out of
        // the nested ifs with viewId still naming that view. For example, if the first four views
        // are found but the Toolbar is not, viewId is Constants.toolbar when the error is built.
        int viewId = Constants.profileIconView;
        // findChildViewById returns null when no view under root has the ID, and the cast passes
        // that null through. A view of another class instead throws ClassCastException at once and
        // never reaches the error below.
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(root, viewId);
        // Each lookup is nested inside the previous null check, so lookups stop at the first
        // missing view and later IDs are never searched.
        if (iconView != null) {
            // Constants.cardLayout must be a CardView in this layout. ActivityMissionRewardDetailBinding casts
            // a view with the same ID to ConstraintLayout, so the two layout files cannot share
            // one widget type for it.
            viewId = Constants.cardLayout;
            CardView cardView = (CardView) ViewBindings.findChildViewById(root, viewId);
            if (cardView != null) {
                viewId = Constants.profileInfoLayout;
                LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
                if (infoLayout != null) {
                    viewId = Constants.profileDetailsLayout;
                    LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
                    if (detailsLayout != null) {
                        // Constants.toolbar is shared with ActivityMissionRewardDetailBinding and must be a
                        // Toolbar in both layouts.
                        viewId = Constants.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, viewId);
                        if (toolbar != null) {
                            viewId = Constants.profileBadgeIcon;
                            AppCompatImageView badgeIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, viewId);
                            if (badgeIcon != null) {
                                viewId = Constants.profileActionButton;
                                AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(root, viewId);
                                if (actionButton != null) {
                                    viewId = Constants.profileTitleText;
                                    AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                                    if (titleText != null) {
                                        viewId = Constants.profileAvatarLeft;
                                        CircleImageView avatarLeft = (CircleImageView) ViewBindings.findChildViewById(root, viewId);
                                        if (avatarLeft != null) {
                                            viewId = Constants.profileAvatarRight;
                                            CircleImageView avatarRight = (CircleImageView) ViewBindings.findChildViewById(root, viewId);
                                            if (avatarRight != null) {
                                                viewId = Constants.profileImageView;
                                                SimpleDraweeView imageView = (SimpleDraweeView) ViewBindings.findChildViewById(root, viewId);
                                                if (imageView != null) {
                                                    viewId = Constants.profileSecondCard;
                                                    // A second CardView, separate from cardView. Each of
                                                    // the two IDs must be declared as a CardView in the
                                                    // layout for its cast to succeed.
                                                    CardView secondCardView = (CardView) ViewBindings.findChildViewById(root, viewId);
                                                    if (secondCardView != null) {
                                                        viewId = Constants.profileContentLayout;
                                                        RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(root, viewId);
                                                        if (contentLayout != null) {
                                                            viewId = Constants.profileLabelOne;
                                                            // The eight labels are searched last, one after
                                                            // another, so a layout missing only labelEight
                                                            // passes every earlier lookup before failing on that
                                                            // one.
                                                            AppCompatTextView labelOne = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                                                            if (labelOne != null) {
                                                                viewId = Constants.profileLabelTwo;
                                                                AppCompatTextView labelTwo = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                                                                if (labelTwo != null) {
                                                                    viewId = Constants.profileLabelThree;
                                                                    AppCompatTextView labelThree = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                                                                    if (labelThree != null) {
                                                                        viewId = Constants.profileLabelFour;
                                                                        AppCompatTextView labelFour = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                                                                        if (labelFour != null) {
                                                                            viewId = Constants.profileLabelFive;
                                                                            AppCompatTextView labelFive = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                                                                            if (labelFive != null) {
                                                                                viewId = Constants.profileLabelSix;
                                                                                AppCompatTextView labelSix = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                                                                                if (labelSix != null) {
                                                                                    viewId = Constants.profileLabelSeven;
                                                                                    AppCompatTextView labelSeven = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                                                                                    if (labelSeven != null) {
                                                                                        viewId = Constants.profileLabelEight;
                                                                                        AppCompatTextView labelEight = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                                                                                        if (labelEight != null) {
                                                                                            // Reached only when all twenty-one lookups
                                                                                            // succeeded. The root cast still throws
                                                                                            // ClassCastException if the layout's top element is
                                                                                            // not a ConstraintLayout, even though every child
                                                                                            // was found.
                                                                                            return new CardProfileBinding((ConstraintLayout) root, iconView, cardView, infoLayout, detailsLayout, toolbar, badgeIcon, actionButton, titleText, avatarLeft, avatarRight, imageView, secondCardView, contentLayout, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven, labelEight);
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
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the remembered
        // numeric ID into its package:type/name form for the message.
        String missingId = root.getResources().getResourceName(viewId);
        // Throws rather than returning null, so callers never receive a partially bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
