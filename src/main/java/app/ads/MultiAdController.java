/*
 * Loads and shows three kinds of ads through one listener object: a banner placed in a layout the
 * caller passes in, a native template ad rendered into the container given at construction, and a
 * reward video that is shown as soon as it loads. The class implements the banner, native-load,
 * interstitial and reward-video listener interfaces at once, so callbacks with shared names such
 * as onADLoad, onNoAD and onADClose arrive here whichever ad fired them, and several of them act
 * only when the matching field is non-null. The activity set in the constructor is needed by every
 * load call, because every ad object and the banner size come from it. When a video completes,
 * onVideoComplete calls onVideoFinished, which passes the event to the AdCallback registered with
 * setListener.
 */
package app.ads;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.web.AdCallback;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.List;
import java.util.Map;

/**
 * 统一广告SDK管理类
 * 包括横幅广告、原生模板广告和激励视频广告。
 */
public class MultiAdController implements UnifiedBannerADListener, NativeExpressAD2.AdLoadListener,UnifiedInterstitialADListener,RewardVideoADListener {

    /**
     * Used to create every ad object, to read the screen width for the banner and to host the
     * reward video when it is shown.
     */
    public Activity activity;

    /**
     * Null until loadBanner or attachBannerView sets it, so every banner callback checks it before
     * changing visibility.
     */
    public ViewGroup bannerContainer;
    public UnifiedBannerView bannerView;
    /**
     * Compared in attachBannerView to decide whether the existing banner view can be reused.
     */
    public String bannerPosId; // 横幅广告位id

    public RelativeLayout adContainer;
    public NativeExpressAD2 nativeExpressAD;
    /**
     * Holds the first ad of the latest successful native load; renderNativeAd destroys the
     * previous ad before replacing it.
     */
    public NativeExpressADData2 nativeAdData;

    public RewardVideoAD rewardVideoAD;
    public AdCallback callback; // 回调接口
    /**
     * Set false by each loadRewardVideo and true once onADLoad runs with a reward ad present; no
     * code in this class reads it.
     */
    public boolean rewardReady;

