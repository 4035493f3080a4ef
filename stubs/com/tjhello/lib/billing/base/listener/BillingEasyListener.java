// Stand-in for the billing library (not rebuilt): what the billing helper reports.
package com.tjhello.lib.billing.base.listener;

import com.tjhello.lib.billing.base.info.BillingEasyResult;
import com.tjhello.lib.billing.base.info.ProductInfo;
import com.tjhello.lib.billing.base.info.PurchaseHistoryInfo;
import com.tjhello.lib.billing.base.info.PurchaseInfo;

import java.util.List;

public interface BillingEasyListener {

    void onConnection(BillingEasyResult result);

    void onDisconnected();

    void onPurchases(BillingEasyResult result, List<PurchaseInfo> purchases);

    void onQueryProduct(BillingEasyResult result, String type, List<ProductInfo> productList);

    void onQueryOrder(BillingEasyResult result, String type, List<PurchaseInfo> purchases);

    void onQueryOrderHistory(BillingEasyResult result, String type, List<PurchaseHistoryInfo> purchaseList);

    void onAcknowledge(BillingEasyResult result, String purchaseToken);

    void onConsume(BillingEasyResult result, String purchaseToken);

    void onQueryOrder(BillingEasyResult result, List<PurchaseInfo> purchases);

    void onQueryOrderHistory(BillingEasyResult result, List<PurchaseHistoryInfo> purchaseList);

    void onQueryProduct(BillingEasyResult result, List<ProductInfo> productList);
}
