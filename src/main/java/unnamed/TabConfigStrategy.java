package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Names the tabs of an instrument panels' pager: strategy 15 the drums', 17 the rompler's, 18 the
 * sampler's, 27 the synth's; each title is the page's that SuperPagerAdapter shows there.
 */
public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;

    public TabConfigStrategy(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        int adapterKind = kind == 15 ? 0 : kind == 17 ? 1 : kind == 18 ? 2 : 3;
        tab.setText(SuperPagerAdapter.titles(adapterKind).get(position));
    }
}
