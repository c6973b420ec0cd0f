package com.lanravio.service.main.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanravio.common.util.SpUtils;
import com.lanravio.service.AppConfig;
import com.lanravio.service.R;
import com.lanravio.service.TestSupport;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.main.MainActivity;
import com.lanravio.stubs.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The free page of the coin tab (a tall screen, so that every task row is laid out). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PageFreeFragmentTest {
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    private PageFreeFragment page;

    @Before
    public void setUp() {
        TestSupport.servers();
        screen = open();
        main = screen.get();
        page = find(main.getSupportFragmentManager(), PageFreeFragment.class);
    }

    /** MainActivity with the task rows of its coin tab listed. */
    static ActivityController<MainActivity> open() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.await(() -> {
            PageFreeFragment page = find(screen.get().getSupportFragmentManager(), PageFreeFragment.class);
            return page != null && row(page, "Daily check-in") != null;
        });
        return screen;
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : find(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the body as the backend's seed user "seed-kit", who has 5 coins (the network layer keeps the first application of the JVM). */
    static void asPoorUser(Runnable body) {
        try {
            Field field = RepositoryNewNew.class.getDeclaredField("mContext");
            field.setAccessible(true);
            Context net = (Context) field.get(RepositoryNewNew.getInstacne());
            String own = AppConfig.getDeviceId(net);
            SpUtils.put(net, "SP_DEVICE_ID", "seed-kit");
            try {
                body.run();
            } finally {
                SpUtils.put(net, "SP_DEVICE_ID", own);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The "go" button of the task row with this title. */
    static View row(PageFreeFragment page, String title) {
        RecyclerView list = page.storeRecyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.tv_task_title)).getText().toString())) {
                return row.findViewById(R.id.tv_task_go);
            }
        }
        return null;
    }

    private void tap(String title) {
        TestSupport.click(row(page, title));
    }

    private long calls(String path) {
        return StubServers.requests().stream().filter(r -> r.get("path").equals(path)).count();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? TestSupport.texts(d.getWindow().getDecorView()) : "";
    }

    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void checkInAddsTheDayRewardToTheCoinHeader() {
        CoinFragment header = find(main.getSupportFragmentManager(), CoinFragment.class);
        assertEquals("100", header.tvCoinCount.getText().toString());
        tap("Daily check-in");
        TestSupport.click(page.checkInDialog.findViewById(R.id.view_countdown));
        assertTrue(TestSupport.await(() -> "+10".equals(header.tvAddedCoin.getText().toString())));
        assertFalse(page.checkInDialog.isShowing());
        assertTrue(TestSupport.await(() -> "110".equals(header.tvCoinCount.getText().toString())));
    }

    @Test
    public void secondCheckInOfTheDayShowsTheCountdownUntilTheServerDayChanges() {
        tap("Daily check-in");
        TestSupport.click(page.checkInDialog.findViewById(R.id.view_countdown));
        TestSupport.await(() -> calls("/v1/task/checkIn") == 1 && !page.checkInDialog.isShowing());
        TestSupport.settle(1000);
        tap("Daily check-in");
        TextView go = page.checkInDialog.findViewById(R.id.view_countdown);
        assertTrue(TestSupport.await(() -> go.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d")));
        assertFalse(go.isClickable());
        StubServers.advanceClock(24 * 3600 * 1000L);
        page.checkInDialog.dismiss();
        TestSupport.settle(1000);
        tap("Daily check-in");
        TextView next = page.checkInDialog.findViewById(R.id.view_countdown);
        assertTrue(TestSupport.await(next::isClickable));
    }

    @Test
    public void followShortcutSwitchesToTheFollowTab() {
        ViewPager tabs = main.findViewById(R.id.vp_main);
        tap("Follow us on Instagram");
        assertEquals(1, tabs.getCurrentItem());
    }

    @Test
    public void rateOpensTheStorePageAndIsRewardedOnReturn() {
        tap("Rate us 5 stars");
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.lanravio.service", store.getDataString());
        screen.pause().resume();
        assertTrue(TestSupport.await(() -> dialogText().contains("Thanks for rating us: +50 coins")));
    }

    @Test
    public void whatsAppInviteIsSharedAndCongratulatedOnReturn() {
        install("com.whatsapp");
        tap("Share on WhatsApp");
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        screen.pause().resume();
        assertTrue(TestSupport.await(() -> dialogText().contains("You earned coins!")));
    }

    @Test
    public void facebookInviteWithoutTheAppCopiesTheInviteText() {
        tap("Share on Facebook");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSupport.click(popup.getContentView().findViewById(R.id.copy_button));
        ClipboardManager clip = main.getSystemService(ClipboardManager.class);
        assertEquals("Invite a friend and both of you get coins", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void instagramShareClaimNeedsATikTokLogin() {
        tap("Instagram");
        assertEquals("com.lanravio.service.LaunchNewActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, calls("/v1/task/share"));
    }

    @Test
    public void customAdInstallIsRewardedOnReturn() {
        tap("Install Wallet");
        Dialog confirm = ShadowDialog.getLatestDialog();
        TestSupport.click(confirm.findViewById(com.afollestad.materialdialogs.R.id.md_buttonDefaultPositive));
        assertEquals("market://details?id=com.influnce.wallet", shadowOf(main).getNextStartedActivity().getDataString());
        screen.pause().resume();
        assertTrue(TestSupport.await(() -> dialogText().contains("Install Wallet done: +100 coins")));
    }

    @Test
    public void finishProfileOpensTheProfileOfALinkedInstagramAccount() {
        new com.lanravio.service.ins.InstagramSession(main).saveUser(
                new com.lanravio.service.entity.InsUserInfoEntity("17", "Demo", "token", "demo.insta", "https://i.instagram.com/avatar/demo.insta.png"));
        org.greenrobot.eventbus.EventBus.getDefault().post("insLoginSuccess");
        tap("Finish your profile");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.lanravio.service.main.account.ProfileNewActivity", next.getComponent().getClassName());
    }
}
