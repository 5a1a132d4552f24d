package services;

import android.content.Context;

import java.util.Map;

import unnamed.GrooveboxController;

/**
 * The app's services as the older screens reach them (SeqvenceApplication.getAppServices()):
 * skuDetailsMap is the billing manager's product details by product id, which ActivityUpgradeMk2
 * reads the prices from (the billing stand-in gives none, so the screen shows its own prices).
 */
public final class AppServices {

    public final Map skuDetailsMap;

    private AppServices(GrooveboxController controller) {
        this.skuDetailsMap = controller.billing.productDetailsMap;
    }

    public static AppServices from(Context context) {
        return new AppServices(GrooveboxController.get());
    }
}
