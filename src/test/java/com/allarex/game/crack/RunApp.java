/*
 * Runs the whole app once with no assertions: what the run does is read from standard output. It
 * grants the same three permissions SplashActivityTest sees the splash request, and starts
 * whichever activity the manifest names as launcher. It then steps simulated time until that
 * activity starts another, and builds AppActivity from the intent it started. Each script-facing
 * call is followed by a five-second idle, so its posted callbacks and delayed ad events run before
 * the next call.
 */
package com.allarex.game.crack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.allarex.game.crack.partner.Partner;
import com.allarex.game.crack.partner.PartnerBannerAd;
import com.allarex.game.crack.partner.PartnerInterstitialAd;
import com.allarex.game.crack.partner.PartnerRewardVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import signin.SignInService;

/**
 * The start: plays the host and the user. It launches the app as Android does, waits for the game
 * screen, then makes the calls that the game's scripts make. Run it with: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // Routes every Log call to stdout, which is where the scripts logged by the bridge stub
        // and the ad logs appear.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION");

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("== launching " + launch.getComponent().getClassName());
        // Class.forName with asSubclass turns the launcher's class name into an Activity class for
        // Robolectric, throwing ClassCastException if it is not one.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        Intent next = null;
        // Polls in 500 ms steps of simulated time, so the loop does not depend on the launcher's
        // exact delay.
        while (next == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(splash).getNextStartedActivity();
        }
        System.out.println("== game screen: " + next.getComponent().getClassName());
        // The game screen gets the intent the launcher actually started, extras included.
        Robolectric.buildActivity(AppActivity.class, next).setup();
        idle();

        System.out.println("== GameMisc: " + GameMisc.productFlavor() + ", " + GameMisc.channelID() + ", "
                + GameMisc.versionName() + ", mac \"" + GameMisc.getMacAddress() + "\"");
        // Quotes and backslashes in the nickname show the escaping in the printed login script.
        SignInService.signIn("10086", "session-1", "Ann \"the\" \\cracker\\");
        Partner.Js2Java_LoginMI();
        idle();
        PartnerBannerAd.Js2Java_ShowBannerUC();
        idle();
        PartnerBannerAd.Js2Java_HideBannerUC();
        idle();
        PartnerInterstitialAd.Js2Java_ShowInterstitialUC();
        idle();
        PartnerRewardVideoAd.Js2Java_ShowRewardVideoUC();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}
