/*
 * Runs work either on the main thread, through a Handler on the main looper, or on a fixed pool of
 * six worker threads. All of it goes through the single shared instance.
 */
package com.lanravio.service.util;

import android.os.Handler;
import android.os.Looper;


import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
    /**
     * Runs the task inline when already on the main thread, so it finishes before the call
     * returns. From any other thread it is queued.
     */
    public final void runOnUiThread(Runnable r) {
        if (this.isMainThread()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    public final void postDelayed(Runnable runnable, long defaultInterval) {
        mainHandler.postDelayed(runnable, defaultInterval);
    }

    public final void execute(Runnable r) {
        workerExecutor.execute(r);
    }

    /**
     * Looper.myLooper() is null on threads without a looper, and null compares as not equal to the
     * main looper.
     */
    private boolean isMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        Looper currentLooper = Looper.myLooper();

        return mainLooper == currentLooper;
    }

    private ThreadUtils() {
    }

    public static final ThreadUtils instance = new ThreadUtils();
    private static final Executor workerExecutor;
    private static final Executor serialExecutor;
    private static final Handler mainHandler;

    static {

        ExecutorService executorService = Executors.newFixedThreadPool(6);
        workerExecutor = executorService;
        executorService = Executors.newFixedThreadPool(1);
        serialExecutor = executorService;
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
