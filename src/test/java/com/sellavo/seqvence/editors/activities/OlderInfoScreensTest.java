/*
 * Checks the older informational screens under Robolectric: help in a WebView with back navigation
 * through its history, the video tutorial list, the five-page welcome pager, and both upgrade
 * screens. Each test builds its own activity with no shared setup. The upgrade test also checks
 * through GrooveboxController that neither the failed purchase nor a chosen plan turns on premium.
 */
package com.sellavo.seqvence.editors.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import co.seqvence.seqvence2.pad.free.R;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.GrooveboxController;

/** The older help, video tutorials, welcome and upgrade screens. */
@RunWith(RobolectricTestRunner.class)
public class OlderInfoScreensTest {

    @Test
    public void helpShowsItsAssetPageAndBackStepsThroughItsLinks() throws Exception {
        ActivityHelp help = Robolectric.buildActivity(ActivityHelp.class).setup().get();
        WebView page = help.findViewById(R.id.webViewHelp);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("file:///android_asset/help/index.html", url);
        // The asset is read directly to confirm the index page links to projects.html, the page
        // that the history entries below stand for.
        try (InputStream in = help.getAssets().open("help/index.html")) {
            assertTrue(new String(in.readAllBytes()).contains("projects.html"));
        }

        // the page's link followed, as the WebView records it
        shadowOf(page).pushEntryToHistory(url);
        shadowOf(page).pushEntryToHistory("file:///android_asset/help/projects.html");
        // With two entries, the first back steps the WebView back to the index without finishing;
        // the second, with no history left, finishes the screen.
        help.onBackPressed();
        assertEquals(url, page.getUrl());
        assertFalse(help.isFinishing());
        help.onBackPressed();
        assertTrue(help.isFinishing());
    }

    @Test
    public void aVideoTutorialOpensItsLink() {
        ActivityVideoTutorials2 screen = Robolectric.buildActivity(ActivityVideoTutorials2.class).setup().get();
        ListView list = screen.findViewById(R.id.listTutorials);
        String[] titles = screen.getResources().getStringArray(R.array.video_tutorial_titles);
        assertEquals(titles.length, list.getAdapter().getCount());

        // Row 2 must open the link at index 2 of the links array, so the titles and links arrays
        // have to stay in the same order.
        shadowOf(list).performItemClick(2);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(screen.getResources().getStringArray(R.array.video_tutorial_links)[2]), opened.getData());
    }

    @Test
    public void welcomeWalksItsFivePagesAndFinishes() {
        ActivityWelcome welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        Button next = welcome.findViewById(R.id.btnNext);
        String[] titles = welcome.getResources().getStringArray(R.array.welcome_titles);
        for (int page = 0; page < 5; page++) {
            assertEquals(page, pager.getCurrentItem());
            // The idle lets the page change update the button, which reads Next on pages 0 to 3
            // and Finish on page 4, where the click finishes the screen.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            assertEquals(page == 4 ? welcome.getString(R.string.btn_finish) : welcome.getString(R.string.btn_next), next.getText().toString());
            androidx.fragment.app.Fragment shown = (androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, page);
            assertEquals(titles[page], ((TextView) shown.requireView().findViewById(R.id.textWelcomeTitle)).getText().toString());
            next.performClick();
        }
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void upgradeShowsThePlansAndBuyingAnswersUnpaid() {
        ActivityUpgrade upgrade = Robolectric.buildActivity(ActivityUpgrade.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(upgrade.findViewById(com.sellavo.seqvence.R.id.monthlyOption).isShown());
        // The purchase must end in the failure dialog while billing stays non-premium.
        upgrade.findViewById(com.sellavo.seqvence.R.id.purchaseButton).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(upgrade.getString(com.sellavo.seqvence.R.string.paywall_failed_title),
                ((TextView) failed.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(GrooveboxController.get().billing.isPremium());

        // the older plans screen: its own prices (billing has none), the chosen plan goes back
        Intent both = new Intent().putExtra("puchase_layout_type", "both");
        ActivityUpgradeMk2 plans = Robolectric.buildActivity(ActivityUpgradeMk2.class, both).setup().get();
        assertEquals("USD 2.49 / month", ((TextView) plans.findViewById(R.id.btnMonthly).findViewById(R.id.textBig)).getText().toString());
        assertEquals("Only USD 1.67 a month", ((TextView) plans.findViewById(R.id.btnYearly).findViewById(R.id.textSmall)).getText().toString());
        plans.findViewById(R.id.btnYearly).findViewById(R.id.btn).performClick();
        // Choosing a plan only returns RESULT_OK with the plan's skuId; billing still does not
        // report premium.
        assertEquals(Activity.RESULT_OK, shadowOf(plans).getResultCode());
        assertEquals("yearly_ultimate", shadowOf(plans).getResultIntent().getStringExtra("skuId"));
        assertFalse(GrooveboxController.get().billing.isPremium());
    }
}
