/*
 * Wraps an inflated loading-screen view tree, whose root is a LoadingLayout, in an object that
 * exposes sixteen descendant views and the root as typed final fields. Callers either inflate the
 * layout resource through one of the two inflate overloads, which both end in bind, or hand an
 * existing view to bind directly. bind looks the children up one by one in a fixed nested order
 * and builds the binding only when every lookup succeeds. The first lookup that returns null stops
 * the chain and becomes an exception naming that view's resource. The instance holds no other
 * state, and its fields never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for <LoadingLayout>
 */
public final class ContentLoadingBinding {
    /**
     * Root of the bound tree. bind passes the same LoadingLayout object here and to loadingLayout,
     * so getRootView and the loadingLayout field return one instance.
     */
    @androidx.annotation.NonNull
    private final LoadingLayout rootView;

    /**
     * Public fields are set once by bind and are never null on a returned binding, because bind
     * throws instead of building the binding when any view is missing.
     */
    public final ConstraintLayout layoutContent;
    public final AppCompatImageView imageTop;
    /**
     * Not looked up by id: it is the root view cast to LoadingLayout, so it is identical to
     * rootView.
     */
    public final LoadingLayout loadingLayout;

    public final AppCompatImageView imageBadge;
    public final SimpleDraweeView imageAvatar;

    public final RelativeLayout layoutHeader;
    public final RelativeLayout layoutFooter;
    public final LinearLayout layoutLeft;
    public final ConstraintLayout layoutMain;
    public final LinearLayout layoutRight;

    public final AppCompatTextView textTitle;
    public final AppCompatTextView textSubtitle;
    public final AppCompatTextView textCaption;
    public final AppCompatTextView textDetail;
    public final AppCompatTextView textLabel;

    public final Toolbar toolbar;
    /**
     * bind fills this from the view with the Constants.toolbar_title id, so the field name and the
     * resource id differ; keep that id on the view when editing the layout.
     */
    public final AppCompatTextView textAction;

    /**
     * Private, so instances come only from bind. It stores each argument unchanged and does no
     * checking of its own, relying on bind to have rejected nulls.
     */
    private ContentLoadingBinding(
            @androidx.annotation.NonNull LoadingLayout rootView,
            ConstraintLayout layoutContent,
            AppCompatImageView imageTop,
            LoadingLayout loadingLayout,
            AppCompatImageView imageBadge,
            SimpleDraweeView imageAvatar,
            RelativeLayout layoutHeader,
            RelativeLayout layoutFooter,
            LinearLayout layoutLeft,
            ConstraintLayout layoutMain,
            LinearLayout layoutRight,
            AppCompatTextView textTitle,
            AppCompatTextView textSubtitle,
            AppCompatTextView textCaption,
            AppCompatTextView textDetail,
            AppCompatTextView textLabel,
            Toolbar toolbar,
            AppCompatTextView textAction) {

        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.imageTop = imageTop;
        this.loadingLayout = loadingLayout;
        this.imageBadge = imageBadge;
        this.imageAvatar = imageAvatar;
        this.layoutHeader = layoutHeader;
        this.layoutFooter = layoutFooter;
        this.layoutLeft = layoutLeft;
        this.layoutMain = layoutMain;
        this.layoutRight = layoutRight;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textCaption = textCaption;
        this.textDetail = textDetail;
        this.textLabel = textLabel;
        this.toolbar = toolbar;
        this.textAction = textAction;
    }

    @androidx.annotation.NonNull
    public static ContentLoadingBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // Convenience overload that inflates with no parent, so the new root gets no layout params
        // from a container and is not attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ContentLoadingBinding inflate(
            @androidx.annotation.NonNull LayoutInflater layoutInflater,
            @androidx.annotation.Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passing root as the parent lets the inflater build the root's layout params from that
        // container, while the false flag keeps the view detached until the next line decides.
        View view = layoutInflater.inflate(LayoutIds.content_loading, root, false);
        // Attaching by hand after inflation keeps the inflated view, not the parent, as the value
        // that gets bound. When attachToRoot is true, root must be non-null, since addView is
        // called on it directly.
        if (attachToRoot) root.addView(view);
        // The freshly inflated view goes through the same lookups as any view passed to bind
        // directly.
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static ContentLoadingBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup returns null, control falls out of
        // the nested ifs with this variable still holding that id, which is what the error message
        // reports.
        int id;

