package com.lanravio.service.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lanravio.service.R;
import com.lanravio.service.TestSupport;
import com.lanravio.service.main.store.LeaderBoardNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebNewActivityTest {
    @Test
    public void leaderboardHelpOpensItsTipsPageInApp() {
        TestSupport.servers();
        LeaderBoardNewActivity board = Robolectric.buildActivity(LeaderBoardNewActivity.class).setup().get();
        TestSupport.click(board.findViewById(R.id.leaderboard_faq));
        Intent next = shadowOf(board).getNextStartedActivity();
        assertEquals(WebNewActivity.class.getName(), next.getComponent().getClassName());

        WebNewActivity page = Robolectric.buildActivity(WebNewActivity.class, next).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals("https://cdn.app-service.example/leaderboard-tips.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.progressBar).getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://cdn.app-service.example/help.html"));
        assertEquals("https://cdn.app-service.example/help.html", shadowOf(web).getLastLoadedUrl());
        TestSupport.click(page.findViewById(2131296351));
        assertTrue(page.isFinishing());
    }
}
