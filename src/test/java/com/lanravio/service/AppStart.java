package com.lanravio.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.lanravio.service.main.SplashActivity;
import com.lanravio.stubs.StubServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The start command (see README): starts the stub servers, launches SplashActivity as the launcher
 * would, follows each screen it starts and prints what the screen shows once its requests are
 * answered.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static final Logger HTTP_LOG = Logger.getLogger("okhttp3");

    @Test
    public void start() {
        HTTP_LOG.setLevel(Level.WARNING);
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
            System.out.println("-> " + current.getClass().getSimpleName() + " starts " + next.getComponent().getShortClassName());
            screen = Robolectric.buildActivity(classOf(next), next).setup().get();
            waitForServers();
            show(screen);
        }
        System.out.println("=== " + StubServers.requests().size() + " requests reached the stub servers ===");
    }

    /** Runs the screen until the servers have had no new request for a second (at most 20 s). */
    private static void waitForServers() {
        int[] seen = {-1};
        long[] quietSince = {System.currentTimeMillis()};
        TestSupport.await(() -> {
            int now = StubServers.requests().size();
            if (now != seen[0]) {
                seen[0] = now;
                quietSince[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quietSince[0] >= 1000;
        });
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Prints the screen's texts; a screen with pages (the main tabs) is printed page by page. */
    private static void show(Activity screen) {
        System.out.println("=== " + screen.getClass().getSimpleName() + " ===");
        ViewPager pager = firstPager(screen.getWindow().getDecorView());
        if (pager == null || pager.getAdapter() == null) {
            System.out.println(TestSupport.texts(screen));
            return;
        }
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(pager.getChildAt(i));
        }
        pages.sort(Comparator.comparingInt(View::getLeft));
        pager.setVisibility(View.GONE);
        System.out.println(TestSupport.texts(screen));
        pager.setVisibility(View.VISIBLE);
        for (int i = 0; i < pages.size(); i++) {
            System.out.println("--- page " + (i + 1) + ": " + pager.getAdapter().getPageTitle(i) + " ---");
            System.out.println(TestSupport.texts(pages.get(i)));
        }
    }

    private static ViewPager firstPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = firstPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
