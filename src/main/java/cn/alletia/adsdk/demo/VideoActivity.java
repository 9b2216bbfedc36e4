/*
 * Requests video ads through the NGA SDK and shows them on demand. loadAd builds video properties
 * from MediaAdConfig and attaches a listener that toasts each ad event, tagged with its load
 * number. It then stamps a request id and asks the SDK to load. Each ready controller is queued,
 * and showAd later takes the oldest one and shows it. A load runs on creation and on the load
 * button, and the show button calls showAd.
 */
package cn.alletia.adsdk.demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.alletia.adsdk.utils.ToastUtil;
import cn.alletia.nga.NGASDKFactory;
import cn.alletia.nga.properties.NGABannerProperties;
import cn.alletia.nga.properties.NGAGeneralProperties;
import cn.alletia.nga.properties.NGAInsertProperties;
import cn.alletia.nga.properties.NGAProperties;
import cn.alletia.nga.properties.NGAVideoController;
import cn.alletia.nga.properties.NGAVideoListener;
import cn.alletia.nga.properties.NGAVideoProperties;
import cn.alletia.nga.properties.NGAWelcomeProperties;
import cn.alletia.nga.properties.NGAdController;

import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public class VideoActivity extends BaseActivity {

    public static final String KEY_AD_REQUEST_ID = "ad_request_id";

    private static final String TAG = "VideoActivity";

    /**
     * Counts loadAd calls. Each listener copies this value so that toasts from overlapping loads
     * can be told apart.
     */
    private int count = 0;

    private NGAVideoListener mVideoListener;

    /**
     * Replaced by every onReadyAd, so it holds only the most recently readied controller.
     */
    private NGAVideoController mController;

    /**
     * Ready controllers in arrival order. Because the queue is FIFO, showAd shows the oldest
     * loaded ad first.
     */
    private Queue<NGAdController> mControllerQueue = new ConcurrentLinkedQueue<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        loadAd(this, true);
    }

    public void loadAd(final Activity activity, boolean render) {
        final NGAVideoProperties properties = new NGAVideoProperties(activity, MediaAdConfig.appId, MediaAdConfig.videoPosId);
        // The increment happens before the listener is built, so the listener's initializer sees
        // the new value. For example, every toast from the third call ends in 3.
        count++;
        properties.setListener(mVideoListener = new NGAVideoListener() {

            private int innerCount;

            {
                // The value is copied at construction. Reading count later would report the newest
                // load's number instead of this one's.
                innerCount = count;
            }

            @Override
            public void onShowAd() {
                ToastUtil.show(TAG, "onShowAd" + innerCount);
            }

            @Override
            public void onClickAd() {
                ToastUtil.show(TAG, "onClickAd" + innerCount);
            }

            @Override
            public void onCloseAd() {
                ToastUtil.show(TAG, "onCloseAd" + innerCount);
            }

            @Override
            public void onErrorAd(int code, String msg) {
                ToastUtil.show(TAG, String.format("onErrorAd %s code=%s, message=%s", innerCount, code, msg));
            }

            @Override
            public void onRequestAd() {
                ToastUtil.show(TAG, "onRequestAd" + innerCount);
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T controller) {
                // Queuing the controller is what makes it available to the show button. hasCacheAd
                // is only used in the toast.
                mControllerQueue.offer(controller);
                mController = (NGAVideoController) controller;
                ToastUtil.show(TAG, "onReadyAd isBottomUpAd:" + ((NGAVideoController) controller).hasCacheAd() + " " + innerCount +" controller:"+controller.hashCode());
            }

            @Override
            public void onCompletedAd() {
                ToastUtil.show(TAG, "onCompletedAd" + innerCount);

            }
        });

        // This runs before loadAd, so the request id is already in the extra info the SDK
        // receives.
        obtainAdRequestId(properties);

        NGASDKFactory.getNGASDK().loadAd(properties);
    }

    /**
     * 获取广告请求ID。
     *
     * @param prop {@link NGAProperties}
     */
    public static void obtainAdRequestId(NGAProperties prop) {
        // Each type gets a prefix plus a random UUID under KEY_AD_REQUEST_ID, for example "video#"
        // followed by the UUID. If an object matches several checks, the first one wins. If it
        // matches none, no id is set.
        if (prop instanceof NGAWelcomeProperties) {
            prop.getExtraInfo().put(KEY_AD_REQUEST_ID, "splash#" + UUID.randomUUID().toString());
        } else if (prop instanceof NGAInsertProperties) {
            prop.getExtraInfo().put(KEY_AD_REQUEST_ID, "insert#" + UUID.randomUUID().toString());
        } else if (prop instanceof NGABannerProperties) {
            prop.getExtraInfo().put(KEY_AD_REQUEST_ID, "banner#" + UUID.randomUUID().toString());
        } else if (prop instanceof NGAVideoProperties) {
            prop.getExtraInfo().put(KEY_AD_REQUEST_ID, "video#" + UUID.randomUUID().toString());
        } else if (prop instanceof NGAGeneralProperties) {
            prop.getExtraInfo().put(KEY_AD_REQUEST_ID, "general#" + UUID.randomUUID().toString());
        }
    }

    private void showAd(boolean async) {
        // When async is true, nothing is shown and the queue is left untouched.
        if (async) {
            return;
        }
        // poll removes the controller, so no queued ad is shown twice. An empty queue returns
        // null, and nothing is shown.
        NGAdController controller = mControllerQueue.poll();
        if (controller != null) {
            ToastUtil.show(TAG, "showAd  controller:" + controller.hashCode() );
            controller.showAd();
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.btn_load) {
            // A load started from the button always passes render as true.
            loadAd(this, true);
        } else if (v.getId() == R.id.btn_show) {
            showAd(false);
        }
    }
}
