/*
 * Drives DummyActivity through its privacy prompt, permission check, ad loading and showing, and
 * joinQQGroup, judging results by the Unity messages it logs. The unity helper strips the log
 * prefix, so each entry reads object.method("argument"). SplashActivity.Created is a static that
 * survives between tests and decides whether a launch opens the splash, so @Before resets it.
 */
package com.solvedor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.qk.game.SplashActivity;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DummyActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void notCreatedYet() {
        SplashActivity.Created = false;
    }

    @Test
    public void firstLaunchAsksForPrivacyAndAgreeingOpensTheSplash() {
        // On first launch nothing starts until Agree is clicked. Agreeing stores KEY in the
        // FILE_NAME preferences, and once the main looper runs the posted work, it opens
        // SplashActivity.
        DummyActivity activity = Robolectric.buildActivity(DummyActivity.class).setup().get();
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getSharedPreferences(DummyActivity.FILE_NAME, Context.MODE_PRIVATE).contains(DummyActivity.KEY));
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // GetInstance must return the launched activity, because later static calls go through it.
        assertSame(activity, DummyActivity.GetInstance());
    }

    @Test
    public void laterLaunchesOpenTheSplashOnlyIfNotCreated() {
        // With the agreement already stored, no dialog appears and the splash opens at once. Once
        // SplashActivity has been created, a further launch must not open it again.
        DummyActivity activity = launchAgreed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(app).clearNextStartedActivities();
        launchAgreed();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void initAsksForThePhoneStateAndReportsToUnityOnEitherAnswer() {
        DummyActivity activity = launchAgreed();
        // Even when the request is denied, answering it must report init success while an appId is
        // set.
        activity.SetIdForJiuYou("app", "pos", 0);
        activity.checkPermissions();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(1024, new String[] {Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("Gameloop.inv_initAdSdk_success(\"\")"), unity());

        ShadowLog.clear();
        // With the permission already granted, checkPermissions reports at once, and a null appId
        // makes init fail.
        activity.SetIdForJiuYou(null, "pos", 0);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.checkPermissions();
        assertEquals(List.of("Gameloop.inv_initAdSdk_fail(\"\")"), unity());
    }

    @Test
    public void loadsQueueAndShowAdShowsTheOldestOnceOnTheMainThread() {
        DummyActivity activity = launchAgreed();
        activity.SetIdForJiuYou("app", "pos", 1);
        // Each load reports request then ready on the calling thread, and the two ads queue up.
        activity.loadAd();
        activity.loadAd();
        assertEquals(List.of("Gameloop.inv_onRequestAd(\"\")", "Gameloop.inv_onReadyAd(\"\")",
                "Gameloop.inv_onRequestAd(\"\")", "Gameloop.inv_onReadyAd(\"\")"), unity());

        ShadowLog.clear();
        // showAd posts to the main looper, so nothing is sent until the looper idles; then the
        // oldest ad reports show, completed and close.
        activity.showAd();
        assertEquals(List.of(), unity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Gameloop.inv_onShowAd(\"\")", "Gameloop.inv_onCompletedAd(\"\")",
                "Gameloop.inv_onCloseAd(\"\")"), unity());

        // This show uses the remaining ad and leaves the queue empty, so the next show sends
        // nothing.
        activity.showAd();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();
        activity.showAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), unity());
    }

    @Test
    public void loadWithoutPosIdReportsTheError() {
        DummyActivity activity = launchAgreed();
        // A null posId makes the load fail, so the second message must be onErrorAd carrying the
        // code and the message text.
        activity.SetIdForJiuYou("app", null, 0);
        activity.loadAd();
        List<String> sent = unity();
        assertEquals(2, sent.size());
        assertTrue(sent.get(1), sent.get(1).matches("Gameloop.inv_onErrorAd\\(\"onErrorAd code=\\d+, message=.+\"\\)"));
    }

    @Test
    public void joinQQGroupStartsTheGroupIntentOrSaysFalse() {
        launchAgreed();
        shadowOf(app).clearNextStartedActivities();
        // Returns true when an activity was started; the intent's data must end with the key as an
        // encoded "&k=" parameter, giving "%26k%3DK3y".
        assertTrue(DummyActivity.joinQQGroup("K3y"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue(intent.getDataString().endsWith("%26k%3DK3y"));

        // checkActivities(true) makes starting an unresolvable intent throw, and joinQQGroup must
        // turn that into false.
        shadowOf(app).checkActivities(true);
        assertFalse(DummyActivity.joinQQGroup("K3y"));
    }

    private DummyActivity launchAgreed() {
        // commit writes synchronously, so the activity can read the agreement during onCreate.
        app.getSharedPreferences(DummyActivity.FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(DummyActivity.KEY, true).commit();
        return Robolectric.buildActivity(DummyActivity.class).setup().get();
    }

    private static List<String> unity() {
        return ShadowLog.getLogsForTag(UnityPlayer.TAG).stream()
                .map(item -> item.msg.replace("UnitySendMessage ", "")).collect(Collectors.toList());
    }
}
