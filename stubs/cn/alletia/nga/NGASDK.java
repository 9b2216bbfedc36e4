// Stand-in for the ad SDK (cn.alletia.nga), which can't be had here. Nothing is fetched: init
// checks the config, and each load is answered at once, on the caller's thread.
package cn.alletia.nga;

import android.app.Activity;
import android.text.TextUtils;

import cn.alletia.nga.properties.NGAProperties;
import cn.alletia.nga.shell.AdConfig;

public class NGASDK {

    public interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }

    /** Calls success(), or fail(...) when the config has no appId. */
    public void init(Activity activity, AdConfig config, InitCallback callback) {
        if (TextUtils.isEmpty(config.getAppId())) {
            callback.fail(new IllegalArgumentException("appId is empty"));
        } else {
            callback.success();
        }
    }

    /** onRequestAd(), then onErrorAd(...) or onReadyAd(...): see {@link NGAProperties#load()}. */
    public void loadAd(NGAProperties properties) {
        properties.load();
    }
}
