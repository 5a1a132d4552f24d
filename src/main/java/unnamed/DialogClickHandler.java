/*
 * Runs one of four actions when a dialog button is clicked. The action is chosen by the kind byte
 * fixed at construction, and each action casts the stored writer to the fragment type it expects.
 * Kind 2 posts a cancelled result through the parent fragment manager. Kind 5 rolls a recorder
 * fragment back to its saved sampler state and hands the recording's path to a background task.
 * Kind 8 dismisses the dialog and confirms through a view model. Kind 7 returns the time signature
 * to the calling activity and finishes it. Other kinds do nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.UndoRecordButton;
import com.sellavo.seqvence.editors.fragment_settings.FragmentSettingsTimeSignature;

import java.util.concurrent.Executor;

/**
 * The positive or cancel button of a dialog, the kind saying which: 2 the export progress dialog's
 * cancel, 5 the drum pad recorder's undo (the pad's state from before the recording; the recorded
 * file is deleted), 8 the sampler slot recorder's undo (the slot's state from before the
 * recording), 7 the time signature's Save confirmation. Cases 1, 3, 4 and 6 wait in
 * DialogClickHandler.2.java.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    // selects which dialog action this listener performs
    public final byte kind;
    /**
     * The click's target, typed only by kind: an ExportProgressDialog for 2, a
     * SampleRecorderFragment for 5, a SampleEditorFragment for 8 and a
     * FragmentSettingsTimeSignature for 7. Any other type makes the cast throw ClassCastException.
     */
    public final Object writer;

    public DialogClickHandler(Object obj, byte b) {
        this.kind = b;
        this.writer = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 2:
                Bundle result = new Bundle();
                result.putBoolean("arg_result_canceled", true);
                ((ExportProgressDialog) this.writer).getParentFragmentManager().setFragmentResult("key_request_export_progress_dialog", result);
                break;
            case 5:
                SampleRecorderFragment sampleRecorderFragment = (SampleRecorderFragment) this.writer;
                ApiSamplerState2 undoState = sampleRecorderFragment.samplerStateSnapshot;
                // The engine is restored only when a snapshot was taken. Without one, the engine
                // keeps its state, but the flags below are still reset.
                if (undoState != null) {
                    sampleRecorderFragment.getEditViewModel().engine.setModuleState(sampleRecorderFragment.getEditViewModel().channelIndex, undoState);
                }
                // Clearing the snapshot and the change flag makes the enabled test on the next
                // line false, so the undo button ends up disabled after every undo.
                sampleRecorderFragment.samplerStateSnapshot = null;
                sampleRecorderFragment.hasChanges = false;
                RecordingViews binding = sampleRecorderFragment.binding;
                // getClass() throws NullPointerException if the view binding is already gone,
                // before any button is touched.
                binding.getClass();
                ((UndoRecordButton) binding.undoButton).setEnabled(sampleRecorderFragment.hasChanges && sampleRecorderFragment.samplerStateSnapshot != null);
                String filePath = (String) sampleRecorderFragment.recorder.primary;
                Executor executor = sampleRecorderFragment.executor;
                executor.getClass();
                // The recording's path is handed to a task on the fragment's executor instead of
                // being processed inside the click.
                executor.execute(new BackgroundTask(filePath, (byte) 17));
                break;
            case 8:
                SampleEditorFragment knobMappingFragment = (SampleEditorFragment) this.writer;
                dialogInterface.dismiss();
                knobMappingFragment.getViewModel().confirm();
                break;
            case 7:
                FragmentSettingsTimeSignature fragmentSettingsTimeSignature = (FragmentSettingsTimeSignature) this.writer;
                // The signature is read once, so all three extras come from the same ClockState.
                ClockState timeSignatureReadSignature = fragmentSettingsTimeSignature.readSignature();
                Intent intent = new Intent();
                // KEY_WHAT_CHANGED tells the receiving activity which setting the following extras
                // describe.
                intent.putExtra("KEY_WHAT_CHANGED", "SIGNATURE");
                intent.putExtra("num", timeSignatureReadSignature.numerator);
                intent.putExtra("denom", timeSignatureReadSignature.denominator);
                intent.putExtra("subdiv", timeSignatureReadSignature.subdivision);
                // -1 is Activity.RESULT_OK, so the caller accepts the extras. finish() then closes
                // this screen.
                fragmentSettingsTimeSignature.requireActivity().setResult(-1, intent);
                fragmentSettingsTimeSignature.requireActivity().finish();
                break;
        }
    }
}
