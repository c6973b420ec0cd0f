package com.lanravio.common.net;

import d.a.a.b.b_2;
import d.a.e_2;
import d.a.i_2;
import d.a.q;
import d.a.s;

public class RxHelper {
    /**
     * 实现Observable和Subscriber的线程控制,在主线程中处理返回信息
     */
    public static <T> q<T, T> applySchedulers() {
        return upstream -> upstream.b(d.a.h.b_2.b()).a(b_2.a());
    }

    /**
     * 使用给定 scheduler 的转换器
     */
    public static <T> i_2<T, T> toMain(final s scheduler) {
        // Each call returns a new transformer holding the given scheduler.
        return new SchedulerTransformer<>(scheduler);
    }


    private static <T> e_2<T> createData(final T data) {
        // Emits the single value once, then completes.
        return e_2.a(subscriber -> {
            subscriber.onNext(data);
            subscriber.onComplete();
        }, d.a.a_2.ERROR);
    }

    /**
     * 对服务器返回数据结果的预处理
     */
    public static <T> i_2<BaseBean<T>, T> handResult() {
        // One shared instance serves every T.
        return ResultUnwrapper.INSTANCE;
    }

}
