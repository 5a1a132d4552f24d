/*
 * Holds the paywall layout's views in final fields, so a caller reaches each view through this
 * object instead of looking it up again. The constructor stores every view exactly as it is given.
 * It does no lookup, inflation or null check itself, so whoever builds the object must find all
 * the views first.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/** The views of fragment_paywall. */
public final class PaywallBinding {
    public final FrameLayout rootLayout;
    public final TextView badgeText;
    public final MaterialButton purchaseButton;
    public final ImageButton closeButton;
    /**
     * Each purchase option has its own row field. The price texts below are also one field per
     * option, except the lifetime option, which has no price text field here.
     */
    public final LinearLayout lifetimeOption;
    public final LinearLayout onetimeOption;
    public final LinearLayout monthlyOption;
    public final LinearLayout yearlyOption;
    public final TextView legalText;
    public final TextView trialText;
    public final TextView benefitsText;
    public final TextView onetimePriceText;
    public final TextView priceNoteText;
    public final TextView yearlyPriceText;
    public final TextView monthlyPriceText;
    public final TextView savingsText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView titleNoteText;

    /**
     * Parameters follow the field order one to one. Many share a type, such as the TextViews, so
     * swapping two of them still compiles but binds the wrong view; callers must keep this order.
     */
    public PaywallBinding(FrameLayout rootLayout, TextView badgeText, MaterialButton purchaseButton, ImageButton closeButton,
                          LinearLayout lifetimeOption, LinearLayout onetimeOption, LinearLayout monthlyOption, LinearLayout yearlyOption,
                          TextView legalText, TextView trialText, TextView benefitsText, TextView onetimePriceText, TextView priceNoteText,
                          TextView yearlyPriceText, TextView monthlyPriceText, TextView savingsText, TextView subtitleText,
                          TextView titleText, TextView titleNoteText) {
        this.rootLayout = rootLayout;
        this.badgeText = badgeText;
        this.purchaseButton = purchaseButton;
        this.closeButton = closeButton;
        this.lifetimeOption = lifetimeOption;
        this.onetimeOption = onetimeOption;
        this.monthlyOption = monthlyOption;
        this.yearlyOption = yearlyOption;
        this.legalText = legalText;
        this.trialText = trialText;
        this.benefitsText = benefitsText;
        this.onetimePriceText = onetimePriceText;
        this.priceNoteText = priceNoteText;
        this.yearlyPriceText = yearlyPriceText;
        this.monthlyPriceText = monthlyPriceText;
        this.savingsText = savingsText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.titleNoteText = titleNoteText;
    }
}
