package com.qk.game;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's screen, opened by DummyActivity once.
 */
public class SplashActivity extends Activity {

    public static boolean Created;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Created = true;
    }
}
