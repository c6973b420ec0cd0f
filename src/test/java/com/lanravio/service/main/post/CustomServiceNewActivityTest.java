package com.lanravio.service.main.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravio.service.R;
import com.lanravio.service.TestSupport;
import com.lanravio.service.data.bean.request.BuyViewByCash;
import com.lanravio.service.main.PayPalWebNewActivity;
import com.lanravio.stubs.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomServiceNewActivityTest {
    @Before
    public void setUp() {
        TestSupport.servers();
    }

    static boolean feedbackSent() {
        return StubServers.requests().stream().anyMatch(r -> r.get("path").equals("/v1/log/feedback"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void packageTotalsFollowTheCountAndThePackageAndPayPalOpensTheOrder() {
        CustomServiceNewActivity screen = Robolectric.buildActivity(CustomServiceNewActivity.class).setup().get();
        assertTrue(TestSupport.await(() -> "$2.99".equals(screen.tvTotal.getText().toString())));
        screen.tvIncrease.performClick();
        screen.tvIncrease.performClick();
        assertEquals("3", screen.tvCount.getText().toString());
        assertEquals("$8.97", screen.tvTotal.getText().toString());
        screen.tvDes.performClick();
        assertEquals("$5.98", screen.tvTotal.getText().toString());

        RecyclerView.Adapter packages = screen.rvItems.getAdapter();
        RecyclerView.ViewHolder second = packages.createViewHolder(screen.rvItems, packages.getItemViewType(1));
        packages.bindViewHolder(second, 1);
        second.itemView.findViewById(R.id.card).performClick();
        assertEquals("1", screen.tvCount.getText().toString());
        assertEquals("$9.99", screen.tvTotal.getText().toString());
        screen.tvIncrease.performClick();

        screen.btnPurchase.performClick();
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pay.getContentView().findViewById(R.id.btn_buy).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayPalWebNewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith("https://api.service.example/v1/paypal/view?"));
        BuyViewByCash order = (BuyViewByCash) web.getBundleExtra("buyViewByCash").getSerializable("buyViewByCash");
        assertEquals("commodity.large", order.offerId);
        assertEquals(2, order.count);
    }

    @Test
    public void customOrderIsSentOnlyWithAValidEmailAndAText() {
        CustomServiceNewActivity service = Robolectric.buildActivity(CustomServiceNewActivity.class).setup().get();
        service.tvNotWant.performClick();
        Intent next = shadowOf(service).getNextStartedActivity();
        CustomOrderNewActivity screen = Robolectric.buildActivity(CustomOrderNewActivity.class, next).setup().get();
        Drawable normal = screen.email.getBackground();

        screen.email.setText("not an email");
        screen.content.setText("500 followers please");
        screen.findViewById(R.id.submit).performClick();
        assertNotEquals(normal, screen.email.getBackground());
        screen.email.setText("me@mail.example");
        assertEquals(normal, screen.email.getBackground());
        screen.content.setText(" ");
        TestSupport.settle(100);
        screen.findViewById(R.id.submit).performClick();
        TestSupport.settle(500);
        assertFalse(feedbackSent());

        screen.content.setText("500 followers please");
        TestSupport.settle(100);
        screen.findViewById(R.id.submit).performClick();
        assertTrue(TestSupport.await(screen::isFinishing));
        assertEquals(screen.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
        assertTrue(StubServers.requests().stream().anyMatch(r -> r.get("path").equals("/v1/log/feedback")
                && r.get("body").contains("me@mail.example") && r.get("body").contains("500 followers please")));
    }
}
