/*
 * Shows one module's settings as a five-tab pager. onCreateView inflates the layout and binds the
 * pager and tab strip. onViewCreated builds the adapter from the "module_id", "trackIndex" and
 * "colorIndex" arguments, restores the last tab saved in AppSettings for the module's instrument,
 * and registers a page listener built from those settings and that instrument id. It then links
 * the tab strip to the pager. binding lives only from onCreateView to onDestroyView, and
 * onViewCreated relies on it being set.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public final class ModulePagerFragment2 extends Fragment {
    public FragmentModulePagerBinding binding;
    public SynthPagerAdapter pagerAdapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rooted = inflater.inflate(R.layout.fragment_module_pager, container, false);
        // i tracks the ID being looked up, so the failure message names the first view that is
        // missing; it moves to tabs only after pager is found.
        int i = R.id.pager;
        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rooted, R.id.pager);
        if (pager != null) {
            i = R.id.tabs;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rooted, R.id.tabs);
            if (tabs != null) {
                FrameLayout frameLayout = (FrameLayout) rooted;
                this.binding = new FragmentModulePagerBinding(frameLayout, pager, tabs, (byte) 11, false);
                Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");
                return frameLayout;
            }
        }
        // Reached when either child view is absent from the inflated layout.
        ThrowHelper.fail("Missing required view with ID: ".concat(rooted.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, every checkNotNull on binding throws until onCreateView runs again.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // requireArguments throws if the fragment was created without arguments.
        int moduleId = requireArguments().getInt("module_id");
        int trackIndex = requireArguments().getInt("trackIndex");
        this.pagerAdapter = new SynthPagerAdapter(this, moduleId, trackIndex, requireArguments().getInt("colorIndex"));
        FragmentModulePagerBinding fragmentModulePagerBinding = this.binding;
        Intrinsics.checkNotNull(fragmentModulePagerBinding);
        ViewPager2 viewPager22 = (ViewPager2) fragmentModulePagerBinding.pager;
        SynthPagerAdapter synthPagerAdapter = this.pagerAdapter;
        if (synthPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("synthPagerAdapter");
            throw null;
        }
        viewPager22.setAdapter(synthPagerAdapter);
        AppSettings settings = AppContainer.getInstance().settings;
        Instrument instrument = AppContainer.getInstance().registry.instruments.find(requireArguments().getInt("module_id"));
        // With no matching instrument the id falls back to -1, and that value is still used as the
        // settings key below.
        int instrumentId = instrument != null ? instrument.getId() : -1;
        int lastTab = settings.getLastTab(instrumentId);
        // Only a saved tab from 0 to 4 is applied, which matches the five titles below; a saved 7,
        // for example, leaves the pager on page 0.
        if (lastTab >= 0) {
            if (this.pagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("synthPagerAdapter");
                throw null;
            }
            if (lastTab < 5) {
                FragmentModulePagerBinding fragmentModulePagerBinding2 = this.binding;
                Intrinsics.checkNotNull(fragmentModulePagerBinding2);
                ((ViewPager2) fragmentModulePagerBinding2.pager).setCurrentItem(lastTab, false);
            }
        }
        FragmentModulePagerBinding fragmentModulePagerBinding3 = this.binding;
        Intrinsics.checkNotNull(fragmentModulePagerBinding3);
        ((ViewPager2) fragmentModulePagerBinding3.pager).registerOnPageChangeCallback(new PageChangeListener(settings, instrumentId, (byte) 3));
        List tabTitles = CollectionsKt.listOf(new String[]{"Quick", "Osc", "Amp", "Flt", "Misc"});
        FragmentModulePagerBinding fragmentModulePagerBinding4 = this.binding;
        Intrinsics.checkNotNull(fragmentModulePagerBinding4);
        TabLayout tabLayout = (TabLayout) fragmentModulePagerBinding4.tabs;
        FragmentModulePagerBinding fragmentModulePagerBinding5 = this.binding;
        Intrinsics.checkNotNull(fragmentModulePagerBinding5);
        ViewPager2 viewPager23 = (ViewPager2) fragmentModulePagerBinding5.pager;
        // attach must come after setAdapter, because TabLayoutMediator reads the pager's adapter
        // when it is attached and throws if there is none.
        new TabLayoutMediator(tabLayout, viewPager23, new ItemIconArrayAdapter(tabTitles, (byte) 3)).attach();
    }
}
