/*
 * Main activity with a three-page ViewPager of web fragments and ads. The fragments are created
 * once as fields, so the adapter hands out the same instances and other code and tests reach them
 * directly. onCreate builds the pager, then one MultiAdController loads the banner into bannerView
 * and a native ad into nativeAdContainer, which onDestroy destroys; key presses go to the current
 * page's fragment.
 */
package caihuamanfen.tongbu2;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.MultiAdController;
import app.web.WebFragment;
import app.web.WebViewFragment;
import app.web.WebViewFragment2;

/**
 * 主界面：三个网页子页面和广告横幅
 */
public class MBVaTabActGHS extends FragmentActivity {
    public ViewPager viewPager;
    public RelativeLayout bannerView;
    public MultiAdController adController;
    public WebViewFragment webViewFragment = new WebViewFragment();
    public WebViewFragment2 webViewFragment2 = new WebViewFragment2();
    public WebFragment webFragment = new WebFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        viewPager = findViewById(R.id.viewPager);
        bannerView = findViewById(R.id.bannerView);
        // With three pages, a limit of 2 keeps both other pages alive from any position, so no
        // page's view is destroyed on a swipe.
        viewPager.setOffscreenPageLimit(2);//三个页面都保持加载
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? webViewFragment : position == 1 ? webViewFragment2 : webFragment;
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        adController = new MultiAdController(this, findViewById(R.id.nativeAdContainer));
        adController.loadBanner(bannerView);
        adController.loadNativeAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so the application's current activity is
        // null while this one is in the background.
        HJApplicationCoSHG.getInstance().currentActivity = this;
    }

    @Override
    protected void onPause() {
        HJApplicationCoSHG.getInstance().currentActivity = null;
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, not only back, is passed on, and the fragment's answer is returned as whether
        // the event was consumed.
        switch (viewPager.getCurrentItem()) {
            case 0:
                return webViewFragment.handleBackKey(keyCode, event);
            case 1:
                return webViewFragment2.handleKeyDown(keyCode, event);
            default:
                return webFragment.handleBackKey(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        adController.destroyNativeAd();
        super.onDestroy();
    }
}
