// Stand-in for the billing library (not rebuilt): a registered product, as a products query finds it.
package com.tjhello.lib.billing.base.info;

public class ProductInfo {

    public ProductConfig config;

    public ProductInfo(ProductConfig config) {
        this.config = config;
    }
}
