/*
 * Wraps the profile edit layout, a RelativeLayout root, in a holder of seventeen typed child
 * references spanning layout, text, input, image and button views. Both inflate overloads create
 * the tree and end in bind, the one-argument form without a parent. bind looks the children up by
 * id in one fixed order inside a labeled block; any miss breaks out to a single throw that names
 * the failing resource, so a binding is returned only when every child is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ProfileEditBinding {
    private final RelativeLayout rootView;

    /**
     * Every public field from here down is a child found by its own id in bind; none is the root
     * itself.
     */
    public final LinearLayout bodyLayout;

    public final AppCompatEditText searchInput;

    /**
     * findChildViewById is generic, so the cast to SimpleDraweeView happens at the assignment in
     * bind and a view of another class under this id fails there with ClassCastException.
     */
    public final SimpleDraweeView avatarImage;

    public final LinearLayout actionsLayout;

    public final AppCompatTextView nameText;

    public final AppCompatTextView bioText;

    public final AppCompatButton followButton;

    public final AppCompatButton messageButton;

    public final AppCompatImageView badgeImage;

    public final ConstraintLayout headerLayout;

    public final RelativeLayout mediaLayout;

    public final LinearLayout tabLayout;

    public final ScrollView scrollView;

    public final AppCompatTextView countText;

    public final AppCompatImageView closeImage;

    public final FrameLayout overlayLayout;

    public final AppCompatTextView emptyText;

    /**
     * Arguments must follow the field order; with four AppCompatTextView, three LinearLayout and
     * two each of AppCompatButton, AppCompatImageView and RelativeLayout parameters, swapping
     * same-typed arguments still compiles and binds the wrong views.
     */
    private ProfileEditBinding(RelativeLayout rootView, LinearLayout bodyLayout,
            AppCompatEditText searchInput, SimpleDraweeView avatarImage,
            LinearLayout actionsLayout, AppCompatTextView nameText, AppCompatTextView bioText,
            AppCompatButton followButton, AppCompatButton messageButton,
            AppCompatImageView badgeImage, ConstraintLayout headerLayout, RelativeLayout mediaLayout,
            LinearLayout tabLayout, ScrollView scrollView, AppCompatTextView countText,
            AppCompatImageView closeImage, FrameLayout overlayLayout, AppCompatTextView emptyText) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.searchInput = searchInput;
        this.avatarImage = avatarImage;
        this.actionsLayout = actionsLayout;
        this.nameText = nameText;
        this.bioText = bioText;
        this.followButton = followButton;
        this.messageButton = messageButton;
        this.badgeImage = badgeImage;
        this.headerLayout = headerLayout;
        this.mediaLayout = mediaLayout;
        this.tabLayout = tabLayout;
        this.scrollView = scrollView;
        this.countText = countText;
        this.closeImage = closeImage;
        this.overlayLayout = overlayLayout;
        this.emptyText = emptyText;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, so the returned root is detached and gets no
     * layout params from a parent.
     */
    @NonNull
    public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView after inflating; passing attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.profileEdit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileEditBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value, the id that was not found, is
        // still in scope for the throw.
        int id;
        // A break from any check skips the return at the end of the block; reaching the code after
        // the block therefore always means a view was missing.
        missingId: {
            // Lookups run in this order and stop at the first miss, so one call reports one
            // missing view: if bodyLayout through bioText are found but followButton is not, id is
            // Constants.profileFollowButton and the views after it are never searched.
            id = Constants.profileBodyLayout;
            LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }
            id = Constants.profileSearchInput;
            AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = Constants.profileAvatarImage;
            SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = Constants.profileActionsLayout;
            LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }
            id = Constants.profileNameText;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = Constants.profileBioText;
            AppCompatTextView bioText = ViewBindings.findChildViewById(rootView, id);
            if (bioText == null) {
                break missingId;
            }
            id = Constants.profileFollowButton;
            AppCompatButton followButton = ViewBindings.findChildViewById(rootView, id);
            if (followButton == null) {
                break missingId;
            }
            id = Constants.profileMessageButton;
            AppCompatButton messageButton = ViewBindings.findChildViewById(rootView, id);
            if (messageButton == null) {
                break missingId;
            }
            id = Constants.profileBadgeImage;
            AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }
            id = Constants.profileHeaderLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = Constants.profileMediaLayout;
            RelativeLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
            if (mediaLayout == null) {
                break missingId;
            }
            id = Constants.profileTabLayout;
            LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = Constants.profileScrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = Constants.profileCountText;
            AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            id = Constants.profileCloseImage;
            AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }
            id = Constants.profileOverlayLayout;
            FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }
            id = Constants.profileEmptyText;
            AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            // The root is cast only after all seventeen lookups succeed, so a root that is not a
            // RelativeLayout raises ClassCastException here rather than the missing-view error.
            return new ProfileEditBinding((RelativeLayout) rootView, bodyLayout, searchInput,
                    avatarImage, actionsLayout, nameText, bioText, followButton, messageButton,
                    badgeImage, headerLayout, mediaLayout, tabLayout, scrollView, countText,
                    closeImage, overlayLayout, emptyText);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
