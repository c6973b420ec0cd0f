package com.lanravio.service.util;

import c.a.a.c_2;

final class NegativeClickCallback implements c.a.a.l.j {
    /**
     * Forwards the negative button press to onCancel; callback must be non-null.
     */
    @Override public void a(c.a.a.l dialog, c_2 which) {
        callback.onCancel();
    }

    NegativeClickCallback(DialogUtils.DialogCallback callback) {
        this.callback = callback;
    }

    final DialogUtils.DialogCallback callback;
}
