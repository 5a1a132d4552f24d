/*
 * Handles results from activities opened by the main screen, and kind says which launch a result
 * belongs to. Kinds 1 to 3 act on RESULT_OK (-1) by passing a returned name to
 * ActivityMain.confirmAndRun inside a ProjectNameAction whose mode byte is kind minus one. Kind 4
 * loads a project file from the app's store_projects directory into the repository, then restarts
 * the view model's observer. Kind 5 starts a coroutine on the activity's lifecycle scope. Any
 * other kind reacts to a settings change, either by showing a dialog or by replacing the
 * sequencer's time signature and resetting its buffers.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sellavo.seqvence.editors.activities.ActivityMain;

import java.io.File;
import java.util.List;
import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {

    public final ActivityMain activity;
    /**
     * Chooses the switch branch in onActivityResult; a value outside 1 to 5 falls to the default
     * branch.
     */
    public final byte kind;


    public ActivityResultHandler(ActivityMain activityMain, byte kind) {
        this.kind = kind;
        this.activity = activityMain;
    }

    @Override
    public final void onActivityResult(ActivityResult outcome) {
        byte b = this.kind;
        ActivityMain activityMain = this.activity;
        switch (b) {
            case 1: {
                // getClass() on a null outcome throws NullPointerException, so a missing result
                // fails here before any field is read.
                outcome.getClass();
                // Only RESULT_OK (-1) is acted on; a cancelled or other result returns without
                // touching any state.
                if (outcome.getResultCode() == -1) {
                    Intent intent = outcome.getData();
                    // A null Intent and a missing key_result_name extra both give null, and in
                    // that case nothing happens.
                    String stringExtra = intent != null ? intent.getStringExtra("key_result_name") : null;
                    if (stringExtra != null) {
                        // Kind 1 passes mode byte 0. Kinds 2 and 3 below differ only in passing 1
                        // and 2.
                        ActivityMain.confirmAndRun(activityMain, new ProjectNameAction(activityMain, stringExtra, (byte) 0));
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                outcome.getClass();
                if (outcome.getResultCode() == -1) {
                    Intent intent = outcome.getData();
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
                outcome.getClass();
                if (outcome.getResultCode() == -1) {
                    Intent intent = outcome.getData();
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
                outcome.getClass();
                if (outcome.getResultCode() == -1) {
                    Intent intent = outcome.getData();
                    // The key_result_project_id extra becomes a file name inside the store
                    // directory.
                    String path = intent != null ? intent.getStringExtra("key_result_project_id") : null;
                    if (path != null) {
                        NotificationOptInViewModel chatSession = activityMain.getViewModel();
                        ProjectManager dataRepository = chatSession.getRepository();
                        dataRepository.getClass();
                        String storeDir = dataRepository.context.getFilesDir().getAbsolutePath();
                        storeDir.getClass();
                        // For example, an id of p1 gives <filesDir>/store_projects/p1.
                        String projectFile = storeDir.concat("/store_projects") + "/" + path;
                        File f = new File(projectFile);
                        // If the file is absent, nothing is loaded, but launchObserver below still
                        // runs.
                        if (f.exists()) {
                            ClockState timeSignature = GrooveboxController.get().sequencerState.clock;
                            timeSignature.getClass();
                            // The loader gets the current clock's barLength, the context and the
                            // path. It returns ModelFailure or ModelSuccess, and any other subtype
                            // reaches the NoWhenBranchMatchedException below.
                            ModelResult loadResult = ProjectLoader.loadProject(timeSignature.barLength, dataRepository.context, projectFile);
                            if (loadResult instanceof ModelFailure) {
                                String error = ((ModelFailure) loadResult).message;
                                // A failure is only logged to Crashlytics with its message. The
                                // current project stays as it was and no exception leaves this
                                // method.
                                IllegalStateException e = new IllegalStateException("InMemoryProjectResult.Error. Msg = ".concat(error));
                                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                                crashlytics.log("where: loadStoreProject");
                                crashlytics.recordException(e);
                            } else if (loadResult instanceof ModelSuccess) {
                                // On success the archive is loaded into the repository first, and
                                // only then is it stored as the current project with STORE kind,
                                // the id and its file path.
                                dataRepository.initProjectFromInMemoryFile(((ModelSuccess) loadResult).archive);
                                dataRepository.storeCurrentProject(new ProjectInfo(path, KindMarker.STORE, projectFile, false));
                            } else {
                                throw new kotlin.NoWhenBranchMatchedException();
                            }
                        }
                        // Runs whether loading succeeded, failed or was skipped because the file
                        // was missing.
                        chatSession.launchObserver();
                        return;
                    }
                    return;
                }
                return;
            }
            case 5: {
                outcome.getClass();
                if (outcome.getResultCode() == -1) {
                    // The task runs asynchronously on the activity's lifecycle scope, so this
                    // method returns at once and the task is cancelled if that scope ends.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activityMain), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainStartupTask(activityMain, 0));
                    return;
                }
                return;
            }
            default: {
                outcome.getClass();
                if (outcome.getResultCode() == -1) {
                    Intent intent = outcome.getData();
                    // KEY_WHAT_CHANGED decides the reaction. Objects.equals keeps a null intent or
                    // a missing extra from matching either value.
                    if (Objects.equals(intent != null ? intent.getStringExtra("KEY_WHAT_CHANGED") : null, "DRIVER")) {
                        // Title, message and button labels come from resource ids. The positive
                        // button passes its click to MainClickListener with mode 3.
                        AlertDialog.Builder dialogBuilder = new MaterialAlertDialogBuilder(activityMain);
                        dialogBuilder.setTitle(2131886140);
                        dialogBuilder.setMessage(2131886141);
                        dialogBuilder.setPositiveButton(2131886571, new MainClickListener(activityMain, (byte) 3));
                        // The dialog stays cancelable; its negative button only closes it.
                        dialogBuilder.setNegativeButton(2131886305, new DismissDialogListener((byte) 2));
                        dialogBuilder.setCancelable(true);
                        dialogBuilder.create().show();
                    } else if (Objects.equals(intent != null ? intent.getStringExtra("KEY_WHAT_CHANGED") : null, "SIGNATURE")) {
                        // intent cannot be null here, because its extra matched. Each of num,
                        // denom and subdiv defaults to 4, so an intent that carries only
                        // KEY_WHAT_CHANGED gives a 4, 4, 4 signature.
                        int numerator = intent.getIntExtra("num", 4);
                        int denom = intent.getIntExtra("denom", 4);
                        int subdiv = intent.getIntExtra("subdiv", 4);
                        ChartState state = GrooveboxController.get().sequencerState;
                        state.getClass();
                        ClockState newSignature = new ClockState(numerator, denom, subdiv);
                        // The clock is replaced on the shared state from
                        // GrooveboxController.get(), so a later kind 4 load reads the new
                        // barLength.
                        state.clock = newSignature;
                        // Every non-null buffer in both stores loses its entries and takes the
                        // new block size. The track table is then rebuilt and listeners are
                        // notified.
                        for (ClipRepository mixer : (List<ClipRepository>) state.storage.tertiary) {
                            for (SortedRecordBuffer channel : mixer.buffers) {
                                if (channel != null) {
                                    channel.clearEntries();
                                    channel.setBlockSize(newSignature.barLength);
                                }
                            }
                        }
                        state.trackManager.rebuildMarkers();
                        // Observers get event code 701 with both extra arguments null.
                        state.trackManager.notifyObservers(701, null, null);
                    }
                }
                return;
            }
        }
    }
}
