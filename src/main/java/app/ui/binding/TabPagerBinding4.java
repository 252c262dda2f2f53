/*
 * Binds a tabbed screen whose root is a LoadingLayout to typed fields. These include a header,
 * toolbar area, images, a promo panel, tabs, a ViewPager, text views, and an included sub-layout
 * bound through HeaderBarBinding. bind checks the child IDs one after another and builds the
 * binding only when all are present. Otherwise it throws, naming the first missing ID. The root is
 * not looked up; it is cast directly and stored in two fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.CustomTabLayout;
import com.melnevex.core.bnkcore.views.LoadingLayout;

public final class TabPagerBinding4 {
    /**
     * This is the same object as loadingOverlay, because bind passes the cast root for both.
     */
    @NonNull
    private final LoadingLayout rootView;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final ConstraintLayout toolbarLayout;

    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final AppCompatImageView banner;

    /**
     * This is not a separate child view. bind fills it with the root itself, so it and getRoot()
     * refer to the same LoadingLayout.
     */
    @NonNull
    public final LoadingLayout loadingOverlay;

    @NonNull
    public final RelativeLayout promoPanel;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CustomTabLayout tabs;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Typed as plain View, so any view class at this ID is accepted without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ViewPager pager;

    /**
     * This holds a nested binding object rather than a view; it is built from the included view by
     * HeaderBarBinding.bind.
     */
    @NonNull
    public final HeaderBarBinding includedLayout;

    /**
     * The constructor is private and is called only by bind, whose lookup order matches the
     * parameter order here.
     */
    private TabPagerBinding4(@NonNull LoadingLayout rootView, @NonNull LinearLayout header,
                            @NonNull ConstraintLayout toolbarLayout, @NonNull AppCompatImageView avatar,
                            @NonNull HeaderBarBinding includedLayout, @NonNull LoadingLayout loadingOverlay,
                            @NonNull AppCompatImageView banner, @NonNull RelativeLayout promoPanel,
                            @NonNull LinearLayout tabContainer, @NonNull CustomTabLayout tabs,
                            @NonNull View divider, @NonNull ViewPager pager, @NonNull TextView emptyText,
                            @NonNull AppCompatTextView titleText, @NonNull Toolbar toolbar,
                            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.header = header;
        this.toolbarLayout = toolbarLayout;
        this.avatar = avatar;
        this.includedLayout = includedLayout;
        this.loadingOverlay = loadingOverlay;
        this.banner = banner;
        this.promoPanel = promoPanel;
        this.tabContainer = tabContainer;
        this.tabs = tabs;
        this.divider = divider;
        this.pager = pager;
        this.emptyText = emptyText;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }

    @NonNull
    public LoadingLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabPagerBinding4 inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The parent only provides layout params during inflation; attaching happens below and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.tabPager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding4 bind(@NonNull View rootView) {
        // id follows each lookup so the final exception names the first ID that returned null. For
        // example, if header and toolbarLayout are found but the avatar is missing, the message
        // names Constants.avatarImage.
        int id = Constants.header;
        LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (header != null) {
            id = Constants.headerLayout;
            ConstraintLayout toolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout != null) {
                id = Constants.avatarImage;
                AppCompatImageView avatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (avatar != null) {
                    id = Constants.includedLayout;
                    // This lookup is left untyped because the view is handed to
                    // HeaderBarBinding.bind, which binds the included layout's own children.
                    View includedView = ViewBindings.findChildViewById(rootView, id);
                    if (includedView != null) {
                        // The included view's children are bound by HeaderBarBinding.bind, not by
                        // this method, and whatever it throws propagates out of this bind.
                        HeaderBarBinding includedLayout = HeaderBarBinding.bind(includedView);
                        // The root is cast here, after the first four lookups succeed. If the root
                        // is not a LoadingLayout, a ClassCastException is thrown before the banner
                        // and the later views are checked.
                        LoadingLayout loadingOverlay = (LoadingLayout) rootView;
                        id = Constants.banner;
                        AppCompatImageView banner = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (banner != null) {
                            id = Constants.promoPanel;
                            RelativeLayout promoPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (promoPanel != null) {
                                id = Constants.tabContainer;
                                LinearLayout tabContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (tabContainer != null) {
                                    id = Constants.tabs;
                                    CustomTabLayout tabs = (CustomTabLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (tabs != null) {
                                        id = Constants.divider;
                                        // No cast is applied, matching the View-typed divider
                                        // field.
                                        View divider = ViewBindings.findChildViewById(rootView, id);
                                        if (divider != null) {
                                            id = Constants.pager;
                                            ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
                                            if (pager != null) {
                                                id = Constants.emptyText;
                                                TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (emptyText != null) {
                                                    // The title view is looked up by
                                                    // Constants.headerTitle and stored as titleText.
                                                    id = Constants.headerTitle;
                                                    AppCompatTextView titleText =
                                                            (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (titleText != null) {
                                                        id = Constants.toolbar;
                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                        if (toolbar != null) {
                                                            id = Constants.footerText;
                                                            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView,
                                                                    id);
                                                            if (footerText != null) {
                                                                // loadingOverlay is passed twice: once as the root
                                                                // and once as the overlay field.
                                                                return new TabPagerBinding4(loadingOverlay, header,
                                                                        toolbarLayout, avatar, includedLayout,
                                                                        loadingOverlay, banner, promoPanel,
                                                                        tabContainer, tabs, divider, pager, emptyText,
                                                                        titleText, toolbar, footerText);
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
        // This is reached only when a lookup returned null; id names that view in the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
