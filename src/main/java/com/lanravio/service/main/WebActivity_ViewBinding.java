/*
 * Wires a WebActivity's views once its layout is inflated. The constructor looks up each required
 * child of the source view by id, casts it and stores it in the activity's fields, then attaches a
 * click listener to the back image. unbind reverses this, and a second call throws because the
 * first call already cleared target.
 */
package com.lanravio.service.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tik.tok.tiktok.follower.fans.fan.like.analysis.app.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View backClickView;

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.webTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'webTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'titleLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The back image is looked up without a cast and kept in backClickView, because only its
    // listener is needed and the activity has no field for it; unbind uses this reference to
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'backClick'");
    backClickView = view;
    view.setOnClickListener(new WebActivityBackClickListener(this, target));
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.webTitle = null;
    target.titleLayout = null;
    target.progressBar = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
