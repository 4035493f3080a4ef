package config;

/**
 * App-wide settings. The fields are static so that the screens read and write one shared value.
 */
public class AppConfig {

    // TopOn keys of this app, handed to ATSDK.init at start.
    public static String topOnAppId = "topon_app_id";
    public static String topOnAppKey = "topon_app_key";

    // Product id of the yearly "No ADs" subscription.
    public static String subsProductId = "no_ads_year";

    // false hides the gift button and its frame on the IAP screen.
    public static boolean giftEnabled = true;

    // Set once the "No ADs" purchase is acknowledged.
    public static boolean adsRemoved = false;

    // Flips GiftDialog's random choice between the list and the grid.
    public static boolean giftBoxMode = true;

    // The page that WebviewActivity shows; it ships in assets.
    public static String tryUrl = "file:///android_asset/try.html";
}
