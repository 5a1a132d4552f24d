/*
 * Builds the synth sampler's single-sound editor screen. onCreate inflates one of two layouts
 * depending on SeqvenceApplication.isPremium() and checks that every required child view exists.
 * Only then does it set the content view and pass a SuperEditorBinding to setupViews from
 * SuperEditorActivity. The premium binding gets null for the ad container, while the free layout
 * must also contain viewAdContainer. Afterwards a screen_view event is logged when the shared
 * Analytics.analytics instance is set. openPresets reads the view model's soundRef value and, when
 * there is one, opens a PresetsSheet with it as dest_id.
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

import r5.PresetsSheet;

import s4.SuperEditorActivity;

import ud.AnalyticsLogger;

import unnamed.Analytics;
import unnamed.TaggedDispatcher;

public final class ActivitySuperSampler extends SuperEditorActivity {

    /**
     * Nothing is shown when soundRef (the track's instrument) holds no value, so the 0 default
     * never reaches the sheet arguments.
     */
    @Override
    public final void openPresets() {
        int safeDestId = 0;
        // The value is read once per call. It stays boxed until the null check, so a missing value
        // is never unboxed into the int.
        Integer destId = getViewModel().soundRef.getValue();

        if (destId != null) {
            safeDestId = destId;

            // The title is resolved from the string resource, so it follows the device locale.
            String title = getString(R.string.presets);

            // PresetsSheet gets its inputs only through this arguments bundle. For example, a
            // soundRef value of 3 arrives as title plus dest_id 3.
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putInt("dest_id", safeDestId);

            PresetsSheet sheet = new PresetsSheet();
            sheet.setArguments(args);
            // The tag is the name the fragment manager keeps this sheet under.
            sheet.show(getSupportFragmentManager(), "SheetSingleSamplerPresets");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Activity requires super.onCreate to run before the layout work below.
        super.onCreate(savedInstanceState);

        // b stays null unless every lookup in the chosen branch succeeds, so a null b after the
        // branch means a required view was missing.
        SuperEditorBinding b = null;

        // The two branches differ only in the layout resource, the extra viewAdContainer check,
        // the ad container argument and the final integer passed to the binding.
        if (SeqvenceApplication.isPremium()) {
            // The layout is inflated without a parent and not attached, so nothing is on screen
            // until setContentView runs after the checks.
            View view = getLayoutInflater().inflate(R.layout.activity_super_sampler_single_premium, null, false);
            // i holds the id reported when a lookup fails. Every failing branch assigns it before
            // the report, so this starting value is only a placeholder.
            int i = R.id.toolbar;
            // findChildViewById searches the inflated tree and returns null when the id is absent.
            // appbar only has to exist; it is not passed to the binding.
            if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.appbar) != null) {
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.bottomSheet);
                if (linearLayout != null) {
                    // Checks run in a fixed order, and the first missing id is the one reported.
                    // If both expandedEditor and toolbar are missing, the message names
                    // expandedEditor.
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.expandedEditor);
                    if (linearLayout2 == null) {
                        i = R.id.expandedEditor;
                    } else if ((FragmentContainerView) ViewBindings.findChildViewById(view, R.id.fragmentPreview) == null) {
                        i = R.id.fragmentPreview;
                    } else if ((FragmentContainerView) ViewBindings.findChildViewById(view, R.id.fragmentTransport) == null) {
                        i = R.id.fragmentTransport;
                    } else if ((FragmentContainerView) ViewBindings.findChildViewById(view, R.id.fragmenteEditor) == null) {
                        i = R.id.fragmenteEditor;
                    } else {
                        // Of the fragment containers checked, only miniPlayer is passed to the
                        // binding.
                        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.miniPlayer);
                        if (fragmentContainerView == null) {
                            i = R.id.miniPlayer;
                        } else {
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.rootCoordinator);

                            if (coordinatorLayout == null) {
                                i = R.id.rootCoordinator;
                            } else if ((FragmentContainerView) ViewBindings.findChildViewById(view, R.id.samplerContainer) == null) {
                                i = R.id.samplerContainer;
                            } else {
                                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (materialToolbar == null) {
                                    i = R.id.toolbar;
                                } else {
                                    ViewCustomToolbar viewCustomToolbar = (ViewCustomToolbar) ViewBindings.findChildViewById(view, R.id.toolbarCustom);
                                    if (viewCustomToolbar == null) {
                                        i = R.id.toolbarCustom;
                                    } else {
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.toolbarTitle);
                                        if (textView == null) {
                                            i = R.id.toolbarTitle;
                                        } else {
                                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.transportBk);
                                            if (frameLayout == null) {
                                                i = R.id.transportBk;
                                            } else {
                                                // The content view is set only after all lookups
                                                // pass. The cast requires the layout's root to be a
                                                // ConstraintLayout, or it throws ClassCastException.
                                                setContentView((ConstraintLayout) view);
                                                // The premium layout has no ad container
                                                b = new SuperEditorBinding(coordinatorLayout, fragmentContainerView, frameLayout, viewCustomToolbar, linearLayout2, linearLayout, materialToolbar, textView, null, 768);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    i = R.id.bottomSheet;
                }
            } else {
                i = R.id.appbar;
            }
            // The report includes the full resource name of the first missing id. The return keeps
            // setupViews from ever receiving a null binding if the dispatcher call comes back.
            if (b == null) {
                TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
                return;
            }
        } else {
            // The free layout goes through the same lookups in the same order, with one more at
            // the end.
            View view = getLayoutInflater().inflate(R.layout.activity_super_sampler_single_free, null, false);
            int i = R.id.toolbar;

            if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.appbar) != null) {

                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.bottomSheet);
                if (linearLayout != null) {
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.expandedEditor);
                    if (linearLayout2 == null) {
                        i = R.id.expandedEditor;
                    } else if ((FragmentContainerView) ViewBindings.findChildViewById(view, R.id.fragmentPreview) == null) {
                        i = R.id.fragmentPreview;
                    } else if ((FragmentContainerView) ViewBindings.findChildViewById(view, R.id.fragmentTransport) == null) {
                        i = R.id.fragmentTransport;
                    } else if ((FragmentContainerView) ViewBindings.findChildViewById(view, R.id.fragmenteEditor) == null) {
                        i = R.id.fragmenteEditor;
                    } else {
                        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.miniPlayer);
                        if (fragmentContainerView == null) {
                            i = R.id.miniPlayer;
                        } else {
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.rootCoordinator);

                            if (coordinatorLayout == null) {
                                i = R.id.rootCoordinator;
                            } else if ((FragmentContainerView) ViewBindings.findChildViewById(view, R.id.samplerContainer) == null) {
                                i = R.id.samplerContainer;
                            } else {
                                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (materialToolbar == null) {
                                    i = R.id.toolbar;
                                } else {
                                    ViewCustomToolbar viewCustomToolbar = (ViewCustomToolbar) ViewBindings.findChildViewById(view, R.id.toolbarCustom);
                                    if (viewCustomToolbar == null) {
                                        i = R.id.toolbarCustom;
                                    } else {
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.toolbarTitle);
                                        if (textView == null) {
                                            i = R.id.toolbarTitle;
                                        } else {
                                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.transportBk);
                                            if (frameLayout == null) {
                                                i = R.id.transportBk;
                                            } else {
                                                // The ad container is checked last, so if an earlier
                                                // view is also missing, the earlier id is the one
                                                // reported.
                                                FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.viewAdContainer);
                                                if (adContainer == null) {
                                                    i = R.id.viewAdContainer;
                                                } else {
                                                    setContentView((ConstraintLayout) view);
                                                    // Unlike the premium branch, the real ad container
                                                    // is passed here instead of null, together with a
                                                    // different final integer.
                                                    b = new SuperEditorBinding(coordinatorLayout, fragmentContainerView, frameLayout, viewCustomToolbar, linearLayout2, linearLayout, materialToolbar, textView, adContainer, 512);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    i = R.id.bottomSheet;
                }
            } else {
                i = R.id.appbar;
            }
            if (b == null) {
                TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
                return;
            }
        }

        // Both branches return when b is null, so b is always set by this point.
        setupViews(b);

        // The static instance is copied into a local so that the null check and the logEvent call
        // see the same object.
        var firebaseAnalytics = Analytics.analytics;
        if (firebaseAnalytics != null) {
            var bundle = new Bundle();
            // Both parameters are string literals, so the logged screen name does not follow any
            // rename of the class.
            bundle.putString("screen_name", "ActivitySuperSampler");
            bundle.putString("screen_class", "ActivitySuperSampler");
            firebaseAnalytics.logEvent("screen_view", bundle);
        } else {
            // With no instance, no screen_view event is sent; only this warning is written.
            AnalyticsLogger.warn("Analytics not initialized. Call initialize() first.");
        }
    }

}
