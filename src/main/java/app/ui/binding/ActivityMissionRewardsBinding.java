/*
 * Binds the rewards layout, whose ConstraintLayout root holds a body, avatar, header, badge,
 * empty-state panel, list, toolbar, text views and a divider, into a holder of final non-null
 * fields. inflate produces the view and passes it to bind. bind checks twelve ids one after
 * another and stops at the first absent view by throwing the exception built by missing. Each
 * check throws before the next one begins, so a holder exists only when all twelve views are
 * present, and callers never see a partly filled one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityMissionRewardsBinding {

    /**
     * The inflated view itself. The constructor receives it already cast by bind.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout body;
    @NonNull
    public final SimpleDraweeView avatar;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final AppCompatImageView badge;
    @NonNull
    public final RelativeLayout emptyState;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView actionText;
    @NonNull
    public final AppCompatTextView counter;
    /**
     * Kept as a plain View, so any widget type the layout places under Constants.lg0 is accepted
     * without a cast.
     */
    @NonNull
    public final View divider;

    private ActivityMissionRewardsBinding(@NonNull ConstraintLayout root,
                                  @NonNull ConstraintLayout body,
                                  @NonNull SimpleDraweeView avatar,
                                  @NonNull LinearLayout header,
                                  @NonNull AppCompatImageView badge,
                                  @NonNull RelativeLayout emptyState,
                                  @NonNull RecyclerView list,
                                  @NonNull AppCompatTextView titleText,
                                  @NonNull Toolbar toolbar,
                                  @NonNull AppCompatTextView subtitleText,
                                  @NonNull AppCompatTextView actionText,
                                  @NonNull AppCompatTextView counter,
                                  @NonNull View divider) {
        this.root = root;
        this.body = body;
        this.avatar = avatar;
        this.header = header;
        this.badge = badge;
        this.emptyState = emptyState;
        this.list = list;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.counter = counter;
        this.divider = divider;
    }

    @NonNull
    public static ActivityMissionRewardsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMissionRewardsBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflates LayoutIds.I0 without attaching, so the returned view is the layout's root and
        // not parent. When parent is given, it only supplies layout params.
        View root = inflater.inflate(LayoutIds.I0, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMissionRewardsBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so missing() is always given the id that just
        // returned null.
        int id;

        // ActivityTransferPhotoReviewBinding looks up this same id as a CardView. Each cast holds only for its
        // own layout, since the search is confined to the given root.
        id = Constants.ua;
        ConstraintLayout body = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (body == null) {
            throw missing(rootView, id);
        }

        id = Constants.tk;
        SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            throw missing(rootView, id);
        }

        id = Constants.An;
        LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (header == null) {
            throw missing(rootView, id);
        }

        id = Constants.zA;
        AppCompatImageView badge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (badge == null) {
            throw missing(rootView, id);
        }

        id = Constants.AA;
        RelativeLayout emptyState = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (emptyState == null) {
            throw missing(rootView, id);
        }

        id = Constants.BA;
        // Only presence is checked here. No adapter or layout manager is attached to the list in
        // this binding.
        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (list == null) {
            throw missing(rootView, id);
        }

        id = Constants.CA;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw missing(rootView, id);
        }

        id = Constants.L90;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw missing(rootView, id);
        }

        id = Constants.Vd0;
        AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw missing(rootView, id);
        }

        id = Constants.be0;
        AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (actionText == null) {
            throw missing(rootView, id);
        }

        id = Constants.ne0;
        AppCompatTextView counter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (counter == null) {
            throw missing(rootView, id);
        }

        id = Constants.lg0;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            throw missing(rootView, id);
        }

        // rootView is cast here, after all twelve lookups, so a root of another type fails with
        // ClassCastException only once every child has been found.
        return new ActivityMissionRewardsBinding(
                (ConstraintLayout) rootView,
                body,
                avatar,
                header,
                badge,
                emptyState,
                list,
                titleText,
                toolbar,
                subtitleText,
                actionText,
                counter,
                divider
        );
    }

    @NonNull
    private static NullPointerException missing(@NonNull View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
