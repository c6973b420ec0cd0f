/*
 * Task that FreeViewObserver hands to ThreadUtils.execute. It reaches the fragment through two
 * parent links and refreshes the app settings.
 */
package com.lanravio.service.main.post;

class RefreshAppSettingRunnable implements Runnable {
    final FreeViewObserver parent;

    RefreshAppSettingRunnable(FreeViewObserver parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.fragment.appSettingViewModel.refreshAppSetting();
    }
}
