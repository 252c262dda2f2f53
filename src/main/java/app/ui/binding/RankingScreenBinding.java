/*
 * Binds the ranking screen layout, whose root is a LoadingLayout. It exposes the filter, four
 * banners, several text fields, a list, a refresh control, an animation and an avatar as final
 * fields. inflate builds the tree from LayoutIds.rankingScreen and delegates to bind. bind casts
 * the root first, then resolves each child in a fixed sequence; the first null lookup ends the
 * sequence and raises a NullPointerException naming that id. Callers get either a binding with
 * every field set or an exception, never a partly filled one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.views.LoadingLayout;
import com.melnevex.core.bnkcore.views.RankingFilterBrand;

public final class RankingScreenBinding {
    /**
     * Same object as loadingLayout; both come from the single cast of the root in bind.
     */
    @NonNull
    private final LoadingLayout rootView;
    /**
     * Not found by id: it is the root view itself. Changes made through this field are changes to
     * the view returned by getRoot.
     */
    @NonNull
    public final LoadingLayout loadingLayout;
    @NonNull
    public final RankingFilterBrand filterView;
    /**
     * Four banner fields share one type and differ only by the constant used to find them, so
     * their order in the constructor call decides which image lands in which field.
     */
    @NonNull
    public final SimpleDraweeView banner1;
    @NonNull
    public final SimpleDraweeView banner2;
    @NonNull
    public final SimpleDraweeView banner3;
    @NonNull
    public final SimpleDraweeView banner4;
    @NonNull
    public final LinearLayout categoryLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatTextView countText;
    /**
     * Resolved by its own id under the root, like every other child. bind therefore checks only
     * that it exists, not where in the tree it sits relative to refreshLayout.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final SimpleDraweeView avatarImage;

    /**
     * Private and called only from bind. The first two parameters both receive the root. Many
     * neighbours share a type: four SimpleDraweeView banners and several AppCompatTextView fields.
     * A reordered argument list would still compile while binding the wrong views.
     */
    private RankingScreenBinding(@NonNull LoadingLayout rootView,
        @NonNull LoadingLayout loadingLayout, @NonNull RankingFilterBrand filterView,
        @NonNull SimpleDraweeView banner1, @NonNull SimpleDraweeView banner2,
        @NonNull SimpleDraweeView banner3, @NonNull SimpleDraweeView banner4,
        @NonNull LinearLayout categoryLayout, @NonNull AppCompatTextView titleText,
        @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView subtitleText,
        @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView dateText,
        @NonNull CardView cardView, @NonNull AppCompatTextView countText,
        @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
        @NonNull LottieAnimationView animationView, @NonNull SimpleDraweeView avatarImage) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.filterView = filterView;
        this.banner1 = banner1;
        this.banner2 = banner2;
        this.banner3 = banner3;
        this.banner4 = banner4;
        this.categoryLayout = categoryLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.cardView = cardView;
        this.countText = countText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.animationView = animationView;
        this.avatarImage = avatarImage;
    }

    /**
     * Returns the root typed as LoadingLayout, so callers can use LoadingLayout members without
     * casting.
     */
    @NonNull
    public LoadingLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, so the parent only supplies layout parameters, then adds the
     * view manually. A null parent with attachToParent true fails at addView. Any missing child id
     * makes this call throw through bind.
     */
    @NonNull
    public static RankingScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.rankingScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankingScreenBinding bind(@NonNull View rootView) {
        // id is set to the filter constant before the root cast. The cast itself never reports
        // through id: a root that is not a LoadingLayout throws ClassCastException on the next
        // line instead of the missing-view error.
        int id = Constants.rankingFilterView;
        LoadingLayout loadingLayout = (LoadingLayout) rootView;
        RankingFilterBrand filterView = (RankingFilterBrand) ViewBindings.findChildViewById(rootView, id);
        if (filterView != null) {
            // Banners are checked in numeric order. If, say, banner3 is missing, id holds
            // Constants.rankingBanner3 when the chain unwinds, and banner4 and everything after it
            // are never searched.
            id = Constants.rankingBanner1;
            SimpleDraweeView banner1 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (banner1 != null) {
                id = Constants.rankingBanner2;
                SimpleDraweeView banner2 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                if (banner2 != null) {
                    id = Constants.rankingBanner3;
                    SimpleDraweeView banner3 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                    if (banner3 != null) {
                        id = Constants.rankingBanner4;
                        SimpleDraweeView banner4 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                        if (banner4 != null) {
                            id = Constants.rankingCategoryLayout;
                            LinearLayout categoryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (categoryLayout != null) {
                                id = Constants.rankingTitleText;
                                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = Constants.rankingIconImage;
                                    AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (iconImage != null) {
                                        id = Constants.rankingSubtitleText;
                                        AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (subtitleText != null) {
                                            id = Constants.rankingPriceText;
                                            AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (priceText != null) {
                                                id = Constants.rankingDateText;
                                                AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (dateText != null) {
                                                    // Every branch follows the same pattern: assign id,
                                                    // look up, test for null. Adding a view means adding
                                                    // one more nested step here and one more constructor
                                                    // argument in the matching position.
                                                    id = Constants.rankingCardView;
                                                    CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
                                                    if (cardView != null) {
                                                        id = Constants.rankingCountText;
                                                        AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (countText != null) {
                                                            id = Constants.rankingRecyclerView;
                                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                            if (recyclerView != null) {
                                                                id = Constants.rankingRefreshLayout;
                                                                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (refreshLayout != null) {
                                                                    id = Constants.rankingAnimationView;
                                                                    LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (animationView != null) {
                                                                        id = Constants.rankingAvatarImage;
                                                                        SimpleDraweeView avatarImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (avatarImage != null) {
                                                                            // loadingLayout is passed twice, filling both
                                                                            // rootView and the loadingLayout field. The
                                                                            // remaining arguments follow the constructor's
                                                                            // parameter order exactly.
                                                                            return new RankingScreenBinding(loadingLayout, loadingLayout, filterView, banner1, banner2, banner3, banner4, categoryLayout, titleText, iconImage, subtitleText, priceText, dateText, cardView, countText, recyclerView, refreshLayout, animationView, avatarImage);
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
        // Only reached after a null lookup. The root cast never alters id, so at this point id
        // holds the ranking constant of the lookup that failed, and getResourceName turns it into
        // a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
