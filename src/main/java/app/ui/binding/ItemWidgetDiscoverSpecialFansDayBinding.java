/*
 * Binds a ConstraintLayout-rooted item to eight required children: an avatar image, three icon
 * images, two relative layouts and two text views. inflate creates the tree from the layout
 * resource and passes it to bind. bind checks each child in a nested chain, so a later lookup runs
 * only if every earlier one succeeded. The holder is built only at the innermost level; any null
 * drops out of all the ifs to one throw that names the last id tried. The root is read through
 * getRootLayout, not a getRoot method.
 */
package app.ui.binding;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * 个人资料项布局
 */
public final class ItemWidgetDiscoverSpecialFansDayBinding {
    public final com.facebook.drawee.view.SimpleDraweeView avatarImage;     // 头像图片
    public final android.widget.ImageView statusIcon;
    public final android.widget.ImageView verifiedIcon;
    public final android.widget.RelativeLayout leftLayout;
    public final android.widget.RelativeLayout rightLayout;
    public final android.widget.ImageView actionIcon;
    public final android.widget.TextView nameText;
    public final android.widget.TextView detailText;

    /**
     * Private so the root is reached only through getRootLayout; the public fields above are all
     * children of it.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Takes each view already checked non-null by bind; it is private, so bind is the only way to
     * get an instance.
     */
    private ItemWidgetDiscoverSpecialFansDayBinding(
            androidx.constraintlayout.widget.ConstraintLayout root,
            com.facebook.drawee.view.SimpleDraweeView avatarImage,
            android.widget.ImageView statusIcon,
            android.widget.ImageView verifiedIcon,
            android.widget.RelativeLayout leftLayout,
            android.widget.RelativeLayout rightLayout,
            android.widget.ImageView actionIcon,
            android.widget.TextView nameText,
            android.widget.TextView detailText
    ) {
        this.rootLayout = root;
        this.avatarImage = avatarImage;
        this.statusIcon = statusIcon;
        this.verifiedIcon = verifiedIcon;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.actionIcon = actionIcon;
        this.nameText = nameText;
        this.detailText = detailText;
    }

    public static ItemWidgetDiscoverSpecialFansDayBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToRoot) {
        // The inflater uses parent for layout params only; addView then attaches by hand, so
        // attachToRoot true needs a non-null parent.
        android.view.View view = inflater.inflate(LayoutIds.profileItem, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup stores its id in id as it runs, so when one returns null the throw after the
     * chain reads the id of that failed lookup.
     */
    public static ItemWidgetDiscoverSpecialFansDayBinding bind(android.view.View root) {
        int id;
        // This lookup runs unconditionally; all later ones sit inside the ifs and run only when
        // every earlier view was found.
        final com.facebook.drawee.view.SimpleDraweeView avatarImage = (com.facebook.drawee.view.SimpleDraweeView) ViewBindings.findChildViewById(root, id = Constants.profileAvatarImage);
        if (avatarImage != null) {
            final android.widget.ImageView statusIcon = (android.widget.ImageView) ViewBindings.findChildViewById(root, id = Constants.profileStatusIcon);
            if (statusIcon != null) {
                final android.widget.ImageView verifiedIcon = (android.widget.ImageView) ViewBindings.findChildViewById(root, id = Constants.profileVerifiedIcon);
                if (verifiedIcon != null) {
                    final android.widget.RelativeLayout leftLayout = (android.widget.RelativeLayout) ViewBindings.findChildViewById(root, id = Constants.profileLeftLayout);
                    if (leftLayout != null) {
                        final android.widget.RelativeLayout rightLayout = (android.widget.RelativeLayout) ViewBindings.findChildViewById(root, id = Constants.profileRightLayout);
                        if (rightLayout != null) {
                            final android.widget.ImageView actionIcon = (android.widget.ImageView) ViewBindings.findChildViewById(root, id = Constants.profileActionIcon);
                            if (actionIcon != null) {
                                final android.widget.TextView nameText = (android.widget.TextView) ViewBindings.findChildViewById(root, id = Constants.profileNameText);
                                if (nameText != null) {
                                    final android.widget.TextView detailText = (android.widget.TextView) ViewBindings.findChildViewById(root, id = Constants.profileDetailText);
                                    if (detailText != null) {
                                        // The root must be a ConstraintLayout, or this cast throws
                                        // ClassCastException even when all eight children exist.
                                        return new ItemWidgetDiscoverSpecialFansDayBinding((androidx.constraintlayout.widget.ConstraintLayout) root, avatarImage,
                                                statusIcon, verifiedIcon, leftLayout, rightLayout, actionIcon, nameText, detailText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A failed lookup skips every deeper if and lands here; if the name text is missing, id is
        // profileNameText and the detail lookup never runs.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRootLayout() {
        return rootLayout;
    }
}