        id = Constants.loading_layout_content;
        // findChildViewById searches the descendants of rootView. If a view with this id exists
        // but is of another class, the cast throws ClassCastException instead of reaching the
        // missing-view path.
        ConstraintLayout layoutContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutContent != null) {
            id = Constants.loading_image_top;
            AppCompatImageView imageTop = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageTop != null) {
                // the root view itself is the loading layout
                LoadingLayout loadingLayout = (LoadingLayout) rootView;

                // bind requires rootView to be a LoadingLayout. The cast just above has no lookup
                // and no null check, so a root of another class fails with ClassCastException once
                // the first two children have been found.
                id = Constants.loading_image_badge;
                AppCompatImageView imageBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageBadge != null) {
                    id = Constants.loading_image_avatar;
                    SimpleDraweeView imageAvatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                    if (imageAvatar != null) {
                        id = Constants.loading_layout_header;
                        RelativeLayout layoutHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (layoutHeader != null) {
                            id = Constants.loading_layout_footer;
                            RelativeLayout layoutFooter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (layoutFooter != null) {
                                id = Constants.loading_layout_left;
                                LinearLayout layoutLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (layoutLeft != null) {
                                    id = Constants.loading_layout_main;
                                    ConstraintLayout layoutMain = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (layoutMain != null) {
                                        id = Constants.loading_layout_right;
                                        LinearLayout layoutRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (layoutRight != null) {
                                            id = Constants.loading_text_title;
                                            AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (textTitle != null) {
                                                id = Constants.loading_text_subtitle;
                                                AppCompatTextView textSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (textSubtitle != null) {
                                                    id = Constants.loading_text_caption;
                                                    AppCompatTextView textCaption = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (textCaption != null) {
                                                        id = Constants.loading_text_detail;
                                                        AppCompatTextView textDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (textDetail != null) {
                                                            id = Constants.loading_text_label;
                                                            AppCompatTextView textLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (textLabel != null) {
                                                                // Constants.toolbar is the same id FormScreenBinding
                                                                // looks up; here it is searched only among this
                                                                // tree's descendants, so each inflated tree resolves
                                                                // it on its own.
                                                                id = Constants.toolbar;
                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                                if (toolbar != null) {
                                                                    id = Constants.toolbar_title;
                                                                    AppCompatTextView textAction = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (textAction != null) {
                                                                        // Reached only when all sixteen lookups returned
                                                                        // non-null. loadingLayout is passed twice, once as
                                                                        // the root and once as its own field.
                                                                        return new ContentLoadingBinding(
                                                                                loadingLayout,
                                                                                layoutContent,
                                                                                imageTop,
                                                                                loadingLayout,
                                                                                imageBadge,
                                                                                imageAvatar,
                                                                                layoutHeader,
                                                                                layoutFooter,
                                                                                layoutLeft,
                                                                                layoutMain,
                                                                                layoutRight,
                                                                                textTitle,
                                                                                textSubtitle,
                                                                                textCaption,
                                                                                textDetail,
                                                                                textLabel,
                                                                                toolbar,
                                                                                textAction
                                                                        );
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if layoutContent and imageTop exist but loading_image_badge is absent, id still
        // equals Constants.loading_image_badge here. getResourceName then yields that entry's full
        // package:type/name string, and the exception message ends with it.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object;
        // views already found before the failure are discarded.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the LoadingLayout that was bound, the same object as the loadingLayout field.
     */
    @androidx.annotation.NonNull
    public LoadingLayout getRootView() {
        return rootView;
    }
}
