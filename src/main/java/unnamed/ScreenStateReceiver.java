/*
 * Lets one BroadcastReceiver class serve many unrelated receivers: the kind byte chosen at
 * construction fixes what the target is and how onReceive treats an intent. The kinds forward to
 * startup or listener callbacks, turn an audio-becoming-noisy broadcast into an event, fan out to
 * registered receivers whose filters match, hand work to an executor, track screen on/off and user
 * presence, re-derive the audio route, or log and dispatch service actions. The target is cast to
 * the type its kind expects, so a mismatched kind and target throws ClassCastException on the
 * first broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public final class ScreenStateReceiver extends BroadcastReceiver {
    /**
     * Its type depends on kind; the constructors pair each kind with its target type.
     */
    public final Object target;
    public final byte kind;

    public ScreenStateReceiver(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public ScreenStateReceiver(ReceiverArgs args, HandlerExecutor executor) {
        // Kind 4 keeps only the executor as its target.
        this.kind = 4;
        this.target = executor;
    }

    public ScreenStateReceiver(PlayerService service) {
        this.kind = 10;
        this.target = service;
    }

    public ScreenStateReceiver() {
        // Kind 7 is always bound to the tracker singleton.
        this.kind = 7;
        this.target = ScreenStateTracker.INSTANCE;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AppStartup appStartup = (AppStartup) target;
                appStartup.onBroadcast();
                return;
            case 1:
                InvokeParams invokeParams = (InvokeParams) target;
                // Kind 1 ignores a null intent rather than passing it on.
                if (intent == null) {
                    return;
                }
                invokeParams.handleIntent(intent);
                return;
            case 2:
                BroadcastListener listener = (BroadcastListener) target;
                listener.onBroadcast();
                return;
            case 3:
                RuntimeCheck check = (RuntimeCheck) target;
                check.handleEvent(3);
                return;
            case 4:
                HandlerExecutor manager = (HandlerExecutor) target;
                // Calling equals on the constant side means a null action simply fails to match.
                if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                    AudioBecomingNoisyEvent event = new AudioBecomingNoisyEvent((byte) 4);
                    manager.dispatchEvent(event);
                }
                return;
            case 5:
                ScreenStateMonitor monitor = (ScreenStateMonitor) target;
                // The monitor's lock keeps its listener map unchanged while it is scanned. Matches
                // are copied into a strong list first, so weakly held keys cannot vanish mid-loop,
                // and receivers are then called while the lock is still held.
                synchronized (monitor) {
                    ArrayList<BroadcastReceiver> matchedBroadcasts = new ArrayList<BroadcastReceiver>();
                    for (Map.Entry<BroadcastReceiver, IntentFilter> receiver
                            : ((WeakHashMap<BroadcastReceiver, IntentFilter>) monitor.listeners).entrySet()) {
                        if (receiver.getValue().hasAction(intent.getAction())) {
                            matchedBroadcasts.add(receiver.getKey());
                        }
                    }
                    for (int i = 0, len = matchedBroadcasts.size(); i < len; i++) {
                        BroadcastReceiver receiver = matchedBroadcasts.get(i);
                        receiver.onReceive(context, intent);
                    }
                    return;
                }
            case 6:
                ExecutorHolder dispatcher = (ExecutorHolder) target;
                // The task receives this receiver and the context, and it runs on the holder's
                // executor instead of the broadcast thread.
                ReceiverDispatchTask task = new ReceiverDispatchTask(this, context, (byte) 2);
                ((Executor) dispatcher.executor).execute(task);
                return;
            case 7:
                ScreenStateTracker screenTracker = (ScreenStateTracker) target;
                if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                    // dispatch runs before screenOff is updated, and the same order is used for
                    // screen on.
                    screenTracker.dispatch(true, screenTracker.pending);
                    screenTracker.screenOff = true;
                } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                    screenTracker.dispatch(false, screenTracker.pending);
                    screenTracker.screenOff = false;
                }
                return;
            case 8:
                // The sticky broadcast replayed at registration is ignored, so only real changes
                // reapply the route.
                if (isInitialStickyBroadcast()) {
                    return;
                }
                AudioRouteHandler handler = (AudioRouteHandler) target;
                // The new config is built from the intent together with the handler's current
                // attributes, device info and flags.
                AudioRouteConfig config = AudioRouteParser.parse(
                        context, intent,
                        (AudioAttributesSource) handler.attributesSource,
                        (AudioDeviceInfo) handler.deviceInfo,
                        handler.currentFlags());
                handler.applyRoute(config);
                return;
            case 9:
                UserPresenceTracker tracker = (UserPresenceTracker) target;
                // Objects.equals tolerates a null action; screen off clears presence, and any
                // other action leaves it unchanged.
                if (Objects.equals(intent.getAction(), Intent.ACTION_USER_PRESENT)) {
                    tracker.userPresent = true;
                } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    tracker.userPresent = false;
                }
                return;
            case 10:
            // Kind 10 and any unlisted kind land here, so target must be a PlayerService.
            default:
                PlayerService service = (PlayerService) target;
                if (intent == null) {
                    LogBackend logger2 = service.logger;
                    // The logger and session are checked for initialization before each use.
                    PlayerService.checkInitialized(logger2);
                    logger2.warn.log("App receiver called with null intent");
                } else {
                    String action = intent.getAction();
                    if (action == null) {
                        LogBackend logger2 = service.logger;
                        PlayerService.checkInitialized(logger2);
                        logger2.warn.log("App receiver called with null action");
                    } else {
                        switch (action) {
                            case "com.google.android.gms.measurement.TRIGGERS_AVAILABLE": {
                                FlagsInit.init();
                                // The triggers action is acted on only when this flag is enabled;
                                // when it is disabled nothing is logged or posted.
                                boolean triggersEnabled = service.settings.isEnabled(null, FeatureFlagKeys.TRIGGERS_ENABLED);
                                if (triggersEnabled) {
                                    LogBackend logger3 = service.logger;
                                    PlayerService.checkInitialized(logger3);
                                    logger3.info.log("App receiver notified triggers are available");
                                    PlayerSession session = service.session;
                                    PlayerService.checkInitialized(session);
                                    ConsumerCallback consumer = new ConsumerCallback(service, (byte) 16);
                                    session.postTask(consumer);
                                }
                                break;
                            }
                            case "com.google.android.gms.measurement.BATCHES_AVAILABLE": {
                                LogBackend logger4 = service.logger;
                                PlayerService.checkInitialized(logger4);
                                logger4.info.log("[sgtm] App Receiver notified batches are available");
                                PlayerSession session = service.session;
                                PlayerService.checkInitialized(session);
                                // Unlike the triggers branch, this callback is built around the
                                // receiver itself rather than the service.
                                ConsumerCallback consumer = new ConsumerCallback(this, (byte) 14);
                                session.postTask(consumer);
                                break;
                            }
                            // Unrecognized actions are only logged as warnings.
                            default:
                                LogBackend logger5 = service.logger;
                                PlayerService.checkInitialized(logger5);
                                logger5.warn.log("App receiver called with unknown action");
                                break;
                        }
                    }
                }
        }
    }
}
