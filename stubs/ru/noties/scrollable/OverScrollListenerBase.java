package ru.noties.scrollable;

/** Stand-in (see ScrollableLayout): told the ratio of an over-scroll. */
public abstract class OverScrollListenerBase {
    public abstract void onRatioChanged(ScrollableLayout scrollableLayout, float ratio);
}
