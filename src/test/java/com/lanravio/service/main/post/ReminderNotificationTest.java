package com.lanravio.service.main.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.lanravio.service.TestSupport;
import com.lanravio.service.main.MainActivity;
import com.lanravio.service.notify.NotifyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderNotificationTest {
    @Test
    public void claimSchedulesOneReminderADayLaterThatPostsTheNotification() {
        TestSupport.servers();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = TestSupport.main();
        PostFragment post = (PostFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PostFragment).findFirst().get();
        long before = System.currentTimeMillis();
        post.scheduleNotification();
        post.scheduleNotification();

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        long due = scheduled.get(0).getTriggerAtMs() - before;
        assertTrue(String.valueOf(due), due >= 24 * 3600_000L && due < 24 * 3600_000L + 60_000L);

        alarms.fireAlarm(scheduled.get(0));
        Intent fired = shadowOf(app).getNextStartedService();
        assertEquals(NotifyService.class.getName(), app.getPackageManager().resolveService(fired, 0).serviceInfo.name);
        Robolectric.buildService(NotifyService.class, fired).create().startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertTrue(TestSupport.await(() -> shadowOf(notifications).size() == 1));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Get More Followers Today", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
