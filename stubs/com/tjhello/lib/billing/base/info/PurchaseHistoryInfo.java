// Stand-in for the billing library (not rebuilt): a past purchase, kept after it is consumed.
package com.tjhello.lib.billing.base.info;

import java.util.List;

public class PurchaseHistoryInfo {

    public List<ProductConfig> productList;
    public String purchaseToken;

    public PurchaseHistoryInfo(PurchaseInfo purchase) {
        this.productList = purchase.productList;
        this.purchaseToken = purchase.purchaseToken;
    }
}
