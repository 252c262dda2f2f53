/*
 * Binds one large page layout whose root is a SwipeRefreshLayout, collecting 39 looked-up
 * descendants, plus the root itself, into one holder with final, non-null fields. inflate creates
 * the view tree and passes its root to bind. bind checks the ids one after another in a fixed
 * order and constructs the holder only after every lookup succeeds. One child view is wrapped in a
 * HeaderBarBinding rather than kept as a raw View. The first id that cannot be found is reported
 * through a NullPointerException carrying its resource name.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melnevex.core.bnkcore.views.LoadingLayout;
import com.melnevex.core.bnkcore.views.WrapContentDraweeView;
import com.rd.PageIndicatorView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Holds no logic besides lookup and storage, and each view reference is fixed at construction.
 * Callers read the public fields directly. The private constructor means an instance can only come
 * from bind, directly or through inflate, so a caller holding one can rely on every listed view
 * existing in the bound tree.
 */
public final class ScrollablePageBinding {
    /**
     * Kept private and exposed through getRoot. It refers to the same object as the public
     * refreshLayout field, because bind passes the cast root for both constructor arguments.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;
    /**
     * Found under the pageAnimationView id. It is a separate view from playAnimation, which has
     * the same type but is looked up under pagePlayAnimation later in bind.
     */
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final AppCompatImageView coverImage;
    @NonNull
    public final RelativeLayout topLayout;
    /**
     * First of two LoopingViewPager fields. This one is found early in bind, while secondaryPager
     * is the last lookup of all, so a layout missing both is reported as missing this id.
     */
    @NonNull
    public final LoopingViewPager bannerPager;
    @NonNull
    public final PageIndicatorView pageIndicator;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Unlike the other fields, this holds a HeaderBarBinding, not a View. bind finds the included
     * view by id and then passes it to HeaderBarBinding.bind, so callers reach the included views
     * through this object's own fields.
     */
    @NonNull
    public final HeaderBarBinding includedLayout;
    @NonNull
    public final RelativeLayout bodyLayout;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final RelativeLayout actionLayout;
    @NonNull
    public final LoadingLayout loadingLayout;
    /**
     * avatarImage and photoImage share the WrapContentDraweeView type but come from different ids,
     * pageAvatarImage and pagePhotoImage. The checked cast in bind depends on each id naming a
     * view of exactly this type or a subclass.
     */
    @NonNull
    public final WrapContentDraweeView avatarImage;
    @NonNull
    public final AppCompatImageView closeImage;
    @NonNull
    public final WrapContentDraweeView photoImage;
    @NonNull
    public final RelativeLayout statusLayout;
    /**
     * titleText is an AppCompatTextView found under pageTitleText. The separate titleLabel field
     * is a plain TextView from pageTitleLabel. Both are required, so removing either id from the
     * layout makes bind fail.
     */
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final RelativeLayout searchLayout;
    @NonNull
    public final RelativeLayout menuLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final AppCompatImageView shareImage;
    @NonNull
    public final AppCompatImageView favoriteImage;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final LottieAnimationView playAnimation;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * This is the androidx.appcompat Toolbar, not the framework Toolbar. The id pageToolbar must
     * name that class or a subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final AppCompatImageView backImage;
    @NonNull
    public final AppCompatImageView moreImage;
    @NonNull
    public final ConstraintLayout bottomBar;
    /**
     * No lookup fills this field. bind casts the root view itself and passes it here, so
     * refreshLayout and getRoot() return the same instance. Code that reconfigures one is changing
     * the other.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    /**
     * The last view bind looks up. The root cast for refreshLayout happens just before it, so a
     * root of the wrong type fails with ClassCastException before this lookup runs.
     */
    @NonNull
    public final LoopingViewPager secondaryPager;

