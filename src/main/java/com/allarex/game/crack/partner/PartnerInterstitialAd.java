/*
 * Shows an interstitial ad each time the Cocos JavaScript layer asks. The JS call posts a message
 * to a Handler, which starts a new load with a fresh properties object. The listener built in init
 * keeps the ready controller and shows the ad at once. The controller is cleared on close, and
 * destroyAd cancels and closes one that is still held. init must run first, since loading needs
 * the stored Activity and listener.
 */
package com.allarex.game.crack.partner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAdController;

public class PartnerInterstitialAd {
    //广告信息
    private static final String APP_ID = "YOUR_NGA_APP_ID";
    private static final String INTERSTITIAL_POS_ID = "YOUR_INTERSTITIAL_POS_ID";

    private static final String TAG = "ucSDK java Interstitial";
    private static final int SHOW_INTERSTITIAL_AD = 1;


    private static boolean sInit = false;


    private static Activity appActivity;
    private static Context appContext;



    //插屏广告
    private static NGAInsertListener mAdListener;
    private static NGAInsertProperties mProperties;
    private static NGAInsertController mController;

    /**
     * The Handler is bound to the looper of the thread that first initializes the class; only
     * SHOW_INTERSTITIAL_AD is acted on.
     */
    private static Handler _handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_INTERSTITIAL_AD:
                    showInterstitialAD();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Each call rebuilds the listener, with no guard against repeated calls.
     */
    public static void init(Activity appActivity) {
        Log.i("ucSDK java", "PartnerInterstitialAd init");
        PartnerInterstitialAd.appActivity = appActivity;
        appContext = appActivity.getApplicationContext();

        sInit = true;
        initInterstitial();
    }


    public static void initInterstitial() {
        mAdListener = new NGAInsertListener() {
            @Override
            public void onShowAd() {
                Log.d(TAG, "onShowAd");
            }

            @Override
            public void onRequestAd() {
                Log.d(TAG, "onRequestAd");
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T t) {
                // Because onReadyAd shows the ad at once, each load that reports ready ends in a
                // display, and no loaded ad is held back for later.
                mController = (NGAInsertController) t;
                Log.d(TAG, "onReadyAd");
                showAd();
            }

            @Override
            public void onCloseAd() {
                Log.d(TAG, "onCloseAd");
                mController = null;
            }

            @Override
            public void onClickAd() {
                Log.d(TAG, "onClickAd");
            }

            @Override
            public void onErrorAd(int code, String message) {
                Log.d(TAG, "onErrorAd errorCode:" + code + ", message:" + message);

            }
        };

    }

    private static void loadAd() {

        // The last argument is null: unlike the banner, no container view is passed in.
        mProperties = new NGAInsertProperties(appActivity, APP_ID, INTERSTITIAL_POS_ID, null);
        mProperties.setListener(mAdListener);
        NGASDKFactory.getNGASDK().loadAd(mProperties);

    }

    public static void destroyAd() {
        if (mController != null) {
            // cancelAd is called before closeAd, and then the controller is dropped so that later
            // calls do nothing.
            mController.cancelAd();
            mController.closeAd();
            mController = null;
        }
    }

    private static void showAd() {
        if (mController != null) {
            mController.showAd();
        }
    }
    //插屏广告
    private static void showInterstitialAD() {
        Log.i("ucSDK java", "尝试加载插屏 广告############");
        loadAd();
    }


    public static void Js2Java_ShowInterstitialUC() {
        Log.i("ucSDK java", " js -> java 显示插屏广告");
        _handler.sendEmptyMessage(SHOW_INTERSTITIAL_AD);
    }
}
