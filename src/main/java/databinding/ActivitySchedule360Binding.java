package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the databinding_activity_schedule360 layout, looked up by id.
 */
public final class ActivitySchedule360Binding {

    public final AppCompatTextView authorText;

    public final AppCompatImageView badgeImage;

    public final AppCompatTextView countText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView durationText;

    public final AppCompatTextView labelText;

    public final AppCompatTextView noteText;

    public final AppCompatTextView playbackCurrentTimeText;

    public final AppCompatImageView playbackRewindIcon;

    public final AppCompatTextView priceText;

    public final AppCompatImageView shareImage;

    public final AppCompatTextView viewsText;

    public final FrameLayout rootView;

    private ActivitySchedule360Binding(FrameLayout rootView, AppCompatTextView authorText, AppCompatImageView badgeImage, AppCompatTextView countText, AppCompatTextView dateText, AppCompatTextView durationText, AppCompatTextView labelText, AppCompatTextView noteText, AppCompatTextView playbackCurrentTimeText, AppCompatImageView playbackRewindIcon, AppCompatTextView priceText, AppCompatImageView shareImage, AppCompatTextView viewsText) {
        this.rootView = rootView;
        this.authorText = authorText;
        this.badgeImage = badgeImage;
        this.countText = countText;
        this.dateText = dateText;
        this.durationText = durationText;
        this.labelText = labelText;
        this.noteText = noteText;
        this.playbackCurrentTimeText = playbackCurrentTimeText;
        this.playbackRewindIcon = playbackRewindIcon;
        this.priceText = priceText;
        this.shareImage = shareImage;
        this.viewsText = viewsText;
    }

    @NonNull
    public static ActivitySchedule360Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySchedule360Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.databinding_activity_schedule360, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySchedule360Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.authorText;
            AppCompatTextView authorText = ViewBindings.findChildViewById(rootView, id);
            if (authorText == null) {
                break missingId;
            }
            id = R.id.badgeImage;
            AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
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
            id = R.id.durationText;
            AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }
            id = R.id.labelText;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.noteText;
            AppCompatTextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }
            id = R.id.playbackCurrentTimeText;
            AppCompatTextView playbackCurrentTimeText = ViewBindings.findChildViewById(rootView, id);
            if (playbackCurrentTimeText == null) {
                break missingId;
            }
            id = R.id.playbackRewindIcon;
            AppCompatImageView playbackRewindIcon = ViewBindings.findChildViewById(rootView, id);
            if (playbackRewindIcon == null) {
                break missingId;
            }
            id = R.id.priceText;
            AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.shareImage;
            AppCompatImageView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }
            id = R.id.viewsText;
            AppCompatTextView viewsText = ViewBindings.findChildViewById(rootView, id);
            if (viewsText == null) {
                break missingId;
            }
            return new ActivitySchedule360Binding((FrameLayout) rootView, authorText, badgeImage, countText, dateText, durationText, labelText, noteText, playbackCurrentTimeText, playbackRewindIcon, priceText, shareImage, viewsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
