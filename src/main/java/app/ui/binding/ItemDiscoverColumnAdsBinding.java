/*
 * Binds a banner layout containing a looping pager, a page indicator and a ConstraintLayout
 * container. inflate builds LayoutIds.bannerBinding2, and bind looks up the three children,
 * throwing if any is absent. Callers receive one holder with the LinearLayout root and typed child
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.rd.PageIndicatorView;

import app.res.Constants;
import app.res.LayoutIds;

public final class ItemDiscoverColumnAdsBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final LoopingViewPager bannerPager;

    @NonNull public final ConstraintLayout container;

    @NonNull public final PageIndicatorView pageIndicatorView;

    /**
     * The parameter order differs from the field declaration order: the indicator comes before the
     * container, so bind must pass arguments in this order.
     */
    private ItemDiscoverColumnAdsBinding(@NonNull LinearLayout rootView, @NonNull LoopingViewPager bannerPager,
            @NonNull PageIndicatorView pageIndicatorView, @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.bannerPager = bannerPager;
        this.pageIndicatorView = pageIndicatorView;
        this.container = container;
    }

    @NonNull
    public static ItemDiscoverColumnAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps root equal to the inflated layout. parent may be null, but
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.bannerBinding2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiscoverColumnAdsBinding bind(@NonNull View rootView) {

        int id;
        // Lookups run pager, indicator, container. The first one missing leaves its id in id and
        // breaks to the throw below.
        missingId: {
            id = Constants.bannerPager;
            LoopingViewPager bannerPager = ViewBindings.findChildViewById(rootView, id);
            if (bannerPager == null) {
                break missingId;
            }

            id = Constants.bannerIndicator;
            PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicatorView == null) {
                break missingId;
            }

            id = Constants.bannerContainer;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so the layout's top element must be that type or a
            // ClassCastException follows.
            return new ItemDiscoverColumnAdsBinding((LinearLayout) rootView, bannerPager, pageIndicatorView, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
