/*
 * Wires a bottom sheet's buttons, view-model events and a repeating animator together around one
 * arrangement view model. onCreateView builds the binding, and onViewCreated hooks each button to
 * an ArrangerEditorCoroutine kind or to the view model. It also observes the view model's one-shot
 * events, registers the view model on the arrangement and creates animatorRefresh. onResume starts
 * that animator and onPause stops it. onDestroyView unregisters the observer and clears the
 * binding, and onDestroy drops the animator's listeners; binding and animatorRefresh are the state
 * these callbacks share.
 */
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Job;

import com.sellavo.seqvence.editors.feature_super_editors.arranger.ViewArrangementPreview;

/**
 * The arranger sheet, shown over the main screen when a song recording ends: a preview of the
 * recorded arrangement, its export to audio (free: counted against the trial exports; pro: for
 * premium users), saving the project, and cancel (the recording is undone). animatorRefresh is
 * created in onViewCreated and must exist before onPause, onResume or onDestroy run.
 */
public final class FragmentArrangerSheet1 extends BottomSheetDialogFragment {
    public static final int $stable = 0;
    /**
     * Set in onCreateView and nulled in onDestroyView, so code that can run after the view is
     * gone, such as the animator's update listener, must check it for null.
     */
    public FragmentArrangerSheet1Binding binding;
    /**
     * Runs from 0 to 1 once a second; its listener ignores the animated value and uses each update
     * only as a frame tick to redraw the preview's playhead.
     */
    public ValueAnimator animatorRefresh;
    public final ViewModelLazy arrangementViewModel;
    public final ViewModelLazy notificationOptInViewModel;
    /** The trial exports' counter (as the grid's exports count them). */
    public final Lazy<CountdownTicker> exportChecker;
    /** The preview render running now (ArrangerEditorCoroutine kind 2), and whether the preview is out of date. */
    public Job previewJob;
    public boolean previewVisible;

