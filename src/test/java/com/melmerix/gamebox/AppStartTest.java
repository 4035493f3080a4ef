/*
 * Drives app start under Robolectric: GameboxApplication must store the install time once and keep
 * it on a later onCreate, the manifest's launcher intent must name IAPActivity, and that screen's
 * views are checked with the gift feature on and off. printScreen prints the visible view tree,
 * one indented line per view.
 */
package com.melmerix.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kaiyou.kislandlive2a.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import config.AppConfig;
import config.InstallPrefs;

/**
 * The app's start: Robolectric creates GameboxApplication from the manifest, then the launcher
 * activity. This test also prints what the screen shows (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startStoresInstallTimeOnceAndShowsTheIapScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameboxApplication);
        // InstallPrefs keeps seconds, so the clock's milliseconds are divided by 1000; the range
        // allows up to 60 seconds between creating the application and this check, and it rejects
        // 0, the value when nothing was stored.
        long now = System.currentTimeMillis() / 1000;
        long first = InstallPrefs.getInstallTime(app);
        assertTrue("install time in seconds: " + first, first > now - 60 && first <= now);

        // A second launch keeps the stored value.
        InstallPrefs.setInstallTime(app, 1000);
        // A second onCreate stands for a later launch: start-up must leave the stored 1000 alone
        // rather than write the current time again.
        app.onCreate();
        assertEquals(1000, InstallPrefs.getInstallTime(app));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(IAPActivity.class.getName(), launch.getComponent().getClassName());
        IAPActivity activity = Robolectric.buildActivity(IAPActivity.class, launch).setup().get();
        System.out.println("IAPActivity shows:");
        printScreen(activity.getWindow().getDecorView(), "  ");

        for (int id : new int[]{R.id.year_button, R.id.more_game_button, R.id.try_button, R.id.adView_bottom})
            assertTrue(activity.findViewById(id).isShown());
        assertTrue(activity.giftButton.isShown());
        assertNotNull("the gift button blinks", activity.giftButton.getAnimation());
        // AdView calls its listener's onAdLoaded inside loadAd, with no network, so this log is
        // already there when setup returns.
        assertTrue(ShadowLog.getLogsForTag("IAPActivity").stream().anyMatch(log -> log.msg.contains("onAdLoaded")));

        // giftEnabled is static and lives on into later tests in the same process, so the finally
        // block restores it even when an assertion fails.
        AppConfig.giftEnabled = false;
        try {
            IAPActivity noGifts = Robolectric.buildActivity(IAPActivity.class, launch).setup().get();
            assertEquals(View.GONE, noGifts.giftButton.getVisibility());
            assertEquals(View.GONE, noGifts.findViewById(R.id.fl_image_gift_button).getVisibility());
            assertTrue(noGifts.findViewById(R.id.year_button).isShown());
        } finally {
            AppConfig.giftEnabled = true;
        }
    }

    // One line per shown view: its class, id and text.
    static void printScreen(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        // A view with no id returns View.NO_ID, which is -1, and getResourceEntryName would throw
        // for it, so only positive ids are looked up.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printScreen(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
