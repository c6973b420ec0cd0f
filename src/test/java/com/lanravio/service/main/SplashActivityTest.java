package com.lanravio.service.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanravio.common.util.SpUtils;
import com.lanravio.service.TestSupport;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.watermark.home.HomeNewActivity;
import com.lanravio.stubs.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void setUp() {
        TestSupport.servers();
    }

    private Intent route() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(TestSupport.await(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void onlineWithTikTokOpensTheCoinApp() {
        TestSupport.installTikTok();
        Intent next = route();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(((AppSettings) next.getSerializableExtra("appSettings")).online);
        assertEquals(-1, (int) SpUtils.get(RuntimeEnvironment.getApplication(), "tagCoin", -1));
    }

    @Test
    public void aScriptThatCannotBeSavedStillOpensTheCoinAppAndIsFetchedAgainNextTime() {
        TestSupport.installTikTok();
        assertTrue(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), SplashSettingsCallback.JS_FILE).mkdirs());
        assertEquals(MainActivity.class.getName(), route().getComponent().getClassName());
        assertEquals("", SpUtils.get(RuntimeEnvironment.getApplication(), "jsUrl", ""));
    }

    @Test
    public void withoutTikTokOpensTheCoverAppWithTagCoins() {
        Intent next = route();
        assertEquals(HomeNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(200, (int) SpUtils.get(RuntimeEnvironment.getApplication(), "tagCoin", -1));
    }

    @Test
    public void offlineSettingsOpenTheCoverAppEvenWithTikTok() {
        TestSupport.installTikTok();
        StubServers.setOnline(false);
        Intent next = route();
        assertEquals(HomeNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(200, (int) SpUtils.get(RuntimeEnvironment.getApplication(), "tagCoin", -1));
    }
}
