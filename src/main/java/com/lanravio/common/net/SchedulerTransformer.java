package com.lanravio.common.net;

import d.a.i_2;
import d.a.s;

public final class SchedulerTransformer<T> implements i_2<T, T> {
    private final s scheduler;

    /**
     * Holds the scheduler passed to RxHelper.toMain, one instance per call.
     */
    public SchedulerTransformer(s scheduler) {
        this.scheduler = scheduler;
    }
}
