// Stand-in for the ad SDK (not the ad service): a ready banner.
package cn.sirius.nga.properties;

public interface NGABannerController extends NGAdController {
    void showAd();

    void closeAd();
}
