package com.lanravio.service.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.TestSupport;
import com.lanravio.stubs.StubServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Edit profile and user name: the server and the preferences record the change. */
@RunWith(RobolectricTestRunner.class)
public class ProfileNewActivityTest {
    private static boolean serverGot(String text) {
        for (Map<String, String> r : StubServers.requests()) {
            if (r.get("path").equals("/v1/user/info") && r.get("body").contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void genderAndUserNameAreSavedAndShown() {
        TestSupport.servers();
        ActivityController<ProfileNewActivity> controller = Robolectric.buildActivity(ProfileNewActivity.class).setup();
        ProfileNewActivity profile = controller.get();
        TestSupport.click(profile.findViewById(R.id.gender_layout));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSupport.click(popup.getContentView().findViewById(R.id.female));
        assertTrue(TestSupport.await(() -> serverGot("Female")));
        assertEquals("Female", SpUtils.getString(profile, "SP_USER_LOCAL_GENDER", ""));

        TestSupport.click(profile.findViewById(R.id.name_layout));
        UserNameNewActivity name = Robolectric.buildActivity(UserNameNewActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        ((EditText) name.findViewById(R.id.user_name)).setText("  Ana Lee ");
        TestSupport.click(name.findViewById(R.id.ok_button));
        assertTrue(TestSupport.await(name::isFinishing));
        assertTrue(serverGot("Ana Lee"));
        assertEquals("Ana Lee", ((TextView) profile.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void blankUserNameIsNotSent() {
        TestSupport.servers();
        UserNameNewActivity name = Robolectric.buildActivity(UserNameNewActivity.class).setup().get();
        ((EditText) name.findViewById(R.id.user_name)).setText("   ");
        TestSupport.click(name.findViewById(R.id.ok_button));
        TestSupport.settle(500);
        assertFalse(name.isFinishing());
        assertFalse(serverGot(""));
    }
}
