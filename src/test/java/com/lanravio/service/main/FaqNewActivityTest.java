package com.lanravio.service.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanravio.service.R;
import com.lanravio.service.TestSupport;
import com.lanravio.service.main.post.PostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaqNewActivityTest {
    @Test
    public void guideImageSwitchesTheMainTab() {
        TestSupport.servers();
        MainActivity main = TestSupport.main();
        Fragment post = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PostFragment).findFirst().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the login hub of the first start
        }
        TestSupport.click(post.getView().findViewById(2131296635));
        Intent faq = shadowOf(main).getNextStartedActivity();
        assertEquals(FaqNewActivity.class.getName(), faq.getComponent().getClassName());

        FaqNewActivity screen = Robolectric.buildActivity(FaqNewActivity.class, faq).setup().get();
        TestSupport.click(screen.findViewById(R.id.guide2));
        assertTrue(screen.isFinishing());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertEquals(1, MainActivity.currentTabIndex);
    }
}
