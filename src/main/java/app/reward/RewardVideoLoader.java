/*
 * Reward video on MultiAdController: loadAd builds the SDK video with this object as listener and
 * loads it, onVideoComplete marks it finished, and onADClose tells the callback of a skip only
 * when that mark is unset.
 */
package app.reward;

import android.app.Activity;
import android.widget.RelativeLayout;

import app.ads.MultiAdController;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

/**
 * 激励视频加载：加载后立即播放，看完回调onCompleted，中途关闭回调onSkipped
 */
public class RewardVideoLoader extends MultiAdController {
    public boolean completed;

    public RewardVideoLoader(Activity activity, RelativeLayout adContainer) {
        super(activity, adContainer);
    }

    public void init() {
        // Call before each video; a mark left true from an earlier video would hide the next skip.
        completed = false;
    }

    public void loadAd(String posId, int n) {
        rewardVideoAD = new RewardVideoAD(activity, posId, this);
        rewardVideoAD.loadAD();
        rewardReady = false;
    }

    @Override
    public void onVideoComplete() {
        completed = true;
        super.onVideoComplete();
    }

    @Override
    public void onADClose() {
        super.onADClose();
        if (!completed && callback != null) {
            callback.onSkipped();
        }
    }
}