    /**
     * Only stores its arguments. The argument order must match the call in bind exactly, because
     * several adjacent parameters share a type and a swapped pair would still compile. For
     * example, shareImage and favoriteImage are both AppCompatImageView.
     */
    private ScrollablePageBinding(@NonNull SwipeRefreshLayout rootView, @NonNull LottieAnimationView animationView, @NonNull AppCompatImageView imageView, @NonNull RelativeLayout headerLayout, @NonNull AppCompatImageView coverImage, @NonNull RelativeLayout topLayout, @NonNull LoopingViewPager bannerPager, @NonNull PageIndicatorView pageIndicator, @NonNull ConstraintLayout contentLayout, @NonNull HeaderBarBinding includedLayout, @NonNull RelativeLayout bodyLayout, @NonNull RelativeLayout footerLayout, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout actionLayout, @NonNull LoadingLayout loadingLayout, @NonNull WrapContentDraweeView avatarImage, @NonNull AppCompatImageView closeImage, @NonNull WrapContentDraweeView photoImage, @NonNull RelativeLayout statusLayout, @NonNull AppCompatTextView titleText, @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout toolbarLayout, @NonNull RelativeLayout searchLayout, @NonNull RelativeLayout menuLayout, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AppCompatImageView shareImage, @NonNull AppCompatImageView favoriteImage, @NonNull ConstraintLayout infoLayout, @NonNull RelativeLayout bottomLayout, @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel, @NonNull LottieAnimationView playAnimation, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView titleLabel, @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppCompatImageView backImage, @NonNull AppCompatImageView moreImage, @NonNull ConstraintLayout bottomBar, @NonNull SwipeRefreshLayout refreshLayout, @NonNull LoopingViewPager secondaryPager) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.imageView = imageView;
        this.headerLayout = headerLayout;
        this.coverImage = coverImage;
        this.topLayout = topLayout;
        this.bannerPager = bannerPager;
        this.pageIndicator = pageIndicator;
        this.contentLayout = contentLayout;
        this.includedLayout = includedLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.linearLayout = linearLayout;
        this.actionLayout = actionLayout;
        this.loadingLayout = loadingLayout;
        this.avatarImage = avatarImage;
        this.closeImage = closeImage;
        this.photoImage = photoImage;
        this.statusLayout = statusLayout;
        this.titleText = titleText;
        this.appBarLayout = appBarLayout;
        this.toolbarLayout = toolbarLayout;
        this.searchLayout = searchLayout;
        this.menuLayout = menuLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.shareImage = shareImage;
        this.favoriteImage = favoriteImage;
        this.infoLayout = infoLayout;
        this.bottomLayout = bottomLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.playAnimation = playAnimation;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleLabel = titleLabel;
        this.coordinatorLayout = coordinatorLayout;
        this.backImage = backImage;
        this.moreImage = moreImage;
        this.bottomBar = bottomBar;
        this.refreshLayout = refreshLayout;
        this.secondaryPager = secondaryPager;
    }

    /**
     * Returns the private root, which is always a SwipeRefreshLayout, because bind casts the root
     * before constructing.
     */
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates LayoutIds.scrollablePage and binds the result. Callers that already hold an
     * inflated view should call bind directly instead.
     */
    @NonNull
    public static ScrollablePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the new root rather than the parent, while
        // the parent, if given, still shapes its layout parameters. Attaching happens separately
        // below, after inflation.
        View root = inflater.inflate(LayoutIds.scrollablePage, parent, false);
        // parent is marked Nullable, but this branch calls addView on it, so attachToParent may be
        // true only when parent is non-null. The view is added to the parent before bind runs, so
        // a binding failure can leave it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing view or wrong view type surfaces from this call, after inflation and any
        // attaching are already done.
        return bind(root);
    }

    /**
     * rootView must be a SwipeRefreshLayout whose descendants include all 39 required ids, each of
     * the expected type. Each step nests inside the previous non-null check, so the holder is
     * built only on the innermost path. Every other path leaves the nesting and reaches the throw
     * at the end.
     */
    @NonNull
    public static ScrollablePageBinding bind(@NonNull View rootView) {
        // id is overwritten before every lookup and is not touched on success, so it always names
        // the most recent lookup. Because failure exits right after a null result, that lookup is
        // the one that failed.
        int id = Constants.pageAnimationView;
        // Casting a null result succeeds in Java, so the null check on the next line is what
        // detects a missing view. A found view of the wrong class throws ClassCastException here
        // instead.
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (animationView != null) {
            id = Constants.pageImageView;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = Constants.pageHeaderLayout;
                RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (headerLayout != null) {
                    id = Constants.pageCoverImage;
                    AppCompatImageView coverImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (coverImage != null) {
                        id = Constants.pageTopLayout;
                        RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (topLayout != null) {
                            id = Constants.pageBannerPager;
                            LoopingViewPager bannerPager = (LoopingViewPager) ViewBindings.findChildViewById(rootView, id);
                            if (bannerPager != null) {
                                id = Constants.pageIndicator;
                                PageIndicatorView pageIndicator = (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
                                if (pageIndicator != null) {
                                    id = Constants.pageContentLayout;
                                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (contentLayout != null) {
                                        id = Constants.pageIncludedLayout;
                                        // Kept as a plain View, with no cast, because its contents
                                        // are bound by HeaderBarBinding below rather than through
                                        // a single typed field.
                                        View includedLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (includedLayout != null) {
                                            // This runs only after the included view is found. id
                                            // still holds pageIncludedLayout during this call and
                                            // is not changed by it, because the next assignment to
                                            // id happens on the following line.
                                            HeaderBarBinding binding_includedLayout = HeaderBarBinding.bind(includedLayout);
                                            // Lookups resume on the page's own root after the
                                            // included view is bound. If bodyLayout is missing,
                                            // the error names pageBodyLayout.
                                            id = Constants.pageBodyLayout;
                                            RelativeLayout bodyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (bodyLayout != null) {
                                                id = Constants.pageFooterLayout;
                                                RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (footerLayout != null) {
                                                    id = Constants.pageLinearLayout;
                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (linearLayout != null) {
                                                        id = Constants.pageActionLayout;
                                                        RelativeLayout actionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (actionLayout != null) {
                                                            id = Constants.pageLoadingLayout;
                                                            // LoadingLayout and WrapContentDraweeView come from
                                                            // an external views package. Their checked casts
                                                            // fail the same way as the standard widgets if an id
                                                            // names another type.
                                                            LoadingLayout loadingLayout = (LoadingLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (loadingLayout != null) {
                                                                id = Constants.pageAvatarImage;
                                                                WrapContentDraweeView avatarImage = (WrapContentDraweeView) ViewBindings.findChildViewById(rootView, id);
                                                                if (avatarImage != null) {
                                                                    id = Constants.pageCloseImage;
                                                                    AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (closeImage != null) {
                                                                        id = Constants.pagePhotoImage;
                                                                        WrapContentDraweeView photoImage = (WrapContentDraweeView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (photoImage != null) {
                                                                            id = Constants.pageStatusLayout;
                                                                            RelativeLayout statusLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (statusLayout != null) {
                                                                                id = Constants.pageTitleText;
                                                                                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (titleText != null) {
                                                                                    id = Constants.pageAppBarLayout;
                                                                                    // The app bar, collapsing toolbar, toolbar and
                                                                                    // coordinator layout are all looked up as
                                                                                    // independent descendants of the root. bind does not
                                                                                    // check how they nest inside each other, only that
                                                                                    // each id exists with the right type.
                                                                                    AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (appBarLayout != null) {
                                                                                        id = Constants.pageToolbarLayout;
                                                                                        RelativeLayout toolbarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (toolbarLayout != null) {
                                                                                            id = Constants.pageSearchLayout;
                                                                                            RelativeLayout searchLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (searchLayout != null) {
                                                                                                id = Constants.pageMenuLayout;
                                                                                                RelativeLayout menuLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (menuLayout != null) {
                                                                                                    id = Constants.pageCollapsingToolbar;
                                                                                                    CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (collapsingToolbar != null) {
                                                                                                        id = Constants.pageShareImage;
                                                                                                        AppCompatImageView shareImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (shareImage != null) {
                                                                                                            id = Constants.pageFavoriteImage;
                                                                                                            AppCompatImageView favoriteImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (favoriteImage != null) {
                                                                                                                id = Constants.pageInfoLayout;
                                                                                                                ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (infoLayout != null) {
                                                                                                                    id = Constants.pageBottomLayout;
                                                                                                                    RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (bottomLayout != null) {
                                                                                                                        id = Constants.pageLeftPanel;
                                                                                                                        LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (leftPanel != null) {
                                                                                                                            id = Constants.pageRightPanel;
                                                                                                                            LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (rightPanel != null) {
                                                                                                                                id = Constants.pagePlayAnimation;
                                                                                                                                LottieAnimationView playAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (playAnimation != null) {
                                                                                                                                    id = Constants.pageRecyclerView;
                                                                                                                                    // If the list view is absent, id equals
                                                                                                                                    // pageRecyclerView at the throw, and the message
                                                                                                                                    // names that resource even when later ids such as
                                                                                                                                    // pageToolbar are also missing.
                                                                                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (recyclerView != null) {
                                                                                                                                        id = Constants.pageToolbar;
                                                                                                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (toolbar != null) {
                                                                                                                                            id = Constants.pageTitleLabel;
                                                                                                                                            TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (titleLabel != null) {
                                                                                                                                                id = Constants.pageCoordinatorLayout;
                                                                                                                                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (coordinatorLayout != null) {
                                                                                                                                                    id = Constants.pageBackImage;
                                                                                                                                                    AppCompatImageView backImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (backImage != null) {
                                                                                                                                                        id = Constants.pageMoreImage;
                                                                                                                                                        AppCompatImageView moreImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (moreImage != null) {
                                                                                                                                                            id = Constants.pageBottomBar;
                                                                                                                                                            // bottomBar is the last lookup before the root
                                                                                                                                                            // itself is taken as refreshLayout. Finding it still
                                                                                                                                                            // does not guarantee success, because secondaryPager
                                                                                                                                                            // is checked afterwards.
                                                                                                                                                            ConstraintLayout bottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (bottomBar != null) {
                                                                                                                                                                // No id is assigned and no null check is made here.
                                                                                                                                                                // The root passed to bind is reused, so
                                                                                                                                                                // refreshLayout cannot be missing, only of the wrong
                                                                                                                                                                // type.
                                                                                                                                                                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
                                                                                                                                                                id = Constants.pageSecondaryPager;
                                                                                                                                                                // Looked up after the root cast. With a correct
                                                                                                                                                                // root, the only remaining way to fail is a missing
                                                                                                                                                                // or wrongly typed pageSecondaryPager.
                                                                                                                                                                LoopingViewPager secondaryPager = (LoopingViewPager) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (secondaryPager != null) {
                                                                                                                                                                    // The root is cast again for the private rootView,
                                                                                                                                                                    // and refreshLayout passes the same object. The
                                                                                                                                                                    // HeaderBarBinding goes in the includedLayout
                                                                                                                                                                    // position rather than the found View.
                                                                                                                                                                    return new ScrollablePageBinding((SwipeRefreshLayout) rootView, animationView, imageView,
                                                                                                                                                                            headerLayout, coverImage, topLayout, bannerPager, pageIndicator,
                                                                                                                                                                            contentLayout, binding_includedLayout, bodyLayout, footerLayout,
                                                                                                                                                                            linearLayout, actionLayout, loadingLayout, avatarImage,
                                                                                                                                                                            closeImage, photoImage, statusLayout, titleText, appBarLayout,
                                                                                                                                                                            toolbarLayout, searchLayout, menuLayout, collapsingToolbar,
                                                                                                                                                                            shareImage, favoriteImage, infoLayout, bottomLayout, leftPanel,
                                                                                                                                                                            rightPanel, playAnimation, recyclerView, toolbar, titleLabel,
                                                                                                                                                                            coordinatorLayout, backImage, moreImage, bottomBar, refreshLayout,
                                                                                                                                                                            secondaryPager);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric id into its resource name, so the message reads like
        // "Missing required view with ID: " followed by the entry name of the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
