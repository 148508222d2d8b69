/*
 * Tests the web page screen. It loads its url extra, shows received titles, reloads on refresh and
 * loads same-site links in place. Photo links open the lesson record, and links to other sites go
 * out as ACTION_VIEW.
 */
package com.ci123.bcmng.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ci123.bcmng.AppTest;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.AssistWebViewActivity;
import com.ci123.bcmng.activity.inner.LessonContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class AssistWebPageTest extends AppTest {

    private static final String URL = "http://m.mng.example/cal/list.php";

    private static AssistWebViewActivity open() {
        // Each test builds and sets up a new screen whose url extra is URL.
        return Robolectric.buildActivity(AssistWebViewActivity.class, new Intent().putExtra("url", URL)).setup().get();
    }

    @Test
    public void loadsTheUrlRefreshesAndItsPhotoLinksOpenTheLessonRecord() {
        AssistWebViewActivity page = open();
        WebView web = page.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(URL, shadow.getLastLoadedUrl());
        // Calling the chrome client directly acts as a page reporting its title.
        shadow.getWebChromeClient().onReceivedTitle(web, "课程列表");
        assertNotNull(Screen.text(page, "课程列表"));
        Screen.text(page, "刷新").performClick();
        assertEquals(1, shadow.getReloadInvocations());

        // The override returns true, yet the screen loads the link itself. The last loaded URL
        // changes and no activity is started.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, URL + "?page=2"));
        assertEquals(URL + "?page=2", shadow.getLastLoadedUrl());
        assertNull(shadowOf(page).getNextStartedActivity());
        // The photo link's last segment becomes json_back, with cal_id empty.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "app://cal/photo/202");
        Intent record = shadowOf(page).getNextStartedActivity();
        assertEquals(LessonContentActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("202", record.getStringExtra("json_back"));
        assertEquals("", record.getStringExtra("cal_id"));
    }

    @Test
    public void linksToOtherSitesOpenOutsideThePage() {
        AssistWebViewActivity page = open();
        WebView web = page.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/a.html"));
        // The last loaded URL is still the start URL, so the page itself did not navigate.
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://other.example/a.html", outside.getDataString());
    }
}
