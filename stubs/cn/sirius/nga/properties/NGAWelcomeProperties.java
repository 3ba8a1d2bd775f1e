// Stand-in for the ad SDK (not the ad service): a welcome (splash) ad. Once ready it shows itself in its
// container, ticks each second, and after a few seconds removes itself and closes.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class NGAWelcomeProperties extends NGAProperties {

    static final long SHOW_MILLIS = 5000;
    static final long TICK_MILLIS = 1000;

    public NGAWelcomeProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, container);
    }

    @Override
    void onReady() {
        View ad = placeholder(0xFFE65100);
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onShowAd();
        tick(ad, SHOW_MILLIS);
    }

    private void tick(final View ad, final long millisLeft) {
        ((NGAWelcomeListener) listener).onTimeTickAd(millisLeft);
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (millisLeft > TICK_MILLIS) {
                    tick(ad, millisLeft - TICK_MILLIS);
                } else {
                    container.removeView(ad);
                    listener.onCloseAd();
                }
            }
        }, TICK_MILLIS);
    }
}
