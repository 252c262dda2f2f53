/*
 * Binds the databinding_current_live_item layout: a FrameLayout root with thirteen required
 * children, eight of them AppCompatTextViews, plus a SimpleDraweeView, a LinearLayout, a
 * RecyclerView and two plain Views. Both inflate overloads end in bind, which checks each id in
 * turn and returns a holder only when all thirteen are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;

import app.R;

/**
 * Views of the databinding_current_live_item layout, looked up by id.
 */
public final class CurrentLiveItemBinding {

    /**
     * Plain View, as is topDivider, so any widget with these ids satisfies the lookup, and callers
     * must cast if they need more.
     */
    public final View bottomDivider;

    public final AppCompatTextView captionText;

    public final AppCompatTextView countText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView headlineText;

    /**
     * Fresco's SimpleDraweeView; bind only finds it, and setting an image on it is left to
     * callers.
     */
    public final SimpleDraweeView onLiveImgMemberImageProfile;

    public final LinearLayout rightRow;

    public final AppCompatTextView statusText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView timeText;

    public final View topDivider;

    public final AppCompatTextView valueText;

    /**
     * Declared, looked up and passed to the constructor last, after valueText; bind sets no
     * adapter or layout manager on it.
     */
    public final RecyclerView recyclerView;

    public final FrameLayout rootView;

    /**
     * Private; bind is its only caller and must pass views in exactly this order, with
     * recyclerView last.
     */
    private CurrentLiveItemBinding(FrameLayout rootView, View bottomDivider, AppCompatTextView captionText, AppCompatTextView countText, AppCompatTextView dateText, AppCompatTextView headlineText, SimpleDraweeView onLiveImgMemberImageProfile, LinearLayout rightRow, AppCompatTextView statusText, AppCompatTextView subtitleText, AppCompatTextView timeText, View topDivider, AppCompatTextView valueText, RecyclerView recyclerView) {
        this.rootView = rootView;
        // Assigned first although passed last. Assignment order has no effect; only the positional
        // match with bind's call matters.
        this.recyclerView = recyclerView;
        this.bottomDivider = bottomDivider;
        this.captionText = captionText;
        this.countText = countText;
        this.dateText = dateText;
        this.headlineText = headlineText;
        this.onLiveImgMemberImageProfile = onLiveImgMemberImageProfile;
        this.rightRow = rightRow;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.topDivider = topDivider;
        this.valueText = valueText;
    }

    @NonNull
    public static CurrentLiveItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CurrentLiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only contributes layout params during inflation; with attachToParent true it must
        // be non-null for the addView below.
        View root = inflater.inflate(R.layout.databinding_current_live_item, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so a failed bind leaves the root already added to
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CurrentLiveItemBinding bind(@NonNull View rootView) {
        // Tracks the current lookup's id; after a break it still names the view that was not
        // found.
        int id;
        // Any break skips the constructor call and lands on the throw after this block.
        missingId: {
            id = R.id.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }
            id = R.id.captionText;
            AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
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
            id = R.id.headlineText;
            AppCompatTextView headlineText = ViewBindings.findChildViewById(rootView, id);
            if (headlineText == null) {
                break missingId;
            }
            id = R.id.onLiveImgMemberImageProfile;
            SimpleDraweeView onLiveImgMemberImageProfile = ViewBindings.findChildViewById(rootView, id);
            if (onLiveImgMemberImageProfile == null) {
                break missingId;
            }
            id = R.id.rightRow;
            LinearLayout rightRow = ViewBindings.findChildViewById(rootView, id);
            if (rightRow == null) {
                break missingId;
            }
            id = R.id.statusText;
            AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.timeText;
            AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            id = R.id.topDivider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }
            id = R.id.valueText;
            AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            // Checked last, so if both bottomDivider and recyclerView are missing, the message
            // names bottomDivider, the first failure.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // All thirteen views are non-null by now; the FrameLayout cast on the root is the
            // final check.
            return new CurrentLiveItemBinding((FrameLayout) rootView, bottomDivider, captionText, countText, dateText, headlineText, onLiveImgMemberImageProfile, rightRow, statusText, subtitleText, timeText, topDivider, valueText, recyclerView);
        }
        // getResourceName converts the recorded id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
