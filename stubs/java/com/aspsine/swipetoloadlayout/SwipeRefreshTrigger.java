// Stand-in for SwipeToLoadLayout's SwipeRefreshTrigger, implemented by a refresh header view.
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
