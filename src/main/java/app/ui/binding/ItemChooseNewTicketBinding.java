/*
 * Holds typed references to the root and seven children of the LayoutIds.cardItemBinding8 layout.
 * inflate inflates the layout without attaching it, adds the root to the parent when asked, and
 * passes it to bind. bind checks each child id in turn and throws with the resource name of the
 * first one missing. The root must be a ConstraintLayout, and it is stored twice: as rootView,
 * which getRoot returns, and as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemChooseNewTicketBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView levelText;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final AppCompatTextView countText;
    /**
     * Same object as the root; bind gets it by casting rootView, not by a lookup.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final SimpleDraweeView avatarImage;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout itemLayout;

    private ItemChooseNewTicketBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView levelText, @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView countText, @NonNull ConstraintLayout contentLayout, @NonNull SimpleDraweeView avatarImage, @NonNull CardView cardView, @NonNull LinearLayout itemLayout) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.levelText = levelText;
        this.dateText = dateText;
        this.countText = countText;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.cardView = cardView;
        this.itemLayout = itemLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChooseNewTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.cardItemBinding8, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChooseNewTicketBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order: the four text views, then the root cast, then the avatar,
        // card and item layout. The first null ends the chain, so if both dateText and cardView
        // are missing, only dateText's id is reported.
        int id = Constants.cardItemNameText;
        AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (nameText != null) {
            id = Constants.cardItemLevelText;
            AppCompatTextView levelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (levelText != null) {
                id = Constants.cardItemDateText;
                AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (dateText != null) {
                    id = Constants.cardItemCountText;
                    AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (countText != null) {
                        // A root of another type throws ClassCastException here, but only after
                        // the four text views were found.
                        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                        id = Constants.cardItemAvatarImage;
                        SimpleDraweeView avatarImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                        if (avatarImage != null) {
                            id = Constants.cardItemCardView;
                            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
                            if (cardView != null) {
                                id = Constants.cardItemLayout;
                                LinearLayout itemLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (itemLayout != null) {
                                    // rootView is cast a second time for the rootView argument,
                                    // and the result is the same object as contentLayout.
                                    return new ItemChooseNewTicketBinding((ConstraintLayout) rootView, nameText, levelText, dateText, countText, contentLayout, avatarImage, cardView, itemLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a failed lookup, with id still holding that lookup's constant.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
