// Stand-in for the ad SDK's insert ad request (cn.alletia.nga), which can't be had here.
package cn.alletia.nga.properties;

import android.app.Activity;

public class NGAInsertProperties extends NGAProperties {

    public NGAInsertProperties(Activity activity, String appId, String posId) {
        super(activity, appId, posId);
    }
}
