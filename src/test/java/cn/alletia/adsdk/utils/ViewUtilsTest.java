/*
 * Pins ViewUtils' conversions and screen sizes on a 320 by 480 dp hdpi screen, where the density
 * is 1.5.
 */
package cn.alletia.adsdk.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-hdpi")
public class ViewUtilsTest {

    @Test
    public void convertsAtTheDisplayDensityAndMeasuresTheScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // hdpi: 1.5 px a dp, rounded to the nearest
        assertEquals(5, ViewUtils.dp2px(context, 3));
        // The float version keeps the fraction: 3 dp is exactly 4.5 px.
        assertEquals(4.5f, ViewUtils.dp2pxFloat(context, 3), 0f);
        // 16 px / 1.5 = 10.67 dp, which rounds to 11; px2dp and pxToDp must agree.
        assertEquals(11, ViewUtils.px2dp(context, 16));
        assertEquals(11, ViewUtils.pxToDp(context, 16));

        // Pixel sizes are the dp sizes times 1.5, so 320 becomes 480 and 480 becomes 720; on this
        // screen the plain and "real" sizes are equal.
        assertEquals(480, ViewUtils.getScreenWidth(context));
        assertEquals(720, ViewUtils.getScreenHeight(context));
        assertEquals(480, ViewUtils.getRealScreenWidth(context));
        assertEquals(720, ViewUtils.getRealScreenHeight(context));
        assertEquals(320, ViewUtils.getScreenDpWidth(context));
        assertEquals(480, ViewUtils.getScreenDpHeight(context));
    }
}
