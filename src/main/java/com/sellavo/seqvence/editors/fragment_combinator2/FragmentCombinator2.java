package com.sellavo.seqvence.editors.fragment_combinator2;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;

import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.editors.view.SingleMixerSliderView;

import java.util.ArrayList;

import unnamed.AlertDialogBuilder;
import unnamed.AppContainer;
import androidx.fragment.app.Fragment;
import unnamed.ArgsFactory;
import androidx.fragment.app.DialogFragment;
import unnamed.BeatTimer;
import unnamed.ChartState;
import unnamed.ClassReference;
import unnamed.ColumnCellModel;
import unnamed.ColumnDataProvider;
import unnamed.ColumnDataSource;
import unnamed.ColumnView;
import unnamed.CombTrack;
import unnamed.CombinatorColumnListener;
import unnamed.CombinatorDialogListener;
import unnamed.CombinatorGridBinder;
import unnamed.CombinatorLazyInit;
import unnamed.CombinatorMenuProvider;
import unnamed.CombinatorResultListener;
import unnamed.CombinatorUpdateHandler;
import unnamed.CombinatorViewModelSource;
import unnamed.CommonUtils2;
import unnamed.CountdownTicker;
import unnamed.Coroutines;
import unnamed.DialogParams;
import unnamed.DismissDialogListener;
import unnamed.DurationUtils;
import unnamed.FipsMode;
import unnamed.FrameEventDispatcher;
import unnamed.Initializer;
import unnamed.KotlinClasses;
import unnamed.Lazy;
import unnamed.LazyKt;
import unnamed.LazyValue;
import androidx.lifecycle.ViewModelLazy;
import unnamed.LauncherResult;
import unnamed.LiveObserver;
import unnamed.MasterColumnListener;
import unnamed.MiscUtils2;
import unnamed.MultiTypeHolder;
import unnamed.NotificationOptInViewModel;
import unnamed.Pair2;
import unnamed.PendingCellItem;
import unnamed.Refresher;
import unnamed.ResultLauncher;
import unnamed.SceneMenuCoroutine;
import unnamed.Playback;
import unnamed.SequencerUtils;
import unnamed.SharingMode;
import unnamed.Snackbar;
import unnamed.StoreSupplier;
import unnamed.TimeSignature;
import unnamed.TrackEditorFragment;
import unnamed.TrackManager;
import unnamed.ViewMode;
import unnamed.ViewModelFactory;

/**
 * Combinator grid screen. One repeating animator drives the VU meters, per-column step progress
 * and cell refreshes.
 */
public final class FragmentCombinator2 extends Fragment implements CombinatorColumnListener, View.OnClickListener, ValueAnimator.AnimatorUpdateListener, MasterColumnListener {
    public int[] columnSelection;
    public final ViewModelLazy viewModel;
    public final ArrayList columns;
    public final MultiTypeHolder settings;
    public final int[] rowViewIds;
    public final int[] columnViewIds;
    public ValueAnimator animator;
    public final float[] vuMeterValues;
    public final BeatTimer cellRatioCalculator;
    public long lastClickTime;
    public final ViewModelLazy exportViewModel;
    public long lastUpdateTime;
    public int selectedRow;
    public final LazyValue settingsStore;
    public int previousRow;
    public final ColumnDataProvider rowProvider;
    public final LazyValue columnProvider;
    public int selectedColumn;
    public boolean isFirstLayout;
    public HorizontalScrollView scrollView;
    public PopupWindow menuPopup;
    public PopupWindow tooltipPopup;
    public ViewComb2ColumnMaster masterColumn;
    public final CombinatorMenuProvider trackControllerListener;
    public final ResultLauncher premiumLauncher;
    public final ResultLauncher upgradeLauncher;
    public final ResultLauncher purchaseLauncher;
    public final ResultLauncher pickerLauncher;
    public final ResultLauncher exportDialogLauncher;

