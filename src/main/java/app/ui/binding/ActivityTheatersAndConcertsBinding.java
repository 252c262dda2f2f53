/*
 * Ties a layout whose root is a LoadingLayout to sixteen required child views: two lists, four
 * text labels, three images, a refresh wrapper, a divider and several row containers. inflate
 * loads the layout without attaching, may add it to the parent, then calls bind, which also works
 * on a root inflated elsewhere. bind checks the children one at a time inside a loop that runs
 * once, setting each id before its lookup, and returns the holder only if none is null. The root
 * LoadingLayout is stored twice, as rootView and as loadingOverlay.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityTheatersAndConcertsBinding {
    @NonNull
    private final LoadingLayout rootView;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView emptyText;
    @NonNull
    public final AppCompatTextView errorText;
    @NonNull
    public final AppCompatImageView firstImage;
    @NonNull
    public final AppCompatImageView secondImage;
    @NonNull
    public final AppCompatImageView thirdImage;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final LinearLayout footerLayout;
    /**
     * Not looked up by id: it is the root view itself, the same object getRootView returns.
     */
    @NonNull
    public final LoadingLayout loadingOverlay;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    /**
     * Declared as plain View, so any view type under its id satisfies the lookup.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final AppCompatTextView headerText;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final AppCompatTextView footerText;

    private ActivityTheatersAndConcertsBinding(@NonNull LoadingLayout rootView, @NonNull ConstraintLayout constraintLayout,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView emptyText,
            @NonNull AppCompatTextView errorText, @NonNull AppCompatImageView firstImage,
            @NonNull AppCompatImageView secondImage, @NonNull AppCompatImageView thirdImage,
            @NonNull RelativeLayout headerLayout, @NonNull LinearLayout footerLayout,
            @NonNull LoadingLayout loadingOverlay, @NonNull RelativeLayout toolbarLayout,
            @NonNull LinearLayout bottomLayout, @NonNull View dividerView,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppCompatTextView headerText,
            @NonNull RecyclerView secondList, @NonNull AppCompatTextView footerText) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.loadingOverlay = loadingOverlay;
        this.toolbarLayout = toolbarLayout;
        this.bottomLayout = bottomLayout;
        this.dividerView = dividerView;
        this.swipeRefresh = swipeRefresh;
        this.headerText = headerText;
        this.secondList = secondList;
        this.footerText = footerText;
    }

    @NonNull
    public LoadingLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ActivityTheatersAndConcertsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTheatersAndConcertsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the return value is the new root that bind needs; with true the
        // inflater would return parent. Although parent is marked @Nullable, adding to it requires
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.W1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTheatersAndConcertsBinding bind(@NonNull View rootView) {
        // Left unassigned here; reading it after the loop compiles because every break is preceded
        // by an assignment to id.
        int id;
        // The first missing view breaks out to the exception below.
        do {
            id = Constants.ua;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break;
            }
            id = Constants.v70;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break;
            }
            id = Constants.w70;
            AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break;
            }
            id = Constants.x70;
            AppCompatTextView errorText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break;
            }
            id = Constants.y70;
            AppCompatImageView firstImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break;
            }
            id = Constants.z70;
            AppCompatImageView secondImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break;
            }
            id = Constants.A70;
            AppCompatImageView thirdImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break;
            }
            id = Constants.B70;
            RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break;
            }
            id = Constants.C70;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break;
            }
            // The root is cast midway, after nine lookups; a root that is not a LoadingLayout
            // throws ClassCastException here, and the remaining seven lookups never run.
            LoadingLayout loadingOverlay = (LoadingLayout) rootView;
            id = Constants.D70;
            RelativeLayout toolbarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break;
            }
            id = Constants.E70;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break;
            }
            id = Constants.F70;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break;
            }
            id = Constants.G70;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break;
            }
            id = Constants.H70;
            AppCompatTextView headerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break;
            }
            id = Constants.I70;
            RecyclerView secondList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break;
            }
            id = Constants.J70;
            AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break;
            }
            // rootView is cast again although loadingOverlay already holds the same object, so
            // both fields end up identical.
            return new ActivityTheatersAndConcertsBinding((LoadingLayout) rootView, constraintLayout, recyclerView,
                    emptyText, errorText, firstImage, secondImage, thirdImage, headerLayout, footerLayout,
                    loadingOverlay, toolbarLayout, bottomLayout, dividerView, swipeRefresh, headerText,
                    secondList, footerText);
        } while (false);
        // Example: if errorText is missing, three lookups succeed, id is Constants.x70 when the
        // loop breaks, and the message carries that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
