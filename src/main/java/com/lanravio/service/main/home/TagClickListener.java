/*
 * Answers tag taps in TagNewActivity's flow layout by doing nothing and returning false, which
 * reports each tap as not handled.
 */
package com.lanravio.service.main.home;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class TagClickListener implements TagFlowLayout.OnTagClickListener {
    final TagNewActivity activity;

    TagClickListener(TagNewActivity tagNewActivity) {
        this.activity = tagNewActivity;
    }

    @Override
    public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
        return false;
    }
}
