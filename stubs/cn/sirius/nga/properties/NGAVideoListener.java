// Stand-in for the ad SDK (not the ad service): a reward video's listener.
package cn.sirius.nga.properties;

public interface NGAVideoListener extends NGAListener {
    void onCompletedAd();
}
