package com.lanravio.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanravio.service.ins.InstagramSession;
import com.lanravio.service.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchNewActivityTest {
    @Before
    public void setUp() {
        TestSupport.servers();
    }

    private static LaunchNewActivity hub() {
        return Robolectric.buildActivity(LaunchNewActivity.class).setup().get();
    }

    private static void logIn(LaunchNewActivity hub, String userName) {
        TestSupport.click(hub.findViewById(R.id.get_start));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.loginLayout).getVisibility());
        ((EditText) hub.findViewById(R.id.et_user_name)).setText(userName);
        TestSupport.click(hub.findViewById(R.id.ins_login));
    }

    @Test
    public void firstStartOpensTheHubAndInstagramLogInClosesIt() {
        MainActivity main = TestSupport.main();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LaunchNewActivity.class.getName(), next.getComponent().getClassName());
        LaunchNewActivity hub = Robolectric.buildActivity(LaunchNewActivity.class, next).setup().get();
        logIn(hub, "@demo.insta");
        assertTrue(TestSupport.await(hub::isFinishing));
        assertEquals("demo.insta", new InstagramSession(hub).getCurrentInsUserName());
    }

    @Test
    public void enterLaterAndBackLeaveWithoutAccount() {
        LaunchNewActivity hub = hub();
        TestSupport.click(hub.findViewById(R.id.get_start));
        TestSupport.click(hub.findViewById(R.id.back));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.introLayout).getVisibility());
        assertFalse(hub.isFinishing());
        TestSupport.click(hub.findViewById(R.id.back));
        assertTrue(hub.isFinishing());
        LaunchNewActivity again = hub();
        TestSupport.click(again.findViewById(R.id.enter_later));
        assertTrue(again.isFinishing());
        assertEquals(0, again.instagramApp.getInsUserCount());
    }

    @Test
    public void unknownUserNameIsRefused() {
        LaunchNewActivity hub = hub();
        logIn(hub, "nobody.here");
        assertTrue(TestSupport.await(() -> "No such username exists".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(hub.isFinishing());
        assertEquals(0, hub.instagramApp.getInsUserCount());
    }
}
