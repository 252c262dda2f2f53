/*
 * Holds a typed reference to each view with an id in the databinding_last_comment_item layout, so
 * a comment row can be filled without repeated findViewById calls. Either inflate overload builds
 * the view tree and passes its root to bind. bind looks up every child id in a fixed order and
 * stops at the first one that is absent, throwing a NullPointerException that names it. The
 * private constructor runs only after all lookups succeed, so each field of a returned binding is
 * non-null and is set exactly once. getRoot hands back the FrameLayout that bind was given.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import com.melnevex.core.bnkcore.views.MediaPreviewView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.R;

/**
 * Views of the databinding_last_comment_item layout, looked up by id.
 */
public final class LastCommentItemBinding {

    /**
     * The suffixes ImageAndText, ImageOnly and Text recur across the button, layout, count and
     * preview fields. bind requires every suffixed copy to exist in the layout, not only the
     * copies a given row shows.
     */
    public final AppCompatButton btnGiftImageAndText;

    public final AppCompatButton btnGiftImageOnly;

    public final AppCompatButton btnGiftText;

    public final AppCompatImageView imgGraduated;

    /**
     * Typed AppCompatTextView, while imgLovedImageOnly is an image view. The view under this id in
     * the layout must be an AppCompatTextView or a subclass, or bind throws ClassCastException.
     */
    public final AppCompatTextView imgLovedImageAndText;

    public final AppCompatImageView imgLovedImageOnly;

    /**
     * Typed AppCompatEditText, so bind accepts only an edit text (or subclass) under this id.
     */
    public final AppCompatEditText imgLovedText;

    public final LinearLayout layoutCommentBubble;

    public final LinearLayout layoutGiftCountImageAndText;

    public final LinearLayout layoutGiftCountImageOnly;

    public final LinearLayout layoutGiftCountText;

    public final LinearLayout layoutLoveAndGiftImageAndText;

    public final LinearLayout layoutLoveAndGiftImageOnly;

    public final LinearLayout layoutLoveAndGiftText;

    public final LinearLayout layoutTimeAndCheerupImageAndText;

    public final LinearLayout layoutTimeAndCheerupImageOnly;

    public final LinearLayout layoutTimeAndCheerupText;

    public final SimpleDraweeView listMemberPostItemImgProfileImage;

    public final MediaPreviewView mediaPreviewImageAndText;

    public final MediaPreviewView mediaPreviewImageOnly;

    public final AppCompatTextView memberLabel;

    public final AppCompatTextView memberLabelImageOnly;

    public final AppCompatTextView textCommenterName;

    public final AppCompatTextView textCommenterNameImageOnly;

    public final AppCompatTextView textGiftCountImageAndText;

    public final AppCompatTextView textGiftCountImageOnly;

    public final AppCompatTextView textGiftCountText;

    public final AppCompatTextView textTimeAgoImage;

    public final AppCompatTextView textTimeAgoText;

    public final AppCompatTextView textviewMemberComment;

    /**
     * The badge views are looked up last in bind but assigned first in the constructor. Neither
     * order affects the other, because each final field is written once.
     */
    public final FrameLayout badgeFrame;

    public final AppCompatImageView badgeIcon;

    public final SimpleDraweeView imgBadgeProfileImage;

    /**
     * The view passed to bind, cast to FrameLayout there. It is not looked up by id, so it is
     * never reported as missing.
     */
    public final FrameLayout rootView;

