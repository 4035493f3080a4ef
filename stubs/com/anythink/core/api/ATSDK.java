// Stand-in for the TopOn ad SDK (not rebuilt): keeps what it is given, no network.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {

    public static String appId;
    public static String appKey;
    public static boolean networkLogDebug;

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void integrationChecking(Context context) {
        Log.e("ATSDK", "integration check: app id " + appId);
    }
}
