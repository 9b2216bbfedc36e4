// Stand-in for the ad SDK's video listener (cn.alletia.nga), which can't be had here.
package cn.alletia.nga.properties;

public interface NGAVideoListener extends NGAWelcomeListener {

    void onCompletedAd();
}
