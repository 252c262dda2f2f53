/*
 * Binds the live_status layout. Inflate builds the view tree, optionally attaches it, then calls
 * bind, which looks up sixteen child views by ID and stores them in public final fields beside the
 * root ConstraintLayout. The lookups run in a fixed order and stop at the first absent view, whose
 * resource name goes into a NullPointerException. As a result, an instance exists only when every
 * view was found. Callers then read the fields directly and use getRoot to place the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class LiveStatusBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout leftRow;

    public final LinearLayout rightRow;

    public final LottieAnimationView animationView;

    public final AppCompatTextView headlineText;

    public final AppCompatTextView subtitleText;

    /**
     * Typed as plain View, so a view of any class carrying this ID satisfies the lookup.
     */
    public final View separatorView;

    public final SimpleDraweeView thumbnailImage;

    public final AppCompatTextView timeText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView statusText;

    public final AppCompatTextView valueText;

    public final AppCompatTextView captionText;

    public final AppCompatTextView tagText;

    public final AppCompatTextView countText;

    /**
     * Like bottomDivider, this is a plain View, so it places no constraint on the widget class
     * used in the layout.
     */
    public final View topDivider;

    public final View bottomDivider;

    /**
     * Private, so bind is the only path that creates an instance, and bind passes in only views it
     * has already checked for null.
     */
    private LiveStatusBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout leftRow,
            @NonNull LinearLayout rightRow, @NonNull LottieAnimationView animationView,
            @NonNull AppCompatTextView headlineText, @NonNull AppCompatTextView subtitleText,
            @NonNull View separatorView, @NonNull SimpleDraweeView thumbnailImage,
            @NonNull AppCompatTextView timeText, @NonNull AppCompatTextView dateText,
            @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView valueText,
            @NonNull AppCompatTextView captionText, @NonNull AppCompatTextView tagText,
            @NonNull AppCompatTextView countText, @NonNull View topDivider,
            @NonNull View bottomDivider) {
        this.rootView = rootView;
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.animationView = animationView;
        this.headlineText = headlineText;
        this.subtitleText = subtitleText;
        this.separatorView = separatorView;
        this.thumbnailImage = thumbnailImage;
        this.timeText = timeText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.tagText = tagText;
        this.countText = countText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can generate layout params for the root. With false, the
        // inflater returns the new root itself rather than the parent.
        View root = inflater.inflate(app.res.LayoutIds.live_status, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveStatusBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after any break, it still holds the ID of
        // the lookup that failed.
        int id;
        // Every break leaves this block and falls through to the throw below. The block ends in a
        // return, so the code after it runs only when a lookup fails.
        missingId: {
            id = app.res.Constants.left_row;
            // The generic return type is inferred from the variable. A view with this ID but of
            // another class therefore raises ClassCastException at this assignment instead of
            // giving null.
            LinearLayout leftRow = ViewBindings.findChildViewById(rootView, id);
            if (leftRow == null) {
                break missingId;
            }

            // Each lookup sets id before searching. For example, if left_row is found but
            // right_row is not, id holds right_row at the break, the message names that resource,
            // and the remaining fourteen lookups never run.
            id = app.res.Constants.right_row;
            LinearLayout rightRow = ViewBindings.findChildViewById(rootView, id);
            if (rightRow == null) {
                break missingId;
            }

            id = app.res.Constants.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = app.res.Constants.headline_text;
            AppCompatTextView headlineText = ViewBindings.findChildViewById(rootView, id);
            if (headlineText == null) {
                break missingId;
            }

            id = app.res.Constants.subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = app.res.Constants.separator_view;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            id = app.res.Constants.thumbnail_image;
            SimpleDraweeView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = app.res.Constants.time_text;
            AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = app.res.Constants.date_text;
            AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = app.res.Constants.status_text;
            AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = app.res.Constants.value_text;
            AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = app.res.Constants.caption_text;
            AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = app.res.Constants.tag_text;
            AppCompatTextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = app.res.Constants.count_text;
            AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = app.res.Constants.top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = app.res.Constants.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout. Binding any other root type
            // throws ClassCastException only after all sixteen lookups have succeeded.
            return new LiveStatusBinding((ConstraintLayout) rootView, leftRow, rightRow, animationView, headlineText, subtitleText, separatorView, thumbnailImage, timeText, dateText, statusText, valueText, captionText, tagText, countText, topDivider, bottomDivider);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        // It throws Resources.NotFoundException if the ID is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, so any caller that handles this
        // failure must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
