/*
 * Packs two objects and a numeric kind into one Runnable, so that many unrelated small jobs can be
 * handed to executors, handlers or views. run() switches on $r8$classId, casts f$0 and f$1 to the
 * types that kind expects and does the job on the calling thread. A pair that does not fit its
 * kind fails with ClassCastException. Two constructors fix the kind, 7 and 10, and the general one
 * takes it as a byte.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.core.TokenProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

public final class TaskDispatcher2 implements Runnable {
    public final byte $r8$classId;
    public final Object f$0;
    public final Object f$1;

    public TaskDispatcher2(Object target, Object argument, byte classId) {
        this.$r8$classId = classId;
        this.f$0 = target;
        this.f$1 = argument;
    }

    public TaskDispatcher2(CrashCore core, Exception exception) {
        this.$r8$classId = 7;
        Map map = Collections.EMPTY_MAP;
        this.f$0 = core;
        this.f$1 = exception;
    }

    @Override
    public final void run() {
        int i = 0;
        InputMethodManager inputMethodManager = null;
        // Starts at 2, which case 9 keeps when the stored type name is UNKNOWN_APP_CHECK_TOKEN.
        int tokenType = 2;
        switch (this.$r8$classId) {
            case 0:
                AndroidAppCheckTokenProvider.f((TokenProvider.TokenChangeListener) this.f$0, (TokenResult) this.f$1);
                return;
            // Signals doneCallback in finally, so the signal also fires when the task throws; the
            // exception still propagates.
            case 1:
                DoneCallback doneCallback = (DoneCallback) this.f$0;
                Runnable task = (Runnable) this.f$1;
                try {
                    task.run();
                    return;
                } finally {
                    doneCallback.onDone();
                }
            // Kind 2 (the aurora renderer's colours) moved to AuroraSurfaceView.setSliderColors.
            case 3:
                MenuActivity menuActivity = (MenuActivity) this.f$0;
                MenuEntry menuEntry = (MenuEntry) this.f$1;
                menuActivity.listener.post(new MenuEntryTask(menuEntry, menuActivity));
                return;
            // While delegate is still EMPTY, the pending handler is taken and cleared and the
            // delegate is set under the provider's lock. The handler is then called outside the
            // lock. A second call finds delegate set and reaches throwIllegalState.
            case 4:
                DeferredProvider deferredProvider = (DeferredProvider) this.f$0;
                ValueProvider provider = (ValueProvider) this.f$1;
                if (deferredProvider.delegate == DeferredProvider.EMPTY) {
                    ProviderHandler pendingHandler;
                    synchronized (deferredProvider) {
                        pendingHandler = deferredProvider.handler;
                        deferredProvider.handler = null;
                        deferredProvider.delegate = provider;
                    }
                    pendingHandler.handle(provider);
                    return;
                }
                TaggedDispatcher.throwIllegalState("provide() can be called only once.");
                return;
            // Before values exists, the provider waits in pending; after that, its value is
            // fetched and added at once. Both paths hold the set's lock.
            case 5:
                LazyProviderSet providerSet = (LazyProviderSet) this.f$0;
                ValueProvider addedProvider = (ValueProvider) this.f$1;
                synchronized (providerSet) {
                    if (providerSet.values == null) {
                        providerSet.pending.add(addedProvider);
                    } else {
                        providerSet.values.add(addedProvider.get());
                    }
                }
                return;
            // Clears the named session flag by storing FALSE.
            case 6:
                ((CrashReporter) this.f$0).setSessionFlag((String) this.f$1, Boolean.FALSE);
                return;
            // Records a non-fatal exception against the current session. Nothing is written while
            // the crash handler is handling an exception, or when no session is open.
            case 7:
                CrashCore core = (CrashCore) this.f$0;
                Exception exception = (Exception) this.f$1;
                Map map = Collections.EMPTY_MAP;
                CrashReporter reporter = core.crashReporter;
                Thread currentThread = Thread.currentThread();
                reporter.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                UncaughtHandler crashHandler = reporter.crashHandler;
                if (crashHandler != null) {
                    if ((!crashHandler.handlingException.get() ? (char) 0 : 1) != 0) {
                        return;
                    }
                }
                // Whole seconds, truncated: 12,345 ms becomes 12.
                long timestampSeconds = currentTimeMillis / 1000;
                String sessionId = reporter.getCurrentSessionId();
                if (sessionId == null) {
                    Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", (Throwable) null);
                    return;
                }
                EventMetadata metadata = new EventMetadata(sessionId, timestampSeconds, map);
                LayoutContainer layoutContainer = reporter.eventStore;
                String message = "Persisting non-fatal event for session " + sessionId;
                // Level 2 is Log.VERBOSE, so this message is logged only when verbose logging is
                // enabled for the tag.
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", message, (Throwable) null);
                }
                // Persisted as kind error, with metadata holding an empty map.
                layoutContainer.persistEvent(exception, currentThread, "error", metadata, false);
                return;
            // The priority and any StrictMode policy are set on the current thread before the task
            // runs, and they stay in effect on that thread afterwards.
            case 8:
                PriorityThreadFactory threadFactory = (PriorityThreadFactory) this.f$0;
                Runnable prioritizedTask = (Runnable) this.f$1;
                android.os.Process.setThreadPriority(threadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                prioritizedTask.run();
                return;
            // Restores a cached App Check token from SharedPreferences and needs both the type and
            // the token entry. HashUtils.ordinalOf maps the type to a parser: ordinal 0 reads JSON
            // and 1 reads raw text. An IllegalArgumentException is logged and removes both keys.
            // The completion source gets a null result at the end, even when nothing loaded.
            case 9:
                TokenManager tokenManager = (TokenManager) this.f$0;
                CompletionSource completionSource = (CompletionSource) this.f$1;
                TokenStorage storage = tokenManager.storage;
                String tag = TokenStorage.LOGGER.tag;
                ExecutorLazy prefs = storage.prefs;
                String tokenTypeName = ((SharedPreferences) prefs.get()).getString("com.google.firebase.appcheck.TOKEN_TYPE", (String) null);
                String rawToken = ((SharedPreferences) prefs.get()).getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", (String) null);
                StoredToken storedToken = null;
                if (tokenTypeName != null && rawToken != null) {
                    try {
                        if (tokenTypeName != null) {
                            if (tokenTypeName.equals("DEFAULT_APP_CHECK_TOKEN")) {
                                // DEFAULT_APP_CHECK_TOKEN gives 1. Any name other than the two
                                // known ones goes to throwIllegalArgument.
                                tokenType = 1;
                            } else if (!tokenTypeName.equals("UNKNOWN_APP_CHECK_TOKEN")) {
                                TaggedDispatcher.throwIllegalArgument("No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType.".concat(tokenTypeName));
                                tokenType = 0;
                            }
                        } else {
                            TaggedDispatcher.throwNullPointer("Name is null");
                            tokenType = 0;
                        }
                        int ordinal = HashUtils.ordinalOf(tokenType);
                        if (ordinal == 0) {
                            storedToken = StoredToken.fromJson(rawToken);
                        } else if (ordinal == 1) {
                            storedToken = StoredToken.fromRaw(rawToken);
                        } else {
                            Log.e(tag, "Reached unreachable section in #retrieveAppCheckToken()", (Throwable) null);
                        }
                    } catch (IllegalArgumentException e) {
                        Log.e(tag, HashUtils.buildMessage("Failed to parse TokenType of stored token  with type [", tokenTypeName, "] with exception: ").append(e.getMessage()).toString(), (Throwable) null);
                        ((SharedPreferences) prefs.get()).edit().remove("com.google.firebase.appcheck.APP_CHECK_TOKEN").remove("com.google.firebase.appcheck.TOKEN_TYPE").apply();
                    }
                }
                // Only a parsed token replaces cachedToken; a missing or unreadable entry leaves
                // the previous one.
                if (storedToken != null) {
                    tokenManager.cachedToken = storedToken;
                }
                completionSource.setResult(null);
                return;
            // The operation is removed before its final state is applied to the fragment's view. A
            // later run for an operation that is no longer listed does nothing.
            case 10:
                ArrayList operations = (ArrayList) this.f$0;
                ViewOperation operation = (ViewOperation) this.f$1;
                if (operations.contains(operation)) {
                    operations.remove(operation);
                    View view = operation.fragment.view;
                    int finalState = operation.finalState;
                    view.getClass();
                    HashUtils2.applyState(view, finalState);
                    return;
                }
                return;
            // Completes the future with the callable's result, or fails it with any Exception the
            // callable throws.
            case 11:
                Callable callable = (Callable) this.f$0;
                BaseFuture future = (SettableResult) ((DelegatingCallbacks) this.f$1).wrapped;
                try {
                    future.complete(callable.call());
                } catch (Exception e) {
                    future.fail(e);
                }
                return;
            // Focuses the field, selects its text and shows the keyboard with flag 1,
            // InputMethodManager.SHOW_IMPLICIT. If the service is missing or of another type, only
            // focus and selection happen.
            case 12:
                TextInputEditText editText = (TextInputEditText) this.f$0;
                Context context = (Context) this.f$1;
                editText.requestFocus();
                editText.selectAll();
                Object systemService = context.getSystemService("input_method");
                if (systemService instanceof InputMethodManager) {
                    inputMethodManager = (InputMethodManager) systemService;
                }
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(editText, 1);
                    return;
                }
                return;
            // The flag is cleared before the action runs, so any later run, including one started
            // by the action itself, skips it.
            case 13:
                OneShotGate gate = (OneShotGate) this.f$0;
                GateAction action = (GateAction) this.f$1;
                if (gate.listener) {
                    gate.listener = false;
                    action.perform();
                    return;
                }
                return;
            // Same as case 11, but reports through a CompletionSource.
            case 14:
                ValueSupplier supplier = (ValueSupplier) this.f$0;
                CompletionSource resultSource = (CompletionSource) this.f$1;
                try {
                    resultSource.setResult(supplier.compute());
                    return;
                } catch (Exception e) {
                    resultSource.setException(e);
                    return;
                }
            // Tells the job scheduler the job is done; false asks it not to reschedule.
            case 15:
                ((JobInfoSchedulerService) this.f$0).jobFinished((JobParameters) this.f$1, false);
                return;
            // The finally block releases the semaphore permit and calls scheduleNext, so a task
            // that throws still frees its slot.
            case 16:
                LimitedExecutor limitedExecutor = (LimitedExecutor) this.f$0;
                Runnable queuedTask = (Runnable) this.f$1;
                Semaphore semaphore = (Semaphore) limitedExecutor.state;
                try {
                    queuedTask.run();
                    return;
                } finally {
                    semaphore.release();
                    limitedExecutor.scheduleNext();
                }
            // After the task runs, pending layout params in V are applied once, V is cleared and S
            // is reset. A layout pass is requested either way.
            case 17:
                MaterialButton button = (MaterialButton) this.f$0;
                Runnable layoutTask = (Runnable) this.f$1;
                layoutTask.run();
                LinearLayout.LayoutParams layoutParams = button.V;
                if (layoutParams != null) {
                    button.setLayoutParams(layoutParams);
                    button.V = null;
                    button.S = -2.1474836E9f;
                }
                button.requestLayout();
                return;
            // Requests an upload at HIGHEST priority and ignores any Exception from it. The latch
            // is counted down afterwards, so a waiting thread is still released when the upload
            // fails.
            case 18:
                UploadTask uploadTask = (UploadTask) this.f$0;
                CountDownLatch countDownLatch = (CountDownLatch) this.f$1;
                try {
                    TaskPriority priority = TaskPriority.HIGHEST;
                    ViewModelLazy contextHolder = uploadTask.contextHolder;
                    SendContext sendContext = ((SendContext) contextHolder.config).withPriority(priority);
                    UploadRuntime.getInstance().uploader.upload(sendContext, 1);
                } catch (Exception unused) {
                }
                countDownLatch.countDown();
                return;
            // Delivers the loaded typeface to the callback.
            case 19:
                ((FontResultCallback) this.f$0).onFontLoaded((Typeface) this.f$1);
                return;
            // Same run-then-signal pattern as case 1.
            case 20:
                Runnable wrappedTask = (Runnable) this.f$0;
                DoneCallback doneSignal = (DoneCallback) this.f$1;
                try {
                    wrappedTask.run();
                    return;
                } finally {
                    doneSignal.onDone();
                }
            // Any kind with no case above ends here, passing the list to the host together with
            // the listener cast to String.
            default:
                TrackActions trackActions = (TrackActions) this.f$0;
                List list = (List) this.f$1;
                ((TrackHost) trackActions.config).update((String) trackActions.listener, list);
                return;
        }
    }

    /**
     * Fixes kind 10 for an operation list and one of its operations.
     */
    public TaskDispatcher2(ArrayList operations, ViewOperation operation, EffectsController controller) {
        this.$r8$classId = 10;
        this.f$0 = operations;
        this.f$1 = operation;
    }
}
