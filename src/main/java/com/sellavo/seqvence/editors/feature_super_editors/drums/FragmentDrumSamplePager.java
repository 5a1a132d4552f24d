/*
 * Shows a tabbed pager. onCreateView inflates the layout, requires a ViewPager2 and a TabLayout in
 * it, and keeps both in binding. onViewCreated then gives the pager a SuperPagerAdapter built from
 * 0 and this fragment, and links the tabs to the pager through a TabMediator. The fragment
 * lifecycle calls onCreateView first, and onViewCreated depends on binding already being set.
 */
package com.sellavo.seqvence.editors.feature_super_editors.drums;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.sellavo.seqvence.R;
import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;
import unnamed.DrumSamplePagerBinding;
import unnamed.SuperPagerAdapter;
import unnamed.TabConfigStrategy;
import unnamed.TabMediator;
import unnamed.TaggedDispatcher;

public final class FragmentDrumSamplePager extends Fragment {
  /**
   * Set in onCreateView once both required views are found; it stays unset if either lookup fails.
   */
  public DrumSamplePagerBinding binding;

  public SuperPagerAdapter samplePagerAdapter;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.drum_sample_pager, container, false);
    int _id_pager = R.id.pager;
    ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, _id_pager);
    if (pager == null) {
      TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(_id_pager)));
      // If throwNullPointer returns, the fragment ends up with no view, and the lifecycle then
      // skips onViewCreated.
      return null;
    }
    int _id_tabLayout = R.id.tabLayout;
    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, _id_tabLayout);
    if (tabLayout == null) {
      TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(_id_tabLayout)));
      return null;
    }
    // The layout root must be a LinearLayout, otherwise this cast throws a ClassCastException.
    LinearLayout linearLayout = (LinearLayout)view;
    this.binding = new DrumSamplePagerBinding(linearLayout, pager, tabLayout, 10);
    return linearLayout;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    // A new adapter is made on every view creation, so a recreated view never reuses the adapter
    // of a destroyed one.
    samplePagerAdapter = new SuperPagerAdapter(0, FragmentDrumSamplePager.this);
    {
      DrumSamplePagerBinding pagerBinding = binding;
      ViewPager2 viewPager2 = pagerBinding.pager;
      viewPager2.setAdapter(samplePagerAdapter);
    }
    {
      DrumSamplePagerBinding tabBinding = binding;
      TabLayout tabLayout = tabBinding.tabLayout;
      DrumSamplePagerBinding pagerBinding = binding;
      ViewPager2 viewPager2 = pagerBinding.pager;
      // The adapter is already on the pager here, so the mediator is attached to a pager that has
      // its pages.
      TabConfigStrategy tabConfigStrategy = new TabConfigStrategy(15);
      new TabMediator(tabLayout, viewPager2, tabConfigStrategy).attach();
    }
  }
}
