// Stand-in for the billing library (not rebuilt): a product that the app registers.
package com.tjhello.lib.billing.base.info;

public class ProductConfig {

    public String type;
    public String code;
    public String name;

    public static ProductConfig build(String type, String code, String name) {
        ProductConfig config = new ProductConfig();
        config.type = type;
        config.code = code;
        config.name = name;
        return config;
    }

    public String getType() {
        return type;
    }
}
