/*
 * Page events for a WebFragment: a load error hides its WebView, an SSL error cancels the load, a
 * finished page shows the host activity's banner in page modes 0 and 1 and hides it otherwise, and
 * a history update clears the history once when backToFirst is set.
 */
package app.web;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public class PageEventClient2 extends WebFragment.UrlInterceptClient
{
	public final WebFragment webFragment;
	public PageEventClient2(WebFragment webFragment)
	{
		// UrlInterceptClient is an inner class of WebFragment, so the qualified super call
		// supplies its enclosing instance.
		webFragment.super();
		this.webFragment=webFragment;
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		WebFragment.getWebView(webFragment).setVisibility(View.GONE);//隐藏网页
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		handler.cancel();
	}
    @Override
    public void onPageFinished(WebView view, String url) {
	if(WebFragment.getPageMode(webFragment) == 0||WebFragment.getPageMode(webFragment) == 1) {
		 WebFragment.getHost(webFragment).bannerView.setVisibility(View.VISIBLE);
		 }else {
		 WebFragment.getHost(webFragment).bannerView.setVisibility(View.GONE);
		 }
	super.onPageFinished(view, url);
    }
    
    @Override
    public void doUpdateVisitedHistory(WebView view, String url,
    		boolean isReload) {
    	super.doUpdateVisitedHistory(view, url, isReload);
    	if(webFragment.backToFirst){
    		webFragment.backToFirst = false;
    		WebFragment.getWebView(webFragment).clearHistory();
    	}
    }
}
