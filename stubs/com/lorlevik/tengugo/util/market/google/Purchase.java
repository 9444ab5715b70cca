package com.lorlevik.tengugo.util.market.google;

/**
 * Part of the in-app billing stand-in (see IabHelper): one owned item.
 */
public class Purchase {

    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
