/*
 * Binds the discover summary item layout, exposing sixteen views under a FrameLayout root: seven
 * plain Views, four LinearLayouts, two image views, two text views and one SimpleDraweeView.
 * inflate produces the tree and passes it to bind, which requires every one of the sixteen ids and
 * resolves them in field order, stopping at the first absent one. That id is turned into its
 * resource name and thrown inside a NullPointerException, so a layout lacking even one of the
 * views cannot be bound. A successful bind returns an object whose final fields point into the
 * live tree, whose root getRoot returns.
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

import app.R;

/**
 * Views of the databinding_widget_discover_view_summary_item layout, looked up by id.
 */
public final class WidgetDiscoverViewSummaryItemBinding {

    /**
     * Declared as plain View, like the other six View-typed fields, so the binding checks only
     * that a view with this id exists and not its class.
     */
    public final View includeDiscoverViewSummaryCatchPostType;

    public final View includeDiscoverViewSummaryCatchSePointType;

    public final View includeDiscoverViewSummaryCatchUpType;

    public final View includeDiscoverViewSummaryFourMediaType;

    public final LinearLayout includeDiscoverViewSummaryHeaderLayout;

    public final LinearLayout includeDiscoverViewSummaryMediaPreviewLayout;

    public final View includeDiscoverViewSummaryOneMediaType;

    public final View includeDiscoverViewSummaryThreeMediaType;

    public final View includeDiscoverViewSummaryTwoMediaType;

    public final AppCompatImageView ivInfoToolTip;

    public final AppCompatImageView ivMediaImage;

    /**
     * Typed AppCompatTextView, and the lookup result is cast to that class, so a view of another
     * class under this id makes bind throw ClassCastException.
     */
    public final AppCompatTextView ivMemberName;

    public final LinearLayout layoutInfoToolTip;

    public final LinearLayout layoutPostContent;

    public final SimpleDraweeView listMemberPostItemImgProfileImageTimeline;

    public final AppCompatTextView tvMessage;

    public final FrameLayout rootView;

    /**
     * Several parameters share a type (seven Views, four LinearLayouts), so a reordering here that
     * is not mirrored in bind still compiles but swaps which view each field holds; for example,
     * includeDiscoverViewSummaryOneMediaType and includeDiscoverViewSummaryThreeMediaType would
     * trade views.
     */
    private WidgetDiscoverViewSummaryItemBinding(FrameLayout rootView, View includeDiscoverViewSummaryCatchPostType, View includeDiscoverViewSummaryCatchSePointType, View includeDiscoverViewSummaryCatchUpType, View includeDiscoverViewSummaryFourMediaType, LinearLayout includeDiscoverViewSummaryHeaderLayout, LinearLayout includeDiscoverViewSummaryMediaPreviewLayout, View includeDiscoverViewSummaryOneMediaType, View includeDiscoverViewSummaryThreeMediaType, View includeDiscoverViewSummaryTwoMediaType, AppCompatImageView ivInfoToolTip, AppCompatImageView ivMediaImage, AppCompatTextView ivMemberName, LinearLayout layoutInfoToolTip, LinearLayout layoutPostContent, SimpleDraweeView listMemberPostItemImgProfileImageTimeline, AppCompatTextView tvMessage) {
        this.rootView = rootView;
        this.includeDiscoverViewSummaryCatchPostType = includeDiscoverViewSummaryCatchPostType;
        this.includeDiscoverViewSummaryCatchSePointType = includeDiscoverViewSummaryCatchSePointType;
        this.includeDiscoverViewSummaryCatchUpType = includeDiscoverViewSummaryCatchUpType;
        this.includeDiscoverViewSummaryFourMediaType = includeDiscoverViewSummaryFourMediaType;
        this.includeDiscoverViewSummaryHeaderLayout = includeDiscoverViewSummaryHeaderLayout;
        this.includeDiscoverViewSummaryMediaPreviewLayout = includeDiscoverViewSummaryMediaPreviewLayout;
        this.includeDiscoverViewSummaryOneMediaType = includeDiscoverViewSummaryOneMediaType;
        this.includeDiscoverViewSummaryThreeMediaType = includeDiscoverViewSummaryThreeMediaType;
        this.includeDiscoverViewSummaryTwoMediaType = includeDiscoverViewSummaryTwoMediaType;
        this.ivInfoToolTip = ivInfoToolTip;
        this.ivMediaImage = ivMediaImage;
        this.ivMemberName = ivMemberName;
        this.layoutInfoToolTip = layoutInfoToolTip;
        this.layoutPostContent = layoutPostContent;
        this.listMemberPostItemImgProfileImageTimeline = listMemberPostItemImgProfileImageTimeline;
        this.tvMessage = tvMessage;
    }

