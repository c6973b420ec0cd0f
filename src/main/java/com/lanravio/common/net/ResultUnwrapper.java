package com.lanravio.common.net;

import d.a.i_2;

public final class ResultUnwrapper implements i_2 {
    public static final ResultUnwrapper INSTANCE = new ResultUnwrapper();

    /**
     * Private constructor; INSTANCE, returned by RxHelper.handResult, is the only instance.
     */
    private ResultUnwrapper() {
    }
}
