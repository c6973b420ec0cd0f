package com.lanravio.service.notify;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Started by the alarms of NotifyScheduler: shows the payload's notification, which opens its
 * target activity.
 */
public class NotifyService extends IntentService {
    private static final String CHANNEL_ID = "push";

    public NotifyService() {
        super("NotifyService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !NotifyScheduler.ACTION_NOTIFY.equals(intent.getAction())) {
            return;
        }
        NotifyPayload payload;
        try {
            payload = NotifyPayload.deserialize(intent.getStringExtra(NotifyScheduler.EXTRA_PAYLOAD));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String channelId = payload.channel != null ? payload.channel : CHANNEL_ID;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(payload.flags)
                .setContentTitle(payload.title)
                .setContentText(payload.content)
                .setTicker(payload.ticker)
                .setAutoCancel(true);
        if (payload.targetActivity != null) {
            Intent open = new Intent(this, payload.targetActivity);
            builder.setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        NotificationManagerCompat.from(this).notify(payload.notifyId != null ? payload.notifyId : 0, builder.build());
    }
}
