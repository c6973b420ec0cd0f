/*
 * Fills a TagTypeHolder's copy icon, content text and title fields from its row view by id, each
 * required and type-checked; unbind clears them and the held reference.
 */
package com.lanravio.service.watermark.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class TagDetailAdapter$TagTypeHolder_ViewBinding implements Unbinder {
  private TagDetailAdapter.TagTypeHolder target;

  public TagDetailAdapter$TagTypeHolder_ViewBinding(TagDetailAdapter.TagTypeHolder target,
      View source) {
    this.target = target;

    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    target.tvTagContent = Utils.findRequiredViewAsType(source, R.id.tv_tagContent, "field 'tvTagContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TagDetailAdapter.TagTypeHolder target = this.target;
    // Clearing target first makes any later unbind throw IllegalStateException instead of touching
    // an already-released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCopy = null;
    target.tvTagContent = null;
    target.tvTitle = null;
  }
}
