package ru.noties.scrollable;

/** Stand-in (see ScrollableLayout): the close-up that settles at the nearer end. */
public class DefaultCloseUpAlgorithm implements CloseUpAlgorithm {
    @Override
    public int getFlingFinalY(ScrollableLayout layout, boolean isScrollingBottom, int nowY, int suggestedY, int maxY) {
        return suggestedY * 2 < maxY ? 0 : maxY;
    }
}
