package com.lanravio.service.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.TestSupport;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.reponse.Order;
import com.lanravio.service.data.bean.request.GetFreeView;
import com.lanravio.stubs.StubServers;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Order history: the orders bought before, with their status; none yet shows the empty text. */
@RunWith(RobolectricTestRunner.class)
public class OrderlistNewActivityTest {
    @Test
    public void listsAnOrderMadeBefore() {
        TestSupport.servers();
        FeedTask.Media media = new FeedTask.Media();
        media.setUser_name("demo_user");
        media.setPage_url("https://www.tiktok.com/@demo_user");
        boolean[] placed = new boolean[1];
        RepositoryNewNew.getInstacne().getFreeViews(new Observer<BaseBean<String>>() {
            public void OnSuccess(BaseBean<String> b) {
                placed[0] = true;
            }

            public void OnFail(String msg) {
            }

            public void OnCompleted() {
            }

            public void OnDisposable(Disposable d) {
            }
        }, new GetFreeView("tiktok_app", "TikTok_Popular", media));
        assertTrue(TestSupport.await(() -> placed[0]));
        OrderlistNewActivity orders = Robolectric.buildActivity(OrderlistNewActivity.class).setup().get();
        assertTrue(TestSupport.await(() -> TestSupport.texts(orders).contains("5 followers")));
        String shown = TestSupport.texts(orders);
        assertTrue(shown, shown.contains("Processing") && shown.contains("5 still to come"));
        assertEquals(View.GONE, orders.tvEmpty.getVisibility());

        // A load-more page that comes back empty keeps the orders and no empty text.
        new OrderListLoadMoreObserver(orders).OnSuccess(new Gson().fromJson("{\"code\":200,\"data\":[]}",
                new TypeToken<BaseBean<List<Order>>>() { }.getType()));
        assertEquals(1, orders.adapter.getItemCount());
        assertEquals(View.GONE, orders.tvEmpty.getVisibility());
    }

    @Test
    public void noOrdersShowsTheEmptyText() {
        TestSupport.servers();
        OrderlistNewActivity orders = Robolectric.buildActivity(OrderlistNewActivity.class).setup().get();
        assertTrue(TestSupport.await(() -> StubServers.requests().stream().anyMatch(r -> r.get("path").equals("/v1/order/list"))));
        TestSupport.settle(300);
        assertEquals(View.VISIBLE, orders.tvEmpty.getVisibility());
        assertEquals(0, orders.adapter.getItemCount());
    }
}
