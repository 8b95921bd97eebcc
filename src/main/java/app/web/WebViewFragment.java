/*
 * Hosts a configured WebView and loads a start page built from HostProvider. On top of it the
 * fragment adds fullscreen video, back-key navigation, a quit dialog, per-site element hiding and
 * request filtering. onAttach stores the tab activity, which the clients use for the banner,
 * orientation, toasts and assets, and the fragment lifecycle runs it before onCreateView installs
 * the clients and starts the first load. Fullscreen video moves between the WebView and a
 * FrameLayout through customView and customViewCallback. handleBackKey, PageEventClient and the
 * chrome client all read and change the same visibility and history state.
 */
package app.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.web.net.HostProvider;
import caihuamanfen.tongbu2.HJQuitDialsSDF;
import caihuamanfen.tongbu2.MBVaTabActGHS;
import caihuamanfen.tongbu2.R;

import java.io.IOException;
import java.io.InputStream;

public class WebViewFragment extends Fragment {
	// webview
	public WebView webView;
	/**
	 * Set in onAttach by casting the host activity; it stays null until then.
	 */
	public MBVaTabActGHS tabActivity;
	/**
	 * Non-null only while a fullscreen video view is shown; hasCustomView and both chrome
	 * callbacks branch on it.
	 */
	public View customView;
	public WebChromeClient.CustomViewCallback customViewCallback;
	/**
	 * Kept so that hideCustomView can run the same restore steps as the page does when it leaves
	 * fullscreen.
	 */
	public VideoChromeClient chromeClient;
	/**
	 * Holds the fullscreen video view and is visible only while one is attached.
	 */
	public FrameLayout container;
	/**
	 * PageEventClient reads it: 0 or 1 shows the banner. It starts at 1, so the banner shows
	 * unless another value is set.
	 */
	public int loadState = 1;
	// set before loading the first history entry; the history is cleared once that entry is recorded
	public boolean clearHistoryPending = false;
	/**
	 * Lower-cased URL of the most recent request that shouldInterceptRequest saw.
	 */
	public String lastUrl;
	/**
	 * Read through getLandscape when a video enters fullscreen.
	 */
	public Boolean landscape = true;
	/**
	 * Set from HostProvider in onCreateView; onProgressChanged matches it against site names to
	 * choose an element-hiding script.
	 */
	public String host = null;
	// quit dialog
	public HJQuitDialsSDF quitDialog;

	//得到webview
	public static WebView getWebView(WebViewFragment fragment)
	{
		// Static accessor that PageEventClient and the chrome client use to reach the WebView.
		return fragment.webView;
	}

	// overriden methods
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout must contain both ids, otherwise webView is null and the settings calls below
		// fail.
		View rootView = inflater.inflate(R.layout.subfragment, container, false);
		this.container = rootView.findViewById(R.id.video_view);
		webView = rootView.findViewById(R.id.video_webview);
		WebSettings webSettings = webView.getSettings();

		// A wide viewport with overview mode fits pages to the screen width. JavaScript must be on
		// for the injected hiding scripts and the alert handling to work.
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(true);
		webSettings.setSaveFormData(true);
		webSettings.setJavaScriptEnabled(true);
		// 启用地理定位
		webSettings.setGeolocationEnabled(true);
		// 设置定位的数据库路径
		webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
		// 开启DOM storage API 功能
		webSettings.setDomStorageEnabled(true);
		// Zoom support is turned off even though built-in zoom controls are enabled above. With
		// LOAD_NO_CACHE every load goes to the network instead of the cache.
		webSettings.setSupportZoom(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// 允许http和https
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		// Both blocks run on Lollipop and later, and this call comes second, so compatibility mode
		// is the setting that stays in effect.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(
					WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		// Lets media start without a tap, on JELLY_BEAN_MR1 and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
		}

