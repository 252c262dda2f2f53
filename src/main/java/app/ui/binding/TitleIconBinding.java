/*
 * Binds a layout with a RelativeLayout root and three required children: two AppCompatTextViews
 * with an AppCompatImageView between them in lookup order. inflate builds the tree from
 * LayoutIds.Y9 and hands the root to bind, which returns an instance only when all three ids
 * resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class TitleIconBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView subtitleText;

    private TitleIconBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static TitleIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the inflated root itself, which bind needs;
        // adding it to parent is a separate step that requires a non-null parent.
        View root = inflater.inflate(LayoutIds.Y9, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleIconBinding bind(@NonNull View rootView) {
        int id;
        // The first missing view breaks out to the exception below.
        do {
            id = Constants.Sd;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break;
            }
            id = Constants.Td;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break;
            }
            id = Constants.Ud;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break;
            }
            // The cast throws ClassCastException when the bound view is not a RelativeLayout, and
            // it runs only after all three children were found.
            return new TitleIconBinding((RelativeLayout) rootView, titleText, iconView, subtitleText);
        } while (false);
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
