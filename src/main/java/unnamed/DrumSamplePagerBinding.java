package unnamed;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** The views of the drum pads' pager (FragmentDrumSamplePager): the pager and its tabs. */
public final class DrumSamplePagerBinding {
    public final LinearLayout root;
    public final ViewPager2 pager;
    public final TabLayout tabLayout;
    public final int kind;

    public DrumSamplePagerBinding(LinearLayout root, ViewPager2 pager, TabLayout tabLayout, int kind) {
        this.root = root;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.kind = kind;
    }
}
