/*
 * Shows the "order" list with status "Processing" in a RecyclerView inside a SwipeToLoadLayout.
 * initOrderList, called from onViewCreated, sets up the adapter and starts the first onRefresh()
 * directly. onRefresh() queries RepositoryNewNew with an empty keyword and passes this fragment to
 * a refresh callback. onLoadMore() sends the query with searchKeyword through a load callback, and
 * only if that keyword is non-empty. The refresh listener is attached after this first load, and
 * load-more is disabled.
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

public class OrderPage3Fragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.orderHistoryRv)
    RecyclerView orderHistoryRv;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    OrderHistoryAdapter orderHistoryAdapter;

    /**
     * Keyword for the load-more query. If it is null or empty, onLoadMore() makes no request.
     */
    private String searchKeyword;


    /**
     * Creates the adapter, wires clicks, and triggers the first load. It needs the views bound
     * first, because onRefresh() reads swipeToLoadLayout.
     */
    private void initOrderList() {

        orderHistoryAdapter = new OrderHistoryAdapter(getContext(), null);
        // The click listener keeps a reference to this fragment so row clicks can use it.
        orderHistoryAdapter.setOnItemClickListener(new OrderPage3ClickListener(this));

        orderHistoryRv.setAdapter(orderHistoryAdapter);
        orderHistoryRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        orderHistoryRv.setHasFixedSize(true);

        onRefresh();

    }

    @Override
    public void onLoadMore() {

        // The spinner is started ahead of the check, so the empty-keyword path must stop it before
        // returning, or it would stay visible.
        swipeToLoadLayout.setLoadingMore(true);
        if (TextUtils.isEmpty(searchKeyword)) {
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        // Same "Processing" query as onRefresh(). It differs only in the keyword and in which
        // callback receives the result.
        RepositoryNewNew.getInstacne().getOrders(new OrderPage3LoadCallback(this), "order", searchKeyword, "Processing");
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

        // This is attached only after initOrderList() has already run onRefresh() once for the
        // first load.
        swipeToLoadLayout.setOnRefreshListener(this);
        // With load-more off, pulling up does not trigger onLoadMore().
        swipeToLoadLayout.setLoadMoreEnabled(false);



    }

    @Override
    public void onRefresh() {
        swipeToLoadLayout.setRefreshing(true);
        // An empty keyword is always sent here, so a refresh returns the whole "Processing" list
        // whatever searchKeyword holds.
        RepositoryNewNew.getInstacne().getOrders(new OrderPage3RefreshCallback(this),"order", "", "Processing" );
    }
}