    /**
     * Private, so a binding can only be obtained through bind, which has already null-checked
     * every view. Parameters follow bind's lookup order with the root first. The assignments below
     * run in another order, and Java rejects the constructor if any final field is left
     * unassigned.
     */
    private LastCommentItemBinding(FrameLayout rootView, AppCompatButton btnGiftImageAndText, AppCompatButton btnGiftImageOnly, AppCompatButton btnGiftText, AppCompatImageView imgGraduated, AppCompatTextView imgLovedImageAndText, AppCompatImageView imgLovedImageOnly, AppCompatEditText imgLovedText, LinearLayout layoutCommentBubble, LinearLayout layoutGiftCountImageAndText, LinearLayout layoutGiftCountImageOnly, LinearLayout layoutGiftCountText, LinearLayout layoutLoveAndGiftImageAndText, LinearLayout layoutLoveAndGiftImageOnly, LinearLayout layoutLoveAndGiftText, LinearLayout layoutTimeAndCheerupImageAndText, LinearLayout layoutTimeAndCheerupImageOnly, LinearLayout layoutTimeAndCheerupText, SimpleDraweeView listMemberPostItemImgProfileImage, MediaPreviewView mediaPreviewImageAndText, MediaPreviewView mediaPreviewImageOnly, AppCompatTextView memberLabel, AppCompatTextView memberLabelImageOnly, AppCompatTextView textCommenterName, AppCompatTextView textCommenterNameImageOnly, AppCompatTextView textGiftCountImageAndText, AppCompatTextView textGiftCountImageOnly, AppCompatTextView textGiftCountText, AppCompatTextView textTimeAgoImage, AppCompatTextView textTimeAgoText, AppCompatTextView textviewMemberComment, FrameLayout badgeFrame, AppCompatImageView badgeIcon, SimpleDraweeView imgBadgeProfileImage) {
        this.rootView = rootView;
        this.imgBadgeProfileImage = imgBadgeProfileImage;
        this.badgeIcon = badgeIcon;
        this.badgeFrame = badgeFrame;
        this.textviewMemberComment = textviewMemberComment;
        this.btnGiftImageAndText = btnGiftImageAndText;
        this.btnGiftImageOnly = btnGiftImageOnly;
        this.btnGiftText = btnGiftText;
        this.imgGraduated = imgGraduated;
        this.imgLovedImageAndText = imgLovedImageAndText;
        this.imgLovedImageOnly = imgLovedImageOnly;
        this.imgLovedText = imgLovedText;
        this.layoutCommentBubble = layoutCommentBubble;
        this.layoutGiftCountImageAndText = layoutGiftCountImageAndText;
        this.layoutGiftCountImageOnly = layoutGiftCountImageOnly;
        this.layoutGiftCountText = layoutGiftCountText;
        this.layoutLoveAndGiftImageAndText = layoutLoveAndGiftImageAndText;
        this.layoutLoveAndGiftImageOnly = layoutLoveAndGiftImageOnly;
        this.layoutLoveAndGiftText = layoutLoveAndGiftText;
        this.layoutTimeAndCheerupImageAndText = layoutTimeAndCheerupImageAndText;
        this.layoutTimeAndCheerupImageOnly = layoutTimeAndCheerupImageOnly;
        this.layoutTimeAndCheerupText = layoutTimeAndCheerupText;
        this.listMemberPostItemImgProfileImage = listMemberPostItemImgProfileImage;
        this.mediaPreviewImageAndText = mediaPreviewImageAndText;
        this.mediaPreviewImageOnly = mediaPreviewImageOnly;
        this.memberLabel = memberLabel;
        this.memberLabelImageOnly = memberLabelImageOnly;
        this.textCommenterName = textCommenterName;
        this.textCommenterNameImageOnly = textCommenterNameImageOnly;
        this.textGiftCountImageAndText = textGiftCountImageAndText;
        this.textGiftCountImageOnly = textGiftCountImageOnly;
        this.textGiftCountText = textGiftCountText;
        this.textTimeAgoImage = textTimeAgoImage;
        this.textTimeAgoText = textTimeAgoText;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams from a parent and comes back
     * detached. The caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static LastCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Gives parent to the inflater only so the root receives LayoutParams generated by that
     * parent. It always passes false for attachment, so the inflater returns the layout's own root
     * rather than parent. Attachment is then done by hand; attachToParent true with a null parent
     * throws NullPointerException at addView, since parent is used unchecked.
     */
    @NonNull
    public static LastCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.databinding_last_comment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if an id is missing the exception is thrown with the root
        // already attached to parent.
        return bind(root);
    }

