package com.lanravio.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanravio.service.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the stub servers, launches SplashActivity as the launcher
 * would, follows each screen it starts and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        TestSupport.servers();
        TestSupport.installTikTok();
        Activity screen = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        show(screen);
        for (int hop = 0; hop < 3; hop++) {
            Activity current = screen;
            TestSupport.await(() -> shadowOf(current).peekNextStartedActivity() != null);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                break;
            }
            screen = Robolectric.buildActivity(classOf(next), next).setup().get();
            TestSupport.settle(3000);
            show(screen);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(Activity screen) {
        System.out.println("=== " + screen.getClass().getSimpleName() + " ===");
        System.out.println(TestSupport.texts(screen));
    }
}
