package com.lanravio.service.watermark.home;

class ApplyWatermarkTask implements Runnable {
    final TagSelectListener listener;
    final WaterImageAdapter.TagItem tagItem;

    ApplyWatermarkTask(TagSelectListener listener, WaterImageAdapter.TagItem tagItem) {
        this.listener = listener;
        this.tagItem = tagItem;
    }

    @Override
    public void run() {
        // The input is photoBitmap, not ivPhoto's current image. The result replaces what ivPhoto
        // shows.
        c.f.a.a.a_2 iconWatermark = new c.f.a.a.a_2(listener.activity, tagItem.iconResId);
        c.f.a.b_2 builder = c.f.a.b_2.a(listener.activity, listener.activity.photoBitmap);
        builder.a(iconWatermark);
        builder.a(true);
        builder.a().a(listener.activity.ivPhoto);
    }
}
