/*
 * Wraps a layout whose root is a LoadingLayout and holds typed references to its required child
 * views. The inflate methods build the view tree from the layout resource, optionally add it to a
 * parent, and then hand it to bind. bind looks up each child by ID and either returns a fully
 * populated holder or throws, so every public field of a returned instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.CustomTabLayout;
import com.melnevex.core.bnkcore.views.LoadingLayout;

public final class LoadingPagerBinding {
    /**
     * Same object as loadingLayout, because bind passes the cast root for both.
     */
    private final LoadingLayout rootView;

    public final ConstraintLayout contentContainer;

    public final LoadingLayout loadingLayout;

    public final AppCompatImageView iconImage;

    public final RelativeLayout bannerLayout;

    public final CustomTabLayout tabLayout;

    public final AppCompatTextView titleText;

    public final ViewPager viewPager;

    /**
     * Private, so bind is the only way to get an instance, and it calls this only after every
     * lookup succeeded.
     */
    private LoadingPagerBinding(LoadingLayout rootView, ConstraintLayout contentContainer, LoadingLayout loadingLayout, AppCompatImageView iconImage, RelativeLayout bannerLayout, CustomTabLayout tabLayout, AppCompatTextView titleText, ViewPager viewPager) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.loadingLayout = loadingLayout;
        this.iconImage = iconImage;
        this.bannerLayout = bannerLayout;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    public @NonNull LoadingLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflated root is not attached to anything.
     */
    public static @NonNull LoadingPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull LoadingPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so the returned view is the layout's own root, which
        // bind expects. The parent is still passed so the root gets layout params from it, which
        // means parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.loadingPager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull LoadingPagerBinding bind(@NonNull View rootView) {
        // Each child is looked up in turn; the first missing one is reported by its resource name.
        int id = ViewIds.contentContainer;
        ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentContainer != null) {
            // The root itself is cast, so a root of any other type throws ClassCastException here,
            // after contentContainer was already found.
            LoadingLayout loadingLayout = (LoadingLayout) rootView;
            id = ViewIds.iconImage;
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = ViewIds.bannerLayout;
                RelativeLayout bannerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (bannerLayout != null) {
                    id = ViewIds.tabLayout;
                    CustomTabLayout tabLayout = (CustomTabLayout) ViewBindings.findChildViewById(rootView, id);
                    if (tabLayout != null) {
                        id = ViewIds.titleText;
                        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = ViewIds.viewPager;
                            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
                            if (viewPager != null) {
                                // loadingLayout is passed twice, as both the root and the
                                // loadingLayout field.
                                return new LoadingPagerBinding(loadingLayout, contentContainer, loadingLayout, iconImage, bannerLayout, tabLayout, titleText, viewPager);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last ID tried; for example, if bannerLayout is null, id is
        // ViewIds.bannerLayout and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
