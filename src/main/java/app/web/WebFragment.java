/*
 * Hosts a WebView that shows a remotely chosen site and gates it behind rewarded video ads, using
 * a daily quota kept in the "SamSarah" SharedPreferences. onCreateView sets up the WebView and
 * loads the home page only if the stored state, an ad-free window or the app's trial window allows
 * it. When the page becomes visible, setUserVisibleHint refreshes the day's counters through
 * initDailyState and, outside the trial, shows the confirm dialog if a prompt is due. Accepting
 * the dialog starts one of two ad loaders, whose callbacks run onRewardGranted or onRewardSkipped;
 * these write the counters back and reload the page. VideoChromeClient swaps the WebView for a
 * fullscreen video view and injects element-hiding scripts for certain hosts, and handleBackKey
 * sends the back key to fullscreen exit, page history or a quit dialog.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.icu.util.Calendar;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.web.net.HostProvider;
import app.web.net.NetworkUtils;
import app.reward.RewardVideoLoader;
import app.ads.MultiAdController;

import caihuamanfen.tongbu2.HJApplicationCoSHG;
import caihuamanfen.tongbu2.HJQuitDialsSDF;
import caihuamanfen.tongbu2.MBVaTabActGHS;
import caihuamanfen.tongbu2.R;
import caihuamanfen.tongbu2.SCirformDiFHS;

import java.io.IOException;
import java.io.InputStream;

public class WebFragment extends Fragment{
	
	/**
	 * Created in onCreateView, so it is null before the view exists; the reward callbacks and
	 * handleBackKey use it without a check.
	 */
	public WebView webView;
	public VideoChromeClient chromeClient;
	public FrameLayout videoContainer;
	/**
	 * Non-null exactly while a fullscreen video view is shown; isCustomViewShown and both
	 * VideoChromeClient custom-view callbacks test this field.
	 */
	public View customView;
    /**
     * Callback for the fullscreen view that is showing; onHideCustomView calls it after removing
     * the view.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
	public String homeUrl=null;
	/**
	 * Default 1; this file reads it only through getPageMode.
	 */
	public int pageMode=1;
	
	/**
	 * Mirrors the "qmtenCirDialog" preference: 1 means an ad prompt may be shown once the ad-free
	 * window has passed, and 0 means no prompt.
	 */
	public int dialogState=1;
	/**
	 * Remaining rewarded views for the day, read from and written to "tencishuvalue" and
	 * "jdjmcishuvalue".
	 */
	public int countLeft=1;
	/**
	 * savedDate holds the stored "tenriqi" stamp and todayDate the current one; initDailyState
	 * fills both, and setUserVisibleHint compares them afterwards.
	 */
	public String savedDate;
	public String todayDate;
	public Boolean readyFlag = true;
		/**
		 * Set when back navigation reloads the first history entry instead of stepping back one
		 * page.
		 */
		public boolean backToFirst=false;
		/**
		 * Lower-cased URL of the latest request seen by UrlInterceptClient, written from the
		 * thread the WebView uses for shouldInterceptRequest.
		 */
		public String currentUrl;
		/**
		 * Start of the current ad-free window in epoch milliseconds, mirrored from "starttime2"; 0
		 * means the window is long expired.
		 */
		public long startTime=0;
		/**
		 * Assigned in onAttach; getHost returns null until then, and the reward callbacks read
		 * preferences through it.
		 */
		public MBVaTabActGHS host;
		public SCirformDiFHS cirformDialog;
	  public HJQuitDialsSDF quitDialog;
		
	
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
   		Bundle savedInstanceState) {
   	// The layout must contain both the fullscreen container and the WebView, because the
   	// custom-view callbacks toggle one against the other.
   	View v = inflater.inflate(R.layout.subfragment, container, false);
   	videoContainer = v.findViewById(R.id.video_view);
       webView = v.findViewById(R.id.video_webview);
		WebSettings webSettings = this.webView.getSettings();
		// The later setSupportZoom(false) call turns zoom off, so the built-in controls never take
		// effect.
		webSettings.setBuiltInZoomControls(true);
		webSettings
				.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// A wide viewport together with overview mode lays the page out at its declared width and
		// zooms out to fit the screen.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(true);
		webSettings.setSaveFormData(true);
		webSettings.setJavaScriptEnabled(true);
		// enable navigator.geolocation
		webSettings.setGeolocationEnabled(true);
		webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
		// enable Web Storage: localStorage, sessionStorage
		webSettings.setDomStorageEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); 
		      // Mixed-content modes exist only from API 21; compatibility mode lets an https page
		      // load some http subresources.
		      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
					webView.getSettings().setMixedContentMode(
							WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
				}
					
				// Lets page video start without a tap, so a video can play as soon as the page
				// loads.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {    
			            //true if the webview can be automatically played without user action  
			            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);  
			        }
		chromeClient = new VideoChromeClient();
		webView.setWebChromeClient(chromeClient);
		
		// PageEventClient2 receives this fragment, so it can reach the fields and static accessors
		// below.
		webView.setWebViewClient(new PageEventClient2(this));
	SharedPreferences pref  = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
    // Stored as a string, so parseInt throws if the preference ever holds something other than an
    // integer.
    dialogState = Integer.parseInt(pref.getString("qmtenCirDialog","1"));
    homeUrl = HostProvider.getHost();
    startTime=pref.getLong("starttime2", 0);
    // The page loads if prompts are off (state 0), if state is 1 and the ad-free window since
    // "starttime2" is still running, or if the trial window is running. For example, with
    // adFreeDuration 600000 and starttime2 written 100000 ms ago, the second test passes.
    // Otherwise the WebView stays empty until a reward callback loads the home page.
    if(dialogState==0||(dialogState==1&&System.currentTimeMillis() - startTime < HJApplicationCoSHG.adFreeDuration)
    		||(System.currentTimeMillis() - HJApplicationCoSHG.trialStartTime) < HJApplicationCoSHG.trialDuration){
   	webView.loadUrl("http://"+HostProvider.getHost());
    	}
   	
       return v;
   }
    
    
    
    /**
     * Rolls the daily quota over and records in "qmtenCirDialog" whether a prompt may be shown.
     * Each commit is synchronous, so a caller that reads the preference afterwards sees the new
     * value.
     */
    public void initDailyState() {
    	   //当前日期
    	   Calendar mCalendar = Calendar.getInstance();  
    	       int year1 = mCalendar.get(Calendar.YEAR); // 获取当前年份     
               int month1 = mCalendar.get(Calendar.MONTH) + 1;// 获取当前月份     
               int date1 = mCalendar.get(Calendar.DATE);// 获取日期
              // Year, month and day are joined without zero padding, so month 3 and day 5 are
              // added as "3" and "5", not "03" and "05"; the stamp is compared only for equality.
              todayDate = Integer.toString(year1)+Integer.toString(month1)+Integer.toString(date1);
               SharedPreferences pref  = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
              savedDate = pref.getString("tenriqi","0");
              countLeft = Integer.parseInt(pref.getString("tencishuvalue","1"));
              
              // The same day with no views left turns prompts off for the rest of that day.
              if(todayDate.equals(savedDate)&&countLeft==0){
           	      SharedPreferences.Editor editor = pref.edit();
           	      editor.putString("qmtenCirDialog", "0");
           	      editor.commit();
        	   }
        	   else{
        		   // On a new day the count is reset to the app's daily allowance and starttime2
        		   // is cleared to 0, so the ad-free window is over and the next check shows a
        		   // prompt.
        		   if(!todayDate.equals(savedDate)){
        			   countLeft=HJApplicationCoSHG.dailyTimes;
               	      SharedPreferences.Editor editor = pref.edit();
                   	      editor.putString("tencishuvalue", String.valueOf(countLeft));
                   	      editor.putString("qmtenCirDialog", "1");
                   	      editor.putLong("starttime2", 0);
                   	      editor.commit(); 
        		   }
        		   else{
        			   
                  	   // The same day with views left, including a negative count, keeps prompts
                  	   // on.
                  	   SharedPreferences.Editor editor = pref.edit();
               	      editor.putString("qmtenCirDialog", "1");
               	      editor.commit();  
        		   }
        	   }
              
    }
    @Override  
    public void setUserVisibleHint(  boolean isVisibleToUser) {  
        super.setUserVisibleHint(isVisibleToUser);  
        if (isVisibleToUser) {  
        	  // initDailyState must run first: it refreshes todayDate and savedDate and commits
        	  // "qmtenCirDialog", which the next line reads.
        	  initDailyState();
    	      SharedPreferences pref  = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
    	      dialogState = Integer.parseInt(pref.getString("qmtenCirDialog","1"));
    	      // savedDate still holds the stamp read before the rollover, so this is true on the
    	      // first visible call of a new day; the count then comes from HostProvider rather
    	      // than from preferences.
    	      if(!todayDate.equals(savedDate)){
    	    	  countLeft = Integer.parseInt(HostProvider.getDailyTimes());
    	      }
    	      else{
    	      // This reads "jdjmcishuvalue", while initDailyState reads "tencishuvalue"; only the
    	      // reward callbacks write both keys together.
    	      countLeft = Integer.parseInt(pref.getString("jdjmcishuvalue","1"));}
    	      String cishu = "oh...功能被限制了！！！\n您是否愿意观看一段视频广告\n看完以后解锁该功能";
    	      startTime = pref.getLong("starttime2", 0);
    	   // During the trial no prompt is shown, and the user is only warned when the network is
    	   // down.
    	   if(System.currentTimeMillis() - HJApplicationCoSHG.trialStartTime < HJApplicationCoSHG.trialDuration)
    	   {
    		   if(!NetworkUtils.isNetworkAvailable(getActivity())){
    				Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
    			} 
    	   }else{
    	   // A prompt appears only when prompts are on and the ad-free window has expired. For
    	   // example, starttime2 of 0 always expires once the clock is past adFreeDuration.
    	   if(dialogState == 1&&System.currentTimeMillis() - startTime > HJApplicationCoSHG.adFreeDuration){
    			showCirformDialog(cishu);
    		}else{
    			if(!NetworkUtils.isNetworkAvailable(getActivity())){
    				Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
    			} 
    		}
    	   }
        }  
    }
    /**
     * Builds the ad prompt from cirformdialog_layout; the layout must contain the tip,
     * textView_canel and textview_ok ids.
     */
    public final void showCirformDialog(final String info) {
    	
        LayoutInflater inflater = getLayoutInflater();
        final View layout = inflater.inflate(R.layout.cirformdialog_layout,null);
        TextView mTextView = layout.findViewById(R.id.tip);
        mTextView.setText(info);
        cirformDialog = new SCirformDiFHS(getActivity(),0,0,layout,R.style.MyUsualDialog,new SCirformDiFHS.ConfirmDialogListener(){
              
			@Override
			public void onClick(View v) {
				int id = v.getId();
				if(id==R.id.textView_canel){
					cirformDialog.cancel();
					// Declining moves the host's pager to its first page, away from this gated
					// one.
					getHost(WebFragment.this).viewPager.setCurrentItem(0);
				}
				else if (id==R.id.textview_ok) {
					cirformDialog.cancel();
					// Starts the ad-free window in memory. Only the ad type 1 branch below also
					// persists it to "starttime2", so the other branch's window ends when the
					// fragment rereads preferences.
					startTime = System.currentTimeMillis();
					// parseInt throws if HostProvider returns a non-numeric ad type; 1 selects
					// RewardVideoLoader and any other number selects MultiAdController.
					if(Integer.parseInt(HostProvider.getAdType())==1){
					SharedPreferences pref  = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
	      	        SharedPreferences.Editor editor = pref.edit();
	          	     editor.putLong("starttime2", System.currentTimeMillis());
	          	     editor.commit();
						RewardVideoLoader rewardVideoLoader = new RewardVideoLoader(HJApplicationCoSHG.getInstance().getCurrentActivity(), null);
						// init is called before loadAd, and the listener is attached after the
						// load call; both callbacks go to the fragment methods below.
						rewardVideoLoader.init();
						
				        rewardVideoLoader.loadAd("YOUR_AD_SLOT_ID",1);
				        rewardVideoLoader.setListener(new AdCallback() {
							
							@Override
							public void onSkipped() {
								WebFragment.this.onRewardSkipped();
							}
							
							@Override
							public void onCompleted() {
								WebFragment.this.onRewardGranted();
							}
						});
					}
					else{
						MultiAdController adController = new  MultiAdController(HJApplicationCoSHG.getInstance().getCurrentActivity(), null);
						
						adController.loadRewardVideo();
						adController.setListener(new AdCallback() {
							@Override
							public void onSkipped() {
								WebFragment.this.onRewardSkipped();
							}
							
							@Override
							public void onCompleted() {
								WebFragment.this.onRewardGranted();
							}
						});
					}
				}
			}
		});
        // Not cancelable, so Back or a touch outside cannot dismiss it; the user must press one of
        // the two buttons.
        cirformDialog.setCancelable(false);
        cirformDialog.show();
    }
    
    
    /**
     * Uses up one view and turns prompts off when none remain. For example, countLeft 2 becomes 1
     * and state "1"; countLeft 1 becomes 0 and state "0", so the next initDailyState on that day
     * keeps prompts off. Both count keys and today's stamp are written so that the rollover logic
     * treats the count as belonging to today.
     */
    public void onRewardGranted() {
    	// Preferences are reached through host rather than getActivity, so this requires onAttach
    	// to have run.
    	SharedPreferences pref  = host.getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
    	      SharedPreferences.Editor editor = pref.edit();
  	       countLeft = countLeft-1;
	        if(countLeft>0){
	      editor.putString("qmtenCirDialog", "1");
	        }
	        else{
	       editor.putString("qmtenCirDialog", "0");	        	  
	   }
	       editor.putString("tencishuvalue",String.valueOf(countLeft));
	       editor.putString("jdjmcishuvalue",String.valueOf(countLeft));
	        Calendar mCalendar = Calendar.getInstance();  
	       int tenyear1 = mCalendar.get(Calendar.YEAR); // 获取当前年份     
	        int tenmonth1 = mCalendar.get(Calendar.MONTH) + 1;// 获取当前月份     
	        int tendate1 = mCalendar.get(Calendar.DATE);// 获取日期
	        String  tenriqi = Integer.toString(tenyear1)+Integer.toString(tenmonth1)+Integer.toString(tendate1);
	       	      editor.putString("tenriqi", tenriqi);
	       	        editor.commit();
	      // The page is reloaded because onCreateView may have skipped the initial load while
	      // prompts were due.
	      if(NetworkUtils.isNetworkAvailable(getActivity())){
	    	   webView.loadUrl("http://"+HostProvider.getHost());
	    	  }
	    	  else
	    	  {
	    		Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
	    	  }
		
	}
	/**
	 * Same bookkeeping as onRewardGranted, but without decrementing, so a skipped ad keeps the
	 * current count and prompt state and still stamps today and reloads the page.
	 */
	public  void onRewardSkipped() {
		SharedPreferences pref  = host.getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
	      SharedPreferences.Editor editor = pref.edit();
	       if(countLeft>0){
	      editor.putString("qmtenCirDialog", "1");
	        }
	        else{
	       editor.putString("qmtenCirDialog", "0");	        	  
	       }
	       editor.putString("tencishuvalue",String.valueOf(countLeft));
	       editor.putString("jdjmcishuvalue",String.valueOf(countLeft));
	       Calendar mCalendar = Calendar.getInstance();  
	    	       int tenyear1 = mCalendar.get(Calendar.YEAR); // 获取当前年份     
	    	        int tenmonth1 = mCalendar.get(Calendar.MONTH) + 1;// 获取当前月份     
	    	        int tendate1 = mCalendar.get(Calendar.DATE);// 获取日期
	    	        String  tenriqi = Integer.toString(tenyear1)+Integer.toString(tenmonth1)+Integer.toString(tendate1);
	    	       	      editor.putString("tenriqi", tenriqi);
	    	       	        editor.commit();
	    		  if(NetworkUtils.isNetworkAvailable(getActivity())){
			    	   webView.loadUrl("http://"+HostProvider.getHost());
			    	  }else{
			    		  Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
			    	  }
		
	}
    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }
    /**
     * True between onShowCustomView storing a view and onHideCustomView clearing it.
     */
    public boolean isCustomViewShown() {
        return customView != null;
    }
   
    /**
     * Returns true when the back key is consumed; any other key returns false so the caller can
     * handle it.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isCustomViewShown()) {
                hideCustomView();
                return true;
            } else if (webView.canGoBack()) {
            	// The WebView is GONE while a fullscreen view is up, so the key is consumed
            	// without navigating.
            	if (webView.getVisibility()==View.GONE) {
					return true;
				}else {
					WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
		        	String url = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex()).getUrl();
		        	// If the current entry's URL contains one of the listed detail-page fragments,
		        	// back reloads the first history entry instead of going back one step.
		        	if(url.contains("tv.cctv.com/v/v3") || url.contains("tv.cctv.com/v/vs5")
		        			|| url.contains("msite/prd/detail.html")){
		        		backToFirst=true;
		        		String firstUrl = mWebBackForwardList.getItemAtIndex(0).getUrl();
		        		webView.loadUrl(firstUrl);
		        	}else
		        		webView.goBack();
		            return true;
				}
            }else {
            	// With no history left, back opens the quit dialog rather than leaving the screen.
            	showQuitDialog();return true;
			}
        }
        return false;
    }
    
    /**
     * 显示退出对话框的方法
     * 
     */
	public final void showQuitDialog() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.quitdialog_layout, null);
		quitDialog = new HJQuitDialsSDF(getActivity(),0,0,layout,R.style.MyUsualDialog,new HJQuitDialsSDF.QuitDialogListener() {
			@Override
			public void onClick(View v) {
				// Confirming ends the whole process through System.exit rather than finishing the
				// activity; cancelling only closes the dialog.
				switch (v.getId()) {
				case R.id.textView_canel:
					quitDialog.cancel();
					break;
				case R.id.textview_ok:
					System.exit(0);
					break;
				}
			}
		});
		quitDialog.setCancelable(false);
		quitDialog.show();
	}
    
	/**
	 * Client that rewrites resource requests and keeps non-web URLs away from the WebView;
	 * onCreateView installs PageEventClient2, not this class.
	 */
	public class UrlInterceptClient extends WebViewClient
	{
		@Nullable
		   @Override
		   public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			   // Lower-casing here lets ResourceFilter's checks match regardless of case, and
			   // currentUrl stores the lower-cased form.
			   url=url.toLowerCase();
			   currentUrl=url;
			  // Matching images are served from the single asset at ResourceFilter.assetPath as
			  // PNG. If the asset cannot be opened, null is returned and the WebView loads the
			  // original request.
			  if(ResourceFilter.isLocalImage(getHost(WebFragment.this),url)) {
				   WebResourceResponse cachedResponse = null;
			       try {
					InputStream is = getHost(WebFragment.this).getAssets().open(ResourceFilter.assetPath);
					cachedResponse = new WebResourceResponse("image/png", "UTF-8", is);
			       } catch (IOException e) {
					e.printStackTrace();
				}
					return cachedResponse;
			   }
			  if(ResourceFilter.isBlocked(getHost(WebFragment.this),url)){
				  // An empty response with no type, encoding or body makes the blocked resource
				  // load as nothing instead of reaching the network.
				  return new WebResourceResponse(null, null, null);
			  }
			  return super.shouldInterceptRequest(view, url);
		   }

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// These two page prefixes and two app schemes are swallowed: returning true without
			// starting anything leaves the current page in place.
			if (url.startsWith("https://jcyjzx.com/wwxx/1207ywsb.html")
					||url.startsWith("http://www.yygjuu.club/hmwwxx/")
					||url.startsWith("alipays:")		//支付宝跳转
					|| url.startsWith("qingtingfm://app:")) {	//蜻蜓fm
				return true;
			}
			// Any other non-http(s) scheme is handed to Android as a browsable VIEW intent.
			// Clearing the component and selector means only the URI decides which activity opens.
			// A failure, such as no matching app, is ignored, and true keeps the WebView from
			// trying to load the scheme itself.
			if(!url.startsWith("http:") && !url.startsWith("https:")) {
				try {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					i.addCategory(Intent.CATEGORY_BROWSABLE);
					i.setComponent(null);
					i.setSelector(null);
					startActivity(i);
				}catch (Exception e){}
				return true;
			}
			// Plain http and https links load in the WebView itself.
			return false;
		}
	}
    

    
	/**
	 * Handles fullscreen video, JavaScript alerts and the default poster, and injects
	 * element-hiding scripts on page progress.
	 */
	public class VideoChromeClient extends WebChromeClient
	{
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
	       super.onProgressChanged(view, newProgress);
			// Each of the five checks tests homeUrl for one host substring. If homeUrl is null,
			// the fixed literal contains only the first check's substring, so only the first
			// script is injected.
			if((homeUrl == null&&"http://m.leleketang.com/zuowen/".contains("m.leleketang.com"))
			||(homeUrl != null&&homeUrl.contains("m.leleketang.com"))){
				String hideOtherScript="javascript:function hideOther() {" +
						"if(document.getElementsByClassName('uch_logo')[0])document.getElementsByClassName('uch_logo')[0].style.display='none';" +
						"if(document.getElementsByClassName('h_user_login')[0])document.getElementsByClassName('h_user_login')[0].style.display='none';" +
						"if(document.getElementsByClassName('uc_footer')[0])document.getElementsByClassName('uc_footer')[0].style.display='none';" +
						"if(document.getElementsByClassName('banner_box')[0])document.getElementsByClassName('banner_box')[0].style.display='none';" +
						"if(document.getElementsByClassName('composition_logo')[0])document.getElementsByClassName('composition_logo')[0].style.display='none';" +
						"if(document.getElementsByClassName('module_header ellipsis')[2])document.getElementsByClassName('module_header ellipsis')[2].style.display='none';" +
						"if(document.getElementsByClassName('module_header ellipsis')[3])document.getElementsByClassName('module_header ellipsis')[3].style.display='none';" +
						"if(document.getElementsByClassName('label')[0])document.getElementsByClassName('label')[0].style.display='none';" +
						"if(document.getElementsByClassName('sc_box').length>0){" +
						"var box=document.getElementsByClassName('sc_box');" +
						"for(var i = 0;i<(box.length);i++){" +
						"if(box[i])box[i].style.display='none';" +
						"}"+
						"}"+
						"if(document.getElementsByClassName('idiom_comment')[0])document.getElementsByClassName('idiom_comment')[0].style.display='none';" +
						"if(document.getElementsByClassName('riddle_comment')[0])document.getElementsByClassName('riddle_comment')[0].style.display='none';" +
						"if(document.getElementsByClassName('user_card_in_part')[1])document.getElementsByClassName('user_card_in_part')[1].style.display='none';" +
						"if(document.getElementsByClassName('my_cr_message_new poping')[0])document.getElementsByClassName('my_cr_message_new poping')[0].style.display='none';" +
						"if(document.getElementsByClassName('message_box')[0])document.getElementsByClassName('message_box')[0].innerHTML = '飞速更新中';" +
						"if(document.getElementsByClassName('composition_bottom_center').length>0){" +
						"box=document.getElementsByClassName('composition_bottom_center');" +
						"if(box[0].getElementsByTagName('div').length>0){" +
						"var portal=box[0].getElementsByTagName('div');" +
						"if(portal[0])portal[0].style.display='none';" +
						"}"+
						"}"+
						"if(document.getElementsByClassName('pinyin')[0])document.getElementsByClassName('pinyin')[0].style.display='none';" +
						"if(document.getElementById('cat_4'))document.getElementById('cat_4').style.display='none';" +
						"if(document.getElementById('cat_5'))document.getElementById('cat_5').style.display='none';" +
						"}";
				// The first load defines hideOther in the page. The second load reruns it every
				// 100 ms so that elements added later also get hidden. Each progress callback
				// repeats both loads, so one page load can add several timers. Every lookup is
				// guarded, so a missing element does not stop the rest of the function.
				view.loadUrl( hideOtherScript);
				view.loadUrl("javascript:setInterval(hideOther,100);");
			}
			if((homeUrl == null&&"http://m.leleketang.com/zuowen/".contains("zw.chazidian.com"))
					||(homeUrl != null&&homeUrl.contains("zw.chazidian.com"))){
				// Besides hiding elements, this script rewrites a notice text. The m_title loop
				// runs from index 1 to length minus 4: with 6 titles it hides indices 1 and 2,
				// keeping the first title and the last three.
				String hideOtherScript="javascript:function hideOther() {" +
						"if(document.getElementsByTagName('figure')[0])document.getElementsByTagName('figure')[0].style.display='none';" +
						"if(document.getElementsByClassName('infofooer')[0])document.getElementsByClassName('infofooer')[0].style.display='none';" +
						"if(document.getElementsByClassName('download_card')[0])document.getElementsByClassName('download_card')[0].style.display='none';" +
						"if(document.getElementsByClassName('downshowa')[0])document.getElementsByClassName('downshowa')[0].style.display='none';" +
						"if(document.getElementsByTagName('iframe').length>0){" +
						"var iframe=document.getElementsByTagName('iframe');" +
						"for(var i = 0;i<(iframe.length);i++){" +
						"iframe[i].style.display='none';" +
						"}"+
						"}"+
						"if(document.getElementsByClassName('crumbs').length>0){" +
						"if(document.getElementsByClassName('advert-box').length>0){" +
						"var box=document.getElementsByClassName('advert-box');" +
						"for(var i = 0;i<(box.length);i++){" +
						"if(box[i])box[i].style.display='none';" +
						"}"+
						"}"+
						"}"+
						"if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';" +
						"if(document.getElementById('pinglunList'))document.getElementById('pinglunList').style.display='none';" +
						"if(document.getElementsByClassName('x_user x_sp_botline')[0])document.getElementsByClassName('x_user x_sp_botline')[0].style.display='none';" +
						"if(document.getElementsByClassName('x_jilu x_sp_botline x_bottom pllog')[0])document.getElementsByClassName('x_jilu x_sp_botline x_bottom pllog')[0].style.display='none';" +
						"if(document.getElementsByClassName('playmenu')[0])document.getElementsByClassName('playmenu')[0].style.display='none';" +
						"if(document.getElementsByClassName('cmt-input')[0])document.getElementsByClassName('cmt-input')[0].style.display='none';" +
						"if(document.getElementsByClassName('ykplayer').length>0){" +
						"if(document.getElementsByClassName('m_title').length>0){" +
						"var box=document.getElementsByClassName('m_title');" +
						"for(var i = 1;i<(box.length-3);i++){" +
						"if(box[i])box[i].style.display='none';" +
						"}"+
						"}"+
						"}"+
						"if(document.getElementsByClassName('x-noticeshow').length>0){" +
						"var box=document.getElementsByClassName('x-noticeshow');" +
						"if(box[0].getElementsByClassName('x-errortip').length>0){" +
						"var item=box[0].getElementsByClassName('x-errortip');" +
						"if(item[0].getElementsByTagName('span').length>0){" +
						"var xem=item[0].getElementsByTagName('span');" +
						"if(xem[0])xem[0].innerHTML = '飞速更新中，敬请期待！';" +
						"}"+
						"}"+
						"}"+
						"if(document.getElementsByClassName('dx-form dx-form-a dx-form-style-1')[0])document.getElementsByClassName('dx-form dx-form-a dx-form-style-1')[0].style.display='none';" +
						"if(document.getElementById('tdx_fixed_box'))document.getElementById('tdx_fixed_box').style.display='none';" +
						"if(document.getElementsByTagName('footer')[0])document.getElementsByTagName('footer')[0].style.display='none';" +
						"if(document.getElementsByClassName('artDown-fxd')[0])document.getElementsByClassName('artDown-fxd')[0].style.display='none';" +
						"if(document.getElementsByClassName('top-xiazai-btn')[0])document.getElementsByClassName('top-xiazai-btn')[0].style.display='none';" +
						"if(document.getElementsByClassName('l l-1')[0])document.getElementsByClassName('l l-1')[0].style.display='none';" +
						"if(document.getElementsByClassName('header-1').length>0){" +
						"box=document.getElementsByClassName('header-1');" +
						"if(box[0].getElementsByTagName('h2').length>0||box[0].getElementsByClassName('f-3').length>0){" +
						"var portal=box[0].getElementsByTagName('h2');" +
						"var portal2=box[0].getElementsByClassName('f-3');" +
						"if(portal[0])portal[0].style.display='none';" +
						"if(portal2[0])portal2[0].style.display='none';" +
						"}"+
						"}"+
						"if(document.getElementsByClassName('sotoplogo')[0])document.getElementsByClassName('sotoplogo')[0].style.display='none';" +
						"if(document.getElementsByClassName('public_footer')[0])document.getElementsByClassName('public_footer')[0].style.display='none';" +
						"if(document.getElementsByClassName('public_footer_xiala')[0])document.getElementsByClassName('public_footer_xiala')[0].style.display='none';" +
						"}";
				// Same define-then-repeat pattern as the first host.
				view.loadUrl( hideOtherScript);
				view.loadUrl("javascript:setInterval(hideOther,100);");
			}
			if((homeUrl == null&&"http://m.leleketang.com/zuowen/".contains("m.zuowen8.com"))
					||(homeUrl != null&&homeUrl.contains("m.zuowen8.com"))){
				// Hides the listed blocks, plus every element of the button class in a loop.
				String hideOtherScript="javascript:function hideOther() {" +
						"if(document.getElementsByClassName('m')[0])document.getElementsByClassName('m')[0].style.display='none';" +
						"if(document.getElementsByClassName('r')[0])document.getElementsByClassName('r')[0].style.display='none';" +
						"if(document.getElementById('footer'))document.getElementById('footer').style.display='none';" +
						"if(document.getElementsByClassName('content_a')[0])document.getElementsByClassName('content_a')[0].style.display='none';" +
						"if(document.getElementsByClassName('content_b')[0])document.getElementsByClassName('content_b')[0].style.display='none';" +
						"if(document.getElementsByClassName('content_c')[0])document.getElementsByClassName('content_c')[0].style.display='none';" +
						"if(document.getElementsByClassName('ar-author')[0])document.getElementsByClassName('ar-author')[0].style.display='none';" +
						"if(document.getElementsByClassName('gfdb_btn').length>0){"+
						"var box=document.getElementsByClassName('gfdb_btn');"+
						"for(var i = 0;i<(box.length);i++){"+
						"if(box[i])box[i].style.display='none';}}"+
						"}";
				// Same define-then-repeat pattern as the first host.
				view.loadUrl( hideOtherScript);
				view.loadUrl("javascript:setInterval(hideOther,100);");
			}
			if((homeUrl == null&&"http://m.leleketang.com/zuowen/".contains("www.zuowenol.com"))
					||(homeUrl != null&&homeUrl.contains("www.zuowenol.com"))){
				// The shortest script: three class lookups and one id lookup.
				String hideOtherScript="javascript:function hideOther() {" +
						"if(document.getElementsByClassName('qk_index_yqlj')[0])document.getElementsByClassName('qk_index_yqlj')[0].style.display='none';" +
						"if(document.getElementsByClassName('ft_wp')[0])document.getElementsByClassName('ft_wp')[0].style.display='none';" +
						"if(document.getElementById('jz52top'))document.getElementById('jz52top').style.display='none';" +
						"if(document.getElementsByClassName('rights')[0])document.getElementsByClassName('rights')[0].style.display='none';" +
						"}";
				// Same define-then-repeat pattern as the first host.
				view.loadUrl( hideOtherScript);
				view.loadUrl("javascript:setInterval(hideOther,100);");
			}
			if(((homeUrl == null&&"http://m.leleketang.com/zuowen/".contains("m.t262.com"))
					||(homeUrl != null&&homeUrl.contains("m.t262.com")))){
				// Part of this script hides elements by their position, such as the first, second
				// and tenth div of the content block and document divs 13 to 18. It only hides the
				// intended ones if the page keeps that exact structure.
				String hideOtherScript="javascript:function hideOther() {" +
						"if(document.getElementsByClassName('head_box')[0])document.getElementsByClassName('head_box')[0].style.display='none';" +
						"if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';" +
						"if(document.getElementsByClassName('s_header')[0])document.getElementsByClassName('s_header')[0].style.display='none';" +
						"if(document.getElementsByClassName('download_card')[0])document.getElementsByClassName('download_card')[0].style.display='none';" +
						"if(document.getElementsByClassName('related_article')[0])document.getElementsByClassName('related_article')[0].style.display='none';" +
						"if(document.getElementsByClassName('main').length>0){" +
						"if(document.getElementsByClassName('article').length>0){" +
						"box=document.getElementsByClassName('article');" +
						"if(box[0].getElementsByTagName('div').length>0){" +
						"var portal=box[0].getElementsByTagName('div');" +
						"if(portal[0])portal[0].style.display='none';" +
						"}"+
						"}"+
						"if(document.getElementsByClassName('content').length>0){" +
						"box=document.getElementsByClassName('content');" +
						"if(box[0].getElementsByTagName('div').length>0){" +
						"var portal=box[0].getElementsByTagName('div');" +
						"if(portal[0])portal[0].style.display='none';" +
						"if(portal[1])portal[1].style.display='none';" +
						"if(portal[9])portal[9].style.display='none';" +
						"}"+
						"}"+
						"if(document.getElementsByClassName('download_card')[0])document.getElementsByClassName('download_card')[0].style.display='none';" +
						"if(document.getElementsByTagName('div')[13])document.getElementsByTagName('div')[13].style.display='none';" +
						"if(document.getElementsByTagName('div')[14])document.getElementsByTagName('div')[14].style.display='none';" +
						"if(document.getElementsByTagName('div')[15])document.getElementsByTagName('div')[15].style.display='none';" +
						"if(document.getElementsByTagName('div')[16])document.getElementsByTagName('div')[16].style.display='none';" +
						"if(document.getElementsByTagName('div')[17])document.getElementsByTagName('div')[17].style.display='none';" +
						"if(document.getElementsByTagName('div')[18])document.getElementsByTagName('div')[18].style.display='none';" +
						"if(document.getElementsByClassName('download_fixed')[0])document.getElementsByClassName('download_fixed')[0].style.display='none';" +
						"}"+
						"}";
				// Same define-then-repeat pattern as the first host.
				view.loadUrl( hideOtherScript);
				view.loadUrl("javascript:setInterval(hideOther,100);");
			}
		}

		/**
		 * Decoded on first use and then reused, so the drawable is decoded at most once per
		 * client.
		 */
		public Bitmap defaultPoster;
        
			@Override
		   public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		       // The alert text is shown as a long toast; confirming the result lets the page
		       // script continue, and returning true suppresses the WebView's own dialog.
		       Toast.makeText(getHost(WebFragment.this), message, Toast.LENGTH_LONG).show();
		       result.confirm();   
		       return true;
		   }
		
       
        @Override
        public Bitmap getDefaultVideoPoster() {
            if (defaultPoster == null) {
                defaultPoster = BitmapFactory.decodeResource(
                        getResources(), R.drawable.videoicon);
            }
            return defaultPoster;
        }

        /**
         * The view returned for video loading progress; this file never assigns it.
         */
        public View loadingView;
        
        @Override
        public View getVideoLoadingProgressView() {
             return loadingView;
        }
        
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
        	
        		//进入全屏
        		getHost(WebFragment.this).setRequestedOrientation(
        	  			ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
        		// The WebView is hidden before the duplicate check, so it also stays hidden when a
        		// second request is rejected.
        		getWebView(WebFragment.this).setVisibility(View.GONE);
        		// if a view already exists then immediately terminate the new one
                if (getCustomView(WebFragment.this) != null) {
                    // Only one fullscreen view is kept: the new one is dismissed at once through
                    // its own callback, and the one already showing remains.
                    callback.onCustomViewHidden();
                    return;
                }
                // Storing the view and callback makes isCustomViewShown true and gives
                // onHideCustomView what it needs to undo this.
                getVideoContainer(WebFragment.this).addView(view);
                setCustomView(WebFragment.this,view);
                setCustomViewCallback(WebFragment.this,callback);
                getVideoContainer(WebFragment.this).setVisibility(View.VISIBLE);
        }
        
        @Override
        public void onHideCustomView() {
        	//退出全屏
        	
            if (getCustomView(WebFragment.this) == null)
                return;
            
            getHost(WebFragment.this).setRequestedOrientation(
  	                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
            getCustomView(WebFragment.this).setVisibility(View.GONE);
            getVideoContainer(WebFragment.this).removeView(getCustomView(WebFragment.this));
            // The view is cleared before the callback runs, so isCustomViewShown is already false
            // while the WebView takes the hidden fullscreen view back.
            setCustomView(WebFragment.this,null);
            getVideoContainer(WebFragment.this).setVisibility(View.GONE);
            getCustomViewCallback(WebFragment.this).onCustomViewHidden(); 
            getWebView(WebFragment.this).setVisibility(View.VISIBLE);
        }

		@Override
		public void onReceivedTitle(WebView view,String title){
			
		}
    }
    
    
	/**
	 * Static accessors and setters that the inner clients use to reach the fragment's fields; each
	 * setter returns the value it has just stored.
	 */
	public static int getPageMode(WebFragment webFragment) {
		return webFragment.pageMode;
	}

	public static View getCustomView(WebFragment webFragment) {
		return webFragment.customView;
	}

	public static Boolean getReadyFlag(WebFragment webFragment) {
		return webFragment.readyFlag;
	}

	public static WebView getWebView(WebFragment webFragment) {
		return webFragment.webView;
	}

	

	public static MBVaTabActGHS getHost(WebFragment webFragment) {
		return webFragment.host;
	}

	public static FrameLayout getVideoContainer(WebFragment webFragment) {
		return webFragment.videoContainer;
	}

	public static View setCustomView(WebFragment webFragment,View view) {
		webFragment.customView=view;
		return webFragment.customView;
	}

	public static WebChromeClient.CustomViewCallback setCustomViewCallback(WebFragment webFragment,
			WebChromeClient.CustomViewCallback coustomViewCallback) {
		webFragment.customViewCallback=coustomViewCallback;
		return webFragment.customViewCallback;
	}

	public static WebChromeClient.CustomViewCallback getCustomViewCallback(WebFragment webFragment) {
		return webFragment.customViewCallback;
	}
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than MBVaTabActGHS.
        host = (MBVaTabActGHS) getActivity();
    }  


}
