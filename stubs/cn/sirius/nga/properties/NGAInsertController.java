// Stand-in for the ad SDK (not the ad service): a ready interstitial.
package cn.sirius.nga.properties;

public interface NGAInsertController extends NGAdController {
    void showAd();

    void closeAd();

    void cancelAd();
}
