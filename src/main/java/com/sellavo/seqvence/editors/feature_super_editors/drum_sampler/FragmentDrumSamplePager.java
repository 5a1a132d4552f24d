/*
 * Shows a ViewPager2 with a TabLayout. onCreateView inflates the layout, checks that both child
 * views exist and stores them in a binding. onViewCreated then gives the pager its adapter and
 * links the tabs to it, reading the binding that onCreateView set earlier in the fragment
 * lifecycle.
 */
package com.sellavo.seqvence.editors.feature_super_editors.drum_sampler;

import adapters.DrumSamplePagerAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import co.seqvence.seqvence2.pad.free.R;

import com.google.android.material.tabs.TabLayout;

import databinding.DrumSamplePagerBinding;

import androidx.fragment.app.Fragment;

import tabconfig.TabConfigurator;

import tabs.TabPagerLinker;

import views.ChildViewFinder;

public final class FragmentDrumSamplePager extends Fragment {
    public DrumSamplePagerBinding binding;
    public DrumSamplePagerAdapter samplePagerAdapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.fragment_drum_sample_pager, group, false);
        // missingId holds the view being looked up at each step, so the exception below names
        // whichever required child was absent: the pager first, then the tab layout.
        int missingId = R.id.pager;
        ViewPager2 viewPager2 = (ViewPager2) ChildViewFinder.find(inflate, R.id.pager);
        if (viewPager2 != null) {
            missingId = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ChildViewFinder.find(inflate, R.id.tabLayout);
            if (tabLayout != null) {
                // The cast requires the layout's root to be a LinearLayout, and that same root is
                // returned as the fragment's view.
                LinearLayout linearLayout = (LinearLayout) inflate;
                this.binding = new DrumSamplePagerBinding(linearLayout, viewPager2, tabLayout, 17);
                return linearLayout;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // A new adapter is built on each view creation, with this fragment passed in, and it
        // receives the same argument, 3, as the tab configurator below.
        this.samplePagerAdapter = new DrumSamplePagerAdapter(3, this);
        ViewPager2 viewPager2 = (ViewPager2) this.binding.pager;
        viewPager2.setAdapter(this.samplePagerAdapter);
        TabLayout tabLayout = (TabLayout) this.binding.tabLayout;
        // Runs after setAdapter, so the tabs are linked to a pager that already has its adapter.
        new TabPagerLinker(tabLayout, (ViewPager2) this.binding.pager, new TabConfigurator(3)).attach();
    }
}
