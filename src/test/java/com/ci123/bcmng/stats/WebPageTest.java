/*
 * Drives UniversalWebViewActivity through Robolectric's ShadowWebView. The shadow records loaded
 * urls and lets the test call the activity's WebViewClient and WebChromeClient by hand. Before
 * each test, open builds a page from the url extra and keeps its WebView.
 */
package com.ci123.bcmng.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.UniversalWebViewActivity;

import com.ci123.bcmng.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class WebPageTest extends AppTest {

    private static final String URL = "http://m.mng.example/week/experience_list.php";
    private UniversalWebViewActivity page;
    private WebView web;

    @Before
    public void open() {
        page = Robolectric.buildActivity(UniversalWebViewActivity.class, new Intent().putExtra("url", URL)).setup().get();
        web = page.findViewById(R.id.web_view);
    }

    @Test
    public void loadsTheUrlWithTheAppsUserAgentShowsItsTitleAndRefreshes() {
        ShadowWebView shadow = shadowOf(web);
        assertEquals(URL, shadow.getLastLoadedUrl());
        // contains is used because the app's tag sits inside a longer user-agent string, and the
        // part after Version is left unchecked.
        assertTrue(web.getSettings().getUserAgentString().contains(" Ci123_bcmng/1.0(Android;Build 1;Version "));
        shadow.getWebChromeClient().onReceivedTitle(web, "体验预约");
        assertNotNull(Screen.text(page, "体验预约"));
        // Another page is loaded first, so the reload is shown to return to URL rather than reload
        // whatever is current.
        web.loadUrl(URL + "?week=2");
        page.findViewById(R.id.reload_img).performClick();
        assertEquals(URL, shadow.getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInsideTheSiteAndClosesOnTheFirstPage() {
        ShadowWebView shadow = shadowOf(web);
        // The page start is reported by hand, since the activity hears which page is showing only
        // through its WebViewClient.
        shadow.getWebViewClient().onPageStarted(web, URL + "?week=2", null);
        shadow.setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        // canGoBack is still true here, yet the next back press closes the page, because the page
        // last started is URL itself.
        shadow.getWebViewClient().onPageStarted(web, URL, null);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
