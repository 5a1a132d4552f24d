/*
 * Inflates a layout with two fragment containers and requires both of them, keeping the layout
 * root and the editor container in a SynthContainerBinding. The constructor only prepares a
 * ViewModelLazy, so the SynthViewModel is first fetched in onViewCreated. There, the view model's
 * event channel is observed with the view's lifecycle owner rather than the fragment itself, and
 * an EventHandler given this fragment receives the events.
 */
package com.sellavo.seqvence.editors.feature_super_editors.synth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import com.sellavo.seqvence.R;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import unnamed.ArgsFactory;
import unnamed.EventChannel;
import unnamed.EventHandler;
import unnamed.FragmentProducer;
import unnamed.ObserverAdapter;
import unnamed.OwnerProducer;
import unnamed.SynthContainerBinding;
import unnamed.SynthViewModel;
import unnamed.TaggedDispatcher;
import unnamed.ViewModelFactoryLambda;

/**
 * Hosts the synth's keyboard (editorFragment: FragmentPadK, named in its layout) and the settings
 * container (the synth properties pager's place). Its view model, SynthViewModel, is its knob
 * pages': the container shows what they learn (a CC mapped to a knob's parameter).
 */
public final class FragmentSynthContainer extends Fragment {

  /**
   * Assigned in onCreateView; it keeps the root and the editor container, while the settings
   * container is only checked for presence.
   */
  public SynthContainerBinding binding;

  /**
   * Nothing is created until getValue() is first called; the instance then comes from the store,
   * factory and extras producers built in the constructor.
   */
  public final ViewModelLazy viewModelDelegate;

  public FragmentSynthContainer() {
    FragmentProducer ownerProducer = new FragmentProducer(FragmentSynthContainer.this, (byte) 1);
    // LazyThreadSafetyMode.NONE adds no locking, so this owner must be resolved on a single
    // thread, the one that runs the fragment lifecycle callbacks.
    Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducer(ownerProducer, (byte) 0));
    KClass viewModelClass = JvmClassMappingKt.getKotlinClass(SynthViewModel.class);
    ViewModelFactoryLambda storeProducer = new ViewModelFactoryLambda(owner, (byte) 2);
    ViewModelFactoryLambda extrasProducer = new ViewModelFactoryLambda(owner, (byte) 3);
    ArgsFactory factoryProducer = new ArgsFactory(this, owner, (byte) 1);
    // ViewModelLazy receives producers rather than values, so the owner is resolved only on first
    // access, which happens in onViewCreated.
    this.viewModelDelegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Both containers must be present in the layout.
    View view = inflater.inflate(R.layout.synth_container, container, false);
    int _id_editorFragment = R.id.editorFragment;
    FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, _id_editorFragment);
    if (fragmentContainerView == null) {
      TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(_id_editorFragment)));
      return null;
    }
    // The settings container is looked up only to fail early if it is absent; it is not passed to
    // the binding below.
    int _id_settingFragment = R.id.settingFragment;
    FragmentContainerView fragmentContainerView1 = (FragmentContainerView) ViewBindings.findChildViewById(view, _id_settingFragment);
    if (fragmentContainerView1 == null) {
      TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(_id_settingFragment)));
      return null;
    }
    // The layout root must be a LinearLayout, otherwise this cast throws a ClassCastException.
    LinearLayout linearLayout = (LinearLayout)view;
    this.binding = new SynthContainerBinding(linearLayout, fragmentContainerView);
    return linearLayout;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    // First use of viewModelDelegate, so this line creates or retrieves the SynthViewModel.
    EventChannel events = ((SynthViewModel) viewModelDelegate.getValue()).events;
    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();

    // The handler is given this fragment and wrapped in an ObserverAdapter before it is
    // registered.
    EventHandler eventHandler = new EventHandler(10, this);
    // Observing with the view's lifecycle owner ties the observer to the view, and each
    // onViewCreated call registers a new observer.
    events.observe(viewLifecycleOwner, new ObserverAdapter(eventHandler, 8));
  }
}