    /**
     * Both view models resolve lazily on first use: the sheet's own, and the main screen's (the
     * paywall opens through it).
     */
    public FragmentArrangerSheet1() {
        // Scoped to this fragment's own store, so each sheet instance gets its own view model,
        // which lasts as long as the fragment's store does.
        this.arrangementViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SynthEditorViewModel.class), () -> getViewModelStore(),
                () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
        // Resolved through requireActivity on first read, so it must not be read before the
        // fragment is attached.
        this.notificationOptInViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(NotificationOptInViewModel.class), () -> requireActivity().getViewModelStore(),
                () -> requireActivity().getDefaultViewModelProviderFactory(), () -> requireActivity().getDefaultViewModelCreationExtras());
        // The controller's preferences are read when the counter is first used, not when the sheet
        // is built.
        this.exportChecker = LazyKt.lazy(() -> new CountdownTicker(GrooveboxController.get().preferences));
        // Starts true, so the preview counts as out of date until its first render.
        this.previewVisible = true;
    }

    /**
     * Does nothing when no fragment has the tag, or when the tagged fragment is not a
     * DialogFragment.
     */
    public final void dismissExportProgress() {
        DialogFragment baseDialogFragment;
        // The tag matches the one onViewCreated's progress observer shows the dialog under; a
        // missing fragment gives null, which fails the instanceof test.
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

    /** A free user's answer to the pro buttons: the upgrade leads to the paywall. */
    public final void showExportConfirm() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext());
        alertDialogBuilder.setTitle(2131886661);
        alertDialogBuilder.setMessage(2131886702);
        // The upgrade answer goes through requirePremium, so the paywall opens from the main
        // screen's view model and not from this sheet.
        alertDialogBuilder.setPositiveButton(2131886710, (dialog, which) -> requirePremium());
        alertDialogBuilder.setNegativeButton(2131886305, new DismissDialogListener((byte) 10));
        alertDialogBuilder.show();
    }

    /** The main screen opens the paywall. */
    public final void requirePremium() {
        ((NotificationOptInViewModel) this.notificationOptInViewModel.getValue()).onPremiumRequired();
    }

    /** The preview is drawn again (the arrangement changed). */
    public final void refreshView() {
        // Only raises the flag; nothing in this method redraws the view.
        this.previewVisible = true;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Throws a NullPointerException at once if the inflater is null.
        layoutInflater.getClass();
        // attachToRoot is false: the view is returned, and the dialog attaches it.
        View inflate = layoutInflater.inflate(2131492942, viewGroup, false);
        // i2 always holds the id of the view being looked up, so the exception at the end names
        // the first one that was missing.
        int i2 = 2131296399;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131296399);
        if (textView != null) {
            i2 = 2131296487;
            AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(inflate, 2131296487);
            if (button != null) {
                i2 = 2131296488;
                AppCompatButton button2 = (AppCompatButton) ViewBindings.findChildViewById(inflate, 2131296488);
                if (button2 != null) {
                    i2 = 2131296531;
                    AppCompatButton button3 = (AppCompatButton) ViewBindings.findChildViewById(inflate, 2131296531);
                    if (button3 != null) {
                        i2 = 2131296548;
                        AppCompatButton button4 = (AppCompatButton) ViewBindings.findChildViewById(inflate, 2131296548);
                        if (button4 != null) {
                            i2 = 2131296580;
                            AppCompatButton button5 = (AppCompatButton) ViewBindings.findChildViewById(inflate, 2131296580);
                            if (button5 != null) {
                                i2 = 2131297106;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131297106);
                                if (linearLayout != null) {
                                    i2 = 2131297107;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131297107);
                                    if (linearLayout2 != null) {
                                        i2 = 2131297349;
                                        // This view must be present, but it is not kept in the
                                        // binding.
                                        if ((TextView) ViewBindings.findChildViewById(inflate, 2131297349) != null) {
                                            i2 = 2131297355;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131297355);
                                            if (textView3 != null) {
                                                i2 = 2131297438;
                                                ViewArrangementPreview preview = (ViewArrangementPreview) ViewBindings.findChildViewById(inflate, 2131297438);
                                                if (preview != null) {
                                                    LinearLayout root = (LinearLayout) inflate;
                                                    this.binding = new FragmentArrangerSheet1Binding(root, textView, button, button2, button3, button4, button5, linearLayout, linearLayout2, textView3, preview);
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
        // Reached only when a lookup returned null; for example, a missing preview leaves i2 at
        // the preview's id, and that resource's name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public final void onDestroy() {
        ValueAnimator valueAnimator = this.animatorRefresh;
        if (valueAnimator != null) {
            // Dropping the update listeners releases the lambda that holds this fragment and its
            // view model; super.onDestroy runs only on this branch.
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
            super.onDestroy();
        } else {
            throw new kotlin.UninitializedPropertyAccessException("lateinit property animatorRefresh has not been initialized");
        }
    }

    @Override
    public final void onPause() {
        ValueAnimator valueAnimator = this.animatorRefresh;
        if (valueAnimator != null) {
            // The repeat count is reset from INFINITE, and cancel stops the animation at once;
            // onResume sets INFINITE again before restarting.
            valueAnimator.setRepeatCount(1);
            valueAnimator.cancel();
            super.onPause();
            return;
        }
        throw new kotlin.UninitializedPropertyAccessException("lateinit property animatorRefresh has not been initialized");
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        dialogInterface.getClass();
        // A dismiss while an export runs cancels it, so the export is not left running after the
        // sheet is gone.
        if (getArrangementViewModel().isExportRunning()) {
            getArrangementViewModel().cancelExport();
        }
        super.onDismiss(dialogInterface);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ValueAnimator valueAnimator = this.animatorRefresh;
        if (valueAnimator != null) {
            // The refresh animation repeats until onPause.
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.start();
            return;
        }
        throw new kotlin.UninitializedPropertyAccessException("lateinit property animatorRefresh has not been initialized");
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        // Premium is read once, and the click lambdas capture j, so a purchase made while the
        // sheet is open does not unlock the pro buttons until the view is created again.
        boolean j = GrooveboxController.get().billing.isPremium();
        if (!j) {
            // Only free users see the hint; for premium users it keeps its laid-out visibility.
            this.binding.textProHint.setVisibility(View.VISIBLE);
        }
        SynthEditorViewModel viewModel = getArrangementViewModel();
        this.binding.textInfo.setText(viewModel.describe());
        // The free export launches kind 5 for every user; only the pro buttons check j.
        this.binding.buttonExport.setOnClickListener(v -> new ArrangerEditorCoroutine((byte) 5, this).launch());
        this.binding.buttonExportPro.setOnClickListener(v -> {
            if (j) {
                new ArrangerEditorCoroutine((byte) 6, this).launch();
            } else {
                showExportConfirm();
            }
        });
        this.binding.buttonSave.setOnClickListener(v -> viewModel.save());
        this.binding.buttonSavePro.setOnClickListener(v -> {
            if (j) {
                viewModel.save();
            } else {
                showExportConfirm();
            }
        });
        // Cancel undoes the recording; it runs in the activity's scope, as the sheet goes away at once.
        this.binding.buttonCancel.setOnClickListener(v -> {
            new ArrangerEditorCoroutine((byte) 4, this).launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(requireActivity()));
            dismiss();
        });
        // Each progress event with content shows a new ExportProgressDialog, with the message as
        // arg_message and under the tag dismissExportProgress looks for; events whose content is
        // null are skipped.
        viewModel.exportProgress.observe(getViewLifecycleOwner(), event -> {
            Object message = event.getContent();
            if (message != null) {
                ExportProgressDialog dialog = new ExportProgressDialog();
                Bundle args = new Bundle();
                args.putString("arg_message", (String) message);
                dialog.setArguments(args);
                dialog.show(getChildFragmentManager(), "ExportProgressDialog");
            }
        });
        // A finished export is shared; a free one counts a use of the trial exports.
        viewModel.exportFinished.observe(getViewLifecycleOwner(), event -> {
            Object file = event.getContent();
            if (file != null) {
                dismissExportProgress();
                FileSharer.shareFile(requireContext(), (File) file, getString(com.sellavo.seqvence.R.string.share_text));
                // The view model decides whether this export counts; kind 7 records the use only
                // after the file has been handed to the share sheet.
                if (viewModel.countExport) {
                    new ArrangerEditorCoroutine((byte) 7, this).launch();
                }
            }
        });
        // A failure closes the progress dialog before the toast, so the dialog does not stay on
        // screen after the export ends.
        viewModel.exportError.observe(getViewLifecycleOwner(), event -> {
            if (event.getContent() != null) {
                dismissExportProgress();
                Toast.makeText(requireContext(), "Export failed", Toast.LENGTH_SHORT).show();
            }
        });
        // A cancelled export only closes the progress dialog; there is no toast and no share.
        viewModel.exportCancelled.observe(getViewLifecycleOwner(), event -> {
            if (event.getContent() != null) {
                dismissExportProgress();
            }
        });
        // The arrangement changed (an undo or redo): the preview is drawn again.
        GrooveboxController.get().sequencerState.arrangement.registerObserver(viewModel);
        // Every change relaunches kind 0, which renders the preview again.
        viewModel.arrangementChanged.observe(getViewLifecycleOwner(), event -> new ArrangerEditorCoroutine((byte) 0, this).launch());
        // The playhead of the preview follows the song while it plays.
        this.animatorRefresh = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.animatorRefresh.setDuration(1000L);
        ValueAnimator valueAnimator = this.animatorRefresh;
        valueAnimator.addUpdateListener(animation -> {
            // An update can still arrive after onDestroyView has cleared the binding, so the
            // preview is touched only while a binding exists.
            if (this.binding != null) {
                this.binding.arrangementPreview.setProgressActive(GrooveboxController.get().playbackEngine.started);
                // The playhead is placed relative to the song's length, from the view model's
                // progress value.
                this.binding.arrangementPreview.setProgressRelative(viewModel.progress());
            }
        });
        // Kind 3 runs once per view creation; the animator itself starts only later, in onResume.
        new ArrangerEditorCoroutine((byte) 3, this).launch();
        // A save tells its outcome: a failure shows its toast, a success closes the sheet.
        viewModel.dialogEvents.observe(getViewLifecycleOwner(), event -> {
            Object saved = event.getContent();
            if (saved != null) {
                // Kind 1 runs for both outcomes; only a true result also closes the sheet.
                new ArrangerEditorCoroutine((byte) 1, this).launch();
                if ((Boolean) saved) {
                    dismiss();
                }
            }
        });
        // Results posted under this key (the progress dialog's cancel) cancel the export while the view owner is active.
        getChildFragmentManager().setFragmentResultListener("key_request_export_progress_dialog", getViewLifecycleOwner(), (key, result) -> viewModel.cancelExport());
    }

    @Override
    public final void onDestroyView() {
        // Unregistered before the view goes, so the arrangement no longer sends its changes to
        // this sheet's view model.
        GrooveboxController.get().sequencerState.arrangement.unregisterObserver(getArrangementViewModel());
        super.onDestroyView();
        // The binding is cleared after super returns; the animator listener's null check covers
        // any update that arrives later.
        this.binding = null;
    }
}
