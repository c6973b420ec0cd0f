package com.lanravio.service.main.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanravio.service.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** BuyCoinNew, BonusModeNew and PayMiddleNew: screens Android can start from their intents. */
@RunWith(RobolectricTestRunner.class)
public class StaticScreensTest {
    @Before
    public void setUp() {
        TestSupport.servers();
    }

    @Test
    public void buyCoinShowsTheBalanceFromTheSettingsAndBackCloses() {
        BuyCoinNewActivity screen = Robolectric.buildActivity(BuyCoinNewActivity.class).setup().get();
        assertTrue(TestSupport.await(() -> "100".equals(screen.tvCoinCount.getText().toString())));
        TestSupport.click(screen.ivBack);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bonusModeAndPayMiddleShowTheirPages() {
        assertEquals("Bonus mode\n", TestSupport.texts(Robolectric.buildActivity(BonusModeNewActivity.class).setup().get()));
        assertEquals("Payment\n", TestSupport.texts(Robolectric.buildActivity(PayMiddleNewActivity.class).setup().get()));
    }
}
