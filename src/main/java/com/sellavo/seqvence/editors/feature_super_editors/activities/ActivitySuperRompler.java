/*
 * Builds the rompler editor screen and opens its presets sheet. onCreate chooses between two
 * sampler-multi layouts by SeqvenceApplication.isPremium() and looks up every required child view
 * in turn. Only after all are found does it set the content view, pack eight views into a
 * SuperEditorBinding, and call the superclass's setupViews with it. Afterwards it logs a
 * screen_view event, or warns when the shared analytics instance is not set. openPresets needs a
 * value in the view model's soundRef and does nothing without one.
 */
package com.sellavo.seqvence.editors.feature_super_editors.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import c7.SuperEditorBinding;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.app.SeqvenceApplication;
import com.sellavo.seqvence.editors.feature_super_editors.common.ViewCustomToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import r5.PresetsSheet;

import s4.SuperEditorActivity;

import ud.AnalyticsLogger;

import unnamed.Analytics;
import unnamed.TaggedDispatcher;

/**
 * Rompler editor screen. At creation it picks the premium or free layout, checks the required
 * views and passes the bound views to the superclass through setupViews.
 */
public final class ActivitySuperRompler extends SuperEditorActivity {


    /**
     * Opens the presets sheet for the sound id held in soundRef at call time. A null value means
     * no sheet is built. Otherwise the title string and the id go into the arguments under title
     * and dest_id.
     */
    @Override
    public final void openPresets() {
        Integer destId = getViewModel().soundRef.getValue();
        if (destId != null) {
            String title = getString(R.string.presets);
            // The Integer is unboxed only after the null check. Earlier, a missing value would
            // raise a NullPointerException.
            int id = destId;
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putInt("dest_id", id);
            var sheet = new PresetsSheet();
            sheet.setArguments(bundle);
            // The sheet is registered in the support fragment manager under SheetRomplerPresets.
            // No check for an existing sheet is made, so repeated calls show repeated sheets.
            sheet.show(getSupportFragmentManager(), "SheetRomplerPresets");
        }
    }

