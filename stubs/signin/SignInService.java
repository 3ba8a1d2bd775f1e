// Stand-in for a sign-in service (not the service): login answers, on the main thread, with the
// account that signIn signed in, or fails with NOT_SIGNED_IN while nobody is signed in.
package signin;

import android.app.Activity;
import android.os.Handler;

public class SignInService {

    public interface LoginCallback {
        void onSuccess(String uid, String sessionId, String nickname);

        void onFail(int code);
    }

    public static final int NOT_SIGNED_IN = 1;

    private static String[] account;

    /** The stand-in's own call, made by a test or the start example as the user signing in. */
    public static void signIn(String uid, String sessionId, String nickname) {
        account = new String[]{uid, sessionId, nickname};
    }

    public static void signOut() {
        account = null;
    }

    public static void login(Activity activity, String appId, String appKey, final LoginCallback callback) {
        final String[] answer = account;
        new Handler(activity.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer != null) {
                    callback.onSuccess(answer[0], answer[1], answer[2]);
                } else {
                    callback.onFail(NOT_SIGNED_IN);
                }
            }
        });
    }
}