		// chromeClient
		chromeClient = new VideoChromeClient();
		// The chrome client handles video, alerts and script injection. PageEventClient handles
		// page events, URL overrides and request filtering.
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(new PageEventClient(this));
		host = HostProvider.getHost();
		String url = "http://" + HostProvider.getHost();
		webView.loadUrl(url);
		return rootView;
	}


	
	/**
	 * Goes through the chrome client so the view, the container, the callback and the orientation
	 * are all restored together.
	 */
	public void hideCustomView() {
		chromeClient.onHideCustomView();
	}

	public boolean hasCustomView() {
		return customView != null;
	}

	/**
	 * Any BACK key returns true, so the caller should skip its own handling then; other keys
	 * return false. The order matters: leave fullscreen video first, then go back in the WebView,
	 * and show the quit dialog only when there is no history.
	 */
	public boolean handleBackKey(int keyCode, KeyEvent event) {
		// key down back
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (hasCustomView()) {
				hideCustomView();
				return true;
			}

			if (webView.canGoBack()) {
				// While the WebView is hidden, after a load error or during fullscreen, the key is
				// consumed but nothing else happens.
				if (webView.getVisibility() != View.GONE) {
					// webview back
					WebBackForwardList webBackForwardList = webView
							.copyBackForwardList();
					String curUrl = webBackForwardList
							.getItemAtIndex(webBackForwardList.getCurrentIndex())
							.getUrl();
					// For URLs that contain these fragments, back reloads the first history entry
					// instead of the previous one and flags the history for clearing. After that
					// load is recorded, canGoBack is false, so the next back press opens the quit
					// dialog.
					if (curUrl.contains("tv.cctv.com/v/v3")
							|| curUrl.contains("tv.cctv.com/v/vs5")
							|| curUrl.contains("msite/prd/detail.html")) {
						clearHistoryPending = true;
						webView.loadUrl(webBackForwardList.getItemAtIndex(0).getUrl());
					} else {
						webView.goBack();
					}
				}
				return true;
			} else {
				showQuitDialog();
				return true;
			}
		}
		return false;
	}

	// quit dialog
	public final void showQuitDialog() {
		// The dialog is built from its layout with the dialog style. The listener gets the tapped
		// view and branches on its id: OK ends the whole process through System.exit, and cancel
		// only closes the dialog.
		View contentView = getLayoutInflater().inflate(R.layout.quitdialog_layout,
				null);
		int style = R.style.MyUsualDialog;
			quitDialog = new HJQuitDialsSDF(getActivity(), 0, 0, contentView,
					style, r -> {
						switch (r.getId()) {
						case R.id.textview_ok:
							System.exit(0);
							break;
						case R.id.textView_canel:
							quitDialog.cancel();
							break;
						}
					});
		// Because back cannot dismiss it, one of the two buttons has to close it.
		quitDialog.setCancelable(false); // 设置后退失效
		quitDialog.show();
	}

	// internal class
	public class VideoChromeClient extends WebChromeClient {
		/**
		 * getVideoLoadingProgressView returns it as is, so WebView gets null until something
		 * assigns it.
		 */
		public View loadingView;
		/**
		 * Decoded from resources on first request and reused on every later call.
		 */
		public Bitmap defaultPoster;

		/**
		 * The WebView is hidden before the duplicate check. If a view is already shown, the new
		 * one is refused through its own callback and the old one stays. Otherwise the view goes
		 * into the container and its callback is kept for onHideCustomView.
		 */
		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// set landscape / portrait
			if (!getLandscape()) {
				tabActivity
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				tabActivity
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			getWebView(WebViewFragment.this).setVisibility(View.GONE);
			if (getCustomView() != null) {
				callback.onCustomViewHidden();
				return;
			}
			getVideoContainer().addView(view);
			customView = view;
			customViewCallback = callback;
			getVideoContainer().setVisibility(View.VISIBLE);
		}

		@Override
		public void onHideCustomView() {
			// Undoes onShowCustomView in reverse. It detaches the view and nulls customView so
			// hasCustomView turns false, then tells WebView through the saved callback and shows
			// the page again. Orientation goes back to portrait whatever it was before.
			if (getCustomView() == null)
				return;

			// restore screen orientation and layout
			tabActivity
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			customView.setVisibility(View.GONE);
			getVideoContainer().removeView(getCustomView());
			customView = null;
			getVideoContainer().setVisibility(View.GONE);
			getCustomViewCallback().onCustomViewHidden();
			getWebView(WebViewFragment.this).setVisibility(View.VISIBLE);
		}

		@Override
		public Bitmap getDefaultVideoPoster() {
			if (defaultPoster == null) {
				defaultPoster = BitmapFactory.decodeResource(getResources(),
						R.drawable.videoicon);
			}
			return defaultPoster;
		}

		@Override
		public View getVideoLoadingProgressView() {
			return loadingView;
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// An alert is shown as a long toast and confirmed at once, so the page script carries
			// on without a blocking dialog.
			Toast.makeText(getTabActivity(), message, Toast.LENGTH_LONG).show();
			result.confirm();
			return true;
		}

		/**
		 * Page titles are ignored.
		 */
		@Override
		public void onReceivedTitle(WebView view, String title) {
		}

		// inject scripts hiding page elements on known sites; without a host the default page address is matched
		@Override
		public void onProgressChanged(WebView view, int progress) {
			// This callback fires many times per load, and every call whose host matches injects
			// its script again. Each block defines a page function hideOther, then calls
			// setInterval so it runs every 100 ms and also hides elements the page adds later.
			super.onProgressChanged(view, progress);
			// Hides a fixed list of elements by class or id, each only if it exists. The innerHTML
			// assignment replaces a message box's text with a fixed string.
			if (host != null ? host.contains("m.leleketang.com") : "http://m.leleketang.com/zuowen/".contains("m.leleketang.com")) {
				final String js2 = "javascript:function hideOther() {if(document.getElementsByClassName('uch_logo')[0])document.getElementsByClassName('uch_logo')[0].style.display='none';if(document.getElementsByClassName('h_user_login')[0])document.getElementsByClassName('h_user_login')[0].style.display='none';if(document.getElementsByClassName('uc_footer')[0])document.getElementsByClassName('uc_footer')[0].style.display='none';if(document.getElementsByClassName('banner_box')[0])document.getElementsByClassName('banner_box')[0].style.display='none';if(document.getElementsByClassName('composition_logo')[0])document.getElementsByClassName('composition_logo')[0].style.display='none';if(document.getElementsByClassName('module_header ellipsis')[2])document.getElementsByClassName('module_header ellipsis')[2].style.display='none';if(document.getElementsByClassName('module_header ellipsis')[3])document.getElementsByClassName('module_header ellipsis')[3].style.display='none';if(document.getElementsByClassName('label')[0])document.getElementsByClassName('label')[0].style.display='none';if(document.getElementsByClassName('sc_box').length>0){var box=document.getElementsByClassName('sc_box');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}if(document.getElementsByClassName('idiom_comment')[0])document.getElementsByClassName('idiom_comment')[0].style.display='none';if(document.getElementsByClassName('riddle_comment')[0])document.getElementsByClassName('riddle_comment')[0].style.display='none';if(document.getElementsByClassName('user_card_in_part')[1])document.getElementsByClassName('user_card_in_part')[1].style.display='none';if(document.getElementsByClassName('my_cr_message_new poping')[0])document.getElementsByClassName('my_cr_message_new poping')[0].style.display='none';if(document.getElementsByClassName('message_box')[0])document.getElementsByClassName('message_box')[0].innerHTML = '\u98de\u901f\u66f4\u65b0\u4e2d';if(document.getElementsByClassName('composition_bottom_center').length>0){box=document.getElementsByClassName('composition_bottom_center');if(box[0].getElementsByTagName('div').length>0){var portal=box[0].getElementsByTagName('div');if(portal[0])portal[0].style.display='none';}}if(document.getElementsByClassName('pinyin')[0])document.getElementsByClassName('pinyin')[0].style.display='none';if(document.getElementById('cat_4'))document.getElementById('cat_4').style.display='none';if(document.getElementById('cat_5'))document.getElementById('cat_5').style.display='none';}";
				view.loadUrl(js2);
				view.loadUrl("javascript:setInterval(hideOther,100);");
			}

			// Same scheme for another host, with its own selectors; some elements are hidden only
			// when a marker element such as a breadcrumb or player is present.
			if (host != null ? host.contains("zw.chazidian.com") : "http://m.leleketang.com/zuowen/".contains("zw.chazidian.com")) {
				final String js2 = "javascript:function hideOther() {if(document.getElementsByTagName('figure')[0])document.getElementsByTagName('figure')[0].style.display='none';if(document.getElementsByClassName('infofooer')[0])document.getElementsByClassName('infofooer')[0].style.display='none';if(document.getElementsByClassName('download_card')[0])document.getElementsByClassName('download_card')[0].style.display='none';if(document.getElementsByClassName('downshowa')[0])document.getElementsByClassName('downshowa')[0].style.display='none';if(document.getElementsByTagName('iframe').length>0){var iframe=document.getElementsByTagName('iframe');for(var i = 0;i<(iframe.length);i++){iframe[i].style.display='none';}}if(document.getElementsByClassName('crumbs').length>0){if(document.getElementsByClassName('advert-box').length>0){var box=document.getElementsByClassName('advert-box');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}}if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';if(document.getElementById('pinglunList'))document.getElementById('pinglunList').style.display='none';if(document.getElementsByClassName('x_user x_sp_botline')[0])document.getElementsByClassName('x_user x_sp_botline')[0].style.display='none';if(document.getElementsByClassName('x_jilu x_sp_botline x_bottom pllog')[0])document.getElementsByClassName('x_jilu x_sp_botline x_bottom pllog')[0].style.display='none';if(document.getElementsByClassName('playmenu')[0])document.getElementsByClassName('playmenu')[0].style.display='none';if(document.getElementsByClassName('cmt-input')[0])document.getElementsByClassName('cmt-input')[0].style.display='none';if(document.getElementsByClassName('ykplayer').length>0){if(document.getElementsByClassName('m_title').length>0){var box=document.getElementsByClassName('m_title');for(var i = 1;i<(box.length-3);i++){if(box[i])box[i].style.display='none';}}}if(document.getElementsByClassName('x-noticeshow').length>0){var box=document.getElementsByClassName('x-noticeshow');if(box[0].getElementsByClassName('x-errortip').length>0){var item=box[0].getElementsByClassName('x-errortip');if(item[0].getElementsByTagName('span').length>0){var xem=item[0].getElementsByTagName('span');if(xem[0])xem[0].innerHTML = '\u98de\u901f\u66f4\u65b0\u4e2d\uff0c\u656c\u8bf7\u671f\u5f85\uff01';}}}if(document.getElementsByClassName('dx-form dx-form-a dx-form-style-1')[0])document.getElementsByClassName('dx-form dx-form-a dx-form-style-1')[0].style.display='none';if(document.getElementById('tdx_fixed_box'))document.getElementById('tdx_fixed_box').style.display='none';if(document.getElementsByTagName('footer')[0])document.getElementsByTagName('footer')[0].style.display='none';if(document.getElementsByClassName('artDown-fxd')[0])document.getElementsByClassName('artDown-fxd')[0].style.display='none';if(document.getElementsByClassName('top-xiazai-btn')[0])document.getElementsByClassName('top-xiazai-btn')[0].style.display='none';if(document.getElementsByClassName('l l-1')[0])document.getElementsByClassName('l l-1')[0].style.display='none';if(document.getElementsByClassName('header-1').length>0){box=document.getElementsByClassName('header-1');if(box[0].getElementsByTagName('h2').length>0||box[0].getElementsByClassName('f-3').length>0){var portal=box[0].getElementsByTagName('h2');var portal2=box[0].getElementsByClassName('f-3');if(portal[0])portal[0].style.display='none';if(portal2[0])portal2[0].style.display='none';}}if(document.getElementsByClassName('sotoplogo')[0])document.getElementsByClassName('sotoplogo')[0].style.display='none';if(document.getElementsByClassName('public_footer')[0])document.getElementsByClassName('public_footer')[0].style.display='none';if(document.getElementsByClassName('public_footer_xiala')[0])document.getElementsByClassName('public_footer_xiala')[0].style.display='none';}";
				view.loadUrl(js2);
				view.loadUrl("javascript:setInterval(hideOther,100);");
			}

			// Same scheme for a third host; every element with the button class is hidden, not
			// only the first.
			if (host != null ? host.contains("m.zuowen8.com") : "http://m.leleketang.com/zuowen/".contains("m.zuowen8.com")) {
				final String js3 = "javascript:function hideOther() {if(document.getElementsByClassName('m')[0])document.getElementsByClassName('m')[0].style.display='none';if(document.getElementsByClassName('r')[0])document.getElementsByClassName('r')[0].style.display='none';if(document.getElementById('footer'))document.getElementById('footer').style.display='none';if(document.getElementsByClassName('content_a')[0])document.getElementsByClassName('content_a')[0].style.display='none';if(document.getElementsByClassName('content_b')[0])document.getElementsByClassName('content_b')[0].style.display='none';if(document.getElementsByClassName('content_c')[0])document.getElementsByClassName('content_c')[0].style.display='none';if(document.getElementsByClassName('ar-author')[0])document.getElementsByClassName('ar-author')[0].style.display='none';if(document.getElementsByClassName('gfdb_btn').length>0){var box=document.getElementsByClassName('gfdb_btn');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}}";
				view.loadUrl(js3);
				view.loadUrl("javascript:setInterval(hideOther,100);");
			}

			// Same scheme for a fourth host, with four targets.
			if (host != null ? host.contains("www.zuowenol.com") : "http://m.leleketang.com/zuowen/".contains("www.zuowenol.com")) {
				final String js4 = "javascript:function hideOther() {if(document.getElementsByClassName('qk_index_yqlj')[0])document.getElementsByClassName('qk_index_yqlj')[0].style.display='none';if(document.getElementsByClassName('ft_wp')[0])document.getElementsByClassName('ft_wp')[0].style.display='none';if(document.getElementById('jz52top'))document.getElementById('jz52top').style.display='none';if(document.getElementsByClassName('rights')[0])document.getElementsByClassName('rights')[0].style.display='none';}";
				view.loadUrl(js4);
				view.loadUrl("javascript:setInterval(hideOther,100);");
			}
			
			// Same scheme for a fifth host; everything after the header checks runs only when the
			// page has a main element.
			if (host != null ? host.contains("m.t262.com") : "http://m.leleketang.com/zuowen/".contains("m.t262.com")) {
			
				// The numbered div indexes are positions in document order. They hide whatever
				// sits at the 14th to 19th div, and a different page structure changes which
				// elements those are.
				final String js5 = "javascript:function hideOther() {if(document.getElementsByClassName('head_box')[0])document.getElementsByClassName('head_box')[0].style.display='none';if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';if(document.getElementsByClassName('s_header')[0])document.getElementsByClassName('s_header')[0].style.display='none';if(document.getElementsByClassName('download_card')[0])document.getElementsByClassName('download_card')[0].style.display='none';if(document.getElementsByClassName('related_article')[0])document.getElementsByClassName('related_article')[0].style.display='none';if(document.getElementsByClassName('main').length>0){if(document.getElementsByClassName('article').length>0){box=document.getElementsByClassName('article');if(box[0].getElementsByTagName('div').length>0){var portal=box[0].getElementsByTagName('div');if(portal[0])portal[0].style.display='none';}}if(document.getElementsByClassName('content').length>0){box=document.getElementsByClassName('content');if(box[0].getElementsByTagName('div').length>0){var portal=box[0].getElementsByTagName('div');if(portal[0])portal[0].style.display='none';if(portal[1])portal[1].style.display='none';if(portal[9])portal[9].style.display='none';}}if(document.getElementsByClassName('download_card')[0])document.getElementsByClassName('download_card')[0].style.display='none';if(document.getElementsByTagName('div')[13])document.getElementsByTagName('div')[13].style.display='none';if(document.getElementsByTagName('div')[14])document.getElementsByTagName('div')[14].style.display='none';if(document.getElementsByTagName('div')[15])document.getElementsByTagName('div')[15].style.display='none';if(document.getElementsByTagName('div')[16])document.getElementsByTagName('div')[16].style.display='none';if(document.getElementsByTagName('div')[17])document.getElementsByTagName('div')[17].style.display='none';if(document.getElementsByTagName('div')[18])document.getElementsByTagName('div')[18].style.display='none';if(document.getElementsByClassName('download_fixed')[0])document.getElementsByClassName('download_fixed')[0].style.display='none';}}";
				view.loadUrl(js5);
				view.loadUrl("javascript:setInterval(hideOther,100);");
			}
		}
	}
	
	/**
	 * An inner class, so it can call startActivity and reach lastUrl and getTabActivity of the
	 * enclosing fragment; PageEventClient extends it.
	 */
	public class UrlInterceptClient extends WebViewClient {
		// intercept url

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true cancels the load. These two address prefixes and the two app schemes
			// below are dropped without any notice to the user.
			if (url.startsWith("https://promo-one.example/page.html") || url.startsWith("http://promo-two.example/list/")) {
				return true;

			}
			if (url.startsWith("alipays:") || url.startsWith("qingtingfm://app:")) {
				return true;
			}
			// Plain web addresses stay inside the WebView.
			if (url.startsWith("http:") || url.startsWith("https:")) {
				// do not override url, let WebView load-it.
				return false;
			}
			try{

				// Any other scheme goes to the system as a browsable VIEW intent. Clearing the
				// component and the selector leaves only the URI and the category to choose the
				// receiver. If no activity accepts it, the exception is swallowed and the load is
				// still cancelled.
				Intent intent = new Intent("android.intent.action.VIEW",
						Uri.parse(url));
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setComponent(null);
				intent.setSelector(null);
				startActivity(intent);
			} catch (Exception e) {
				return true;
			}
			return true;
		}

		@Nullable
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			// Lower-casing happens before both checks and is also passed to the default handling,
			// so matching ignores case.
			String lowerCaseUrl = url.toLowerCase();
			lastUrl = lowerCaseUrl;

			// A matching image request gets one fixed asset served as PNG. If the asset cannot be
			// opened, null is returned and WebView loads the original resource.
			if (ResourceFilter.isLocalImage(getTabActivity(), lowerCaseUrl)) {
				WebResourceResponse response = null;
				try {
					InputStream input = getTabActivity().getAssets().open(
							ResourceFilter.assetPath);
					response = new WebResourceResponse("image/png", "UTF-8", input);
				} catch (IOException e) {
					e.printStackTrace();
				}
				return response;
			}


			// check URL block
			if (ResourceFilter.isBlocked(getTabActivity(), lowerCaseUrl)) {
				// A response with no stream gives the page an empty result in place of the blocked
				// resource.
				return new WebResourceResponse(null, null, null); // empty
				// resource.
			}

			// Requests that are neither replaced nor blocked go to the default handling.
			return super.shouldInterceptRequest(view, lowerCaseUrl);
		}
	}

	// getters and setters
	private View getCustomView() {
		return customView;
	}

	private FrameLayout getVideoContainer() {
		return container;
	}

	private WebChromeClient.CustomViewCallback getCustomViewCallback() {
		return customViewCallback;
	}

	private Boolean getLandscape() {
		return landscape;
	}

	/**
	 * Returns null until onAttach has run.
	 */
	public MBVaTabActGHS getTabActivity() {
		return tabActivity;
	}

	public int getLoadState() {
		return loadState;
	}

	/**
	 * The system needs a public no-argument constructor to recreate the fragment.
	 */
	public WebViewFragment() {
	}
	/**
	 * The cast requires the host to be MBVaTabActGHS; any other activity throws ClassCastException
	 * here.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		tabActivity = (MBVaTabActGHS) getActivity();
	}

}
