package com.lanravio.service.main.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lanravio.common.util.SpUtils;
import com.lanravio.service.LaunchNewActivity;
import com.lanravio.service.R;
import com.lanravio.service.TestSupport;
import com.lanravio.service.entity.InsUserInfoEntity;
import com.lanravio.service.ins.InstagramSession;
import com.lanravio.service.main.MainActivity;
import com.lanravio.service.widget.UserIcon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The coin header of tab 2: balance, linked-account avatars, login. */
@RunWith(RobolectricTestRunner.class)
public class CoinFragmentTest {
    @Before
    public void setUp() {
        TestSupport.servers();
    }

    @Test
    public void headerShowsTheCoinsAndOpensTheLoginHub() {
        MainActivity main = TestSupport.main();
        CoinFragment header = PageFreeFragmentTest.find(main.getSupportFragmentManager(), CoinFragment.class);
        assertTrue(TestSupport.await(() -> "100".equals(header.tvCoinCount.getText().toString())));
        TestSupport.click(header.getView().findViewById(R.id.to_login));
        assertEquals(LaunchNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linkedInstagramAccountsShowAsAvatarsAndOneCanBeChosen() {
        InstagramSession session = new InstagramSession(RuntimeEnvironment.getApplication());
        session.saveUser(new InsUserInfoEntity("17", "Demo", "t1", "demo.insta", "https://i.instagram.com/avatar/demo.insta.png"));
        session.saveUser(new InsUserInfoEntity("18", "Ben", "t2", "private.ben", "https://i.instagram.com/avatar/private.ben.png"));
        MainActivity main = TestSupport.main();
        CoinFragment header = PageFreeFragmentTest.find(main.getSupportFragmentManager(), CoinFragment.class);
        assertEquals(2, header.userIconLayout.getChildCount());
        UserIcon ben = (UserIcon) header.userIconLayout.getChildAt(1);
        TestSupport.click(ben);
        assertEquals("https://i.instagram.com/avatar/private.ben.png", SpUtils.getString(main, "SP_CURRENT_USERICON_AND_CHANNEL", ""));
        assertTrue(TestSupport.await(() -> ben.getAlpha() == 1f && header.userIconLayout.getChildAt(0).getAlpha() == 0.5f));
    }
}
