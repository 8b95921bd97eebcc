/*
 * Shows a WebView sub-page whose content loads only during a trial window, while an ad-free period
 * is running, or when the stored prompt flag is 0. onCreateView sets up the WebView and loads the
 * HostProvider host if one of those conditions holds. setUserVisibleHint runs the daily reset in
 * ri_times and, once access has lapsed, opens the ad prompt built by showCirformDialog. The ad
 * callbacks write the remaining count, flag and date back to the "SamSarah" preferences and reload
 * the page. VideoChromeClient and the static accessors move HTML5 video into a full-screen
 * container and back, which handleKeyDown undoes on the back key before it walks history or offers
 * to quit.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ads.MultiAdController;
import app.reward.RewardVideoLoader;
import app.web.net.HostProvider;
import app.web.net.NetworkUtils;

import caihuamanfen.tongbu2.HJApplicationCoSHG;
import caihuamanfen.tongbu2.HJQuitDialsSDF;
import caihuamanfen.tongbu2.MBVaTabActGHS;
import caihuamanfen.tongbu2.R;
import caihuamanfen.tongbu2.SCirformDiFHS;

import java.io.IOException;
import java.io.InputStream;

/**
 * 子页面（子导航）
 */
public class WebViewFragment2 extends Fragment {
    /**
     * Assigned in onCreateView, so every method that touches it needs the view to have been
     * created first.
     */
    public WebView mWebView;
    /**
     * Kept as a field so that exitFullscreen can call its onHideCustomView directly, outside the
     * WebView's own callback.
     */
    public VideoChromeClient mWebChromeClient;

    /**
     * Empty no-argument constructor, which the framework calls when it recreates the fragment.
     */
    public WebViewFragment2() {
    }

    /**
     * Holds the page's full-screen video view while playback is full screen; it is hidden again
     * when that view is removed.
     */
    public FrameLayout video_fullView;// 全屏时视频加载view
    /**
     * Non-null exactly while a full-screen video view is attached, which is what isFullscreen
     * tests.
     */
    public View customView;
    /**
     * Stored by onShowCustomView so that onHideCustomView can tell the page its full-screen view
     * has been dismissed.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Set in onAttach; the ad callbacks read preferences through it, and the inner client uses it
     * for orientation changes and the view pager.
     */
    public MBVaTabActGHS hostActivity;//宿主activity
    /**
     * Holds the HostProvider host with no scheme; onProgressChanged matches it against host
     * substrings to choose a page-cleaning script.
     */
    public String homeUrl=null;
    public String currentUrl;
    /**
     * Nothing here changes it from 1; it is only returned by getDisplayMode.
     */
    public int displayMode = 1;
    /**
     * Mirrors the "qmCirDialog" preference string parsed as an int; 1 means the ad prompt may be
     * shown and 0 means it is suppressed.
     */
    public int dialogFlag = 1;
    /**
     * Number of ad views left today; onAdCompleted decrements it and both ad callbacks persist it.
     */
    public int times = 1;//当前免费次数
    /**
     * Wall-clock milliseconds at which the last ad was started, read from "starttime1"; 0 makes
     * any elapsed-time check exceed the ad-free duration.
     */
    public long starttime = 0;
    public HJQuitDialsSDF hjQuitDialsSDF;
    public SCirformDiFHS sCirformDiFHS;
    /**
     * Today's date built by ri_times; compared with todaydata2, the date stored at the last ad, to
     * detect a new day.
     */
    public String  todaydata;
    public String todaydata2;
    /**
     * Initialised to true and only returned by getFullscreenFlag.
     */
    public Boolean fullscreen_flag = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must provide both the full-screen container and the WebView that the lookups
        // below depend on.
        View view = inflater.inflate(R.layout.subfragment, container, false);
        video_fullView =  view.findViewById(R.id.video_view);
        mWebView = view.findViewById(R.id.video_webview);
        WebSettings mWsettings = mWebView.getSettings();
        mWsettings.setBuiltInZoomControls(true);// 显示放大缩小
        // Narrow-column layout together with wide viewport and overview mode lets desktop-width
        // pages fit the screen width.
        mWsettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWsettings.setUseWideViewPort(true);
        mWsettings.setLoadWithOverviewMode(true);
        mWsettings.setSavePassword(true);
        mWsettings.setSaveFormData(true);
        // JavaScript must stay enabled, because onProgressChanged injects the element-hiding
        // scripts through javascript: URLs.
        mWsettings.setJavaScriptEnabled(true);
        mWsettings.setGeolocationEnabled(true);
        mWsettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        mWsettings.setDomStorageEnabled(true);
        mWsettings.setSupportZoom(false);//设置禁止缩放
        // With no cache, every load, including the reloads after an ad, goes to the network.
        mWsettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置不从缓存加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The compatibility mode set in the next block runs later under the same version
            // check, so it is the mode that ends up in force.
            mWsettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //适配5.0不允许http和https混合使用情况
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets page video start without a tap, so playback can begin straight after a reload.
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // Created before it is attached so the same instance is reachable from exitFullscreen.
        mWebChromeClient = new VideoChromeClient();
        mWebView.setWebChromeClient(mWebChromeClient);
        // Render the page within the application rather than launching the
        // Internet broser or resolver
        mWebView.setWebViewClient(new PageEventClient3(this));
        
