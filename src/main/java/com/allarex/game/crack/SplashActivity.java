/*
 * Splash screen that shows an NGA SDK splash ad and then opens AppActivity. onCreate sets
 * fullscreen, builds the ad layout, then checks three runtime permissions. Once they are granted,
 * the SDK is initialised with the app id, its success callback loads the ad into the container,
 * and a 3-second timer closes the splash if the ad never appears. Leaving is driven by the
 * canCloseAd flag, which the ad callbacks, the timer and onPause/onResume all share, so
 * AppActivity is started only while this screen is in the foreground.
 */
package com.allarex.game.crack;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAWelcomeListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class SplashActivity extends Activity {

    private ViewGroup container;
    private ImageView splashHolder;

    private final static String TAG = "ucSDK SplashActivity";
    private static final String APP_ID = "YOUR_NGA_APP_ID";
    private final static String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";

    /**
     * Two-step close gate: closeAd only leaves when the flag is already true, otherwise it just
     * sets it; onResume sets it true and onPause clears it. Example: the ad closes while the
     * screen is paused, closeAd finds false and sets true, and the next onResume sees true and
     * opens AppActivity. In the foreground the flag is already true, so closeAd leaves at once.
     */
    private boolean canCloseAd = false;


    NGAWelcomeListener mAdListener = new NGAWelcomeListener() {

        @Override
        public void onClickAd() {
            Log.d(TAG, "onClickAd");
        }

        @Override
        public void onErrorAd(int errorCode, String msg) {
            Log.d(TAG, "onErrorAd errorCode:" + errorCode + ", message:" + msg);
            // Setting the flag first makes closeAd leave at once on error, even if the screen is
            // paused at that moment.
            canCloseAd = true;
            closeAd();
        }

        @Override
        public void onShowAd() {
            // Hiding the placeholder is what keeps the 3-second timer in initAdSdk from closing
            // the splash.
            splashHolder.setVisibility(View.INVISIBLE);
            Log.d(TAG, "onShowAd");
        }

        @Override
        public void onCloseAd() {
            Log.d(TAG, "onCloseAd");
            closeAd();
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T t) {
            Log.d(TAG, "onReadyAd");
        }

        @Override
        public void onRequestAd() {
            Log.d(TAG, "onRequestAd");
        }

        @Override
        public void onTimeTickAd(long l) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // When this activity is not the root of its task it finishes straight away instead of
        // showing another splash on top.
        if (!this.isTaskRoot()) {
            finish();
            return;
        }
        // From API 28, lays content out under the status bar and into the display cutout on the
        // short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Must run before the permission flow, since the ad callbacks and the timer use container
        // and splashHolder, which are set there.
        onBeforeRequestPermission(savedInstanceState);
        // 权限初始化校验
        // 针对6.0以上设备执行权限检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            onRequestPermissionSuccess();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 权限初始化校验前的操作
     */
    protected void onBeforeRequestPermission(Bundle savedInstanceState) {
        SplashAdTemplate splashAdTemplate = new SplashAdTemplate(getApplicationContext());
        // The layout comes from SplashAdTemplate; splashHolder is looked up after setContentView
        // so findViewById can find it in that view.
        View v = splashAdTemplate.getView();
        setContentView(v);
        container = splashAdTemplate.getAdContainer();
        splashHolder = findViewById(R.id.game_splash_holder);

    }


    /**
     * 申请权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        Log.d(TAG, "检查权限");
        List<String> lackPermissions = new ArrayList<>();
        for (String perm : this.getNecessaryPermissions()) {
            // Compares with != GRANTED, so only permissions not yet granted are requested.
            if (checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                lackPermissions.add(perm);
            }
        }

        if (lackPermissions.size() == 0) {
            // 权限已通过
            onRequestPermissionSuccess();
        } else {
            // 请求所缺少的权限 在onRequestPermissionsResult中再看是否获得权限
            String[] requestPerms = new String[lackPermissions.size()];
            lackPermissions.toArray(requestPerms);
            int requestCode = 1024;
            // 1024 must match the code checked in onRequestPermissionsResult.
            requestPermissions(requestPerms, requestCode);
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    protected List<String> getNecessaryPermissions() {
        return Arrays.asList(

                "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION"

        );
    }

    /**
     * 权限通过后的业务逻辑处理，逻辑放到这里
     */
    protected void onRequestPermissionSuccess() {
        Log.d(TAG, "权限成功");
        // 走广告流程
        initAdSdk();
    }


    /**
     * 权限申请结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult");
        // 拒绝时, 提示并进入设置权限界面
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            onRequestPermissionSuccess();
        } else {
            Toast.makeText(SplashActivity.this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                    Toast.LENGTH_LONG).show();
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }


    /**
     * 执行广告流程
     */
    protected void initAdSdk() {
        Log.d(TAG, "初始化广告");
        initSdk(this, new NGASDK.InitCallback() {
            @Override
            public void success() {

                Log.d(TAG, "初始化广告成功");
                showAd(SplashActivity.this);
            }


            @Override
            public void fail(Throwable throwable) {
                Log.d(TAG, String.valueOf(throwable.getMessage()));
                throwable.printStackTrace();
            }
        });
        // Runs whether or not the SDK initialised; since fail only logs, this timer is what moves
        // on when init fails. Example: with no onShowAd within 3000 ms the holder is still
        // VISIBLE, so closeAd is called.
        splashHolder.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (splashHolder.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "超过3秒没有加载出来，退出开屏");
                    closeAd();
                }
            }
        }, 3000);
    }

    protected void initSdk(Activity activity, NGASDK.InitCallback initCallback) {
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        Map<String, Object> initMap = new HashMap<>();
        initMap.put("appId", APP_ID);
        // The SDK receives a map whose only entry is appId.
        ngasdk.init(activity, initMap, initCallback);
    }

    private NGAWelcomeProperties properties;

    public void showAd(Activity activity) {
        Log.d(TAG, "展示开屏");
        // The properties tie the ad to container and mAdListener, whose callbacks drive the close
        // logic; the object is kept in a field.
        properties = new NGAWelcomeProperties(activity, APP_ID, SPLASH_POS_ID, container);
        properties.setListener(mAdListener);
        NGASDKFactory.getNGASDK().loadAd(properties);
    }


    /**
     * 关闭广告
     */
    protected void closeAd() {
        if (canCloseAd) {
            Log.d(TAG, "关闭开屏");
            toggleMainActivity();
            finish();
        } else {
            canCloseAd = true;
        }
    }

    protected void toggleMainActivity() {
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag on pause makes a closeAd during that time only set it, deferring the
        // jump to AppActivity until onResume.
        canCloseAd = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True here means closeAd ran while paused. On the very first resume the flag is still
        // false, so the splash stays.
        if (canCloseAd) {
            toggleMainActivity();
            finish();
        }
        canCloseAd = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows back and home key events so the splash cannot be dismissed with back.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