    /**
     * Same as inflate(inflater, null, false): a detached root that gets no layout parameters from
     * a parent.
     */
    @NonNull
    public static WidgetDiscoverViewSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetDiscoverViewSummaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps attaching out of the inflater; attaching, if asked for, happens
        // next, so bind always sees the same root object.
        View root = inflater.inflate(R.layout.databinding_widget_discover_view_summary_item, parent, false);
        // A true flag with a null parent fails at addView, so callers asking to attach must pass a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetDiscoverViewSummaryItemBinding bind(@NonNull View rootView) {
        // Tracks the current lookup's id for the error path; no lookup can leave the block without
        // having set it first.
        int id;
        missingId: {
            id = R.id.includeDiscoverViewSummaryCatchPostType;
            View includeDiscoverViewSummaryCatchPostType = ViewBindings.findChildViewById(rootView, id);
            if (includeDiscoverViewSummaryCatchPostType == null) {
                break missingId;
            }
            id = R.id.includeDiscoverViewSummaryCatchSePointType;
            View includeDiscoverViewSummaryCatchSePointType = ViewBindings.findChildViewById(rootView, id);
            if (includeDiscoverViewSummaryCatchSePointType == null) {
                break missingId;
            }
            id = R.id.includeDiscoverViewSummaryCatchUpType;
            View includeDiscoverViewSummaryCatchUpType = ViewBindings.findChildViewById(rootView, id);
            if (includeDiscoverViewSummaryCatchUpType == null) {
                break missingId;
            }
            id = R.id.includeDiscoverViewSummaryFourMediaType;
            View includeDiscoverViewSummaryFourMediaType = ViewBindings.findChildViewById(rootView, id);
            if (includeDiscoverViewSummaryFourMediaType == null) {
                break missingId;
            }
            // The two LinearLayout lookups sit among the View lookups; their results are cast to
            // LinearLayout on assignment, while the View-typed ones accept any class.
            id = R.id.includeDiscoverViewSummaryHeaderLayout;
            LinearLayout includeDiscoverViewSummaryHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (includeDiscoverViewSummaryHeaderLayout == null) {
                break missingId;
            }
            id = R.id.includeDiscoverViewSummaryMediaPreviewLayout;
            LinearLayout includeDiscoverViewSummaryMediaPreviewLayout = ViewBindings.findChildViewById(rootView, id);
            if (includeDiscoverViewSummaryMediaPreviewLayout == null) {
                break missingId;
            }
            id = R.id.includeDiscoverViewSummaryOneMediaType;
            View includeDiscoverViewSummaryOneMediaType = ViewBindings.findChildViewById(rootView, id);
            if (includeDiscoverViewSummaryOneMediaType == null) {
                break missingId;
            }
            id = R.id.includeDiscoverViewSummaryThreeMediaType;
            View includeDiscoverViewSummaryThreeMediaType = ViewBindings.findChildViewById(rootView, id);
            if (includeDiscoverViewSummaryThreeMediaType == null) {
                break missingId;
            }
            id = R.id.includeDiscoverViewSummaryTwoMediaType;
            View includeDiscoverViewSummaryTwoMediaType = ViewBindings.findChildViewById(rootView, id);
            if (includeDiscoverViewSummaryTwoMediaType == null) {
                break missingId;
            }
            // Example: if the first nine lookups succeed and ivInfoToolTip is missing, id is
            // R.id.ivInfoToolTip at the break, the six lookups after it are skipped, and the
            // message names ivInfoToolTip.
            id = R.id.ivInfoToolTip;
            AppCompatImageView ivInfoToolTip = ViewBindings.findChildViewById(rootView, id);
            if (ivInfoToolTip == null) {
                break missingId;
            }
            id = R.id.ivMediaImage;
            AppCompatImageView ivMediaImage = ViewBindings.findChildViewById(rootView, id);
            if (ivMediaImage == null) {
                break missingId;
            }
            id = R.id.ivMemberName;
            AppCompatTextView ivMemberName = ViewBindings.findChildViewById(rootView, id);
            if (ivMemberName == null) {
                break missingId;
            }
            id = R.id.layoutInfoToolTip;
            LinearLayout layoutInfoToolTip = ViewBindings.findChildViewById(rootView, id);
            if (layoutInfoToolTip == null) {
                break missingId;
            }
            id = R.id.layoutPostContent;
            LinearLayout layoutPostContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutPostContent == null) {
                break missingId;
            }
            id = R.id.listMemberPostItemImgProfileImageTimeline;
            SimpleDraweeView listMemberPostItemImgProfileImageTimeline = ViewBindings.findChildViewById(rootView, id);
            if (listMemberPostItemImgProfileImageTimeline == null) {
                break missingId;
            }
            id = R.id.tvMessage;
            AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            // Reached only when all sixteen lookups returned views; the FrameLayout cast of the
            // root is the last step that can fail.
            return new WidgetDiscoverViewSummaryItemBinding((FrameLayout) rootView, includeDiscoverViewSummaryCatchPostType, includeDiscoverViewSummaryCatchSePointType, includeDiscoverViewSummaryCatchUpType, includeDiscoverViewSummaryFourMediaType, includeDiscoverViewSummaryHeaderLayout, includeDiscoverViewSummaryMediaPreviewLayout, includeDiscoverViewSummaryOneMediaType, includeDiscoverViewSummaryThreeMediaType, includeDiscoverViewSummaryTwoMediaType, ivInfoToolTip, ivMediaImage, ivMemberName, layoutInfoToolTip, layoutPostContent, listMemberPostItemImgProfileImageTimeline, tvMessage);
        }
        // The message is built from getResourceName, which returns the package:type/entry form, so
        // the log shows the missing id by name instead of as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root that bind received, which is the view callers attach or display; every
     * child field lies beneath it.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
