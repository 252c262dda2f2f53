/*
 * Exposes the title, cover image and badge of a card item layout whose root is a CardView. inflate
 * builds LayoutIds.cardItemBinding2 and calls bind. bind resolves the title first, then casts the
 * root, then looks up the cover and badge, throwing with the last tried id if any lookup returns
 * null. The root is stored twice, as the private rootView and as the public cardContent, so both
 * name the same CardView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for <CardView>
 */
public final class ItemPhotoCollectionBinding {
    @androidx.annotation.NonNull
    private final CardView rootView;

    public final AppCompatTextView textTitle;
    public final CardView cardContent;
    public final SimpleDraweeView imageCover;
    public final AppCompatImageView imageBadge;


    private ItemPhotoCollectionBinding(
            @androidx.annotation.NonNull CardView rootView,
            AppCompatTextView textTitle,
            CardView cardContent,
            SimpleDraweeView imageCover,
            AppCompatImageView imageBadge) {

        this.rootView = rootView;
        this.textTitle = textTitle;
        this.cardContent = cardContent;
        this.imageCover = imageCover;
        this.imageBadge = imageBadge;
    }

    @androidx.annotation.NonNull
    public static ItemPhotoCollectionBinding inflate(
            @androidx.annotation.NonNull LayoutInflater layoutInflater,
            @androidx.annotation.Nullable ViewGroup root,
            boolean attachToRoot) {
        View view = layoutInflater.inflate(LayoutIds.cardItemBinding2, root, false);
        // root may be null only when attachToRoot is false, since addView is called on it
        // otherwise.
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static ItemPhotoCollectionBinding bind(@androidx.annotation.NonNull View rootView) {
        // id tracks the lookup in progress. When imageCover is missing, for example, id equals
        // Constants.card_image_cover at the throw.
        int id;

        id = Constants.card_text_title;
        AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (textTitle != null) {
            // The cast happens only after the title lookup succeeded, so a missing title is
            // reported before a wrong root type could raise ClassCastException.
            CardView cardContent = (CardView) rootView;
            id = Constants.card_image_cover;
            SimpleDraweeView imageCover = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (imageCover != null) {
                id = Constants.card_image_badge;
                AppCompatImageView imageBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageBadge != null) {
                    return new ItemPhotoCollectionBinding(
                            cardContent,
                            textTitle,
                            cardContent,
                            imageCover,
                            imageBadge
                    );
                }
            }
        }


        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @androidx.annotation.NonNull
    public CardView getRootView() {
        return rootView;
    }
}
