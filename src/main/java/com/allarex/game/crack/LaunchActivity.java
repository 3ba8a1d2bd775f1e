/*
 * Launch screen that shows a layout, checks that the runtime permissions in
 * BuildConfig.PERMISSION_LIST are granted, and then starts AppActivity two seconds later through a
 * Handler message. On API 23 and up, missing permissions are requested. The result callback then
 * either continues to the delayed start or sends the user to the app's system settings and
 * finishes. Below API 23 the start is scheduled straight away.
 */
package com.allarex.game.crack;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class LaunchActivity extends Activity {

    private final int START_ACTIVITY = 0;

    /**
     * Created while the activity is constructed on the main thread, so it binds to that looper. On
     * START_ACTIVITY it opens AppActivity and finishes this screen, so back does not return to it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == START_ACTIVITY){
                Intent intent = new Intent(LaunchActivity.this, AppActivity.class);
                startActivity(intent);
                LaunchActivity.this.finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_launch_screen);

        // 针对6.0以上设备执行权限检查
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            checkAndRequestPermission();
        } else {
            permissionComp();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackPermissions = new ArrayList<>();
        // With PERMISSION_LIST empty nothing is ever missing, and the delayed start is scheduled
        // at once.
        for (String perm : BuildConfig.PERMISSION_LIST) {
            if (checkSelfPermission(perm) == PackageManager.PERMISSION_DENIED) {
                lackPermissions.add(perm);
            }
        }

        if (lackPermissions.size() == 0) {
            // 权限已通过
            permissionComp();
        } else {
            // 请求所缺少的权限 在onRequestPermissionsResult中再看是否获得权限
            String[] requestPerms = new String[lackPermissions.size()];
            lackPermissions.toArray(requestPerms);
            int requestCode = 1024;
            // 1024 must match the code checked in onRequestPermissionsResult; any other code is
            // handled as a refusal.
            requestPermissions(requestPerms, requestCode);
        }
    }

    /**
     * Returns true for an empty array, as when a request is interrupted and no results come back,
     * so that case also proceeds.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void permissionComp(){
        handler.sendEmptyMessageDelayed(START_ACTIVITY,2000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 拒绝时, 提示并进入设置权限界面
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            permissionComp();
        } else {
            Toast.makeText(LaunchActivity.this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                    Toast.LENGTH_LONG).show();
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }
}
