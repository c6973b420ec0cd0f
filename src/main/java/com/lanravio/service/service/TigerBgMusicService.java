/*
 * Plays the raw tiger_bg track on a loop from service creation until the service is destroyed, and
 * returns no binder to clients.
 */
package com.lanravio.service.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.lanravio.service.R;

public class TigerBgMusicService extends Service {

    private MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.tiger_bg);
            player.setLooping(true);
        }
        // Playback starts only here, so later startService calls on a running service do not
        // restart the track.
        player.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.pause();
        player.stop();
    }
}
