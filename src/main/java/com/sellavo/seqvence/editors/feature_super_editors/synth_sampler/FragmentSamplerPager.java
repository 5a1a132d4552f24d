package com.sellavo.seqvence.editors.feature_super_editors.synth_sampler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import binding.PagerTabsBinding;

import pager.SynthPagerAdapter;

import tabs.TabConfigurator;

/**
 * Same layout and adapter class as the rompler pager. Only the values passed to SynthPagerAdapter
 * and TabConfigurator differ.
 */
public final class FragmentSamplerPager extends Fragment {

    public PagerTabsBinding binding;
    public SynthPagerAdapter pagerAdapter;

    // Inflates the pager layout and returns its root view
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because onViewCreated, called after this returns, reads the pager and
        // tabs from it.
        binding = PagerTabsBinding.inflate(inflater, container);
        return (LinearLayout) binding.root;
    }

    // This method is called after the fragment's UI is created, allowing setup tasks to be performed
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Initialize the sampler pager adapter and set it to the ViewPager
        pagerAdapter = new SynthPagerAdapter(2, this);

        ((ViewPager2) binding.pager).setAdapter(pagerAdapter);

        // Initialize tab mediator to sync TabLayout and ViewPager2
        TabConfigurator tabStrategy = new TabConfigurator(4); // Connect the tabs with the pages
        // Order matters: attach requires an adapter already set on the pager, or TabLayoutMediator
        // throws IllegalStateException.
        new TabLayoutMediator((TabLayout) binding.tabs, (ViewPager2) binding.pager, tabStrategy).attach();
    }
}
