/*
 * Hosts the drums editor screen. onCreate inflates one of two layouts, chosen by the premium flag,
 * and checks that every required child view exists. It then sets that layout as content, passes
 * the gathered views to setBinding and logs a screen view through a static analytics instance. The
 * two branches differ only in the layout inflated and in the ad container, which only the free
 * branch looks up and passes on. showPresetsSheet opens a presets bottom sheet for the destination
 * id held in the view model.
 */
package com.sellavo.seqvence.editors.feature_super_editors.pad;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import bindings.ViewFinder;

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

public final class ActivitySuperDrums extends SuperEditorActivity {

    @Override
    public final void showPresetsSheet() {
        Bundle bundle;
        int destId;
        // The tag names the sheet in the fragment manager; each call to show adds another fragment
        // under the same tag.
        String sheetTag = "SheetDrumsPresets";
        // When destinationId holds no value yet, the method returns without showing anything.
        Integer num = (Integer) getViewModel().destinationId.getValue();
        if (num != null) {
            destId = num.intValue();
            String string = getString(R.string.presets);
            bundle = new Bundle();
            // The sheet gets the localized presets title under "title" and the destination id
            // under "dest_id".
            bundle.putString("title", string);
            bundle.putInt("dest_id", destId);
            PresetsSheetFragment sheet = new PresetsSheetFragment();
            sheet.setArguments(bundle);
            sheet.show(getSupportFragmentManager(), sheetTag);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Exactly one branch assigns this, just before it leaves findViews; every other path
        // throws, so it always holds a value when setBinding runs.
        qh viewAdContainerBinding;
        // super.onCreate runs before any inflation, as Android requires of activities.
        super.onCreate(savedInstanceState);

        // Bind the premium or free layout; a missing view aborts with its resource name.
        findViews:
        {
            // The premium layout has no ad container, so this branch checks one view fewer and
            // passes null in the ad slot.
            if (SeqvenceApplication.isPremium()) {
                // Inflated without a parent, so the root stays detached until setContentView
                // attaches it.
                View root = getLayoutInflater().inflate(R.layout.activity_super_drums_premium, (ViewGroup) null, false);
                // missingId moves to each ID before that ID is looked up, so when a lookup returns
                // null the exception names that view; e.g. if appbar exists but bottomSheet does
                // not, the message ends with the resource name of R.id.bottomSheet.
                int missingId = R.id.appbar;
                AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildView(root, R.id.appbar);
                if (appBarLayout != null) {
                    missingId = R.id.bottomSheet;
                    LinearLayout bottomSheet = (LinearLayout) ViewFinder.findChildView(root, R.id.bottomSheet);
                    if (bottomSheet != null) {
                        missingId = R.id.expandedEditor;
                        LinearLayout expandedEditor = (LinearLayout) ViewFinder.findChildView(root, R.id.expandedEditor);
                        if (expandedEditor != null) {
                            missingId = R.id.fragmentDrumSamplePager;
                            // The app bar, pager, preview, transport, editor and pad views are
                            // only checked for presence; none of them is passed to the binding.
                            FragmentContainerView drumSamplePager = (FragmentContainerView) ViewFinder.findChildView(root, R.id.fragmentDrumSamplePager);
                            if (drumSamplePager != null) {
                                missingId = R.id.fragmentPreview;
                                FragmentContainerView preview = (FragmentContainerView) ViewFinder.findChildView(root, R.id.fragmentPreview);
                                if (preview != null) {
                                    missingId = R.id.fragmentTransport;
                                    FragmentContainerView transport = (FragmentContainerView) ViewFinder.findChildView(root, R.id.fragmentTransport);
                                    if (transport != null) {
                                        missingId = R.id.fragmenteEditor;
                                        FragmentContainerView editor = (FragmentContainerView) ViewFinder.findChildView(root, R.id.fragmenteEditor);
                                        if (editor != null) {
                                            missingId = R.id.miniPlayer;
                                            FragmentContainerView miniPlayer = (FragmentContainerView) ViewFinder.findChildView(root, R.id.miniPlayer);
                                            if (miniPlayer != null) {
                                                missingId = R.id.padFragmentSuper;
                                                FragmentContainerView padFragment = (FragmentContainerView) ViewFinder.findChildView(root, R.id.padFragmentSuper);
                                                if (padFragment != null) {
                                                    missingId = R.id.rootCoordinator;
                                                    CoordinatorLayout rootCoordinator = (CoordinatorLayout) ViewFinder.findChildView(root, R.id.rootCoordinator);
                                                    if (rootCoordinator != null) {
                                                        missingId = R.id.toolbar;
                                                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildView(root, R.id.toolbar);
                                                        if (toolbar != null) {
                                                            missingId = R.id.toolbarCustom;
                                                            ViewCustomToolbar customToolbar = (ViewCustomToolbar) ViewFinder.findChildView(root, R.id.toolbarCustom);
                                                            if (customToolbar != null) {
                                                                missingId = R.id.toolbarTitle;
                                                                TextView toolbarTitle = (TextView) ViewFinder.findChildView(root, R.id.toolbarTitle);
                                                                if (toolbarTitle != null) {
                                                                    missingId = R.id.transportBk;
                                                                    FrameLayout transportBackground = (FrameLayout) ViewFinder.findChildView(root, R.id.transportBk);
                                                                    if (transportBackground != null) {
                                                                        // The cast requires the inflated root to be a
                                                                        // ConstraintLayout, or a ClassCastException is
                                                                        // thrown after every lookup has passed.
                                                                        setContentView((ConstraintLayout) root);
                                                                        // Passes the coordinator, mini player, transport
                                                                        // background, custom toolbar, expanded editor,
                                                                        // bottom sheet, toolbar and title in this order,
                                                                        // then null for the ad container and a trailing
                                                                        // integer that differs from the free branch.
                                                                        viewAdContainerBinding = new qh(rootCoordinator, miniPlayer, transportBackground, customToolbar, expandedEditor, bottomSheet, toolbar, toolbarTitle, null, 768);
                                                                        // Leaving the labelled block skips the throw below
                                                                        // and goes on at setBinding.
                                                                        break findViews;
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
                // Reached only when a lookup in the premium chain returned null; missingId holds
                // the ID that failed.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            }
            // Runs only when isPremium returned false, since the premium branch either breaks out
            // or throws.
            View root = getLayoutInflater().inflate(R.layout.activity_super_drums_free, (ViewGroup) null, false);
            int missingId = R.id.appbar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildView(root, R.id.appbar);
            if (appBarLayout != null) {
                missingId = R.id.bottomSheet;
                LinearLayout bottomSheet = (LinearLayout) ViewFinder.findChildView(root, R.id.bottomSheet);
                if (bottomSheet != null) {
                    missingId = R.id.expandedEditor;
                    LinearLayout expandedEditor = (LinearLayout) ViewFinder.findChildView(root, R.id.expandedEditor);
                    if (expandedEditor != null) {
                        missingId = R.id.fragmentDrumSamplePager;
                        FragmentContainerView drumSamplePager = (FragmentContainerView) ViewFinder.findChildView(root, R.id.fragmentDrumSamplePager);
                        if (drumSamplePager != null) {
                            missingId = R.id.fragmentPreview;
                            FragmentContainerView preview = (FragmentContainerView) ViewFinder.findChildView(root, R.id.fragmentPreview);
                            if (preview != null) {
                                missingId = R.id.fragmentTransport;
                                FragmentContainerView transport = (FragmentContainerView) ViewFinder.findChildView(root, R.id.fragmentTransport);
                                if (transport != null) {
                                    missingId = R.id.fragmenteEditor;
                                    FragmentContainerView editor = (FragmentContainerView) ViewFinder.findChildView(root, R.id.fragmenteEditor);
                                    if (editor != null) {
                                        missingId = R.id.miniPlayer;
                                        FragmentContainerView miniPlayer = (FragmentContainerView) ViewFinder.findChildView(root, R.id.miniPlayer);
                                        if (miniPlayer != null) {
                                            missingId = R.id.padFragmentSuper;
                                            FragmentContainerView padFragment = (FragmentContainerView) ViewFinder.findChildView(root, R.id.padFragmentSuper);
                                            if (padFragment != null) {
                                                missingId = R.id.rootCoordinator;
                                                CoordinatorLayout rootCoordinator = (CoordinatorLayout) ViewFinder.findChildView(root, R.id.rootCoordinator);
                                                if (rootCoordinator != null) {
                                                    missingId = R.id.toolbar;
                                                    MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildView(root, R.id.toolbar);
                                                    if (toolbar != null) {
                                                        missingId = R.id.toolbarCustom;
                                                        ViewCustomToolbar customToolbar = (ViewCustomToolbar) ViewFinder.findChildView(root, R.id.toolbarCustom);
                                                        if (customToolbar != null) {
                                                            missingId = R.id.toolbarTitle;
                                                            TextView toolbarTitle = (TextView) ViewFinder.findChildView(root, R.id.toolbarTitle);
                                                            if (toolbarTitle != null) {
                                                                missingId = R.id.transportBk;
                                                                FrameLayout transportBackground = (FrameLayout) ViewFinder.findChildView(root, R.id.transportBk);
                                                                if (transportBackground != null) {
                                                                    // Only the free layout must contain the ad
                                                                    // container; without it, onCreate aborts here even
                                                                    // when every other view exists.
                                                                    missingId = R.id.viewAdContainer;
                                                                    FrameLayout adContainer = (FrameLayout) ViewFinder.findChildView(root, R.id.viewAdContainer);
                                                                    if (adContainer != null) {
                                                                        // Content is set only after every lookup in this
                                                                        // chain has passed, so a failed check never leaves a
                                                                        // partial layout on screen.
                                                                        setContentView((ConstraintLayout) root);
                                                                        // Same argument order as the premium binding, with
                                                                        // the ad container in place of null and a different
                                                                        // trailing integer.
                                                                        viewAdContainerBinding = new qh(rootCoordinator, miniPlayer, transportBackground, customToolbar, expandedEditor, bottomSheet, toolbar, toolbarTitle, adContainer, 512);
                                                                        break findViews;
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
            // Reached only when a lookup in the free chain returned null, with missingId naming
            // the absent view.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // Runs only after setContentView, so the views handed over already belong to the
        // activity's content.
        setBinding(viewAdContainerBinding);
        // The static analytics instance read here must be non-null by this point.
        FirebaseAnalytics firebaseAnalytics = b4_2.f;
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "ActivitySuperDrums");
            bundle.putString("screen_class", "ActivitySuperDrums");
            // The bundle carries the same name for screen_name and screen_class and is passed
            // along with the event name "screen_view".
            firebaseAnalytics.a(bundle, "screen_view");
            return;
        }
        // Thrown only when the analytics field is null; content and binding are already set by
        // then, so the activity fails with its layout in place.
        throw new IllegalStateException("Analytics not initialized. Call initialize() first.");
    }
}
