/*
 * Paywall view model that turns the billing manager's product data into LiveData prices and picks
 * a product id for each plan. The constructor loads prices at once only while a premium purchase
 * flow is pending, then hands itself to PaywallJobs.collectPrices. loadPrices fills the LiveData
 * in a fixed order and stops at the first value the billing manager lacks, so fields set before
 * that point keep their new values. getProductId, hasDiscount and getTrialPeriod query the billing
 * manager on every call instead of reading the stored LiveData.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.text.NumberFormat;
import java.util.Currency;

public final class SubscriptionPricing extends ViewModel {

    public final String monthlyProductId = "monthly_2026_4";

    public final String yearlyProductId = "yearly_trial_2026_30";

    public final String onetimeProductId = "onetime_2026_50";

    public final String onetimeDiscountProductId = "onetime_2026_discount";

    /**
     * Holds the boolean that loadPrices returned when the constructor called it.
     */
    public final MutableLiveData offersLoaded = new MutableLiveData();

    public final MutableLiveData monthlyPriceValue = new MutableLiveData();

    public final MutableLiveData yearlyPriceValue = new MutableLiveData();

    public final MutableLiveData yearlyMonthlyPriceText = new MutableLiveData();

    /**
     * Whole-number saving of the yearly plan against twelve monthly payments; it is never below 0.
     */
    public final MutableLiveData discountPercent = new MutableLiveData();

    public final MutableLiveData onetimePriceValue = new MutableLiveData();

    /**
     * Display price of the discounted one-time product, or an empty string when there is none.
     */
    public final MutableLiveData discountLabel = new MutableLiveData();

    public final MutableLiveData selectedPlan = new MutableLiveData();

    public SubscriptionPricing(final SavedStateHandle args) {
        BillingManager bm = GrooveboxController.get().billing;
        if (((Boolean) bm.pendingPremiumFlow.getValue()).booleanValue()) {
            this.offersLoaded.setValue(this.loadPrices());
        }

        // Once the store's products arrive, the prices are read (again).
        PaywallJobs.collectPrices(this);
    }

    /**
     * Plans are chosen by enum ordinal. useDiscountedPrice only affects ordinal 2, and only when
     * hasDiscount() also holds; any other ordinal throws NoWhenBranchMatchedException.
     */
    public final String getProductId(SubscriptionType plan, boolean useDiscountedPrice) {
        boolean discountAvailable = useDiscountedPrice && this.hasDiscount();
        switch (plan.ordinal()) {
            case 0:
                return this.monthlyProductId;
            case 1:
                return this.yearlyProductId;
            case 2:
                return discountAvailable ? this.onetimeDiscountProductId : this.onetimeProductId;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public final boolean loadPrices() {
        // The yearly plan is preselected before any price check, so it is set even when the method
        // returns false.
        this.selectedPlan.setValue(SubscriptionType.YEARLY_SUBSCRIPTION);
        BillingManager bm = GrooveboxController.get().billing;

        String monthlyPriceText = bm.getDisplayPrice(this.monthlyProductId);
        // The monthly, yearly and one-time display prices are each required; the first null ends
        // the load with false.
        if (monthlyPriceText == null) {
            return false;
        }

        this.monthlyPriceValue.setValue(monthlyPriceText);

        String yearlyPriceText = bm.getDisplayPrice(this.yearlyProductId);
        if (yearlyPriceText == null) {
            return false;
        }

        this.yearlyPriceValue.setValue(yearlyPriceText);

        String onetimePriceText = bm.getDisplayPrice(this.onetimeProductId);
        if (onetimePriceText == null) {
            return false;
        }

        this.onetimePriceValue.setValue(onetimePriceText);

        String discountPriceText = bm.getDisplayPrice(this.onetimeDiscountProductId);
        // The discount price is optional: a null becomes an empty string and loading continues.
        this.discountLabel.setValue(discountPriceText == null ? "" : discountPriceText);

        Long yearlyMicros = bm.getPriceAmountMicros(this.yearlyProductId);
        if (yearlyMicros == null) {
            return false;
        }

        Long monthlyMicros = bm.getPriceAmountMicros(this.monthlyProductId);
        if (monthlyMicros == null) {
            return false;
        }

        String yearlyCurrency = bm.getCurrencyCode(this.yearlyProductId);
        if (yearlyCurrency == null) {
            return false;
        }

        // Example: 29,990,000 micros is 29.99, and 29.99 / 12 = 2.4992 per month.
        double yearlyPrice = yearlyMicros.longValue() / (double)1000000L;
        double monthlyFromYearly = yearlyPrice / (double)12L;

        Currency currency = Currency.getInstance(yearlyCurrency);
        // The formatter uses the default locale, with its fraction digits fixed to the currency's
        // default. A USD amount of 2.4992 therefore shows two decimals, 2.50.
        java.text.NumberFormat formatter = java.text.NumberFormat.getCurrencyInstance();
        formatter.setCurrency(currency);
        formatter.setMinimumFractionDigits(currency.getDefaultFractionDigits());
        formatter.setMaximumFractionDigits(currency.getDefaultFractionDigits());

        String formattedMonthly = formatter.format(monthlyFromYearly);
        this.yearlyMonthlyPriceText.setValue(formattedMonthly);

        float monthlyFloat = monthlyMicros.longValue() / 1000000.0F;
        float yearlyFloat = yearlyMicros.longValue() / 1000000.0F;
        // Only the yearly currency is required; if the monthly currency is absent, the two
        // currencies simply compare as different.
        boolean sameCurrency = java.util.Objects.equals(bm.getCurrencyCode(this.monthlyProductId), yearlyCurrency);

        // Saving of the yearly plan over twelve monthly payments, only when both share a currency
        int discountPercentValue = 0;
        if (sameCurrency && monthlyFloat > 0.0f) {
            float monthlyPriceYear = monthlyFloat * 12.0f;
            // Example: a monthly price of 4.99 gives 59.88 a year, and (59.88 - 29.99) / 59.88 *
            // 100 = 49.9, which rounds to 50. A yearly price above twelve months' cost gives a
            // negative percent, which is stored as 0.
            int percent = Math.round((monthlyPriceYear - yearlyFloat) / monthlyPriceYear * 100.0f);
            discountPercentValue = percent >= 0 ? percent : 0;
        }

        this.discountPercent.setValue(discountPercentValue);
        return true;
    }

    /**
     * True only for a non-empty discount display price that differs from the regular one-time
     * price; identical prices count as no discount.
     */
    public final boolean hasDiscount() {
        BillingManager bm = GrooveboxController.get().billing;
        CharSequence discountPrice = bm.getDisplayPrice(this.onetimeDiscountProductId);
        String basePrice = bm.getDisplayPrice(this.onetimeProductId);
        return discountPrice != null && discountPrice.length() != 0 && !java.util.Objects.equals(discountPrice, basePrice);
    }

    /**
     * Maps the plan by ordinal, as getProductId does, and returns the billing manager's trial
     * period for that product.
     */
    public final String getTrialPeriod(final SubscriptionType plan) {
        BillingManager bm = GrooveboxController.get().billing;
        String productId = null;
        switch (plan.ordinal()) {
            case 0:
                productId = this.monthlyProductId;
                break;
            case 1:
                productId = this.yearlyProductId;
                break;
            case 2:
                productId = this.onetimeProductId;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

        // The one-time plan always reads the undiscounted product here.
        return bm.getTrialPeriod(productId);
    }
}
