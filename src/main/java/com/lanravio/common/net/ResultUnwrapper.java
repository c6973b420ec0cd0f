/*
 * Unwraps each server response envelope to its data payload, as one stateless shared transformer.
 */
package com.lanravio.common.net;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import org.reactivestreams.Publisher;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ResultUnwrapper implements FlowableTransformer {
    public static final ResultUnwrapper INSTANCE = new ResultUnwrapper();

    private ResultUnwrapper() {
    }

    @Override
    public Publisher apply(Flowable upstream) {
        // Each item must be a BaseBean. A null getData() becomes an empty Flowable, so that
        // response is dropped without an error and the stream continues.
        return upstream.flatMap(bean -> {
            Object data = ((BaseBean) bean).getData();
            return data == null ? Flowable.empty() : Flowable.just(data);
        });
    }
}
