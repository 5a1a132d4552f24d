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
import androidx.viewbinding.ViewBindings;

import unnamed.SynthContainerBinding;
import unnamed.TaggedDispatcher;

/**
 * Hosts the synth's keyboard (editorFragment: FragmentPadK, named in its layout) and the settings
 * container (the synth properties pager's place). Its view model, SynthViewModel, and the reaction
 * to its events wait in FragmentSynthContainer.2.java.
 */
public final class FragmentSynthContainer extends Fragment {

  public SynthContainerBinding binding;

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
    int _id_settingFragment = R.id.settingFragment;
    FragmentContainerView fragmentContainerView1 = (FragmentContainerView) ViewBindings.findChildViewById(view, _id_settingFragment);
    if (fragmentContainerView1 == null) {
      TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(_id_settingFragment)));
      return null;
    }
    LinearLayout linearLayout = (LinearLayout)view;
    this.binding = new SynthContainerBinding(linearLayout, fragmentContainerView);
    return linearLayout;
  }
}
