// Stand-in for the ad SDK (not the ad service): a ready reward video.
package cn.sirius.nga.properties;

public interface NGAVideoController extends NGAdController {
    boolean hasCacheAd();

    void showAd();
}
