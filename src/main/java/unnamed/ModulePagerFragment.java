/*
 * Inflates a view holding a ViewPager2 and a TabLayout and wraps both in a binding. It then gives
 * the pager a SynthPagerAdapter built from the fragment's module_id, trackIndex and colorIndex
 * arguments. The binding is created in onCreateView, read in onViewCreated and cleared in
 * onDestroyView, so it is only usable between those calls. The first page comes from saved tab
 * preferences keyed by the instrument's type id. A PagerCallback built from the same preferences
 * and type id is registered on the pager, and a mediator labels the tabs from a fixed title list.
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

public final class ModulePagerFragment extends Fragment {

    public FragmentProjectsBinding binding;

    public SynthPagerAdapter pagerAdapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewgroup, Bundle bundle) {
        final View root = inflater.inflate(2131492996, viewgroup, false);

        int i;
        // The labelled block records which required child was missing. The pager is checked before
        // the tab layout, and the message below names the resource of whichever id failed.
        label0:
        {
            final ViewPager2 pager = (ViewPager2) ViewLookup.findChildViewById(root, 2131297105);
            if (pager != null) {
                final TabLayout tabLayout = (TabLayout) ViewLookup.findChildViewById(root, 2131297278);
                if (tabLayout != null) {
                    final FrameLayout layout = (FrameLayout) root;
                    binding = new FragmentProjectsBinding(layout, pager, tabLayout, (byte) 10);
                    return layout;
                }
                i = 2131297278;
                break label0;
            }
            i = 2131297105;
        }

        // Reached only when a required child view is absent. The message carries the missing
        // view's resource name.
        ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding releases the destroyed view hierarchy. The field stays null until
        // the next onCreateView.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Dereferences the argument so a null view fails at once.
        view.getClass();

        final int moduleId = requireArguments().getInt("module_id");
        pagerAdapter = new SynthPagerAdapter(this, moduleId, requireArguments().getInt("trackIndex"), requireArguments().getInt("colorIndex"));
        final FragmentProjectsBinding binding = this.binding;
        binding.getClass();
        final ViewPager2 pager = (ViewPager2) binding.primaryView;
        final SynthPagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter == null) {
            AppUtils.throwUninitialized("synthPagerAdapter");
            throw null;
        } else {
            pager.setAdapter(pagerAdapter);
            final LastTabPreferences config = AppRuntime.get().lastTabs;
            // The instrument is looked up by the same module_id argument. When none is found, -1
            // is used as the preference key.
            final Instrument instrument = AppRuntime.get().session.instruments.findById(requireArguments().getInt("module_id"));
            int typeId;
            if (instrument != null) {
                typeId = instrument.getTypeId();
            } else {
                typeId = -1;
            }
            // A negative saved tab means none is stored, so the pager keeps its default page.
            final int lastTab = config.getLastTab(typeId);
            if (lastTab >= 0) {
                final SynthPagerAdapter synthPagerAdapter = this.pagerAdapter;
                if (synthPagerAdapter == null) {
                    AppUtils.throwUninitialized("synthPagerAdapter");
                    throw null;
                }
                // Only indexes 0 to 3 are restored, matching the four titles below. For example, a
                // saved tab of 2 jumps straight to the third page, and false turns off smooth
                // scrolling.
                if (lastTab < 4) {
                    ((ViewPager2) binding.primaryView).setCurrentItem(lastTab, false);
                }
            }
            ((ViewPager2) binding.primaryView).a(new PagerCallback(config, typeId, (byte) 1));
            // Titles are matched to pages by position. The third is an empty string, so that tab
            // shows no text.
            final List titles = CollectionUtils.listOf(new String[]{"Quick", "Sample", "", "Misc"});
            final TabLayout layout = (TabLayout) binding.secondaryView;
            final ViewPager2 pagerView = (ViewPager2) binding.primaryView;
            final TabTitleConfigurer strategy = new TabTitleConfigurer(titles, (byte) 1);
            // attach runs after the adapter is set, linking tab selection with pager paging.
            new TabPagerMediator(layout, pagerView, strategy).attach();
        }
    }
}
