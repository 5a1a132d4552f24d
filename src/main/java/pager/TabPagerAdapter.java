package pager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The pager adapter of the older tabbed screens: each tab a fragment, its title shown by the
 * pager's tab strip.
 */
public abstract class TabPagerAdapter extends FragmentPagerAdapter {

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public TabPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
