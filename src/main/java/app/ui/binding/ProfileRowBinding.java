/*
 * Binds the profile row layout, a LinearLayout root with three icons, an avatar, info, detail and
 * frame containers, three text views and a separator. inflate builds the tree and passes the root
 * to bind. bind resolves eleven children in a fixed order, keeps them in public final fields and
 * throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ProfileRowBinding {
    private final LinearLayout rootView;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView centerIcon;
    public final AppCompatImageView rightIcon;
    public final SimpleDraweeView avatarImage;
    public final LinearLayout infoLayout;
    public final ConstraintLayout detailLayout;
    public final FrameLayout frameLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView timeText;
    /**
     * Typed as plain View, so bind takes whatever widget carries the separator ID without casting.
     */
    public final View separatorView;

    private ProfileRowBinding(LinearLayout rootView, AppCompatImageView leftIcon, AppCompatImageView centerIcon, AppCompatImageView rightIcon, SimpleDraweeView avatarImage, LinearLayout infoLayout, ConstraintLayout detailLayout, FrameLayout frameLayout, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView timeText, View separatorView) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.avatarImage = avatarImage;
        this.infoLayout = infoLayout;
        this.detailLayout = detailLayout;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.separatorView = separatorView;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * viewGroup lends layout parameters during inflation; it must be non-null when attachToParent
     * is true, since the root is then added to it.
     */
    public static ProfileRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(LayoutIds.profile_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup stores its ID in i before searching, so the throw at the end reports the first
     * missing view. For example, if the three icons and the avatar are found but the info lookup
     * returns null, the message names profile_info and no later IDs are searched. Each found view
     * is cast to its declared type, so a view of a different class under a required ID throws
     * ClassCastException instead.
     */
    public static ProfileRowBinding bind(View view) {
        int i = Constants.profile_left_icon;
        AppCompatImageView leftIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (leftIcon != null) {
            i = Constants.profile_center_icon;
            AppCompatImageView centerIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (centerIcon != null) {
                i = Constants.profile_right_icon;
                AppCompatImageView rightIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (rightIcon != null) {
                    i = Constants.profile_avatar;
                    SimpleDraweeView avatarImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, i);
                    if (avatarImage != null) {
                        i = Constants.profile_info;
                        LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (infoLayout != null) {
                            i = Constants.profile_detail;
                            ConstraintLayout detailLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                            if (detailLayout != null) {
                                i = Constants.profile_frame;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                if (frameLayout != null) {
                                    i = Constants.profile_title;
                                    AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (titleText != null) {
                                        i = Constants.profile_subtitle;
                                        AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                        if (subtitleText != null) {
                                            i = Constants.profile_time;
                                            AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                            if (timeText != null) {
                                                i = Constants.profile_separator;
                                                // No cast, unlike the other lookups, because the
                                                // field is a plain View.
                                                View separatorView = ViewBindings.findChildViewById(view, i);
                                                if (separatorView != null) {
                                                    // The root is cast only once all eleven children are
                                                    // found; if it is not a LinearLayout this throws
                                                    // ClassCastException.
                                                    return new ProfileRowBinding((LinearLayout) view, leftIcon, centerIcon, rightIcon, avatarImage, infoLayout, detailLayout, frameLayout, titleText, subtitleText, timeText, separatorView);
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
        }
        // getResourceName converts the ID still held in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
