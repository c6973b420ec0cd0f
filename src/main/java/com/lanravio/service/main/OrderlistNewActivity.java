package com.lanravio.service.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanravio.service.MyApplicationMy;
import com.lanravio.service.base.activity.BaseNewActivity;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.main.adapter.OrderHistoryAdapter;
import com.lanravio.service.util.LinkOpener;
import com.lanravio.service.R;
import com.umeng.analytics.MobclickAgent;

/**
 * The user's order history: every order with its status and remaining count. Pull down reloads
 * it; the WhatsApp icon, shown once orders exist, opens the support chat.
 */
public class OrderlistNewActivity extends BaseNewActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.ivWhatsapp)
    ImageView ivWhatsapp;
    @BindView(R.id.orderHistoryRv)
    RecyclerView orderHistoryRv;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    OrderHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist_new);
        ButterKnife.bind(this);
        adapter = new OrderHistoryAdapter(this, null);
        orderHistoryRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        orderHistoryRv.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        RepositoryNewNew.getInstacne().getOrders(new OrderListRefreshObserver(this), "order", "All");
    }

    @Override
    public void onLoadMore() {
        RepositoryNewNew.getInstacne().getOrders(new OrderListLoadMoreObserver(this), "order", "All");
    }

    @OnClick({R.id.back, R.id.ivWhatsapp})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.ivWhatsapp) {
            MobclickAgent.onEvent(this, "order_whatsapp_click");
            LinkOpener.open(this, "https://wa.me/" + MyApplicationMy.whatsappAccount);
        }
    }
}
