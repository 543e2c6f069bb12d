/*
 * Pages a RecyclerView from scroll callbacks. Each onScrolled compares the layout manager's item
 * count with the count recorded at the last page, unlocks when that count has grown, and calls the
 * subclass's onLoadMore once the last visible position comes within visibleThreshold items of the
 * end. The loading flag is the only guard against repeated requests. After onLoadMore, items must
 * arrive or resetState must be called, or no further page is asked for.
 */
package com.jalriza.scripinevent.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Asks for the next page when the last visible item comes within a few rows of the end of the
 * list. Once asked, it waits until the list has grown before asking again; resetState starts over
 * for a list that is loaded anew.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD_ROWS = 5;

    private final RecyclerView.LayoutManager layoutManager;
    private final int visibleThreshold;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = true;

    /**
     * A linear, grid or staggered grid layout manager; grids count the threshold in rows.
     */
    public EndlessRecyclerViewScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        int span = 1;
        if (layoutManager instanceof GridLayoutManager) {
            span = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            span = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        // The threshold is counted in items; for example, with 3 spans it is 15, which is five
        // rows.
        this.visibleThreshold = VISIBLE_THRESHOLD_ROWS * span;
    }

    private int getLastVisibleItemPosition() {
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = RecyclerView.NO_POSITION;
            // Each span reports its own last visible position, and the largest of them is the
            // list's last visible item. A span's NO_POSITION (-1) loses to any real position.
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        // A shrunken list was loaded anew: paging starts over.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            // When the list is emptied to zero, the listener waits in the loading state for the
            // first page. When it shrinks to a smaller non-empty list, it may ask for the next
            // page in this same callback.
            loading = totalItemCount == 0;
        }
        // The page asked for has arrived.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // Example with threshold 15 and 30 items: at last visible position 15 the sum is 30, so
        // nothing is requested. At 16 the sum is 31, so page 1 is requested, because currentPage
        // starts at 0.
        if (!loading && getLastVisibleItemPosition() + visibleThreshold > totalItemCount) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, totalItemCount, view);
        }
    }

    /**
     * Forgets the pages loaded, for a list that is loaded again from its first page.
     */
    public void resetState() {
        currentPage = 0;
        previousTotalItemCount = 0;
        loading = true;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
