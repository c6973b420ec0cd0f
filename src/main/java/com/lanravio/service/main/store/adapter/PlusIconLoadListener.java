/*
 * Fresco load listener tied to one MostPopularAdapter row holder; the holder's plus view is made
 * visible only when the final image has been set, and every other load event, failure included, is
 * ignored, so the plus view otherwise keeps whatever visibility it had.
 */
package com.lanravio.service.main.store.adapter;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class PlusIconLoadListener implements ControllerListener<ImageInfo> {
    final MostPopularAdapter adapter;
    final MostPopularAdapter.BestViewHolder holder;

    PlusIconLoadListener(MostPopularAdapter adapter, MostPopularAdapter.BestViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onRelease(String s) {
    }

    @Override
    public void onFinalImageSet(String s, ImageInfo imageInfo, Animatable animatable) {
        this.holder.plus.setVisibility(View.VISIBLE);
    }

    @Override
    public void onIntermediateImageSet(String s, ImageInfo result) {
    }

    @Override
    public void onIntermediateImageFailed(String s, Throwable throwable) {
    }

    @Override
    public void onSubmit(String s, Object o) {
    }

    @Override
    public void onFailure(String s, Throwable throwable) {
    }
}
