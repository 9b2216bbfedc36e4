/*
 * Holds the ad app and slot IDs as mutable statics that are read at each load; tests swap
 * splashPosId to force a failed load.
 */
package cn.alletia.adsdk.demo;

/**
 * 广告位配置。
 */
public class MediaAdConfig {

    public static String appId = "100000001";

    public static String videoPosId = "200000001";

    public static String splashPosId = "300000001";

    public static String toStringFormat() {
        return "appId=" + appId + ", videoPosId=" + videoPosId + ", splashPosId=" + splashPosId;
    }
}
