package cn.alletia.adsdk.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class ToastUtil {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    /**
     * Logs the message under the tag and shows it as a short toast.
     */
    public static void show(String tag, String message) {
        Log.d(tag, message);
        Toast.makeText(sContext, message, Toast.LENGTH_SHORT).show();
    }
}
