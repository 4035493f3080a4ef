// Stand-in for the billing library (not rebuilt): a purchase that the store holds.
package com.tjhello.lib.billing.base.info;

import java.util.List;

public class PurchaseInfo {

    public List<ProductConfig> productList;
    public String purchaseToken;
    public boolean valid;
    public boolean acknowledged;

    public PurchaseInfo(List<ProductConfig> productList, String purchaseToken, boolean valid) {
        this.productList = productList;
        this.purchaseToken = purchaseToken;
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }

    public List<ProductConfig> getProductList() {
        return productList;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
