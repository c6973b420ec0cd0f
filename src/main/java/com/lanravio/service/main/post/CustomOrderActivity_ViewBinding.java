/*
 * Binds CustomOrderActivity's content and email fields and attaches debounced click listeners that
 * call submit and back. unbind nulls those fields and removes both listeners, and throws if it is
 * called again.
 */
package com.lanravio.service.main.post;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class CustomOrderActivity_ViewBinding implements Unbinder {
  private CustomOrderActivity target;

  /**
   * Kept only so unbind can remove the listener from the submit view.
   */
  private View submitView;

  private View backView;

  public CustomOrderActivity_ViewBinding(final CustomOrderActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    // findRequiredView throws if this id is missing from the layout; the string names the method
    // for that error.
    view = Utils.findRequiredView(source, 2131361943, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, 2131362215, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    CustomOrderActivity target = this.target;
    // A second call throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.email = null;

    // Removing the listeners drops each view's reference to the anonymous class that captures the
    // activity.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
