/*
 * Opens the rompler super editor. onCreate picks the premium or free layout, confirms that every
 * required child view exists and hands the collected views to the inherited bindViews. It then
 * logs a screen view through Firebase Analytics. The free layout must also contain an ad
 * container, which the premium path passes as null. A missing view stops creation with a
 * NullPointerException naming it, and showPresetsSheet opens a presets sheet only once the view
 * model holds a destination ID.
 */
package com.sellavo.seqvence.editors.feature_super_editors.keyboard;

import s4.SuperEditorActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.app.SeqvenceApplication;
import com.sellavo.seqvence.editors.feature_super_editors.common.ViewCustomToolbar;
import com.google.android.gms.internal.ads.qh;
import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import presets.PresetsSheetFragment;

import views.ChildViewFinder;

public final class ActivitySuperRompler extends SuperEditorActivity {
    /**
     * The sheet is shown only when presetsDestId currently holds a value, so a null value makes
     * this call do nothing rather than fail.
     */
    @Override
    public final void showPresetsSheet() {
        Integer num = (Integer) getViewModel().presetsDestId.getValue();
        if (num != null) {
            int intValue = num.intValue();
            String string = getString(R.string.presets);
            Bundle bundle = new Bundle();
            // Arguments go under the keys title and dest_id, and the title is read from string
            // resources on each call, so it follows the current configuration.
            bundle.putString("title", string);
            bundle.putInt("dest_id", intValue);
            PresetsSheetFragment presetsSheetFragment = new PresetsSheetFragment();
            presetsSheetFragment.setArguments(bundle);
            // Each call creates a new sheet fragment and adds it to the support fragment manager
            // under the same tag.
            presetsSheetFragment.show(getSupportFragmentManager(), "SheetRomplerPresets");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // qhVar stays null unless every lookup in the chosen branch succeeds, and the null check
        // after both branches turns that into the missing-view exception.
        qh qhVar = null;
        View inflate;
        // super.onCreate runs first, as every Android activity must, before any layout is
        // inflated.
        super.onCreate(bundle);
        // missingId is set to each view's ID just before that view is looked up, starting with the
        // app bar, so the first failed lookup is the one named. Example: in the free layout, if
        // every view but viewAdContainer is present, missingId ends as viewAdContainer and the
        // message reports that resource's name.
        int missingId = R.id.appbar;
        // The premium flag picks the layout, and both branches check the same views in the same
        // order, with the free branch adding one more at the end.
        if (SeqvenceApplication.isPremium()) {
            // Inflated with no parent and without attaching, so nothing reaches the screen until
            // setContentView below, once every check has passed.
            inflate = getLayoutInflater().inflate(R.layout.activity_super_sampler_multi_premium, null, false);
            // The app bar, preview, props pager, transport, editor and pad containers are only
            // checked for presence, and their references are not kept.
            if (((AppBarLayout) ChildViewFinder.find(inflate, R.id.appbar)) != null) {
                missingId = R.id.bottomSheet;
                LinearLayout linearLayout = (LinearLayout) ChildViewFinder.find(inflate, R.id.bottomSheet);
                if (linearLayout != null) {
                    missingId = R.id.expandedEditor;
                    LinearLayout linearLayout2 = (LinearLayout) ChildViewFinder.find(inflate, R.id.expandedEditor);
                    if (linearLayout2 != null) {
                        missingId = R.id.fragmentPreview;
                        if (((FragmentContainerView) ChildViewFinder.find(inflate, R.id.fragmentPreview)) != null) {
                            missingId = R.id.fragmentSynghPropsPager;
                            if (((FragmentContainerView) ChildViewFinder.find(inflate, R.id.fragmentSynghPropsPager)) != null) {
                                missingId = R.id.fragmentTransport;
                                if (((FragmentContainerView) ChildViewFinder.find(inflate, R.id.fragmentTransport)) != null) {
                                    missingId = R.id.fragmenteEditor;
                                    if (((FragmentContainerView) ChildViewFinder.find(inflate, R.id.fragmenteEditor)) != null) {
                                        missingId = R.id.miniPlayer;
                                        FragmentContainerView fragmentContainerView = (FragmentContainerView) ChildViewFinder.find(inflate, R.id.miniPlayer);
                                        if (fragmentContainerView != null) {
                                            missingId = R.id.padFragmentSuper;
                                            if (((FragmentContainerView) ChildViewFinder.find(inflate, R.id.padFragmentSuper)) != null) {
                                                missingId = R.id.rootCoordinator;
                                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ChildViewFinder.find(inflate, R.id.rootCoordinator);
                                                if (coordinatorLayout != null) {
                                                    missingId = R.id.toolbar;
                                                    MaterialToolbar materialToolbar = (MaterialToolbar) ChildViewFinder.find(inflate, R.id.toolbar);
                                                    if (materialToolbar != null) {
                                                        missingId = R.id.toolbarCustom;
                                                        ViewCustomToolbar viewCustomToolbar = (ViewCustomToolbar) ChildViewFinder.find(inflate, R.id.toolbarCustom);
                                                        if (viewCustomToolbar != null) {
                                                            missingId = R.id.toolbarTitle;
                                                            TextView textView = (TextView) ChildViewFinder.find(inflate, R.id.toolbarTitle);
                                                            if (textView != null) {
                                                                missingId = R.id.transportBk;
                                                                FrameLayout frameLayout = (FrameLayout) ChildViewFinder.find(inflate, R.id.transportBk);
                                                                if (frameLayout != null) {
                                                                    // Casting the root to ConstraintLayout means both
                                                                    // layouts need that type as their root element, or a
                                                                    // ClassCastException is thrown here.
                                                                    setContentView((ConstraintLayout) inflate);
                                                                    // The premium layout has no ad container.
                                                                    qhVar = new qh(coordinatorLayout, fragmentContainerView, frameLayout, viewCustomToolbar, linearLayout2, linearLayout, materialToolbar, textView, null, 768);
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
        } else {
            // The free branch repeats the checks above on the free layout and adds the ad
            // container at the end.
            inflate = getLayoutInflater().inflate(R.layout.activity_super_sampler_multi_free, null, false);
            if (((AppBarLayout) ChildViewFinder.find(inflate, R.id.appbar)) != null) {
                missingId = R.id.bottomSheet;
                LinearLayout linearLayout = (LinearLayout) ChildViewFinder.find(inflate, R.id.bottomSheet);
                if (linearLayout != null) {
                    missingId = R.id.expandedEditor;
                    LinearLayout linearLayout2 = (LinearLayout) ChildViewFinder.find(inflate, R.id.expandedEditor);
                    if (linearLayout2 != null) {
                        missingId = R.id.fragmentPreview;
                        if (((FragmentContainerView) ChildViewFinder.find(inflate, R.id.fragmentPreview)) != null) {
                            missingId = R.id.fragmentSynghPropsPager;
                            if (((FragmentContainerView) ChildViewFinder.find(inflate, R.id.fragmentSynghPropsPager)) != null) {
                                missingId = R.id.fragmentTransport;
                                if (((FragmentContainerView) ChildViewFinder.find(inflate, R.id.fragmentTransport)) != null) {
                                    missingId = R.id.fragmenteEditor;
                                    if (((FragmentContainerView) ChildViewFinder.find(inflate, R.id.fragmenteEditor)) != null) {
                                        missingId = R.id.miniPlayer;
                                        FragmentContainerView fragmentContainerView = (FragmentContainerView) ChildViewFinder.find(inflate, R.id.miniPlayer);
                                        if (fragmentContainerView != null) {
                                            missingId = R.id.padFragmentSuper;
                                            if (((FragmentContainerView) ChildViewFinder.find(inflate, R.id.padFragmentSuper)) != null) {
                                                missingId = R.id.rootCoordinator;
                                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ChildViewFinder.find(inflate, R.id.rootCoordinator);
                                                if (coordinatorLayout != null) {
                                                    missingId = R.id.toolbar;
                                                    MaterialToolbar materialToolbar = (MaterialToolbar) ChildViewFinder.find(inflate, R.id.toolbar);
                                                    if (materialToolbar != null) {
                                                        missingId = R.id.toolbarCustom;
                                                        ViewCustomToolbar viewCustomToolbar = (ViewCustomToolbar) ChildViewFinder.find(inflate, R.id.toolbarCustom);
                                                        if (viewCustomToolbar != null) {
                                                            missingId = R.id.toolbarTitle;
                                                            TextView textView = (TextView) ChildViewFinder.find(inflate, R.id.toolbarTitle);
                                                            if (textView != null) {
                                                                missingId = R.id.transportBk;
                                                                FrameLayout frameLayout = (FrameLayout) ChildViewFinder.find(inflate, R.id.transportBk);
                                                                if (frameLayout != null) {
                                                                    // Only the free layout must contain viewAdContainer,
                                                                    // and it fills the argument that the premium branch
                                                                    // leaves null.
                                                                    missingId = R.id.viewAdContainer;
                                                                    FrameLayout adContainer = (FrameLayout) ChildViewFinder.find(inflate, R.id.viewAdContainer);
                                                                    if (adContainer != null) {
                                                                        setContentView((ConstraintLayout) inflate);
                                                                        qhVar = new qh(coordinatorLayout, fragmentContainerView, frameLayout, viewCustomToolbar, linearLayout2, linearLayout, materialToolbar, textView, adContainer, 512);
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
        }
        // qhVar is still null here whenever a lookup failed in either branch, and getResourceName
        // turns the stored ID into a full resource name for the message.
        if (qhVar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }
        // bindViews runs after setContentView, so the views it receives are already part of the
        // activity's content.
        bindViews(qhVar);
        // b4_2.f must be set before this activity is created, or onCreate throws
        // IllegalStateException after the layout is already installed and bound.
        FirebaseAnalytics firebaseAnalytics = b4_2.f;
        if (firebaseAnalytics == null) {
            throw new IllegalStateException("Analytics not initialized. Call initialize() first.");
        }
        // screen_name and screen_class both carry the activity's class name as a fixed string, and
        // the bundle is passed together with the event name screen_view.
        Bundle bundle2 = new Bundle();
        bundle2.putString("screen_name", "ActivitySuperRompler");
        bundle2.putString("screen_class", "ActivitySuperRompler");
        firebaseAnalytics.a(bundle2, "screen_view");
    }
}
