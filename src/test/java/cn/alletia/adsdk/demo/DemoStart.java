/*
 * Walks the demo's launch under Robolectric and prints each stage instead of asserting: the main
 * screen's two buttons, the activity it starts, the splash ad shown, and the state after the ad's
 * display time. It fails only if a step throws.
 */
package cn.alletia.adsdk.demo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.alletia.nga.properties.NGAWelcomeProperties;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The demo's start, as Android launches it: mvn -q test -Dtest=DemoStart
 */
@RunWith(RobolectricTestRunner.class)
public class DemoStart {

    @Test
    public void start() {
        // Sends Log output, including ToastUtil's debug lines, to the console.
        ShadowLog.stream = System.out;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Main screen buttons: [" + ((Button) main.findViewById(R.id.btn_splash)).getText()
                + "] [" + ((Button) main.findViewById(R.id.btn_video)).getText() + "]");

        // MainActivity starts the welcome page by itself on creation. Reusing that Intent builds
        // the page as Android would launch it.
        Intent opened = shadowOf(main.getApplication()).getNextStartedActivity();
        System.out.println("Opened: " + opened.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, opened).setup().get();
        TextView ad = (TextView) ((ViewGroup) welcome.findViewById(R.id.ad_container)).getChildAt(0);
        System.out.println("Splash page shows: " + ad.getText() + ", latest toast: " + ShadowToast.getTextOfLatestToast());
        // Advancing the main looper by SHOW_MILLIS runs the ad's delayed close, which should
        // finish the welcome page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NGAWelcomeProperties.SHOW_MILLIS));
        System.out.println("After " + NGAWelcomeProperties.SHOW_MILLIS + " ms, latest toast: "
                + ShadowToast.getTextOfLatestToast() + ", splash page finished: " + welcome.isFinishing());
    }
}
