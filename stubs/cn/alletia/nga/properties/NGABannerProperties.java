// Stand-in for the ad SDK's banner ad request (cn.alletia.nga), which can't be had here.
package cn.alletia.nga.properties;

import android.app.Activity;

public class NGABannerProperties extends NGAProperties {

    public NGABannerProperties(Activity activity, String appId, String posId) {
        super(activity, appId, posId);
    }
}
