/*
 * Plays the whole game flow once and prints it, acting as the Unity scripts would. It agrees to
 * privacy, sets the IDs, grants the phone-state permission, loads two video ads and shows one,
 * then calls joinQQGroup. There are no assertions; the Unity messages logged to the console show
 * the outcome.
 */
package com.solvedor.game;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;

import cn.alletia.adsdk.demo.MediaAdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's start, with this class playing the Unity scripts' part: mvn -q test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(DummyActivity.class).setup();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Agreeing starts SplashActivity only after the main looper runs the posted work.
        shadowOf(Looper.getMainLooper()).idle();

        DummyActivity activity = DummyActivity.GetInstance();
        System.out.println("Agreed; opened: " + shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.SetIdForJiuYou(MediaAdConfig.appId, MediaAdConfig.videoPosId, 1);
        activity.checkPermissions();
        activity.onRequestPermissionsResult(1024, new String[] {Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        activity.loadAd();
        activity.loadAd();
        activity.showAd();
        // showAd is posted to the main looper, so idling here is what actually shows the ad.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("joinQQGroup: " + DummyActivity.joinQQGroup("GroupKey"));
    }
}
