package ru.noties.scrollable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the scrollable-layout library (not served by the registry): a FrameLayout that
 * scrolls its content between 0 and maxScrollY, tells its listeners, and animates to a position.
 */
public class ScrollableLayout extends FrameLayout {

    private int maxScrollY;
    private CloseUpAlgorithm closeUpAlgorithm;
    private CanScrollVerticallyDelegate canScrollVerticallyDelegate;
    private OverScrollListenerBase overScrollListener;
    private final List<OnScrollChangedListener> listeners = new ArrayList<>();

    public ScrollableLayout(Context context) {
        super(context);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxScrollY(int maxScrollY) {
        this.maxScrollY = maxScrollY;
        if (getScrollY() > maxScrollY) scrollTo(0, maxScrollY);
    }

    public int getMaxScrollY() {
        return maxScrollY;
    }

    @Override
    public void scrollTo(int x, int y) {
        int oldY = getScrollY();
        int newY = Math.max(0, Math.min(y, maxScrollY));
        super.scrollTo(0, newY);
        if (newY != oldY) {
            for (OnScrollChangedListener listener : listeners) listener.onScrollChanged(newY, oldY, maxScrollY);
        }
    }

    public void setCloseUpAlgorithm(CloseUpAlgorithm closeUpAlgorithm) {
        this.closeUpAlgorithm = closeUpAlgorithm;
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        this.canScrollVerticallyDelegate = delegate;
    }

    public void setOverScrollListener(OverScrollListenerBase overScrollListener) {
        this.overScrollListener = overScrollListener;
    }

    /** Adds a scroll listener. */
    public void addOnScrollChangedListener(OnScrollChangedListener listener) {
        listeners.add(listener);
    }

    /** An animator that scrolls to y when started. */
    public ValueAnimator animateScroll(int y) {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), y);
        animator.addUpdateListener(a -> scrollTo(0, (Integer) a.getAnimatedValue()));
        return animator;
    }
}
