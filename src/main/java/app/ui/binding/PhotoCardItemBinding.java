/*
 * Holds direct references to the required child views of one inflated card-item layout, so callers
 * skip repeated lookups. inflate inflates the layout and hands the new view to bind. bind finds
 * each child by id below the root, casts it, and builds the holder only when all five are present.
 * A missing child stops binding with a NullPointerException that names the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Because the constructor is private, instances come only from inflate or bind, and every field is
 * non-null once built.
 */
public final class PhotoCardItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final SimpleDraweeView photoImage;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageView iconImage;

    private PhotoCardItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView, @NonNull FrameLayout frameLayout, @NonNull SimpleDraweeView photoImage, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView iconImage) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.frameLayout = frameLayout;
        this.photoImage = photoImage;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout parameters, and it
        // returns the inflated view itself. Passing true would return the parent, which bind
        // cannot use. When attachToParent is true, parent must be non-null, because addView is
        // called on it.
        View root = inflater.inflate(LayoutIds.photoCardItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoCardItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so a failed lookup leaves that view's id in place.
        // For example, if the card view is found but the frame layout is not, id equals
        // Constants.photoCardFrameLayout when control falls through.
        int id = Constants.photoCardCardView;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            id = Constants.photoCardFrameLayout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout != null) {
                id = Constants.photoCardPhotoImage;
                SimpleDraweeView photoImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                if (photoImage != null) {
                    id = Constants.photoCardTitleText;
                    AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = Constants.photoCardIconImage;
                        AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (iconImage != null) {
                            // The root is cast to LinearLayout, so a root of any other type throws
                            // ClassCastException here instead of the missing-view error.
                            return new PhotoCardItemBinding((LinearLayout) rootView, cardView, frameLayout, photoImage, titleText, iconImage);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
