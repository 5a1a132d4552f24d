/*
 * Presents subscription offers and hands the chosen product id back to the caller as the activity
 * result. onCreate picks one of two layouts and the monthly product id from the intent extras,
 * wires the buttons, then calls updatePrices. updatePrices fills the price texts from SKU details
 * cached in the application's services, or from fixed fallback strings. A tap on a subscription
 * button or on Continue sets RESULT_OK with the id under the extra "skuId" and finishes; Close
 * sets RESULT_CANCELED. Every view lookup is null-checked because either layout may lack some of
 * these views.
 */
package com.sellavo.seqvence.editors.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.seqvence.seqvence2.pad.free.R;

import com.android.billingclient.api.SkuDetails;
import com.sellavo.seqvence.app.SeqvenceApplication;
import com.sellavo.seqvence.editors.view.ViewBtnSub;

/**
 * Shows the subscription offers and returns the chosen SKU id as the activity result.
 */

public class ActivityUpgradeMk2 extends AppCompatActivity implements View.OnClickListener, ViewBtnSub.SubButtonListener {
    /**
     * Product id returned by the monthly button; onCreate may replace it from the
     * "monthly_subtype" extra, and its value decides which subtitle the monthly button shows.
     */
    String monthlySku = "monthly_ultimate_t";

    /**
     * Reads three entries from skuDetailsMap; any entry that is missing falls back to the
     * hard-coded amounts below, so the screen still shows prices without store data.
     */
    private void updatePrices() {
        SkuDetails monthly = (SkuDetails)SeqvenceApplication.getInstance().getAppServices().skuDetailsMap.get("sequence_groovebox_pro_monthly");
        SkuDetails monthlyUltimate = (SkuDetails)SeqvenceApplication.getInstance().getAppServices().skuDetailsMap.get(monthlySku);
        SkuDetails yearlyUltimate = (SkuDetails)SeqvenceApplication.getInstance().getAppServices().skuDetailsMap.get("yearly_ultimate");

        String szPriceMonthly = "USD 2.49";
        if (monthly != null)
            szPriceMonthly = monthly.getPrice();

        String szPriceMonthlyUltimate = "USD 2.49";
        if (monthlyUltimate != null)
            szPriceMonthlyUltimate = monthlyUltimate.getPrice();

        String szPriceYearly = "USD 19.99";
        String szPriceYearlyCurrency = "USD";
        // Fallback yearly amount in micros, about 19,990,000, so the per-month figure below can
        // still be computed when the yearly details are absent.
        long lPriceYearlyMicros = (long)(19.99f*1000000.0f);
        if (yearlyUltimate != null) {
            szPriceYearly = yearlyUltimate.getPrice();
            szPriceYearlyCurrency = yearlyUltimate.getPriceCurrencyCode();
            lPriceYearlyMicros = yearlyUltimate.getPriceAmountMicros();
        }
        // Converts micros to units, then splits over 12 months: 19,990,000 micros gives 19.99, and
        // 19.99 / 12 is about 1.666, shown as 1.67 by the %.2f format below.
        float fPriceYearlyValue = (float)lPriceYearlyMicros/1000000.0f;
        float fPriceYearlyPerMonth = fPriceYearlyValue / 12.0f;

        TextView textPrice = (TextView) findViewById(R.id.textPrice);
        if (textPrice != null) {
            // The headline price uses the pro monthly SKU, while the monthly button below shows
            // the ultimate monthly SKU's price.
            textPrice.setText(String.format(getResources().getString(R.string.price_monthly_template), szPriceMonthly));
        }
        ViewBtnSub vbMonthly = (ViewBtnSub) findViewById(R.id.btnMonthly);

        if (vbMonthly != null) {

            // True only while monthlySku is still the trial id, so the subtitle carries the
            // renewal price; any other id shows the cancel-anytime text instead.
            boolean bTryIt = monthlySku.equals("monthly_ultimate_t");

            String szButtonMonthly1;
            String szButtonMonthly2;
            if (bTryIt) {
                szButtonMonthly1 = String.format(getResources().getString(R.string.price_monthly_title_template), szPriceMonthlyUltimate);
                szButtonMonthly2 = String.format(getResources().getString(R.string.try_it_renew_sub_template), szPriceMonthlyUltimate);
            } else {
                szButtonMonthly1 =  String.format(getResources().getString(R.string.price_monthly_title_template), szPriceMonthlyUltimate);
                szButtonMonthly2 =  getResources().getString(R.string.cancel_anytime);
            }
            vbMonthly.setTextBig(szButtonMonthly1);
            vbMonthly.setTextSmall(szButtonMonthly2);
        }


        ViewBtnSub vbYearly = (ViewBtnSub)findViewById(R.id.btnYearly);
        if (vbYearly != null) {
            String szButtonYearly1 = String.format(getResources().getString(R.string.price_yearly_title_template), szPriceYearly);
            // String.format uses the default locale, so the decimal separator of the per-month
            // amount follows the device settings.
            String szButtonYearly2 = String.format(getResources().getString(R.string.price_yearly_sub_template), String.format("%s %.2f",szPriceYearlyCurrency, fPriceYearlyPerMonth));
            vbYearly.setTextBig(szButtonYearly1);
            vbYearly.setTextSmall(szButtonYearly2);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnContinue ) {
            Intent intent = new Intent();
            // Continue always returns this fixed id, whatever monthlySku holds.
            intent.putExtra("skuId","sequence_groovebox_pro_monthly");
            setResult (Activity.RESULT_OK, intent);
            finish();
        } else if (view.getId() == R.id.btnClose ) {
            setResult (Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int nLayout = R.layout.activity_upgrade_pro_mk2_monthly;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The caller must use this exact key; only the value "both" switches layouts, and any
            // other or missing value keeps the monthly-only layout.
            String szPurchaseLayoutType = bundle.getString("puchase_layout_type", "monthly_only");
            if (szPurchaseLayoutType.equals("both"))
                nLayout = R.layout.activity_upgrade_pro_mk2_both;
            monthlySku = bundle.getString("monthly_subtype","monthly_ultimate_t");
        }
        // Must come before the findViewById calls and before updatePrices, which both read views
        // from this layout.
        setContentView(nLayout);
        ImageButton btnClose = (ImageButton)findViewById(R.id.btnClose);
        if (btnClose != null)
            btnClose.setOnClickListener(this);
        Button btnContinue = (Button)findViewById(R.id.btnContinue);
        if (btnContinue != null)
            btnContinue.setOnClickListener(this);

        ViewBtnSub vbMonthly = (ViewBtnSub)findViewById(R.id.btnMonthly);
        if (vbMonthly != null) {
            vbMonthly.setListener(this);
        }
        ViewBtnSub vbYearly = (ViewBtnSub)findViewById(R.id.btnYearly);
        if (vbYearly != null) {
            vbYearly.setListener(this);
        }

        updatePrices();
    }

    @Override
    public void onSubButtonClick(ViewBtnSub button) {
        // The monthly button returns monthlySku as set in onCreate; the yearly button returns a
        // fixed yearly id.
        if (button.getId() == R.id.btnMonthly) {

            Intent intent = new Intent();
            intent.putExtra("skuId", monthlySku);
            setResult (Activity.RESULT_OK, intent);
            finish();

        } else if (button.getId() == R.id.btnYearly) {
            Intent intent = new Intent();
            intent.putExtra("skuId","yearly_ultimate");
            setResult (Activity.RESULT_OK, intent);
            finish();
        }
    }
}
