package com.sellavo.seqvence.editors.feature_super_editors.synth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.sellavo.seqvence.R;

import androidx.fragment.app.Fragment;
import unnamed.Check;
import unnamed.ClassReference;
import unnamed.ClassReferences;
import unnamed.EventHandler;
import unnamed.EventLiveData;
import unnamed.FragmentProducer;
import unnamed.Lazies;
import unnamed.LazyMode;
import unnamed.LazyOwnerProducer;
import unnamed.LazyValue;
import unnamed.LifecycleProvider;
import unnamed.ObserverAdapter;
import unnamed.OwnerProducer;
import unnamed.SynthContainerBinding;
import unnamed.SynthViewModel;
import unnamed.ViewLookup;
import androidx.lifecycle.ViewModelLazy;
import unnamed.ViewModelFactoryProducer;

/**
 * Hosts the synth editor and settings containers and reacts to SynthViewModel events for as long
 * as its view exists.
 */
public final class FragmentSynthContainer extends Fragment {

  public final ViewModelLazy viewModelDelegate;

  public SynthContainerBinding binding;

  /**
   * The owner is produced through Lazies.lazy, so building the fragment does not resolve it. The
   * store, extras and factory producers all share that one lazy owner, so they resolve against the
   * same owner.
   */
  public FragmentSynthContainer() {
    FragmentProducer ownerProducer = new FragmentProducer(1, FragmentSynthContainer.this);
    LazyValue owner = Lazies.lazy(LazyMode.NONE, new LazyOwnerProducer(0, ownerProducer));
    ClassReference viewModelClass = ClassReferences.getOrCreateKotlinClass(SynthViewModel.class);
    OwnerProducer storeProducer = new OwnerProducer(owner, 2);
    OwnerProducer extrasProducer = new OwnerProducer(owner, 3);
    ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer(this, owner, 1);
    this.viewModelDelegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Both containers must be present in the layout. A null return skips onViewCreated, so the
    // event observer is never registered.
    View view = inflater.inflate(R.layout.synth_container, container, false);
    int _id_editorFragment = R.id.editorFragment;
    FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewLookup.findChildViewById(view, _id_editorFragment);
    if (fragmentContainerView == null) {
      Check.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(_id_editorFragment)));
      return null;
    }
    int _id_settingFragment = R.id.settingFragment;
    FragmentContainerView fragmentContainerView1 = (FragmentContainerView) ViewLookup.findChildViewById(view, _id_settingFragment);
    if (fragmentContainerView1 == null) {
      Check.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(_id_settingFragment)));
      return null;
    }
    LinearLayout linearLayout = (LinearLayout)view;
    this.binding = new SynthContainerBinding(linearLayout, 10, fragmentContainerView);
    return linearLayout;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    // The view model is first fetched here, after the view exists.
    EventLiveData events = ((SynthViewModel) viewModelDelegate.getValue()).events;
    LifecycleProvider viewLifecycleOwner = getViewLifecycleOwner();

    EventHandler eventHandler = new EventHandler(10, this);
    // The subscription is bound to the view lifecycle, not the fragment's. A view that is
    // destroyed and recreated then has a single observer, not one added each time.
    events.observe(viewLifecycleOwner, new ObserverAdapter(eventHandler, 8));
  }

}
