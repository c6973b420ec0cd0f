// Stand-in for SwipeToLoadLayout's SwipeLoadMoreTrigger, implemented by a load-more footer view.
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
