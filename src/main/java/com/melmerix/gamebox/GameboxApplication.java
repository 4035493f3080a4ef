/*
 * Application subclass that, when the process starts, records a first-install timestamp in seconds
 * and then starts the AdMob and TopOn ad SDKs and finally the gift manager. All of onCreate's work
 * sits in one try block that catches Throwable, so a failure in any step is printed and skips the
 * steps after it instead of crashing the app.
 */
package com.melmerix.gamebox;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.anythink.core.api.ATSDK;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import config.AppConfig;
import config.InstallPrefs;

public class GameboxApplication extends MultiDexApplication {

    private static String TAG = "GameboxApplication";

    /**
     * Has its own catch, so a TopOn failure is printed here and onCreate still goes on to
     * initialise GiftManager.
     */
    private void initTopOnSDK() {
        try {
            // Pass in the TopOn App ID and App Key
            ATSDK.init(this.getApplicationContext(), AppConfig.topOnAppId, AppConfig.topOnAppKey);
            // Enable TopOn network logging
            ATSDK.setNetworkLogDebug(true);
            // Enable integration verification
            ATSDK.integrationChecking(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // A stored value of 0 means no time recorded yet, so the time is written only on the
            // first launch; e.g. a clock reading of 12345678 ms is stored as 12345 s.
            long timeInstall = InstallPrefs.getInstallTime(this);
            if (timeInstall == 0)
                InstallPrefs.setInstallTime(this, System.currentTimeMillis() / 1000);

            // The completion callback is empty, so nothing here waits for AdMob initialisation to
            // finish before TopOn starts.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                }
            });

            initTopOnSDK();
            GiftManager.getInstance().init(this.getApplicationContext());
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