    /**
     * 统一广告SDK管理类，初始化构造函数
     * activity-上下文实例
     * adContainer-原生模板广告容器
     */
    public MultiAdController(Activity activity, RelativeLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    /**
     * 加载横幅广告
     */
    public void loadBanner(RelativeLayout fl) {
        bannerContainer = fl;
        // attachBannerView returns the existing view when the position id matches, so calling this
        // again reloads the same view instead of adding another one.
        UnifiedBannerView v = attachBannerView(fl);
        v.loadAD();
    }
    @Override
    public void onNoAD(AdError adError) {
        // Runs for a load failure reported through this listener; before any banner load the
        // container is null and nothing changes.
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADOpened() {
        Log.i("ExpressInterstitialAD", "onADOpened");
    }

    @Override
    public void onADReceive() {
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onADLoad() {
        // Acts only once a reward video has been created. A validity of OVERDUE or SHOWED returns
        // without showing, and any other value shows the video over the activity at once.
        // rewardReady is set before the check, so it stays true even when the ad is not shown.
        if (rewardVideoAD != null) {
            rewardReady = true;
            boolean showAtOnce = true;
            if (rewardVideoAD != null && showAtOnce) {
                VideoAdValidity validity = rewardVideoAD.checkValidity();
                switch (validity) {
                    case OVERDUE:
                    case SHOWED:
                        return;
                    default:
                        rewardVideoAD.showAD(activity);
                }
            }
        }
    }

    @Override
    public void onVideoCached() {
        Log.i("ExpressInterstitialAD", "onVideoCached");
    }

    @Override
    public void onADShow() {
        Log.i("ExpressInterstitialAD", "onADShow");
    }

    @Override
    public void onADExpose() {
        Log.i("ExpressInterstitialAD", "onADExpose");
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onRenderFail() {
    }

    @Override
    public void onReward(Map<String, Object> map) {
        Log.i("ExpressInterstitialAD", "onReward");
    }

    @Override
    public void onADClick() {
        Log.i("ExpressInterstitialAD", "onADClick");

    }

    @Override
    public void onADClicked() {
        //点击广告的回调
    }

    @Override
    public void onADLeftApplication() {
       //点击广告离开应用时的回调
    }

    @Override
    public void onADOpenOverlay() {
        //点击打开广告的操作列表时回调
    }

    @Override
    public void onADCloseOverlay() {
        //点击关闭广告的操作列表时回调
    }

    @Override
    public void onVideoComplete() {
        Log.i("ExpressInterstitialAD", "onVideoComplete");
        // onReward only logs, so this completion callback is the one that reaches the registered
        // AdCallback.
        onVideoFinished();
    }

    @Override
    public void onADClose() {
        Log.i("ExpressInterstitialAD", "onADClose");
    }

    @Override
    public void onError(AdError adError) {
        Log.i("ExpressInterstitialAD", "onError");
    }

    @Override
    public void onADExposure() {
        //banner曝光回调
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onADClosed() {
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    public UnifiedBannerView attachBannerView(RelativeLayout fl) {
        bannerContainer = fl;
        String posId = "YOUR_BANNER_POS_ID"; // 横幅广告位ID
        // bannerPosId is read only when bannerView is non-null, and the two are set together
        // below, so equals is never called on a null id.
        if (bannerView != null && bannerPosId.equals(posId)) {
            return bannerView;
        }
        if (bannerView != null) {
            // The old view is removed and destroyed before the new one is added, so the container
            // holds only one banner.
            fl.removeView(bannerView);
            bannerView.destroy();
        }
        bannerPosId = posId;
        String token = "YOUR_APP_ID"; // APP ID
        bannerView = new UnifiedBannerView(activity, token, posId, this);
        fl.addView(bannerView, createBannerLayoutParams());
        return bannerView;
    }

    // 横幅宽度取屏幕宽度，高度为宽度除以6.4
    public final FrameLayout.LayoutParams createBannerLayoutParams() {
        Point pt = new Point();
        // getSize fills pt with the display size in pixels; for example, a width of 1080 gives a
        // height of Math.round(168.75) = 169.
        activity.getWindowManager().getDefaultDisplay().getSize(pt);
        int w = pt.x;
        int h = Math.round(w / 6.4F);

        return new FrameLayout.LayoutParams(w, h);
    }

    @Override
    public void onLoadSuccess(List<NativeExpressADData2> nativeExpressADDataList) {
        // 模板渲染广告，有数据返回时，会回调此方法
        renderNativeAd(nativeExpressADDataList);
    }

    /**
     * 渲染广告
     */
    public final void renderNativeAd(List<NativeExpressADData2> nativeExpressADDataList) {
        // An empty list does nothing, so the current ad and the container are left as they were.
        // Otherwise only the first element is used, which matches loadNativeAd asking for one ad.
        if (nativeExpressADDataList.size() > 0) {
            adContainer.removeAllViews();
            destroyNativeAd();
            nativeAdData = nativeExpressADDataList.get(0);
            nativeAdData.setAdEventListener(new AdEventListener() {
                @Override
                public void onClick() {
                   //广告点击时的回调
                }

                @Override
                public void onExposed() {
                   //广告曝光时的回调
                }

                @Override
                public void onRenderSuccess() {
                    // Clearing again here means the container shows only this ad's view, even if
                    // other views were added between load and render.
                    adContainer.removeAllViews();
                    // 在这里确保广告可以被渲染出来时，我们才将广告View添加到我们的展示容器中去
                    if (nativeAdData.getAdView() != null) {
                        adContainer.addView(nativeAdData.getAdView());
                    }
                }

                @Override
                public void onRenderFail() {
                }

                @Override
                public void onAdClosed() {
                    // Closing removes the view and releases the ad data, so the container stays
                    // empty until another ad renders.
                    adContainer.removeAllViews();
                    nativeAdData.destroy();
                }
            });
            nativeAdData.setMediaListener(new MediaEventListener() {
                @Override
                public void onVideoCache() {
                  //video缓存成功回调
                }

                @Override
                public void onVideoStart() {
                    // 开始播放video
                }

                @Override
                public void onVideoResume() {
                   //video继续播放
                }

                @Override
                public void onVideoPause() {
                   //video暂停
                }

                @Override
                public void onVideoComplete() {
                  //video播放完成
                }

                @Override
                public void onVideoError() {
                }
            });
            nativeAdData.render(); //调用render方法后sdk才会开始渲染广告
        }
    }

    /**
     * 原生广告加载
     */
    public void loadNativeAd() {
        // Each call makes a new loader with this object as listener, so results come back through
        // onLoadSuccess into renderNativeAd.
        nativeExpressAD = new NativeExpressAD2(activity, "YOUR_NATIVE_POS_ID", this);
        try {
            nativeExpressAD.setAdSize(300, 0); // 宽度300，高度自适应
            // Exceptions from setting the size or loading are printed and not rethrown, so the
            // caller is not told when the request fails.
            nativeExpressAD.loadAd(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 销毁原生广告
     */
    public final void destroyNativeAd() {
        // Null before the first render, in which case there is nothing to release.
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
    }

    /**
     * Static accessors that return the controller's fields directly; passing a null controller
     * throws.
     */
    public static RelativeLayout getAdContainer(MultiAdController adController) {
        return adController.adContainer;
    }

    public static NativeExpressADData2 getNativeAdData(MultiAdController adController) {
        return adController.nativeAdData;
    }

    /**
     * 视频广告加载
     */
    public void loadRewardVideo() {
        // Replaces any earlier reward ad object. When loading succeeds, onADLoad sets rewardReady
        // and shows the video without any further call.
        rewardVideoAD = new RewardVideoAD(activity, "YOUR_REWARD_VIDEO_POS_ID", this);
        rewardVideoAD.loadAD();
        rewardReady = false;
    }
    public void onVideoFinished() {
        notifyListener();
    }

    public void setListener(AdCallback listener) {
        this.callback = listener;
    }

    public void notifyListener() {
        // With no listener set, completion is dropped, so setListener must be called before the
        // video ends for the callback to run.
        if (callback != null) {
            callback.onCompleted();
        }
    }
}
