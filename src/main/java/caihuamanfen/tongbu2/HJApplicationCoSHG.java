/*
 * Application holding process-wide state in static fields. onCreate stores itself as the instance
 * and reads the first-launch time from private preferences, saving the current time under
 * firsttime when none is stored, so the trial is measured from the first launch. The main activity
 * sets currentActivity in onResume and clears it in onPause.
 */
package caihuamanfen.tongbu2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用入口：记录首次启动时间（试用期开始）和当前前台activity
 */
public class HJApplicationCoSHG extends Application {
    public static HJApplicationCoSHG instance;
    public static long adFreeDuration = 30 * 60 * 1000L;//看完一次视频后免广告的时长
    public static long trialStartTime;//首次启动时间
    public static long trialDuration = 24 * 60 * 60 * 1000L;//试用期时长
    public static int dailyTimes = 3;//每天可解锁次数
    public Activity currentActivity;

    public static HJApplicationCoSHG getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPreferences prefs = getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
        trialStartTime = prefs.getLong("firsttime", 0);
        if (trialStartTime == 0) {
            trialStartTime = System.currentTimeMillis();
            prefs.edit().putLong("firsttime", trialStartTime).commit();
        }
    }
}
