// Part of the stand-in for Google's Play in-app billing helper (IabHelper): the price of an item.
// The stand-in knows no prices, so Inventory never holds one.
package com.galranor.emister.util;

public class SkuDetails {
    private final String sku;
    private final String price;

    public SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
