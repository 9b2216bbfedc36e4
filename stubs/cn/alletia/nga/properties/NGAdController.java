// Stand-in for the ad SDK's ready ad (cn.alletia.nga), which can't be had here.
package cn.alletia.nga.properties;

public class NGAdController {

    final NGAWelcomeListener listener;

    NGAdController(NGAWelcomeListener listener) {
        this.listener = listener;
    }

    public void showAd() {
        listener.onShowAd();
        listener.onCloseAd();
    }
}
