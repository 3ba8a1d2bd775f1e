// Stand-in for the ad SDK (not the ad service): one ad request. A load tells the listener onRequestAd, then
// a moment later onReadyAd with this request as its controller, or onErrorAd while loads fail.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class NGAProperties implements NGAdController {

    static final int ERROR_NO_AD = 1001;
    static final long LOAD_MILLIS = 500;
    static final Handler HANDLER = new Handler(Looper.getMainLooper());

    final Activity activity;
    final ViewGroup container;
    NGAListener listener;

    NGAProperties(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void setListener(NGAListener listener) {
        this.listener = listener;
    }

    public void load(final boolean fail) {
        listener.onRequestAd();
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onErrorAd(ERROR_NO_AD, "no ad");
                } else {
                    listener.onReadyAd(NGAProperties.this);
                    onReady();
                }
            }
        }, LOAD_MILLIS);
    }

    void onReady() {
    }

    /** The ad's placeholder: one solid colour with the word AD. */
    TextView placeholder(int color) {
        TextView ad = new TextView(activity);
        ad.setBackgroundColor(color);
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setText("AD");
        return ad;
    }
}
