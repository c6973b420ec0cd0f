/*
 * When the post adapter reports that it has loaded, this asks the fragment for the "guideFree"
 * guide, but only while MainActivity.currentTabIndex is 0.
 */
package com.lanravio.service.main.post;

import com.lanravio.service.main.MainActivity;
import com.lanravio.service.main.adapter.FbPostAdapter;

class GuideFreeListener implements FbPostAdapter.OnLoadedListener {
    final PostFragment fragment;

    GuideFreeListener(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded() {
        if (MainActivity.currentTabIndex == 0) {
            fragment.needGuide("guideFree");
        }
    }
}
