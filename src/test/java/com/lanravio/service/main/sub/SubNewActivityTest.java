package com.lanravio.service.main.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanravio.service.MyApplicationMy;
import com.lanravio.service.TestSupport;
import com.lanravio.service.main.store.LotteryNewActivity;
import com.lanravio.stubs.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SubNewActivityTest {
    private SubNewActivity sub;

    @Before
    public void setUp() {
        TestSupport.servers();
        sub = Robolectric.buildActivity(SubNewActivity.class).setup().get();
    }

    private String tip() {
        return ((TextView) sub.vipTipsSw.getChildAt(0)).getText() + "\n" + ((TextView) sub.vipTipsSw.getChildAt(1)).getText();
    }

    @Test
    public void guidePagesTipsAndCountdown() {
        assertEquals(5, sub.vipViewPager.getAdapter().getCount());
        assertTrue(TestSupport.texts(sub).contains(sub.getString(com.lanravio.service.R.string.sub_vip_guide_1)));
        sub.vipViewPager.setCurrentItem(4);
        assertTrue(sub.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VipGuide5NewFragment && f.isResumed()));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            shown.append(tip()).append('\n');
        }
        assertTrue(shown.toString(), shown.toString().matches("(?s).*\\b(2\\d|30) people joined VIP in the last minute\n.*"));
        assertTrue(shown.toString(), shown.toString().matches("(?s).*\\b(19\\d\\d|20\\d\\d|2100) people are VIP today\n.*"));
        assertTrue(shown.toString(), shown.toString().matches("(?s).*\\b1\\d\\ds left for this offer\n.*"));
        assertEquals(View.GONE, sub.alertLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals(View.VISIBLE, sub.alertLayout.getVisibility());
    }

    @Test
    public void walletReturnOnTheWheelOpensTheUpsellAtMostThreeTimesADay() {
        LotteryNewActivity wheel = Robolectric.buildActivity(LotteryNewActivity.class).setup().get();
        int opened = 0;
        for (int i = 0; i < 4; i++) {
            shadowOf(wheel).callOnActivityResult(1014, 0, null);
            Intent next;
            while ((next = shadowOf(wheel).getNextStartedActivity()) != null) {
                opened += SubNewActivity.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0;
            }
        }
        assertEquals(3, opened);
    }

    @Test
    public void tryWithUnpaidBillingStaysUnsubscribed() {
        TestSupport.click(sub.bottomLayout);
        TestSupport.settle(500);
        assertEquals(View.GONE, sub.successLayout.getVisibility());
        assertTrue(MyApplicationMy.m);
        assertTrue(StubServers.requests().stream().noneMatch(r -> r.get("path").startsWith("/v1/gp/")));
        TestSupport.click(sub.closeBtn);
        assertEquals(View.VISIBLE, sub.alertLayout.getVisibility());
        TestSupport.click(sub.alertLayout.findViewById(com.lanravio.service.R.id.giveUpBtn));
        assertTrue(sub.isFinishing());
    }
}
