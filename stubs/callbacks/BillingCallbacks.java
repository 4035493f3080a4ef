// Stand-in for the billing library (not rebuilt): the listener's default callbacks, which do nothing.
package callbacks;

import com.tjhello.lib.billing.base.info.BillingEasyResult;
import com.tjhello.lib.billing.base.listener.BillingEasyListener;

import java.util.List;

public class BillingCallbacks {

    public static void onAcknowledge(BillingEasyListener listener, BillingEasyResult result, String purchaseToken) {
    }

    public static void onConsume(BillingEasyListener listener, BillingEasyResult result, String purchaseToken) {
    }

    public static void onQueryOrder(BillingEasyListener listener, BillingEasyResult result, List purchases) {
    }

    public static void onQueryOrderHistory(BillingEasyListener listener, BillingEasyResult result, List purchaseList) {
    }

    public static void onQueryProduct(BillingEasyListener listener, BillingEasyResult result, List productList) {
    }
}
