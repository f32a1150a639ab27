/*
 * Scroll listener for a RecyclerView with a LinearLayoutManager that calls loadMore once the last
 * item comes into view. Subclasses supply loadMore, isLoading and isLastPage, and the two flags
 * stop further calls while a page is loading or after the final page.
 */
package app.callback3;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ig.Intrinsics;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public abstract void loadMore();

    public EndlessScrollListener(LinearLayoutManager linearLayoutManager) {
        super();
        Intrinsics.e(linearLayoutManager, "layoutManager");
        layoutManager = linearLayoutManager;
    }

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        Intrinsics.e(recyclerView, "recyclerView");

        final int visibleItemCount = layoutManager.getChildCount();
        final int totalItemCount = layoutManager.getItemCount();
        final int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

        if (!isLoading() && !isLastPage()) {
            // Example: 20 items, first visible position 15 and 5 visible children give 15 + 5 >=
            // 20, so loadMore runs; a first position of -1, as for an empty list, is excluded.
            if (visibleItemCount + pastVisibleItems >= totalItemCount && pastVisibleItems >= 0) {
                loadMore();
            }
        }
    }
}
