package com.lanravio.service.util;

import android.view.View;

import d.a.d.d_2;

final class HideViewConsumer implements d_2<Long> {
    @Override
    public void accept(Long aLong) throws Exception {
        view.setVisibility(View.INVISIBLE);
    }

    HideViewConsumer(View view) {
        this.view = view;
    }

    final View view;
}
