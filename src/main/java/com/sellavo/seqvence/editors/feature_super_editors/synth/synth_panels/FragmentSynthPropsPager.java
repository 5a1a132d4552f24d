/*
 * A third copy of the pager fragment pattern, used by the synth panels. onCreateView stores the
 * inflated binding, and onViewCreated uses it to put a PagerSectionAdapter built from 2 and this
 * fragment into the ViewPager2. It then attaches a TabPagerMediator that joins the TabLayout to
 * the pager, with a TabConfigurator built from 20.
 */
package com.sellavo.seqvence.editors.feature_super_editors.synth.synth_panels;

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

public final class FragmentSynthPropsPager extends Fragment {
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
        // onViewCreated relies on binding being set, which holds because the fragment lifecycle
        // calls onCreateView first.
        synthPagerAdapter = new PagerSectionAdapter(2, this);

        ((ViewPager2) binding.viewPager).setAdapter(synthPagerAdapter);

        new TabPagerMediator(
                (TabLayout) binding.tabLayout,
                (ViewPager2) binding.viewPager,
                new TabConfigurator(20))
                .attach();
    }
}
