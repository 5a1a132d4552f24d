package unnamed;

import android.content.Intent;

import com.sellavo.seqvence.app.ActivityMain;

import java.io.File;
import java.util.List;

/**
 * Routes activity results back into ActivityMain, with kind selecting the branch. Every branch
 * acts only when resultCode is -1 (RESULT_OK).
 */
public final class ActivityResultHandler implements ResultSink, ResultCallback {

    public final ActivityMain activity;
    public final byte kind;


    public ActivityResultHandler(ActivityMain activityMain, byte kind) {
        this.kind = kind;
        this.activity = activityMain;
    }

    @Override
    public final void onResult(Object result) {
        byte b = this.kind;
        ActivityMain activityMain = this.activity;
        ActivityOutcome outcome = (ActivityOutcome) result;
        // Kinds 1 to 3 differ only in the mode byte (0, 1, 2) given to ProjectNameAction.
        switch (b) {
            case 1: {
                int flag = ActivityMain.INITIAL_FLAG;
                // Throws NullPointerException if the result is null.
                outcome.getClass();
                if (outcome.resultCode == -1) {
                    Intent intent = outcome.data;
                    // A missing intent or missing extra ends the handler silently.
                    String stringExtra = intent != null ? intent.getStringExtra("key_result_name") : null;
                    if (stringExtra != null) {
                        ActivityMain.confirmAndRun(activityMain, new ProjectNameAction(activityMain, stringExtra, (byte) 0));
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                int flag = ActivityMain.INITIAL_FLAG;
                outcome.getClass();
                if (outcome.resultCode == -1) {
                    Intent intent = outcome.data;
                    String stringExtra = intent != null ? intent.getStringExtra("key_result_name") : null;
                    if (stringExtra != null) {
                        ActivityMain.confirmAndRun(activityMain, new ProjectNameAction(activityMain, stringExtra, (byte) 1));
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                int flag = ActivityMain.INITIAL_FLAG;
                outcome.getClass();
                if (outcome.resultCode == -1) {
                    Intent intent = outcome.data;
                    String stringExtra = intent != null ? intent.getStringExtra("key_result_name") : null;
                    if (stringExtra != null) {
                        ActivityMain.confirmAndRun(activityMain, new ProjectNameAction(activityMain, stringExtra, (byte) 2));
                        return;
                    }
                    return;
                }
                return;
            }
            case 4: {
                int flag = ActivityMain.INITIAL_FLAG;
                outcome.getClass();
                if (outcome.resultCode == -1) {
                    Intent intent = outcome.data;
                    String path = intent != null ? intent.getStringExtra("key_result_project_id") : null;
                    if (path != null) {
                        ChatSession chatSession = activityMain.getViewModel();
                        DataRepository dataRepository = chatSession.getRepository();
                        dataRepository.getClass();
                        String storeDir = dataRepository.context.getFilesDir().getAbsolutePath();
                        storeDir.getClass();
                        // The project file path is built from the files directory, store_projects
                        // and the returned project id.
                        String projectFile = HashUtils.join(storeDir.concat("/store_projects"), "/", path);
                        File f = new File(projectFile);
                        // If the file is missing, loading is skipped but the session is still
                        // reloaded.
                        if (f.exists()) {
                            TimeSignature timeSignature = AppContainer.get().project.timeSignature;
                            timeSignature.getClass();
                            // The load uses the block size of the currently open project's time
                            // signature.
                            ProjectLoadResult loadResult = Lazies.loadProject(timeSignature.blockSize, dataRepository.context, projectFile);
                            // A load error is only logged and recorded to the crash reporter. The
                            // current project stays unchanged.
                            if (loadResult instanceof ProjectLoadError) {
                                String error = ((ProjectLoadError) loadResult).message;
                                IllegalStateException e = new IllegalStateException("InMemoryProjectResult.Error. Msg = ".concat(error));
                                CrashLog crashlytics = CrashLog.getInstance();
                                crashlytics.log("where: loadStoreProject");
                                crashlytics.recordException(e);
                            } else if (loadResult instanceof ProjectLoadSuccess) {
                                dataRepository.applyProject(((ProjectLoadSuccess) loadResult).state);
                                // The loaded state is applied first, then recorded as the current
                                // project with origin STORE.
                                dataRepository.storeCurrentProject(new ProjectInfo(path, ProjectOrigin.STORE, projectFile, false));
                            } else {
                                Unreachable.noBranchMatched();
                                return;
                            }
                        }
                        // Runs whether or not the file existed or loaded.
                        chatSession.reload();
                        return;
                    }
                    return;
                }
                return;
            }
            case 5: {
                int flag = ActivityMain.INITIAL_FLAG;
                outcome.getClass();
                if (outcome.resultCode == -1) {
                    // Startup work runs in the activity's lifecycle scope, so it stops with the
                    // activity.
                    CoroutineLauncher.launch(LifecycleScopes.scopeOf(activityMain), null, new MainStartupTask(activityMain, null, (byte) 0), 3);
                    return;
                }
                return;
            }
            default: {
                int flag = ActivityMain.INITIAL_FLAG;
                outcome.getClass();
                if (outcome.resultCode == -1) {
                    Intent intent = outcome.data;
                    // KEY_WHAT_CHANGED picks the action. DRIVER opens a confirmation dialog,
                    // SIGNATURE applies a new time signature, and other values are ignored.
                    if (Objects2.areEqual(intent != null ? intent.getStringExtra("KEY_WHAT_CHANGED") : null, "DRIVER")) {
                        DialogBuilder dialogBuilder = new DialogBuilder(activityMain);
                        DialogParams params = (DialogParams) dialogBuilder.params;
                        dialogBuilder.setTitle(2131886140);
                        dialogBuilder.setMessage(2131886141);
                        dialogBuilder.setPositiveButton(2131886571, new MainClickListener(activityMain, (byte) 3));
                        CancelClickListener cancelListener = new CancelClickListener((byte) 0);
                        // The negative button is set directly on the params, and the dialog stays
                        // cancelable.
                        params.negativeButtonText = params.context.getText(2131886305);
                        params.negativeButtonListener = cancelListener;
                        params.cancelable = true;
                        dialogBuilder.create().show();
                    } else if (Objects2.areEqual(intent != null ? intent.getStringExtra("KEY_WHAT_CHANGED") : null, "SIGNATURE")) {
                        // Each part of the signature defaults to 4 when its extra is absent.
                        int numerator = intent.getIntExtra("num", 4);
                        int denom = intent.getIntExtra("denom", 4);
                        int subdiv = intent.getIntExtra("subdiv", 4);
                        ChatSession chatSession = activityMain.getViewModel();
                        LazyValue tracksLazy = chatSession.tracks;
                        ChartState state = (ChartState) chatSession.chartState.getValue();
                        state.getClass();
                        TimeSignature newSignature = new TimeSignature(numerator, denom, subdiv);
                        state.timeSignature = newSignature;
                        // Every non-null channel in every mixer loses its entries and takes the
                        // new block size. The track table is then rebuilt and listeners are
                        // notified.
                        for (Mixer mixer : (List<Mixer>) state.mixerGroup.mixers) {
                            for (SortedRecordBuffer channel : mixer.getChannels()) {
                                if (channel != null) {
                                    channel.clearEntries();
                                    channel.setBlockSize(newSignature.blockSize);
                                }
                            }
                        }
                        ((AutomationTable) tracksLazy.getValue()).rebuild();
                        ((AutomationTable) tracksLazy.getValue()).notifyChanged();
                    }
                }
                return;
            }
        }
    }
}
