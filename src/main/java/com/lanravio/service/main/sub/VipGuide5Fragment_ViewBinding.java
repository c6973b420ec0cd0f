/*
 * Links a VipGuide5Fragment to its views: the constructor finds each required view by id under the
 * given root and assigns it to the fragment's field, and unbind clears those fields and drops the
 * fragment reference.
 */
package com.lanravio.service.main.sub;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class VipGuide5Fragment_ViewBinding implements Unbinder {
    private VipGuide5Fragment target;

    public VipGuide5Fragment_ViewBinding(VipGuide5Fragment target, View source) {
        this.target = target;

        target.vipContentStr = Utils.findRequiredViewAsType(source, R.id.vip_content_adv, "field 'vipContentStr'", TextView.class);
        target.adPic = Utils.findRequiredViewAsType(source, R.id.ad_pic, "field 'adPic'", ImageView.class);
    }

    @Override
    public void unbind() {
        VipGuide5Fragment target = this.target;
        // Because target was set to null by the first unbind, a second call throws, so the
        // bindings are cleared at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vipContentStr = null;
        target.adPic = null;
    }
}
