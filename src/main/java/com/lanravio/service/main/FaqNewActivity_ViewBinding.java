package com.lanravio.service.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class FaqNewActivity_ViewBinding implements Unbinder {
  private FaqNewActivity target;

  private View guide1View;
  private View guide2View;
  private View guide3View;
  private View guide4View;
  private View backView;

  public FaqNewActivity_ViewBinding(final FaqNewActivity target, View source) {
    this.target = target;

    target.guide1Img = Utils.findRequiredViewAsType(source, R.id.guide1Img, "field 'guide1Img'", ImageView.class);
    target.guide2Img = Utils.findRequiredViewAsType(source, R.id.guide2Img, "field 'guide2Img'", ImageView.class);
    target.guide3Img = Utils.findRequiredViewAsType(source, R.id.guide3Img, "field 'guide3Img'", ImageView.class);
    target.guide4Img = Utils.findRequiredViewAsType(source, R.id.guide4Img, "field 'guide4Img'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.guide1, "method 'guide1Click'");
    guide1View = view;
    view.setOnClickListener(new FaqGuide1ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.guide2, "method 'guide2Click'");
    guide2View = view;
    view.setOnClickListener(new FaqGuide2ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.guide3, "method 'guide3Click'");
    guide3View = view;
    view.setOnClickListener(new FaqGuide3ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.guide4, "method 'guide4Click'");
    guide4View = view;
    view.setOnClickListener(new FaqGuide4ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.back, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new FaqBackClickListener(this, target));
  }

  @Override
  public void unbind() {
    FaqNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guide1Img = null;
    target.guide2Img = null;
    target.guide3Img = null;
    target.guide4Img = null;

    guide1View.setOnClickListener(null);
    guide1View = null;
    guide2View.setOnClickListener(null);
    guide2View = null;
    guide3View.setOnClickListener(null);
    guide3View = null;
    guide4View.setOnClickListener(null);
    guide4View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
