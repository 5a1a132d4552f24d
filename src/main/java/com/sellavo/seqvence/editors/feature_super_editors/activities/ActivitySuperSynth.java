/*
 * Builds the synth editor screen in the same way as the sampler activity. onCreate picks the
 * premium or free layout from SeqvenceApplication.isPremium() and checks that each required child
 * view, including synthContainer, exists. Only then does it set the content view and pass a
 * SuperEditorBinding to setupViews. The free layout must also supply viewAdContainer, which the
 * premium binding replaces with null. A screen_view event follows when Analytics.analytics is set.
 * openPresets opens a PresetsSheet for the view model's current soundRef value, under its own
 * fragment tag.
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

public final class ActivitySuperSynth extends SuperEditorActivity {

    /**
     * Nothing is shown when soundRef (the track's instrument) holds no value, so the 0 default
     * never reaches the sheet arguments.
     */
    @Override
    public final void openPresets() {
        int safeDestId = 0;
        // soundRef is read once; the Integer is unboxed only after the null check below.
        Integer destId = getViewModel().soundRef.getValue();

        if (destId != null) {
            safeDestId = destId;

            // The sheet title comes from the string resource in the current locale.
            String title = getString(R.string.presets);

            // The bundle is the sheet's only input. A soundRef value of 7 would arrive as dest_id
            // 7 next to the presets title.
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putInt("dest_id", safeDestId);

            PresetsSheet sheet = new PresetsSheet();
            sheet.setArguments(args);
            // This tag distinguishes the synth presets sheet from the sampler one in the fragment
            // manager.
            sheet.show(getSupportFragmentManager(), "SheetSynthPresets");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, as Activity requires.
        super.onCreate(savedInstanceState);

        // b remains null unless the whole lookup chain of the chosen layout succeeds.
        SuperEditorBinding b = null;

        // The premium check decides which layout is inflated, whether an ad container is required,
        // and which integer the binding receives.
        if (SeqvenceApplication.isPremium()) {
            // The layout is inflated detached from any parent; it is shown only once every
            // required view is found.
            View view = getLayoutInflater().inflate(R.layout.activity_super_synth_premium, null, false);
            // Each failing branch overwrites i with the id that was not found, so this starting
            // value never matters by itself.
            int i = R.id.toolbar;
            // appbar only has to be present; the binding does not receive it.
            if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.appbar) != null) {
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.bottomSheet);
                if (linearLayout != null) {
                    // The order of checks decides the reported id. With bottomSheet present but
                    // expandedEditor and miniPlayer both absent, expandedEditor is named.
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
                        // miniPlayer is the only fragment container handed to the binding; the
                        // preview, transport and editor containers before it are checked for
                        // presence only.
                        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.miniPlayer);
                        if (fragmentContainerView == null) {
                            i = R.id.miniPlayer;
                        } else {
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.rootCoordinator);

                            if (coordinatorLayout == null) {
                                i = R.id.rootCoordinator;
                            } else if ((FragmentContainerView) ViewBindings.findChildViewById(view, R.id.synthContainer) == null) {
                                i = R.id.synthContainer;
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
                                                // setContentView runs only on full success. The root
                                                // view must be a ConstraintLayout for this cast to
                                                // hold.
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
            // The message carries the resource name of the first missing id. Returning here means
            // setupViews never sees a null binding.
            if (b == null) {
                TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
                return;
            }
        } else {
            // The free branch repeats the premium lookups in the same order and then also requires
            // viewAdContainer.
            View view = getLayoutInflater().inflate(R.layout.activity_super_synth_free, null, false);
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
                            } else if ((FragmentContainerView) ViewBindings.findChildViewById(view, R.id.synthContainer) == null) {
                                i = R.id.synthContainer;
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
                                                // Because this lookup comes last, it is reported
                                                // only when every other required view was found.
                                                FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.viewAdContainer);
                                                if (adContainer == null) {
                                                    i = R.id.viewAdContainer;
                                                } else {
                                                    setContentView((ConstraintLayout) view);
                                                    // The found ad container replaces the null used by
                                                    // the premium branch, and a different final integer
                                                    // is passed.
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

        // b is non-null here, since each branch returns when it is null.
        setupViews(b);

        // Copying the static field into a local keeps the check and the logEvent call on the same
        // instance.
        var firebaseAnalytics = Analytics.analytics;
        if (firebaseAnalytics != null) {
            var bundle = new Bundle();
            // The screen name and class are fixed literals, identical to each other.
            bundle.putString("screen_name", "ActivitySuperSynth");
            bundle.putString("screen_class", "ActivitySuperSynth");
            firebaseAnalytics.logEvent("screen_view", bundle);
        } else {
            // Without an analytics instance the screen view is dropped; only the warning is
            // logged.
            AnalyticsLogger.warn("Analytics not initialized. Call initialize() first.");
        }
    }

}
