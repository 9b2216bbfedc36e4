/*
 * Demo entry screen: on creation it shows the main layout and logs the ad configuration, and when
 * attached to a window it calls WelcomeActivity.showSplash. Clicks reaching onClick open either
 * the splash screen or the video screen.
 */
package cn.alletia.adsdk.demo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log.d(TAG, MediaAdConfig.toStringFormat());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WelcomeActivity.showSplash();
    }

    @Override
    public void onClick(View v) {
        // A view whose id is neither btn_splash nor btn_video falls through both checks, and
        // nothing happens.
        if (v.getId() == R.id.btn_splash) {
            showSplashPage();
        } else if (v.getId() == R.id.btn_video) {
            showVideoPage();
        }
    }

    protected void showSplashPage() {
        startActivity(new Intent(MainActivity.this, WelcomeActivity.class));
    }

    protected void showVideoPage() {
        startActivity(new Intent(MainActivity.this, VideoActivity.class));
    }
}
