// Stand-in for the AdMob SDK (not rebuilt): the status handed to the initialization listener.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
