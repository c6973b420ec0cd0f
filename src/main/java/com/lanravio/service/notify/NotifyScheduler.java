package com.lanravio.service.notify;

import android.content.Context;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Schedules the local notifications: one alarm for each time in a payload's ids, which starts
 * NotifyService with the serialized payload.
 */
public class NotifyScheduler {
    public static final String ACTION_NOTIFY = "com.lanravio.service.notify.SHOW";
    public static final String EXTRA_PAYLOAD = "payload";

    public static void schedule(Context context, Map<Integer, NotifyPayload> payloads) {
        if (context == null || payloads == null) {
            return;
        }
        for (Map.Entry<Integer, NotifyPayload> entry : payloads.entrySet()) {
            NotifyPayload payload = entry.getValue();
            Map<String, Serializable> extras = new HashMap<>();
            try {
                extras.put(EXTRA_PAYLOAD, NotifyPayload.serialize(payload));
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }
            for (int i = 0; i < payload.ids.size(); i++) {
                // Each key and time gets its own request code, so no alarm replaces another.
                AlarmScheduler.scheduleAlarm(context, entry.getKey() * 100 + i, payload.ids.get(i), ACTION_NOTIFY, extras);
            }
        }
    }
}
