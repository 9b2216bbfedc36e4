// Stand-in for the ad SDK's ad request (cn.alletia.nga), which can't be had here.
package cn.alletia.nga.properties;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class NGAProperties {

    public static final int ERROR_NO_ID = 1001;

    final Activity activity;
    final String appId;
    final String posId;
    NGAWelcomeListener listener;
    private final Map<String, Object> extraInfo = new HashMap<>();

    public NGAProperties(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void setListener(NGAWelcomeListener listener) {
        this.listener = listener;
    }

    /** onRequestAd(), then onErrorAd(...) when appId or posId is empty, else the ad is ready. */
    public void load() {
        listener.onRequestAd();
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            listener.onErrorAd(ERROR_NO_ID, "appId or posId is empty");
        } else {
            ready();
        }
    }

    void ready() {
        listener.onReadyAd(new NGAdController(listener));
    }
}
