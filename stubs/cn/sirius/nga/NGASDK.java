// Stand-in for the ad SDK (not the ad service): init checks the config, and loadAd hands each request to
// its properties, which drive the listener as a real ad would, with placeholder views for ads.
package cn.sirius.nga;

import android.app.Activity;

import cn.sirius.nga.properties.NGAProperties;

import java.util.Map;

public class NGASDK {

    public interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }

    private static boolean loadsFail = false;

    /** The stand-in's own switch, set only by a test or the start example: while on, every load fails. */
    public static void setLoadsFail(boolean fail) {
        loadsFail = fail;
    }

    public void init(Activity activity, Map<String, Object> config, InitCallback callback) {
        if (config.get("appId") != null) {
            callback.success();
        } else {
            callback.fail(new IllegalArgumentException("appId is missing"));
        }
    }

    public void loadAd(NGAProperties properties) {
        properties.load(loadsFail);
    }
}