    /**
     * Works on any already inflated view of this layout. findChildViewById searches the root's
     * children and their descendants, not the root itself. Only the first absent id in this order
     * is reported; later ones are never checked.
     */
    @NonNull
    public static LastCommentItemBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so it is still in scope after a break, where it picks
        // the name used in the error message.
        int id;
        // A labeled block used as a forward jump: every failed lookup breaks to the throw below,
        // and the block's only normal exit is the return at its end.
        missingId: {
            // Example: if the layout lacked btnGiftImageOnly, this lookup succeeds. The next one
            // sets id to R.id.btnGiftImageOnly, gets null and breaks, and the message ends with
            // that id's resource name.
            id = R.id.btnGiftImageAndText;
            // The generic result is cast to the local's type at this assignment, so each lookup
            // also checks the view's class. A view of another type under the id throws
            // ClassCastException here instead of reaching the null check.
            AppCompatButton btnGiftImageAndText = ViewBindings.findChildViewById(rootView, id);
            if (btnGiftImageAndText == null) {
                break missingId;
            }
            id = R.id.btnGiftImageOnly;
            AppCompatButton btnGiftImageOnly = ViewBindings.findChildViewById(rootView, id);
            if (btnGiftImageOnly == null) {
                break missingId;
            }
            id = R.id.btnGiftText;
            AppCompatButton btnGiftText = ViewBindings.findChildViewById(rootView, id);
            if (btnGiftText == null) {
                break missingId;
            }
            id = R.id.imgGraduated;
            AppCompatImageView imgGraduated = ViewBindings.findChildViewById(rootView, id);
            if (imgGraduated == null) {
                break missingId;
            }
            id = R.id.imgLovedImageAndText;
            // Requires an AppCompatTextView under this id; an image view here would fail the
            // assignment cast.
            AppCompatTextView imgLovedImageAndText = ViewBindings.findChildViewById(rootView, id);
            if (imgLovedImageAndText == null) {
                break missingId;
            }
            id = R.id.imgLovedImageOnly;
            AppCompatImageView imgLovedImageOnly = ViewBindings.findChildViewById(rootView, id);
            if (imgLovedImageOnly == null) {
                break missingId;
            }
            id = R.id.imgLovedText;
            // Requires an AppCompatEditText under this id, a narrower type than the text views
            // around it.
            AppCompatEditText imgLovedText = ViewBindings.findChildViewById(rootView, id);
            if (imgLovedText == null) {
                break missingId;
            }
            id = R.id.layoutCommentBubble;
            LinearLayout layoutCommentBubble = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommentBubble == null) {
                break missingId;
            }
            id = R.id.layoutGiftCountImageAndText;
            LinearLayout layoutGiftCountImageAndText = ViewBindings.findChildViewById(rootView, id);
            if (layoutGiftCountImageAndText == null) {
                break missingId;
            }
            id = R.id.layoutGiftCountImageOnly;
            LinearLayout layoutGiftCountImageOnly = ViewBindings.findChildViewById(rootView, id);
            if (layoutGiftCountImageOnly == null) {
                break missingId;
            }
            id = R.id.layoutGiftCountText;
            LinearLayout layoutGiftCountText = ViewBindings.findChildViewById(rootView, id);
            if (layoutGiftCountText == null) {
                break missingId;
            }
            id = R.id.layoutLoveAndGiftImageAndText;
            LinearLayout layoutLoveAndGiftImageAndText = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoveAndGiftImageAndText == null) {
                break missingId;
            }
            id = R.id.layoutLoveAndGiftImageOnly;
            LinearLayout layoutLoveAndGiftImageOnly = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoveAndGiftImageOnly == null) {
                break missingId;
            }
            id = R.id.layoutLoveAndGiftText;
            LinearLayout layoutLoveAndGiftText = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoveAndGiftText == null) {
                break missingId;
            }
            id = R.id.layoutTimeAndCheerupImageAndText;
            LinearLayout layoutTimeAndCheerupImageAndText = ViewBindings.findChildViewById(rootView, id);
            if (layoutTimeAndCheerupImageAndText == null) {
                break missingId;
            }
            id = R.id.layoutTimeAndCheerupImageOnly;
            LinearLayout layoutTimeAndCheerupImageOnly = ViewBindings.findChildViewById(rootView, id);
            if (layoutTimeAndCheerupImageOnly == null) {
                break missingId;
            }
            id = R.id.layoutTimeAndCheerupText;
            LinearLayout layoutTimeAndCheerupText = ViewBindings.findChildViewById(rootView, id);
            if (layoutTimeAndCheerupText == null) {
                break missingId;
            }
            id = R.id.listMemberPostItemImgProfileImage;
            SimpleDraweeView listMemberPostItemImgProfileImage = ViewBindings.findChildViewById(rootView, id);
            if (listMemberPostItemImgProfileImage == null) {
                break missingId;
            }
            id = R.id.mediaPreviewImageAndText;
            // Both media previews are required, so a layout with only one of them fails at the
            // first absent one.
            MediaPreviewView mediaPreviewImageAndText = ViewBindings.findChildViewById(rootView, id);
            if (mediaPreviewImageAndText == null) {
                break missingId;
            }
            id = R.id.mediaPreviewImageOnly;
            MediaPreviewView mediaPreviewImageOnly = ViewBindings.findChildViewById(rootView, id);
            if (mediaPreviewImageOnly == null) {
                break missingId;
            }
            id = R.id.memberLabel;
            AppCompatTextView memberLabel = ViewBindings.findChildViewById(rootView, id);
            if (memberLabel == null) {
                break missingId;
            }
            id = R.id.memberLabelImageOnly;
            AppCompatTextView memberLabelImageOnly = ViewBindings.findChildViewById(rootView, id);
            if (memberLabelImageOnly == null) {
                break missingId;
            }
            id = R.id.textCommenterName;
            AppCompatTextView textCommenterName = ViewBindings.findChildViewById(rootView, id);
            if (textCommenterName == null) {
                break missingId;
            }
            id = R.id.textCommenterNameImageOnly;
            AppCompatTextView textCommenterNameImageOnly = ViewBindings.findChildViewById(rootView, id);
            if (textCommenterNameImageOnly == null) {
                break missingId;
            }
            id = R.id.textGiftCountImageAndText;
            AppCompatTextView textGiftCountImageAndText = ViewBindings.findChildViewById(rootView, id);
            if (textGiftCountImageAndText == null) {
                break missingId;
            }
            id = R.id.textGiftCountImageOnly;
            AppCompatTextView textGiftCountImageOnly = ViewBindings.findChildViewById(rootView, id);
            if (textGiftCountImageOnly == null) {
                break missingId;
            }
            id = R.id.textGiftCountText;
            AppCompatTextView textGiftCountText = ViewBindings.findChildViewById(rootView, id);
            if (textGiftCountText == null) {
                break missingId;
            }
            id = R.id.textTimeAgoImage;
            AppCompatTextView textTimeAgoImage = ViewBindings.findChildViewById(rootView, id);
            if (textTimeAgoImage == null) {
                break missingId;
            }
            id = R.id.textTimeAgoText;
            AppCompatTextView textTimeAgoText = ViewBindings.findChildViewById(rootView, id);
            if (textTimeAgoText == null) {
                break missingId;
            }
            id = R.id.textviewMemberComment;
            AppCompatTextView textviewMemberComment = ViewBindings.findChildViewById(rootView, id);
            if (textviewMemberComment == null) {
                break missingId;
            }
            // The three badge lookups come last, so a layout missing both a badge view and an
            // earlier view reports the earlier one.
            id = R.id.badgeFrame;
            FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
            if (badgeFrame == null) {
                break missingId;
            }
            id = R.id.badgeIcon;
            AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }
            id = R.id.imgBadgeProfileImage;
            SimpleDraweeView imgBadgeProfileImage = ViewBindings.findChildViewById(rootView, id);
            if (imgBadgeProfileImage == null) {
                break missingId;
            }
            // Reached only when every lookup above found its view. The cast of rootView throws
            // ClassCastException if the root is not a FrameLayout; that check comes after all
            // child lookups have passed.
            return new LastCommentItemBinding((FrameLayout) rootView, btnGiftImageAndText, btnGiftImageOnly, btnGiftText, imgGraduated, imgLovedImageAndText, imgLovedImageOnly, imgLovedText, layoutCommentBubble, layoutGiftCountImageAndText, layoutGiftCountImageOnly, layoutGiftCountText, layoutLoveAndGiftImageAndText, layoutLoveAndGiftImageOnly, layoutLoveAndGiftText, layoutTimeAndCheerupImageAndText, layoutTimeAndCheerupImageOnly, layoutTimeAndCheerupText, listMemberPostItemImgProfileImage, mediaPreviewImageAndText, mediaPreviewImageOnly, memberLabel, memberLabelImageOnly, textCommenterName, textCommenterNameImageOnly, textGiftCountImageAndText, textGiftCountImageOnly, textGiftCountText, textTimeAgoImage, textTimeAgoText, textviewMemberComment, badgeFrame, badgeIcon, imgBadgeProfileImage);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name, and throws Resources.NotFoundException instead if these
        // resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name. For example, a missing badgeIcon
        // yields the prefix plus the package-qualified id/badgeIcon entry.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same FrameLayout as the public rootView field. This is the view to add to a
     * hierarchy when the one-argument inflate was used.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
