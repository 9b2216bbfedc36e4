/*
 * Stores the application context in a static field whenever any subclass is created, and passes it
 * to ToastUtil so later toasts have a context.
 */
package cn.alletia.adsdk.demo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.alletia.adsdk.utils.ToastUtil;

public class BaseActivity extends Activity {

    /**
     * The application context, kept for the static helpers.
     */
    static Context sAppContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stays null until some subclass has been created, so WelcomeActivity.showSplash
        // needs that to have happened first.
        sAppContext = getApplicationContext();
        ToastUtil.init(sAppContext);
    }
}
