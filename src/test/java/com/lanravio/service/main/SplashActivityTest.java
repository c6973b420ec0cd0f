package com.lanravio.service.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lanravio.stubs.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void servers() {
        StubServers.start();
    }

    @Test
    public void routesToTheCoverAppWithoutTikTok() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 60; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        System.out.println("NEXT: " + next);
        assertEquals("com.lanravio.service.watermark.home.HomeNewActivity", next.getComponent().getClassName());
    }
}
