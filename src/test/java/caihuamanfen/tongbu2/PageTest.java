/*
 * Runs each test for all three pages; each row gives a link the page swallows and the field its
 * fragment reads for the banner mode. open starts the activity, shows the page and keeps its
 * WebView, and the tests call the WebViewClient and WebChromeClient the page set on it, read back
 * from the shadow, to check links, requests, visibility, the back key, fullscreen video and
 * injected scripts.
 */
package caihuamanfen.tongbu2;

import static caihuamanfen.tongbu2.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.web.net.HostProvider;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSslErrorHandler;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** Links, requests, page events, back key, fullscreen video and scripts on each page, through the clients the page sets on its WebView. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PageTest {
    @Parameters(name = "page {0}")
    public static Collection<Object[]> pages() {
        // Rows: page index, a link the page's client consumes even with text appended, and the
        // banner mode field to set by reflection.
        return Arrays.asList(
                new Object[] {0, "https://promo-one.example/page.html", "loadState"},
                new Object[] {1, "https://jcyjzx.com/wwxx/1207ywsb.html", "displayMode"},
                new Object[] {2, "http://www.yygjuu.club/hmwwxx/", "pageMode"});
    }

    final int page;
    final String promoLink;
    final String modeField;

    public PageTest(int page, String promoLink, String modeField) {
        this.page = page;
        this.promoLink = promoLink;
        this.modeField = modeField;
    }

    MBVaTabActGHS activity;
    WebView webView;

    /**
     * Starts a fresh activity each time, so a test may call it again after changing
     * HostProvider.host.
     */
    void open() {
        activity = start();
        show(activity, page);
        webView = webView(activity, page);
    }

    WebViewClient client() {
        return shadowOf(webView).getWebViewClient();
    }

    WebChromeClient chrome() {
        return shadowOf(webView).getWebChromeClient();
    }

    boolean back() {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @After
    public void restoreHost() {
        HostProvider.host = "m.leleketang.com/zuowen/";
    }

    @Test
    public void linksArePromoBlockedWebLoadedOrHandedToAnotherApp() {
        open();
        // The promo link with text appended is still consumed, as is the first app scheme, yet
        // neither starts an activity; the site's own http and https links return false so the
        // WebView loads them.
        assertTrue(client().shouldOverrideUrlLoading(webView, promoLink + "x"));
        assertTrue(client().shouldOverrideUrlLoading(webView, "alipays://platformapi/startapp"));
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        assertFalse(client().shouldOverrideUrlLoading(webView, "http://m.leleketang.com/a.html"));
        assertFalse(client().shouldOverrideUrlLoading(webView, "https://m.leleketang.com/b.html"));
        // A second app scheme is consumed and handed to the system as an ACTION_VIEW intent
        // carrying the link as its data.
        assertTrue(client().shouldOverrideUrlLoading(webView, "weixin://dl/business"));
        Intent other = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals(Uri.parse("weixin://dl/business"), other.getData());
    }

    @Test
    public void listedImagesAreLocalBlockedUrlsEmptyAndTheRestPass() throws Exception {
        open();
        // The url's upper-case letters still match a listed image, because the client lowercases
        // the url before ResourceFilter checks it; the answer is the replace.png asset served as
        // image/png.
        WebResourceResponse image = client().shouldInterceptRequest(webView, "http://m.leleketang.com/IMAGES/Logo_1.PNG");
        assertEquals("image/png", image.getMimeType());
        try (InputStream asset = RuntimeEnvironment.getApplication().getAssets().open("replace.png")) {
            assertArrayEquals(asset.readAllBytes(), image.getData().readAllBytes());
        }
        // A blocked request gets a response with no data rather than null, so the WebView uses
        // that empty answer instead of fetching.
        WebResourceResponse blocked = client().shouldInterceptRequest(webView, "https://POS.baidu.com/s?id=1");
        assertNull(blocked.getData());
        assertNull(client().shouldInterceptRequest(webView, "http://m.leleketang.com/zuowen/1.html"));
    }

    @Test
    public void pageFinishedShowsOrHidesTheBannerByThePageMode() {
        open();
        // The default mode shows the banner; setting the fragment's mode field to 2 makes the next
        // finished page hide it, as only modes 0 and 1 show it.
        client().onPageFinished(webView, "http://m.leleketang.com/zuowen/");
        assertEquals(View.VISIBLE, activity.bannerView.getVisibility());
        Object fragment = new Object[] {activity.webViewFragment, activity.webViewFragment2, activity.webFragment}[page];
        ReflectionHelpers.setField(fragment, modeField, 2);
        client().onPageFinished(webView, "http://m.leleketang.com/zuowen/");
        assertEquals(View.GONE, activity.bannerView.getVisibility());
    }

    @Test
    public void aLoadErrorHidesThePageAndSslErrorsAreCancelled() {
        open();
        // A load error hides the WebView, and an SSL error is answered by cancel, which the shadow
        // handler records.
        client().onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused", "http://m.leleketang.com/zuowen/");
        assertEquals(View.GONE, webView.getVisibility());
        SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
        client().onReceivedSslError(webView, handler, null);
        assertTrue(((ShadowSslErrorHandler) Shadow.extract(handler)).wasCancelCalled());
    }

    @Test
    public void backGoesBackOrQuitsWithADialog() {
        open();
        // With no history, back is still consumed and opens the quit dialog, which cancel
        // dismisses.
        assertTrue(back());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(R.id.textView_canel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowWebView shadow = shadowOf(webView);
        shadow.pushEntryToHistory("http://m.leleketang.com/zuowen/");
        shadow.pushEntryToHistory("http://m.leleketang.com/zuowen/2.html");
        // With two entries, back calls goBack once and opens no dialog, so the count stays at the
        // earlier one.
        assertTrue(back());
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals(1, dialogsShown());
    }

    @Test
    public void backFromAListedVideoPageJumpsToTheFirstEntryAndClearsTheHistoryOnce() {
        open();
        ShadowWebView shadow = shadowOf(webView);
        shadow.pushEntryToHistory("http://m.leleketang.com/zuowen/");
        shadow.pushEntryToHistory("https://tv.cctv.com/v/v3/abc.html");
        // When the current entry is a listed video page, back loads the first entry's url instead
        // of going back, and the next history update clears the history.
        assertTrue(back());
        assertEquals("http://m.leleketang.com/zuowen/", shadow.getLastLoadedUrl());
        assertEquals(0, shadow.getGoBackInvocations());
        client().doUpdateVisitedHistory(webView, "http://m.leleketang.com/zuowen/", false);
        assertTrue(shadow.wasClearHistoryCalled());
    }

    @Test
    public void fullscreenVideoTurnsLandscapeAndBackRestoresThePage() {
        open();
        View video = new View(activity);
        boolean[] hidden = {false};
        // Showing a custom view places it in a container, turns the screen landscape, shows the
        // container and hides the WebView.
        chrome().onShowCustomView(video, () -> hidden[0] = true);
        FrameLayout container = (FrameLayout) video.getParent();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        // Back in fullscreen is consumed by leaving it: portrait again, container emptied, WebView
        // shown, the hide callback run, and no quit dialog.
        assertTrue(back());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(0, container.getChildCount());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertTrue(hidden[0]);
        assertEquals(0, dialogsShown());
        // The chrome client supplies its own poster, so the default video poster is not null.
        assertNotNull(chrome().getDefaultVideoPoster());
    }

    @Test
    public void aJsAlertBecomesAToast() {
        open();
        boolean[] confirmed = {false};
        JsResult result = new JsResult(r -> confirmed[0] = true);
        // The alert text becomes a toast, the result is confirmed, and true tells the WebView the
        // alert was handled.
        assertTrue(chrome().onJsAlert(webView, "http://m.leleketang.com/", "hello", result));
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertTrue(confirmed[0]);
    }

    @Test
    public void hidingScriptsGoOnlyIntoTheNamedSites() {
        open();
        // At 50 percent progress on the default host and on a second named host, the client loads
        // a script that runs hideOther every 100 ms.
        chrome().onProgressChanged(webView, 50);
        assertEquals("javascript:setInterval(hideOther,100);", shadowOf(webView).getLastLoadedUrl());

        HostProvider.host = "zw.chazidian.com/";
        open();
        chrome().onProgressChanged(webView, 50);
        assertEquals("javascript:setInterval(hideOther,100);", shadowOf(webView).getLastLoadedUrl());

        HostProvider.host = "www.example.org/";
        open();
        chrome().onProgressChanged(webView, 50);
        assertEquals("http://www.example.org/", shadowOf(webView).getLastLoadedUrl());
    }
}
