/*
 * ButterKnife binding for the VIP activity. Its constructor resolves the back button and the three
 * subscription rows by id from the root view and assigns them to the activity's fields; unbind
 * nulls them again. A missing or mistyped view makes the lookup fail with the field name in its
 * message.
 */
package com.lanravio.service.watermark.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class TagVIPNewActivity_ViewBinding implements Unbinder {
  private TagVIPNewActivity activity;

  public TagVIPNewActivity_ViewBinding(TagVIPNewActivity activity, View source) {
    this.activity = activity;

    activity.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    activity.llSub1 = Utils.findRequiredViewAsType(source, R.id.llSub1, "field 'llSub1'", LinearLayout.class);
    activity.llSub2 = Utils.findRequiredViewAsType(source, R.id.llSub2, "field 'llSub2'", LinearLayout.class);
    activity.llSub3 = Utils.findRequiredViewAsType(source, R.id.llSub3, "field 'llSub3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TagVIPNewActivity target = this.activity;
    // Calling unbind twice throws, because the first call cleared the stored activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.ivBack = null;
    target.llSub1 = null;
    target.llSub2 = null;
    target.llSub3 = null;
  }
}
