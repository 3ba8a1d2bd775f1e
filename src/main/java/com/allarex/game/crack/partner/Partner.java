/*
 * Bridges the Cocos JavaScript layer to a sign-in service. A JS call to Js2Java_LoginMI posts
 * LOGIN to a Handler, and the Handler's handleMessage runs login. The callback's result is escaped
 * into a JS call string and evaluated on the GL thread. init must run first, since login passes
 * the stored Activity.
 */
package com.allarex.game.crack.partner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import signin.SignInService;

public class Partner {

    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_KEY = "YOUR_APP_KEY";

    private static final int SHOW_REWARD_AD = 3;
    private static final int LOGIN = 4;

    private static boolean sInit = false;

    private static Activity appActivity;
    private static Context appContext;


    /**
     * The Handler is created when the class is initialized, so it is bound to the looper of
     * whichever thread first touches Partner. Only LOGIN is acted on; other codes go straight to
     * the default handling.
     */
    private static Handler _handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what  == LOGIN) {
                login();
            }

            super.handleMessage(msg);
        }
    };

    public static void init(Activity app) {
        Log.i("ucSDK java", "Partner init");
        appActivity = app;
        appContext = app.getApplicationContext();

        if (!sInit) {
            sInit = true;

        }
    }

    //登录相关
    private static void login(){
        Log.i("ucSDK java", "尝试加载登录");
        SignInService.login(appActivity, APP_ID, APP_KEY, new SignInService.LoginCallback() {
            @Override
            public void onSuccess(String uid, String sessionId, String nickname) {
                Java2Js_LoginSuccess(uid, sessionId, nickname);
            }

            @Override
            public void onFail(int code) {
                Java2Js_LoginFail(String.valueOf(code));
            }
        });
    }

    public static void Js2Java_LoginMI() {
        Log.i("ucSDK java", " js -> java 授权登录");

        _handler.sendEmptyMessage(LOGIN);
    }

    //转义字符串, 以便安全地放入 javascript 字符串字面量
    private static String escapeJs(String value) {
        // Callers wrap the result in double quotes, so a null uid or nickname reaches JS as the
        // four-letter string "null", not as a JS null.
        if (value == null) {
            return "null";
        }
        // Backslashes are escaped first; done later, this step would double the backslashes just
        // added for quotes and line breaks. Example: say "hi" becomes say \"hi\".
        return value.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    public static void Java2Js_LoginSuccess(final String uid, final String sessionId, final String nickname) {
        Log.i("ucSDK java", " java -> js login成功");
        // queueEvent runs the Runnable on the GL rendering thread, where the Cocos JS engine
        // evaluates the generated call, rather than on the thread that delivered the login
        // callback.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                //java call javascript
                String valueSuccess = "Partner.Java2Js_LoginSuccess(\"" + escapeJs(uid) + "\",\"" + escapeJs(sessionId) + "\",\"" + escapeJs(nickname) + "\");";
                Cocos2dxJavascriptJavaBridge.evalString(valueSuccess);
            }
        });
    }

    public static void Java2Js_LoginFail(final String code) {
        Log.i("ucSDK java", " java -> js login结果" + code);
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

            @Override
            public void run() {
                //java call javascript
                String valueFail = "Partner.Java2Js_LoginFail(\"" + escapeJs(code) + "\");";
                Cocos2dxJavascriptJavaBridge.evalString(valueFail);
            }
        });
    }
}
