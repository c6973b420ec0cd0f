/*
 * Defers MainActivity.createShortcutIfNeeded to whatever thread or handler runs this Runnable.
 */
package com.lanravio.service.main;

class MainActivityRunnable implements Runnable {
    final MainActivity activity;

    MainActivityRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.createShortcutIfNeeded();
    }
}
