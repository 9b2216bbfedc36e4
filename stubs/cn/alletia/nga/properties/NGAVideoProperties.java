// Stand-in for the ad SDK's video ad request (cn.alletia.nga), which can't be had here.
package cn.alletia.nga.properties;

import android.app.Activity;

public class NGAVideoProperties extends NGAProperties {

    public NGAVideoProperties(Activity activity, String appId, String posId) {
        super(activity, appId, posId);
    }

    @Override
    void ready() {
        listener.onReadyAd(new NGAVideoController((NGAVideoListener) listener));
    }
}
