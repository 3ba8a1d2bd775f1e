/*
 * Robolectric tests for SplashActivity. With permissions granted, a welcome ad replaces the holder
 * and AppActivity starts when the ad closes; if the ad fails to load, AppActivity starts at once.
 * A splash that is not the task root finishes in onCreate, a refused permission leads to this
 * app's settings page, and Back is swallowed. Timings follow the ad stub: a 500 ms load, then
 * ticks 1000 ms apart over 5000 ms.
 */
package com.allarex.game.crack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.sirius.nga.NGASDK;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Same order the splash is expected to request them in, as
     * refusedPermissionOpensSettingsAndFinishes checks.
     */
    private static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION"};

    @After
    public void loadsSucceed() {
        NGASDK.setLoadsFail(false);
    }

    private static SplashActivity grantedSplash() {
        // Granting before the activity is built means onCreate already sees all three permissions
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void welcomeAdShowsThenOpensTheGame() {
        SplashActivity splash = grantedSplash();
        View holder = splash.findViewById(R.id.game_splash_holder);
        // The container is the holder's first sibling, index 0 of their shared parent, so the
        // holder is drawn above it.
        ViewGroup container = (ViewGroup) ((ViewGroup) holder.getParent()).getChildAt(0);
        assertEquals(View.VISIBLE, holder.getVisibility());

        // At 1000 ms the 500 ms load is done: the holder is hidden and the placeholder added, but
        // the game has not started yet.
        idle(1000);
        assertEquals(View.INVISIBLE, holder.getVisibility());
        assertEquals(1, container.getChildCount());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Ticks run at 1500, 2500, 3500, 4500 and 5500 ms, counting 5000 down to 1000. At 5500 ms,
        // 1000 is not above 1000, so the ad is removed and closed within the 6000 ms idled.
        idle(5000);
        assertEquals(0, container.getChildCount());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedWelcomeAdOpensTheGame() {
        NGASDK.setLoadsFail(true);
        SplashActivity splash = grantedSplash();
        // The failed load reports its error at 500 ms, so 1000 ms is enough to see AppActivity
        // started.
        idle(1000);
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOverARunningTaskFinishes() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        // Marked as not the task root before create, so onCreate sees a splash opened on top of a
        // running task.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.create();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void refusedPermissionOpensSettingsAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With nothing granted, the splash is expected to request all three permissions.
        assertArrayEquals(PERMISSIONS, shadowOf(splash).getLastRequestedPermission().requestedPermissions);

        // One denial among three grants is enough to take the settings path.
        splash.onRequestPermissionsResult(1024, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});

        assertTrue(ShadowToast.getTextOfLatestToast().contains("权限"));
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + BuildConfig.APPLICATION_ID, settings.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backIsSwallowed() {
        SplashActivity splash = grantedSplash();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        splash.dispatchKeyEvent(down);
        splash.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
        // Activity's default onKeyDown starts tracking a Back press, so an untracked event shows
        // that the splash consumed it first; the activity also stays open.
        assertFalse(down.isTracking());
        assertFalse(splash.isFinishing());
    }
}
