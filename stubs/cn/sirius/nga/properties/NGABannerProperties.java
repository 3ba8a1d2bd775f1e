// Stand-in for the ad SDK (not the ad service): a banner, shown in its container.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adds a 150 px placeholder banner to the container on showAd; closeAd removes it once.
 */
public class NGABannerProperties extends NGAProperties implements NGABannerController {

    static final int HEIGHT_PX = 150;

    private View ad;

    public NGABannerProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, container);
    }

    @Override
    public void showAd() {
        ad = placeholder(0xFF6A1B9A);
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, HEIGHT_PX);
        listener.onShowAd();
    }

    @Override
    public void closeAd() {
        if (ad != null) {
            container.removeView(ad);
            ad = null;
            listener.onCloseAd();
        }
    }
}
