/*
 * Binds a detail screen layout whose root is a ConstraintLayout holding seventeen child views.
 * They are an inner body layout, three images (one of them a SimpleDraweeView banner), four icons,
 * a list section with a RecyclerView of comments, and seven text views for title, subtitle, date,
 * three counts and body text. inflate creates the tree from LayoutIds.detailScreen, optionally
 * adds it to a container, and hands it to bind. bind resolves the children in the order the
 * constructor declares them, nesting one null test per view, and constructs the binding only when
 * every one is present. The first missing id ends the search with a NullPointerException carrying
 * that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityLiveSummaryBinding {

    /**
     * Inner layout found by id under the root; it is a separate field from root, which holds the
     * root view itself.
     */
    public final ConstraintLayout body;

    public final AppCompatImageView avatarImage;

    public final AppCompatImageView coverImage;

    /**
     * Typed as SimpleDraweeView, so a view with this id of any other class fails the cast in bind.
     */
    public final SimpleDraweeView bannerImage;

    /**
     * The four icons are looked up in order from first to fourth, which also decides which one is
     * reported when more than one is missing.
     */
    public final AppCompatImageView iconFirst;

    public final AppCompatImageView iconSecond;

    public final AppCompatImageView iconThird;

    public final AppCompatImageView iconFourth;

    /**
     * Looked up before commentList, so if both are absent the error names the list section.
     */
    public final LinearLayout listSection;

    public final RecyclerView commentList;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView dateText;

    /**
     * likeCountText, commentCountText and shareCountText are separate text views; the binding only
     * holds the references and sets no text.
     */
    public final AppCompatTextView likeCountText;

    public final AppCompatTextView commentCountText;

    public final AppCompatTextView shareCountText;

    public final AppCompatTextView bodyText;

    /**
     * Holds the view passed to bind, cast to ConstraintLayout, and is what getRoot returns.
     */
    private final ConstraintLayout root;

    /**
     * Private, so instances come only from bind after every lookup has passed. The argument order
     * matters because most parameters share a type, and swapping two AppCompatTextView arguments
     * would still compile.
     */
    private ActivityLiveSummaryBinding(
        ConstraintLayout root,
        ConstraintLayout body,
        AppCompatImageView avatarImage,
        AppCompatImageView coverImage,
        SimpleDraweeView bannerImage,
        AppCompatImageView iconFirst,
        AppCompatImageView iconSecond,
        AppCompatImageView iconThird,
        AppCompatImageView iconFourth,
        LinearLayout listSection,
        RecyclerView commentList,
        AppCompatTextView titleText,
        AppCompatTextView subtitleText,
        AppCompatTextView dateText,
        AppCompatTextView likeCountText,
        AppCompatTextView commentCountText,
        AppCompatTextView shareCountText,
        AppCompatTextView bodyText
    ) {
        this.root = root;
        this.body = body;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.bannerImage = bannerImage;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.listSection = listSection;
        this.commentList = commentList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
        this.shareCountText = shareCountText;
        this.bodyText = bodyText;
    }

    /**
     * Shorthand for a null container and no attaching, so the returned view has no parent.
     */
    public static ActivityLiveSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Here root is the container, not the binding's root view; when attachToRoot is true it must
     * be non-null, or addView throws a NullPointerException.
     */
    public static ActivityLiveSummaryBinding inflate(
        LayoutInflater inflater,
        ViewGroup root,
        boolean attachToRoot
    ) {
        // Inflating with attach set to false and adding the view afterwards keeps the container's
        // layout params while making addView the only attach step.
        View view = inflater.inflate(LayoutIds.detailScreen, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // bind runs after addView, so a missing child throws with the view already inside the
        // container.
        return bind(view);
    }

    /**
     * The parameter root must itself be a ConstraintLayout. Because that cast happens only in the
     * final constructor call, a root of another type throws a ClassCastException after all
     * seventeen lookups have succeeded.
     */
    public static ActivityLiveSummaryBinding bind(View root) {
        // id always holds the view id looked up last, so a failure reports the missing one
        int id = Constants.detailScreenBody;
        // Each explicit cast throws a ClassCastException if the view with that id has another
        // class. A null result passes the cast and is caught by the test below.
        ConstraintLayout bodyView = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
        if (bodyView != null) {
            id = Constants.detailScreenAvatar;
            AppCompatImageView avatarImageView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (avatarImageView != null) {
                id = Constants.detailScreenCover;
                AppCompatImageView coverImageView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                if (coverImageView != null) {
                    // A null banner stops the chain here, and none of the icon, list or text
                    // lookups after it are attempted.
                    id = Constants.detailScreenBanner;
                    SimpleDraweeView bannerImageView = (SimpleDraweeView) ViewBindings.findChildViewById(root, id);
                    if (bannerImageView != null) {
                        id = Constants.detailScreenIconFirst;
                        AppCompatImageView iconFirstView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                        if (iconFirstView != null) {
                            id = Constants.detailScreenIconSecond;
                            AppCompatImageView iconSecondView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                            if (iconSecondView != null) {
                                id = Constants.detailScreenIconThird;
                                AppCompatImageView iconThirdView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                                if (iconThirdView != null) {
                                    id = Constants.detailScreenIconFourth;
                                    AppCompatImageView iconFourthView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                                    if (iconFourthView != null) {
                                        id = Constants.detailScreenListSection;
                                        LinearLayout listSectionView = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                        if (listSectionView != null) {
                                            // The comment list is searched from root like every
                                            // other child, not from listSection, so it only has to
                                            // be somewhere under root.
                                            id = Constants.detailScreenCommentList;
                                            RecyclerView commentListView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                                            if (commentListView != null) {
                                                id = Constants.detailScreenTitle;
                                                AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                if (titleTextView != null) {
                                                    id = Constants.detailScreenSubtitle;
                                                    AppCompatTextView subtitleTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                    if (subtitleTextView != null) {
                                                        id = Constants.detailScreenDate;
                                                        AppCompatTextView dateTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                        if (dateTextView != null) {
                                                            id = Constants.detailScreenLikeCount;
                                                            AppCompatTextView likeCountTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                            if (likeCountTextView != null) {
                                                                id = Constants.detailScreenCommentCount;
                                                                AppCompatTextView commentCountTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                if (commentCountTextView != null) {
                                                                    id = Constants.detailScreenShareCount;
                                                                    AppCompatTextView shareCountTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                    if (shareCountTextView != null) {
                                                                        id = Constants.detailScreenBodyText;
                                                                        AppCompatTextView bodyTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                        if (bodyTextView != null) {
                                                                            // Reached only at the innermost level, with all
                                                                            // seventeen references non-null; the cast of root to
                                                                            // ConstraintLayout happens here, last of all.
                                                                            return new ActivityLiveSummaryBinding(
                                                                                (ConstraintLayout) root,
                                                                                bodyView,
                                                                                avatarImageView,
                                                                                coverImageView,
                                                                                bannerImageView,
                                                                                iconFirstView,
                                                                                iconSecondView,
                                                                                iconThirdView,
                                                                                iconFourthView,
                                                                                listSectionView,
                                                                                commentListView,
                                                                                titleTextView,
                                                                                subtitleTextView,
                                                                                dateTextView,
                                                                                likeCountTextView,
                                                                                commentCountTextView,
                                                                                shareCountTextView,
                                                                                bodyTextView
                                                                            );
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
                }
            }
        }
        // Example: with every view present except the share count, the chain stops at the
        // shareCountText test, id equals Constants.detailScreenShareCount, and the message ends
        // with that entry's resource name in package:type/entry form.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same view object that bind received.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
