package com.lorlevik.tengugo.util.market.google;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the in-app billing stand-in (see IabHelper): the purchases an account owns.
 */
public class Inventory {

    private final List<Purchase> purchases;

    Inventory(List<Purchase> purchases) {
        this.purchases = purchases;
    }

    /** The purchase of that sku, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        for (Purchase purchase : purchases) {
            if (purchase.getSku().equals(sku)) return purchase;
        }
        return null;
    }

    public List<String> getAllOwnedSkus() {
        List<String> skus = new ArrayList<>();
        for (Purchase purchase : purchases) {
            skus.add(purchase.getSku());
        }
        return skus;
    }
}
