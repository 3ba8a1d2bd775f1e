/*
 * Robolectric tests that start AppActivity, let its init-time ad preloads answer by running the
 * main looper, then call the Partner entry points as the game's scripts would. Results are read
 * from the view tree under android.R.id.content and from ShadowLog, where the JS bridge stub and
 * the ad classes log. The stubs keep static state across tests (NGASDK's load-failure switch and
 * SignInService's account), so the @After method resets both.
 */
package com.allarex.game.crack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.allarex.game.crack.partner.Partner;
import com.allarex.game.crack.partner.PartnerBannerAd;
import com.allarex.game.crack.partner.PartnerInterstitialAd;
import com.allarex.game.crack.partner.PartnerRewardVideoAd;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.sirius.nga.NGASDK;
import signin.SignInService;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private ActivityController<AppActivity> controller;

    /**
     * Without this reset a failing-load or signed-in test would leak its stub state into whichever
     * test runs next.
     */
    @After
    public void reset() {
        NGASDK.setLoadsFail(false);
        SignInService.signOut();
    }

    /** The game screen as the app starts it, with the init-time preloads answered. */
    private AppActivity game() {
        // setup() runs create, start, resume and makes the activity visible, so
        // AppActivity.onCreate and its init calls run here.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        // idleFor advances the paused main looper's clock and runs every task due within five
        // seconds. That covers the stubs' 500 ms load and 3000 ms video play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> js() {
        // The bridge stub logs each evaluated script under its TAG, so this lists the scripts sent
        // to JS during the test, in order.
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    private static ViewGroup content(AppActivity game) {
        return game.findViewById(android.R.id.content);
    }

    /**
     * Keeps only RelativeLayout children, which these tests take to be banners. The engine view is
     * a plain View and the interstitial placeholder is a TextView, so neither is counted.
     */
    private static List<View> banners(AppActivity game) {
        ViewGroup content = content(game);
        List<View> banners = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof RelativeLayout) {
                banners.add(content.getChildAt(i));
            }
        }
        return banners;
    }

    @Test
    public void gameScreenShowsTheEngineView() {
        AppActivity game = game();
        assertSame(Cocos2dxGLSurfaceView.getInstance(), content(game).getChildAt(0));
        assertSame(game, Cocos2dxGLSurfaceView.getInstance().getContext());
    }

    @Test
    public void gameMiscAnswersFromBuildConfigAndLeavesWifiOff() {
        AppActivity game = game();
        assertEquals("uc", GameMisc.productFlavor());
        assertEquals(13, GameMisc.channelID());
        assertEquals("1.0.2", GameMisc.versionName());

        WifiManager wifi = (WifiManager) game.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched off first. The answer is expected to equal the connection info's MAC,
        // and Wi-Fi must still be off afterwards.
        wifi.setWifiEnabled(false);
        assertEquals(wifi.getConnectionInfo().getMacAddress(), GameMisc.getMacAddress());
        assertFalse(wifi.isWifiEnabled());
    }

    @Test
    public void loginSendsTheSignedInAccountEscaped() {
        game();
        // The nickname is a"b\c. The expected script escapes both the quote and the backslash, so
        // it reaches JS as the literal "a\"b\\c".
        SignInService.signIn("u1", "s1", "a\"b\\c");
        Partner.Js2Java_LoginMI();
        idle();
        assertEquals(Collections.singletonList("Partner.Java2Js_LoginSuccess(\"u1\",\"s1\",\"a\\\"b\\\\c\");"), js());
    }

    @Test
    public void loginWithNobodySignedInFails() {
        game();
        Partner.Js2Java_LoginMI();
        idle();
        // With nobody signed in, the stub's NOT_SIGNED_IN code is expected back as a quoted string
        // argument.
        assertEquals(Collections.singletonList("Partner.Java2Js_LoginFail(\"" + SignInService.NOT_SIGNED_IN + "\");"), js());
    }

    @Test
    public void bannerShowsOnceAtTheBottomAndHides() {
        AppActivity game = game();
        PartnerBannerAd.Js2Java_ShowBannerUC();
        idle();
        // A second show while the banner is up must not add another banner.
        PartnerBannerAd.Js2Java_ShowBannerUC();
        idle();
        List<View> banners = banners(game);
        assertEquals(1, banners.size());
        assertEquals(View.VISIBLE, banners.get(0).getVisibility());
        // The banner sits at the bottom of the content FrameLayout, with the stub's placeholder as
        // its only child.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banners.get(0).getLayoutParams()).gravity);
        assertEquals(1, ((ViewGroup) banners.get(0)).getChildCount());

        PartnerBannerAd.Js2Java_HideBannerUC();
        idle();
        // Hiding twice leaves no banner behind, and the banner's tag is expected to carry
        // onCloseAd twice, once per hide.
        PartnerBannerAd.Js2Java_HideBannerUC();
        idle();
        assertEquals(0, banners(game).size());
        assertEquals(2, Collections.frequency(logs("ucSDK PartnerBannerAd"), "onCloseAd"));
    }

    @Test
    public void interstitialShowsAFreshAdAndClosesWhenTheGameEnds() {
        AppActivity game = game();
        PartnerInterstitialAd.Js2Java_ShowInterstitialUC();
        idle();
        // Two children: the engine view and the interstitial placeholder the stub adds straight to
        // the content.
        assertEquals(2, content(game).getChildCount());
        assertEquals(Arrays.asList("onRequestAd", "onReadyAd", "onShowAd"), logs("ucSDK java Interstitial"));

        // Destroying the activity runs AppActivity.onDestroy and so destroyAd, which is expected
        // to remove the placeholder and leave only the engine view.
        controller.pause().stop().destroy();
        assertEquals(1, content(game).getChildCount());
        // A further destroyAd after that is expected to log no second onCloseAd.
        PartnerInterstitialAd.destroyAd();
        assertEquals(Arrays.asList("onRequestAd", "onReadyAd", "onShowAd", "onCloseAd"), logs("ucSDK java Interstitial"));
    }

    @Test
    public void rewardVideoPlaysThePreloadedAdAndPreloadsTheNext() {
        game();
        PartnerRewardVideoAd.Js2Java_ShowRewardVideoUC();
        idle();
        assertEquals(Collections.singletonList("Partner.Java2Js_RewardUCResult(\"1\")"), js());
        // After the close, a second onRequestAd and onReadyAd show the next video being preloaded.
        // That is 500 ms load plus 3000 ms play plus 500 ms reload, all inside the five-second
        // idle.
        assertEquals(Arrays.asList("onRequestAd", "onReadyAd", "onShowAd", "onCompletedAd", "onCloseAd: ",
                "onRequestAd", "onReadyAd"), logs("ucSDK java Reward"));
    }

    @Test
    public void rewardVideoLoadFailureSendsFourAndTheNextShowLoadsAgain() {
        // Loads fail only while game() runs, so only the init-time preload errors. The show call's
        // fresh load then succeeds.
        NGASDK.setLoadsFail(true);
        game();
        NGASDK.setLoadsFail(false);
        PartnerRewardVideoAd.Js2Java_ShowRewardVideoUC();
        idle();
        // The first script, result 4, is expected from the failed preload. The second, result 1,
        // comes from the reloaded video that the show call plays.
        assertEquals(Arrays.asList("Partner.Java2Js_RewardUCResult(\"4\")", "Partner.Java2Js_RewardUCResult(\"1\")"), js());
    }
}
