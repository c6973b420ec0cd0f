/*
 * Receives a broadcast and does nothing but write a debug log entry; no state is read or changed.
 */
package com.lanravio.service.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ShortCutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("ShortCutReceiver", "onReceive: ");
    }
}
