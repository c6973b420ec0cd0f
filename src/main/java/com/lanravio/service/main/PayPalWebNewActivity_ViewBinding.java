/*
 * Binds PayPalWebNewActivity's web view, loading indicator and security image, and wires the back
 * view to backClick through a debounced listener. unbind releases these once and throws if it is
 * called again.
 */
package com.lanravio.service.main;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravio.service.widget.loading.AVLoadingIndicatorView;
import com.lanravio.service.R;

public class PayPalWebNewActivity_ViewBinding implements Unbinder {
  private PayPalWebNewActivity target;

  /**
   * Held only so unbind can detach the listener.
   */
  private View backView;

  public PayPalWebNewActivity_ViewBinding(final PayPalWebNewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    target.securityImg = Utils.findRequiredViewAsType(source, R.id.securityImg, "field 'securityImg'", AppCompatImageView.class);
    // back is looked up without a cast because only its click is bound.
    view = Utils.findRequiredView(source, R.id.back, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    PayPalWebNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loading = null;
    target.securityImg = null;

    // Removing the listener drops the activity reference that the anonymous class captured.
    backView.setOnClickListener(null);
    backView = null;
  }
}
