/*
 * Countdown timer that drives auto-scrolling of the pop pager. On each tick it works out the
 * target page from the current one, then posts AutoSwitchPageTask to the UI thread to move there.
 */
package com.lanravio.service.main.post;

import android.os.CountDownTimer;

class PopAutoScrollTimer extends CountDownTimer {
    final PopSubNewFragment fragment;

    PopAutoScrollTimer(PopSubNewFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A tick is skipped while touching is set, and also until the remaining time drops below
        // 3595000 ms.
        if (millisUntilFinished < 3595000 && !fragment.touching) {
            int index = fragment.popViewPager.getCurrentItem();
            // Starting at page 0, the targets run 1, 2, 3. Pages 1 and 2 step forward while
            // currentPage is 0 and back otherwise. At page 3, pageCount becomes 2 and currentPage
            // becomes 1. Touching is also set there, which makes AutoSwitchPageTask skip the move
            // and later ticks skip.
            switch (index) {
                case 0:
                    fragment.pageCount = 1;
                    fragment.currentPage = 0;
                    break;
                case 1:
                case 2:
                    if (fragment.currentPage == 0) {
                        fragment.pageCount++;
                    } else {
                        fragment.pageCount--;
                    }
                    break;
                case 3:
                    fragment.touching = true;
                    fragment.pageCount = 2;
                    fragment.currentPage = 1;
                    break;
            }
            // getActivity returns null once the fragment is detached, and then the UI post is
            // skipped.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new AutoSwitchPageTask(this));
            }
        }
    }

    @Override
    public void onFinish() {
    }
}
