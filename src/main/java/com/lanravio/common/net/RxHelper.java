/*
 * Supplies stream transformers that run work off the main thread and deliver results on it, plus
 * the envelope unwrapper for server responses.
 */
package com.lanravio.common.net;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

public class RxHelper {
    /**
     * 实现Observable和Subscriber的线程控制,在主线程中处理返回信息
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // Subscription work runs on the io pool, and downstream callbacks run on the Android main
        // thread.
        return upstream -> upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 使用给定 scheduler 的转换器
     */
    public static <T> FlowableTransformer<T, T> toMain(final Scheduler scheduler) {
        return new SchedulerTransformer<>(scheduler);
    }


    private static <T> Flowable<T> createData(final T data) {
        // Emits the one item, then completes; with BackpressureStrategy.ERROR, a subscriber that
        // has requested nothing gets MissingBackpressureException.
        return Flowable.create(subscriber -> {
            subscriber.onNext(data);
            subscriber.onComplete();
        }, io.reactivex.BackpressureStrategy.ERROR);
    }

    /**
     * 对服务器返回数据结果的预处理
     */
    public static <T> FlowableTransformer<BaseBean<T>, T> handResult() {
        // Returns the shared raw-typed instance; the unchecked type matches because it emits each
        // BaseBean's data of type T.
        return ResultUnwrapper.INSTANCE;
    }

}
