package com.lanravio.service.main.home.adapter;

import android.graphics.drawable.Animatable;

import c.c.g.c.g_2;
import c.c.i.j.e_2;

/**
 * Image-load listener that sizes the holder's share image once the loaded image's width and height
 * are known. Every other callback is a no-op.
 */
class ShareImageListener implements g_2<e_2> {
    final HomeShareAdapter adapter;
    final HomeShareAdapter.ShareViewHolder holder;

    ShareImageListener(HomeShareAdapter adapter, HomeShareAdapter.ShareViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a(String str) {
    }

    @Override
    public void a(String str, e_2 imageInfo) {
    }

    @Override
    public void a(String str, e_2 imageInfo, Animatable animatable) {
        // Only this overload passes the loaded dimensions to the adapter.
        this.adapter.adjustImageSize(this.holder.shareIv, imageInfo.getWidth(), imageInfo.getHeight());
    }

    @Override
    public void a(String str, Throwable th) {
    }

    @Override
    public void b(String str, Object obj) {
    }

    @Override
    public void b(String str, Throwable th) {
    }
}
