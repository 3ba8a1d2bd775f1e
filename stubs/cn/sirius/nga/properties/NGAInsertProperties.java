// Stand-in for the ad SDK (not the ad service): an interstitial, shown over the activity's content until
// the user taps it or closeAd is called. A cancelled ad is never shown.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class NGAInsertProperties extends NGAProperties implements NGAInsertController {

    private View ad;
    private boolean cancelled = false;

    public NGAInsertProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, container);
    }

    @Override
    public void showAd() {
        if (cancelled) {
            return;
        }
        ad = placeholder(0xFFC62828);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onShowAd();
    }

    @Override
    public void closeAd() {
        if (ad != null) {
            ((ViewGroup) ad.getParent()).removeView(ad);
            ad = null;
            listener.onCloseAd();
        }
    }

    @Override
    public void cancelAd() {
        cancelled = true;
    }
}
