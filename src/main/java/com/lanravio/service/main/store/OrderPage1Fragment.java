/*
 * Shows the "order" list with status "All" in a RecyclerView inside a SwipeToLoadLayout.
 * onViewCreated calls initOrderList, which builds the adapter and starts the first onRefresh()
 * straight away. onRefresh() asks RepositoryNewNew for orders with an empty keyword and gives this
 * fragment to a refresh callback. onLoadMore() runs the same query with searchKeyword through a
 * load callback, but only when that keyword is non-empty. The swipe listener is attached after the
 * first load, and load-more is switched off.
 */
package com.lanravio.service.main.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.lanravio.service.R;
import com.lanravio.service.common.fragment.BaseFragment;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.main.adapter.OrderHistoryAdapter;

public class OrderPage1Fragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.orderHistoryRv)
    RecyclerView orderHistoryRv;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    OrderHistoryAdapter orderHistoryAdapter;

    /**
     * Keyword for the load-more query. While it is null or empty, onLoadMore() sends no request.
     */
    private String searchKeyword;

    /**
     * Builds the list and starts the first load. The views must already be bound in onCreateView,
     * because onRefresh() uses swipeToLoadLayout.
     */
    private void initOrderList() {

        orderHistoryAdapter = new OrderHistoryAdapter(getContext(), null);
        // The click listener gets this fragment, so clicks on rows can reach its state.
        orderHistoryAdapter.setOnItemClickListener(new OrderPage1ClickListener(this));
        orderHistoryRv.setAdapter(orderHistoryAdapter);
        orderHistoryRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        orderHistoryRv.setHasFixedSize(true);
        onRefresh();

    }

    @Override
    public void onLoadMore() {
        // The spinner is raised before the keyword check, so the empty case has to lower it again
        // before returning. Otherwise it would stay on screen with no request running.
        swipeToLoadLayout.setLoadingMore(true);
        if (TextUtils.isEmpty(searchKeyword)) {
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        // This is the same repository query as onRefresh() with the same "All" status. It differs
        // only in the keyword and in the callback that gets the result.
        RepositoryNewNew.getInstacne().getOrders(new OrderPage1LoadCallback(this), "order", searchKeyword, "All");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_page, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initOrderList();

        // This is registered only after initOrderList() has already started the first load by
        // calling onRefresh() directly.
        swipeToLoadLayout.setOnRefreshListener(this);
        // With load-more disabled, the pull-up gesture does not reach onLoadMore() until it is
        // enabled again.
        swipeToLoadLayout.setLoadMoreEnabled(false);


    }

    @Override
    public void onRefresh() {
        swipeToLoadLayout.setRefreshing(true);
        // The keyword passed here is always empty, so a refresh requests the whole "All" list
        // whatever searchKeyword holds.
        RepositoryNewNew.getInstacne().getOrders(new OrderPage1RefreshCallback(this), "order", "", "All");
    }
}
