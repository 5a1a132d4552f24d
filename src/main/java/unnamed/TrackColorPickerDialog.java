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

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class TrackColorPickerDialog extends DialogFragment {
	public ColorPickerBinding binding;
	public final ViewModelLazy viewModelDelegate;

	public TrackColorPickerDialog() {
		super();


		OwnerProducer ownerCreator = new OwnerProducer(this, (byte) 5);
		ModeFactory modeFactory = new ModeFactory(ownerCreator, (byte) 14);
		ks1 lazyOwner = vz.u(SharingMode.NONE, modeFactory);
		ov viewModelClass = kl2.a(TrackEditorFragment.class);


		StateSelector storeProducer = new StateSelector(lazyOwner, (byte) 18);
		StateSelector extrasProducer = new StateSelector(lazyOwner, (byte) 19);
		ProviderSwitch2 producer = new ProviderSwitch2(this, lazyOwner, (byte) 21);
		this.viewModelDelegate = new ViewModelLazy(viewModelClass, storeProducer, producer, extrasProducer);
	}

	public final int getModuleId() {
		return requireArguments().getInt("moduleId");
	}

	public final TrackEditorFragment getViewModel() {
		Object viewModel = this.viewModelDelegate.getValue();

		return (TrackEditorFragment) viewModel;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		inflater.getClass();
		View view = inflater.inflate(R.layout.dialog_track_color_picker, container, false);
		int id = R.id.colorDestValue;
		TextView colorDestValue = (TextView) ep.f(view, R.id.colorDestValue);
		if (colorDestValue == null) {
			Checks.fail("Missing required view with ID: " + view.getResources().getResourceName(id));

			return null;
		}
		id = R.id.colorOriginBlock;
		LinearLayout colorOriginBlock = (LinearLayout) ep.f(view, R.id.colorOriginBlock);
		if (colorOriginBlock == null) {
			Checks.fail("Missing required view with ID: " + view.getResources().getResourceName(id));

			return null;
		}
		id = R.id.colorOriginValue;
		TextView colorOriginValue = (TextView) ep.f(view, R.id.colorOriginValue);
		if (colorOriginValue == null) {
			Checks.fail("Missing required view with ID: " + view.getResources().getResourceName(id));

			return null;
		}
		id = R.id.dateDestLabel;
		TextView dateDestLabel = (TextView) ep.f(view, R.id.dateDestLabel);
		if (dateDestLabel == null) {
			Checks.fail("Missing required view with ID: " + view.getResources().getResourceName(id));

			return null;
		}
		id = R.id.dateDestValue;
		TextView dateDestValue = (TextView) ep.f(view, R.id.dateDestValue);
		if (dateDestValue == null) {
			Checks.fail("Missing required view with ID: " + view.getResources().getResourceName(id));

			return null;
		}
		id = R.id.dateOriginLabel;
		TextView dateOriginLabel = (TextView) ep.f(view, R.id.dateOriginLabel);
		if (dateOriginLabel == null) {
			Checks.fail("Missing required view with ID: " + view.getResources().getResourceName(id));

			return null;
		}
		id = R.id.dateOriginValue;
		TextView dateOriginValue = (TextView) ep.f(view, R.id.dateOriginValue);
		if (dateOriginValue == null) {
			Checks.fail("Missing required view with ID: " + view.getResources().getResourceName(id));

			return null;
		}
		id = 2131296315;
		TextView extraLabel = (TextView) ep.f(view, 2131296315);
		if (extraLabel == null) {
			Checks.fail("Missing required view with ID: " + view.getResources().getResourceName(id));

			return null;
		}
		id = 2131296316;
		TextView extraValue = (TextView) ep.f(view, 2131296316);
		if (extraValue == null) {
			Checks.fail("Missing required view with ID: " + view.getResources().getResourceName(id));

			return null;
		}
		id = 2131296634;
		View separator = ep.f(view, 2131296634);
		if (separator == null) {
			Checks.fail("Missing required view with ID: " + view.getResources().getResourceName(id));

			return null;
		}
		id = 2131296839;
		SwitchMaterial toggle = (SwitchMaterial) ep.f(view, 2131296839);
		if (toggle == null) {
			Checks.fail("Missing required view with ID: " + view.getResources().getResourceName(id));

			return null;
		}

		this.binding = new ColorPickerBinding((ScrollView) view, colorDestValue, colorOriginBlock, colorOriginValue, dateDestLabel, dateDestValue, dateOriginLabel, dateOriginValue, extraLabel, extraValue, separator, toggle);

		return ((ScrollView) view);
	}

	@Override
	public void onDestroyView() {
		this.binding = null;
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		super.onStart();
		float density = this.getResources().getDisplayMetrics().density;

		int width = (int) (320.0f * density);



		int width2 = this.getResources().getDisplayMetrics().widthPixels - (int) (32.0f * density);
		Dialog dialog = getDialog();
		if (dialog == null) {


			return;
		}

		Window window = dialog.getWindow();
		if (window == null) {

			return;
		}

		window.setLayout(Math.min(width, width2), -2);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		view.getClass();

		ColorPickerBinding views = this.binding;

		TextView textView = (TextView) views.dateOriginLabel;
		ClickActionListener clickActionListener = new ClickActionListener(this, (byte) 2);
		textView.setOnClickListener(clickActionListener);

		views = this.binding;
		clickActionListener = new ClickActionListener(this, (byte) 3);
		LinearLayout originBlock = (LinearLayout) views.colorOriginBlock;
		originBlock.setOnClickListener(clickActionListener);

		views = this.binding;
		clickActionListener = new ClickActionListener(this, (byte) 4);
		textView = (TextView) views.dateDestLabel;
		textView.setOnClickListener(clickActionListener);

		views = this.binding;
		clickActionListener = new ClickActionListener(this, (byte) 5);
		textView = (TextView) views.dateDestValue;
		textView.setOnClickListener(clickActionListener);

		views = this.binding;
		clickActionListener = new ClickActionListener(this, (byte) 6);
		textView = (TextView) views.extraValue;
		textView.setOnClickListener(clickActionListener);

		views = this.binding;
		clickActionListener = new ClickActionListener(this, (byte) 7);
		textView = (TextView) views.extraLabel;
		textView.setOnClickListener(clickActionListener);

		views = this.binding;
		clickActionListener = new ClickActionListener(this, (byte) 8);
		textView = (TextView) views.dateOriginValue;
		textView.setOnClickListener(clickActionListener);


		views = this.binding;
		CheckedChangeListener listener2 = new CheckedChangeListener(this, (byte) 3);
		SwitchMaterial toggle = (SwitchMaterial) views.toggle;
		toggle.setOnCheckedChangeListener(listener2);

		views = this.binding;
		clickActionListener = new ClickActionListener(this, (byte) 0);
		textView = (TextView) views.colorDestValue;
		textView.setOnClickListener(clickActionListener);


		views = this.binding;


		clickActionListener = new ClickActionListener(this, (byte) 1);
		textView = (TextView) views.colorOriginValue;
		textView.setOnClickListener(clickActionListener);

		this.getParentFragmentManager().setFragmentResultListener("track_color_picker_result", this.getViewLifecycleOwner(), new ResultListener(this, (byte) 29));


		ViewModelObserver trackName = new ViewModelObserver(this, (byte) 1);
		n52 itemsLive = this.getViewModel().itemsLive;
		ua1 lifecycleOwner = this.getViewLifecycleOwner();
		TaggedDelegate otherObserver = new TaggedDelegate(trackName, (byte) 8);

		itemsLive.e(lifecycleOwner, otherObserver);

		this.getViewModel().updateTrackUi();
	}
}
