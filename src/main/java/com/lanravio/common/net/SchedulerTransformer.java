/*
 * Subscribes upstream work on the scheduler given at construction and delivers every item and
 * terminal signal on the Android main thread.
 */
package com.lanravio.common.net;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.reactivestreams.Publisher;

public final class SchedulerTransformer<T> implements FlowableTransformer<T, T> {
    private final Scheduler scheduler;

    public SchedulerTransformer(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // subscribeOn chooses where the source runs; observeOn moves only the downstream delivery.
        return upstream.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
    }
}
