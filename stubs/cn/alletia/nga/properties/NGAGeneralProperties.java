// Stand-in for the ad SDK's general ad request (cn.alletia.nga), which can't be had here.
package cn.alletia.nga.properties;

import android.app.Activity;

public class NGAGeneralProperties extends NGAProperties {

    public NGAGeneralProperties(Activity activity, String appId, String posId) {
        super(activity, appId, posId);
    }
}
