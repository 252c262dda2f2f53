/*
 * Binds the profile header layout from LayoutIds.profileHeader, whose root is a LoadingLayout
 * exposed both by getRoot and as loadingLayout. inflate builds the view tree and delegates to
 * bind, which looks up nine children by Constants ID, casts the root partway through, and builds
 * the binding only when every lookup succeeds. The first missing child aborts with a
 * NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.LoadingLayout;

public final class ProfileHeaderBinding {
    /**
     * The root view, kept privately for getRoot; bind requires it to be a LoadingLayout.
     */
    @NonNull
    private final LoadingLayout rootView;

    @NonNull
    public final AppCompatImageView avatarImage;

    /**
     * Found by the unprefixed Constants.container ID, which SearchPanelBinding also uses but casts
     * to CardView; here the view must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView badgeImage;

    /**
     * Same object as rootView; bind stores the cast root in both fields.
     */
    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView nameText;

    private ProfileHeaderBinding(
        @NonNull LoadingLayout rootView,
        @NonNull AppCompatImageView avatarImage,
        @NonNull ConstraintLayout container,
        @NonNull ImageView badgeImage,
        @NonNull LoadingLayout loadingLayout,
        @NonNull AppCompatImageView coverImage,
        @NonNull RelativeLayout topLayout,
        @NonNull RelativeLayout bottomLayout,
        @NonNull LinearLayout actionsLayout,
        @NonNull Toolbar toolbar,
        @NonNull TextView nameText
    ) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.container = container;
        this.badgeImage = badgeImage;
        this.loadingLayout = loadingLayout;
        this.coverImage = coverImage;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.actionsLayout = actionsLayout;
        this.toolbar = toolbar;
        this.nameText = nameText;
    }

    @NonNull
    public LoadingLayout getRoot() {
        return rootView;
    }

    /**
     * Never lets the inflater attach, so the returned view is this layout's root; attachToParent
     * then adds it to parent, which must be non-null in that case.
     */
    @NonNull
    public static ProfileHeaderBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutIds.profileHeader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order decides which error appears: avatar, container and badge are looked up first, then the
     * root is cast, then cover, top, bottom, actions, toolbar and name. With a wrong root type and
     * a missing cover image, the ClassCastException at the cast fires first and the cover is never
     * checked.
     */
    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View rootView) {
        int id;
        id = Constants.profileAvatarImage;
        AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatarImage != null) {
            id = Constants.container;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = Constants.profileBadgeImage;
                ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (badgeImage != null) {
                    // The root is cast here rather than looked up, since loadingLayout is the root
                    // itself and has no child ID.
                    LoadingLayout loadingLayout = (LoadingLayout) rootView;
                    id = Constants.profileCoverImage;
                    AppCompatImageView coverImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (coverImage != null) {
                        id = Constants.profileTopLayout;
                        RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (topLayout != null) {
                            id = Constants.profileBottomLayout;
                            RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (bottomLayout != null) {
                                id = Constants.profileActionsLayout;
                                LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (actionsLayout != null) {
                                    id = Constants.profileToolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar != null) {
                                        id = Constants.profileNameText;
                                        TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (nameText != null) {
                                            // rootView is cast a second time for the constructor;
                                            // it is the same object already held in loadingLayout.
                                            return new ProfileHeaderBinding((LoadingLayout) rootView, avatarImage, container, badgeImage, loadingLayout, coverImage, topLayout, bottomLayout, actionsLayout, toolbar, nameText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the last lookup tried, which is the one that returned null, so the message
        // identifies that child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
