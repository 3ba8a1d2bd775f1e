/*
 * Shows and removes a bottom banner ad when the Cocos JavaScript layer asks. JS calls post SHOW or
 * HIDE messages to a Handler. Showing builds a fresh container, attaches it at the bottom of the
 * Activity's content frame and asks the ad SDK to load into it while it stays hidden. The listener
 * from initBannerAd stores the ready controller and makes the container visible. Hiding detaches
 * the container and closes the controller. init must run before any show request, because
 * showBannerAD uses the stored Activity and listener.
 */
package com.allarex.game.crack.partner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAdController;

public class PartnerBannerAd {


    //广告信息
    private static final String APP_ID = "YOUR_NGA_APP_ID";
    private static final String BANNER_POS_ID = "YOUR_BANNER_POS_ID";

    private static final String TAG = "ucSDK PartnerBannerAd";
    private static final int SHOW_BANNER_AD = 1;
    private static final int HIDE_BANNER_AD = 2;

    private static RelativeLayout mBannerView;
    private static boolean sInit = false;


    private static Activity appActivity;
    private static Context appContext;


    /**
     * The Handler is bound to the looper of the thread that first initializes the class. Messages
     * run one at a time in send order, so a hide sent after a show runs after it.
     */
    private static Handler _handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_BANNER_AD:
                    showBannerAD();
                    break;
                case HIDE_BANNER_AD:
                    hideBannerAD();
                    break;

            }
            super.handleMessage(msg);
        }
    };




    //横幅 banner 广告
    private static NGABannerListener mAdListener;
    private static NGABannerProperties mProperties;
    private static NGABannerController mController;

    public static void init(Activity app) {
        Log.i("ucSDK java", "PartnerBannerAd init");
        appActivity = app;
        appContext = app.getApplicationContext();

        // The listener is built only on the first call; later calls just replace the stored
        // Activity and context.
        if (!sInit) {
            sInit = true;

            initBannerAd();
        }
    }

    //初始化横幅广告
    public static void initBannerAd(){

        mAdListener = new NGABannerListener() {
            @Override
            public void onRequestAd() {
                Log.d(TAG, "onRequestAd: ");
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T t) {
                // The ready controller is kept so that showAd can display it and destroyAd can
                // close it.
                mController = (NGABannerController) t;
                Log.d(TAG, "onReadyAd");
                showAd();
            }

            @Override
            public void onShowAd() {
                Log.d(TAG, "onShowAd");
            }

            @Override
            public void onCloseAd() {
                mController = null;
                Log.d(TAG, "onCloseAd");
                // This only hides the container; it stays attached to the content frame until
                // destroyAd or the next show request removes it.
                mBannerView.setVisibility(View.GONE);

            }

            @Override
            public void onErrorAd(int code, String message) {
                Log.d(TAG, "onErrorAd errorCode:" + code + ", message:" + message);
            }

            @Override
            public void onClickAd() {
                Log.d(TAG, "onClickAd");
            }
        };

    }

    private static void showAd() {
        // If no controller is ready, nothing happens and the container stays hidden.
        if (mController != null) {
            mController.showAd();
            mBannerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the content frame the current container was added to; null means this class has no
     * container attached.
     */
    private static ViewManager mWindowManager;

    private static void destroyAd() {
        // The container is detached before the controller is closed. Both fields are cleared, so a
        // repeated call does nothing.
        if (mWindowManager != null) {
            mWindowManager.removeView(mBannerView);
            mWindowManager = null;
        }
        if (mController != null) {
            mController.closeAd();
            mController = null;
        }
    }

    //横幅广告
    private static void showBannerAD(){

        Log.i("ucSDK java", "尝试加载Banner广告");

        // The previous banner is destroyed first (container detached, controller closed) so
        // repeated show requests don't stack banners in the content view or leak controllers.
        if (mBannerView != null && mBannerView.getParent() != null){
            destroyAd();
        }

        mBannerView = new RelativeLayout(appActivity);
        // android.R.id.content is the Activity's content FrameLayout. It is kept as a ViewManager
        // so that destroyAd can remove the container from it.
        mWindowManager = (FrameLayout) appActivity.getWindow().getDecorView()
                .findViewById(android.R.id.content);

        // The container takes the full width, gets its height from its content and is pinned to
        // the bottom edge.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        mWindowManager.addView(mBannerView, params);
        mProperties = new NGABannerProperties(appActivity, APP_ID, BANNER_POS_ID, mBannerView);
        mProperties.setListener(mAdListener);
        NGASDKFactory.getNGASDK().loadAd(mProperties);
        // The container stays hidden until onReadyAd calls showAd, so no empty strip shows while
        // loading or after a load error.
        mBannerView.setVisibility(View.GONE);

    }

    private static void hideBannerAD(){
        Log.i("ucSDK java", "尝试隐藏Banner广告");
        destroyAd();

    }


    public static void Js2Java_ShowBannerUC() {

        Log.i("ucSDK java", " js -> java 显示banner广告");
        _handler.sendEmptyMessage(SHOW_BANNER_AD);
    }

    public static void Js2Java_HideBannerUC() {

        Log.i("ucSDK java", " js -> java 隐藏banner广告");
        _handler.sendEmptyMessage(HIDE_BANNER_AD);
    }
}
