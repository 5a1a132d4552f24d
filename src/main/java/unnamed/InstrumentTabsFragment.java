/*
 * Hosts a tab screen: onCreateView inflates the layout and builds the binding, then onViewCreated
 * attaches three child fragments to one content frame, wires six track tabs and three pattern tabs
 * to the view model, and observes the view model's selections to mark the active tabs. The binding
 * is only valid between onCreateView and onDestroyView, so getTabViews and the observers depend on
 * a live view. Selection state lives in the view model, so it outlasts view recreation while the
 * binding does not.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.view.FlatTabView;

import java.util.Iterator;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Reflection;

/**
 * Itero: six instrument tabs (the project's first six tracks), the patterns A, B and C of the
 * selected one, and its sound line, step grid and volume (SampleFragment, SequencerFragment,
 * MixerFragment).
 */
public final class InstrumentTabsFragment extends Fragment {
    public ArrangementViewHolder binding;
    public SampleFragment sampleFragment;
    public SequencerFragment sequencerFragment;
    public MixerFragment mixerFragment;
    /**
     * Resolves the view model lazily from this fragment's own store, factory and creation extras,
     * so the first getViewModel call, not construction, creates or fetches the instance.
     */
    public final ViewModelLazy viewModel;

    public InstrumentTabsFragment() {
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(InstrumentTabsViewModel.class), () -> getViewModelStore(),
                () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
    }

    /**
     * The fixed order tab1 to tab6 makes list position the track index used by the click handlers
     * and the selection observer; it dereferences binding, so it throws if called while no view
     * exists.
     */
    public final List getTabViews() {
        return Arrays.asList(new FlatTabView[] {
            (FlatTabView) binding.tab1, (FlatTabView) binding.tab2, (FlatTabView) binding.tab3,
            (FlatTabView) binding.tab4, (FlatTabView) binding.tab5, (FlatTabView) binding.tab6
        });
    }

