/*
 * Binds the header layout from LayoutIds.header: two icon images, the start and end containers
 * around them, a title, a toolbar, and the root itself as container. inflate builds and optionally
 * attaches the view, then bind resolves the children by Constants ID and casts the root, failing
 * with a NullPointerException that names the first absent view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class HeaderBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final RelativeLayout startLayout;

    @NonNull
    public final RelativeLayout endLayout;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The same object as rootView; bind casts the root instead of looking up a child, so this
     * field has no ID of its own and can never be reported missing.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Looked up with the shared Constants.toolbar ID, the same constant SearchPanelBinding uses
     * for its toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    private HeaderBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView backImage,
        @NonNull AppCompatImageView closeImage,
        @NonNull RelativeLayout startLayout,
        @NonNull RelativeLayout endLayout,
        @NonNull AppCompatTextView titleText,
        @NonNull ConstraintLayout container,
        @NonNull Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.startLayout = startLayout;
        this.endLayout = endLayout;
        this.titleText = titleText;
        this.container = container;
        this.toolbar = toolbar;
    }

    /**
     * Inflates without attaching, so the returned root is this layout's own view; when
     * attachToParent is true the view is added to parent, which must then be non-null.
     */
    @NonNull
    public static HeaderBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutIds.header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Five child lookups run first, then the root cast, then the toolbar lookup. If the root is
     * not a ConstraintLayout, a ClassCastException is thrown at that cast after the five children
     * were found and before the toolbar is checked.
     */
    @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
        int id;
        id = Constants.headerBackImage;
        AppCompatImageView backImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (backImage != null) {
            id = Constants.headerCloseImage;
            AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeImage != null) {
                id = Constants.headerStartLayout;
                RelativeLayout startLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (startLayout != null) {
                    id = Constants.headerEndLayout;
                    RelativeLayout endLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (endLayout != null) {
                        id = Constants.headerTitleText;
                        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            ConstraintLayout container = (ConstraintLayout) rootView;
                            id = Constants.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                return new HeaderBinding((ConstraintLayout) rootView, backImage, closeImage, startLayout, endLayout, titleText, container, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // id holds the ID of the failed lookup, so this names the missing child, never the root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
