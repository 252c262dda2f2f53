/*
 * Gives typed access to the views of one inflated card layout, so callers reach its children
 * without repeated lookups. inflate builds the view tree from LayoutIds.cardText and passes its
 * root to bind. bind finds the eight required children and stores them, with the root, in an
 * immutable holder. A tree missing any required child makes bind throw instead of returning a
 * partly filled holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class CardTextBinding {
    /**
     * Root of the bound tree, kept private and exposed through getRootView. bind casts the passed
     * view to CardView, so a root of another type fails with ClassCastException.
     */
    @NonNull
    private final CardView rootView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView infoView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView dateView;
    @NonNull
    public final SimpleDraweeView photoView;
    @NonNull
    public final AppCompatTextView countView;
    @NonNull
    public final AppCompatTextView tagView;

    private CardTextBinding(
        @NonNull CardView rootView,
        @NonNull AppCompatTextView titleView,
        @NonNull AppCompatTextView subtitleView,
        @NonNull AppCompatTextView infoView,
        @NonNull AppCompatImageView iconView,
        @NonNull AppCompatTextView dateView,
        @NonNull SimpleDraweeView photoView,
        @NonNull AppCompatTextView countView,
        @NonNull AppCompatTextView tagView
    ) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.iconView = iconView;
        this.dateView = dateView;
        this.photoView = photoView;
        this.countView = countView;
        this.tagView = tagView;
    }

    /**
     * Inflates with attachToRoot false and then adds the root itself when asked, so bind always
     * gets the layout's own root and not the parent that an attaching inflate would return. parent
     * must not be null when attachToParent is true.
     */
    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.cardText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardTextBinding bind(@NonNull View rootView) {
        // id is set before each lookup and left as it is when that lookup returns null, so after
        // the nested checks fall through it still holds the first missing ID in the order below.
        int id;
        id = Constants.cardTextTitle;
        AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
        id = Constants.cardTextSubtitle;
        AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleView != null) {
        id = Constants.cardTextInfo;
        AppCompatTextView infoView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (infoView != null) {
        id = Constants.cardTextIcon;
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
        id = Constants.cardTextDate;
        AppCompatTextView dateView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (dateView != null) {
        id = Constants.cardTextPhoto;
        SimpleDraweeView photoView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
        if (photoView != null) {
        id = Constants.cardTextCount;
        AppCompatTextView countView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (countView != null) {
        id = Constants.cardTextTag;
        AppCompatTextView tagView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (tagView != null) {
            // Reached only when all eight children were found; the root is cast to CardView only
            // at this point, after the children are checked.
            return new CardTextBinding((CardView) rootView, titleView, subtitleView, infoView, iconView, dateView, photoView, countView, tagView);
        }
        }
        }
        }
        }
        }
        }
        }
        // For example, if the title and subtitle are found but the info view is absent, the chain
        // stops at the third check and id equals Constants.cardTextInfo. The message then carries
        // that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public CardView getRootView() {
        return rootView;
    }
}
