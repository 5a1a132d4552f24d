/*
 * Hosts a launcher and a sliders view as child fragments, each picked from its option list by
 * selectedLauncher or selectedSlider. onCreateView checks that the options button, two fragment
 * containers and a layout exist, keeping only the button; onViewCreated fills the containers and
 * gives the button a PerformanceOptionsClickListener. The label updaters write the selected
 * option's name in upper case and do nothing while labelBinding is null. onDestroyView dismisses
 * any open popup and clears all three view-related fields.
 */
package com.sellavo.seqvence.editors.fragment_aurora;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.editors.fragment_aurora.sliders.SlidersMixerFragment;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import androidx.fragment.app.Fragment;
import unnamed.AuroraSurfaceFragment;
import unnamed.LauncherFragment;
import unnamed.SequenceEditorListener;
import unnamed.PerformanceOptionsBinding;
import unnamed.PerformanceOptionsClickListener;
import unnamed.SlidersFragment;
import unnamed.TaggedDispatcher;

public final class PerformanceFragment extends Fragment {
	/**
	 * Each pair is a display name and a factory; the list index is what selectedLauncher stores,
	 * so reordering entries changes which fragment an index means.
	 */
	public final List<Pair<String, Function0<Fragment>>> launcherOptions = Arrays.asList(
			new Pair<>("Launcher: Grid", LauncherFragment::new),
			new Pair<>("Launcher: Matrix", SequenceEditorListener::new)
	);

	public final List<Pair<String, Function0<Fragment>>> sliderOptions = Arrays.asList(
			new Pair<>("Sliders: Canvas", SlidersFragment::new),
			new Pair<>("Sliders: Aurora GL", AuroraSurfaceFragment::new),
			new Pair<>("Sliders: Mixer", SlidersMixerFragment::new)
	);

	/**
	 * Index into launcherOptions, 0 unless changed, so the grid launcher is shown first; an index
	 * outside the list makes get() throw.
	 */
	public int selectedLauncher;

	public int selectedSlider;

	public PopupWindow popupWindow;

	public PerformanceOptionsBinding labelBinding;

	/** The options button (set in onCreateView, cleared in onDestroyView). */
	public ImageButton binding;

	public final void updateLauncherLabel() {
		PerformanceOptionsBinding labelBinding = this.labelBinding;
		if (labelBinding != null) {
			TextView label = labelBinding.btnLauncher;
			// Locale.ROOT keeps the casing independent of the device language; index 1 yields
			// "LAUNCHER: MATRIX".
			String text = launcherOptions.get(selectedLauncher).getFirst().toUpperCase(Locale.ROOT);
			label.setText(text);
		}
	}

	public final void updateSliderLabel() {
		PerformanceOptionsBinding labelBinding = this.labelBinding;
		if (labelBinding != null) {
			TextView label = labelBinding.btnSlider;
			String text = sliderOptions.get(selectedSlider).getFirst().toUpperCase(Locale.ROOT);
			label.setText(text);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflater.getClass();
		View rootView = inflater.inflate(2131492986, container, false);
		int missingId = 2131296522;
		ImageButton voiceButton = (ImageButton) ViewBindings.findChildViewById(rootView, 2131296522);
		if (voiceButton != null) {
			missingId = 2131296654;
			// Both containers are only checked here; the child transactions later target their
			// IDs.
			if ((FragmentContainerView) ViewBindings.findChildViewById(rootView, 2131296654) != null) {
				missingId = 2131296662;
				if ((FragmentContainerView) ViewBindings.findChildViewById(rootView, 2131296662) != null) {
					missingId = 2131297377;
					if ((RelativeLayout) ViewBindings.findChildViewById(rootView, 2131297377) != null) {
						LinearLayout root = (LinearLayout) rootView;
						this.binding = voiceButton;
						return root;
					}
				}
			}
		}
		TaggedDispatcher.throwNullPointer("Missing required view with ID: "
				.concat(rootView.getResources().getResourceName(missingId)));
		return null;
	}

	@Override
	public void onDestroyView() {
		// The popup is dismissed before its reference is dropped so its window does not stay on
		// screen after the view goes.
		PopupWindow popupWindow = this.popupWindow;
		if (popupWindow != null) {
			popupWindow.dismiss();
		}

		this.popupWindow = null;
		this.labelBinding = null;
		this.binding = null;
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		view.getClass();
		// savedInstanceState is null only on first creation; otherwise the child fragment manager
		// restores the children itself, and replacing them would discard that restored state.
		if (savedInstanceState == null) {
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			// Each invoke() creates a fresh fragment; with both indexes at 0 these are
			// LauncherFragment and SlidersFragment.
			transaction.replace(2131296654, launcherOptions.get(selectedLauncher).getSecond().invoke(), null);
			transaction.replace(2131296662, sliderOptions.get(selectedSlider).getSecond().invoke(), null);
			transaction.commit();
		}

		ImageButton binding = this.binding;
		if (binding != null) {
			binding.setOnClickListener(new PerformanceOptionsClickListener(this, (byte) 0));
			return;
		}
		TaggedDispatcher.throwIllegalArgument("Required value was null.");
	}
}