        //判断开关
        SharedPreferences settings_mshezhi = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);

        // parseInt throws NumberFormatException if the stored string is not numeric; this class
        // only ever writes "0" or "1".
        dialogFlag = Integer.parseInt(settings_mshezhi.getString("qmCirDialog","1"));

        // Stored before the load check so onProgressChanged can pick its script even if the page
        // is not loaded here.
        homeUrl = HostProvider.getHost();
        // A missing key gives 0, so the ad-free clause below fails until an ad has been started.
        starttime = settings_mshezhi.getLong("starttime1", 0);
        // With Java precedence this reads: flag is 0, or (flag is 1 and the ad-free period has not
        // expired), or the trial is still running. For example, flag 1 and starttime 0 load the
        // page only while the trial lasts; otherwise the page stays blank until an ad callback
        // reloads it.
        if(dialogFlag==0||dialogFlag==1&&System.currentTimeMillis()-starttime<HJApplicationCoSHG.adFreeDuration||System.currentTimeMillis()-HJApplicationCoSHG.trialStartTime<HJApplicationCoSHG.trialDuration){
            mWebView.loadUrl("http://" + HostProvider.getHost());
        }

        return view;
    }

    /*
     * 每天重置次数
     */
    public void ri_times() {
        // Reads the device's current local date; the same calculation appears in both ad callbacks
        // so the strings can be compared.
        Calendar cds = Calendar.getInstance();
        int year = cds.get(Calendar.YEAR);//年
        int month = cds.get(Calendar.MONTH) + 1;//月
        int day = cds.get(Calendar.DATE);//日

        // Year, month and day are joined without separators or zero padding, and the result is
        // compared against "tenriqi" as a plain string.
        todaydata = Integer.toString(year) + Integer.toString(month) + Integer.toString(day);//今天
        SharedPreferences settings_mshezhi21 = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
        // A missing stored date gives "0", which never equals today's string, so the first run
        // always takes the new-day branch.
        todaydata2 = settings_mshezhi21.getString("tenriqi", "0");
        times = Integer.parseInt(settings_mshezhi21.getString("nicecishuvalue", "1"));

        // Same day with no views left: the prompt flag is forced to 0, so setUserVisibleHint skips
        // the ad dialog and onCreateView's flag-0 clause allows the page to load.
        if (todaydata.equals(todaydata2) && times == 0) {//已经看完了
            SharedPreferences.Editor editor2 = settings_mshezhi21.edit();
            editor2.putString("qmCirDialog", "0");
            editor2.commit();
        } else if (!todaydata.equals(todaydata2)) {//如果记录的日期不是今天
            times = HJApplicationCoSHG.dailyTimes;
            SharedPreferences.Editor editor2 = settings_mshezhi21.edit();
            editor2.putString("nicecishuvalue", String.valueOf(times));
            editor2.putString("qmCirDialog", "1");
            editor2.putLong("starttime1", 0);
            editor2.commit();
        } else {
            SharedPreferences.Editor editor2 = settings_mshezhi21.edit();
            editor2.putString("qmCirDialog", "1");
            editor2.commit();
        }
    }

    /**
     * Runs when a ViewPager page becomes current; getActivity must be non-null at this point or
     * the preference reads throw.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //显示并且可见
        if (isVisibleToUser) {
            // Runs first so the flag read on the next lines reflects the reset it has just
            // written.
            ri_times();
            SharedPreferences settings_mshezhi = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
            dialogFlag = Integer.parseInt(settings_mshezhi.getString("qmCirDialog","1"));
            // On a new day the count comes from HostProvider.getDailyTimes(); on the same day it
            // comes from "cishuvalue", which only the ad callbacks write.
            if (!todaydata.equals(todaydata2)) {
                times = Integer.parseInt(HostProvider.getDailyTimes());
            } else {
                times = Integer.parseInt(settings_mshezhi.getString("cishuvalue","1"));//次数
            }

            String cishu ="oh...功能被限制了！！！\n您是否愿意观看一段视频广告\n看完以后解锁该功能";
            starttime = settings_mshezhi.getLong("starttime1", 0);
            // The trial check comes first, so during the trial no prompt is shown whatever the
            // flag or the start time is.
            if(System.currentTimeMillis()-HJApplicationCoSHG.trialStartTime<HJApplicationCoSHG.trialDuration){
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
                }
            }else if (dialogFlag ==1&&System.currentTimeMillis() - starttime > HJApplicationCoSHG.adFreeDuration) {
                showCirformDialog(cishu);
            } else {
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
                }
            }

        }

    }


    /**
     * 展示提示广告弹框
     */
    public final void showCirformDialog(String cishu) {
        // Inflated with a null parent, so the dialog class decides how the view is laid out.
        View view = getLayoutInflater().inflate(R.layout.cirformdialog_layout, null);
        TextView mTextView = view.findViewById(R.id.tip);
        mTextView.setText(cishu);

        // The listener tells the two buttons apart by view id; any other id falls through the
        // switch and does nothing.
        sCirformDiFHS = new SCirformDiFHS(getActivity(), 0, 0, view, R.style.MyUsualDialog, new SCirformDiFHS.ConfirmDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.textView_canel:
                        sCirformDiFHS.cancel();
                        // Declining closes the dialog and moves the host's view pager to page 0,
                        // taking the user off this gated page.
                        getHostActivity(WebViewFragment2.this).viewPager.setCurrentItem(0);//跳转第一页

                        break;
                    case R.id.textview_ok:
                        sCirformDiFHS.cancel();
                        // Only the in-memory start time is updated here; the preference
                        // "starttime1" is written only in the ad-type-1 branch below.
                        starttime = System.currentTimeMillis();
                        //判断广告类型
                        if(Integer.parseInt(HostProvider.getAdType())==1) {
                            SharedPreferences prefs = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor1 = prefs.edit();
                            // Saving the start time before the ad loads makes the ad-free window
                            // begin at acceptance, not at completion.
                            editor1.putLong("starttime1", System.currentTimeMillis());
                            editor1.commit();

                            // Built against the application's current activity, not this
                            // fragment's activity.
                            RewardVideoLoader rewardVideoLoader = new RewardVideoLoader(HJApplicationCoSHG.getInstance().getCurrentActivity(), null);
                            rewardVideoLoader.init();

                            rewardVideoLoader.loadAd("YOUR_AD_SLOT_ID", 1);

                            // Both callbacks lead back to this fragment, so the count and flag are
                            // updated whichever way the ad ends.
                            rewardVideoLoader.setListener(new AdCallback() {
                                @Override
                                public void onCompleted() {
                                   onAdCompleted();
                                }

                                @Override
                                public void onSkipped() {
                                    onAdSkipped();
                                }
                            });
                        }else{
                            // The same completed and skipped callbacks are attached, so both
                            // providers end in the same preference updates.
                            MultiAdController adController = new MultiAdController(HJApplicationCoSHG.getInstance().getCurrentActivity(), null);
                            adController.loadRewardVideo();
                            adController.setListener(new AdCallback() {
                                @Override
                                public void onCompleted() {
                                    onAdCompleted();
                                }

                                @Override
                                public void onSkipped() {
                                    onAdSkipped();
                                }
                            });
                        }
                        break;
                }
            }
        });
        // Not cancelable, so the only ways to close it are the two buttons handled above.
        sCirformDiFHS.setCancelable(false);
        sCirformDiFHS.show();
    }

    /**
     * 广告观看完成后
     */
    public void onAdCompleted() {
        // Uses hostActivity, which onAttach set, so this relies on the fragment having been
        // attached.
        SharedPreferences settings_mshezhi = hostActivity.getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings_mshezhi.edit();
        // Decrements before testing, so the flag reflects what is left after this view: 3 becomes
        // 2 and keeps the flag at "1", while 1 becomes 0 and sets it to "0".
        times--;
        if (times>0){
            editor.putString("qmCirDialog", "1");
        }else{
            editor.putString("qmCirDialog", "0");
        }

        // Both count keys get the same value: ri_times reads "nicecishuvalue" and
        // setUserVisibleHint reads "cishuvalue" on the same day.
        editor.putString("nicecishuvalue", String.valueOf(times));
        editor.putString("cishuvalue", String.valueOf(times));
        Calendar cd = Calendar.getInstance();
        int year = cd.get(Calendar.YEAR);//年
        int month = cd.get(Calendar.MONTH) + 1;//月
        int day = cd.get(Calendar.DATE);//日
        // Built exactly as in ri_times, so the next visibility check sees today's date and does
        // not refill the count.
        String riqi = Integer.toString(year) + Integer.toString(month) + Integer.toString(day);

        editor.putString("tenriqi", riqi);
        // commit writes synchronously, so the values are stored before the page reload below
        // starts.
        editor.commit();
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
        } else {
            // Loads the host directly instead of using onCreateView's condition; the start time
            // just recorded opens the ad-free window for later checks.
            mWebView.loadUrl("http://" + HostProvider.getHost());
        }
    }

    /**
     * 跳过广告观看回调
     */
    public void onAdSkipped() {
      //跳过
        SharedPreferences settings_mshezhi = hostActivity.getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
        // Same bookkeeping as onAdCompleted except that the count is not decremented, so skipping
        // uses no view.
        SharedPreferences.Editor editor = settings_mshezhi.edit();

        // The count is not changed here, so the flag is "0" only if the count was already 0 when
        // the ad started.
        if (times>0){
            editor.putString("qmCirDialog", "1");
        }else{
            editor.putString("qmCirDialog", "0");
        }
        // Persisting the unchanged count with today's date stops the next ri_times from treating
        // the day as new.
        editor.putString("nicecishuvalue", String.valueOf(times));
        editor.putString("cishuvalue", String.valueOf(times));
        Calendar cd = Calendar.getInstance();
        int year = cd.get(Calendar.YEAR);//年
        int month = cd.get(Calendar.MONTH) + 1;//月
        int day = cd.get(Calendar.DATE);//日
        String riqi = Integer.toString(year) + Integer.toString(month) + Integer.toString(day);
        // Writing today's date here is what pairs with ri_times's same-day branches.
        editor.putString("tenriqi", riqi);
        editor.commit();
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
        } else {
            // The page is reloaded even after a skip; how long access lasts depends on the start
            // time recorded when the user accepted.
            mWebView.loadUrl("http://" + HostProvider.getHost());
        }
    }



    /**
     * 退出全屏
     */
    public void exitFullscreen() {
        //撤销
        mWebChromeClient.onHideCustomView();
    }

    /**
     * Reads the field that onShowCustomView sets and onHideCustomView clears, so it is true only
     * while a video is full screen.
     */
    public boolean isFullscreen() {
        return this.customView != null;
    }

    /**
     * Inner class, so it can read homeUrl and resources of the enclosing fragment directly; it
     * reaches other fragment state through the static accessors.
     */
    public class VideoChromeClient extends WebChromeClient {
        /**
         * Nothing in this class assigns it, so getVideoLoadingProgressView returns whatever has
         * been stored in it from outside.
         */
        public View loadingView;
        /**
         * Cached by getDefaultVideoPoster so the drawable is decoded at most once per client.
         */
        public Bitmap defaultPoster;

        public VideoChromeClient() {

        }

        /**
         * 支持js alert弹窗
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            // The alert is shown as a long toast on the host activity instead of a modal dialog.
            Toast.makeText(getHostActivity(WebViewFragment2.this), message, Toast.LENGTH_LONG).show();
            // Confirming at once releases the page's script, which would otherwise wait for the
            // alert result.
            result.confirm();
            // Returning true tells the WebView the alert is handled, so it shows no dialog of its
            // own.
            return true;
        }

        //播放网络视频时全屏会被调用的方法
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // The orientation request and hiding the WebView happen before the duplicate check, so
            // a second request still leaves the WebView hidden.
            getHostActivity(WebViewFragment2.this).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
            getWebView(WebViewFragment2.this).setVisibility(View.GONE);
            // If a custom view is already showing, the new one is rejected by reporting it hidden
            // right away.
            if (getCustomView(WebViewFragment2.this) != null) {//是否全屏
                callback.onCustomViewHidden();
                return;
            }
            // Adds the view before storing it, so isFullscreen becomes true only once the view is
            // in the container.
            getVideoContainer(WebViewFragment2.this).addView(view);
            setCustomView(WebViewFragment2.this,view);
            // The callback must be stored here, since onHideCustomView calls it unconditionally
            // after its null check.
            setCustomViewCallback(WebViewFragment2.this,callback);
            getVideoContainer(WebViewFragment2.this).setVisibility(View.VISIBLE);
        }

        //视频播放结束调用的方法
        @Override
        public void onHideCustomView() {
            // Returns at once when nothing is full screen, so exitFullscreen and repeated hide
            // calls do nothing in that case.
            if (getCustomView(WebViewFragment2.this) == null)
                return;
            // Reverses onShowCustomView step by step: portrait, remove and clear the custom view,
            // hide the container, notify the page, show the WebView.
            getHostActivity(WebViewFragment2.this).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
            getCustomView(WebViewFragment2.this).setVisibility(View.GONE);

            getVideoContainer(WebViewFragment2.this).removeView(getCustomView(WebViewFragment2.this));
            // Cleared before the callback is invoked, so isFullscreen is already false when the
            // page reacts.
            setCustomView(WebViewFragment2.this,null);
            getVideoContainer(WebViewFragment2.this).setVisibility(View.GONE);
            getCustomViewCallback(WebViewFragment2.this).onCustomViewHidden();
            getWebView(WebViewFragment2.this).setVisibility(View.VISIBLE);
        }

        /**
         * Overridden with an empty body, so title changes are ignored.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        //设置缓冲的据显示的图片
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decoded from the drawable on first use and reused on later calls.
            if (defaultPoster == null) {
                defaultPoster = BitmapFactory.decodeResource(
                        getResources(), R.drawable.videoicon);
            }
            return defaultPoster;
        }

        //在加载视频的时候会显示
        @Override
        public View getVideoLoadingProgressView() {
            // Returns the loadingView field unchanged.
            return loadingView;
        }



        // homeUrl为空时按默认地址判断
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Runs on every progress update, so the hiding script is defined again and another
            // timer is registered on each call for a matching host.
            super.onProgressChanged(view, progress);
            // When homeUrl is null the test falls back to a fixed default address, which contains
            // only this block's host, so only this script can apply then.
            if((homeUrl==null&&"http://m.leleketang.com/zuowen/".contains("m.leleketang.com"))||(homeUrl!=null&&homeUrl.contains("m.leleketang.com"))){
                // Defines hideOther, which checks that each element exists before hiding it, and
                // also replaces the text of one message box.
                String hideOtherScript = "javascript:function hideOther() {if(document.getElementsByClassName('uch_logo')[0])document.getElementsByClassName('uch_logo')[0].style.display='none';if(document.getElementsByClassName('h_user_login')[0])document.getElementsByClassName('h_user_login')[0].style.display='none';if(document.getElementsByClassName('uc_footer')[0])document.getElementsByClassName('uc_footer')[0].style.display='none';if(document.getElementsByClassName('banner_box')[0])document.getElementsByClassName('banner_box')[0].style.display='none';if(document.getElementsByClassName('composition_logo')[0])document.getElementsByClassName('composition_logo')[0].style.display='none';if(document.getElementsByClassName('module_header ellipsis')[2])document.getElementsByClassName('module_header ellipsis')[2].style.display='none';if(document.getElementsByClassName('module_header ellipsis')[3])document.getElementsByClassName('module_header ellipsis')[3].style.display='none';if(document.getElementsByClassName('label')[0])document.getElementsByClassName('label')[0].style.display='none';if(document.getElementsByClassName('sc_box').length>0){var box=document.getElementsByClassName('sc_box');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}if(document.getElementsByClassName('idiom_comment')[0])document.getElementsByClassName('idiom_comment')[0].style.display='none';if(document.getElementsByClassName('riddle_comment')[0])document.getElementsByClassName('riddle_comment')[0].style.display='none';if(document.getElementsByClassName('user_card_in_part')[1])document.getElementsByClassName('user_card_in_part')[1].style.display='none';if(document.getElementsByClassName('my_cr_message_new poping')[0])document.getElementsByClassName('my_cr_message_new poping')[0].style.display='none';if(document.getElementsByClassName('message_box')[0])document.getElementsByClassName('message_box')[0].innerHTML = '飞速更新中';if(document.getElementsByClassName('composition_bottom_center').length>0){box=document.getElementsByClassName('composition_bottom_center');if(box[0].getElementsByTagName('div').length>0){var portal=box[0].getElementsByTagName('div');if(portal[0])portal[0].style.display='none';}}if(document.getElementsByClassName('pinyin')[0])document.getElementsByClassName('pinyin')[0].style.display='none';if(document.getElementById('cat_4'))document.getElementById('cat_4').style.display='none';if(document.getElementById('cat_5'))document.getElementById('cat_5').style.display='none';}";
                view.loadUrl(hideOtherScript);
                // Calls hideOther every 100 ms so elements that the page adds later are hidden
                // too.
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            // The host checks are separate ifs, so a homeUrl containing several of these
            // substrings gets each matching script.
            if((homeUrl==null&&"http://m.leleketang.com/zuowen/".contains("zw.chazidian.com"))||(homeUrl!=null&&homeUrl.contains("zw.chazidian.com"))){
                // Hides elements by tag, id and class, hides every iframe, hides most titles only
                // when a player element exists, and rewrites a notice's first span.
                String hideOtherScript = "javascript:function hideOther() {if(document.getElementsByTagName('figure')[0])document.getElementsByTagName('figure')[0].style.display='none';if(document.getElementsByClassName('infofooer')[0])document.getElementsByClassName('infofooer')[0].style.display='none';if(document.getElementsByClassName('download_card')[0])document.getElementsByClassName('download_card')[0].style.display='none';if(document.getElementsByClassName('downshowa')[0])document.getElementsByClassName('downshowa')[0].style.display='none';if(document.getElementsByTagName('iframe').length>0){var iframe=document.getElementsByTagName('iframe');for(var i = 0;i<(iframe.length);i++){iframe[i].style.display='none';}}if(document.getElementsByClassName('crumbs').length>0){if(document.getElementsByClassName('advert-box').length>0){var box=document.getElementsByClassName('advert-box');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}}if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';if(document.getElementById('pinglunList'))document.getElementById('pinglunList').style.display='none';if(document.getElementsByClassName('x_user x_sp_botline')[0])document.getElementsByClassName('x_user x_sp_botline')[0].style.display='none';if(document.getElementsByClassName('x_jilu x_sp_botline x_bottom pllog')[0])document.getElementsByClassName('x_jilu x_sp_botline x_bottom pllog')[0].style.display='none';if(document.getElementsByClassName('playmenu')[0])document.getElementsByClassName('playmenu')[0].style.display='none';if(document.getElementsByClassName('cmt-input')[0])document.getElementsByClassName('cmt-input')[0].style.display='none';if(document.getElementsByClassName('ykplayer').length>0){if(document.getElementsByClassName('m_title').length>0){var box=document.getElementsByClassName('m_title');for(var i = 1;i<(box.length-3);i++){if(box[i])box[i].style.display='none';}}}if(document.getElementsByClassName('x-noticeshow').length>0){var box=document.getElementsByClassName('x-noticeshow');if(box[0].getElementsByClassName('x-errortip').length>0){var item=box[0].getElementsByClassName('x-errortip');if(item[0].getElementsByTagName('span').length>0){var xem=item[0].getElementsByTagName('span');if(xem[0])xem[0].innerHTML = '飞速更新中，敬请期待！';}}}if(document.getElementsByClassName('dx-form dx-form-a dx-form-style-1')[0])document.getElementsByClassName('dx-form dx-form-a dx-form-style-1')[0].style.display='none';if(document.getElementById('tdx_fixed_box'))document.getElementById('tdx_fixed_box').style.display='none';if(document.getElementsByTagName('footer')[0])document.getElementsByTagName('footer')[0].style.display='none';if(document.getElementsByClassName('artDown-fxd')[0])document.getElementsByClassName('artDown-fxd')[0].style.display='none';if(document.getElementsByClassName('top-xiazai-btn')[0])document.getElementsByClassName('top-xiazai-btn')[0].style.display='none';if(document.getElementsByClassName('l l-1')[0])document.getElementsByClassName('l l-1')[0].style.display='none';if(document.getElementsByClassName('header-1').length>0){box=document.getElementsByClassName('header-1');if(box[0].getElementsByTagName('h2').length>0||box[0].getElementsByClassName('f-3').length>0){var portal=box[0].getElementsByTagName('h2');var portal2=box[0].getElementsByClassName('f-3');if(portal[0])portal[0].style.display='none';if(portal2[0])portal2[0].style.display='none';}}if(document.getElementsByClassName('sotoplogo')[0])document.getElementsByClassName('sotoplogo')[0].style.display='none';if(document.getElementsByClassName('public_footer')[0])document.getElementsByClassName('public_footer')[0].style.display='none';if(document.getElementsByClassName('public_footer_xiala')[0])document.getElementsByClassName('public_footer_xiala')[0].style.display='none';}";
                view.loadUrl(hideOtherScript);
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            // Same pattern for a third host, with a shorter list of class and id targets.
            if((homeUrl==null&&"http://m.leleketang.com/zuowen/".contains("m.zuowen8.com"))||(homeUrl!=null&&homeUrl.contains("m.zuowen8.com"))){
                String hideOtherScript = "javascript:function hideOther() {if(document.getElementsByClassName('m')[0])document.getElementsByClassName('m')[0].style.display='none';if(document.getElementsByClassName('r')[0])document.getElementsByClassName('r')[0].style.display='none';if(document.getElementById('footer'))document.getElementById('footer').style.display='none';if(document.getElementsByClassName('content_a')[0])document.getElementsByClassName('content_a')[0].style.display='none';if(document.getElementsByClassName('content_b')[0])document.getElementsByClassName('content_b')[0].style.display='none';if(document.getElementsByClassName('content_c')[0])document.getElementsByClassName('content_c')[0].style.display='none';if(document.getElementsByClassName('ar-author')[0])document.getElementsByClassName('ar-author')[0].style.display='none';if(document.getElementsByClassName('gfdb_btn').length>0){var box=document.getElementsByClassName('gfdb_btn');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}}";
                view.loadUrl(hideOtherScript);
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            // Fourth host: only four elements, each checked for existence before hiding.
            if((homeUrl==null&&"http://m.leleketang.com/zuowen/".contains("www.zuowenol.com"))||(homeUrl!=null&&homeUrl.contains("www.zuowenol.com"))){
                String hideOtherScript = "javascript:function hideOther() {if(document.getElementsByClassName('qk_index_yqlj')[0])document.getElementsByClassName('qk_index_yqlj')[0].style.display='none';if(document.getElementsByClassName('ft_wp')[0])document.getElementsByClassName('ft_wp')[0].style.display='none';if(document.getElementById('jz52top'))document.getElementById('jz52top').style.display='none';if(document.getElementsByClassName('rights')[0])document.getElementsByClassName('rights')[0].style.display='none';}";
                view.loadUrl(hideOtherScript);
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            // The last host is handled by returning early when it does not match, so the script
            // below runs only for it.
            if(!((homeUrl==null&&"http://m.leleketang.com/zuowen/".contains("m.t262.com"))||(homeUrl!=null&&homeUrl.contains("m.t262.com")))){
                return;
            }
            // Besides class targets, this script hides fixed positions in the document's div list,
            // and the result depends on the page's current structure.
            String hideOtherScript = "javascript:function hideOther() {if(document.getElementsByClassName('head_box')[0])document.getElementsByClassName('head_box')[0].style.display='none';if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';if(document.getElementsByClassName('s_header')[0])document.getElementsByClassName('s_header')[0].style.display='none';if(document.getElementsByClassName('download_card')[0])document.getElementsByClassName('download_card')[0].style.display='none';if(document.getElementsByClassName('related_article')[0])document.getElementsByClassName('related_article')[0].style.display='none';if(document.getElementsByClassName('main').length>0){if(document.getElementsByClassName('article').length>0){box=document.getElementsByClassName('article');if(box[0].getElementsByTagName('div').length>0){var portal=box[0].getElementsByTagName('div');if(portal[0])portal[0].style.display='none';}}if(document.getElementsByClassName('content').length>0){box=document.getElementsByClassName('content');if(box[0].getElementsByTagName('div').length>0){var portal=box[0].getElementsByTagName('div');if(portal[0])portal[0].style.display='none';if(portal[1])portal[1].style.display='none';if(portal[9])portal[9].style.display='none';}}if(document.getElementsByClassName('download_card')[0])document.getElementsByClassName('download_card')[0].style.display='none';if(document.getElementsByTagName('div')[13])document.getElementsByTagName('div')[13].style.display='none';if(document.getElementsByTagName('div')[14])document.getElementsByTagName('div')[14].style.display='none';if(document.getElementsByTagName('div')[15])document.getElementsByTagName('div')[15].style.display='none';if(document.getElementsByTagName('div')[16])document.getElementsByTagName('div')[16].style.display='none';if(document.getElementsByTagName('div')[17])document.getElementsByTagName('div')[17].style.display='none';if(document.getElementsByTagName('div')[18])document.getElementsByTagName('div')[18].style.display='none';if(document.getElementsByClassName('download_fixed')[0])document.getElementsByClassName('download_fixed')[0].style.display='none';}}";
            view.loadUrl(hideOtherScript);
            // Repeats the same 100 ms polling as the other blocks.
            view.loadUrl("javascript:setInterval(hideOther,100);");
        }
    }

    /**
     * Inner WebViewClient that swaps or blocks resources through ResourceFilter and routes non-web
     * links to other apps.
     */
    public class WebClient extends WebViewClient {

        public WebClient()  {
        }

        @Override
        @Nullable
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Lower-casing happens before both the stored copy and the filter checks, so matching
            // ignores case and currentUrl holds the lower-cased form.
            url = url.toLowerCase();
            currentUrl = url;
            // ResourceFilter decides which URLs are local images; each one is answered with the
            // single asset at ResourceFilter.assetPath.
            if(ResourceFilter.isLocalImage(hostActivity,url)) {
                WebResourceResponse cachedResponse = null;
                //拦截图片并替换为本地图片
                try {
                    InputStream imageStream = hostActivity.getAssets().open(ResourceFilter.assetPath);
                    // The asset is always labelled image/png, whatever format the requested image
                    // had.
                    cachedResponse = new WebResourceResponse("image/png","UTF-8", imageStream);

                } catch (IOException e) {
                    // If the asset cannot be opened, cachedResponse stays null, and a null return
                    // makes the WebView load the original request itself.
                    e.printStackTrace();
                }

                return cachedResponse;

            }else if(ResourceFilter.isBlocked(hostActivity,url)){
                //拦截并返回空响应
                return new WebResourceResponse(null, null, null);
            }

            // Anything neither replaced nor blocked is passed to the default handling.
            return super.shouldInterceptRequest(view, url);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Two fixed page prefixes and two app-scheme prefixes are dropped: returning true
            // keeps the WebView from loading them and nothing else is opened.
            if (url.startsWith("https://jcyjzx.com/wwxx/1207ywsb.html")||url.startsWith("http://www.yygjuu.club/hmwwxx/")||url.startsWith("alipays:")||url.startsWith("qingtingfm://app:")){
                return true;//不加载
            }
            //非http/s链接交给其他应用打开
            if (!url.startsWith("http:") &&!url.startsWith("https:")) {
                try {
                    // The URL is offered to whatever installed app handles ACTION_VIEW for its
                    // scheme.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(intent);
                }  catch (Exception e) {
                }
                // Returns true even when no app could open the link, since the exception above is
                // swallowed, so the WebView never tries such schemes.
                return true;
            }
            // Ordinary http and https links stay in the WebView.
            return false;

        }
    }

    /**
     * Set to true when the back key jumps to the first history entry instead of going back one
     * step; this class only sets it.
     */
    public boolean needsHistoryRedirect = false;

    /**
     * 监听返回键
     *
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled; every other key returns false so the caller can process
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Leaving full screen takes priority over history navigation, so one press only
            // restores the normal page.
            if (isFullscreen()) {//全屏状态处理
                exitFullscreen();// 退出全屏
                return true;
            } else {//非全屏状态
                // While the WebView is hidden, the press is consumed and nothing else happens.
                if (mWebView.canGoBack()) {
                    // Go back in the Webview history
                    if (mWebView.getVisibility() == View.GONE) {
                    } else {
                        // Copies the history list to read the current entry's URL without moving
                        // through the history.
                        WebBackForwardList mwebbackforwardlist = mWebView
                                .copyBackForwardList();
                        String url = mwebbackforwardlist.getItemAtIndex(
                                mwebbackforwardlist.getCurrentIndex()).getUrl();
                        // On pages whose URL contains one of three fixed fragments, the first
                        // history entry is loaded as a new page instead of stepping back.
                        if (url.contains("tv.cctv.com/v/v3") || url.contains("tv.cctv.com/v/vs5") || url.contains("msite/prd/detail.html")) {
                            needsHistoryRedirect = true;
                            mWebView.loadUrl(mwebbackforwardlist.getItemAtIndex(0).getUrl());
                        } else {
                            // Go back in the Webview history
                            mWebView.goBack();
                        }

                    }
                    // Every back press that reaches the history branch is consumed, including the
                    // one ignored while the WebView is hidden.
                    return true;
                } else {
                    //退出软件
                    showQuitDialog();
                    // With no history left, the quit dialog is shown and the press is consumed so
                    // the activity does not close by itself.
                    return true;
                }
            }
        }
        // Returning false hands the key back to the activity.
        return false;
    }
    /**
     * 获取 WebView
     *
     * @return
     */
    public static WebView getWebView(WebViewFragment2 webViewFragment) {
        // Static accessors like this one let VideoChromeClient reach fragment fields through an
        // explicit instance.
        return webViewFragment.mWebView;
    }

    /**
     * Returns displayMode as stored.
     */
    public static int getDisplayMode(WebViewFragment2 webViewFragment) {
        return webViewFragment.displayMode;
    }

    //退出软件
    public final void showQuitDialog() {
        // Inflated with a null parent, as the ad prompt is.
        View view = getLayoutInflater().inflate(R.layout.quitdialog_layout, null);
        hjQuitDialsSDF = new HJQuitDialsSDF(getActivity(), 0, 0, view, R.style.MyUsualDialog, new HJQuitDialsSDF.QuitDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.textView_canel:
                        hjQuitDialsSDF.cancel();
                        break;
                    case R.id.textview_ok:
                        //退出软件
                        System.exit(0);
                        break;
                }
            }
        });
        // Not cancelable, so the back key does not dismiss the quit dialog; only its two buttons
        // do.
        hjQuitDialsSDF.setCancelable(false);
        hjQuitDialsSDF.show();
    }

    @Override
    public void onAttach(Activity activity) {
        // The super call runs first, so getActivity returns the activity being attached.
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is placed in any other activity type.
        hostActivity = (MBVaTabActGHS) getActivity();
    }

    public static MBVaTabActGHS getHostActivity(WebViewFragment2 webViewFragment) {
        // Returns null before onAttach has run.
        return webViewFragment.hostActivity;
    }

    /**
     * Returns the value it was given, so a call can be used inline; passing null marks full screen
     * as ended.
     */
    public static View setCustomView(WebViewFragment2 webViewFragment,View customView) {
         webViewFragment.customView = customView;
        return customView;
    }

    public static Boolean getFullscreenFlag(WebViewFragment2 webViewFragment) {
        // Returns fullscreen_flag as stored.
        return webViewFragment.fullscreen_flag;
    }

    public static View getCustomView(WebViewFragment2 webViewFragment) {
        // Non-null only between a successful onShowCustomView and the next onHideCustomView.
        return webViewFragment.customView;
    }

    /**
     * Stores the callback and returns it unchanged.
     */
    public static WebChromeClient.CustomViewCallback setCustomViewCallback(WebViewFragment2 webViewFragment,WebChromeClient.CustomViewCallback customViewCallback) {
         webViewFragment.customViewCallback = customViewCallback;
        return customViewCallback;
    }

    public static FrameLayout getVideoContainer(WebViewFragment2 webViewFragment) {
        // Returns the container inflated in onCreateView, which is null before that has run.
        return webViewFragment.video_fullView;
    }

    public static WebChromeClient.CustomViewCallback getCustomViewCallback(WebViewFragment2 webViewFragment) {
        // Keeps the callback from the last onShowCustomView; clearing the custom view does not
        // clear it.
        return webViewFragment.customViewCallback;
    }
}
