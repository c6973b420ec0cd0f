package com.lanravio.service.main.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravio.service.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Wires TagNewActivity's fields and click handlers to views found in source; a missing required view
 * throws while binding.
 */
public class TagNewActivity_ViewBinding implements Unbinder {
  private TagNewActivity target;

  private View cancelView;

  private View saveView;

  public TagNewActivity_ViewBinding(final TagNewActivity target, View source) {
    this.target = target;

    View view;
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_tag, "field 'searchView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    TagNewActivity target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagFlowLayout = null;
    target.searchView = null;

    // Listeners are cleared so the views stop holding a reference to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
