/*
 * Wraps an inflated layout whose root is a LoadingLayout and keeps a typed reference to the root
 * and to each of the seventeen child views it looks up. Both inflate overloads create the root
 * without attaching it, optionally add it to the parent, and pass it to bind, which is the one
 * place where the views are resolved. bind looks up the children in a fixed order and stops at the
 * first one that is absent, throwing with that view's resource name. When every view is found, it
 * builds the binding, whose fields are all final and set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;

/**
 * View binding for the loading list layout; the root is a LoadingLayout.
 */
public final class ActivityTimelineFansRankingBinding {

    // === Constructor ===
    private ActivityTimelineFansRankingBinding(LoadingLayout loadingLayout,
                                LoadingLayout rootLayout,
                                LinearLayout headerRow,
                                SimpleDraweeView logoImage,
                                AppCompatTextView titleText,
                                FrameLayout frameContainer,
                                SimpleDraweeView leftImage,
                                SimpleDraweeView rightImage,
                                LinearLayout firstRow,
                                LinearLayout secondRow,
                                RecyclerView listView,
                                RelativeLayout footerPanel,
                                AppCompatTextView captionText,
                                AppCompatImageView iconImage,
                                AppCompatTextView valueText,
                                AppCompatTextView labelText,
                                AppCompatTextView statusText,
                                LottieAnimationView animation,
                                SimpleDraweeView thumbnailImage) {
        // The same root object arrives as both loadingLayout and rootLayout: the private field
        // backs getRootLayout, and the public one exposes the root directly.
        this.loadingLayout = loadingLayout;
        this.rootLayout = rootLayout;
        this.headerRow = headerRow;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.frameContainer = frameContainer;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.listView = listView;
        this.footerPanel = footerPanel;
        this.captionText = captionText;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.labelText = labelText;
        this.statusText = statusText;
        this.animation = animation;
        this.thumbnailImage = thumbnailImage;
    }

    // === Fields ===
    private final LoadingLayout loadingLayout;
    /**
     * This is the same object as loadingLayout, because bind passes the cast root for both
     * parameters.
     */
    public final LoadingLayout rootLayout;
    public final LinearLayout headerRow;
    public final SimpleDraweeView logoImage;
    public final AppCompatTextView titleText;
    public final FrameLayout frameContainer;
    public final SimpleDraweeView leftImage;
    public final SimpleDraweeView rightImage;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final RecyclerView listView;
    public final RelativeLayout footerPanel;
    public final AppCompatTextView captionText;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView valueText;
    public final AppCompatTextView labelText;
    public final AppCompatTextView statusText;
    public final LottieAnimationView animation;
    public final SimpleDraweeView thumbnailImage;

    // === Inflate ===
    public static ActivityTimelineFansRankingBinding inflate(LayoutInflater inflater) {
        // This overload passes no parent and no attachment, so the returned root has no parent and
        // gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static ActivityTimelineFansRankingBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent,
                                              boolean attachToParent) {
        // Passing false here, even when attachToParent is true, lets the inflater use parent only
        // to build layout params. The returned view is then the inflated root rather than the
        // parent, and bind needs the root.
        View root = inflater.inflate(LayoutIds.loadingListBinding3, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    // === Bind ===
    public static ActivityTimelineFansRankingBinding bind(View view) {
        // The cast comes before any lookup, so a root that is not a LoadingLayout fails with
        // ClassCastException before any missing-child check runs.
        LoadingLayout loadingLayout = (LoadingLayout) view;

        // This holds the id of the lookup in progress; after a break it still names the view that
        // was not found, and the exception below reports it.
        int id;
        // The first missing view ends the block. For example, if headerRow is found but logoImage
        // is not, id is Constants.loadingListLogoImage and no later view is searched.
        missingId: {
            id = Constants.loadingListHeaderRow;
            // A view with this id but a different class would fail the cast with
            // ClassCastException instead of reaching the null check.
            LinearLayout headerRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (headerRow == null) break missingId;

            id = Constants.loadingListLogoImage;
            SimpleDraweeView logoImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
            if (logoImage == null) break missingId;

            id = Constants.loadingListTitleText;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null) break missingId;

            id = Constants.loadingListFrameContainer;
            FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameContainer == null) break missingId;

            id = Constants.loadingListLeftImage;
            SimpleDraweeView leftImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
            if (leftImage == null) break missingId;

            id = Constants.loadingListRightImage;
            SimpleDraweeView rightImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
            if (rightImage == null) break missingId;

            id = Constants.loadingListFirstRow;
            LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (firstRow == null) break missingId;

            id = Constants.loadingListSecondRow;
            LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (secondRow == null) break missingId;

            id = Constants.loadingListListView;
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (listView == null) break missingId;

            id = Constants.loadingListFooterPanel;
            RelativeLayout footerPanel = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (footerPanel == null) break missingId;

            id = Constants.loadingListCaptionText;
            AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (captionText == null) break missingId;

            id = Constants.loadingListIconImage;
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (iconImage == null) break missingId;

            id = Constants.loadingListValueText;
            AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (valueText == null) break missingId;

            id = Constants.loadingListLabelText;
            AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (labelText == null) break missingId;

            id = Constants.loadingListStatusText;
            AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (statusText == null) break missingId;

            id = Constants.loadingListAnimation;
            LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (animation == null) break missingId;

            id = Constants.loadingListThumbnailImage;
            SimpleDraweeView thumbnailImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
            if (thumbnailImage == null) break missingId;

            // This is reached only when every lookup found its view, and the root is passed twice
            // to fill both loadingLayout and rootLayout.
            return new ActivityTimelineFansRankingBinding(
                    loadingLayout,
                    loadingLayout,
                    headerRow,
                    logoImage,
                    titleText,
                    frameContainer,
                    leftImage,
                    rightImage,
                    firstRow,
                    secondRow,
                    listView,
                    footerPanel,
                    captionText,
                    iconImage,
                    valueText,
                    labelText,
                    statusText,
                    animation,
                    thumbnailImage
            );
        }

        // This is reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        throw new NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(id)
        );
    }

    /**
     * Returns the same LoadingLayout that the public rootLayout field holds.
     */
    public LoadingLayout getRootLayout() { return loadingLayout; }
}
