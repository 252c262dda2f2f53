package com.melnevex.core.bnkcore.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for more items when a list is scrolled near one of its ends: onLoadMoreBottom with the next
 * page near the last item, onLoadMoreTop (when loadTop is set, as for chats that grow upwards) near
 * the first. A request is made once until the item count changes.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager layoutManager;
    private final boolean loadTop;
    private int currentPage = 0;
    private int previousTotal = 0;
    private boolean loading = false;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager, boolean loadTop) {
        this.layoutManager = layoutManager;
        this.loadTop = loadTop;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int total = layoutManager.getItemCount();
        if (loading && total != previousTotal) {
            loading = false;
            previousTotal = total;
        }
        if (loading || total == 0) return;
        previousTotal = total;
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (loadTop && dy < 0 && first <= VISIBLE_THRESHOLD) {
            loading = true;
            onLoadMoreTop(total, view);
        } else if (dy > 0 && last + VISIBLE_THRESHOLD >= total) {
            loading = true;
            currentPage++;
            onLoadMoreBottom(currentPage, total, view);
        }
    }

    /** Starts counting pages again, after the list was refilled from its start. */
    public void resetState() {
        currentPage = 0;
        previousTotal = 0;
        loading = false;
    }

    public abstract void onLoadMoreTop(int totalItemsCount, RecyclerView view);

    public abstract void onLoadMoreBottom(int page, int totalItemsCount, RecyclerView view);
}
