// Stand-in for the ad SDK (cn.alletia.nga), which can't be had here: gives the one SDK instance.
package cn.alletia.nga;

public class NGASDKFactory {

    private static final NGASDK SDK = new NGASDK();

    public static NGASDK getNGASDK() {
        return SDK;
    }
}
