/*
 * Exposes the avatar, photo, header, text and content views of one feed-style layout as typed
 * final fields. inflate creates the tree and defers to bind, which resolves ten children one after
 * another. bind returns only when all ten exist. Each failure exits a labeled block, so a single
 * error path can name the id that was missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;

/**
 * Typed references to the child views of LayoutIds.feedItemBinding6, each looked up once in bind. A
 * binding only exists when every field is non-null; bind throws instead of returning a partial
 * one.
 */
public final class ActivityBadgeDetailBinding {
    /**
     * Root of the inflated layout. bind casts the passed view to ConstraintLayout, so the layout's
     * top-level element must be one.
     */
    private final ConstraintLayout rootView;

    public final ImageView avatarView;

    /**
     * Typed as the Fresco library's SimpleDraweeView, and bind casts the looked-up view to that
     * class.
     */
    public final SimpleDraweeView photoView;

    public final RelativeLayout headerLayout;

    public final AppCompatTextView nameText;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView timeText;

    public final AppCompatTextView likeCountText;

    public final AppCompatTextView commentCountText;

    public final FrameLayout contentContainer;

    /**
     * Private, because bind is the only caller and runs it only after every argument has passed
     * its null check.
     */
    private ActivityBadgeDetailBinding(ConstraintLayout rootView, ImageView avatarView,
            SimpleDraweeView photoView, RelativeLayout headerLayout,
            AppCompatTextView nameText, AppCompatTextView titleText,
            AppCompatTextView subtitleText, AppCompatTextView timeText,
            AppCompatTextView likeCountText, AppCompatTextView commentCountText,
            FrameLayout contentContainer) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.photoView = photoView;
        this.headerLayout = headerLayout;
        this.nameText = nameText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
        this.contentContainer = contentContainer;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static ActivityBadgeDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBadgeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only contributes layout params. Attaching
        // happens below, and attachToParent true requires a non-null parent or addView throws.
        View root = inflater.inflate(LayoutIds.feedItemBinding6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBadgeDetailBinding bind(View rootView) {
        // Set just before each lookup so that, on a null result, the throw after the labeled block
        // names that exact view.
        int id;
        missingId: {
            id = Constants.feedAvatarView;
            // The explicit casts throw ClassCastException if a view with the id exists but has
            // another class. Only a view that is truly absent reaches the missing-id message.
            ImageView avatarView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView != null) {
                id = Constants.feedPhotoView;
                SimpleDraweeView photoView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                if (photoView != null) {
                    id = Constants.feedHeaderLayout;
                    RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (headerLayout != null) {
                        id = Constants.feedNameText;
                        AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (nameText != null) {
                            id = Constants.feedTitleText;
                            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = Constants.feedSubtitleText;
                                AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (subtitleText != null) {
                                    id = Constants.feedTimeText;
                                    AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (timeText != null) {
                                        id = Constants.feedLikeCountText;
                                        AppCompatTextView likeCountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (likeCountText != null) {
                                            id = Constants.feedCommentCountText;
                                            AppCompatTextView commentCountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (commentCountText != null) {
                                                id = Constants.contentView;
                                                // Constants.contentView is also used by
                                                // ActivityMissionBinding, which casts it to
                                                // AppCompatImageView. In this layout the view
                                                // carrying that id must be a FrameLayout.
                                                FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (contentContainer != null) {
                                                    return new ActivityBadgeDetailBinding((ConstraintLayout) rootView, avatarView, photoView,
                                                            headerLayout, nameText, titleText, subtitleText, timeText,
                                                            likeCountText, commentCountText, contentContainer);
                                                }
                                                // The break statements run only on failure. Every
                                                // successful path ends in the return above, so
                                                // reaching any of them means the lookup just tested
                                                // returned null.
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            // For example, when titleText is absent, id equals
                            // Constants.feedTitleText as control breaks out here. The message then
                            // ends with that id's resource name.
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Reached when a required view is missing; id holds the one not found.
        String missingSuffix = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingSuffix));
    }
}
