/*
 * Exercises the No ADs purchase path of IAPActivity against the in-memory BillingHelper, and the
 * filter in handlePurchases that decides which reported purchases set AppConfig.adsRemoved. A
 * purchase succeeds only after BillingHelper.payNextPurchase, and adsRemoved is static, so the
 * @Before resets it for each test. queryPurchases swaps a spy listener into the helper to capture
 * what a query reports.
 */
package com.melmerix.gamebox;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kaiyou.kislandlive2a.R;
import com.tjhello.lib.billing.base.info.BillingEasyResult;
import com.tjhello.lib.billing.base.info.ProductConfig;
import com.tjhello.lib.billing.base.info.PurchaseInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import billing.BillingHelper;
import config.AppConfig;

/**
 * The "No ADs" subscription, bought from the IAP screen through the billing stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @Before
    public void adsNotRemoved() {
        AppConfig.adsRemoved = false;
    }

    @Test
    public void yearButtonRemovesAdsOnlyWhenPaid() {
        ActivityController<IAPActivity> controller = Robolectric.buildActivity(IAPActivity.class).setup();
        IAPActivity activity = controller.get();
        // Nothing was paid yet, so BillingHelper reports the purchase as failed and the screen
        // must leave ads on.
        activity.findViewById(R.id.year_button).performClick();
        assertFalse(AppConfig.adsRemoved);

        BillingHelper.payNextPurchase();
        activity.findViewById(R.id.year_button).performClick();
        assertTrue(AppConfig.adsRemoved);

        // Once the screen is destroyed its listener hears nothing.
        controller.destroy();
        // Clearing the log first means any IAPActivity entry below can only come from this query
        // reaching the destroyed screen.
        ShadowLog.reset();
        BillingHelper.queryPurchases("subs");
        assertTrue(ShadowLog.getLogsForTag("IAPActivity").isEmpty());

        // The store holds the purchase acknowledged, so handling it again does not set adsRemoved.
        AppConfig.adsRemoved = false;
        List<PurchaseInfo> found = queryPurchases(activity, "subs");
        assertFalse(found.isEmpty());
        for (PurchaseInfo purchase : found)
            assertTrue(purchase.isAcknowledged());
        assertFalse(AppConfig.adsRemoved);
    }

    @Test
    public void handlePurchasesActsOnSuccessfulValidPurchasesOfKnownTypesOnly() {
        IAPActivity activity = Robolectric.buildActivity(IAPActivity.class).setup().get();
        BillingEasyResult ok = new BillingEasyResult(true, "ok");

        // Each call up to the acknowledged one breaks one condition: a failed result, an invalid
        // purchase, a null product type, an unknown type, and a purchase already acknowledged.
        activity.handlePurchases(new BillingEasyResult(false, "failed"), purchases("subs", true));
        activity.handlePurchases(ok, purchases("subs", false));
        activity.handlePurchases(ok, purchases(null, true));
        activity.handlePurchases(ok, purchases("unknown", true));
        List<PurchaseInfo> acknowledged = purchases("subs", true);
        acknowledged.get(0).acknowledged = true;
        activity.handlePurchases(ok, acknowledged);
        assertFalse(AppConfig.adsRemoved);

        // A valid, unacknowledged purchase of type inapp-non-consumable in a successful result is
        // accepted as well as a subscription.
        activity.handlePurchases(ok, purchases("inapp-non-consumable", true));
        assertTrue(AppConfig.adsRemoved);

        // A consumable bought through the store is consumed, so the store no longer holds it.
        BillingHelper.addProduct(ProductConfig.build("inapp-consumable", "coins", "Coins"));
        BillingHelper.payNextPurchase();
        // BillingHelper answers launchPurchase within the call through whichever listener the
        // screen registered, so the screen's consume has run before the query below.
        BillingHelper.launchPurchase(activity, "coins");
        assertTrue(queryPurchases(activity, "inapp-consumable").isEmpty());
    }

    private static List<PurchaseInfo> purchases(String type, boolean valid) {
        List<PurchaseInfo> list = new ArrayList<>();
        // One purchase of one product with code p and token t; only its type and validity vary
        // between cases.
        list.add(new PurchaseInfo(Collections.singletonList(ProductConfig.build(type, "p", "P")), "t", valid));
        return list;
    }

    // What the store reports to the screen's listener for a purchases query.
    private static List<PurchaseInfo> queryPurchases(IAPActivity activity, String type) {
        List<PurchaseInfo> found = new ArrayList<>();
        IAPActivity.BillingListener spy = activity.new BillingListener() {
            @Override
            public void onQueryOrder(BillingEasyResult result, String type, List<PurchaseInfo> purchases) {
                found.addAll(purchases);
                super.onQueryOrder(result, type, purchases);
            }
        };
        // setListener replaces the helper's single listener, and removeListener then leaves none
        // rather than restoring the screen's own.
        BillingHelper.setListener(spy);
        BillingHelper.queryPurchases(type);
        BillingHelper.removeListener(spy);
        return found;
    }
}