    public FragmentCombinator2() {
        super();
        // -1 means no row is selected.
        this.selectedRow = -1;
        this.previousRow = -1;
        this.isFirstLayout = true;

        this.exportDialogLauncher = (ResultLauncher) registerForResult(new CombinatorResultListener(this, (byte) 2), new CommonUtils2((byte) 3));

        this.premiumLauncher = (ResultLauncher) registerForResult(new CombinatorResultListener(this, (byte) 3), new CommonUtils2((byte) 3));

        this.upgradeLauncher = (ResultLauncher) registerForResult(new CombinatorResultListener(this, (byte) 4), new CommonUtils2((byte) 3));

        this.purchaseLauncher = (ResultLauncher) registerForResult(new CombinatorResultListener(this, (byte) 5), new CommonUtils2((byte) 3));

        this.pickerLauncher = (ResultLauncher) registerForResult(new CombinatorResultListener(this, (byte) 6), new CommonUtils2((byte) 1));
        this.rowViewIds = new int[]{2131296635, 2131296636, 2131296639, 2131296640, 2131296641, 2131296642, 2131296643, 2131296644, 2131296645, 2131296646, 2131296637, 2131296638};
        this.columnViewIds = new int[]{2131297444, 2131297445, 2131297448, 2131297449, 2131297450, 2131297451, 2131297452, 2131297453, 2131297454, 2131297455, 2131297446, 2131297447};

        CombinatorViewModelSource viewModelSource = new CombinatorViewModelSource(this, (byte) 3);
        Lazy lazyOwner = LazyKt.lazy(SharingMode.NONE, new Initializer(viewModelSource, (byte) 13));
        ClassReference viewModelClass = KotlinClasses.get(TrackEditorFragment.class);
        ViewModelFactory viewModelFactory = new ViewModelFactory(lazyOwner, (byte) 14);
        ViewModelFactory viewModelFactory2 = new ViewModelFactory(lazyOwner, (byte) 15);
        ArgsFactory argsFactory = new ArgsFactory(this, lazyOwner, (byte) 7);
        this.viewModel = new ViewModelLazy(viewModelClass, viewModelFactory, argsFactory, viewModelFactory2);
        this.columns = new ArrayList<>();
        this.settings = AppContainer.getInstance().settingsHolder;
        // 16 mixer channels times left/right gives 32 floats, plus the master pair at 32 and 33,
        // so 34 in all.
        this.vuMeterValues = new float[34];
        this.cellRatioCalculator = new BeatTimer();

        ClassReference exportViewModelClass = KotlinClasses.get(NotificationOptInViewModel.class);
        CombinatorViewModelSource storeSource = new CombinatorViewModelSource(this, (byte) 0);
        CombinatorViewModelSource extrasSource = new CombinatorViewModelSource(this, (byte) 1);
        CombinatorViewModelSource factorySource = new CombinatorViewModelSource(this, (byte) 2);
        this.exportViewModel = new ViewModelLazy(exportViewModelClass, storeSource, factorySource, extrasSource);

        StoreSupplier supplier = new StoreSupplier((byte) 20);
        this.settingsStore = new LazyValue(supplier);

        ColumnDataProvider provider = new ColumnDataProvider((byte) 26);
        this.rowProvider = provider;

        CombinatorLazyInit columnInit = new CombinatorLazyInit(this, (byte) 0);
        LazyValue lazyValue = new LazyValue(columnInit);
        this.columnProvider = lazyValue;

        CombinatorMenuProvider menuProvider = new CombinatorMenuProvider(this);
        this.trackControllerListener = menuProvider;
    }

    public static void showSnackbar(FragmentCombinator2 fragmentCombinator2, int i) {
        Snackbar.make(fragmentCombinator2.requireView().getRootView(), i, -1).show();
    }

