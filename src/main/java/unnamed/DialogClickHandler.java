package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.UndoRecordButton;
import com.sellavo.seqvence.editors.fragment_settings.FragmentSettingsTimeSignature;

import java.util.concurrent.Executor;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    // selects which dialog action this listener performs
    public final byte kind;
    public final Object writer;

    public DialogClickHandler(Object obj, byte b) {
        this.kind = b;
        this.writer = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 1:
                NotePickerDialog notePickerDialog = (NotePickerDialog) this.writer;
                int note = (notePickerDialog.octave * 12) + notePickerDialog.noteInOctave;
                NotePickerListener listener = notePickerDialog.listener;
                if (listener != null) {
                    listener.onNoteSelected(note);
                }
                break;
            case 2:
                ((ExportProgressDialog) this.writer).getParentManager().deliverResult(ExceptionTransparency.toBundle(new GridCell[]{new GridCell("arg_result_canceled", Boolean.TRUE)}), "key_request_export_progress_dialog");
                break;
            case 3:
                ArticleBrowserFragment articleBrowserFragment = (ArticleBrowserFragment) this.writer;
                dialogInterface.dismiss();
                articleBrowserFragment.closeDialog();
                ((ScreenViewModel) articleBrowserFragment.viewModel.getValue()).confirm();
                break;
            case 4:
                ExportHost exportHost = (ExportHost) this.writer;
                dialogInterface.dismiss();
                exportHost.closeDialog();
                ((ScreenViewModel) exportHost.viewModel.getValue()).confirm();
                break;
            case 5:
                SampleRecorderFragment sampleRecorderFragment = (SampleRecorderFragment) this.writer;
                ApiSamplerState2 undoState = sampleRecorderFragment.undoState;
                if (undoState != null) {
                    sampleRecorderFragment.sampler.restoreState(sampleRecorderFragment.requireSamplerInfo().samplerId, undoState);
                }
                sampleRecorderFragment.undoState = null;
                sampleRecorderFragment.undoEnabled = false;
                SampleRecorderBinding binding = sampleRecorderFragment.binding;
                binding.getClass();
                ((UndoRecordButton) binding.undoButton).setEnabled(sampleRecorderFragment.undoEnabled && sampleRecorderFragment.undoState != null);
                String filePath = (String) sampleRecorderFragment.recording.filePath;
                Executor executor = sampleRecorderFragment.executor;
                executor.getClass();
                executor.execute(new BackgroundTask(filePath, (byte) 17));
                break;
            case 6:
                DetailFragment detailFragment = (DetailFragment) this.writer;
                dialogInterface.dismiss();
                ((DetailViewModel) detailFragment.viewModel.getValue()).onConfirmed();
                break;
            case 7:
                FragmentSettingsTimeSignature fragmentSettingsTimeSignature = (FragmentSettingsTimeSignature) this.writer;
                TimeSignature timeSignatureReadSignature = fragmentSettingsTimeSignature.readSignature();
                Intent intent = new Intent();
                intent.putExtra("KEY_WHAT_CHANGED", "SIGNATURE");
                intent.putExtra("num", timeSignatureReadSignature.numerator);
                intent.putExtra("denom", timeSignatureReadSignature.denominator);
                intent.putExtra("subdiv", timeSignatureReadSignature.subdivision);
                fragmentSettingsTimeSignature.requireHostActivity().setResult(-1, intent);
                fragmentSettingsTimeSignature.requireHostActivity().finish();
                break;
            case 8:
                KnobMappingFragment knobMappingFragment = (KnobMappingFragment) this.writer;
                dialogInterface.dismiss();
                knobMappingFragment.getViewModel().confirm();
                break;
        }
    }
}
