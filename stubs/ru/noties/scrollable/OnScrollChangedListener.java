package ru.noties.scrollable;

/** Stand-in (see ScrollableLayout): told each new scroll position. */
public interface OnScrollChangedListener {
    void onScrollChanged(int y, int oldY, int maxY);
}
