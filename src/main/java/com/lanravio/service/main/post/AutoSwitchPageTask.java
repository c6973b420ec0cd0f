/*
 * PopAutoScrollTimer posts this Runnable to the UI thread to animate the pager to the fragment's
 * pageCount. The touching flag is read again when it runs, so a touch that starts after the tick
 * still stops the move.
 */
package com.lanravio.service.main.post;

class AutoSwitchPageTask implements Runnable {
    final PopAutoScrollTimer timer;

    AutoSwitchPageTask(PopAutoScrollTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        if (!timer.fragment.touching) {
            timer.fragment.popViewPager.setCurrentItem(
                    timer.fragment.pageCount, true);
        }
    }
}
