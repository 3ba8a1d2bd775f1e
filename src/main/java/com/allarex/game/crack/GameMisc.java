/*
 * Static helpers that hand out build-time values (flavor, channel id, version name) and read the
 * Wi-Fi MAC address. The only shared state is the Activity stored by init, which getMacAddress
 * needs to reach the Wi-Fi service, so init must run before that call. The other methods read only
 * BuildConfig constants.
 */
package com.allarex.game.crack;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

public class GameMisc {

    private static Activity appActivity;

    public static void init(Activity activity) {
        appActivity = activity;
    }

    public static String productFlavor() {
        String res = BuildConfig.FLAVOR;
        Log.i("ttadSDK java", "java -> js flavor : " + res);
        return res;
    }

    public static int channelID() {
        int channel = BuildConfig.CHANNEL_ID;
        Log.i("ttadSDK java", "java -> js channel : " + channel);
        return channel;
    }

    public static String getMacAddress() {
        Log.d("android mac", " ~~~~~~~~~~~~~~~~~~~~~~~~~~~ getMacAddress ~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
        // 获取mac地址
        String macAddress = "";

        WifiManager wifiMgr = (WifiManager) appActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A null WifiManager leaves info null, so the method then returns the empty string.
        WifiInfo info = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());

        // 如果wifi没有开启，则短暂开启后再关闭
        if (wifiMgr != null && !wifiMgr.isWifiEnabled()) {
            // info was read before this toggle, so the returned value does not come from the
            // briefly enabled state.
            wifiMgr.setWifiEnabled(true);
            wifiMgr.setWifiEnabled(false);
        }
        if (info != null) {
            macAddress = info.getMacAddress();
        }

        Log.d("android mac", " ~~~~~~~~~~~~~~~~~~~~~~~~~~~ mac ~~~~~~~~~~~~~~~~~~~~~~~~~~~~" + (info != null ? info.getMacAddress() : null));
        return macAddress;
    }

    public static String versionName() {
        return BuildConfig.VERSION_NAME;
    }

}
