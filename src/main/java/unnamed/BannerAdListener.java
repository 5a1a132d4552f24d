package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * The main screen's banner listener (kind 0). The banner stand-in loads no ad, so no callback
 * reaches it.
 */
public final class BannerAdListener extends AdListener {
    public final AdView adView;
    public final int kind;
    public final Activity activity;

    public BannerAdListener(AdView adView, int kind, Activity activity) {
        this.adView = adView;
        this.kind = kind;
        this.activity = activity;
    }
}
