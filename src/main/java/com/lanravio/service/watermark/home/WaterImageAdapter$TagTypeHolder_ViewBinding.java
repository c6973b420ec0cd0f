/*
 * Fills a tag cell holder's icon and wrapper fields by finding each id in the item view and
 * checking its type, and clears both on unbind. A missing id or wrong view class throws during
 * construction, and a second unbind throws because the target reference has already been dropped.
 */
package com.lanravio.service.watermark.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class WaterImageAdapter$TagTypeHolder_ViewBinding implements Unbinder {
  private WaterImageAdapter.TagTypeHolder target;

  public WaterImageAdapter$TagTypeHolder_ViewBinding(WaterImageAdapter.TagTypeHolder target,
      View source) {
    this.target = target;

    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.rlItemWrapper = Utils.findRequiredViewAsType(source, R.id.rl_item_wrapper, "field 'rlItemWrapper'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WaterImageAdapter.TagTypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTag = null;
    target.rlItemWrapper = null;
  }
}
