package com.lanravio.service.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Link and unlink accounts: Instagram by user name; Facebook sign-in is hidden (not available). */
@RunWith(RobolectricTestRunner.class)
public class AddAccountNewActivityTest {
    private AddAccountNewActivity screen;

    private PopupWindow openLogin() {
        TestSupport.servers();
        screen = Robolectric.buildActivity(AddAccountNewActivity.class).setup().get();
        PopupWindow popup = addRow();
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.fb_login).getVisibility());
        return popup;
    }

    /** The list's row at a position, scrolled into view (each row is as wide as the list). */
    private View row(int position) {
        RecyclerView list = screen.findViewById(R.id.user_recyclerview);
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private PopupWindow addRow() {
        RecyclerView list = screen.findViewById(R.id.user_recyclerview);
        TestSupport.click(row(list.getAdapter().getItemCount() - 1).findViewById(R.id.ll_add_account));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void logIn(PopupWindow popup, String name) {
        ((EditText) popup.getContentView().findViewById(R.id.username_edit)).setText(name);
        TestSupport.click(popup.getContentView().findViewById(R.id.ins_login));
    }

    @Test
    public void linkInstagramThenUnlink() {
        logIn(openLogin(), "demo.insta");
        assertTrue(TestSupport.await(() -> screen.logout.isEnabled()));
        assertTrue(TestSupport.await(() -> TestSupport.texts(screen).contains("demo.insta")));
        // the account picked in the main screen's account switcher is the one logged out
        SpUtils.put(screen, "SP_CURRENT_USERICON_AND_CHANNEL", screen.instagramApp.getAllInsUserInfo().get(0).getUserIcon());
        TestSupport.click(screen.findViewById(R.id.logout));
        TestSupport.click(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.button_txt));
        assertFalse(screen.logout.isEnabled());
        assertFalse(screen.instagramApp.hasAccessToken());
        assertFalse(TestSupport.texts(screen).contains("demo.insta"));
    }

    @Test
    public void tappedAccountIsTheOneLoggedOut() {
        logIn(openLogin(), "demo.insta");
        assertTrue(TestSupport.await(() -> TestSupport.texts(screen).contains("demo.insta")));
        logIn(addRow(), "nora.travels");
        assertTrue(TestSupport.await(() -> screen.adapter.getItemCount() == 3));
        assertTrue(TestSupport.texts(row(1)).contains("nora.travels"));
        TestSupport.click(row(1).findViewById(R.id.ll_user_info));
        TestSupport.click(screen.findViewById(R.id.logout));
        TestSupport.click(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.button_txt));
        assertEquals(1, screen.instagramApp.getAllInsUserInfo().size());
        assertEquals("demo.insta", screen.instagramApp.getAllInsUserInfo().get(0).getUserName());
        assertEquals(1, screen.adapter.users.size());
        assertEquals("demo.insta", screen.instagramApp.getCurrentInsUserName());
        assertTrue(screen.logout.isEnabled());
    }

    @Test
    public void unknownInstagramNameIsRefused() {
        logIn(openLogin(), "no.such.user.here");
        assertTrue(TestSupport.await(() -> "No such username exists".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.logout.isEnabled());
    }
}
