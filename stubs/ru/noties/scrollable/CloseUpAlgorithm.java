package ru.noties.scrollable;

/** Stand-in (see ScrollableLayout): where a scroll that stops between the ends settles. */
public interface CloseUpAlgorithm {
    int getFlingFinalY(ScrollableLayout layout, boolean isScrollingBottom, int nowY, int suggestedY, int maxY);
}
