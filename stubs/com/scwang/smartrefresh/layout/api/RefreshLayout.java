// Stand-in for SmartRefreshLayout 1.1 (not served by Maven Central): the RefreshLayout interface
// handed to the refresh / load-more listeners, reduced to the two calls the app makes on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends a running refresh; afterwards a new refresh or load-more may start. */
    RefreshLayout finishRefresh();

    /** Ends a running load-more; afterwards a new refresh or load-more may start. */
    RefreshLayout finishLoadMore();
}
