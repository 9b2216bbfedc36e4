// Stand-in for the ad SDK's listener (cn.alletia.nga), which can't be had here. Its callbacks are
// the ones that every kind of ad reports; NGAVideoListener adds onCompletedAd.
package cn.alletia.nga.properties;

public interface NGAWelcomeListener {

    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T controller);

    void onShowAd();

    void onClickAd();

    void onCloseAd();

    void onErrorAd(int code, String message);
}
