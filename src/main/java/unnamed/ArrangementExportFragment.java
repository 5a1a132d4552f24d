package unnamed;

import androidx.lifecycle.ViewModelLazy;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.sellavo.seqvence.editors.feature_super_editors.arranger.ViewArrangementPreview;

/**
 * Export dialog for the arrangement. animatorRefresh is created in onViewCreated and must exist
 * before onPause, onResume or onDestroy run.
 */
public final class ArrangementExportFragment extends BottomSheetDialogFragment {
    public static final int $stable = 0;
    public ArrangementViewHolder binding;
    public ValueAnimator animatorRefresh;
    public ProjectStore projectStore;
    public final ViewModelLazy arrangementViewModel;
    public final ViewModelLazy notificationOptInViewModel;
    public final LazyValue lazyValue;
    public final ProgressTimer progressTimer;
    public boolean firstLaunch;

    /**
     * Both view models resolve lazily on first use. firstLaunch starts true.
     */
    public ArrangementExportFragment() {
        OwnerSource ownerSource = new OwnerSource(this, (byte) 3);
        Initializer initializer = new Initializer(ownerSource, (byte) 4);
        LazyHolder lazyHolder = LazyFactory.create(SharingMode.NONE, initializer);
        ClassRef viewModelClass = ClassRefs.of(SynthEditorViewModel.class);
        ViewModelFactory viewModelFactory = new ViewModelFactory(lazyHolder, (byte) 4);
        ViewModelFactory viewModelFactory2 = new ViewModelFactory(lazyHolder, (byte) 5);
        ArgsFactory argsFactory = new ArgsFactory(this, lazyHolder, (byte) 2);
        this.arrangementViewModel = new ViewModelLazy(viewModelClass, viewModelFactory, argsFactory, viewModelFactory2);
        ClassRef optInViewModelClass = ClassRefs.of(NotificationOptInViewModel.class);
        OwnerSource ownerSource1 = new OwnerSource(this, (byte) 0);
        OwnerSource ownerSource2 = new OwnerSource(this, (byte) 1);
        OwnerSource ownerSource3 = new OwnerSource(this, (byte) 2);
        this.notificationOptInViewModel = new ViewModelLazy(optInViewModelClass, ownerSource1, ownerSource3, ownerSource2);
        ValueSupplier valueSupplier = new ValueSupplier((byte) 19);
        this.lazyValue = new LazyValue(valueSupplier);
        this.progressTimer = new ProgressTimer();
        this.firstLaunch = true;
    }

    /**
     * Does nothing when no fragment has the tag, or when the tagged fragment is not a
     * DialogFragment.
     */
    public final void dismissExportProgress() {
        DialogFragment baseDialogFragment;
        Fragment fragment = getChildFragmentManager().findFragmentByTag("ExportProgressDialog");
        if (fragment instanceof DialogFragment) {
            baseDialogFragment = (DialogFragment) fragment;
        } else {
            baseDialogFragment = null;
        }
        if (baseDialogFragment != null) {
            baseDialogFragment.dismiss();
        }
    }

    public final SynthEditorViewModel getArrangementViewModel() {
        return (SynthEditorViewModel) this.arrangementViewModel.getValue();
    }

