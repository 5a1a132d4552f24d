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

import java.util.List;
import java.util.Locale;

import unnamed.ActionCallback;
import androidx.fragment.app.Fragment;
import unnamed.ArchiveExporter;
import unnamed.ArrayUtilsKt;
import unnamed.FragmentStack;
import unnamed.GridCell;
import unnamed.ObjectWrapper;
import unnamed.OptionFactory;
import unnamed.PerformanceOptionsClickListener;
import unnamed.StackTransaction;
import unnamed.TaggedDispatcher;
import unnamed.ViewBindings;

/**
 * Fills two child containers with one launcher and one slider fragment, each picked by index from
 * its option list.
 */
public final class PerformanceFragment extends Fragment {
	public final List launcherOptions = ArrayUtilsKt.toList(new GridCell[]{
			new GridCell("Launcher: Grid", new OptionFactory((byte) 25)),
			new GridCell("Launcher: Matrix", new OptionFactory((byte) 26))
	});

	public final List sliderOptions = ArrayUtilsKt.toList(new GridCell[]{
			new GridCell("Sliders: Canvas", new OptionFactory((byte) 27)),
			new GridCell("Sliders: Aurora GL", new OptionFactory((byte) 28)),
			new GridCell("Sliders: Mixer", new OptionFactory((byte) 29))
	});

	/**
	 * Index into launcherOptions, 0 or 1; any other value makes get throw
	 * IndexOutOfBoundsException.
	 */
	public int selectedLauncher;

	/**
	 * Index into sliderOptions, 0 to 2; any other value makes get throw IndexOutOfBoundsException.
	 */
	public int selectedSlider;

	public PopupWindow popupWindow;

	public ArchiveExporter labelBinding;

	public ObjectWrapper binding;

	public final void updateLauncherLabel() {
		ArchiveExporter labelBinding = this.labelBinding;
		// Does nothing while labelBinding is unset, including after onDestroyView.
		if (labelBinding != null) {
			TextView label = (TextView) labelBinding.firstText;
			// Locale.ROOT keeps the uppercased label the same under every device locale.
			String text = ((String) ((GridCell) launcherOptions.get(selectedLauncher)).label).toUpperCase(Locale.ROOT);
			label.setText(text);
		}
	}

	public final void updateSliderLabel() {
		ArchiveExporter labelBinding = this.labelBinding;
		if (labelBinding != null) {
			TextView label = (TextView) labelBinding.secondText;
			String text = ((String) ((GridCell) sliderOptions.get(selectedSlider)).label).toUpperCase(Locale.ROOT);
			label.setText(text);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflater.getClass();
		View rootView = inflater.inflate(2131492986, container, false);
		// missingId follows the lookup in progress, so the error names the first missing view.
		int missingId = 2131296522;
		ImageButton voiceButton = (ImageButton) ViewBindings.findChildView(rootView, 2131296522);
		if (voiceButton != null) {
			missingId = 2131296654;
			if ((FragmentContainerView) ViewBindings.findChildView(rootView, 2131296654) != null) {
				missingId = 2131296662;
				if ((FragmentContainerView) ViewBindings.findChildView(rootView, 2131296662) != null) {
					missingId = 2131297377;
					if ((RelativeLayout) ViewBindings.findChildView(rootView, 2131297377) != null) {
						LinearLayout root = (LinearLayout) rootView;
						this.binding = new ObjectWrapper(root, voiceButton);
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
		// The popup is dismissed here so it is not left showing after the view is gone.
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
		// Children are added only on first creation; after a restore the fragment manager brings
		// back the existing ones, and replacing them would discard their state.
		if (savedInstanceState == null) {
			FragmentStack fragmentStack = getFragmentManager();
			StackTransaction transaction = new StackTransaction(fragmentStack);
			transaction.replace(2131296654, (Fragment) ((ActionCallback) ((GridCell) launcherOptions.get(selectedLauncher)).factory).create(), null);
			transaction.replace(2131296662, (Fragment) ((ActionCallback) ((GridCell) sliderOptions.get(selectedSlider)).factory).create(), null);
			transaction.commit(false);
		}

		ObjectWrapper binding = this.binding;
		if (binding != null) {
			((ImageButton) binding.delegate).setOnClickListener(new PerformanceOptionsClickListener(this, (byte) 0));
			return;
		}
		// Reached only if onCreateView stored no binding.
		TaggedDispatcher.throwIllegalArgument("Required value was null.");
	}
}
