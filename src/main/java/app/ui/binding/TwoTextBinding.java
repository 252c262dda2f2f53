/*
 * Binds a layout with a title and a subtitle text view under a LinearLayout root. Both inflate
 * overloads end in bind. bind looks up the title, casts the root to serve as the body container,
 * and then looks up the subtitle, building the binding only when both text views exist. Otherwise
 * it throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class TwoTextBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bodyContainer;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    private TwoTextBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView titleText,
                          @NonNull LinearLayout bodyContainer, @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.bodyContainer = bodyContainer;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.twoText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoTextBinding bind(@NonNull View rootView) {
        // id holds the last ID tried. If the title is present but the subtitle is missing, id is
        // Constants.itemSubtitle when the exception is built.
        int id = Constants.itemTitle;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            // The root is cast between the two lookups. A root that is not a LinearLayout throws
            // ClassCastException before the subtitle is checked.
            LinearLayout bodyContainer = (LinearLayout) rootView;
            id = Constants.itemSubtitle;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                // The same LinearLayout is passed as both the root and the body container, so
                // getRoot() and bodyContainer are one object.
                return new TwoTextBinding(bodyContainer, titleText, bodyContainer, subtitleText);
            }
        }
        // This is reached when either text view is missing; the message names the ID held in id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