    /**
     * Returns null rather than throwing when either index is out of range.
     */
    public final Rect getCellBounds(int columnIndex, int rowIndex) {
        if (columnIndex < 0 || columnIndex >= this.columns.size()) {
            return null;
        }
        ColumnView column = (ColumnView) this.columns.get(columnIndex);
        if (rowIndex < 0 || rowIndex >= column.getCells().size()) {
            return null;
        }
        return SequencerUtils.getScreenBounds((ViewComb2Cell) column.getCells().get(rowIndex));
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
        return (CountdownTicker) this.settingsStore.getValue();
    }

    /**
     * True only when largeCellsLive holds TRUE. Null or false both give false.
     */
    public final boolean isPremiumEnabled() {
        return MiscUtils2.areEqual(getViewModel().largeCellsLive.getValue(), Boolean.TRUE);
    }

    public final NotificationOptInViewModel getExportViewModel() {
        return (NotificationOptInViewModel) this.exportViewModel.getValue();
    }

    public final TrackEditorFragment getViewModel() {
        return (TrackEditorFragment) this.viewModel.getValue();
    }

    public final void handleActivityResult(LauncherResult result) {
        int i = result.resultCode;
        // Only a result code of 0 that carries "key_result" = "result_needs_premium" triggers
        // this. Missing data counts as no match.
        if (i == 0 && MiscUtils2.areEqual(result.data != null ? result.data.getStringExtra("key_result") : null, "result_needs_premium")) {
            getExportViewModel().onPremiumRequired();
        }
    }

    public final void showExitDialog() {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(requireContext());
        alertDialogBuilder.setTitle(2131886661);
        alertDialogBuilder.setMessage(2131886374);
        alertDialogBuilder.setPositiveButton(2131886710, new CombinatorDialogListener(this, (byte) 0));
        alertDialogBuilder.setNegativeButton(2131886305, new DismissDialogListener((byte) 13));
        alertDialogBuilder.show();
    }

    public final void showNoticeDialog() {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(requireContext());
        alertDialogBuilder.setTitle(2131886274);
        alertDialogBuilder.setMessage(2131886273);
        alertDialogBuilder.setPositiveButton(2131886710, new CombinatorDialogListener(this, (byte) 1));
        DismissDialogListener dismissListener = new DismissDialogListener((byte) 14);
        DialogParams params = (DialogParams) alertDialogBuilder.params;
        // The third button is set through the builder params directly. The flag must be set with
        // the text and listener.
        params.extraButtonText = params.context.getText(2131886186);
        params.extraButtonListener = dismissListener;
        params.extraButtonSet = true;
        alertDialogBuilder.create().show();
    }

    /**
     * Only the given column keeps rowIndex, and every other column is cleared to -1. An
     * out-of-range columnIndex clears all columns.
     */
    public final void selectRow(int columnIndex, int rowIndex) {
        ArrayList arrayList = this.columns;
        int size = this.columns.size();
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
            // No index equals -1, so every column ends up unselected.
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
        return inflater.inflate(2131492947, container, false);
    }