    public final void showExportConfirm() {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(requireContext());
        alertDialogBuilder.setTitle(2131886661);
        alertDialogBuilder.setMessage(2131886702);
        alertDialogBuilder.setPositiveButton(2131886710, new ExportConfirmListener(this, (byte) 1));
        alertDialogBuilder.setNegativeButton(2131886305, new DismissDialogListener((byte) 10));
        alertDialogBuilder.show();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Fails fast if the inflater is null.
        layoutInflater.getClass();
        View inflate = layoutInflater.inflate(2131492942, viewGroup, false);
        // i2 holds the ID of the view currently being looked up, so the error message names the
        // first view that is missing.
        int i2 = 2131296399;
        TextView textView = (TextView) ViewFinder.findChild(inflate, 2131296399);
        if (textView != null) {
            i2 = 2131296487;
            AppCompatButton button = (AppCompatButton) ViewFinder.findChild(inflate, 2131296487);
            if (button != null) {
                i2 = 2131296488;
                AppCompatButton button2 = (AppCompatButton) ViewFinder.findChild(inflate, 2131296488);
                if (button2 != null) {
                    i2 = 2131296531;
                    AppCompatButton button3 = (AppCompatButton) ViewFinder.findChild(inflate, 2131296531);
                    if (button3 != null) {
                        i2 = 2131296548;
                        AppCompatButton button4 = (AppCompatButton) ViewFinder.findChild(inflate, 2131296548);
                        if (button4 != null) {
                            i2 = 2131296580;
                            AppCompatButton button5 = (AppCompatButton) ViewFinder.findChild(inflate, 2131296580);
                            if (button5 != null) {
                                i2 = 2131297106;
                                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChild(inflate, 2131297106);
                                if (linearLayout != null) {
                                    i2 = 2131297107;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChild(inflate, 2131297107);
                                    if (linearLayout2 != null) {
                                        i2 = 2131297349;
                                        // This view must exist, but it is not kept in the binding.
                                        if ((TextView) ViewFinder.findChild(inflate, 2131297349) != null) {
                                            i2 = 2131297355;
                                            TextView textView3 = (TextView) ViewFinder.findChild(inflate, 2131297355);
                                            if (textView3 != null) {
                                                i2 = 2131297438;
                                                ViewArrangementPreview preview = (ViewArrangementPreview) ViewFinder.findChild(inflate, 2131297438);
                                                if (preview != null) {
                                                    LinearLayout root = (LinearLayout) inflate;
                                                    this.binding = new ArrangementViewHolder(root, textView, button, button2, button3, button4, button5, linearLayout, linearLayout2, textView3, preview);
                                                    root.getClass();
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
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        return null;
    }

    @Override
    public final void onDestroy() {
        // Throws when the view was never created, because the animator is assigned only in
        // onViewCreated.
        ValueAnimator valueAnimator = this.animatorRefresh;
        if (valueAnimator != null) {
            DurationUtils.cancelAnimator(valueAnimator);
            super.onDestroy();
        } else {
            MiscUtils2.throwUninitialized("animatorRefresh");
            throw null;
        }
    }

    @Override
    public final void onPause() {
        ValueAnimator valueAnimator = this.animatorRefresh;
        if (valueAnimator != null) {
            // The repeat count is reset from infinite before cancelling. onResume sets it back to
            // -1 when it restarts the animator.
            valueAnimator.setRepeatCount(1);
            valueAnimator.cancel();
            super.onPause();
            return;
        }
        MiscUtils2.throwUninitialized("animatorRefresh");
        throw null;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        dialogInterface.getClass();
        // Closing the dialog while an export is running cancels that export first.
        if (getArrangementViewModel().exportState.isRunning()) {
            Notifications.cancelExport();
        }
        super.onDismiss(dialogInterface);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ValueAnimator valueAnimator = this.animatorRefresh;
        if (valueAnimator != null) {
            // -1 repeats the refresh animation until onPause. The progress timer starts at the
            // same time.
            valueAnimator.setRepeatCount(-1);
            valueAnimator.start();
            this.progressTimer.start();
            return;
        }
        MiscUtils2.throwUninitialized("animatorRefresh");
        throw null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        // Non-premium users see the pro hint. The pro buttons receive the same flag so they can
        // act on it.
        boolean j = AppContainer.getInstance().purchases.isPremium();
        if (!j) {
            ((TextView) this.binding.textProHint).setVisibility(0);
        }
        ((AppCompatButton) this.binding.buttonExport).setOnClickListener(new ClickListener(this, (byte) 0));
        ((AppCompatButton) this.binding.buttonExportPro).setOnClickListener(new ClickListener2(j, this, (byte) 0));
        ((AppCompatButton) this.binding.buttonSave).setOnClickListener(new ClickListener(this, (byte) 1));
        ((AppCompatButton) this.binding.buttonSavePro).setOnClickListener(new ClickListener2(j, this, (byte) 1));
        ((AppCompatButton) this.binding.buttonCancel).setOnClickListener(new ClickListener(this, (byte) 2));
        // Every observer is bound to the view's lifecycle owner, so the observers go away with the
        // view rather than with the fragment.
        getArrangementViewModel().previewState.e(getViewLifecycleOwner(), new ExportStateObserver(this, (byte) 2));
        EventChannel eventChannel = getArrangementViewModel().exportProgress;
        CoroutineFlow coroutineFlow = getViewLifecycleOwner();
        EventHandler eventHandler = new EventHandler(this, (byte) 0);
        eventChannel.e(coroutineFlow, new ObserverAdapter(eventHandler, (byte) 4));
        EventChannel eventChannel2 = getArrangementViewModel().exportFinished;
        CoroutineFlow coroutineFlow2 = getViewLifecycleOwner();
        EventHandler eventHandler2 = new EventHandler(this, (byte) 1);
        eventChannel2.e(coroutineFlow2, new ObserverAdapter(eventHandler2, (byte) 4));
        EventChannel eventChannel3 = getArrangementViewModel().exportError;
        CoroutineFlow coroutineFlow3 = getViewLifecycleOwner();
        EventHandler eventHandler3 = new EventHandler(this, (byte) 2);
        eventChannel3.e(coroutineFlow3, new ObserverAdapter(eventHandler3, (byte) 4));
        EventChannel eventChannel4 = getArrangementViewModel().exportCancelled;
        CoroutineFlow coroutineFlow4 = getViewLifecycleOwner();
        EventHandler eventHandler4 = new EventHandler(this, (byte) 3);
        eventChannel4.e(coroutineFlow4, new ObserverAdapter(eventHandler4, (byte) 4));
        EventChannel eventChannel5 = getArrangementViewModel().arrangementChanged;
        CoroutineFlow coroutineFlow5 = getViewLifecycleOwner();
        EventHandler eventHandler5 = new EventHandler(this, (byte) 4);
        eventChannel5.e(coroutineFlow5, new ObserverAdapter(eventHandler5, (byte) 4));
        // Assigned here so that onResume, which runs later in the lifecycle, finds the animator.
        this.animatorRefresh = DurationUtils.createRefreshAnimator();
        ValueAnimator valueAnimator = this.animatorRefresh;
        valueAnimator.addUpdateListener(new RefreshUpdateListener(this, (byte) 3));
        Coroutines.launch(FipsMode.scopeOf(getViewLifecycleOwner()), null, new ArrangerEditorCoroutine(this, null, (byte) 3), 3);
        EventChannel eventChannel6 = getArrangementViewModel().dialogEvents;
        CoroutineFlow coroutineFlow6 = getViewLifecycleOwner();
        EventHandler eventHandler6 = new EventHandler(this, (byte) 5);
        eventChannel6.e(coroutineFlow6, new ObserverAdapter(eventHandler6, (byte) 4));
        // Results posted under this key reach ExportResultListener while the view owner is active.
        getChildFragmentManager().setFragmentResultListener("key_request_export_progress_dialog", getViewLifecycleOwner(), new ExportResultListener(this, (byte) 8));
    }
}
