// Stand-in for the ad SDK's ready video ad (cn.alletia.nga), which can't be had here: showing it
// plays it through at once.
package cn.alletia.nga.properties;

public class NGAVideoController extends NGAdController {

    private boolean shown;

    NGAVideoController(NGAVideoListener listener) {
        super(listener);
    }

    /** True while this ad has not been shown. */
    public boolean hasCacheAd() {
        return !shown;
    }

    @Override
    public void showAd() {
        shown = true;
        listener.onShowAd();
        ((NGAVideoListener) listener).onCompletedAd();
        listener.onCloseAd();
    }
}
