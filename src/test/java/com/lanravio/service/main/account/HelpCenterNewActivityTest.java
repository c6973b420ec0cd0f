package com.lanravio.service.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanravio.service.R;
import com.lanravio.service.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Help center: a question opens its answer; WhatsApp contact needs the WhatsApp app. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterNewActivityTest {
    @Test
    public void aQuestionOpensItsAnswer() {
        TestSupport.servers();
        HelpCenterNewActivity help = Robolectric.buildActivity(HelpCenterNewActivity.class).setup().get();
        TestSupport.click(help.findViewById(R.id.q2_layout));
        Intent next = shadowOf(help).getNextStartedActivity();
        QANewActivity qa = Robolectric.buildActivity(QANewActivity.class, next).setup().get();
        String shown = TestSupport.texts(qa);
        assertTrue(shown, shown.contains("Question 2"));
        assertTrue(shown, shown.contains(help.getResources().getStringArray(R.array.faq_answer)[0]));
    }

    @Test
    public void whatsAppContactWithoutWhatsAppShowsATip() {
        TestSupport.servers();
        HelpCenterNewActivity help = Robolectric.buildActivity(HelpCenterNewActivity.class).setup().get();
        TestSupport.click(help.findViewById(R.id.ll_contact_whatsapp));
        assertEquals("WhatsApp is not installed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(help).getNextStartedActivity());
    }
}
