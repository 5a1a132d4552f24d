// Stand-in for Google Play Billing (com.android.billingclient), which cannot be had here.
// Stands for SkuDetails, the older billing API's product details (a SKU's price), read from the
// product's JSON as the library reads it. The stand-in client never makes one: the ProductInfo
// stand-in (the newer ProductDetails) is one, and it is never made either.
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject json;

    public SkuDetails(JSONObject json) {
        this.json = json;
    }

    public String getPrice() {
        return json.optString("price");
    }

    public String getPriceCurrencyCode() {
        return json.optString("price_currency_code");
    }

    public long getPriceAmountMicros() {
        return json.optLong("price_amount_micros");
    }
}
