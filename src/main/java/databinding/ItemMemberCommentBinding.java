/*
 * Inflates or binds the databinding_item_member_comment layout and holds its root FrameLayout with
 * ten child views found by id. Every inflate path ends in bind, the only caller of the private
 * constructor. bind checks the ids in code-point order and stops at the first missing one with a
 * NullPointerException that names it, so a returned binding always has all ten views set. Two of
 * the views are cast to MediaPreviewView, one to Fresco's SimpleDraweeView, and the rest to
 * AppCompat or LinearLayout types.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.views.MediaPreviewView;

import app.R;

/**
 * Views of the databinding_item_member_comment layout, looked up by id.
 */
public final class ItemMemberCommentBinding {

    public final LinearLayout footerLayout;

    public final AppCompatImageView imageView;

    /**
     * Cast to SimpleDraweeView in bind, so the view under this id must be of that class.
     */
    public final SimpleDraweeView listMemberPostItemImgProfileImage;

    /**
     * Both mediaPreview1 and mediaPreview2 are required. bind casts the views with these ids to
     * MediaPreviewView and fails if either is absent or of another class.
     */
    public final MediaPreviewView mediaPreview1;

    public final MediaPreviewView mediaPreview2;

    /**
     * textView1, textView3, textView5 and textView6 are four separate ids. No fields exist for the
     * numbers in between.
     */
    public final AppCompatTextView textView1;

    public final AppCompatTextView textView3;

    public final AppCompatTextView textView5;

    public final AppCompatTextView textView6;

    /**
     * Differs from the textView fields in the case of the v as well as the suffix, so it is its
     * own id.
     */
    public final AppCompatTextView textviewMemberComment;

    public final FrameLayout rootView;

    /**
     * Private and positional, so bind must pass the views in this exact order. Six arguments share
     * the AppCompatTextView type, and swapping any two of them would still compile.
     */
    private ItemMemberCommentBinding(FrameLayout rootView, LinearLayout footerLayout, AppCompatImageView imageView, SimpleDraweeView listMemberPostItemImgProfileImage, MediaPreviewView mediaPreview1, MediaPreviewView mediaPreview2, AppCompatTextView textView1, AppCompatTextView textView3, AppCompatTextView textView5, AppCompatTextView textView6, AppCompatTextView textviewMemberComment) {
        this.rootView = rootView;
        this.footerLayout = footerLayout;
        this.imageView = imageView;
        this.listMemberPostItemImgProfileImage = listMemberPostItemImgProfileImage;
        this.mediaPreview1 = mediaPreview1;
        this.mediaPreview2 = mediaPreview2;
        this.textView1 = textView1;
        this.textView3 = textView3;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textviewMemberComment = textviewMemberComment;
    }

    @NonNull
    public static ItemMemberCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMemberCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching returns the layout root itself for bind. The
        // root is then added explicitly, which requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.databinding_item_member_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMemberCommentBinding bind(@NonNull View rootView) {
        int id;
        // Before each search the id is stored, so a break out of this block leaves id naming the
        // view that was not found.
        missingId: {
            id = R.id.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.listMemberPostItemImgProfileImage;
            SimpleDraweeView listMemberPostItemImgProfileImage = ViewBindings.findChildViewById(rootView, id);
            if (listMemberPostItemImgProfileImage == null) {
                break missingId;
            }
            id = R.id.mediaPreview1;
            // findChildViewById searches below rootView. Its result is cast to MediaPreviewView on
            // assignment, so a different view class under this id throws ClassCastException rather
            // than yielding null.
            MediaPreviewView mediaPreview1 = ViewBindings.findChildViewById(rootView, id);
            if (mediaPreview1 == null) {
                break missingId;
            }
            id = R.id.mediaPreview2;
            MediaPreviewView mediaPreview2 = ViewBindings.findChildViewById(rootView, id);
            if (mediaPreview2 == null) {
                break missingId;
            }
            id = R.id.textView1;
            AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }
            id = R.id.textView3;
            AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }
            id = R.id.textView5;
            AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }
            id = R.id.textView6;
            AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }
            id = R.id.textviewMemberComment;
            // Checked after textView6 because an uppercase V sorts before a lowercase v in this
            // ordering.
            AppCompatTextView textviewMemberComment = ViewBindings.findChildViewById(rootView, id);
            if (textviewMemberComment == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the top view is not a FrameLayout.
            return new ItemMemberCommentBinding((FrameLayout) rootView, footerLayout, imageView, listMemberPostItemImgProfileImage, mediaPreview1, mediaPreview2, textView1, textView3, textView5, textView6, textviewMemberComment);
        }
        // Example: if mediaPreview1 is found but mediaPreview2 is not, id is R.id.mediaPreview2,
        // and the five text views after it are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout stored by bind. It is attached to a parent only if inflate did
        // so or the caller added it.
        return rootView;
    }
}
