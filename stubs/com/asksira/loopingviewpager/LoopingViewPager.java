package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the LoopingViewPager library's pager (not served by the registry). With a looping
 * LoopingPagerAdapter it starts on the first real page and, once a swipe settles on one of the two
 * copies at the ends, moves to the real page it copies. It does not scroll by itself.
 */
public class LoopingViewPager extends ViewPager {

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                LoopingPagerAdapter<?> adapter = loopingAdapter();
                if (state != SCROLL_STATE_IDLE || adapter == null || !adapter.isLooping()) return;
                int position = getCurrentItem();
                if (position == 0 || position == adapter.getCount() - 1) {
                    setCurrentItem(adapter.getListPosition(position) + 1, false);
                }
            }
        });
    }

    private LoopingPagerAdapter<?> loopingAdapter() {
        PagerAdapter adapter = getAdapter();
        return adapter instanceof LoopingPagerAdapter ? (LoopingPagerAdapter<?>) adapter : null;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        LoopingPagerAdapter<?> looping = loopingAdapter();
        if (looping != null && looping.isLooping()) setCurrentItem(1, false);
    }

    /** The number of real pages, for a page indicator. */
    public int getIndicatorCount() {
        LoopingPagerAdapter<?> adapter = loopingAdapter();
        if (adapter != null) return adapter.getListCount();
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }

    /** Called before a new adapter is set: goes back to the first page. */
    public void K() {
        if (getAdapter() != null) setCurrentItem(0, false);
    }
}
