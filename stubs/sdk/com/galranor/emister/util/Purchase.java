// Part of the stand-in for Google's Play in-app billing helper (IabHelper): an owned item.
package com.galranor.emister.util;

public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "Purchase(" + sku + ")";
    }
}
