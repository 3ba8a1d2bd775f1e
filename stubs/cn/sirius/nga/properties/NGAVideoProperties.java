// Stand-in for the ad SDK (not the ad service): a reward video. It stays cached until played; a play ends
// a little later with onCompletedAd, then onCloseAd.
package cn.sirius.nga.properties;

import android.app.Activity;

public class NGAVideoProperties extends NGAProperties implements NGAVideoController {

    static final long PLAY_MILLIS = 3000;

    private boolean played = false;

    public NGAVideoProperties(Activity activity, String appId, String posId) {
        super(activity, null);
    }

    @Override
    public boolean hasCacheAd() {
        return !played;
    }

    @Override
    public void showAd() {
        played = true;
        listener.onShowAd();
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((NGAVideoListener) listener).onCompletedAd();
                listener.onCloseAd();
            }
        }, PLAY_MILLIS);
    }
}
