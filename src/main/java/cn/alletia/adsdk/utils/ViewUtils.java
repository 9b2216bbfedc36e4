/*
 * Converts between dp and px and reports screen size in pixels and dp, reading values from the
 * default Display that getDisplay fetches through the WindowManager. Density and the dp width and
 * height are cached in static fields on first successful read and then reused, while the
 * pixel-size methods query the display on every call. getScreenDpWidth and getScreenDpHeight share
 * one cached DisplayMetrics, so whichever runs first fills it for the other.
 */
package cn.alletia.adsdk.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ViewUtils {
  /**
   * Cached density, where -1 means not read yet; sDisplayDensity and sScreenInchWidth are not read
   * or written by any method here.
   */
  private static float sDensity = -1;
  private static float sDisplayDensity = -1;
  /**
   * Zero means not computed yet, so a screen whose dp size truncates to 0 is recomputed on each
   * call.
   */
  private static int sScreenDpWidth = 0;
  private static int sScreenDpHeight = 0;
  private static double sScreenInchWidth = 0;

  /**
   * Metrics shared by the two dp-size getters; a density of 0 marks it as unfilled, so it is
   * rebuilt.
   */
  private static DisplayMetrics sMetrics = null;

  /**
   * 根据dp的值从当前手机的分辨率转换成px的值
   *
   * @param dpValue dp值
   * @return px值
   */
  public static int dp2px(Context context, float dpValue) {
    // Adds 0.5 before the int cast to round positive results: density 2.75 and 10dp give 27.5 +
    // 0.5 = 28.0, so 28.
    return (int) (dpValue * getScreenDensity(context) + 0.5f);
  }

  /**
   * Same conversion without rounding, for callers that need fractional pixels.
   */
  public static float dp2pxFloat(Context context, float dpValue) {
    return dpValue * getScreenDensity(context);
  }


  /**
   * 根据手机的分辨率从 px(像素) 的单位 转成 为 dp
   */
  public static int pxToDp(Context context, int pxValue) {
    // Reads density fresh from resources each call instead of using the cached sDensity.
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (pxValue / scale + 0.5);
  }


  /**
   * 根据手机的分辨率从 px(像素) 的单位 转成 为 dp
   */
  public static int px2dp(Context context, float pxValue) {
    // Cached density, rounded the same way: 28px at density 2.75 gives 10.18 + 0.5, truncated to
    // 10.
    return (int) (pxValue / getScreenDensity(context) + 0.5f);
  }

  public static float getScreenDensity(Context context) {
    // The first context passed decides the cached value for the life of the process.
    if (sDensity == -1) {
      sDensity = context.getResources().getDisplayMetrics().density;
    }
    return sDensity;
  }

  public static int getRealScreenHeight(Context context) {
    Display display = getDisplay(context);
    if (display != null) {
      DisplayMetrics displayMetrics = new DisplayMetrics();
      // getRealMetrics exists from API 17 and includes system bars; older versions fall back to
      // getHeight, which can exclude them.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        display.getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
      } else {
        return display.getHeight();
      }
    } else {
      // A missing WindowManager yields 0 rather than an exception, so callers must treat 0 as
      // unknown.
      return 0;
    }
  }

  public static int getScreenWidth(Context context) {
    Display display = getDisplay(context);
    if (display != null) {
      return display.getWidth();
    } else {
      return 0;
    }

  }

  public static int getScreenHeight(Context context) {
    Display display = getDisplay(context);
    if (display != null) {
      return display.getHeight();
    } else {
      return 0;
    }
  }

  public static int getRealScreenWidth(Context context) {
    Display display = getDisplay(context);
    if (display != null) {
      DisplayMetrics displayMetrics = new DisplayMetrics();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        display.getRealMetrics(displayMetrics);
        return displayMetrics.widthPixels;
      } else {
        return display.getWidth();
      }
    } else {
      return 0;
    }
  }

  /**
   * 获取屏幕的dp宽度高度
   */
  public static int getScreenDpHeight(Context context) {
    if (sScreenDpHeight == 0) {
      // Refills the shared metrics only when absent or never filled; otherwise reuses what
      // getScreenDpWidth may already have loaded.
      if (sMetrics == null || sMetrics.density == 0) {
        Display display = getDisplay(context);
        sMetrics = new DisplayMetrics();
        if (display != null) {
          display.getMetrics(sMetrics);
        }
        // If the display was null, density stays 0, nothing is cached and the next call tries
        // again.
        if (sMetrics.density != 0) {
          // The cast truncates without rounding: 2340px at density 2.75 is 850.9, giving 850.
          sScreenDpHeight = (int) (sMetrics.heightPixels / sMetrics.density);
        }
      } else {
        sScreenDpHeight = (int) (sMetrics.heightPixels / sMetrics.density);
      }
    }
    return sScreenDpHeight;
  }

  public static int getScreenDpWidth(Context context) {
    if (sScreenDpWidth == 0) {
      if (sMetrics == null || sMetrics.density == 0) {
        Display display = getDisplay(context);
        sMetrics = new DisplayMetrics();
        if (display != null) {
          display.getMetrics(sMetrics);
        }
        if (sMetrics.density != 0) {
          sScreenDpWidth = (int) (sMetrics.widthPixels / sMetrics.density);
        }
      } else {
        sScreenDpWidth = (int) (sMetrics.widthPixels / sMetrics.density);
      }
    }
    return sScreenDpWidth;
  }

  /**
   * Returns null when the system service is unavailable; every caller here checks for that.
   */
  public static Display getDisplay(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    if (wm == null) {
      return null;
    }
    return wm.getDefaultDisplay();
  }
}
