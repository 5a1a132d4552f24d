/*
 * The dialog builds its view binding in onCreateView, wires click, switch and result listeners in
 * onViewCreated, and observes the view model's track list. It then asks for a refresh so that
 * bindTrackItem paints the current track. The binding exists only between onCreateView and
 * onDestroyView, which is why bindTrackItem checks it. onStart sizes the window to the screen.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.sellavo.seqvence.R;

import java.util.List;

import kotlin.jvm.internal.Reflection;

/**
 * The track dialog of the combinator (a long press on a column header): rename, colour, move
 * left/right, mute, replace or change the instrument, delete. It shares the grid's view model
 * (its parent fragment's) and shows the track of the "moduleId" argument.
 */
public final class TrackColorPickerDialog extends DialogFragment {
	/**
	 * Null outside the view's lifetime. Code that can run after onDestroyView must check it.
	 */
	public ColorPickerBinding binding;
	/**
	 * Scoped to the parent fragment's store, factory and extras, so the parent and the dialog get
	 * the same instance. It is created on first getValue, and requireParentFragment throws if the
	 * dialog has no parent fragment.
	 */
	public final ViewModelLazy viewModelDelegate;

	public TrackColorPickerDialog() {
		super();


		this.viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TrackEditorFragment.class), () -> requireParentFragment().getViewModelStore(),
				() -> requireParentFragment().getDefaultViewModelProviderFactory(), () -> requireParentFragment().getDefaultViewModelCreationExtras());
	}

	public final int getModuleId() {
		// requireArguments throws if no arguments were set. A missing "moduleId" key reads as 0.
		return requireArguments().getInt("moduleId");
	}

	public final TrackEditorFragment getViewModel() {
		Object viewModel = this.viewModelDelegate.getValue();

		return (TrackEditorFragment) viewModel;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Theme 0 keeps the default dialog theme; only the title bar is removed.
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		inflater.getClass();
		View view = inflater.inflate(R.layout.dialog_track_color_picker, container, false);
		int id = R.id.colorDestValue;
		// Every required child is looked up and checked in turn. A missing one throws
		// NullPointerException naming the resource, so a layout change fails here and not later in
		// a listener.
		TextView colorDestValue = (TextView) ViewBindings.findChildViewById(view, R.id.colorDestValue);
		if (colorDestValue == null) {
			throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
		}
		id = R.id.colorOriginBlock;
		LinearLayout colorOriginBlock = (LinearLayout) ViewBindings.findChildViewById(view, R.id.colorOriginBlock);
		if (colorOriginBlock == null) {
			throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
		}
		id = R.id.colorOriginValue;
		TextView colorOriginValue = (TextView) ViewBindings.findChildViewById(view, R.id.colorOriginValue);
		if (colorOriginValue == null) {
			throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
		}
		id = R.id.dateDestLabel;
		TextView dateDestLabel = (TextView) ViewBindings.findChildViewById(view, R.id.dateDestLabel);
		if (dateDestLabel == null) {
			throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
		}
		id = R.id.dateDestValue;
		TextView dateDestValue = (TextView) ViewBindings.findChildViewById(view, R.id.dateDestValue);
		if (dateDestValue == null) {
			throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
		}
		id = R.id.dateOriginLabel;
		TextView dateOriginLabel = (TextView) ViewBindings.findChildViewById(view, R.id.dateOriginLabel);
		if (dateOriginLabel == null) {
			throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
		}
		id = R.id.dateOriginValue;
		TextView dateOriginValue = (TextView) ViewBindings.findChildViewById(view, R.id.dateOriginValue);
		if (dateOriginValue == null) {
			throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
		}
		id = 2131296315;
		TextView extraLabel = (TextView) ViewBindings.findChildViewById(view, 2131296315);
		if (extraLabel == null) {
			throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
		}
		id = 2131296316;
		TextView extraValue = (TextView) ViewBindings.findChildViewById(view, 2131296316);
		if (extraValue == null) {
			throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
		}
		id = 2131296634;
		View separator = ViewBindings.findChildViewById(view, 2131296634);
		if (separator == null) {
			throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
		}
		id = 2131296839;
		SwitchMaterial toggle = (SwitchMaterial) ViewBindings.findChildViewById(view, 2131296839);
		if (toggle == null) {
			throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
		}

		// The root must be a ScrollView, or the cast throws ClassCastException. The arguments must
		// follow the order of ColorPickerBinding's constructor.
		this.binding = new ColorPickerBinding((ScrollView) view, colorDestValue, colorOriginBlock, colorOriginValue, dateDestLabel, dateDestValue, dateOriginLabel, dateOriginValue, extraLabel, extraValue, separator, toggle);

		return ((ScrollView) view);
	}

	@Override
	public void onDestroyView() {
		// Cleared before super, so an observer or listener that fires late finds null instead of
		// dead views.
		this.binding = null;
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		super.onStart();
		float density = this.getResources().getDisplayMetrics().density;

		// 320 dp in pixels, used as the preferred width.
		int width = (int) (320.0f * density);



		// Screen width minus 32 dp of margin. At density 2 on a 600 px screen: 640 vs 600-64=536,
		// so the window is 536 px wide. On a 1080 px screen it stays 640.
		int width2 = this.getResources().getDisplayMetrics().widthPixels - (int) (32.0f * density);
		Dialog dialog = getDialog();
		// Without a dialog or window, the default size is kept.
		if (dialog == null) {


			return;
		}

		Window window = dialog.getWindow();
		if (window == null) {

			return;
		}

		// Height -2 is WRAP_CONTENT.
		window.setLayout(Math.min(width, width2), -2);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		view.getClass();

		ColorPickerBinding views = this.binding;

		TextView textView = views.dateOriginLabel;
		// Each clickable view gets its own ClickActionListener code; codes 0 to 8 are spread over
		// nine views. The listener acts on the byte code.
		ClickActionListener clickActionListener = new ClickActionListener(this, (byte) 2);
		textView.setOnClickListener(clickActionListener);

		views = this.binding;
		clickActionListener = new ClickActionListener(this, (byte) 3);
		LinearLayout originBlock = views.colorOriginBlock;
		originBlock.setOnClickListener(clickActionListener);

		views = this.binding;
		clickActionListener = new ClickActionListener(this, (byte) 4);
		textView = views.dateDestLabel;
		textView.setOnClickListener(clickActionListener);

		views = this.binding;
		clickActionListener = new ClickActionListener(this, (byte) 5);
		textView = views.dateDestValue;
		textView.setOnClickListener(clickActionListener);

		views = this.binding;
		clickActionListener = new ClickActionListener(this, (byte) 6);
		textView = views.extraValue;
		textView.setOnClickListener(clickActionListener);

		views = this.binding;
		clickActionListener = new ClickActionListener(this, (byte) 7);
		textView = views.extraLabel;
		textView.setOnClickListener(clickActionListener);

		views = this.binding;
		clickActionListener = new ClickActionListener(this, (byte) 8);
		textView = views.dateOriginValue;
		textView.setOnClickListener(clickActionListener);


		views = this.binding;
		// The switch mutes the track.
		SwitchMaterial toggle = views.toggle;
		toggle.setOnCheckedChangeListener((button, checked) -> {
			// The track is looked up again on each change, so a deleted track is ignored. When
			// muted already matches, nothing is written or refreshed, so bindTrackItem's
			// setChecked starts no further refresh when the model agrees.
			CombTrack track = GrooveboxController.get().sequencerState.trackManager.findTrackById(getModuleId());
			if (track != null && track.muted != checked) {
				track.muted = checked;
				getViewModel().updateTrackUi();
			}
		});

		views = this.binding;
		clickActionListener = new ClickActionListener(this, (byte) 0);
		textView = views.colorDestValue;
		textView.setOnClickListener(clickActionListener);


		views = this.binding;


		clickActionListener = new ClickActionListener(this, (byte) 1);
		textView = views.colorOriginValue;
		textView.setOnClickListener(clickActionListener);

		// The colour picker (shown in this dialog's child fragment manager) answers with the
		// palette index of the track's new colour.
		this.getChildFragmentManager().setFragmentResultListener("track_color_picker_result", this.getViewLifecycleOwner(), (requestKey, result) -> {
			// The lookup happens when the result arrives, so a track that is gone by then is
			// skipped. A result without "color_index" sets palette index 0.
			CombTrack track = GrooveboxController.get().sequencerState.trackManager.findTrackById(getModuleId());
			if (track != null) {
				track.color = result.getInt("color_index");
				getViewModel().updateTrackUi();
			}
		});


		// Bound to the view lifecycle, so no list reaches bindTrackItem after the view is
		// destroyed.
		this.getViewModel().trackItemsLive.observe(this.getViewLifecycleOwner(), items -> bindTrackItem((List) items));

		// Runs after the observer is registered, so the refreshed list is delivered to
		// bindTrackItem.
		this.getViewModel().updateTrackUi();
	}

	/** Shows the dialog's track as the view model lists it: name, colour, moves, mute, instrument changes. */
	public final void bindTrackItem(List items) {
		ColorPickerBinding views = this.binding;
		// Called before the binding exists or after it is cleared, or with no list, it does
		// nothing.
		if (views == null || items == null) {
			return;
		}
		// The first item whose id matches wins. If none matches, the views keep their old state.
		for (Object next : items) {
			TrackItem item = (TrackItem) next;
			if (item.id == getModuleId()) {
				views.dateOriginLabel.setText(item.name);
				// item.color is a palette index; the colour shown is the palette's value at that
				// index.
				views.colorOriginBlock.setBackgroundColor(GrooveboxController.get().trackPalette.getAttrAt(item.color));
				views.dateDestLabel.setEnabled(item.canMoveUp);
				views.dateDestValue.setEnabled(item.canMoveDown);
				views.toggle.setChecked(item.muted);
				views.extraValue.setVisibility(item.isOperator ? View.VISIBLE : View.GONE);
				// The two type flags hide at most one view. Sampler-only hides extraLabel, and
				// sequencer-only hides dateOriginValue. Both flags or neither leaves both visible.
				views.extraLabel.setVisibility(item.isSampler && !item.isSequencer ? View.GONE : View.VISIBLE);
				views.dateOriginValue.setVisibility(item.isSequencer && !item.isSampler ? View.GONE : View.VISIBLE);
				return;
			}
		}
	}
}
