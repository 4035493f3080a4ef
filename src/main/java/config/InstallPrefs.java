package config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the install time, in seconds since the epoch, in the app's SharedPreferences.
 */
public class InstallPrefs {

    private static final String PREFS_NAME = "install_prefs";
    private static final String KEY_INSTALL_TIME = "install_time";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // 0 when no install time is stored yet.
    public static long getInstallTime(Context context) {
        return prefs(context).getLong(KEY_INSTALL_TIME, 0);
    }

    public static void setInstallTime(Context context, long seconds) {
        prefs(context).edit().putLong(KEY_INSTALL_TIME, seconds).apply();
    }
}
