package com.lanravio.service.util;

import c.a.a.c_2;

final class SingleButtonClickCallback implements c.a.a.l.j {
    /**
     * The only button in showConfirmDialog; forwards the press to onConfirm.
     */
    @Override public void a(c.a.a.l dialog, c_2 which) {
        callback.onConfirm();
    }

    SingleButtonClickCallback(DialogUtils.DialogCallback callback) {
        this.callback = callback;
    }

    final DialogUtils.DialogCallback callback;
}
