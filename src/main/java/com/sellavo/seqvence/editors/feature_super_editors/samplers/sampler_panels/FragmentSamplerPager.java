/*
 * Has the same shape as FragmentRomplerPager but passes different values. The binding inflated in
 * onCreateView is kept so that onViewCreated can reach the pager and tabs. There it installs a
 * PagerSectionAdapter built from 1 and this fragment, then attaches a TabPagerMediator built with
 * a TabConfigurator of 10.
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

public final class FragmentSamplerPager extends Fragment {
    public PagerSectionAdapter synthPagerAdapter;

    public PagerLayoutBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        binding = PagerLayoutBinding.inflate(inflater, container);
        return (LinearLayout) binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The pager gets its adapter first, and only then is the mediator attached over the tabs
        // and pager.
        synthPagerAdapter = new PagerSectionAdapter(1, this);

        ((ViewPager2) binding.viewPager).setAdapter(synthPagerAdapter);

        new TabPagerMediator(
                (TabLayout) binding.tabLayout,
                (ViewPager2) binding.viewPager,
                new TabConfigurator(10))
                .attach();
    }
}
