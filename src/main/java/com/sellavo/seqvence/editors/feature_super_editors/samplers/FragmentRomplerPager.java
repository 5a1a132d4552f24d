/*
 * Shows a tabbed pager. onCreateView inflates through PagerBinding and returns its root.
 * onViewCreated sets a SuperPagerAdapter built from 1 and this fragment on the pager, then
 * attaches a TabMediator that ties the tabs to it.
 */
package com.sellavo.seqvence.editors.feature_super_editors.samplers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.Fragment;
import unnamed.PagerBinding;
import unnamed.SuperPagerAdapter;
import unnamed.TabConfigStrategy;
import unnamed.TabMediator;

public final class FragmentRomplerPager extends Fragment {
  /**
   * Set in onCreateView and read in onViewCreated, which the fragment lifecycle calls afterwards.
   */
  public PagerBinding binding;

  public SuperPagerAdapter synthPagerAdapter;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = PagerBinding.inflate(inflater, container);
    // PagerBinding.inflate's cast fails with ClassCastException if the pager layout's root is
    // ever changed from a LinearLayout.
    return binding.root;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    // This first argument (1 here) and the TabConfigStrategy number are the only values that set
    // this fragment apart from the other pager fragments, which pass 0, 2 and 3.
    synthPagerAdapter = new SuperPagerAdapter(1, FragmentRomplerPager.this);
    {
      PagerBinding pagerBinding = binding;
      ViewPager2 viewPager2 = pagerBinding.pager;
      viewPager2.setAdapter(synthPagerAdapter);
    }
    {
      PagerBinding tabBinding = binding;
      TabLayout tabLayout = tabBinding.tabs;
      PagerBinding pagerBinding = binding;
      ViewPager2 viewPager2 = pagerBinding.pager;
      // The adapter is set before the mediator is attached, so the tabs are joined to a pager that
      // already has its pages.
      TabConfigStrategy tabConfigStrategy = new TabConfigStrategy(17);
      new TabMediator(tabLayout, viewPager2, tabConfigStrategy).attach();
    }
  }
}
