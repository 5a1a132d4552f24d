// Stand-in for com.google.android.gms.ads.AdListener (the ads SDK cannot be had here). The banner
// stand-in never loads an ad, so these callbacks are never called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(Object error) {
    }

    public void onAdClicked() {
    }
}
