// Stand-in for the ad SDK (not the ad service): a welcome (splash) ad's listener.
package cn.sirius.nga.properties;

public interface NGAWelcomeListener extends NGAListener {
    void onTimeTickAd(long millisLeft);
}
