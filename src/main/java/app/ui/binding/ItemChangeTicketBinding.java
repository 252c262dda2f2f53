/*
 * Binds the LayoutIds.card_item layout and keeps typed references to its root and eight children.
 * inflate inflates the layout without attaching it, adds it to the parent only on request, and
 * delegates to bind. bind checks the children in a fixed order and throws with the resource name
 * of the first id that resolves to no view. The root must be a ConstraintLayout, and the same
 * object is stored both as rootView and as itemLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemChangeTicketBinding {
    public final SimpleDraweeView coverImage;

    public final CardView cardView;

    public final LinearLayout infoLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    /**
     * Not a separate child: bind fills it with the root view itself, the same object that
     * getRootView returns.
     */
    public final ConstraintLayout itemLayout;

    public final AppCompatButton moreButton;

    public final ImageView badgeImage;

    public final RelativeLayout footerLayout;

    private final ConstraintLayout rootView;

    /**
     * Parameter order differs from the field declaration order, and bind passes the root twice,
     * first as rootView and then as itemLayout.
     */
    private ItemChangeTicketBinding(final ConstraintLayout rootView,
                             final SimpleDraweeView coverImage,
                             final CardView cardView,
                             final LinearLayout infoLayout,
                             final AppCompatTextView titleText,
                             final AppCompatTextView subtitleText,
                             final ConstraintLayout itemLayout,
                             final AppCompatButton moreButton,
                             final ImageView badgeImage,
                             final RelativeLayout footerLayout) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.cardView = cardView;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.itemLayout = itemLayout;
        this.moreButton = moreButton;
        this.badgeImage = badgeImage;
        this.footerLayout = footerLayout;
    }

    /**
     * z selects whether the inflated root is added to viewGroup. viewGroup is used either way,
     * because the inflater takes it to build layout params and addView is called on it when z is
     * true.
     */
    public static ItemChangeTicketBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup,
                                            final boolean z) {
        final View inflater  = layoutInflater.inflate(LayoutIds.card_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflater);
        }
        return bind(inflater);
    }

    public static ItemChangeTicketBinding bind(final View view) {
        // id is updated before each lookup, so at the throw it names the step that failed. For
        // example, a missing footer leaves id at Constants.card_item_footer_layout.
        int id = Constants.card_item_cover_image;
        final SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (simpleDraweeView != null) {
            id = Constants.card_item_card_view;
            final CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
            if (cardView != null) {
                id = Constants.card_item_info_layout;
                final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = Constants.card_item_title_text;
                    final AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (appCompatTextView != null) {
                        id = Constants.card_item_subtitle_text;
                        final AppCompatTextView appCompatTextView1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (appCompatTextView1 != null) {
                            // The cast comes after the first five lookups, so a root that is not a
                            // ConstraintLayout raises ClassCastException only once those children
                            // were all found. A missing earlier child throws the
                            // NullPointerException first.
                            final ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            id = Constants.card_item_more_button;
                            final AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                            if (appCompatButton != null) {
                                id = Constants.card_item_badge_image;
                                final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView != null) {
                                    id = Constants.card_item_footer_layout;
                                    final RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                    if (relativeLayout != null) {
                                        // constraintLayout appears twice here, filling both the
                                        // rootView and the itemLayout parameters.
                                        return new ItemChangeTicketBinding(constraintLayout, simpleDraweeView, cardView, linearLayout, appCompatTextView, appCompatTextView1, constraintLayout, appCompatButton, imageView, relativeLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup falls through the nested ifs to here, with id holding that lookup's
        // constant. getResourceName throws Resources.NotFoundException instead if the id is not a
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Typed as ConstraintLayout because bind cast the view before storing it.
     */
    public ConstraintLayout getRootView() {
        return rootView;
    }
}
