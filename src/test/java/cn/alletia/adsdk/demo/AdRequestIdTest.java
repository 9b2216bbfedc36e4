/*
 * Checks both copies of obtainAdRequestId, in VideoActivity and in DummyActivity. Each must write
 * a kind-specific prefix plus a 36-character suffix under VideoActivity.KEY_AD_REQUEST_ID, fresh
 * on every call. A plain NGAProperties must be left untagged.
 */
package cn.alletia.adsdk.demo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import cn.alletia.nga.properties.NGABannerProperties;
import cn.alletia.nga.properties.NGAGeneralProperties;
import cn.alletia.nga.properties.NGAInsertProperties;
import cn.alletia.nga.properties.NGAProperties;
import cn.alletia.nga.properties.NGAVideoProperties;
import cn.alletia.nga.properties.NGAWelcomeProperties;

import com.solvedor.game.DummyActivity;

import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdRequestIdTest {

    @Test
    public void eachKindGetsItsPrefixAndAnUnknownKindNone() {
        // the demo's and the game's copies tag alike
        for (Consumer<NGAProperties> tag : List.<Consumer<NGAProperties>>of(
                VideoActivity::obtainAdRequestId, DummyActivity::obtainAdRequestId)) {
            assertTagged(tag, new NGAWelcomeProperties(null, "a", "p", null), "splash#");
            assertTagged(tag, new NGAInsertProperties(null, "a", "p"), "insert#");
            assertTagged(tag, new NGABannerProperties(null, "a", "p"), "banner#");
            assertTagged(tag, new NGAVideoProperties(null, "a", "p"), "video#");
            assertTagged(tag, new NGAGeneralProperties(null, "a", "p"), "general#");

            // A base NGAProperties matches none of the five kinds, so no key may be written.
            NGAProperties unknown = new NGAProperties(null, "a", "p");
            tag.accept(unknown);
            assertFalse(unknown.getExtraInfo().containsKey(VideoActivity.KEY_AD_REQUEST_ID));
        }
    }

    /**
     * The request is tagged twice. The first value must be the prefix followed by 36 lowercase hex
     * digits or dashes, for example "video#" plus 36 such characters. The second value must
     * differ, which shows the ID is not reused for a request that is already tagged.
     */
    private static void assertTagged(Consumer<NGAProperties> tag, NGAProperties properties, String prefix) {
        tag.accept(properties);
        String first = (String) properties.getExtraInfo().get(VideoActivity.KEY_AD_REQUEST_ID);
        assertTrue(first, first.matches(prefix + "[0-9a-f-]{36}"));
        tag.accept(properties);
        assertNotEquals(first, properties.getExtraInfo().get(VideoActivity.KEY_AD_REQUEST_ID));
    }
}
