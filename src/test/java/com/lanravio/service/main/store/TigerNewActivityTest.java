package com.lanravio.service.main.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.lanravio.service.R;
import com.lanravio.service.TestSupport;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.main.MainActivity;
import com.lanravio.service.service.TigerBgMusicService;
import com.lanravio.stubs.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The slot machine, opened from its task row, with its background music. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TigerNewActivityTest {
    private Application app;

    @Before
    public void setUp() {
        TestSupport.servers();
        app = RuntimeEnvironment.getApplication();
        for (int raw : new int[]{R.raw.tiger_bg, R.raw.jackpot}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    private static TigerNewActivity slots() {
        MainActivity main = PageFreeFragmentTest.open().get();
        PageFreeFragment page = PageFreeFragmentTest.find(main.getSupportFragmentManager(), PageFreeFragment.class);
        TestSupport.click(PageFreeFragmentTest.row(page, "Slot machine"));
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(TigerNewActivity.class, next).setup().get();
    }

    @Test
    public void spinMovesTheCoinsByTheBetAndThePayoutWithMusicPlaying() {
        TigerNewActivity slots = slots();
        Intent music = shadowOf(app).getNextStartedService();
        assertEquals(TigerBgMusicService.class.getName(), music.getComponent().getClassName());
        Robolectric.buildService(TigerBgMusicService.class, music).create().startCommand(0, 1);
        assertEquals("100", slots.userCoinNumTotal.getText().toString());
        TestSupport.click(slots.startBtn);
        assertTrue(TestSupport.await(() -> !slots.requestSent && slots.startBtn.isEnabled()));
        int shown = Integer.parseInt(slots.userCoinNumTotal.getText().toString());
        int deferredBet = slots.freeSpins > 0 ? 5 : 0;
        slots.finish();
        LiveData<AppSettings> server = new AppSettingViewModel().refreshAppSetting();
        TestSupport.await(() -> server.getValue() != null);
        assertEquals(server.getValue().user.coins + deferredBet, shown);
        assertTrue(StubServers.requests().stream().anyMatch(r -> r.get("path").equals("/v1/tiger/roll")));
    }

    @Test
    public void betAboveTheCoinsIsRefused() {
        PageFreeFragmentTest.asPoorUser(() -> {
            TigerNewActivity slots = slots();
            assertEquals("5", slots.userCoinNumTotal.getText().toString());
            TestSupport.click(slots.maxNum);
            assertEquals("90", slots.totalCoinNum.getText().toString());
            TestSupport.click(slots.startBtn);
            Dialog refused = ShadowDialog.getLatestDialog();
            assertTrue(TestSupport.texts(refused.getWindow().getDecorView()).contains("Get more coins to keep spinning?"));
            assertFalse(slots.requestSent);
        });
    }
}
