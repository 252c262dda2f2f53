/*
 * Inflates or binds the databinding_greeting_details layout and exposes its root FrameLayout
 * together with 34 child views, each found by id. The inflate overloads only create the view tree
 * and hand the root to bind. bind is the single place that locates children and calls the private
 * constructor. It checks the ids one by one in alphabetical order and stops at the first one
 * missing, throwing a NullPointerException that names it. As a result, a returned binding always
 * has every field filled. Of the 34 child views, 21 are AppCompatTextView, six LinearLayout, three
 * AppCompatImageView, three Fresco SimpleDraweeView and one AppCompatButton.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;

import app.R;

/**
 * Views of the databinding_greeting_details layout, looked up by id.
 */
public final class GreetingDetailsBinding {

    public final AppCompatTextView actionText;

    /**
     * One of the three Fresco SimpleDraweeView fields, with backgroundImage and thumbnailImage.
     * The view found under each of these ids must be that class, or the cast in bind fails.
     */
    public final SimpleDraweeView avatarImage;

    /**
     * The only button in this binding, typed as AppCompatButton.
     */
    public final AppCompatButton backButton;

    public final SimpleDraweeView backgroundImage;

    public final AppCompatImageView badgeImage;

    public final AppCompatTextView badgeText;

    public final AppCompatImageView bookmarkIcon;

    public final AppCompatTextView chapterText;

    public final AppCompatTextView commentText;

    public final AppCompatTextView countText;

    public final AppCompatTextView dateText;

    public final AppCompatImageView downloadIcon;

    public final AppCompatTextView editionText;

    public final AppCompatTextView genreText;

    /**
     * Typed LinearLayout, so the view carrying this id must be a LinearLayout or a subclass of it.
     */
    public final LinearLayout highlightView;

    public final AppCompatTextView likesText;

    public final AppCompatTextView linkText;

    public final LinearLayout memberRepliedLayout;

    public final AppCompatTextView menuText;

    public final AppCompatTextView ratingText;

    public final AppCompatTextView retryText;

    /**
     * A LinearLayout somewhere below the root, found by id like the other children. It is not the
     * same object as rootView, which is the FrameLayout at the very top.
     */
    public final LinearLayout rootLayout;

    public final AppCompatTextView sizeText;

    public final LinearLayout statusIconLayout;

    public final LinearLayout statusLabelLayout;

    public final AppCompatTextView statusRejectReasonLabel;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView summaryText;

    public final AppCompatTextView tagText;

    public final SimpleDraweeView thumbnailImage;

    public final AppCompatTextView ticketNameText;

    public final AppCompatTextView timeText;

    public final AppCompatTextView titleText;

    public final LinearLayout userVideoLayout;

    /**
     * The layout root handed to bind, cast to FrameLayout. When inflate attached it, this is the
     * view now inside parent, and getRoot returns it.
     */
    public final FrameLayout rootView;

