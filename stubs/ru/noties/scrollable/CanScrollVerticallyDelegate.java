package ru.noties.scrollable;

/** Stand-in (see ScrollableLayout): whether the content can scroll further in a direction. */
public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
