/*
 * Runs the splash screen. It builds the layout from SplashAdTemplate, requests one splash ad into
 * the template's container through the SDK singleton, and finishes the activity when the ad closes
 * or fails. The listener's other callbacks only log and toast. Before loadAd, the properties are
 * tagged with a request ID by VideoActivity.obtainAdRequestId, so the load carries that ID.
 */
package cn.alletia.adsdk.demo;

import android.content.Intent;
import android.os.Bundle;

import cn.alletia.adsdk.utils.ToastUtil;
import cn.alletia.nga.NGASDKFactory;
import cn.alletia.nga.properties.NGAWelcomeListener;
import cn.alletia.nga.properties.NGAWelcomeProperties;
import cn.alletia.nga.properties.NGAdController;

/**
 * 启动页：展示开屏广告，广告关闭或失败后结束。
 */
public class WelcomeActivity extends BaseActivity {

    private static final String TAG = "WelcomeActivity";

    /**
     * This can be called from a non-activity context because it uses sAppContext, hence
     * FLAG_ACTIVITY_NEW_TASK. It requires some BaseActivity to have been created already.
     */
    public static void showSplash() {
        sAppContext.startActivity(new Intent(sAppContext, WelcomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The properties take the template's container, so the view has to be built and set as
        // content first.
        SplashAdTemplate template = new SplashAdTemplate(this);
        setContentView(template.getView());
        NGAWelcomeProperties properties = new NGAWelcomeProperties(this, MediaAdConfig.appId,
                MediaAdConfig.splashPosId, template.getAdContainer());
        properties.setListener(new NGAWelcomeListener() {
            @Override
            public void onRequestAd() {
                ToastUtil.show(TAG, "onRequestAd");
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T controller) {
                ToastUtil.show(TAG, "onReadyAd controller:" + controller.hashCode());
            }

            @Override
            public void onShowAd() {
                ToastUtil.show(TAG, "onShowAd");
            }

            @Override
            public void onClickAd() {
                ToastUtil.show(TAG, "onClickAd");
            }

            @Override
            public void onCloseAd() {
                ToastUtil.show(TAG, "onCloseAd");
                finish();
            }

            @Override
            public void onErrorAd(int code, String message) {
                ToastUtil.show(TAG, String.format("onErrorAd code=%s, message=%s", code, message));
                finish();
            }
        });
        // Tagging must come before loadAd so the request carries the ID; AdRequestIdTest expects
        // the "splash#" prefix for this kind of request.
        VideoActivity.obtainAdRequestId(properties);
        NGASDKFactory.getNGASDK().loadAd(properties);
    }
}
