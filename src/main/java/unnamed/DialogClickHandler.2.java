// Out of the build (pending.txt): cases 1, 3, 4 and 6 of DialogClickHandler.onClick, kept
// verbatim from the first commit, with the imports they need. They wait for the dialogs and
// fragments of other areas: NotePickerDialog and NotePickerListener (missing), ArticleBrowserFragment
// and ScreenViewModel, ExportHost (missing), DetailFragment and DetailViewModel. Cases 2 (the
// export progress dialog's cancel), 7 (the time signature's Save), 5 (the drum pad recorder's undo)
// and 8 (the sampler slot recorder's undo) are in DialogClickHandler.java.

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
            case 6:
                DetailFragment detailFragment = (DetailFragment) this.writer;
                dialogInterface.dismiss();
                ((DetailViewModel) detailFragment.viewModel.getValue()).onConfirmed();
                break;
