/*
 * Binds WebNewActivity's four views and attaches a debounced click handler on back_web that calls
 * backClick. unbind nulls the views, removes the listener and throws if it is called a second
 * time.
 */
package com.lanravio.service.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class WebNewActivity_ViewBinding implements Unbinder {
  private WebNewActivity target;

  /**
   * Kept only so unbind can detach the listener; the back view has no field on the activity.
   */
  private View backView;

  public WebNewActivity_ViewBinding(final WebNewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.webTitle = Utils.findRequiredViewAsType(source, R.id.webTitle, "field 'webTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.back_web, "method 'backClick'");
    backView = view;
    // The anonymous listener captures the final target parameter, so it keeps calling that
    // activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    WebNewActivity target = this.target;
    // target doubles as the bound flag: non-null means the bindings are live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.webTitle = null;
    target.titleLayout = null;
    target.progressBar = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
