// Out of the build (pending.txt): cases 1, 3, 4, 5, 6 and 8 of DialogClickHandler.onClick, kept
// verbatim from the first commit, with the imports they need. They wait for the dialogs and
// fragments of other areas: NotePickerDialog and NotePickerListener (missing), ArticleBrowserFragment
// and ScreenViewModel, ExportHost (missing), SampleRecorderFragment, DetailFragment and
// DetailViewModel, KnobMappingFragment. Cases 2 (the export progress dialog's cancel) and 7 (the
// time signature's Save) are in DialogClickHandler.java.

import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.UndoRecordButton;

import java.util.concurrent.Executor;

            case 1:
                NotePickerDialog notePickerDialog = (NotePickerDialog) this.writer;
                int note = (notePickerDialog.octave * 12) + notePickerDialog.noteInOctave;
                NotePickerListener listener = notePickerDialog.listener;
                if (listener != null) {
                    listener.onNoteSelected(note);
                }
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
            case 8:
                KnobMappingFragment knobMappingFragment = (KnobMappingFragment) this.writer;
                dialogInterface.dismiss();
                knobMappingFragment.getViewModel().confirm();
                break;
