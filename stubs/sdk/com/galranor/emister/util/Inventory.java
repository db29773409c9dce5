// Part of the stand-in for Google's Play in-app billing helper (IabHelper): owned items and known
// prices. From the stand-in it holds only the SKUs a test marked owned, and no prices.
package com.galranor.emister.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();
    private final Map<String, SkuDetails> skuDetails = new HashMap<>();

    Inventory() {
    }

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    /** Null when the price is not known, which with this stand-in is always. */
    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }
}