    public final InstrumentTabsViewModel getViewModel() {
        return (InstrumentTabsViewModel) this.viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_instrument_tabs, container, false);
        // i holds the ID of the view about to be looked up, so when a lookup returns null the
        // exception below names the first missing view.
        int i = R.id.content_frame;
        FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.content_frame);
        if (contentFrame != null) {
            i = R.id.tab1;
            FlatTabView tab1 = (FlatTabView) ViewBindings.findChildViewById(inflate, R.id.tab1);
            if (tab1 != null) {
                i = R.id.tab2;
                FlatTabView tab2 = (FlatTabView) ViewBindings.findChildViewById(inflate, R.id.tab2);
                if (tab2 != null) {
                    i = R.id.tab3;
                    FlatTabView tab3 = (FlatTabView) ViewBindings.findChildViewById(inflate, R.id.tab3);
                    if (tab3 != null) {
                        i = R.id.tab4;
                        FlatTabView tab4 = (FlatTabView) ViewBindings.findChildViewById(inflate, R.id.tab4);
                        if (tab4 != null) {
                            i = R.id.tab5;
                            FlatTabView tab5 = (FlatTabView) ViewBindings.findChildViewById(inflate, R.id.tab5);
                            if (tab5 != null) {
                                i = R.id.tab6;
                                FlatTabView tab6 = (FlatTabView) ViewBindings.findChildViewById(inflate, R.id.tab6);
                                if (tab6 != null) {
                                    i = R.id.tab_a;
                                    FlatTabView tabA = (FlatTabView) ViewBindings.findChildViewById(inflate, R.id.tab_a);
                                    if (tabA != null) {
                                        i = R.id.tab_b;
                                        FlatTabView tabB = (FlatTabView) ViewBindings.findChildViewById(inflate, R.id.tab_b);
                                        if (tabB != null) {
                                            i = R.id.tab_c;
                                            FlatTabView tabC = (FlatTabView) ViewBindings.findChildViewById(inflate, R.id.tab_c);
                                            if (tabC != null) {
                                                i = R.id.tabs_container;
                                                LinearLayout tabsContainer = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.tabs_container);
                                                if (tabsContainer != null) {
                                                    // The inflated root is itself the LinearLayout that
                                                    // the binding keeps as its root.
                                                    LinearLayout root = (LinearLayout) inflate;
                                                    this.binding = new ArrangementViewHolder(root, contentFrame, tab1, tab2, tab3, tab4, tab5, tab6, tabA, tabB, tabC);
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment holds no views after its view is torn down, since the fragment
        // itself can live on without one.
        binding = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Children are looked up by tag first so that instances the child FragmentManager already
        // restored, as after a configuration change, are reused instead of duplicated; a tagged
        // fragment of the wrong type is treated as absent.
        Fragment sampleTag = getChildFragmentManager().findFragmentByTag("itero_sample");
        SampleFragment sampleFragment = sampleTag instanceof SampleFragment ? (SampleFragment) sampleTag : null;
        if (sampleFragment == null) {
            sampleFragment = new SampleFragment();
        }
        this.sampleFragment = sampleFragment;
        Fragment seqTag = getChildFragmentManager().findFragmentByTag("itero_sequencer");
        SequencerFragment sequencerFragment = seqTag instanceof SequencerFragment ? (SequencerFragment) seqTag : null;
        if (sequencerFragment == null) {
            sequencerFragment = new SequencerFragment();
        }
        this.sequencerFragment = sequencerFragment;
        Fragment mixerTag = getChildFragmentManager().findFragmentByTag("itero_mixer");
        MixerFragment mixerFragment = mixerTag instanceof MixerFragment ? (MixerFragment) mixerTag : null;
        if (mixerFragment == null) {
            mixerFragment = new MixerFragment();
        }
        this.mixerFragment = mixerFragment;
        // Only fragments not yet added go into the transaction, all three into the same content
        // frame under the tags used for lookup above; changing a tag in one place and not the
        // other creates duplicates on recreation.
        FragmentTransaction tx = getChildFragmentManager().beginTransaction();
        if (!this.sampleFragment.isAdded()) {
            int containerId = ((FrameLayout) binding.contentFrame).getId();
            tx.add(containerId, this.sampleFragment, "itero_sample");
        }
        if (!this.sequencerFragment.isAdded()) {
            int containerId = ((FrameLayout) binding.contentFrame).getId();
            tx.add(containerId, this.sequencerFragment, "itero_sequencer");
        }
        if (!this.mixerFragment.isAdded()) {
            int containerId = ((FrameLayout) binding.contentFrame).getId();
            tx.add(containerId, this.mixerFragment, "itero_mixer");
        }
        // commit schedules the transaction rather than running it at once, so the children are not
        // yet attached when this method returns.
        tx.commit();
        ((FlatTabView) binding.tabA).setOnClickListener(v -> getViewModel().selectPattern(0));
        ((FlatTabView) binding.tabB).setOnClickListener(v -> getViewModel().selectPattern(1));
        ((FlatTabView) binding.tabC).setOnClickListener(v -> getViewModel().selectPattern(2));
        // Each tab's handler gets its list position, 0 to 5, copied into index before i advances;
        // the trailing byte 0 is passed unchanged to ClickHandler.
        Iterator it = getTabViews().iterator();
        int i = 0;
        while (it.hasNext()) {
            Object item = it.next();
            int index = i;
            i++;
            FlatTabView tabView = (FlatTabView) item;
            tabView.setOnClickListener(new ClickHandler(this, index, (byte) 0));
        }
        // The selected instrument tab and pattern tab are shown active; the tabs carry the tracks'
        // names.
        getViewModel().selectedTab.observe(getViewLifecycleOwner(), value -> {
            // For each of the six positions the track at that index in the sequencer's track
            // manager names the tab, or it is blank when there is none; only the tab whose index
            // equals the selected value is active, so value 2 activates tab3 alone, and a null
            // value leaves all six inactive.
            List tabs = getTabViews();
            for (int index = 0; index < tabs.size(); index++) {
                CombTrack track = GrooveboxController.get().sequencerState.trackManager.getTrackAt(index);
                ((FlatTabView) tabs.get(index)).setText(track != null ? track.name : "");
                ((FlatTabView) tabs.get(index)).setActive(value != null && (Integer) value == index);
            }
        });
        getViewModel().selectedPattern.observe(getViewLifecycleOwner(), value -> {
            // Same rule for patterns: value 0, 1 or 2 activates A, B or C, matching the indexes
            // their click listeners pass to selectPattern.
            List tabs = Arrays.asList(binding.tabA, binding.tabB, binding.tabC);
            for (int index = 0; index < tabs.size(); index++) {
                ((FlatTabView) tabs.get(index)).setActive(value != null && (Integer) value == index);
            }
        });
    }
}
