package com.lanravio.service.util;

import c.a.a.c_2;

final class PositiveClickCallback implements c.a.a.l.j {
    /**
     * Forwards the positive button press to onConfirm; callback must be non-null.
     */
    @Override public void a(c.a.a.l dialog, c_2 which) {
        callback.onConfirm();
    }

    PositiveClickCallback(DialogUtils.DialogCallback callback) {
        this.callback = callback;
    }

    final DialogUtils.DialogCallback callback;
}
