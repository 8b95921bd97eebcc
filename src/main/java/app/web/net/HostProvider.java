/*
 * Static settings that callers read through the getters and that can be reassigned directly: the
 * host without scheme, the ad type, and the daily unlock count as text, taken from
 * HJApplicationCoSHG.dailyTimes on each call.
 */
package app.web.net;

import caihuamanfen.tongbu2.HJApplicationCoSHG;

/**
 * 页面地址和广告设置
 */
public class HostProvider {
    public static String host = "m.leleketang.com/zuowen/";//默认地址，不含http://
    public static String adType = "1";//1：RewardVideoLoader，其他：MultiAdController

    public static String getHost() {
        return host;
    }

    public static String getDailyTimes() {
        return String.valueOf(HJApplicationCoSHG.dailyTimes);
    }

    public static String getAdType() {
        return adType;
    }
}