    /**
     * The superclass is created first, then the labeled block found. It exits by break only after
     * binding is assigned, and each failed check returns instead. So setupViews below never sees
     * an unassigned binding.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuperEditorBinding binding;
        // Binds the layout's views; a missing required view is reported and setup stops there.
        found:
        {
            // The premium and free branches inflate different layouts. Only the free one must also
            // contain viewAdContainer.
            if (SeqvenceApplication.isPremium()) {
                // The layout is inflated without a parent and not attached, so its views can be
                // checked before it is made the content view.
                View rootView = getLayoutInflater().inflate(R.layout.activity_super_sampler_multi_premium, null, false);
                // i is set to each id just before that id is looked up. When a lookup fails, i
                // names that view; for example, i is R.id.romplerContainer when that container is
                // the one missing.
                int i = R.id.appbar;
                // Lookup order: appbar, bottomSheet, expandedEditor, fragmentPreview,
                // fragmentTransport, fragmenteEditor, miniPlayer, romplerContainer,
                // rootCoordinator, toolbar, toolbarCustom, toolbarTitle, transportBk. Checking
                // stops at the first null.
                AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appbar);
                if (appbar != null) {
                    i = R.id.bottomSheet;
                    LinearLayout bottomSheet = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bottomSheet);
                    if (bottomSheet != null) {
                        i = R.id.expandedEditor;
                        LinearLayout expandedEditor = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.expandedEditor);
                        if (expandedEditor != null) {
                            i = R.id.fragmentPreview;
                            FragmentContainerView fragmentPreview = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.fragmentPreview);
                            if (fragmentPreview != null) {
                                i = R.id.fragmentTransport;
                                FragmentContainerView fragmentTransport = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.fragmentTransport);
                                if (fragmentTransport != null) {
                                    i = R.id.fragmenteEditor;
                                    FragmentContainerView fragmenteEditor = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.fragmenteEditor);
                                    if (fragmenteEditor != null) {
                                        i = R.id.miniPlayer;
                                        FragmentContainerView miniPlayer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.miniPlayer);
                                        if (miniPlayer != null) {
                                            i = R.id.romplerContainer;
                                            FragmentContainerView romplerContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.romplerContainer);
                                            if (romplerContainer != null) {
                                                i = R.id.rootCoordinator;
                                                CoordinatorLayout rootCoordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.rootCoordinator);
                                                if (rootCoordinator != null) {
                                                    i = R.id.toolbar;
                                                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                    if (toolbar != null) {
                                                        i = R.id.toolbarCustom;
                                                        ViewCustomToolbar toolbarCustom = (ViewCustomToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbarCustom);
                                                        if (toolbarCustom != null) {
                                                            i = R.id.toolbarTitle;
                                                            TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbarTitle);
                                                            if (toolbarTitle != null) {
                                                                i = R.id.transportBk;
                                                                FrameLayout transportBk = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.transportBk);
                                                                if (transportBk != null) {
                                                                    // This is reached only when all thirteen views
                                                                    // exist. Casting the root requires the layout's top
                                                                    // element to be a ConstraintLayout, otherwise a
                                                                    // ClassCastException is thrown.
                                                                    setContentView((ConstraintLayout) rootView);
                                                                    // The premium binding passes eight views, null for
                                                                    // the ad container, and 768. appbar,
                                                                    // fragmentPreview, fragmentTransport,
                                                                    // fragmenteEditor and romplerContainer are required
                                                                    // but not handed over.
                                                                    binding = new SuperEditorBinding(rootCoordinator, miniPlayer, transportBk, toolbarCustom, expandedEditor, bottomSheet, toolbar, toolbarTitle, null, 768);
                                                                    // Exits found with binding assigned, past the error
                                                                    // handling below.
                                                                    break found;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only after a lookup returned null. No content view is set, and
                // setupViews and the screen-view event below are both skipped.
                String resourceName = rootView.getResources().getResourceName(i);
                // getResourceName yields the package:type/entry form, so the report for a missing
                // rompler container ends in id/romplerContainer.
                TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(resourceName));
                return;
            }
            // This runs only for non-premium users, since the premium branch always breaks or
            // returns. The free chain repeats the thirteen premium lookups in the same order
            // before its extra one.
            View rootView2 = getLayoutInflater().inflate(R.layout.activity_super_sampler_multi_free, null, false);
            int i2 = R.id.appbar;
            AppBarLayout appbar2 = (AppBarLayout) ViewBindings.findChildViewById(rootView2, R.id.appbar);
            if (appbar2 != null) {
                i2 = R.id.bottomSheet;
                LinearLayout bottomSheet2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.bottomSheet);
                if (bottomSheet2 != null) {
                    i2 = R.id.expandedEditor;
                    LinearLayout expandedEditor2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.expandedEditor);
                    if (expandedEditor2 != null) {
                        i2 = R.id.fragmentPreview;
                        FragmentContainerView fragmentPreview2 = (FragmentContainerView) ViewBindings.findChildViewById(rootView2, R.id.fragmentPreview);
                        if (fragmentPreview2 != null) {
                            i2 = R.id.fragmentTransport;
                            FragmentContainerView fragmentTransport2 = (FragmentContainerView) ViewBindings.findChildViewById(rootView2, R.id.fragmentTransport);
                            if (fragmentTransport2 != null) {
                                i2 = R.id.fragmenteEditor;
                                FragmentContainerView fragmenteEditor2 = (FragmentContainerView) ViewBindings.findChildViewById(rootView2, R.id.fragmenteEditor);
                                if (fragmenteEditor2 != null) {
                                    i2 = R.id.miniPlayer;
                                    FragmentContainerView miniPlayer2 = (FragmentContainerView) ViewBindings.findChildViewById(rootView2, R.id.miniPlayer);
                                    if (miniPlayer2 != null) {
                                        i2 = R.id.romplerContainer;
                                        FragmentContainerView romplerContainer2 = (FragmentContainerView) ViewBindings.findChildViewById(rootView2, R.id.romplerContainer);
                                        if (romplerContainer2 != null) {
                                            i2 = R.id.rootCoordinator;
                                            CoordinatorLayout rootCoordinator2 = (CoordinatorLayout) ViewBindings.findChildViewById(rootView2, R.id.rootCoordinator);
                                            if (rootCoordinator2 != null) {
                                                i2 = R.id.toolbar;
                                                MaterialToolbar toolbar2 = (MaterialToolbar) ViewBindings.findChildViewById(rootView2, R.id.toolbar);
                                                if (toolbar2 != null) {
                                                    i2 = R.id.toolbarCustom;
                                                    ViewCustomToolbar toolbarCustom2 = (ViewCustomToolbar) ViewBindings.findChildViewById(rootView2, R.id.toolbarCustom);
                                                    if (toolbarCustom2 != null) {
                                                        i2 = R.id.toolbarTitle;
                                                        TextView toolbarTitle2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.toolbarTitle);
                                                        if (toolbarTitle2 != null) {
                                                            i2 = R.id.transportBk;
                                                            FrameLayout transportBk2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, R.id.transportBk);
                                                            if (transportBk2 != null) {
                                                                // viewAdContainer is required only in the free
                                                                // layout. As the final lookup, it is reported when
                                                                // it is the sole view missing.
                                                                i2 = R.id.viewAdContainer;
                                                                FrameLayout viewAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView2, R.id.viewAdContainer);
                                                                if (viewAdContainer != null) {
                                                                    // As with premium, the content view is set only
                                                                    // after every lookup passed, and the root must be a
                                                                    // ConstraintLayout.
                                                                    setContentView((ConstraintLayout) rootView2);
                                                                    // Compared with the premium binding, only two
                                                                    // arguments change: viewAdContainer replaces null,
                                                                    // and 512 replaces 768.
                                                                    binding = new SuperEditorBinding(rootCoordinator2, miniPlayer2, transportBk2, toolbarCustom2, expandedEditor2, bottomSheet2, toolbar2, toolbarTitle2, viewAdContainer, 512);
                                                                    break found;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // i2 keeps the id set before the failed lookup, so the message names the first view
            // the free layout lacks. For example, it is R.id.toolbar when only the toolbar is
            // absent.
            String resourceName2 = rootView2.getResources().getResourceName(i2);
            TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(resourceName2));
            // This return keeps setupViews and the analytics event from running after a failed
            // free-layout check, if the call above returns.
            return;
        }
        // This runs only after setContentView and only with a complete binding. The superclass
        // gets the views solely through this call.
        setupViews(binding);

        // The shared static Analytics.analytics is read once here. If it is null, the screen view
        // is not recorded and only a warning is written, so it must be set before this screen
        // opens.
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            Bundle bundle = new Bundle();
            // Both parameters carry the fixed string ActivitySuperRompler. A class rename does not
            // change what is reported unless these literals change as well.
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "ActivitySuperRompler");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "ActivitySuperRompler");
            analytics.logEvent("screen_view", bundle);
        } else {
            AnalyticsLogger.warn("Analytics not initialized. Call initialize() first.");
        }
    }

}
