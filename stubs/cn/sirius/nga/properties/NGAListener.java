// Stand-in for the ad SDK (not the ad service): what every ad tells its listener.
package cn.sirius.nga.properties;

public interface NGAListener {
    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T controller);

    void onShowAd();

    void onCloseAd();

    void onErrorAd(int code, String message);

    void onClickAd();
}
