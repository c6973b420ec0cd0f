package com.lanravio.service.main.home;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

/**
 * The choice is read from the flow layout when the user saves, so a change needs no action here.
 */
class TagSelectListener implements TagFlowLayout.OnSelectListener {
    final TagNewActivity activity;

    TagSelectListener(TagNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Set<Integer> selectPosSet) {
    }
}
