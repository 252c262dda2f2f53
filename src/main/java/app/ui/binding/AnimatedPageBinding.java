/*
 * Holds typed references to the views of one page layout, so callers can reach them without
 * repeated lookups. A caller either inflates the layout through inflate, which passes the new root
 * to bind, or hands an already inflated root straight to bind. bind resolves twelve child views
 * one at a time, in field order. It builds the binding only once every lookup has succeeded, and
 * the first missing view stops it with an exception naming that view's resource. The root view is
 * kept privately and exposed through getRoot.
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

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the private constructor, so a binding can only be obtained
 * through bind or inflate.
 */
public final class AnimatedPageBinding {

    /**
     * The view given to bind, cast when the binding is built; that cast throws ClassCastException
     * if the view is not a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final View overlay;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final SimpleDraweeView photo;
    @NonNull
    public final SimpleDraweeView thumbnail;
    @NonNull
    public final RelativeLayout topPanel;
    @NonNull
    public final RelativeLayout bottomPanel;
    @NonNull
    public final LinearLayout infoRow;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final AppCompatTextView caption;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final SimpleDraweeView avatar;

    private AnimatedPageBinding(@NonNull RelativeLayout root,
                                @NonNull View overlay,
                                @NonNull AppCompatImageView icon,
                                @NonNull SimpleDraweeView photo,
                                @NonNull SimpleDraweeView thumbnail,
                                @NonNull RelativeLayout topPanel,
                                @NonNull RelativeLayout bottomPanel,
                                @NonNull LinearLayout infoRow,
                                @NonNull AppCompatTextView title,
                                @NonNull AppCompatTextView subtitle,
                                @NonNull AppCompatTextView caption,
                                @NonNull LottieAnimationView animation,
                                @NonNull SimpleDraweeView avatar) {
        this.root = root;
        this.overlay = overlay;
        this.icon = icon;
        this.photo = photo;
        this.thumbnail = thumbnail;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.infoRow = infoRow;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.animation = animation;
        this.avatar = avatar;
    }

    @NonNull
    public static AnimatedPageBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToParent fixed to false lets the inflater build layout params
        // from parent without adding the view yet; attachment, if requested, happens just below.
        View root = inflater.inflate(LayoutIds.v7, parent, false);
        // When attachToParent is true, parent must not be null, because addView is then called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnimatedPageBinding bind(@NonNull View rootView) {
        // id is reused for every lookup, so the exception path reports the id of the lookup that
        // just failed.
        int id;
        id = Constants.Ij;
        // Each lookup follows the same pattern: find the child under rootView, cast it to the
        // field's type, and throw if it is absent. A different widget under that id fails the cast
        // with ClassCastException. Checks run in field order, so if both title and avatar are
        // missing, only title is reported.
        View overlay = ViewBindings.findChildViewById(rootView, id);
        if (overlay == null) {
            throw missing(rootView, id);
        }

        id = Constants.Lp;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw missing(rootView, id);
        }

        id = Constants.Mp;
        SimpleDraweeView photo = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
        if (photo == null) {
            throw missing(rootView, id);
        }

        id = Constants.Np;
        SimpleDraweeView thumbnail = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
        if (thumbnail == null) {
            throw missing(rootView, id);
        }

        id = Constants.Op;
        RelativeLayout topPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (topPanel == null) {
            throw missing(rootView, id);
        }

        id = Constants.Pp;
        RelativeLayout bottomPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (bottomPanel == null) {
            throw missing(rootView, id);
        }

        id = Constants.Qp;
        LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (infoRow == null) {
            throw missing(rootView, id);
        }

        id = Constants.Rp;
        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw missing(rootView, id);
        }

        id = Constants.Sp;
        AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
            throw missing(rootView, id);
        }

        id = Constants.Tp;
        AppCompatTextView caption = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (caption == null) {
            throw missing(rootView, id);
        }

        id = Constants.Xc0;
        LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (animation == null) {
            throw missing(rootView, id);
        }

        id = Constants.Yc0;
        SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            throw missing(rootView, id);
        }

        // This line is reached only when all twelve lookups have returned views, so each @NonNull
        // field gets a non-null value. The root cast here runs after those lookups.
        return new AnimatedPageBinding(
                (RelativeLayout) rootView,
                overlay,
                icon,
                photo,
                thumbnail,
                topPanel,
                bottomPanel,
                infoRow,
                title,
                subtitle,
                caption,
                animation,
                avatar
        );
    }

    /**
     * Builds the exception but does not throw it; callers write throw missing(...) so the compiler
     * sees that the branch ends. The message carries the resource's full name rather than the raw
     * integer.
     */
    @NonNull
    private static NullPointerException missing(@NonNull View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }

    /**
     * Returns the same view that bind received.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
