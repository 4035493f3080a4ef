/*
 * Checks that the IAP screen's try button finishes that screen and starts WebviewActivity, which
 * must load AppConfig.tryUrl, and that the page behind that URL is in the assets.
 */
package com.melmerix.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.kaiyou.kislandlive2a.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import config.AppConfig;

/**
 * The try button leaves the IAP screen for the try page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void tryButtonOpensTheTryPageAndFinishesTheIapScreen() throws Exception {
        IAPActivity activity = Robolectric.buildActivity(IAPActivity.class).setup().get();
        activity.findViewById(R.id.try_button).performClick();
        assertTrue(activity.isFinishing());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        // getActivityInfo throws when the activity is not declared in the manifest, which fails
        // the test.
        activity.getPackageManager().getActivityInfo(next.getComponent(), 0);
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, next).setup().get();
        assertEquals(AppConfig.tryUrl, shadowOf(web.webView).getLastLoadedUrl());
        // The page ships with the app.
        web.getAssets().open(AppConfig.tryUrl.replace("file:///android_asset/", "")).close();
    }
}
