/*
 * Activity that gates startup on a privacy consent flag in shared preferences, then launches
 * SplashActivity, and bridges a video-ad SDK to Unity. SetIdForJiuYou must run before initAdSdk or
 * loadAd, since both read the stored app and position ids. checkPermissions leads to initAdSdk;
 * loadAd registers a listener that forwards each ad event to the Unity object "Gameloop" and
 * queues ready controllers, which showAd later takes one at a time and shows on the main thread.
 * The live instance is exposed through a static getter.
 */
package com.solvedor.game;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import cn.alletia.adsdk.demo.MediaAdConfig;
import cn.alletia.nga.NGASDK;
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
import cn.alletia.nga.shell.AdConfig;

import com.mjzyuc.BaseCallBack;
import com.mjzyuc.Sdk;
import com.qk.game.SplashActivity;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DummyActivity extends Activity {
    public static final String TAG = "JiuYouAd";


    /**
     * Preference file and key recording consent; only the key's presence is checked, not its
     * value.
     */
    public static final String FILE_NAME = "privacy_sp";
    public static final String KEY = "agree";

    /**
     * Set in onCreate, so GetInstance returns null until an instance has been created.
     */
    static  DummyActivity instance;

    public static DummyActivity GetInstance(){
        return instance;
    }

    private NGAVideoController mController;

    /**
     * Concurrent queue because SDK callbacks fill it while showAd drains it, possibly from
     * different threads.
     */
    private Queue<NGAdController> mControllerQueue = new ConcurrentLinkedQueue<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        final SharedPreferences sp = getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // First launch shows the privacy dialog; agreeing continues startup and stores the flag,
        // refusing ends the process.
        if (!sp.contains(KEY)) {
            Sdk.getInstance().showPrivace(this, new BaseCallBack() {
                @Override
                public void onSuccess(Object... args) {
                    _onCreate();
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean(KEY, true);
                    // The flag is written only after _onCreate runs, so a crash during startup
                    // leaves the dialog to show again.
                    editor.apply();
                }
                @Override
                public void onFailed(Object... args) {
                    System.exit(-1);
                }
            });
        } else {
            _onCreate();
        }
    }

    void _onCreate(){
        // Skips the launch when SplashActivity reports it has already been created, avoiding a
        // second splash.
        if(!SplashActivity.Created){
            this.startActivity(new Intent(this,SplashActivity.class));
        }
    }

    public static boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The caller's key is appended as the last query value of a fixed deep-link URI.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            Sdk.getInstance().startActivity(intent);
            return true;
        } catch (Exception e) {
            // Any failure to start the target activity is reported as false instead of
            // propagating.
            return false;
        }
    }

    String mAppId;
    String mPosId;
    boolean mDebugMode;

    public void SetIdForJiuYou(String appId,String posId ,int debug){
        Log.i(TAG, "SetIdForJiuYou "+appId + " "+posId);
        this.mAppId = appId;
        this.mPosId = posId;
        // Any nonzero int from the caller enables debug mode.
        this.mDebugMode = debug != 0;
    }

    public void initAdSdk() {
        initSdk(this, new NGASDK.InitCallback() {
            @Override
            public void success() {
                UnityPlayer.UnitySendMessage("Gameloop", "inv_initAdSdk_success", "");
                Log.d(TAG, "initAdSdk_success");
            }

            @Override
            public void fail(Throwable throwable) {
                UnityPlayer.UnitySendMessage("Gameloop", "inv_initAdSdk_fail", "");
                Log.d(TAG, "initAdSdk_fail");
            }
        });
    }

    /**
     * 初始化
     */
    public void initSdk(Activity activity, NGASDK.InitCallback initCallback) {
        Log.d(TAG, MediaAdConfig.toStringFormat());

        AdConfig config = new AdConfig
                .Builder()
                .setAppId(mAppId)
                .setDebug(this.mDebugMode)
                .showNotification(true)
                .supportPersonalizedAd(true)
                .build();
        // Uses mAppId as set by SetIdForJiuYou; if that was never called the id is null.
        NGASDKFactory.getNGASDK().init(activity, config, initCallback);
    }


    public void checkPermissions() {
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            // Below API 23 permissions are granted at install, so initialisation proceeds
            // directly.
            onRequestPermissionSuccess();
        }
    }

    /**
     * 权限获取完成
     */
    protected void onRequestPermissionSuccess() {
        initAdSdk();
    }

    /**
     * 需要进行检测的权限数组
     */
    protected List<String> getNecessaryPermissions() {
        //获得手机状态权限
        return Arrays.asList(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 动态获取权限，Android 6.0 新特性，一些保护权限需要主动申请
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Collects only the permissions not yet granted, so an empty list means nothing to
        // request.
        List<String> lackedPermission = new ArrayList<String>();
        for (String perm : getNecessaryPermissions()) {
            if (!(checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(perm);
            }
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            onRequestPermissionSuccess();
        } else {
            // 请求权限方法
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // 这个触发下面onRequestPermissionsResult这个回调
            requestPermissions(requestPermissions, 1024);
        }
    }

    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            // An empty result array counts as all granted.
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both branches initialise the SDK, so initialisation happens whether or not the
        // permission was granted.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            onRequestPermissionSuccess();
        } else {
            onRequestPermissionSuccess();
        }
    }

    public void loadAd() {
        loadAd(DummyActivity.this, false);
    }

    private NGAVideoListener mVideoListener;

    public void loadAd(Activity activity, boolean async) {
        Log.d(TAG, "loadAd");
        // Each call builds new properties and a new listener, replacing the mVideoListener field.
        NGAVideoProperties properties = new NGAVideoProperties(activity, mAppId, mPosId);
        properties.setListener(mVideoListener = new NGAVideoListener() {
            @Override
            public void onShowAd() {
                UnityPlayer.UnitySendMessage("Gameloop", "inv_onShowAd", "");
                Log.d(TAG, "onShowAd");
            }

            @Override
            public void onClickAd() {
                UnityPlayer.UnitySendMessage("Gameloop", "inv_onClickAd", "");
                Log.d(TAG, "onClickAd");
            }

            @Override
            public void onCloseAd() {
                UnityPlayer.UnitySendMessage("Gameloop", "inv_onCloseAd", "");
                Log.d(TAG, "onCloseAd");
            }

            @Override
            public void onErrorAd(final int code, final String message) {
                UnityPlayer.UnitySendMessage("Gameloop", "inv_onErrorAd", String.format("onErrorAd code=%s, message=%s", code, message));
                Log.d(TAG, "onErrorAd " + String.format("code=%s, message=%s", code, message));
            }

            @Override
            public void onRequestAd() {
                UnityPlayer.UnitySendMessage("Gameloop", "inv_onRequestAd", "");
                Log.d(TAG, "onRequestAd");
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T iController) {
                // Every ready controller is queued, so several loads can stack up for later showAd
                // calls.
                mControllerQueue.offer(iController);
                NGAVideoController controller = (NGAVideoController) iController;
                // mController keeps only the most recent controller; showAd takes from the queue,
                // not this field.
                mController = controller;
                Log.d(TAG, "onReadyAd " + mControllerQueue.size());
                UnityPlayer.UnitySendMessage("Gameloop", "inv_onReadyAd", "");
                Log.d(TAG, "onReadyAd isBottomUpAd:" + controller.hasCacheAd() + "  controller:" + iController.hashCode());
            }

            @Override
            public void onCompletedAd() {
                UnityPlayer.UnitySendMessage("Gameloop", "inv_onCompletedAd", "");
                Log.d(TAG, "onCompletedAd");
            }
        });

        obtainAdRequestId(properties);
        NGASDKFactory.getNGASDK().loadAd(properties);
    }

    public static final String KEY_AD_REQUEST_ID = "ad_request_id";

    /**
     * Tags the request with a type prefix and random UUID, for example "video#" plus a UUID;
     * unmatched property types get no id.
     */
    public static void obtainAdRequestId(NGAProperties properties) {
        if (properties instanceof NGAWelcomeProperties) {
            properties.getExtraInfo().put(KEY_AD_REQUEST_ID, "splash#" + UUID.randomUUID().toString());
        } else if (properties instanceof NGAInsertProperties) {
            properties.getExtraInfo().put(KEY_AD_REQUEST_ID, "insert#" + UUID.randomUUID().toString());
        } else if (properties instanceof NGABannerProperties) {
            properties.getExtraInfo().put(KEY_AD_REQUEST_ID, "banner#" + UUID.randomUUID().toString());
        } else if (properties instanceof NGAVideoProperties) {
            properties.getExtraInfo().put(KEY_AD_REQUEST_ID, "video#" + UUID.randomUUID().toString());
        } else if (properties instanceof NGAGeneralProperties) {
            properties.getExtraInfo().put(KEY_AD_REQUEST_ID, "general#" + UUID.randomUUID().toString());
        }
    }


    public void showAd() {
        showAd(false);
    }

    private void showAd(boolean async) {
        Log.d(TAG, "showAd " + mControllerQueue.size());

        // With async true nothing is shown and the queue is left untouched.
        if (async) {
            return;
        }

       // poll removes the oldest ready controller, so each one is shown at most once; an empty
       // queue shows nothing.
       NGAdController controller = mControllerQueue.poll();
        if (controller != null) {
            Log.d(TAG, "showAd  controller:" + controller.hashCode());
            Log.d(TAG, "showAd with controller ");
            // Posted to the main looper so showAd runs on the UI thread regardless of the calling
            // thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    controller.showAd();
                }
            });
        }
    }
}
