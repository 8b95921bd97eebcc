/*
 * Watches page events of the fragment's WebView and keeps the URL filtering it inherits. When a
 * page finishes, it shows or hides the tab activity's banner. It clears the back history once when
 * the fragment asks for it, hides the WebView on load errors and cancels loads whose certificate
 * has errors.
 */
package app.web;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

// Only "page monitoring" on the embedded WebView here.
public class PageEventClient extends WebViewFragment.UrlInterceptClient {
	public final WebViewFragment fragment;
	public PageEventClient(WebViewFragment fragment) {
		// The superclass is an inner class of WebViewFragment, so it has to be bound to the same
		// fragment instance this client reports to.
		fragment.super();
		this.fragment = fragment;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Load states 0 and 1 show the banner and any other value hides it; the fragment's field
		// starts at 1.
		if (fragment.getLoadState() == 0 || fragment.getLoadState() == 1) {
			fragment.getTabActivity().bannerView.setVisibility(View.VISIBLE);
		}else {
			fragment.getTabActivity().bannerView.setVisibility(View.GONE);
		}
		super.onPageFinished(view, url);
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		super.doUpdateVisitedHistory(view, url, isReload);
		// This runs after the new entry is recorded, so clearing here keeps only the page just
		// loaded. handleBackKey sets the flag before it jumps to the first entry, which is why the
		// next back press finds no history.
		if (fragment.clearHistoryPending) {
			fragment.clearHistoryPending = false;
			WebViewFragment.getWebView(fragment).clearHistory();
		}
	}

	// hide WebView when error occurs
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		WebViewFragment.getWebView(fragment).setVisibility(View.GONE);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel(); // 拒绝证书无效的网站
	}

}
