/*
 * Page events for a WebViewFragment2: a load error hides its WebView, an SSL error cancels the
 * load, a finished page shows the host activity's banner in display modes 0 and 1 and hides it in
 * any other, and a history update clears the history once while needsHistoryRedirect is set.
 */
package app.web;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * 页面跳转事件
 */
public class PageEventClient3 extends WebViewFragment2.WebClient {

    public final WebViewFragment2 hostFragment;

    public PageEventClient3(WebViewFragment2 webViewFragment) {
        // WebClient is an inner class of WebViewFragment2, so the qualified super call supplies
        // its enclosing instance.
        webViewFragment.super();
        this.hostFragment = webViewFragment;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        WebViewFragment2.getWebView(hostFragment).setVisibility(View.GONE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (WebViewFragment2.getDisplayMode(hostFragment) == 0 || WebViewFragment2.getDisplayMode(hostFragment) == 1) {
            WebViewFragment2.getHostActivity(hostFragment).bannerView.setVisibility(View.VISIBLE);
        } else {
            WebViewFragment2.getHostActivity(hostFragment).bannerView.setVisibility(View.GONE);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // The base client handles each update first, the one that triggers the clear included.
        super.doUpdateVisitedHistory(view, url, isReload);

        if (hostFragment.needsHistoryRedirect) {
            hostFragment.needsHistoryRedirect = false;//execute only once
            WebViewFragment2.getWebView(hostFragment).clearHistory();
        }

    }
}
