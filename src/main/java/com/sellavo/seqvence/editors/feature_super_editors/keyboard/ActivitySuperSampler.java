/*
 * Sets up the synth-sampler editor screen on top of SuperEditorActivity. onCreate picks the
 * premium or free layout from SeqvenceApplication.isPremium() and confirms that every required
 * child view exists. It then sets the inflated root as content and passes the found views to
 * initViews inside a qh built from them. After binding it requires the static field b4_2.f to be
 * non-null and hands it a bundle naming this screen. openPresetsSheet reads the view model's
 * presetsDestination and, when a value is present, shows a PresetsSheetFragment carrying a title
 * and that destination id.
 */
package com.sellavo.seqvence.editors.feature_super_editors.keyboard;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import binding.ViewBindingUtils;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.app.SeqvenceApplication;
import com.sellavo.seqvence.editors.feature_super_editors.common.ViewCustomToolbar;
import com.google.android.gms.internal.ads.qh;
import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import presets.PresetsSheetFragment;

import s4.SuperEditorActivity;

/**
 * Follows the same flow as ActivitySuperSynth; only the layout resources, the sheet tag and the
 * screen name strings differ.
 */
public final class ActivitySuperSampler extends SuperEditorActivity {

    @Override
    public void openPresetsSheet() {
        // A null value from presetsDestination makes the method return without showing a sheet;
        // the cast assumes the observable holds an Integer, and a value of another type throws
        // ClassCastException here.
        Integer dest = (Integer) getViewModel().presetsDestination.getValue();
        if (dest != null) {
            String title = getString(R.string.presets);
            Bundle bundle = new Bundle();
            // The sheet gets the title and destination only through its arguments Bundle under the
            // keys "title" and "dest_id", so these key strings must stay in step with what
            // PresetsSheetFragment reads.
            bundle.putString("title", title);
            bundle.putInt("dest_id", dest);
            PresetsSheetFragment presetsSheetFragment = new PresetsSheetFragment();
            presetsSheetFragment.setArguments(bundle);
            // Every call builds and shows a new fragment instance under the tag
            // "SheetSingleSamplerPresets"; nothing here checks whether a sheet with that tag is
            // already showing.
            presetsSheetFragment.show(getSupportFragmentManager(), "SheetSingleSamplerPresets");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        View inflate;
        qh binding;
        // The base class's onCreate runs first, so its setup is in place before the content view
        // is set and initViews is called below.
        super.onCreate(bundle);
        // Bind the premium or free layout; a missing view reports its id
        bind: {
            // The premium branch requires 14 views and has no ad container; the free branch below
            // requires the same 14 plus viewAdContainer.
            if (SeqvenceApplication.isPremium()) {
                // Inflated with a null parent and attachToRoot false, so the root is attached only
                // later by setContentView.
                inflate = getLayoutInflater().inflate(R.layout.activity_super_sampler_single_premium, null, false);
                // missingId is updated just before each lookup, so when a lookup returns null
                // control falls through to the throw holding the id of the first absent view; for
                // example, if toolbar is missing, missingId is R.id.toolbar when the exception is
                // built.
                int missingId = R.id.appbar;
                // appbar, fragmentPreview, fragmentSynghPropsPager, fragmentTransport,
                // fragmenteEditor and padFragmentSuper are checked only for presence and not kept;
                // the remaining views are held in locals for the binding.
                if (((AppBarLayout) ViewBindingUtils.findChildViewById(inflate, R.id.appbar)) != null) {
                    missingId = R.id.bottomSheet;
                    LinearLayout linearLayout = (LinearLayout) ViewBindingUtils.findChildViewById(inflate, R.id.bottomSheet);
                    if (linearLayout != null) {
                        missingId = R.id.expandedEditor;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindingUtils.findChildViewById(inflate, R.id.expandedEditor);
                        if (linearLayout2 != null) {
                            missingId = R.id.fragmentPreview;
                            if (((FragmentContainerView) ViewBindingUtils.findChildViewById(inflate, R.id.fragmentPreview)) != null) {
                                missingId = R.id.fragmentSynghPropsPager;
                                if (((FragmentContainerView) ViewBindingUtils.findChildViewById(inflate, R.id.fragmentSynghPropsPager)) != null) {
                                    missingId = R.id.fragmentTransport;
                                    if (((FragmentContainerView) ViewBindingUtils.findChildViewById(inflate, R.id.fragmentTransport)) != null) {
                                        missingId = R.id.fragmenteEditor;
                                        if (((FragmentContainerView) ViewBindingUtils.findChildViewById(inflate, R.id.fragmenteEditor)) != null) {
                                            missingId = R.id.miniPlayer;
                                            FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindingUtils.findChildViewById(inflate, R.id.miniPlayer);
                                            if (fragmentContainerView != null) {
                                                missingId = R.id.padFragmentSuper;
                                                if (((FragmentContainerView) ViewBindingUtils.findChildViewById(inflate, R.id.padFragmentSuper)) != null) {
                                                    missingId = R.id.rootCoordinator;
                                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindingUtils.findChildViewById(inflate, R.id.rootCoordinator);
                                                    if (coordinatorLayout != null) {
                                                        missingId = R.id.toolbar;
                                                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindingUtils.findChildViewById(inflate, R.id.toolbar);
                                                        if (materialToolbar != null) {
                                                            missingId = R.id.toolbarCustom;
                                                            ViewCustomToolbar viewCustomToolbar = (ViewCustomToolbar) ViewBindingUtils.findChildViewById(inflate, R.id.toolbarCustom);
                                                            if (viewCustomToolbar != null) {
                                                                missingId = R.id.toolbarTitle;
                                                                TextView textView = (TextView) ViewBindingUtils.findChildViewById(inflate, R.id.toolbarTitle);
                                                                if (textView != null) {
                                                                    missingId = R.id.transportBk;
                                                                    FrameLayout frameLayout = (FrameLayout) ViewBindingUtils.findChildViewById(inflate, R.id.transportBk);
                                                                    if (frameLayout != null) {
                                                                        // The cast requires the layout root to be a
                                                                        // ConstraintLayout or a ClassCastException is
                                                                        // thrown; content is set only after every lookup in
                                                                        // the chain has succeeded.
                                                                        setContentView((ConstraintLayout) inflate);
                                                                        // The argument order is coordinator, miniPlayer,
                                                                        // transportBk, custom toolbar, expandedEditor,
                                                                        // bottomSheet, toolbar, title, ad container;
                                                                        // expandedEditor and bottomSheet are both
                                                                        // LinearLayouts, so swapping them would still
                                                                        // compile but wire the wrong views. Premium passes
                                                                        // null for the ad container and 768 as the last
                                                                        // argument.
                                                                        binding = new qh(coordinatorLayout, fragmentContainerView, frameLayout, viewCustomToolbar, linearLayout2, linearLayout, materialToolbar, textView, (FrameLayout) null, 768);
                                                                        // Leaving the labeled block here skips both throws
                                                                        // and the free branch. Java's definite-assignment
                                                                        // rules accept binding at initViews only because
                                                                        // every path either assigns it and breaks or throws.
                                                                        break bind;
                                                                    } else {
                                                                        missingId = R.id.transportBk;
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
                // Reached only when a lookup in the premium chain returned null; getResourceName
                // expands the id into its full package:type/entry name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }
            // Runs only when isPremium() was false, since the premium branch always either breaks
            // out of the block or throws.
            inflate = getLayoutInflater().inflate(R.layout.activity_super_sampler_single_free, null, false);
            int missingId = R.id.appbar;
            if (((AppBarLayout) ViewBindingUtils.findChildViewById(inflate, R.id.appbar)) != null) {
                missingId = R.id.bottomSheet;
                LinearLayout linearLayout3 = (LinearLayout) ViewBindingUtils.findChildViewById(inflate, R.id.bottomSheet);
                if (linearLayout3 != null) {
                    missingId = R.id.expandedEditor;
                    LinearLayout linearLayout4 = (LinearLayout) ViewBindingUtils.findChildViewById(inflate, R.id.expandedEditor);
                    if (linearLayout4 != null) {
                        missingId = R.id.fragmentPreview;
                        if (((FragmentContainerView) ViewBindingUtils.findChildViewById(inflate, R.id.fragmentPreview)) != null) {
                            missingId = R.id.fragmentSynghPropsPager;
                            if (((FragmentContainerView) ViewBindingUtils.findChildViewById(inflate, R.id.fragmentSynghPropsPager)) != null) {
                                missingId = R.id.fragmentTransport;
                                if (((FragmentContainerView) ViewBindingUtils.findChildViewById(inflate, R.id.fragmentTransport)) != null) {
                                    missingId = R.id.fragmenteEditor;
                                    if (((FragmentContainerView) ViewBindingUtils.findChildViewById(inflate, R.id.fragmenteEditor)) != null) {
                                        missingId = R.id.miniPlayer;
                                        FragmentContainerView fragmentContainerView2 = (FragmentContainerView) ViewBindingUtils.findChildViewById(inflate, R.id.miniPlayer);
                                        if (fragmentContainerView2 != null) {
                                            missingId = R.id.padFragmentSuper;
                                            if (((FragmentContainerView) ViewBindingUtils.findChildViewById(inflate, R.id.padFragmentSuper)) != null) {
                                                missingId = R.id.rootCoordinator;
                                                CoordinatorLayout coordinatorLayout2 = (CoordinatorLayout) ViewBindingUtils.findChildViewById(inflate, R.id.rootCoordinator);
                                                if (coordinatorLayout2 != null) {
                                                    missingId = R.id.toolbar;
                                                    MaterialToolbar materialToolbar2 = (MaterialToolbar) ViewBindingUtils.findChildViewById(inflate, R.id.toolbar);
                                                    if (materialToolbar2 != null) {
                                                        missingId = R.id.toolbarCustom;
                                                        ViewCustomToolbar viewCustomToolbar2 = (ViewCustomToolbar) ViewBindingUtils.findChildViewById(inflate, R.id.toolbarCustom);
                                                        if (viewCustomToolbar2 != null) {
                                                            missingId = R.id.toolbarTitle;
                                                            TextView textView2 = (TextView) ViewBindingUtils.findChildViewById(inflate, R.id.toolbarTitle);
                                                            if (textView2 != null) {
                                                                missingId = R.id.transportBk;
                                                                FrameLayout frameLayout2 = (FrameLayout) ViewBindingUtils.findChildViewById(inflate, R.id.transportBk);
                                                                if (frameLayout2 != null) {
                                                                    // viewAdContainer is required only in the free
                                                                    // layout; without it the free screen fails to bind
                                                                    // and throws.
                                                                    missingId = R.id.viewAdContainer;
                                                                    FrameLayout frameLayout3 = (FrameLayout) ViewBindingUtils.findChildViewById(inflate, R.id.viewAdContainer);
                                                                    if (frameLayout3 != null) {
                                                                        setContentView((ConstraintLayout) inflate);
                                                                        // Same argument order as the premium binding, but
                                                                        // the found ad container fills the ninth position
                                                                        // and 512 is passed as the last argument.
                                                                        binding = new qh(coordinatorLayout2, fragmentContainerView2, frameLayout2, viewCustomToolbar2, linearLayout4, linearLayout3, materialToolbar2, textView2, frameLayout3, 512);
                                                                        break bind;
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
            }
            // Reached only when a lookup in the free chain returned null, reporting the first
            // missing id as in the premium branch.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }
        // initViews receives views that setContentView has already attached, because binding is
        // only assigned after content is set.
        initViews(binding);
        // b4_2.f is read as a static field; if it is still null when this screen opens, onCreate
        // throws IllegalStateException after the views are already bound, so that field must be
        // set earlier in the app's startup.
        FirebaseAnalytics analytics = b4_2.f;
        if (analytics == null) {
            throw new IllegalStateException("Analytics not initialized. Call initialize() first.");
        }
        // Both screen_name and screen_class carry the literal "ActivitySuperSampler", and the
        // bundle is passed to analytics.a together with the string "screen_view".
        Bundle screenBundle = new Bundle();
        screenBundle.putString("screen_name", "ActivitySuperSampler");
        screenBundle.putString("screen_class", "ActivitySuperSampler");
        analytics.a(screenBundle, "screen_view");
    }
}