    /**
     * Private, so instances only come from bind after every lookup succeeded. The 35 arguments are
     * positional, and 21 of them share the AppCompatTextView type, so swapping two of those in
     * bind still compiles but wires the wrong views to the fields.
     */
    private GreetingDetailsBinding(FrameLayout rootView, AppCompatTextView actionText, SimpleDraweeView avatarImage, AppCompatButton backButton, SimpleDraweeView backgroundImage, AppCompatImageView badgeImage, AppCompatTextView badgeText, AppCompatImageView bookmarkIcon, AppCompatTextView chapterText, AppCompatTextView commentText, AppCompatTextView countText, AppCompatTextView dateText, AppCompatImageView downloadIcon, AppCompatTextView editionText, AppCompatTextView genreText, LinearLayout highlightView, AppCompatTextView likesText, AppCompatTextView linkText, LinearLayout memberRepliedLayout, AppCompatTextView menuText, AppCompatTextView ratingText, AppCompatTextView retryText, LinearLayout rootLayout, AppCompatTextView sizeText, LinearLayout statusIconLayout, LinearLayout statusLabelLayout, AppCompatTextView statusRejectReasonLabel, AppCompatTextView subtitleText, AppCompatTextView summaryText, AppCompatTextView tagText, SimpleDraweeView thumbnailImage, AppCompatTextView ticketNameText, AppCompatTextView timeText, AppCompatTextView titleText, LinearLayout userVideoLayout) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.avatarImage = avatarImage;
        this.backButton = backButton;
        this.backgroundImage = backgroundImage;
        this.badgeImage = badgeImage;
        this.badgeText = badgeText;
        this.bookmarkIcon = bookmarkIcon;
        this.chapterText = chapterText;
        this.commentText = commentText;
        this.countText = countText;
        this.dateText = dateText;
        this.downloadIcon = downloadIcon;
        this.editionText = editionText;
        this.genreText = genreText;
        this.highlightView = highlightView;
        this.likesText = likesText;
        this.linkText = linkText;
        this.memberRepliedLayout = memberRepliedLayout;
        this.menuText = menuText;
        this.ratingText = ratingText;
        this.retryText = retryText;
        this.rootLayout = rootLayout;
        this.sizeText = sizeText;
        this.statusIconLayout = statusIconLayout;
        this.statusLabelLayout = statusLabelLayout;
        this.statusRejectReasonLabel = statusRejectReasonLabel;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.tagText = tagText;
        this.thumbnailImage = thumbnailImage;
        this.ticketNameText = ticketNameText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.userVideoLayout = userVideoLayout;
    }

    @NonNull
    public static GreetingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build the root's layout params from, and the
        // root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GreetingDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated root rather than parent, which bind needs, while
        // parent still shapes the root's layout params. The root is then added explicitly, so
        // attachToParent true with a null parent is not allowed.
        View root = inflater.inflate(R.layout.databinding_greeting_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GreetingDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Each of the 34 steps stores its id in id before searching, and breaks out of this
        // labelled block when the search yields null. The only way past the block without
        // returning is such a break, so the code after it always has id set to the missing view.
        missingId: {
            id = R.id.actionText;
            // findChildViewById searches the views below rootView. Its generic result is cast to
            // the declared type on assignment, so a view of another class under this id throws
            // ClassCastException here instead of returning null.
            AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }
            id = R.id.avatarImage;
            SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.backButton;
            AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.backgroundImage;
            SimpleDraweeView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }
            id = R.id.badgeImage;
            AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }
            id = R.id.badgeText;
            AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }
            id = R.id.bookmarkIcon;
            AppCompatImageView bookmarkIcon = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkIcon == null) {
                break missingId;
            }
            id = R.id.chapterText;
            AppCompatTextView chapterText = ViewBindings.findChildViewById(rootView, id);
            if (chapterText == null) {
                break missingId;
            }
            id = R.id.commentText;
            AppCompatTextView commentText = ViewBindings.findChildViewById(rootView, id);
            if (commentText == null) {
                break missingId;
            }
            id = R.id.countText;
            AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            id = R.id.dateText;
            AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.downloadIcon;
            AppCompatImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
            if (downloadIcon == null) {
                break missingId;
            }
            id = R.id.editionText;
            AppCompatTextView editionText = ViewBindings.findChildViewById(rootView, id);
            if (editionText == null) {
                break missingId;
            }
            id = R.id.genreText;
            AppCompatTextView genreText = ViewBindings.findChildViewById(rootView, id);
            if (genreText == null) {
                break missingId;
            }
            id = R.id.highlightView;
            // Fifteenth check. From here on the lookups run only if all earlier ids were present.
            LinearLayout highlightView = ViewBindings.findChildViewById(rootView, id);
            if (highlightView == null) {
                break missingId;
            }
            id = R.id.likesText;
            AppCompatTextView likesText = ViewBindings.findChildViewById(rootView, id);
            if (likesText == null) {
                break missingId;
            }
            id = R.id.linkText;
            AppCompatTextView linkText = ViewBindings.findChildViewById(rootView, id);
            if (linkText == null) {
                break missingId;
            }
            id = R.id.memberRepliedLayout;
            LinearLayout memberRepliedLayout = ViewBindings.findChildViewById(rootView, id);
            if (memberRepliedLayout == null) {
                break missingId;
            }
            id = R.id.menuText;
            AppCompatTextView menuText = ViewBindings.findChildViewById(rootView, id);
            if (menuText == null) {
                break missingId;
            }
            id = R.id.ratingText;
            AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }
            id = R.id.retryText;
            AppCompatTextView retryText = ViewBindings.findChildViewById(rootView, id);
            if (retryText == null) {
                break missingId;
            }
            id = R.id.rootLayout;
            // Looked up below rootView like every other id, so the top FrameLayout cannot satisfy
            // this check.
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.sizeText;
            AppCompatTextView sizeText = ViewBindings.findChildViewById(rootView, id);
            if (sizeText == null) {
                break missingId;
            }
            id = R.id.statusIconLayout;
            LinearLayout statusIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusIconLayout == null) {
                break missingId;
            }
            id = R.id.statusLabelLayout;
            LinearLayout statusLabelLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLabelLayout == null) {
                break missingId;
            }
            id = R.id.statusRejectReasonLabel;
            AppCompatTextView statusRejectReasonLabel = ViewBindings.findChildViewById(rootView, id);
            if (statusRejectReasonLabel == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.summaryText;
            AppCompatTextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }
            id = R.id.tagText;
            AppCompatTextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }
            id = R.id.thumbnailImage;
            SimpleDraweeView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }
            id = R.id.ticketNameText;
            AppCompatTextView ticketNameText = ViewBindings.findChildViewById(rootView, id);
            if (ticketNameText == null) {
                break missingId;
            }
            id = R.id.timeText;
            AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.userVideoLayout;
            // Last of the 34 checks. A null here means every earlier id was found.
            LinearLayout userVideoLayout = ViewBindings.findChildViewById(rootView, id);
            if (userVideoLayout == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the layout's top view is not a
            // FrameLayout. Argument order must match the constructor's parameter list exactly.
            return new GreetingDetailsBinding((FrameLayout) rootView, actionText, avatarImage, backButton, backgroundImage, badgeImage, badgeText, bookmarkIcon, chapterText, commentText, countText, dateText, downloadIcon, editionText, genreText, highlightView, likesText, linkText, memberRepliedLayout, menuText, ratingText, retryText, rootLayout, sizeText, statusIconLayout, statusLabelLayout, statusRejectReasonLabel, subtitleText, summaryText, tagText, thumbnailImage, ticketNameText, timeText, titleText, userVideoLayout);
        }
        // Example: if every view up to genreText is found but highlightView is absent, the break
        // leaves id equal to R.id.highlightView. The remaining 19 ids are never looked up, and the
        // message ends with highlightView's full resource name, of the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        // Returns the same FrameLayout stored by bind. It has a parent only if inflate attached it
        // or the caller added it.
        return rootView;
    }
}
