/*
 * Plays rewarded video ads for the Cocos JavaScript layer and reports the outcome back to JS. init
 * builds the listener and starts a preload. A JS show request, posted through a Handler, plays the
 * cached ad if the controller has one. Otherwise it sets mIsShow and loads, and onReadyAd plays
 * the ad when the flag is set. Closing reports 1 and preloads the next ad, while an error reports
 * 4; both clear the controller.
 */
package com.allarex.game.crack.partner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class PartnerRewardVideoAd {
    //广告信息
    private static final String APP_ID = "YOUR_NGA_APP_ID";
    private static final String REWARD_VIDEO_POS_ID = "YOUR_REWARD_VIDEO_POS_ID";

    private static final String TAG = "ucSDK java Reward";
    private static final int SHOW_REWARD_VIDEO_AD = 1;


    private static boolean sInit = false;

    private static Activity appActivity;
    private static Context appContext;


    //视频广告
    private static NGAVideoListener mAdListener;
    private static NGAVideoController mController;
    /**
     * Set when a show request finds no cached ad. onReadyAd clears it and plays, so a preload
     * nobody asked for stays cached until a request comes.
     */
    private static boolean mIsShow;

    private static Handler _handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_REWARD_VIDEO_AD:
                    showRewardVideoAD();
                    break;
            }
            super.handleMessage(msg);
        }
    };


    public static void init(Activity app) {
        Log.i("ucSDK java", "PartnerRewardAd init");
        appActivity = app;
        appContext = app.getApplicationContext();

        sInit = true;
        initRewardVideo();
    }

    public static void initRewardVideo() {
        mAdListener = new NGAVideoListener() {

            @Override
            public void onShowAd() {
                Log.d(TAG, "onShowAd");
            }

            @Override
            public void onClickAd() {
                Log.d(TAG, "onClickAd");
            }

            @Override
            public void onCloseAd() {
                mController = null;
                Log.d(TAG, "onCloseAd: ");
                Java2Js_RewardUCResult(1);
                // The result is reported before the reload, and the reload refills the cache so
                // the next request can play at once.
                proLoadAd();
            }

            @Override
            public void onErrorAd(int code, String message) {
                // No reload happens here; the next show request starts one through the fallback
                // branch of showAd.
                mController = null;
                Log.d(TAG, String.format("onErrorAd code=%s, message=%s", code, message));
                Java2Js_RewardUCResult(4);
            }

            @Override
            public void onRequestAd() {
                Log.d(TAG, "onRequestAd");
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T t) {
                mController = (NGAVideoController) t;
                Log.d(TAG, "onReadyAd");
                // Without a pending request, the ready ad is only kept; the preloads from init and
                // onCloseAd rely on this.
                if (mIsShow) {
                    mIsShow = false;
                    mController.showAd();
                }
            }

            @Override
            public void onCompletedAd() {
                Log.d(TAG, "onCompletedAd");
            }

        };
        proLoadAd();
    }

    /**
     * Same as loadAd, used for preloads, which leave mIsShow untouched.
     */
    public static void proLoadAd() {
        loadAd();
    }

    //加载广告
    public static void loadAd() {
        // Each load gets a new properties object wired to the same shared listener, so the
        // callbacks of every load update the same mController and mIsShow.
        NGAVideoProperties videoProperties = new NGAVideoProperties(appActivity,
                APP_ID, REWARD_VIDEO_POS_ID);
        videoProperties.setListener(mAdListener);
        NGASDKFactory.getNGASDK().loadAd(videoProperties);
    }

    //播放广告
    public static void showAd() {
        // mController is null until a load reports ready, and again after close or error. A
        // request in that state starts a load of its own, so JS still gets a result.
        if (mController != null && mController.hasCacheAd()) {
            mController.showAd();
        } else {
            mIsShow = true;
            loadAd();
        }
    }

    //视频广告
    private static void showRewardVideoAD() {
        Log.i("ucSDK java", "尝试加载Reward 广告############");
        showAd();
    }


    public static void Js2Java_ShowRewardVideoUC() {
        Log.i("ucSDK java", " js -> java 显示Reward广告");
        _handler.sendEmptyMessage(SHOW_REWARD_VIDEO_AD);
    }

    public static void Java2Js_RewardUCResult(final int result) {

        Log.i("ucSDK java", " java -> js reward广告结果");
        // The result is sent as a quoted string, so JS receives "1" or "4" and not a number. The
        // call is queued onto the GL thread, as in the login bridge.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("Partner.Java2Js_RewardUCResult(\"" + result + "\")");
            }
        });
    }


}
