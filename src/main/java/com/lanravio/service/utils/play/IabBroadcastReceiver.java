/*
 * Forwards every received broadcast, whatever its intent, to one optional no-argument
 * BroadcastListener callback.
 */
package com.lanravio.service.utils.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IabBroadcastReceiver extends BroadcastReceiver {


    private BroadcastListener listener;


    @Override
    public void onReceive(Context context, Intent intent) {

        // With no listener set, the broadcast is silently dropped.
        if(null != listener){
            listener.onBroadcast();
        }
    }

    public interface BroadcastListener{

        void onBroadcast();
    }
}
