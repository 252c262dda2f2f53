/*
 * Wraps an inflated card item view tree whose root is a LinearLayout and keeps typed references to
 * eight child views found by id under it. inflate builds the tree from LayoutIds.cardItemBinding12
 * and always ends in bind. bind looks up each view in one fixed order and either returns the
 * holder or throws naming the first view it could not find. Instances come only from bind, so the
 * public fields are fixed once it returns.
 */
package app.ui.binding;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * 卡片项布局
 */
public final class CardItemBinding12 {
    /**
     * Views of the card item layout, all set non-null by bind. The root must be a LinearLayout and
     * is reached only through getRootLayout. Unlike DialogConfirmDeleteAddressBinding, cardView is a child found
     * by id, not the root.
     */
    private final android.widget.LinearLayout rootLayout;
    public final androidx.cardview.widget.CardView cardView;
    public final com.facebook.drawee.view.SimpleDraweeView coverImage;
    public final android.widget.RelativeLayout infoLayout;
    public final com.facebook.drawee.view.SimpleDraweeView avatarImage;
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    public final androidx.appcompat.widget.AppCompatTextView dateText;
    public final androidx.appcompat.widget.AppCompatTextView countText;
    public final androidx.appcompat.widget.AppCompatTextView descriptionText;

    /**
     * Private, so bind is the only caller. It stores whatever it is given without checks and
     * relies on bind having already rejected every null.
     */
    private CardItemBinding12(
            android.widget.LinearLayout root,
            androidx.cardview.widget.CardView cardView,
            com.facebook.drawee.view.SimpleDraweeView coverImage,
            android.widget.RelativeLayout infoLayout,
            com.facebook.drawee.view.SimpleDraweeView avatarImage,
            androidx.appcompat.widget.AppCompatTextView nameText,
            androidx.appcompat.widget.AppCompatTextView dateText,
            androidx.appcompat.widget.AppCompatTextView countText,
            androidx.appcompat.widget.AppCompatTextView descriptionText
    ) {
        this.rootLayout = root;
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.infoLayout = infoLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.dateText = dateText;
        this.countText = countText;
        this.descriptionText = descriptionText;
    }

    /**
     * Passes false to the inflater even when attachToRoot is true, so parent only supplies layout
     * parameters, and then adds the view by hand. With attachToRoot true, parent must be non-null
     * because addView is called on it. The result always comes from bind, so a layout lacking any
     * required id fails here too.
     */
    public static CardItemBinding12 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToRoot) {
        android.view.View view = inflater.inflate(LayoutIds.cardItemBinding12, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup stores its id in id before searching, and each later lookup sits inside the null
     * check of the one before. The first null therefore ends the search and leaves id naming that
     * view. A view found under the right id but of another class fails its cast with
     * ClassCastException instead.
     */
    public static CardItemBinding12 bind(android.view.View root) {
        // The first lookup assigns this unconditionally, so every path that reaches the error code
        // below has it set.
        int id;
        final androidx.cardview.widget.CardView cardView = (androidx.cardview.widget.CardView) ViewBindings.findChildViewById(root, id = Constants.cardView);
        if (cardView != null) {
            final com.facebook.drawee.view.SimpleDraweeView coverImage = (com.facebook.drawee.view.SimpleDraweeView) ViewBindings.findChildViewById(root, id = Constants.cardCoverImage);
            if (coverImage != null) {
                final android.widget.RelativeLayout infoLayout = (android.widget.RelativeLayout) ViewBindings.findChildViewById(root, id = Constants.cardInfoLayout);
                if (infoLayout != null) {
                    final com.facebook.drawee.view.SimpleDraweeView avatarImage = (com.facebook.drawee.view.SimpleDraweeView) ViewBindings.findChildViewById(root, id = Constants.cardAvatarImage);
                    if (avatarImage != null) {
                        final androidx.appcompat.widget.AppCompatTextView nameText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(root, id = Constants.cardNameText);
                        if (nameText != null) {
                            final androidx.appcompat.widget.AppCompatTextView dateText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(root, id = Constants.cardDateText);
                            if (dateText != null) {
                                final androidx.appcompat.widget.AppCompatTextView countText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(root, id = Constants.cardCountText);
                                if (countText != null) {
                                    final androidx.appcompat.widget.AppCompatTextView descriptionText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(root, id = Constants.cardDescriptionText);
                                    if (descriptionText != null) {
                                        // The root is cast only here, after all eight lookups
                                        // succeed, so a root that is not a LinearLayout surfaces
                                        // as ClassCastException rather than as the missing-view
                                        // error.
                                        return new CardItemBinding12((android.widget.LinearLayout) root, cardView, coverImage, infoLayout,
                                                avatarImage, nameText, dateText, countText, descriptionText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with cardView and coverImage found but infoLayout absent, id still holds
        // Constants.cardInfoLayout, so its full resource name goes into the message.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root view bind received, the same object on every call.
     */
    public android.widget.LinearLayout getRootLayout() {
        return rootLayout;
    }
}
