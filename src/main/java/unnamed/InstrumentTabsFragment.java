package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sellavo.seqvence.editors.view.FlatTabView;

import java.util.Iterator;
import java.util.List;

public final class InstrumentTabsFragment extends Fragment {
    public ArrangementViewHolder binding;
    public SampleFragment sampleFragment;
    public SequencerFragment sequencerFragment;
    public MixerFragment mixerFragment;
    public final ViewModelLazy viewModel;

    public InstrumentTabsFragment() {
        FragmentProviderSwitch firstProvider = new FragmentProviderSwitch(this, (byte) 1);
        FragmentProviderSwitch secondProvider = new FragmentProviderSwitch(firstProvider, (byte) 2);
        LazyValue lazy = Lazies.lazy(SharingMode.NONE, secondProvider);
        ClassReference modelClass = ClassReflection.classOf(InstrumentTabsViewModel.class);
        ViewModelFactoryLambda viewModelFactory = new ViewModelFactoryLambda(lazy, (byte) 6);
        ViewModelFactoryLambda extrasFactory = new ViewModelFactoryLambda(lazy, (byte) 7);
        ArgsFactory argsFactory = new ArgsFactory(this, lazy, (byte) 17);
        this.viewModel = new ViewModelLazy(modelClass, viewModelFactory, argsFactory, extrasFactory);
    }

    public final List getTabViews() {
        return ArrayUtilsKt.listOf(new FlatTabView[] {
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
        int i = R.id.content_frame;
        FrameLayout contentFrame = (FrameLayout) ViewLookup.findChildViewById(inflate, R.id.content_frame);
        if (contentFrame != null) {
            i = R.id.tab1;
            FlatTabView tab1 = (FlatTabView) ViewLookup.findChildViewById(inflate, R.id.tab1);
            if (tab1 != null) {
                i = R.id.tab2;
                FlatTabView tab2 = (FlatTabView) ViewLookup.findChildViewById(inflate, R.id.tab2);
                if (tab2 != null) {
                    i = R.id.tab3;
                    FlatTabView tab3 = (FlatTabView) ViewLookup.findChildViewById(inflate, R.id.tab3);
                    if (tab3 != null) {
                        i = R.id.tab4;
                        FlatTabView tab4 = (FlatTabView) ViewLookup.findChildViewById(inflate, R.id.tab4);
                        if (tab4 != null) {
                            i = R.id.tab5;
                            FlatTabView tab5 = (FlatTabView) ViewLookup.findChildViewById(inflate, R.id.tab5);
                            if (tab5 != null) {
                                i = R.id.tab6;
                                FlatTabView tab6 = (FlatTabView) ViewLookup.findChildViewById(inflate, R.id.tab6);
                                if (tab6 != null) {
                                    i = R.id.tab_a;
                                    FlatTabView tabA = (FlatTabView) ViewLookup.findChildViewById(inflate, R.id.tab_a);
                                    if (tabA != null) {
                                        i = R.id.tab_b;
                                        FlatTabView tabB = (FlatTabView) ViewLookup.findChildViewById(inflate, R.id.tab_b);
                                        if (tabB != null) {
                                            i = R.id.tab_c;
                                            FlatTabView tabC = (FlatTabView) ViewLookup.findChildViewById(inflate, R.id.tab_c);
                                            if (tabC != null) {
                                                i = R.id.tabs_container;
                                                LinearLayout tabsContainer = (LinearLayout) ViewLookup.findChildViewById(inflate, R.id.tabs_container);
                                                if (tabsContainer != null) {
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
        Failures.failWithMessage("Missing required view with ID: ".concat(missingId));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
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
        FragmentRegistry manager = getChildFragmentManager();
        TransactionRecord tx = new TransactionRecord(manager);
        if (!this.sampleFragment.isAdded()) {
            int containerId = ((FrameLayout) binding.contentFrame).getId();
            tx.addOp(containerId, this.sampleFragment, "itero_sample", 1);
        }
        if (!this.sequencerFragment.isAdded()) {
            int containerId = ((FrameLayout) binding.contentFrame).getId();
            tx.addOp(containerId, this.sequencerFragment, "itero_sequencer", 1);
        }
        if (!this.mixerFragment.isAdded()) {
            int containerId = ((FrameLayout) binding.contentFrame).getId();
            tx.addOp(containerId, this.mixerFragment, "itero_mixer", 1);
        }
        tx.commit();
        ((FlatTabView) binding.tabA).setOnClickListener(new TabClickListener(this, (byte) 0));
        ((FlatTabView) binding.tabB).setOnClickListener(new TabClickListener(this, (byte) 1));
        ((FlatTabView) binding.tabC).setOnClickListener(new TabClickListener(this, (byte) 2));
        Iterator it = getTabViews().iterator();
        int i = 0;
        while (it.hasNext()) {
            Object item = it.next();
            int index = i;
            i++;
            if (index < 0) {
                ArrayUtilsKt.throwCountOverflow();
                throw null;
            }
            FlatTabView tabView = (FlatTabView) item;
            tabView.setOnClickListener(new ClickHandler(this, index, (byte) 0));
        }
        EventChannel firstEvents = getViewModel().firstEvents;
        LifecycleHolder viewLifecycleOwner = getViewLifecycleOwner();
        firstEvents.observe(viewLifecycleOwner, new ObserverAdapter(new ChangeHandler(this, (byte) 0), (byte) 19));
        EventChannel secondEvents = getViewModel().secondEvents;
        LifecycleHolder viewLifecycleOwner2 = getViewLifecycleOwner();
        secondEvents.observe(viewLifecycleOwner2, new ObserverAdapter(new ChangeHandler(this, (byte) 1), (byte) 19));
    }
}
