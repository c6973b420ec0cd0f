package com.lanravio.service.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanravio.service.R;
import com.lanravio.service.TestSupport;
import com.lanravio.service.main.MainActivity;
import com.lanravio.stubs.StubServers;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The payment-failure prompt of the main screen and the feedback form it opens. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackNewActivityTest {
    @Before
    public void setUp() {
        TestSupport.servers();
    }

    private static boolean sent() {
        return StubServers.requests().stream().anyMatch(r -> r.get("path").equals("/v1/log/feedback"));
    }

    @Test
    public void failedPaymentPromptsForFeedbackWhichTheServerRecords() {
        MainActivity main = TestSupport.main();
        EventBus.getDefault().post("PayPalBuyFail");
        TestSupport.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.feedback));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(1008, next.getIntExtra("type", 0));
        FeedbackNewActivity form = Robolectric.buildActivity(FeedbackNewActivity.class, next).setup().get();
        assertEquals(form.getResources().getStringArray(R.array.feedbackType)[1], form.tvSpinner.getText().toString());
        form.etContent.setText("PayPal took my money but no coins arrived");
        form.etMail.setText("kai@example.com");
        TestSupport.click(form.btnSubmit);
        assertTrue(TestSupport.await(form::isFinishing));
        assertEquals(form.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
        assertTrue(StubServers.requests().stream().anyMatch(r -> r.get("path").equals("/v1/log/feedback")
                && r.get("body").contains("email=kai@example.com\\ncontent=PayPal took my money but no coins arrived\\ndeviceId=")));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        FeedbackNewActivity form = Robolectric.buildActivity(FeedbackNewActivity.class).setup().get();
        TestSupport.click(form.btnSubmit);
        TestSupport.settle(500);
        assertEquals(form.getString(R.string.enter_content), ShadowToast.getTextOfLatestToast());
        assertTrue(!sent() && !form.isFinishing());
    }
}
