package com.lanravio.service.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.util.SpUtils;

import com.lanravio.service.LaunchNewActivity;
import com.lanravio.service.R;
import com.lanravio.service.TestSupport;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.main.MainActivity;
import com.lanravio.service.main.SplashActivity;
import com.lanravio.service.service.FollowTaskNotifyWorker;
import com.lanravio.service.tiktok.TikTokAppNew;
import com.lanravio.service.tiktok.TikTokSessionNew;
import com.lanravio.stubs.StubServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tab 1: follow TikTok users for coins, skip, and the tag feed pages. */
@RunWith(RobolectricTestRunner.class)
public class ViewNewFragmentTest {
    private ActivityController<MainActivity> controller;
    private ViewNewFragment tab;

    private void open(boolean login) {
        TestSupport.installTikTok();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(TestSupport.await(() -> shadowOf(splash).peekNextStartedActivity() != null));
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        MainActivity main = controller.get();
        if (login) {
            new TikTokAppNew(main).loginNew(main, "demo_user", new TikTokAppNew.OnLoginCallBackNew() {
                public void onSuccess(com.lanravio.service.tiktok.TikTokUserInfoNew.UserInfo u) { }
                public void onFail(String m) { }
            }, false);
            assertTrue(TestSupport.await(() -> new TikTokSessionNew(main).isLogin()));
        }
        assertTrue(TestSupport.await(() -> tab() != null && tab.currentFeed != null));
        shadowOf(main).clearNextStartedActivities();
    }

