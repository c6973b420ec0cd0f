/*
 * Keeps fragment.guideDismissed in step with the guide view: opening the guide sets it to true and
 * closing it sets it to false.
 */
package com.lanravio.service.main.post;

import com.lanravio.service.widget.guide.GuideView;

class GuideStateListener implements GuideView.GuideListener {
    final PostFragment fragment;

    GuideStateListener(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGuideOpen() {
        fragment.guideDismissed = true;
    }

    @Override
    public void onClose() {
        fragment.guideDismissed = false;
    }
}
