package com.lanravio.service.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lanravio.common.util.SpUtils;
import com.lanravio.service.TestSupport;
import com.lanravio.service.callbacks.ShortCutReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ShortcutManager shortcuts;

    @Before
    public void setUp() {
        TestSupport.servers();
        shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
    }

    private static void resumeAndWait(MainActivity main, int seconds) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static long receiverCalls() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> i.getComponent() != null && ShortCutReceiver.class.getName().equals(i.getComponent().getClassName()))
                .count();
    }

    @Test
    public void pinsTheHomeScreenShortcutTenSecondsAfterResumeOnce() {
        MainActivity main = TestSupport.main();
        assertTrue(shortcuts.getPinnedShortcuts().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        List<ShortcutInfo> pinned = shortcuts.getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals(SplashActivity.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());
        assertTrue((boolean) SpUtils.get(main, "sfwfw", false));
        resumeAndWait(main, 10);
        assertEquals(1, receiverCalls());
    }

    @Test
    public void launcherWithoutPinningIsAskedAgainAtTheNextResume() {
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(false);
        MainActivity main = TestSupport.main();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse((boolean) SpUtils.get(main, "sfwfw", false));
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);
        resumeAndWait(main, 10);
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        assertTrue((boolean) SpUtils.get(main, "sfwfw", false));
    }
}