    private ViewNewFragment tab() {
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ViewNewFragment) {
                tab = (ViewNewFragment) f;
            }
        }
        return tab;
    }

    private static long requests(String path) {
        return StubServers.requests().stream().filter(r -> r.get("path").equals(path)).count();
    }

    private String followAndOpenedProfile() {
        TestSupport.click(tab.getView().findViewById(R.id.rl_follow));
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        return opened.getDataString();
    }

    @Test
    public void followVerifiedOnReturnCreditsCoins() {
        TestSupport.servers();
        open(true);
        String user = tab.currentFeed.getMedia().getUser_name();
        assertEquals("https://www.tiktok.com/@" + user, followAndOpenedProfile());
        assertEquals("100", tab.tvCoinCount.getText().toString());
        StubServers.tiktokFollow("demo_user", user);
        controller.pause().resume();
        assertTrue(TestSupport.await(() -> "120".equals(tab.tvCoinCount.getText().toString())));
    }

    @Test
    public void skipShowsTheNextUser() {
        TestSupport.servers();
        open(true);
        TestSupport.click(tab.getView().findViewById(R.id.tv_skip));
        TestSupport.settle(100);
        assertEquals("https://www.tiktok.com/@" + ViewNewFragment.feedList.get(1).getMedia().getUser_name(), followAndOpenedProfile());
    }

    @Test
    public void theFollowLimitShowsTheCountdownAndSchedulesTheReminder() throws Exception {
        TestSupport.servers();
        StubServers.tiktokFollow("demo_user", "lena.moves");
        StubServers.tiktokFollow("demo_user", "mia.sketches");
        for (String order : new String[]{"o1", "o2", "o5"}) {
            RepositoryNewNew.getInstacne().callFeedBack(new FeedActionErrorObserver(null) {
                @Override
                public void OnSuccess(BaseBean<String> b) {
                }
            }, order, "tiktok_app", "follow", false, "demo_user");
        }
        assertTrue(TestSupport.await(() -> requests("/v1/feed/feedback") == 3));
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().setExecutor(Runnable::run).build());
        open(true);
        assertEquals("omar.cooks", tab.currentFeed.getMedia().getUser_name());
        followAndOpenedProfile();
        StubServers.tiktokFollow("demo_user", "omar.cooks");
        controller.pause().resume();
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(TestSupport.await(() -> SpUtils.getLong(app, "SP_CONTROL_REMOVE_TIME", 0L) > System.currentTimeMillis()));
        String popup = TestSupport.texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertTrue(popup, popup.contains("when the countdown ends"));
        WorkInfo work = WorkManager.getInstance(app).getWorkInfosByTag("FollowWorker").get().get(0);
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());

        new FollowTaskNotifyWorker(app, new WorkerParameters(work.getId(), Data.EMPTY, work.getTags(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null)).doWork();
        assertEquals(0L, SpUtils.getLong(app, "SP_CONTROL_REMOVE_TIME", 1L));
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2223);
        assertEquals(SplashActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void followWithoutTikTokLoginOpensTheLoginHub() {
        TestSupport.servers();
        open(false);
        TestSupport.click(tab.getView().findViewById(R.id.rl_follow));
        assertEquals(LaunchNewActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        // A follow-count refresh with no TikTok account stored closes its progress again.
        new TikTokAppNew(controller.get()).getFollowCountNew(new LoginCallback(tab), true);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tagPagesAreBuiltFromTheStoredTagsWhenTheSettingsArrive() {
        TestSupport.servers();
        open(false);
        ViewPager pager = tab.getView().findViewById(R.id.home_view_pager);
        assertTrue(TestSupport.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4));
        assertTrue(TestSupport.await(() -> StubServers.requests().stream().anyMatch(
                r -> r.get("path").equals("/v1/feed/list") && r.get("query").startsWith("tag=TikTok_Music"))));
    }

    @Test
    public void theTagChooserSavesTheTagsAndRebuildsThePages() {
        TestSupport.servers();
        open(false);
        ViewPager pager = tab.getView().findViewById(R.id.home_view_pager);
        assertTrue(TestSupport.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4));
        Intent intent = new Intent(controller.get(), TagNewActivity.class)
                .putExtra("titles", SpUtils.getList(controller.get(), "tags").toArray(new String[0]));
        TagNewActivity chooser = Robolectric.buildActivity(TagNewActivity.class, intent).setup().pause().stop().restart().resume().get();
        assertEquals(SpUtils.getList(chooser, "allTags").size(), chooser.tagFlowLayout.getChildCount());
        TestSupport.click(chooser.tagFlowLayout.getChildAt(3));
        TestSupport.click(chooser.findViewById(R.id.save));
        assertTrue(chooser.isFinishing());
        assertEquals(3, SpUtils.getList(chooser, "tags").size());
        assertTrue(TestSupport.await(() -> pager.getAdapter().getCount() == 3));
    }

    @Test
    public void sharingAPostFromATagPageCreditsCoinsOnce() {
        TestSupport.servers();
        open(false);
        HomeRecycleViewNewFragment[] page = new HomeRecycleViewNewFragment[1];
        assertTrue(TestSupport.await(() -> (page[0] = popularPage()) != null));
        RecyclerView list = page[0].homeRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TestSupport.click(list.getChildAt(0).findViewById(R.id.feed_share));
        Intent open = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("100", tab.tvCoinCount.getText().toString());
        share(open);
        assertTrue(TestSupport.await(() -> "105".equals(tab.tvCoinCount.getText().toString())));
        share(open);
        assertTrue(TestSupport.await(() -> "You have already received this reward".equals(ShadowToast.getTextOfLatestToast())));
    }

    private HomeRecycleViewNewFragment popularPage() {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if ("TikTok_Popular".equals(f.getArguments().getString("tag")) && ((HomeRecycleViewNewFragment) f).adapter.getItemCount() > 0) {
                return (HomeRecycleViewNewFragment) f;
            }
        }
        return null;
    }

    private void share(Intent open) {
        ShareNewActivity share = Robolectric.buildActivity(ShareNewActivity.class, open).setup().get();
        TestSupport.click(share.findViewById(R.id.share_open));
        shadowOf(share).receiveResult(shadowOf(share).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(TestSupport.await(share::isFinishing));
    }
}
