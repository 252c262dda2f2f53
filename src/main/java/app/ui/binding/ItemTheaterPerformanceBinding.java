/*
 * Binds a detail item layout, whose root is a LinearLayout, to typed references for fourteen child
 * views plus the root. bind checks the children in a fixed order, nesting each lookup inside the
 * success of the one before. A failed check falls through to a single NullPointerException naming
 * the id that was being searched. inflate builds the layout, optionally attaches it and binds the
 * result. Apart from the root, each reference bind stores is one it has already checked for null,
 * although no field carries a nullability annotation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemTheaterPerformanceBinding {

    /**
     * The same object as bodyLayout, since bind passes the root view for both parameters.
     */
    private final LinearLayout root;

    public final View dividerTop;

    public final View dividerBottom;

    /**
     * Not a separate child: bind fills it with the root LinearLayout, so any change made through
     * it affects the whole item.
     */
    public final LinearLayout bodyLayout;

    public final RelativeLayout headerLayout;

    public final AppCompatButton actionButton;

    public final AppCompatImageView likeIcon;

    public final AppCompatImageView shareIcon;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView nameText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView infoText;

    public final AppCompatTextView likeCountText;

    public final AppCompatTextView shareCountText;

    public final SimpleDraweeView avatarView;

    /**
     * The parameter order differs from the field declaration order, and bind passes all sixteen
     * arguments by position. Reordering one side without the other silently puts views into the
     * wrong fields wherever their types match.
     */
    private ItemTheaterPerformanceBinding(
            LinearLayout rootView, View dividerTop, View dividerBottom,
            RelativeLayout headerLayout, AppCompatTextView titleText, AppCompatTextView subtitleText,
            LinearLayout bodyLayout, AppCompatButton actionButton, AppCompatTextView infoText,
            SimpleDraweeView avatarView, AppCompatTextView nameText, AppCompatTextView dateText,
            AppCompatImageView likeIcon, AppCompatTextView likeCountText, AppCompatImageView shareIcon,
            AppCompatTextView shareCountText) {
        this.root = rootView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyLayout = bodyLayout;
        this.actionButton = actionButton;
        this.infoText = infoText;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.dateText = dateText;
        this.likeIcon = likeIcon;
        this.likeCountText = likeCountText;
        this.shareIcon = shareIcon;
        this.shareCountText = shareCountText;
    }

    public static ItemTheaterPerformanceBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item rather than the parent, so bind gets
        // the right view; attaching is then done by hand when asked.
        View inflate = layoutInflater.inflate(LayoutIds.detailBinding2, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemTheaterPerformanceBinding bind(View view) {
        // id is set before every lookup and never after one. So when a check fails, the exception
        // at the bottom names the view whose lookup just returned null. For example, if both
        // dividers are found but the header is not, id still holds detailHeaderLayout.
        int id = Constants.detailDividerTop;
        View dividerTopView = ViewBindings.findChildViewById(view, id);
        if (dividerTopView != null) {
            id = Constants.detailDividerBottom;
            View dividerBottomView = ViewBindings.findChildViewById(view, id);
            if (dividerBottomView != null) {
                id = Constants.detailHeaderLayout;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (relativeLayout != null) {
                    id = Constants.detailTitleText;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (appCompatTextView != null) {
                        id = Constants.detailSubtitleText;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (appCompatTextView2 != null) {
                            // The root is cast here, after five lookups have passed. A root that
                            // is not a LinearLayout therefore raises a ClassCastException at this
                            // point rather than the missing-view error, even if later children are
                            // also absent.
                            LinearLayout linearLayout = (LinearLayout) view;
                            id = Constants.detailActionButton;
                            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                            if (appCompatButton != null) {
                                id = Constants.detailInfoText;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (appCompatTextView3 != null) {
                                    id = Constants.detailAvatarView;
                                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
                                    if (simpleDraweeView != null) {
                                        id = Constants.detailNameText;
                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (appCompatTextView4 != null) {
                                            id = Constants.detailDateText;
                                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                            if (appCompatTextView5 != null) {
                                                id = Constants.detailLikeIcon;
                                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                if (appCompatImageView != null) {
                                                    id = Constants.detailLikeCountText;
                                                    AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                    if (appCompatTextView6 != null) {
                                                        id = Constants.detailShareIcon;
                                                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                        if (appCompatImageView2 != null) {
                                                            id = Constants.detailShareCountText;
                                                            AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                            if (appCompatTextView7 != null) {
                                                                // Reached only when all fourteen lookups returned
                                                                // views; linearLayout fills both the root and the
                                                                // bodyLayout parameter.
                                                                return new ItemTheaterPerformanceBinding(linearLayout, dividerTopView, dividerBottomView, relativeLayout, appCompatTextView, appCompatTextView2,
                                                                        linearLayout, appCompatButton, appCompatTextView3, simpleDraweeView, appCompatTextView4,
                                                                        appCompatTextView5, appCompatImageView, appCompatTextView6, appCompatImageView2,
                                                                        appCompatTextView7);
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
                }
            }
        }
        // Every failed check drops out of the nested ifs to here. Only the first missing view is
        // reported, because the lookups after it are never tried.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the same LinearLayout that bodyLayout exposes.
     */
    public LinearLayout getRoot() {
        return this.root;
    }
}
