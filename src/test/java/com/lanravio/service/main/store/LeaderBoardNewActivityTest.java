package com.lanravio.service.main.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.TestSupport;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.Popular;
import com.lanravio.service.entity.PopularUpEvent;
import com.lanravio.service.main.MainActivity;
import com.lanravio.stubs.StubServers;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The weekly leaderboard and the withdrawal of a leaderboard prize. */
@RunWith(RobolectricTestRunner.class)
public class LeaderBoardNewActivityTest {
    private ActivityController<WithdrawRecordNewActivity> records;

    /** Takes the records screen down, so that its layout listener does not outlive the test. */
    @After
    public void tearDown() {
        if (records != null) {
            records.pause().stop().destroy();
        }
    }

    @Before
    public void setUp() {
        TestSupport.servers();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void fourthFeedActionInvitesToTheLeaderboardWhichShowsTheWeek() {
        MainActivity main = TestSupport.main();
        SpUtils.put(main, "SP_DO_F_L_COUNT", 3);
        EventBus.getDefault().post("feedActions");
        TestSupport.click(popup().getContentView().findViewById(R.id.close));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(0, next.getIntExtra("page", -1));
        LeaderBoardNewActivity board = Robolectric.buildActivity(LeaderBoardNewActivity.class, next).setup().get();
        BestContributorNewFragment best = PageFreeFragmentTest.find(board.getSupportFragmentManager(), BestContributorNewFragment.class);
        assertTrue(TestSupport.await(() -> best.deadLine.getText().toString().startsWith("Deadline")));
        assertEquals("999+", best.rankNum.getText().toString());
        assertEquals(View.VISIBLE, best.emptyTv.getVisibility());

        // A popular ranking that comes first shows its own last week once its tab is picked.
        Popular.Data popular = new Popular.Data();
        popular.setLastWeek(new Popular.Data.LastWeek());
        popular.getLastWeek().setNo(3);
        EventBus.getDefault().post(new PopularUpEvent(popular, 1));
        board.onTabSelect(1);
        assertTrue(TestSupport.texts(popup().getContentView()).contains("Rank: 3"));
    }

    /** Likes a post this week, lets the week close, and follows the prize popup of the leaderboard to the withdraw records. */
    private void prizeWon() {
        RepositoryNewNew.getInstacne().callFeedBack(new Observer<BaseBean<String>>() {
            public void OnSuccess(BaseBean<String> data) { }
            public void OnFail(String msg) { }
            public void OnCompleted() { }
            public void OnDisposable(Disposable d) { }
        }, "o4", "tiktok_like", "like", false);
        TestSupport.await(() -> StubServers.requests().stream().anyMatch(r -> r.get("path").equals("/v1/feed/feedback")));
        StubServers.advanceClock(7 * 24 * 3600 * 1000L);
        LeaderBoardNewActivity board = Robolectric.buildActivity(LeaderBoardNewActivity.class).setup().get();
        assertTrue(TestSupport.await(() -> popup() != null && popup().getContentView().findViewById(R.id.tv_i_see) != null));
        assertTrue(TestSupport.texts(popup().getContentView()).contains("$10"));
        TestSupport.click(popup().getContentView().findViewById(R.id.tv_i_see));
        Intent next = shadowOf(board).getNextStartedActivity();
        records = Robolectric.buildActivity(WithdrawRecordNewActivity.class, next).setup();
        RecyclerView list = records.get().withdrawRv;
        assertTrue(TestSupport.await(() -> list.getChildCount() == 1));
        TestSupport.click(list.getChildAt(0).findViewById(R.id.button));
    }

    private static void enter(String nick, String email) {
        View form = popup().getContentView();
        ((EditText) form.findViewById(R.id.game_nickname_tv)).setText(nick);
        ((EditText) form.findViewById(R.id.email)).setText(email);
        TestSupport.click(form.findViewById(R.id.cancel));
    }

    @Test
    public void prizeOfAClosedWeekIsWithdrawnToTheGivenEmail() {
        prizeWon();
        enter("kai", "kai@example.com");
        TestSupport.click(popup().getContentView().findViewById(R.id.cancel));
        assertTrue(TestSupport.await(() -> TestSupport.texts(popup().getContentView()).contains("Your withdrawal of $10 is being processed")));
        assertTrue(StubServers.requests().stream().anyMatch(r -> r.get("path").equals("/v1/leaderboard/withdraw")
                && r.get("body").contains("kai###kai@example.com")));
    }

    @Test
    public void withdrawalWithAnInvalidEmailIsRefused() {
        prizeWon();
        enter("kai", "kai-at-example");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.withdraw_input_error), ShadowToast.getTextOfLatestToast());
        assertTrue(StubServers.requests().stream().noneMatch(r -> r.get("path").equals("/v1/leaderboard/withdraw")));
    }
}
