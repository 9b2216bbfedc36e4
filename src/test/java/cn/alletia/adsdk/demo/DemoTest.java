/*
 * Asserts the demo's flows under Robolectric: the main screen's startup log and launches, the
 * splash page's show, click, timed close and failure, and the video page's queue of loaded ads.
 * Results are read from ShadowLog by tag and from the latest shadow toast, so these tests depend
 * on the exact message text each activity logs.
 */
package cn.alletia.adsdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import cn.alletia.nga.properties.NGAWelcomeProperties;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DemoTest {

    @Test
    public void mainScreenOpensTheSplashPageAndItsButtonsOpenTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Creating MainActivity must log exactly the config string once and must start
        // WelcomeActivity without any click.
        assertEquals(List.of(MediaAdConfig.toStringFormat()), logs("MainActivity"));
        assertEquals(WelcomeActivity.class.getName(), nextStarted(main));

        main.findViewById(R.id.btn_splash).performClick();
        assertEquals(WelcomeActivity.class.getName(), nextStarted(main));
        main.findViewById(R.id.btn_video).performClick();
        assertEquals(VideoActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void splashPageShowsTheAdAndFinishesWhenItCloses() {
        // The load runs inside onCreate, so after setup the ad view is already in the container
        // and "onShowAd" is the latest toast.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewGroup container = welcome.findViewById(R.id.ad_container);
        assertEquals(1, container.getChildCount());
        assertEquals("onShowAd", ShadowToast.getTextOfLatestToast());
        container.getChildAt(0).performClick();
        assertEquals("onClickAd", ShadowToast.getTextOfLatestToast());
        assertFalse(welcome.isFinishing());

        // Running the delayed close removes the view and finishes the page; before that, a click
        // alone must not finish it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NGAWelcomeProperties.SHOW_MILLIS));
        assertEquals(0, container.getChildCount());
        assertEquals("onCloseAd", ShadowToast.getTextOfLatestToast());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void splashPageFinishesWhenTheAdFails() {
        String posId = MediaAdConfig.splashPosId;
        // An empty splash slot makes the load fail at once. The finally block restores the static
        // so later tests in the same JVM see the real value.
        MediaAdConfig.splashPosId = "";
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("onErrorAd"));
            assertTrue(welcome.isFinishing());
        } finally {
            MediaAdConfig.splashPosId = posId;
        }
    }

    @Test
    public void videoPageQueuesLoadsAndShowsTheOldestOnce() {
        // One click on load requests two ads in turn, logged as 1 and 2. The digits after the last
        // colon of the first ready line are that controller's hashCode, kept to check that show
        // uses the oldest ad.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class).setup().get();
        video.findViewById(R.id.btn_load).performClick();
        List<String> loads = logs("VideoActivity");
        assertEquals("onRequestAd1", loads.get(0));
        assertTrue(loads.get(1), loads.get(1).matches("onReadyAd .* 1 controller:\\d+"));
        assertEquals("onRequestAd2", loads.get(2));
        assertTrue(loads.get(3), loads.get(3).matches("onReadyAd .* 2 controller:\\d+"));
        String first = loads.get(1).replaceAll(".*:", "");

        ShadowLog.clear();
        video.findViewById(R.id.btn_show).performClick();
        assertEquals(List.of("showAd  controller:" + first, "onShowAd1", "onCompletedAd1", "onCloseAd1"),
                logs("VideoActivity"));
        assertEquals("onCloseAd1", ShadowToast.getTextOfLatestToast());

        // The second show uses the other queued ad, which leaves the queue empty, so a third show
        // must log nothing.
        video.findViewById(R.id.btn_show).performClick();
        ShadowLog.clear();
        video.findViewById(R.id.btn_show).performClick();
        assertEquals(List.of(), logs("VideoActivity"));
    }

    /**
     * Returns only the messages logged under the tag, in order.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static String nextStarted(Activity activity) {
        return shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }
}
