/*
 * Gives typed access to the ten required children of an inflated layout with a ConstraintLayout
 * root, such as header and footer layouts, an avatar, icons and text views. inflate builds the
 * view and passes it to bind, which checks each child in a fixed order and throws, naming the
 * first ID not found. The root is held twice: in the private rootView read by getRootView and in
 * the public container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemMyFollowingMemberBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final SimpleDraweeView avatarView;
    @NonNull
    public final RelativeLayout mediaLayout;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final AppCompatTextView nameView;
    @NonNull
    public final AppCompatTextView dateView;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatTextView captionView;
    @NonNull
    public final AppCompatImageView badgeView;
    /**
     * Not looked up by ID: it is the root view itself, so it equals rootView.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * When called from bind, the first and last parameters receive the same ConstraintLayout.
     */
    private ItemMyFollowingMemberBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayout headerLayout,
        @NonNull SimpleDraweeView avatarView,
        @NonNull RelativeLayout mediaLayout,
        @NonNull AppCompatImageView iconView,
        @NonNull LinearLayout footerLayout,
        @NonNull AppCompatTextView nameView,
        @NonNull AppCompatTextView dateView,
        @NonNull AppCompatImageView imageView,
        @NonNull AppCompatTextView captionView,
        @NonNull AppCompatImageView badgeView,
        @NonNull ConstraintLayout container
    ) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.avatarView = avatarView;
        this.mediaLayout = mediaLayout;
        this.iconView = iconView;
        this.footerLayout = footerLayout;
        this.nameView = nameView;
        this.dateView = dateView;
        this.imageView = imageView;
        this.captionView = captionView;
        this.badgeView = badgeView;
        this.container = container;
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout root, then adds it to
     * parent when attachToParent is true.
     */
    @NonNull
    public static ItemMyFollowingMemberBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.constraintItem2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The ifs below are written without indentation but still nest: each lookup runs only if every
     * earlier one succeeded. id is updated before each lookup, so it names the failing view when
     * control falls through to the throw. For example, with header, avatar and media present but
     * icon missing, the message names Constants.constraintItem2Icon and the later views are never
     * looked up.
     */
    @NonNull
    public static ItemMyFollowingMemberBinding bind(@NonNull View rootView) {
        int id;
        id = Constants.constraintItem2Header;
        // The cast runs on the lookup result before the null check. A null result passes, but a
        // view of another type under this ID throws ClassCastException.
        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
        id = Constants.constraintItem2Avatar;
        SimpleDraweeView avatarView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
        if (avatarView != null) {
        id = Constants.constraintItem2Media;
        RelativeLayout mediaLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (mediaLayout != null) {
        id = Constants.constraintItem2Icon;
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
        id = Constants.constraintItem2Footer;
        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (footerLayout != null) {
        id = Constants.constraintItem2Name;
        AppCompatTextView nameView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (nameView != null) {
        id = Constants.constraintItem2Date;
        AppCompatTextView dateView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (dateView != null) {
        id = Constants.constraintItem2Image;
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
        id = Constants.constraintItem2Caption;
        AppCompatTextView captionView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (captionView != null) {
        id = Constants.constraintItem2Badge;
        AppCompatImageView badgeView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (badgeView != null) {
            // The root is cast only after all ten children are found, so a root that is not a
            // ConstraintLayout fails here.
            ConstraintLayout container = (ConstraintLayout) rootView;
            // container fills both the first and the last constructor argument.
            return new ItemMyFollowingMemberBinding(container, headerLayout, avatarView, mediaLayout, iconView, footerLayout, nameView, dateView, imageView, captionView, badgeView, container);
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        // Reached only by falling through the nested checks; getResourceName turns the numeric ID
        // into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }
}
