// Stand-in for the billing library and its store (not rebuilt): an in-memory store, no network.
// A purchase answers unpaid unless a test's own call to payNextPurchase() pays the next one.
package billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tjhello.lib.billing.base.info.BillingEasyResult;
import com.tjhello.lib.billing.base.info.ProductConfig;
import com.tjhello.lib.billing.base.info.ProductInfo;
import com.tjhello.lib.billing.base.info.PurchaseHistoryInfo;
import com.tjhello.lib.billing.base.info.PurchaseInfo;
import com.tjhello.lib.billing.base.listener.BillingEasyListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingHelper {

    private static String TAG = "BillingHelper";
    private static final Map<String, ProductConfig> products = new LinkedHashMap<>();
    private static final List<PurchaseInfo> purchases = new ArrayList<>();
    private static final List<PurchaseInfo> history = new ArrayList<>();
    private static BillingEasyListener listener;
    private static boolean debugMode;
    private static boolean nextPurchasePaid;
    private static int orderCount;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void addProduct(ProductConfig config) {
        products.put(config.code, config);
    }

    public static void setListener(BillingEasyListener billingListener) {
        listener = billingListener;
    }

    public static void removeListener(BillingEasyListener billingListener) {
        if (listener == billingListener)
            listener = null;
    }

    public static void init(Context context) {
        if (listener != null)
            listener.onConnection(result(true, "connected"));
    }

    public static void queryProducts(String type) {
        List<ProductInfo> found = new ArrayList<>();
        for (ProductConfig config : products.values()) {
            if (type.equals(config.type))
                found.add(new ProductInfo(config));
        }
        if (listener != null)
            listener.onQueryProduct(result(true, found.size() + " products"), type, found);
    }

    public static void queryPurchases(String type) {
        List<PurchaseInfo> found = ofType(purchases, type);
        if (listener != null)
            listener.onQueryOrder(result(true, found.size() + " purchases"), type, found);
    }

    public static void queryPurchaseHistory(String type) {
        List<PurchaseHistoryInfo> found = new ArrayList<>();
        for (PurchaseInfo purchase : ofType(history, type))
            found.add(new PurchaseHistoryInfo(purchase));
        if (listener != null)
            listener.onQueryOrderHistory(result(true, found.size() + " past purchases"), type, found);
    }

    // Test use only: the next purchase of a registered product is paid.
    public static void payNextPurchase() {
        nextPurchasePaid = true;
    }

    /**
     * Unlike a real store, the result comes back within this call and no purchase screen is shown.
     */
    public static void launchPurchase(Activity activity, String code) {
        ProductConfig config = products.get(code);
        BillingEasyResult outcome;
        List<PurchaseInfo> bought = new ArrayList<>();
        if (config == null) {
            outcome = result(false, "unknown product " + code);
        } else if (!nextPurchasePaid) {
            outcome = result(false, "not paid");
        } else {
            nextPurchasePaid = false;
            PurchaseInfo purchase = new PurchaseInfo(Collections.singletonList(config), "token-" + (++orderCount), true);
            purchases.add(purchase);
            history.add(purchase);
            bought.add(purchase);
            outcome = result(true, "purchased " + code);
        }
        if (listener != null)
            listener.onPurchases(outcome, bought);
    }

    public static void acknowledge(String purchaseToken) {
        PurchaseInfo purchase = find(purchaseToken);
        if (purchase != null)
            purchase.acknowledged = true;
        if (listener != null)
            listener.onAcknowledge(result(purchase != null, "acknowledge " + purchaseToken), purchaseToken);
    }

    public static void consume(String purchaseToken) {
        PurchaseInfo purchase = find(purchaseToken);
        purchases.remove(purchase);
        if (listener != null)
            listener.onConsume(result(purchase != null, "consume " + purchaseToken), purchaseToken);
    }

    private static PurchaseInfo find(String purchaseToken) {
        for (PurchaseInfo purchase : purchases) {
            if (purchase.purchaseToken.equals(purchaseToken))
                return purchase;
        }
        return null;
    }

    private static List<PurchaseInfo> ofType(List<PurchaseInfo> from, String type) {
        List<PurchaseInfo> found = new ArrayList<>();
        for (PurchaseInfo purchase : from) {
            for (ProductConfig config : purchase.productList) {
                if (type.equals(config.type)) {
                    found.add(purchase);
                    break;
                }
            }
        }
        return found;
    }

    private static BillingEasyResult result(boolean success, String message) {
        if (debugMode)
            Log.e(TAG, (success ? "ok: " : "failed: ") + message);
        return new BillingEasyResult(success, message);
    }
}
