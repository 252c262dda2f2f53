/*
 * Wraps an inflated banner layout and hands out typed references to its three required child
 * views: a page indicator, a title text and a looping view pager. Callers either inflate the
 * layout through inflate, which delegates to bind, or call bind on an existing view. bind looks up
 * every child once, and a missing child stops construction with an exception naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.rd.PageIndicatorView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class BannerPagerBinding {
    private final ConstraintLayout rootView;

    public final PageIndicatorView pageIndicator;
    public final AppCompatTextView titleText;
    public final LoopingViewPager viewPager;

    private BannerPagerBinding(ConstraintLayout rootView, PageIndicatorView pageIndicator, AppCompatTextView titleText, LoopingViewPager viewPager) {
        this.rootView = rootView;
        this.pageIndicator = pageIndicator;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    /**
     * Inflates without attaching so the parent only supplies layout parameters; when attach is
     * true the view is added afterwards, which needs a non-null parent.
     */
    public static BannerPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(LayoutIds.bannerPager, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static BannerPagerBinding bind(View view) {
        // id is overwritten before each lookup, so after a failed lookup it still holds the id
        // that came back null.
        int id = Constants.bannerPageIndicator;
        PageIndicatorView pageIndicator = (PageIndicatorView) ViewBindings.findChildViewById(view, id);
        if (pageIndicator != null) {
            id = Constants.bannerTitle;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = Constants.bannerViewPager;
                LoopingViewPager viewPager = (LoopingViewPager) ViewBindings.findChildViewById(view, id);
                if (viewPager != null) {
                    return new BannerPagerBinding((ConstraintLayout) view, pageIndicator, titleText, viewPager);
                }
            }
        }
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }
}
