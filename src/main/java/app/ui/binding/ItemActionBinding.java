/*
 * Wraps the item action layout, a RelativeLayout root holding text, image and button children, in
 * a holder of typed references. inflate creates the tree and passes its root to bind; bind finds
 * the four children by id in a fixed order and throws a NullPointerException for the first missing
 * one. The root is exposed twice, through getRootView and through infoLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemActionBinding {
    private final RelativeLayout rootView;

    public final AppCompatTextView titleText;
    public final AppCompatTextView descriptionText;
    public final AppCompatImageView thumbImage;
    public final AppCompatButton actionButton;
    public final RelativeLayout infoLayout;

    /**
     * Arguments line up with the fields in order; titleText and descriptionText share a type, so
     * swapping them would still compile.
     */
    private ItemActionBinding(RelativeLayout rootView,
                             AppCompatTextView titleText,
                             AppCompatTextView descriptionText,
                             AppCompatImageView thumbImage,
                             AppCompatButton actionButton,
                             RelativeLayout infoLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.thumbImage = thumbImage;
        this.actionButton = actionButton;
        this.infoLayout = infoLayout;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The parent only supplies layout params here; attachment happens through addView, so
        // attachToParent true needs a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(LayoutIds.itemAction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActionBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup so missingId can name it; for example, when
        // titleText is found but descriptionText is not, the message names the
        // itemActionDescriptionText resource.
        int id;
        // titleText
        id = Constants.itemActionTitleText;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw missingId(rootView, id);
        }
        // descriptionText
        id = Constants.itemActionDescriptionText;
        AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
        if (descriptionText == null) {
            throw missingId(rootView, id);
        }
        // thumbImage
        id = Constants.itemActionThumbImage;
        AppCompatImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
        if (thumbImage == null) {
            throw missingId(rootView, id);
        }
        // actionButton
        id = Constants.itemActionButton;
        AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw missingId(rootView, id);
        }
        // infoLayout (self root)
        RelativeLayout infoLayout = (RelativeLayout) rootView;
        // The root is cast only after the four child lookups succeed, so a missing child is
        // reported before a root of the wrong type would raise ClassCastException; the one cast
        // value fills both root and infoLayout.
        return new ItemActionBinding(
                infoLayout,
                titleText,
                descriptionText,
                thumbImage,
                actionButton,
                infoLayout
        );
    }

    /**
     * getResourceName yields the full package:type/entry name of the id, which is appended to the
     * fixed message text.
     */
    private static NullPointerException missingId(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
