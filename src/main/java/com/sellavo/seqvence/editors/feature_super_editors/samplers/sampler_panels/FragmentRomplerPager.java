/*
 * Shows a ViewPager2 with a TabLayout in a fragment. onCreateView inflates PagerLayoutBinding and
 * keeps it, and onViewCreated, which the fragment lifecycle runs after it, reads that binding. It
 * installs a PagerSectionAdapter built from 0 and this fragment, then attaches a TabPagerMediator
 * over the tab layout, the pager and a TabConfigurator built from 9.
 */
package com.sellavo.seqvence.editors.feature_super_editors.samplers.sampler_panels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import d7.TabConfigurator;

import ea.TabPagerMediator;

import h5.PagerSectionAdapter;

import androidx.fragment.app.Fragment;

import t8.PagerLayoutBinding;

public final class FragmentRomplerPager extends Fragment {

    public PagerSectionAdapter synthPagerAdapter;
    public PagerLayoutBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because onViewCreated later reads viewPager and tabLayout from it.
        binding = PagerLayoutBinding.inflate(inflater, container);
        return (LinearLayout) binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        synthPagerAdapter = new PagerSectionAdapter(0, this);

        ((ViewPager2) binding.viewPager).setAdapter(synthPagerAdapter);

        new TabPagerMediator(
                (TabLayout) binding.tabLayout,
                (ViewPager2) binding.viewPager,
                new TabConfigurator(9))
                .attach();
    }

}
