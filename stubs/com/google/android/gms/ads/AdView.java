// Stand-in for the Google Mobile Ads banner (com.google.android.gms.ads.AdView), which cannot be
// had here. It shows a plain grey box of the banner's size with the word "Ad" and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.AdRequestData;
import unnamed.BannerSize;

public class AdView extends FrameLayout {
    private String adUnitId;
    private BannerSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.DKGRAY);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(BannerSize size) {
        this.adSize = size;
        if (size != null && size.height > 0) {
            setMinimumHeight(Math.round(size.height * getResources().getDisplayMetrics().density));
        }
    }

    public BannerSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /** Loads nothing: no ad is ever served here. */
    public void loadAd(AdRequestData request) {
    }
}
