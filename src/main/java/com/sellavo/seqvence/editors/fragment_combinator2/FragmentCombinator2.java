/*
 * Runs the combinator grid: ColumnViews held in columns, where column i shows track i, plus a
 * master column. They are refreshed on each frame of a one-second ValueAnimator that repeats
 * between onResume and onPause. Each update copies native VU levels into the column meters and
 * master slider. It then sets each column's playback progress from the tempo, clock and the
 * track's GridMarker, and refreshes the cells of columns whose new ppq count is a multiple of the
 * clock numerator. State arrives from the fragment-scoped TrackEditorFragment model and the
 * activity-scoped NotificationOptInViewModel, whose LiveData are observed in onViewCreated.
 * Activity result launchers lead to the paywall and the file picker, with results returning
 * through handleActivityResult or onFilePicked.
 */
package com.sellavo.seqvence.editors.fragment_combinator2;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.snackbar.Snackbar;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.editors.fragment_paywall.ActivityPaywall;
import com.sellavo.seqvence.editors.view.SingleMixerSliderView;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import unnamed.ActiveState;
import unnamed.BeatTimer;
import unnamed.PopupLayout;
import unnamed.CellMenuTitles;
import unnamed.ChartState;
import unnamed.ClockState;
import unnamed.ColumnDataProvider;
import unnamed.ColumnView;
import unnamed.CombTrack;
import unnamed.CombinatorColumnListener;
import unnamed.CombinatorGridBinder;
import unnamed.CombinatorJobs;
import unnamed.CombinatorMenuProvider;
import unnamed.CombinatorTrackAdder;
import unnamed.CombinatorUpdateHandler;
import unnamed.CountdownTicker;
import unnamed.DismissDialogListener;
import unnamed.EditorLaunchState;
import unnamed.FrameEventDispatcher;
import unnamed.GridMarker;
import unnamed.GrooveboxController;
import unnamed.InstrumentInfo;
import unnamed.MasterColumnListener;
import unnamed.MenuItem2;
import unnamed.MultiTypeHolder;
import unnamed.NotificationOptInViewModel;
import unnamed.Playback;
import unnamed.SequencerUtils;
import unnamed.TrackColorPickerDialog;
import unnamed.TrackEditorFragment;
import unnamed.TrackManager;
import unnamed.ViewMode;
import unnamed.DispatchRunnable;

public final class FragmentCombinator2 extends Fragment implements CombinatorColumnListener, View.OnClickListener, ValueAnimator.AnimatorUpdateListener, MasterColumnListener {
    public int[] columnSelection;
    public final ViewModelLazy viewModel;
    /**
     * ColumnView per position. In onAnimationUpdate, column i is matched to track i and to mixer
     * channel i.
     */
    public final ArrayList columns;
    public final MultiTypeHolder settings;
    public final int[] rowViewIds;
    public final int[] columnViewIds;
    public ValueAnimator animator;
    /**
     * Filled by NativeApi.GetVuMeters: pairs at 0..31 for mixer channels 0..15, then the master
     * pair at 32 and 33.
     */
    public final float[] vuMeterValues;
    /**
     * Turns tempo, clock and the last frame id into a beat position for the progress bars. It is
     * reset in each onResume.
     */
    public final BeatTimer cellRatioCalculator;
    public long lastClickTime;
    public final ViewModelLazy exportViewModel;
    public long lastUpdateTime;
    /**
     * Starts at -1, the same value selectRow uses for a column with no selected row. previousRow
     * follows the same convention.
     */
    public int selectedRow;
    public final Lazy settingsStore;
    public int previousRow;
    public final ColumnDataProvider rowProvider;
    public final Lazy columnProvider;
    public int selectedColumn;
    public boolean isFirstLayout;
    public HorizontalScrollView scrollView;
    public PopupWindow menuPopup;
    public PopupWindow tooltipPopup;
    public ViewComb2ColumnMaster masterColumn;
    /**
     * Added to the activity's menu host in onViewCreated, bound to the view lifecycle.
     */
    public final CombinatorMenuProvider trackControllerListener;
    public final ActivityResultLauncher premiumLauncher;
    public final ActivityResultLauncher upgradeLauncher;
    public final ActivityResultLauncher purchaseLauncher;
    public final ActivityResultLauncher pickerLauncher;
    public final ActivityResultLauncher exportDialogLauncher;

