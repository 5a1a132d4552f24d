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
 * Hosts the rompler tab pager. It is identical to the sampler pager except for the adapter and
 * tab-strategy constructor arguments.
 */
public final class FragmentRomplerPager extends Fragment {

    public PagerTabsBinding binding;
    public SynthPagerAdapter pagerAdapter;

    // Inflates the pager layout and returns its root view
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is stored here and read in onViewCreated, which runs only after this method
        // returns.
        binding = PagerTabsBinding.inflate(inflater, container);
        return (LinearLayout) binding.root;
    }

    // This method is called after the fragment's UI is created, allowing setup tasks to be performed
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Initialize the rompler pager adapter and set it to the ViewPager
        pagerAdapter = new SynthPagerAdapter(1, this);

        ((ViewPager2) binding.pager).setAdapter(pagerAdapter);

        // Initialize tab mediator to sync TabLayout and ViewPager2
        TabConfigurator tabStrategy = new TabConfigurator(3); // Connect the tabs with the pages
        // Must follow setAdapter, because TabLayoutMediator.attach throws IllegalStateException
        // when the ViewPager2 has no adapter yet.
        new TabLayoutMediator((TabLayout) binding.tabs, (ViewPager2) binding.pager, tabStrategy).attach();
    }
}