    @Override
    public final void onDestroyView() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator == null) {
            MiscUtils2.throwUninitialized("animatorRefresh");
            throw null;
        }
        DurationUtils.releaseAnimator(valueAnimator);
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator == null) {
            MiscUtils2.throwUninitialized("animatorRefresh");
            throw null;
        }
        valueAnimator.setRepeatCount(1);
        valueAnimator.cancel();
        super.onPause();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        animation.getClass();
        // Three stages run here. Meters and step progress are updated only while added, but the
        // ppq refresh stage runs on every frame.
        boolean added = isAdded();
        ArrayList columns = this.columns;
        if (added) {
            float[] vuMeterValues = this.vuMeterValues;
            NativeApi.GetVuMeters(vuMeterValues);
            int size = columns.size();
            for (int i = 0; i < size; i++) {
                ColumnView columnView = (ColumnView) columns.get(i);
                getViewModel();
                TrackManager trackManager = AppContainer.getInstance().chartState.trackManager;
                // Column i maps to track i. Columns without a track, or with a mixer index outside
                // 0..15, keep their previous meter values.
                int i2 = (i < 0 || i >= trackManager.tracks.size()) ? -1 : ((CombTrack) trackManager.tracks.get(i)).mixerIndex;

                if (i2 >= 0 && i2 < 16) {
                    columnView.setMixerRange(vuMeterValues[i2 << 1], vuMeterValues[(i2 << 1) + 1]);
                }
            }
            // Set in onViewCreated, so a frame arriving before then throws.
            ViewComb2ColumnMaster masterColumn = this.masterColumn;
            if (masterColumn == null) {
                MiscUtils2.throwUninitialized("mMasterColumn");
                throw null;
            }
            float f = vuMeterValues[32];
            float f2 = vuMeterValues[33];
            SingleMixerSliderView singleMixerSliderView = masterColumn.slider;
            singleMixerSliderView.peakLeft = f;
            singleMixerSliderView.peakRight = f2;
            singleMixerSliderView.invalidate();
        }
        if (isAdded()) {
            getViewModel();
            // Progress is only shown in COMBINATOR mode. Otherwise every column is reset to 0.
            if (AppContainer.getInstance().chartState.viewMode == ViewMode.COMBINATOR) {
                ChartState chartState = AppContainer.getInstance().chartState;
                FrameEventDispatcher frameEventDispatcher = AppContainer.getInstance().frameDispatcher;
                double d = chartState.position;
                TimeSignature timeSignature = chartState.timeSignature;
                timeSignature.getClass();
                int lastFrameId = frameEventDispatcher.lastFrameId;
                float beatPosition = this.cellRatioCalculator.computeBeatPosition(d, timeSignature, lastFrameId);
                int size2 = columns.size();
                for (int i3 = 0; i3 < size2; i3++) {
                    ColumnView columnView2 = (ColumnView) columns.get(i3);
                    getViewModel();
                    Playback sequencerSettings = AppContainer.getInstance().sequencerSettings;
                    TrackManager trackManager2 = AppContainer.getInstance().chartState.trackManager;
                    sequencerSettings.getClass();
                    trackManager2.getClass();
                    if (sequencerSettings.started) {
                        int trackId = trackManager2.getTrackId(i3);
                        if (trackId >= 0) {
                            trackManager2.findMarkerFor(trackId);
                        }
                    }

                    // -1 means no progress. That covers a disabled sequencer, no track id, no
                    // marker, a position before the marker start, or a non-positive step.
                    float fraction = -1.0f;
                    if (sequencerSettings.started) {
                        int trackId2 = trackManager2.getTrackId(i3);
                        if (trackId2 >= 0) {
                            Pair2 findMarkerFor = trackManager2.findMarkerFor(trackId2);
                            if (findMarkerFor != null) {
                                float start = findMarkerFor.start;
                                if (!(beatPosition < start) && findMarkerFor.step > 0) {
                                    float f3 = beatPosition - start;
                                    float f4 = findMarkerFor.step;
                                    // Position inside the current step cycle, in [0, 1). With
                                    // start 2, step 4 and beat 11, f3 = 9, floor(9/4) = 2, and (9
                                    // - 8) / 4 = 0.25.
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
        // Only columns flagged ppqDirty are refreshed.
        TimeSignature currentSignature = AppContainer.getInstance().chartState.timeSignature;
        currentSignature.getClass();
        int size4 = columns.size();
        for (int i5 = 0; i5 < size4; i5++) {
            ColumnView columnView3 = (ColumnView) columns.get(i5);
            int numerator = currentSignature.numerator;
            if (columnView3.ppqDirty) {
                // Refreshes only when the counter is a multiple of the numerator. With numerator 4
                // that is 0, 4, 8 and so on. A numerator of 0 would throw ArithmeticException.
                if (columnView3.ppqCounter % numerator == 0) {
                    Playback currentSettings = AppContainer.getInstance().sequencerSettings;
                    ColumnDataSource dataProvider = columnView3.getDataProvider();
                    int columnIndex = columnView3.columnIndex;
                    CombTrack track = ((ColumnDataProvider) dataProvider).trackForColumn(columnIndex);
                    if (track != null) {
                        // -1 when the sequencer is disabled.
                        columnView3.progressIndex = currentSettings.started ? track.patternIndex : -1;
                        ColumnCellModel cellModel = columnView3.cellModel;
                        // Clearing is considered only when no cell exists for this column's own
                        // index.
                        if (cellModel.findCell(columnView3.columnIndex) == null) {
                            // Cells are only cleared when no pending item is queued.
                            ArrayList items = columnView3.cellModel.items;
                            boolean hasPending = false;
                            int itemCount = items.size();
                            for (int j = 0; j < itemCount; j++) {
                                if (items.get(j) instanceof PendingCellItem) {
                                    hasPending = true;
                                    break;
                                }
                            }
                            if (!hasPending) {
                                columnView3.clearCells();
                            }
                        }
                        columnView3.refreshCellStates();
                    }
                }
                // The flag is cleared even when this tick was skipped, so a skipped column waits
                // until it is marked dirty again.
                columnView3.ppqDirty = false;
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Does nothing beyond throwing a NullPointerException on a null view.
        v.getClass();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator == null) {
            MiscUtils2.throwUninitialized("animatorRefresh");
            throw null;
        }
        valueAnimator.setRepeatCount(-1);
        valueAnimator.start();
        // The beat calculator is reset so the first frame after resuming starts from fresh state.
        this.cellRatioCalculator.reset();

        // Pushes track, step and mixer state to the UI again after resuming, then auto-saves if
        // that setting is on.
        TrackEditorFragment viewModel = getViewModel();
        viewModel.updateTrackUi();
        Refresher.refresh(viewModel.stepsSubject);
        viewModel.updateMixerParams();
        viewModel.autoSaveIfEnabled();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        AppContainer.getInstance().uiState.dirty = true;
        ValueAnimator refreshAnimator = DurationUtils.createRefreshAnimator();
        this.animator = refreshAnimator;
        refreshAnimator.addUpdateListener(this);

        // getClass() turns a missing view into an immediate NullPointerException instead of a
        // failed cast later.
        View requireViewById = view.findViewById(2131297443);
        requireViewById.getClass();
        ViewComb2ColumnMaster viewComb2ColumnMaster = (ViewComb2ColumnMaster) requireViewById;
        this.masterColumn = viewComb2ColumnMaster;
        viewComb2ColumnMaster.setListener(this);

        getViewModel().largeCellsLive.observe(getViewLifecycleOwner(), new LiveObserver(new CombinatorUpdateHandler(this, (byte) 0), (byte) 8));

        View requireViewById2 = view.findViewById(2131296809);
        requireViewById2.getClass();
        this.scrollView = (HorizontalScrollView) requireViewById2;

        // Read once here. Each column with a track gets its progress index, -1 when the sequencer
        // is off.
        boolean sequencerEnabled = AppContainer.getInstance().sequencerSettings.started;
        int size = this.columns.size();
        for (int i = 0; i < size; i++) {
            ColumnView columnView = (ColumnView) this.columns.get(i);
            ColumnDataSource provider = columnView.getDataProvider();
            int columnIndex = columnView.columnIndex;
            CombTrack value = ((ColumnDataProvider) provider).trackForColumn(columnIndex);
            if (value != null) {
                columnView.progressIndex = sequencerEnabled ? value.patternIndex : -1;
                columnView.refreshCellStates();
            }
        }

        // Bound to the view lifecycle owner, so the menu provider is removed together with the
        // view.
        requireActivity().addMenuProvider(this.trackControllerListener, getViewLifecycleOwner());
        // Both coroutines run in a scope tied to the view lifecycle owner.
        Coroutines.launch(FipsMode.getLifecycleScope(getViewLifecycleOwner()), null, new SceneMenuCoroutine(this, null, (byte) 4), 3);
        Coroutines.launch(FipsMode.getLifecycleScope(getViewLifecycleOwner()), null, new SceneMenuCoroutine(this, null, (byte) 5), 3);

        getViewModel().trackStatesLive.observe(getViewLifecycleOwner(), new LiveObserver(new CombinatorUpdateHandler(this, (byte) 2), (byte) 8));
        getViewModel().sequenceLive.observe(getViewLifecycleOwner(), new CombinatorGridBinder(this, (byte) 0));
        getViewModel().patternSubject.observe(getViewLifecycleOwner(), new LiveObserver(new CombinatorUpdateHandler(this, (byte) 4), (byte) 8));
        getViewModel().cellStatesLive.observe(getViewLifecycleOwner(), new LiveObserver(new CombinatorUpdateHandler(this, (byte) 5), (byte) 8));
        getViewModel().stepsLive.observe(getViewLifecycleOwner(), new CombinatorGridBinder(this, (byte) 1));
        getViewModel().mixerLive.observe(getViewLifecycleOwner(), new LiveObserver(new CombinatorUpdateHandler(this, (byte) 6), (byte) 8));
        getViewModel().samplerLive.observe(getViewLifecycleOwner(), new LiveObserver(new CombinatorUpdateHandler(this, (byte) 8), (byte) 8));
        getViewModel().romplerLive.observe(getViewLifecycleOwner(), new LiveObserver(new CombinatorUpdateHandler(this, (byte) 9), (byte) 8));
        getViewModel().cellSelectionLive.observe(getViewLifecycleOwner(), new LiveObserver(new CombinatorUpdateHandler(this, (byte) 10), (byte) 8));
        getViewModel().rowStatesLive.observe(getViewLifecycleOwner(), new LiveObserver(new CombinatorUpdateHandler(this, (byte) 7), (byte) 8));
        getViewModel().selectionSubject.observe(getViewLifecycleOwner(), new LiveObserver(new CombinatorUpdateHandler(this, (byte) 11), (byte) 8));
        getViewModel().cellSettingsSubject.observe(getViewLifecycleOwner(), new LiveObserver(new CombinatorUpdateHandler(this, (byte) 13), (byte) 8));
        getViewModel().refreshSubject.observe(getViewLifecycleOwner(), new CombinatorGridBinder(this, (byte) 2));
        getViewModel().sessionFlow.observe(getViewLifecycleOwner(), new LiveObserver(new CombinatorUpdateHandler(this, (byte) 16), (byte) 8));
        getViewModel().colorSubject.observe(getViewLifecycleOwner(), new LiveObserver(new CombinatorUpdateHandler(this, (byte) 17), (byte) 8));
        getExportViewModel().promptState.observe(getViewLifecycleOwner(), new LiveObserver(new CombinatorUpdateHandler(this, (byte) 18), (byte) 8));
        getExportViewModel().promptEvents.observe(getViewLifecycleOwner(), new LiveObserver(new CombinatorUpdateHandler(this, (byte) 19), (byte) 8));
        getViewModel().scaleSubject.observe(getViewLifecycleOwner(), new LiveObserver(new CombinatorUpdateHandler(this, (byte) 20), (byte) 8));
        getViewModel().errorSubject.observe(getViewLifecycleOwner(), new LiveObserver(new CombinatorUpdateHandler(this, (byte) 1), (byte) 8));
        getViewModel().clipSubject.observe(getViewLifecycleOwner(), new LiveObserver(new CombinatorUpdateHandler(this, (byte) 3), (byte) 8));

        // Listeners on the child fragment manager are keyed by request key and bound to the view
        // lifecycle.
        getChildFragmentManager().setFragmentResultListener("key_request_export_progress_dialog", getViewLifecycleOwner(), new CombinatorResultListener(this, (byte) 0));
        getChildFragmentManager().setFragmentResultListener("fragment_track_controller_wants_upgrade", getViewLifecycleOwner(), new CombinatorResultListener(this, (byte) 1));
    }
}