    public FragmentCombinator2() {
        super();
        this.selectedRow = -1;
        this.previousRow = -1;
        this.isFirstLayout = true;

        // The Activity Result API requires launchers to be registered while the fragment is being
        // constructed. The four StartActivityForResult launchers all share handleActivityResult.
        this.exportDialogLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleActivityResult(result));

        this.premiumLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleActivityResult(result));

        this.upgradeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleActivityResult(result));

        this.purchaseLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleActivityResult(result));

        // The file picked for the cell the import was asked for (selectedTrackIndex / selectedCellIndex).
        this.pickerLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), uri -> onFilePicked(uri));
        this.rowViewIds = new int[]{2131296635, 2131296636, 2131296639, 2131296640, 2131296641, 2131296642, 2131296643, 2131296644, 2131296645, 2131296646, 2131296637, 2131296638};
        this.columnViewIds = new int[]{2131297444, 2131297445, 2131297448, 2131297449, 2131297450, 2131297451, 2131297452, 2131297453, 2131297454, 2131297455, 2131297446, 2131297447};

        // The grid's own view model; its track dialog (a child) shares it through requireParentFragment().
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TrackEditorFragment.class), () -> getViewModelStore(),
                () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
        this.columns = new ArrayList<>();
        this.settings = GrooveboxController.get().trackPalette;
        // 34 floats: 16 left/right channel pairs followed by the master pair.
        this.vuMeterValues = new float[34];
        this.cellRatioCalculator = new BeatTimer();

        // The activity's view model, shared with the transport bar.
        this.exportViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(NotificationOptInViewModel.class), () -> requireActivity().getViewModelStore(),
                () -> requireActivity().getDefaultViewModelProviderFactory(), () -> requireActivity().getDefaultViewModelCreationExtras());

        // Built on the first getSettingsStore call, from the controller's preferences.
        this.settingsStore = LazyKt.lazy(() -> new CountdownTicker(GrooveboxController.get().preferences));

        ColumnDataProvider provider = new ColumnDataProvider();
        this.rowProvider = provider;

        // The titles of the cell menu's options, by option id.
        this.columnProvider = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> CellMenuTitles.build(requireContext()));

        // The same instance is registered as a menu provider in onViewCreated.
        CombinatorMenuProvider menuProvider = new CombinatorMenuProvider(this);
        this.trackControllerListener = menuProvider;
    }

    /**
     * i is a string resource id. The snackbar attaches to the root of this fragment's view, so
     * requireView makes this throw when no view exists.
     */
    public static void showSnackbar(FragmentCombinator2 fragmentCombinator2, int i) {
        Snackbar.make(fragmentCombinator2.requireView().getRootView(), i, Snackbar.LENGTH_SHORT).show();
    }

    /** The titles of the cell menu's options, by option id. */
    public final Map getColumnTypeTitles() {
        return (Map) this.columnProvider.getValue();
    }

    /**
     * Edit mode (a double tap or a large cell's edit button) unlocks the pattern editor: a tap on
     * a used cell then opens it instead of launching the pattern.
     */
    public final boolean isEditorLocked() {
        // Null or any state other than ActiveState counts as locked.
        return !(getViewModel().stateSubject.getValue() instanceof ActiveState);
    }

    /** A tap on a column header: that track gets the MIDI input. */
    public final void handleTrackClick(int columnIndex) {
        // A column without a track changes nothing.
        CombTrack track = this.rowProvider.getTrack(columnIndex);
        if (track != null) {
            GrooveboxController.get().midiController.activeTrackId = track.id;
            getViewModel().updateTrackUi();
        }
    }

    /** A long press on a column header opens the track's dialog (rename, colour, move, remove). */
    public final void openTrackContextMenu(int columnIndex) {
        CombTrack track = this.rowProvider.getTrack(columnIndex);
        // The tag lookup keeps a repeated long press from opening a second dialog on top of the
        // first.
        if (track != null && getChildFragmentManager().findFragmentByTag("TrackColorPickerDialog") == null) {
            TrackColorPickerDialog dialog = new TrackColorPickerDialog();
            Bundle args = new Bundle();
            args.putInt("moduleId", track.id);
            dialog.setArguments(args);
            dialog.show(getChildFragmentManager(), "TrackColorPickerDialog");
        }
    }

    /** The paywall, reached from the free-version limits; its answer comes back to handleActivityResult. */
    public final void openPaywall(ActivityResultLauncher launcher) {
        launcher.launch(new Intent(requireContext(), ActivityPaywall.class));
    }

    /** The add-track choice (the row after the last column): drums, sampler, synth or rompler. */
    public final void showAddTrackMenu(View anchor) {
        // One popup entry per InstrumentInfo value, keyed by its id. The popup gets the anchor's
        // and this fragment's screen bounds, and the chosen entry goes to CombinatorTrackAdder.
        ArrayList<MenuItem2> items = new ArrayList<>();
        for (InstrumentInfo info : InstrumentInfo.values()) {
            items.add(new MenuItem2(info.id, info.label));
        }
        this.menuPopup = PopupLayout.showPresetPopup(anchor, SequencerUtils.getScreenBounds(anchor), items, false,
                SequencerUtils.getScreenBounds(requireView()), new CombinatorTrackAdder(this));
    }

    /** Opens the pattern editor on the cell (the cell menu's Edit). */
    public final void openPatternEditor(int trackIndex, int patternIndex) {
        // The pattern editor (ActivityEditor) is started by its class name.
        Intent intent = new Intent().setClassName(requireContext(), "com.sellavo.seqvence.editors.feature_super_editors.editor.ActivityEditor");
        // The cell is passed as the extras trackIndex and patternIndex.
        intent.putExtra("trackIndex", trackIndex);
        intent.putExtra("patternIndex", patternIndex);
        startActivity(intent);
    }

    /** Scrolls the columns to the right end (where a new track's column appears). */
    public final void scrollToCurrentPosition() {
        new DispatchRunnable(this, (byte) 16).run();
    }

    /** The file picked for the cell the view model remembers; null when the picker was cancelled. */
    public final void onFilePicked(Uri uri) {
        if (uri != null) {
            // The uri is kept on the view model next to the cell indices, then the import starts
            // for that cell.
            TrackEditorFragment viewModel = getViewModel();
            viewModel.fileUri = uri;
            CombinatorJobs.importFile(this, uri, viewModel.selectedTrackIndex, viewModel.selectedCellIndex);
        }
    }

    public final Rect getCellBounds(int columnIndex, int rowIndex) {
        // Returns null for a column or row outside the grid, so callers must handle null.
        // Otherwise it returns the cell view's rectangle in screen coordinates.
        if (columnIndex < 0 || columnIndex >= this.columns.size()) {
            return null;
        }
        ColumnView column = (ColumnView) this.columns.get(columnIndex);
        if (rowIndex < 0 || rowIndex >= column.getCells().size()) {
            return null;
        }
        return SequencerUtils.getScreenBounds(column.getCells().get(rowIndex));
    }

    /**
     * Does nothing when no DialogFragment is registered under that tag.
     */
    public final void dismissExportProgressDialog() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("ExportProgressDialog");
        DialogFragment baseDialogFragment;
        if (fragment instanceof DialogFragment) {
            baseDialogFragment = (DialogFragment) fragment;
        } else {
            baseDialogFragment = null;
        }
        if (baseDialogFragment != null) {
            baseDialogFragment.dismiss();
        }
    }

    public final CountdownTicker getSettingsStore() {
        // The first call builds the CountdownTicker; later calls reuse the same instance.
        return (CountdownTicker) this.settingsStore.getValue();
    }

    public final boolean isPremiumEnabled() {
        // True only when largeCellsLive holds Boolean.TRUE. False, or no value yet, gives false.
        return Intrinsics.areEqual(getViewModel().largeCellsLive.getValue(), Boolean.TRUE);
    }

    public final NotificationOptInViewModel getExportViewModel() {
        return (NotificationOptInViewModel) this.exportViewModel.getValue();
    }

    public final TrackEditorFragment getViewModel() {
        return (TrackEditorFragment) this.viewModel.getValue();
    }

    public final void handleActivityResult(ActivityResult result) {
        int i = result.getResultCode();
        // Result code 0 is Activity.RESULT_CANCELED. Only a cancelled result whose data carries
        // key_result equal to result_needs_premium reaches onPremiumRequired. Every other result,
        // including one without data, is ignored.
        if (i == 0 && Intrinsics.areEqual(result.getData() != null ? result.getData().getStringExtra("key_result") : null, "result_needs_premium")) {
            getExportViewModel().onPremiumRequired();
        }
    }

    public final void showExitDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext());
        alertDialogBuilder.setTitle(2131886661);
        alertDialogBuilder.setMessage(2131886374);
        // The positive button opens the paywall through upgradeLauncher; the negative button uses
        // a DismissDialogListener.
        alertDialogBuilder.setPositiveButton(2131886710, (dialog, which) -> openPaywall(upgradeLauncher));
        alertDialogBuilder.setNegativeButton(2131886305, new DismissDialogListener((byte) 13));
        alertDialogBuilder.show();
    }

    public final void showNoticeDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext());
        alertDialogBuilder.setTitle(2131886274);
        alertDialogBuilder.setMessage(2131886273);
        // Built like showExitDialog, but it goes through premiumLauncher and dismisses from a
        // neutral button.
        alertDialogBuilder.setPositiveButton(2131886710, (dialog, which) -> openPaywall(premiumLauncher));
        DismissDialogListener dismissListener = new DismissDialogListener((byte) 14);
        alertDialogBuilder.setNeutralButton(2131886186, dismissListener);
        alertDialogBuilder.create().show();
    }

    public final void selectRow(int columnIndex, int rowIndex) {
        ArrayList arrayList = this.columns;
        int size = this.columns.size();
        // Only the column at columnIndex keeps rowIndex; every other column gets -1. An
        // out-of-range columnIndex clears every column, e.g. selectRow(5, 2) with three columns
        // selects nothing.
        for (int i = 0; i < size; i++) {
            if (columnIndex == i) {
                ((ColumnView) arrayList.get(i)).setSelectedRow(rowIndex);
            } else {
                ((ColumnView) arrayList.get(i)).setSelectedRow(-1);
            }
        }
    }

    public final void clearColumnSelection() {
        ArrayList arrayList = this.columns;
        int size = this.columns.size();
        for (int i = 0; i < size; i++) {
            // No index equals -1, so every column ends with its selected state false.
            if (-1 == i) {
                ((ColumnView) arrayList.get(i)).setColumnSelectedState(true);
            } else {
                ((ColumnView) arrayList.get(i)).setColumnSelectedState(false);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // Only inflates the layout; child views are looked up in onViewCreated.
        return inflater.inflate(2131492947, container, false);
    }

    @Override
    public final void onDestroyView() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator == null) {
            // Throws when onViewCreated never created the animator.
            Intrinsics.throwUninitializedPropertyAccessException("animatorRefresh");
            throw null;
        }
        valueAnimator.removeAllUpdateListeners();
        // Cancelling stops the per-frame updates, which read masterColumn and the column views.
        valueAnimator.cancel();
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animatorRefresh");
            throw null;
        }
        // onResume undoes this with an infinite repeat count and a new start.
        valueAnimator.setRepeatCount(1);
        valueAnimator.cancel();
        super.onPause();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        animation.getClass();
        boolean added = isAdded();
        ArrayList columns = this.columns;
        // The meter and progress parts run only while the fragment is added; the ppq part further
        // down runs on every update.
        if (added) {
            float[] vuMeterValues = this.vuMeterValues;
            NativeApi.GetVuMeters(vuMeterValues);
            int size = columns.size();
            for (int i = 0; i < size; i++) {
                ColumnView columnView = (ColumnView) columns.get(i);
                getViewModel();
                TrackManager trackManager = GrooveboxController.get().sequencerState.trackManager;
                // Column i maps to track i, and track i to mixer channel i. Columns without a
                // track, or with a mixer index outside 0..15, keep their previous meter values.
                int i2 = (i < 0 || i >= trackManager.tracks.size()) ? -1 : i;

                if (i2 >= 0 && i2 < 16) {
                    // For example, column 2 with at least three tracks reads vuMeterValues[4] and
                    // vuMeterValues[5].
                    columnView.setMixerRange(vuMeterValues[i2 << 1], vuMeterValues[(i2 << 1) + 1]);
                }
            }
            ViewComb2ColumnMaster masterColumn = this.masterColumn;
            // masterColumn is set in onViewCreated, so an update before that throws.
            if (masterColumn == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMasterColumn");
                throw null;
            }
            float f = vuMeterValues[32];
            float f2 = vuMeterValues[33];
            SingleMixerSliderView singleMixerSliderView = masterColumn.slider;
            // The master levels sit after the 16 channel pairs. invalidate redraws the slider with
            // the new peaks.
            singleMixerSliderView.peakLeft = f;
            singleMixerSliderView.peakRight = f2;
            singleMixerSliderView.invalidate();
        }
        if (isAdded()) {
            getViewModel();
            // Progress bars move only in COMBINATOR play mode. In any other mode, every column is
            // set to 0.
            if (GrooveboxController.get().sequencerState.playMode == ViewMode.COMBINATOR) {
                ChartState chartState = GrooveboxController.get().sequencerState;
                FrameEventDispatcher frameEventDispatcher = GrooveboxController.get().playbackClock;
                double d = chartState.tempo;
                ClockState timeSignature = chartState.clock;
                timeSignature.getClass();
                int lastFrameId = frameEventDispatcher.lastFrameId;
                // One beat position for this frame, shared by all columns.
                float beatPosition = this.cellRatioCalculator.computeBeatPosition(d, timeSignature, lastFrameId);
                int size2 = columns.size();
                for (int i3 = 0; i3 < size2; i3++) {
                    ColumnView columnView2 = (ColumnView) columns.get(i3);
                    getViewModel();
                    Playback sequencerSettings = GrooveboxController.get().playbackEngine;
                    TrackManager trackManager2 = GrooveboxController.get().sequencerState.trackManager;
                    sequencerSettings.getClass();
                    trackManager2.getClass();
                    if (sequencerSettings.started) {
                        int trackId = trackManager2.getTrackId(i3);
                        if (trackId >= 0) {
                            trackManager2.findMarkerFor(trackId);
                        }
                    }

                    // -1 stands for no progress. It stays when the sequencer is stopped, the index
                    // has no track, the track has no marker, the beat is before the marker's
                    // start, or the step is 0 or less.
                    float fraction = -1.0f;
                    if (sequencerSettings.started) {
                        int trackId2 = trackManager2.getTrackId(i3);
                        if (trackId2 >= 0) {
                            GridMarker findMarkerFor = trackManager2.findMarkerFor(trackId2);
                            if (findMarkerFor != null) {
                                float start = findMarkerFor.start;
                                if (!(beatPosition < start) && findMarkerFor.step > 0) {
                                    float f3 = beatPosition - start;
                                    float f4 = findMarkerFor.step;
                                    // Position inside the current repetition of the marker's step,
                                    // from 0 up to just below 1. Example: start 4, step 8, beat 14
                                    // gives f3 = 10, floor(10 / 8) = 1, (10 - 8) / 8 = 0.25.
                                    fraction = (f3 - (int) (float) Math.floor(f3 / f4) * findMarkerFor.step) / f4;
                                }
                            }
                        }
                    }
                    columnView2.setRelativeProgress(fraction);
                }
            } else {
                int size3 = columns.size();
                for (int i4 = 0; i4 < size3; i4++) {
                    ((ColumnView) columns.get(i4)).setRelativeProgress(0.0f);
                }
            }
        }
        // Only columns that received a new ppq (ppqSet) are refreshed.
        ClockState currentSignature = GrooveboxController.get().sequencerState.clock;
        currentSignature.getClass();
        int size4 = columns.size();
        for (int i5 = 0; i5 < size4; i5++) {
            ColumnView columnView3 = (ColumnView) columns.get(i5);
            int numerator = currentSignature.numerator;
            if (columnView3.ppqSet) {
                // numerator must not be 0. A column refreshes only when its ppq count is a
                // multiple of it; with numerator 4, ppq 8 refreshes but 9 does not.
                if (columnView3.currPpq % numerator == 0) {
                    Playback currentSettings = GrooveboxController.get().playbackEngine;
                    ColumnDataProvider dataProvider = columnView3.getDataProvider();
                    int columnIndex = columnView3.columnIndex;
                    CombTrack track = dataProvider.getTrack(columnIndex);
                    if (track != null) {
                        // The track's active slot is shown while playing, and -1 when stopped.
                        columnView3.progressIndex = currentSettings.started ? track.activeSlot : -1;
                        // Cells stop blinking once no launch for this column's track is queued
                        // any more.
                        if (columnView3.combEventsProcessor.findByKey(columnView3.columnIndex) == null) {
                            columnView3.stopBlinking();
                        }
                        columnView3.refreshCellStates();
                    }
                }
                // Cleared whether or not the refresh ran, so each new ppq is handled once.
                columnView3.ppqSet = false;
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Does nothing beyond the null check on the view.
        v.getClass();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animatorRefresh");
            throw null;
        }
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.start();
        // The BeatTimer is reset before the first update after resuming.
        this.cellRatioCalculator.reset();
        // Back from the pattern editor (or never left): a tap may open the editor again.
        getViewModel().editorState.setValue(EditorLaunchState.IDLE);

        TrackEditorFragment viewModel = getViewModel();
        // Each resume pushes track UI, steps, mixer parameters and an optional autosave through
        // the view model.
        viewModel.updateTrackUi();
        viewModel.stepsSubject.setValue(kotlin.Unit.INSTANCE);
        viewModel.updateMixerParams();
        viewModel.autoSaveIfEnabled();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        // Only the per-frame callbacks matter. onResume, which runs after this, starts the
        // animator.
        ValueAnimator refreshAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        refreshAnimator.setDuration(1000L);
        this.animator = refreshAnimator;
        refreshAnimator.addUpdateListener(this);

        View requireViewById = view.findViewById(2131297443);
        requireViewById.getClass();
        // The master column must exist and be a ViewComb2ColumnMaster. getClass throws on a
        // missing view, and the cast throws on a wrong type.
        ViewComb2ColumnMaster viewComb2ColumnMaster = (ViewComb2ColumnMaster) requireViewById;
        this.masterColumn = viewComb2ColumnMaster;
        // This fragment, as MasterColumnListener, receives the master column's events.
        viewComb2ColumnMaster.setListener(this);

        getViewModel().largeCellsLive.observe(getViewLifecycleOwner(), new CombinatorUpdateHandler(this, (byte) 0)::invoke);

        View requireViewById2 = view.findViewById(2131296809);
        requireViewById2.getClass();
        this.scrollView = (HorizontalScrollView) requireViewById2;

        // Columns already in the list get their progress index at once, by the same rule as the
        // ppq refresh: the active slot while playing, otherwise -1.
        boolean sequencerEnabled = GrooveboxController.get().playbackEngine.started;
        int size = this.columns.size();
        for (int i = 0; i < size; i++) {
            ColumnView columnView = (ColumnView) this.columns.get(i);
            ColumnDataProvider provider = columnView.getDataProvider();
            int columnIndex = columnView.columnIndex;
            CombTrack value = provider.getTrack(columnIndex);
            if (value != null) {
                columnView.progressIndex = sequencerEnabled ? value.activeSlot : -1;
                columnView.refreshCellStates();
            }
        }

        // Bound to the view lifecycle, so the menu items leave with the view.
        requireActivity().addMenuProvider(this.trackControllerListener, getViewLifecycleOwner());
        CombinatorJobs.launchSceneMenuCoroutine(this, 4);
        CombinatorJobs.launchSceneMenuCoroutine(this, 5);

        // Every observer uses the view lifecycle owner. They stop at onDestroyView and are added
        // afresh on the next onViewCreated, without piling up.
        getViewModel().tracksLive.observe(getViewLifecycleOwner(), new CombinatorUpdateHandler(this, (byte) 2)::invoke);
        getViewModel().sequenceLive.observe(getViewLifecycleOwner(), new CombinatorGridBinder(this, (byte) 0));
        getViewModel().patternSubject.observe(getViewLifecycleOwner(), new CombinatorUpdateHandler(this, (byte) 4)::invoke);
        getViewModel().cellStatesLive.observe(getViewLifecycleOwner(), new CombinatorUpdateHandler(this, (byte) 5)::invoke);
        getViewModel().stepsLive.observe(getViewLifecycleOwner(), new CombinatorGridBinder(this, (byte) 1));
        getViewModel().mixerLive.observe(getViewLifecycleOwner(), new CombinatorUpdateHandler(this, (byte) 6)::invoke);
        getViewModel().samplerLive.observe(getViewLifecycleOwner(), new CombinatorUpdateHandler(this, (byte) 8)::invoke);
        getViewModel().romplerLive.observe(getViewLifecycleOwner(), new CombinatorUpdateHandler(this, (byte) 9)::invoke);
        getViewModel().cellSelectionLive.observe(getViewLifecycleOwner(), new CombinatorUpdateHandler(this, (byte) 10)::invoke);
        getViewModel().pendingEventSubject.observe(getViewLifecycleOwner(), new CombinatorUpdateHandler(this, (byte) 7)::invoke);
        getViewModel().statusSubject.observe(getViewLifecycleOwner(), new CombinatorUpdateHandler(this, (byte) 11)::invoke);
        getViewModel().cellSettingsSubject.observe(getViewLifecycleOwner(), new CombinatorUpdateHandler(this, (byte) 13)::invoke);
        getViewModel().refreshSubject.observe(getViewLifecycleOwner(), new CombinatorGridBinder(this, (byte) 2));
        getViewModel().sessionFlow.observe(getViewLifecycleOwner(), new CombinatorUpdateHandler(this, (byte) 16)::invoke);
        getViewModel().stateSubject.observe(getViewLifecycleOwner(), new CombinatorUpdateHandler(this, (byte) 17)::invoke);
        getExportViewModel().getPromptState().observe(getViewLifecycleOwner(), new CombinatorUpdateHandler(this, (byte) 18)::invoke);
        getExportViewModel().getPromptEvents().observe(getViewLifecycleOwner(), new CombinatorUpdateHandler(this, (byte) 19)::invoke);
        getViewModel().panelSubject.observe(getViewLifecycleOwner(), new CombinatorUpdateHandler(this, (byte) 20)::invoke);
        getViewModel().errorSubject.observe(getViewLifecycleOwner(), new CombinatorUpdateHandler(this, (byte) 1)::invoke);
        getViewModel().clipSubject.observe(getViewLifecycleOwner(), new CombinatorUpdateHandler(this, (byte) 3)::invoke);

        // The export progress dialog's result puts ExportCancelled on panelSubject. The track
        // controller's upgrade request opens the paywall through purchaseLauncher.
        getChildFragmentManager().setFragmentResultListener("key_request_export_progress_dialog", getViewLifecycleOwner(), (requestKey, result) -> getViewModel().panelSubject.setValue(unnamed.ExportCancelled.INSTANCE));
        getChildFragmentManager().setFragmentResultListener("fragment_track_controller_wants_upgrade", getViewLifecycleOwner(), (requestKey, result) -> openPaywall(purchaseLauncher));
    }
}
