/*
 * Builds the drum sample screen by inflating the layout, fetching its pager and tab strip,
 * null-checking them and storing them in a binding. Once the view exists, the pager gets a section
 * adapter and a TabPagerMediator links the tabs to it. onCreateView must run first because
 * onViewCreated reads only the binding it stores. A missing child view is reported through
 * ErrorReporter with that view's resource name, and the method then returns null.
 */
package com.sellavo.seqvence.editors.feature_super_editors.drums.drum_panels;

import support.FragmentDrumSamplePagerBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import co.seqvence.seqvence2.pad.free.R;

import com.google.android.gms.internal.measurement.i4_2;
import com.google.android.material.tabs.TabLayout;

import tabs.TabPagerMediator;

import pagers.PagerSectionAdapter;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsLogger;

import errors.ErrorReporter;

public final class FragmentDrumSamplePager extends Fragment {
    public FragmentDrumSamplePagerBinding binding;
    public PagerSectionAdapter samplePagerAdapter;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_drum_sample_pager, viewGroup, false);
        // missingId is updated before each lookup so the error below names the first view that
        // came back null; if the pager is found but the tab strip is not, it names R.id.tabLayout.
        int missingId = R.id.pager;
        ViewPager2 viewPager2 = (ViewPager2) i4_2.i(inflate, R.id.pager);
        if (viewPager2 != null) {
            missingId = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) i4_2.i(inflate, R.id.tabLayout);
            if (tabLayout != null) {
                this.binding = new FragmentDrumSamplePagerBinding((LinearLayout) inflate, viewPager2, tabLayout);
                return (LinearLayout) inflate;
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The adapter is kept in a field and set on the pager before the mediator is attached, so
        // the tabs are linked to a pager that already has its adapter.
        this.samplePagerAdapter = new PagerSectionAdapter(3, this);
        FragmentDrumSamplePagerBinding fragmentDrumSamplePagerBinding = this.binding;
        ViewPager2 viewPager2 = (ViewPager2) fragmentDrumSamplePagerBinding.pager;
        PagerSectionAdapter pagerSectionAdapter = this.samplePagerAdapter;
        viewPager2.setAdapter(pagerSectionAdapter);
        FragmentDrumSamplePagerBinding fragmentDrumSamplePagerBinding2 = this.binding;
        TabLayout tabLayout = (TabLayout) fragmentDrumSamplePagerBinding2.tabLayout;
        FragmentDrumSamplePagerBinding fragmentDrumSamplePagerBinding3 = this.binding;
        new TabPagerMediator(tabLayout, (ViewPager2) fragmentDrumSamplePagerBinding3.pager, new AnalyticsLogger(3)).attach();
    }
}
